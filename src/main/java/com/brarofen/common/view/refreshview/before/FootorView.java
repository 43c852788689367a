/*
 * Builds a horizontal row of three 8 dp heart images with 4 dp gaps and a 60 dp minimum height,
 * then lights the hearts one at a time. startAnimation plays a shared animation on the first heart
 * and queues message 0. Each time the handler receives it, 400 ms apart, it clears the other two
 * hearts, animates the next one in order and queues message 0 again. currentPosition and the
 * handler queue are the shared state. finishAnimation stops the cycle, and detach and attach pause
 * and resume it without losing the position.
 */
package com.brarofen.common.view.refreshview.before;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;

public class FootorView extends LinearLayout {


    public FootorView(Context context) {
        super(context);
        initView(context);
    }

    public FootorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FootorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FootorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The hearts in left-to-right order, which is also the order the handler lights them.
     */
    private ImageView mHeart1;
    private ImageView mHeart2;
    private ImageView mHeart3;
    /**
     * Loaded once and shared by all three hearts, which is why each step clears the other two
     * before starting it on the next.
     */
    private Animation animation;
    private void initView(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        mHeart1 = new ImageView(context);
        mHeart2 = new ImageView(context);
        mHeart3 = new ImageView(context);

        mHeart1.setScaleType(ImageView.ScaleType.FIT_XY);
        mHeart2.setScaleType(ImageView.ScaleType.FIT_XY);
        mHeart3.setScaleType(ImageView.ScaleType.FIT_XY);

        mHeart1.setLayoutParams(new LayoutParams((int)ResUtil.getDimension(R.dimen.dimen_8),
                (int)ResUtil.getDimension( R.dimen.dimen_8)));
        mHeart2.setLayoutParams(new LayoutParams((int)ResUtil.getDimension(R.dimen.dimen_8),
                (int)ResUtil.getDimension( R.dimen.dimen_8)));
        mHeart3.setLayoutParams(new LayoutParams((int)ResUtil.getDimension(R.dimen.dimen_8),
                (int)ResUtil.getDimension( R.dimen.dimen_8)));

        mHeart1.setImageResource(com.brarofen.common.R.drawable.heart_big);
        mHeart2.setImageResource(com.brarofen.common.R.drawable.heart_big);
        mHeart3.setImageResource(com.brarofen.common.R.drawable.heart_big);


        addView(mHeart1,(int)ResUtil.getDimension(R.dimen.dimen_8),(int)ResUtil.getDimension( R.dimen.dimen_8));
        // Space views give 4 dp gaps between the hearts, and the row is centred vertically within
        // the minimum height.
        addView(new Space(context),SmartUtil.dp2px(4),SmartUtil.dp2px(4));
        addView(mHeart2,(int)ResUtil.getDimension(R.dimen.dimen_8),(int)ResUtil.getDimension( R.dimen.dimen_8));
        addView(new Space(context),SmartUtil.dp2px(4),SmartUtil.dp2px(4));
        addView(mHeart3,(int)ResUtil.getDimension(R.dimen.dimen_8),(int)ResUtil.getDimension( R.dimen.dimen_8));

        animation=AnimationUtils.loadAnimation(getContext(), com.brarofen.common.R.anim.anim_small);
        // A repeat count of 1 plays the animation twice for each start.
        animation.setRepeatCount(1);

        setMinimumHeight(SmartUtil.dp2px(60));
    }

    public void startAnimation() {
        // Clearing first drops any queued tick, so calling this twice doesn't leave two chains
        // running at double speed.
        finishAnimation();
        // Heart 1 starts right away, so position 1 makes the first tick, 400 ms later, start heart
        // 2.
        currentPosition=1;
        mHeart1.startAnimation(animation);
        handler.sendEmptyMessageDelayed(0,400);
    }

    // Cycles the animation over the three hearts, one step every 400 ms
    Handler handler =new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // currentPosition is the zero-based index of the heart to start now: 0 starts heart 1,
            // 1 starts heart 2 and 2 starts heart 3. Each branch advances it modulo 3 and reposts
            // message 0. At -1 no branch matches, so the chain ends.
            if(currentPosition==0)
            {
                try {
                    mHeart2.clearAnimation();
                } catch (Exception e) {

                }
                try {
                    mHeart3.clearAnimation();
                } catch (Exception e) {

                }
                mHeart1.startAnimation(animation);
                currentPosition=1;
                handler.sendEmptyMessageDelayed(0,400);
            }
            else if(currentPosition==1)
            {
                try {
                    mHeart1.clearAnimation();
                } catch (Exception e) {

                }
                try {
                    mHeart3.clearAnimation();
                } catch (Exception e) {

                }
                mHeart2.startAnimation(animation);
                currentPosition=2;
                handler.sendEmptyMessageDelayed(0,400);

            }else if(currentPosition==2)
            {
                try {
                    mHeart1.clearAnimation();
                } catch (Exception e) {

                }
                try {
                    mHeart2.clearAnimation();
                } catch (Exception e) {

                }
                mHeart3.startAnimation(animation);
                currentPosition=0;
                handler.sendEmptyMessageDelayed(0,400);

            }
        }
    };
    /**
     * -1 means stopped, and any other value is the next heart to animate. onAttachedToWindow uses
     * this to decide whether to resume.
     */
    int currentPosition=-1;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume a cycle that was running when the view was detached.
        if(currentPosition!=-1&&!handler.hasMessages(0))
        {
            // The hasMessages check avoids starting a second chain when a tick is already queued.
            handler.sendEmptyMessageDelayed(0,400);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped while detached; currentPosition is kept so attach can resume.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * Resetting to -1 also keeps onAttachedToWindow from resuming. startAnimation calls this
     * before each new cycle.
     */
    public void finishAnimation() {
        currentPosition=-1;
        handler.removeMessages(0);
        try {
            mHeart1.clearAnimation();
        } catch (Exception e) {

        }
        try {
            mHeart2.clearAnimation();
        } catch (Exception e) {

        }
        try {
            mHeart3.clearAnimation();
        } catch (Exception e) {

        }
    }
}
