/*
 * Shows a centered confirm popup with content text, an optional hint and two buttons, and scales
 * it from 0.1 to full size over 360 ms. Both constructors set the layout, gravity and backdrop
 * before binding the views. The first constructor turns off dismissal by an outside touch; the
 * second lets isTouch decide. Either button dismisses the popup and then reports to BaseSureBack,
 * cancel through clickNo and confirm through clickSure. An allowed outside touch counts as cancel.
 * Callers set the texts through updataUi after construction.
 */
package com.brarofen.common.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGameSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private BaseSureBack mBaseSureBack;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;
    private TextView tv_hint;

    public BaseGameSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        setContentView(onCreateContentView());
        this.mContext = context;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    /**
     * Same setup as the two-argument constructor, except that isTouch decides whether a tap
     * outside the popup closes it.
     */
    public BaseGameSureTextPop(Context context,boolean isTouch, BaseSureBack baseSureBack) {
        super(context);
        setContentView(onCreateContentView());
        this.mContext = context;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(isTouch);
        initView();
        initListener();
    }
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f)
                .duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f)
                .duration(360)).toShow();
    }


    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_sure_text);
    }

    private void initView() {
        tv_hint = findViewById(com.brarofen.common.R.id.tv_hint);
        tv_quxiao = findViewById(com.brarofen.common.R.id.tv_quxiao);
        tv_queding = findViewById(com.brarofen.common.R.id.tv_queding);
        tv_content = findViewById(com.brarofen.common.R.id.tv_content);
    }


    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        // When outside dismissal is allowed, this method consumes the touch and reports clickNo,
        // so the caller gets the same result as from the cancel button. Otherwise the library's
        // default handling runs.
        if (isAllowDismissWhenTouchOutside()){
            dismiss();
            mBaseSureBack.clickNo();
            return true;
        }
        return super.onOutSideTouch(event, touchInBackground, isPressed);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.brarofen.common.R.id.tv_quxiao) {
            // Each button dismisses first and then calls back. The callback is not null-checked,
            // so baseSureBack must be non-null.
            dismiss();
            mBaseSureBack.clickNo();
        } else if (i == com.brarofen.common.R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    public interface BaseSureBack {
        void clickNo();

        void clickSure();
    }

    /**
     * Replaces all three texts and leaves the hint as it is.
     */
    public void updataUi(String content, String noText, String sureText) {
        tv_content.setText(content);
        tv_quxiao.setText(noText);
        tv_queding.setText(sureText);
    }
    /**
     * A null or empty hint keeps the hint's current text, so callers can pass one without clearing
     * it; the other three texts are always replaced.
     */
    public void updataUi(String hint,String content, String noText, String sureText) {
        if (!TextUtils.isEmpty(hint)){
            tv_hint.setText(hint);
        }
        tv_content.setText(content);
        tv_quxiao.setText(noText);
        tv_queding.setText(sureText);
    }



}
