package com.brarofen.android.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The beating heart of the default pull-down header (NewClassicsHeader): a red dot that pulses
 * while the list refreshes (initAnimation + startAnimation) and stops when it is done
 * (finishAnimation).
 */
public class NewHeartView extends LinearLayout {
    private final ImageView mHeart;
    private Animation mBeat;

    public NewHeartView(Context context) {
        super(context);
        mHeart = new ImageView(context);
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(Color.parseColor("#FF5A78"));
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        dot.setIntrinsicWidth(size);
        dot.setIntrinsicHeight(size);
        mHeart.setImageDrawable(dot);
        addView(mHeart, new LayoutParams(size, size));
    }

    public void initAnimation() {
        mBeat = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mBeat.setDuration(400);
        mBeat.setRepeatCount(Animation.INFINITE);
        mBeat.setRepeatMode(Animation.REVERSE);
    }

    public void startAnimation() {
        if (mBeat == null) {
            initAnimation();
        }
        mHeart.startAnimation(mBeat);
    }

    public void finishAnimation() {
        mHeart.clearAnimation();
    }
}
