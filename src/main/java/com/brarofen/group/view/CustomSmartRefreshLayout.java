/*
 * Switches off the pull-to-refresh layout while a child that asked not to be intercepted is being
 * touched. requestDisallowInterceptTouchEvent records the request, and dispatchTouchEvent disables
 * the layout for the later events of that gesture.
 */
package com.brarofen.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomSmartRefreshLayout extends SmartRefreshLayout {
    private boolean isTouch = false;

    public CustomSmartRefreshLayout(Context context) {
        super(context);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // While this stays true, each event other than ACTION_UP or ACTION_CANCEL calls
        // setEnabled(false).
        isTouch = b;
        super.requestDisallowInterceptTouchEvent(b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Only ACTION_UP or ACTION_CANCEL re-enables refreshing and clears the flag.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setEnabled(true);
                isTouch = false;
                return super.dispatchTouchEvent(ev);
            default:
                if (isTouch) {
                    setEnabled(false);
                }
                return super.dispatchTouchEvent(ev);
        }
    }
}
