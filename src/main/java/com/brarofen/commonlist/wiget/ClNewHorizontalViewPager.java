package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The inner pager of one room hall tab (CommonRoomPagerFragment), nested in the outer hall pager: while
 * it can still scroll sideways it keeps the gesture from its parents, so a swipe turns its own pages
 * first and only then the outer tabs.
 */
public class ClNewHorizontalViewPager extends ViewPager {
    private float downX;

    public ClNewHorizontalViewPager(Context context) {
        super(context);
    }

    public ClNewHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving right (finger to the right) shows the previous page: direction -1.
                int direction = ev.getX() > downX ? -1 : 1;
                getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(direction));
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
