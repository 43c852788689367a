/*
 * Gives a FrameLayout a press effect: touch down starts the anim_zoom_in resource and release or
 * cancel starts anim_zoom_out, each through beginScale. No interpolator is set here, so each
 * animation keeps the curve its resource defines.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.brarofen.android.R;

public class ScaleFrameLayout extends FrameLayout {
    private Context context;
    private boolean enableScale = true;

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ScaleFrameLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Base handling runs first so click listeners and pressed state still work; its return
        // value is dropped because this method always consumes the event.
        super.onTouchEvent(ev);
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if(enableScale) {
                    beginScale(R.anim.anim_zoom_in);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(enableScale) {
                    beginScale(R.anim.anim_zoom_out);
                }
                break;
        }
        return true;
    }

    public synchronized void beginScale(int animId){
        Animation drawAnimation = AnimationUtils
                .loadAnimation(getContext() , animId);
        drawAnimation.setDuration(80);
        // Fill-after holds the last frame, so after a press the view stays in the pressed state
        // until the release animation replaces it.
        drawAnimation.setFillAfter(true);
        startAnimation(drawAnimation);//开始动画
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }
}
