package com.brarofen.chatroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

/**
 * The room screen's root (rl_room_all). Floating views dragged inside it (game, king-team reward)
 * forbid intercepting while a finger is down on them, so neither this layout nor a scrolling
 * parent takes the drag over as a sideways slide.
 */
public class CustomRelativeLayout extends RelativeLayout {

    private boolean leftSlidingForbidIntercept = false;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true while a child is being dragged (finger down), false once it is released.
     */
    public void setLeftSlidingForbidIntercept(boolean forbid) {
        leftSlidingForbidIntercept = forbid;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(forbid);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (leftSlidingForbidIntercept) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
