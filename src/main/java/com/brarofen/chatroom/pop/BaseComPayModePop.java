/*
 * Shows a bottom sheet for choosing a pay mode, which slides in and out over 200 ms. The two
 * constructors differ only in the host they pass to the base class: a Context, or an existing
 * Dialog. tag holds the current mode, starting from the caller's default. The first highlight is
 * drawn without a callback. Tapping a different row updates the icons, reports the new mode and
 * dismisses. Every dismissal also unregisters the popup as a lifecycle observer and calls
 * onDestroy.
 */
package com.brarofen.chatroom.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseComPayModePop extends BasePopupWindow {

    private LinearLayout llPayWechat;
    private LinearLayout llPayAlipay;
    private LinearLayout llPayDian;
    private ImageView ivWeichatSelect;
    private ImageView ivAlipaySelect;
    private ImageView ivDianSelect;
    private TextView tvDianBalance;

    /**
     * Holds the current pay mode as 1, 2 or 3, matching payModeBack's codes. Any other default
     * shows no selected icon until a row is tapped.
     */
    private int tag;

    private float dianBalance;

    public interface RechargePayModeBack {

        /**
         * 支付方式
         *
         * @param payMode 1微信2支付宝3点点币
         */
        void payModeBack(int payMode);
    }

    private RechargePayModeBack payModeBack;

    /**
     * This constructor hosts the popup in the given Dialog. The context argument is not used here.
     */
    public BaseComPayModePop(Context context, float dianBalance, int defaultPayMode, Dialog dialog, RechargePayModeBack payModeBack) {
        super(dialog);
        this.tag = defaultPayMode;
        this.dianBalance = dianBalance;
        this.payModeBack = payModeBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_transparent);

        initView();
        initListener();
        initData();
    }

    public BaseComPayModePop(Context context, float dianBalance, int defaultPayMode, RechargePayModeBack payModeBack) {
        super(context);
        this.tag = defaultPayMode;
        this.dianBalance = dianBalance;
        this.payModeBack = payModeBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_transparent);

        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_common_pay_mode);
    }


    private void initView() {
        llPayWechat = findViewById(com.brarofen.chatroom.R.id.llPayWechat);
        llPayAlipay = findViewById(com.brarofen.chatroom.R.id.llPayAlipay);
        llPayDian = findViewById(com.brarofen.chatroom.R.id.llPayDian);
        ivWeichatSelect = findViewById(com.brarofen.chatroom.R.id.ivWeichatSelect);
        ivAlipaySelect = findViewById(com.brarofen.chatroom.R.id.ivAlipaySelect);
        ivDianSelect = findViewById(com.brarofen.chatroom.R.id.ivDianSelect);
        tvDianBalance = findViewById(com.brarofen.chatroom.R.id.tvDianBalance);
    }

    private void initListener() {
        llPayWechat.setOnClickListener(view -> {
            // Tapping the row that is already selected does nothing: no callback runs and the
            // sheet stays open.
            if (1 != tag) {
                tag = 1;
                updateIndex(true);
            }
        });
        llPayAlipay.setOnClickListener(view -> {
            if (2 != tag) {
                tag = 2;
                updateIndex(true);
            }
        });
        llPayDian.setOnClickListener(view -> {
            if (3 != tag) {
                tag = 3;
                updateIndex(true);
            }
        });
    }

    private void initData() {
        updateIndex(false);
        // The float is joined straight into the text, so 12.5f shows as "12.5" and 10f shows as
        // "10.0".
        tvDianBalance.setText("点点币余额：" + dianBalance);
    }

    /**
     * 更新选中图标
     *
     * @param needDissmiss true点击直接回调，弹窗消失；false 只改变状态
     */
    private void updateIndex(boolean needDissmiss) {
        int selectedIcon = com.brarofen.chatroom.R.drawable.room_pay_choose_private;
        // One platform value swaps in a different selected-state icon. The unselected icon is
        // shared by all platforms.
        if ("164".equals(PlatformUtil.getPlatform())) {
            selectedIcon = com.brarofen.chatroom.R.drawable.room_pay_choose_private_txc;
        }

        // Each branch sets all three icons, so exactly one row looks selected afterwards. If tag
        // matches no branch, the icons keep their previous state.
        if (1 == tag) {
            ivWeichatSelect.setImageResource(selectedIcon);
            ivAlipaySelect.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_pay_unselected);
            ivDianSelect.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_pay_unselected);
        } else if (2 == tag) {
            ivAlipaySelect.setImageResource(selectedIcon);
            ivWeichatSelect.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_pay_unselected);
            ivDianSelect.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_pay_unselected);
        } else if (3 == tag) {
            ivDianSelect.setImageResource(selectedIcon);
            ivWeichatSelect.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_pay_unselected);
            ivAlipaySelect.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_pay_unselected);
        }

        // Unlike the other popups here, this one reports the mode before dismissing. Because the
        // callback field is read at click time, a replacement set through setRechargePayModeBack
        // applies to later taps.
        if (needDissmiss) {
            if (payModeBack != null) {
                payModeBack.payModeBack(tag);
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Removes this popup from the host's lifecycle observers before onDestroy tears it down,
        // which happens after every dismissal.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

    /**
     * A null value is allowed and simply stops mode reports, because updateIndex checks the field
     * before calling it.
     */
    public void setRechargePayModeBack(RechargePayModeBack back) {
        payModeBack = back;
    }

}
