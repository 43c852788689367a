/*
 * A centered confirm dialog based on BasePopupWindow shows wolf_pop_sure_text, scales in from the
 * center and reports button taps through BaseSureBack. The two-argument constructor lets taps
 * outside close it; the three-argument one leaves that choice to the caller. Cancel and confirm
 * dismiss and then call clickNo or clickSure. ivClose only dismisses without calling the callback.
 * updataUi replaces the text of the view with id tvContent.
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

public class WolfSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private BaseSureBack mBaseSureBack;

    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;
    private View ivClose;

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales from 0.1 to full size around the center with a duration of 360.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.wolf_pop_sure_text);
    }

    /**
     * The callback must be non-null because onClick calls it without a check.
     */
    public WolfSureTextPop(Context context, BaseSureBack itBaseSureBack) {

        super(context);

        this.mBaseSureBack = itBaseSureBack;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.uc_color_80000000);

        setOutSideDismiss(true);

        initView();
        initListener();
    }

    public WolfSureTextPop(Context context, boolean outSideDismiss, BaseSureBack itBaseSureBack) {

        super(context);

        this.mBaseSureBack = itBaseSureBack;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.uc_color_80000000);

        setOutSideDismiss(outSideDismiss);

        initView();
        initListener();
    }

    private void initView() {

        ivClose = findViewById(R.id.ivClose);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        // The body view here has id tvContent, not the tv_content id used in the other dialogs of
        // this package.
        tv_content = findViewById(R.id.tvContent);
    }

    private void initListener() {

        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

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

        }else if (id == R.id.ivClose) {

            dismiss();

        }
    }

    /**
     * Requires the view lookup in the constructor to have found tvContent, because setText is
     * called on the field without a null check.
     */
    public void updataUi(String content) {

        tv_content.setText(content);
    }

}
