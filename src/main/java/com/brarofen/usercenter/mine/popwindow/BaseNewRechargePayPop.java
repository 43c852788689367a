/*
 * A bottom-anchored popup that lets the user pick one of three payment options and confirm a
 * recharge amount. initView looks up the option rows, their check icons, the submit button and two
 * price labels, and initListener sends all four clickable views to onClick. onClick keeps the
 * chosen option in tag and swaps the check icons. setData stores and shows the price. The submit
 * button hands tag and price to RechargePayBack and closes the popup, so callers should call
 * setData before showing it or the callback receives price 0.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseNewRechargePayPop extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout cvLlyPayWeiXin, cvLlyPayZhiFuBao, cvLlyPayCoin;
    private ImageView cvImgPayWeiXin, cvImgPayZhiFuBao, cvImgPayCoin;
    private TextView cvSure;
    private TextView tvRechargeDiamond, tvRechargeYuan;
    private RechargePayBack payBack;
    /**
     * Selected payment option: 1, 2 or 3 by row. It starts at 1, so confirming without tapping a
     * row reports option 1.
     */
    private int tag = 1;
    /**
     * Stays 0 until setData is called.
     */
    private int price = 0;
    /**
     * Set to false on the first submit and never set back in this class, so one instance delivers
     * at most one rechargePayBack call.
     */
    boolean ifCanClick = true;

    public BaseNewRechargePayPop(Context context, RechargePayBack payBack) {
        super(context);
        this.payBack = payBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.uc_color_4d000000);
        setOutSideDismiss(true);
        initView();
        // initListener uses the views that initView assigns, so it must run after initView.
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200L)
                ).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides out toward the bottom over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200L)
                ).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_recharge_pay_new);
    }

    private void initView() {
        cvLlyPayWeiXin = findViewById(R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = findViewById(R.id.cv_lly_pay_zhifubao);
        cvLlyPayCoin = findViewById(R.id.cv_lly_pay_coin);
        cvImgPayWeiXin = findViewById(R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = findViewById(R.id.cv_img_pay_zhifubao);
        cvImgPayCoin = findViewById(R.id.cv_img_pay_coin);
        cvSure = findViewById(R.id.tv_pop_payment_submit);
        tvRechargeDiamond = findViewById(R.id.tvRechargeDiamond);
        tvRechargeYuan = findViewById(R.id.tvRechargeYuan);
    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvLlyPayCoin.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each option branch records its tag and gives only the tapped row the chosen icon,
        // resetting the other two rows to the unselected icon.
        if (id == R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayWeiXin.setImageResource(R.drawable.uc_pay_choose_private);
            cvImgPayCoin.setImageResource(R.drawable.uc_mine_ic_un_select);

        } else if (id == R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_pay_choose_private);
            cvImgPayCoin.setImageResource(R.drawable.uc_mine_ic_un_select);

        } else if (id == R.id.cv_lly_pay_coin) {
            tag = 3;
            cvImgPayWeiXin.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayCoin.setImageResource(R.drawable.uc_pay_choose_private);
        } else if (id == R.id.tv_pop_payment_submit) {
            if (ifCanClick) {
                ifCanClick = false;
                // The callback runs before dismiss, so the receiver still sees the popup open
                // while it handles the choice.
                payBack.rechargePayBack(tag, price);
                dismiss();
            }

        }
    }

    /**
     * Integer price drives both labels. For example, price 6 shows "60" in the diamond label and
     * "￥6" in the currency label.
     */
    public void setData(int price) {
        this.price = price;
        tvRechargeDiamond.setText(price * 10 + "");
        tvRechargeYuan.setText("￥" + price);
    }

    /**
     * Receives the chosen option tag (1 to 3) and the price last passed to setData.
     */
    public interface RechargePayBack {
        void rechargePayBack(int tag, int price);
    }
}
