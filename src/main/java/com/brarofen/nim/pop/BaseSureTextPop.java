/*
 * Shows a centered confirm/cancel popup that scales in from its center. Both buttons close the
 * popup and then report the user's choice through BaseSureBack. The content and button labels are
 * set after construction with one of the updataUi overloads. The two-argument constructor always
 * blocks dismissal by tapping outside, while the three-argument constructor lets the caller
 * choose.
 */
package com.brarofen.nim.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_hint, tv_quxiao, tv_queding, tv_content;
    private Context mContext;
    private BaseSureBack mBaseSureBack;

    public BaseSureTextPop(Context mContext, BaseSureBack baseSureBack) {
        super(mContext);
        this.mContext = mContext;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        // With outside taps disabled, a tap on the dimmed background cannot close the popup
        // without one of the callback methods being called.
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    public BaseSureTextPop(Context mContext, boolean isShould, BaseSureBack baseSureBack) {
        super(mContext);
        this.mContext = mContext;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        // When isShould is true, tapping outside closes the popup without calling either clickNo
        // or clickSure, so callers must not rely on always getting a callback.
        setOutSideDismiss(isShould);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_sure_text);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each button dismisses first and then notifies the callback. Clicks on any other view id
        // are ignored.
        int i = view.getId();
        if (i == R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (i == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    public interface BaseSureBack {
        void clickNo();

        void clickSure();
    }

    /**
     * Replaces the content and both button labels; tv_hint keeps whatever text it already shows.
     */
    public void updataUi(String content, String clickNo, String clickSure) {
        tv_content.setText(content);
        tv_quxiao.setText(clickNo);
        tv_queding.setText(clickSure);
    }

    public void updataUi(String hint,String content, String clickNo, String clickSure) {
        // A null or empty hint keeps the previous hint text. For example, updataUi("", "msg",
        // "No", "Yes") changes only the content and the two buttons.
        if(!TextUtils.isEmpty(hint)){
            tv_hint.setText(hint);
        }
        tv_content.setText(content);
        tv_quxiao.setText(clickNo);
        tv_queding.setText(clickSure);
    }
}
