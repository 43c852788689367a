/*
 * A centered confirm dialog based on BasePopupWindow shows leyuan_sure_text_pop, scales in from
 * the center and reports the tapped button through BaseSureBack. Both constructors set gravity, a
 * dim background and outside-dismiss behavior, then look up views and attach listeners. Either
 * button dismisses first and then calls the callback. updataUi replaces the body text.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class LeYuanSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private BaseSureBack mBaseSureBack;

    private TextView tv_hint;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales from 0.1 to full size around the center with a duration of 360.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.leyuan_sure_text_pop);
    }

    /**
     * The callback must be non-null, because onClick calls it without a check. This constructor
     * turns outside dismissal off.
     */
    public LeYuanSureTextPop(Context context, BaseSureBack itBaseSureBack) {

        super(context);

        this.mBaseSureBack = itBaseSureBack;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.uc_color_80000000);

        setOutSideDismiss(false);

        initView();
        initListener();
    }

    public LeYuanSureTextPop(Context context, boolean outSideDismiss, BaseSureBack itBaseSureBack) {

        super(context);

        this.mBaseSureBack = itBaseSureBack;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.uc_color_80000000);

        // Lets the caller choose whether a tap outside the dialog closes it.
        setOutSideDismiss(outSideDismiss);

        initView();
        initListener();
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

    /**
     * clickSure follows a tap on tv_queding and clickNo one on tv_quxiao, each after the dialog
     * has been dismissed.
     */
    public interface BaseSureBack {

        void clickSure();

        void clickNo();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.tv_quxiao) {

            dismiss();

            mBaseSureBack.clickNo();

        } else if (id == R.id.tv_queding) {

            dismiss();

            mBaseSureBack.clickSure();

        }
    }

    /**
     * Changes only tv_content; tv_hint is looked up but never given text here.
     */
    public void updataUi(String content) {

        tv_content.setText(content);
    }

}
