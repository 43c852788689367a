/*
 * Gives a LinearLayout the same press feedback: ACTION_DOWN plays anim_zoom_in and ACTION_UP or
 * ACTION_CANCEL plays anim_zoom_out, both through beginScale. The enableClick flag only decides
 * whether the animations run.
 */
package com.brarofen.yuewan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.brarofen.yuewan.R;

/**
 * 缩小效果布局
 */
public class ScaleLinearLayout extends LinearLayout {

    private Context context;

    private boolean enableClick = true;

    public ScaleLinearLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Masking strips the pointer index, so actions from extra fingers arrive as pointer
        // actions and fall into default.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                if (enableClick) {
                    beginScale(R.anim.anim_zoom_in);
                }
                Log.i("CombFrameLayout", "MotionEvent.ACTION_DOWN");
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (enableClick) {
                    beginScale(R.anim.anim_zoom_out);
                }
                Log.i("ScaleFrameLayout", "MotionEvent.ACTION_UP");
                break;
            default:
                break;

        }
        // Returned even when enableClick is false, so the view consumes every touch stream it gets
        // and the later events of each gesture still reach it.
        return true;
    }

    public synchronized void beginScale(int anim) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
        animation.setDuration(80);
        animation.setFillAfter(true);
        // Replaces any animation still running, so a release within the 80 ms zoom-in starts the
        // zoom-out at once.
        startAnimation(animation);
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }
}
