/*
 * A bottom popup for choosing one of two pay rows and confirming a recharge amount. The
 * constructor inflates the pop_recharge_pay layout, looks up its views, and wires the two rows and
 * the submit button to onClick. Callers then pass the amount through setData. Tapping a row sets
 * tag and swaps the chosen and unchosen icons. Submit hands tag, price and actid to
 * RechargePayBack once, then dismisses the popup.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseRechargePayPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tvTital, cvPrice, cvSure;
    private ImageView cvImgPayWeiXin, cvImgPayZhiFuBao;
    private LinearLayout cvLlyPayWeiXin, cvLlyPayZhiFuBao;
    /**
     * Starts at 1, so a submit with no row tapped reports 1; onClick only ever sets it to 1 or 2.
     */
    private int tag = 1;//1微信 2支付宝
    /**
     * Stays 0 until setData runs, so a submit before setData passes 0 to the callback.
     */
    private float price = 0;
    private RechargePayBack payBack;
    /**
     * Only stored here and handed back unchanged in the callback.
     */
    private int actid;

    /**
     * initView must come before initListener, which attaches listeners to the views initView
     * found; a null back throws only when submit is tapped.
     */
    public BaseRechargePayPop(Context context, RechargePayBack back, int actid) {
        super(context);

        this.payBack = back;
        this.actid = actid;
        setPopupGravity(Gravity.BOTTOM);//←设置Popup显示的位置
        setBackground(R.color.base_50black);//←设置Popup背景颜色
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(
                        TranslationConfig.FROM_BOTTOM
                                .duration(200)
                )
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(
                        TranslationConfig.TO_BOTTOM
                                .duration(200)
                )
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_recharge_pay);
    }


    private void initView() {
        cvLlyPayWeiXin = findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao);
        cvImgPayWeiXin = findViewById(com.brarofen.yuewan.R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = findViewById(com.brarofen.yuewan.R.id.cv_img_pay_zhifubao);
        cvPrice = findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_price);
        cvSure = findViewById(com.brarofen.yuewan.R.id.tv_pop_payment_submit);
        tvTital = findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_time);


    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each row sets tag and changes both icons, so exactly one row shows the chosen drawable
        // after any tap.
        if (i == com.brarofen.yuewan.R.id.cv_lly_pay_weixin) {//微信
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.ic_main_un_pay_chooose_private);
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.ic_main_pay_choose_private);

        } else if (i == com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao) {// 支付宝
            tag = 2;

            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.ic_main_un_pay_chooose_private);
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.ic_main_pay_choose_private);

        } else if (i == com.brarofen.yuewan.R.id.tv_pop_payment_submit) {
            // This guard makes repeated taps during the dismiss animation call the callback only
            // once.
            if (ifCanClick) {
                ifCanClick = false;
                // The callback runs before dismiss, so it sees the popup still showing.
                payBack.rechargePayBack(tag, price,actid);
                dismiss();
            }

        }
    }

    /**
     * True at first and set false on the first submit; this class never resets it, so one instance
     * submits at most once.
     */
    boolean ifCanClick = true;

    /**
     * Call after construction, since it writes to views found in initView. The cast applies after
     * the multiply: price 12.5 gives (int)(12.5*10) = 125钻石, or
     * "12.5点点币" in the other mode. The title always shows "￥12.5".
     */
    public void setData(float price,float money) {
        this.price = price;
        if (PlatformUtil.userWolfRechargeMode()){
            cvPrice.setText((int)(price*10) + "钻石");
        }else {
            cvPrice.setText(price + "点点币");
        }
        tvTital.setText("￥"+price);
    }

    private void initData() {
    }

    public interface RechargePayBack {
        void rechargePayBack(int tag, float price, int actid);
    }

}
