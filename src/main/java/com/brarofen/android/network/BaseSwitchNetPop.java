/*
 * Centered popup that lets a user pick test, pre-release or product as the network environment,
 * then confirm or cancel. Tapping an option calls selected, which recolors all three buttons and
 * stores the choice in netEnv; confirm and cancel dismiss the popup before calling the
 * BaseSureBack callback. updateUI lets the caller preselect an environment before showing it. The
 * constructor must run initView before initListener, because the listeners go on the views that
 * initView looks up.
 */
package com.brarofen.android.network;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 网络环境切换弹框
 */
public class BaseSwitchNetPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Required callback; every cancel or confirm tap calls it, so a null here fails on the first
     * such tap.
     */
    private final BaseSureBack mBaseSureBack;

    private TextView tvCancel;
    private TextView tvConfirm;
    private RoundTextView tvTestNetEnv;
    private RoundTextView tvPreReleaseNetEnv;
    private RoundTextView tvReleaseEnv;
    /**
     * Null until selected runs through a tap or updateUI, and confirm passes whatever it holds.
     */
    private NetEnv netEnv;

    public interface BaseSureBack {
        void clickNo();

        void clickSure(NetEnv netEnv);
    }

    public BaseSwitchNetPop(Context context,
                            BaseSureBack baseSureBack) {
        super(context);
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        // Taps outside do not dismiss, so within this class the popup closes only through cancel
        // or confirm.
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.con_pop_switch_net);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 0.1 to full scale around the center over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1F, 1.0F).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0F, 0.1F).duration(360))
                .toShow();
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvTestNetEnv = (RoundTextView) findViewById(R.id.tvTestNetEnv);
        tvPreReleaseNetEnv = (RoundTextView) findViewById(R.id.tvPreReleaseNetEnv);
        tvReleaseEnv = (RoundTextView) findViewById(R.id.tvReleaseEnv);
    }


    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvTestNetEnv.setOnClickListener(this);
        tvPreReleaseNetEnv.setOnClickListener(this);
        tvReleaseEnv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Each branch dismisses first and then calls the callback, so anything the callback opens
        // comes after this popup starts closing.
        if (id == R.id.tvCancel) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == R.id.tvConfirm) {
            dismiss();
            // If no option was tapped and updateUI never ran, this passes null.
            mBaseSureBack.clickSure(netEnv);
        } else if (id == R.id.tvTestNetEnv) {
            selected(NetEnv.TEST);
        } else if (id == R.id.tvPreReleaseNetEnv) {
            selected(NetEnv.PRE_RELEASE);
        } else if (id == R.id.tvReleaseEnv) {
            selected(NetEnv.PRODUCT);
        }
    }

    /**
     * Highlights the chosen button with base_ff6691 stroke and text and sets the other two to
     * base_c3c4d6; e.g. PRODUCT colors tvReleaseEnv and greys tvTestNetEnv and tvPreReleaseNetEnv.
     * A null value changes no colors.
     */
    private void selected(NetEnv netEnv) {
        if (netEnv == NetEnv.TEST) {
            tvTestNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_ff6691));
            tvTestNetEnv.setTextColor(ResUtil.getColor(R.color.base_ff6691));

            tvPreReleaseNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvPreReleaseNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));

            tvReleaseEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvReleaseEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
        } else if (netEnv == NetEnv.PRODUCT) {
            tvReleaseEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_ff6691));
            tvReleaseEnv.setTextColor(ResUtil.getColor(R.color.base_ff6691));

            tvTestNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvTestNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));

            tvPreReleaseNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvPreReleaseNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
        } else if (netEnv == NetEnv.PRE_RELEASE) {
            //预发布环境
            tvPreReleaseNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_ff6691));
            tvPreReleaseNetEnv.setTextColor(ResUtil.getColor(R.color.base_ff6691));

            tvTestNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvTestNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));

            tvReleaseEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvReleaseEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
        }
        // Stored after recoloring and even when null, so a null argument clears the choice while
        // the old highlight stays visible.
        this.netEnv = netEnv;
    }

    /**
     * Acts like a tap, e.g. updateUI(NetEnv.TEST) highlights the test button and makes TEST the
     * value confirm sends.
     */
    public void updateUI(NetEnv netEnv) {
        selected(netEnv);
    }
}
