/*
 * Centered confirm dialog with cancel and confirm buttons that reports the user's choice to a
 * callback. It animates with property animators rather than view animations: on show, the content
 * tips forward from 90 degrees around the X axis while rising 250 px and fading in. Each button
 * dismisses the popup first and then calls the matching callback method.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseNoClassToastPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;
    private BaseSureBack mBaseSureBack;

    public BaseNoClassToastPop(Context context, BaseSureBack bean) {
        super(context);
        mContext = context;
        mBaseSureBack = bean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        initView();
        initListener();
    }

    @Override
    public Animator onCreateShowAnimator() {
        // The rotation and slide last 400 ms and the fade lasts 600 ms, so the content stops
        // moving before it is fully opaque.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "rotationX", 90, 0).setDuration(400),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 250, 0).setDuration(400),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0, 1).setDuration(600)
        );
        return set;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // The exact reverse of the show animator: it tips back to 90 degrees, drops 250 px and
        // fades out over the same durations.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "rotationX", 0, 90).setDuration(400),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0, 250).setDuration(400),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1, 0).setDuration(600)
        );
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_go_buy_class);
    }

    private void initView() {
        tv_quxiao = findViewById(com.brarofen.yuewan.R.id.tv_quxiao);
        tv_queding = findViewById(com.brarofen.yuewan.R.id.tv_queding);
        tv_content = findViewById(com.brarofen.yuewan.R.id.tv_content);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.tv_quxiao) {
            // Cancel closes the popup first and then reports clickNo; the callback must be
            // non-null, because it is called without a check.
            dismiss();
            mBaseSureBack.clickNo();

        } else if (id == com.brarofen.yuewan.R.id.tv_queding) {
            //确定
            dismiss();
            mBaseSureBack.clickSure();

        }
    }

    /**
     * Implemented by the caller: clickSure receives the confirm button and clickNo receives
     * cancel.
     */
    public interface BaseSureBack {
        //弹窗点确定
        void clickSure();

        //弹窗点否 关闭弹窗
        void clickNo();

    }
}
