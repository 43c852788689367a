/*
 * Shows a payment-choice popup anchored at the bottom, sliding in from and out to the bottom over
 * 200 ms. Tapping one of the two pay rows sets tag and swaps the selected and unselected icons.
 * Tapping submit hands tag, price, actid and rechargeType to the RechargePayBack given at
 * construction, then dismisses. setData should be called before the popup is used, or price and
 * rechargeType are reported as 0.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 充值支付
 */
public class BaseRechargePayPop extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout cvLlyPayWeiXin;
    private LinearLayout cvLlyPayZhiFuBao;

    private ImageView cvImgPayWeiXin;
    private ImageView cvImgPayZhiFuBao;

    private TextView cvPrice;
    private TextView cvSure;
    private TextView tvTital;
    /**
     * tag starts at 1, so submitting without tapping either row reports 1.
     */
    private int tag = 1; //1微信 2 支付宝
    private float price = 0;
    /**
     * Passed through unchanged to the callback; in the alternate display mode it also picks the
     * unit label in setData.
     */
    private int rechargeType = 0;
    /**
     * Fixed at construction and returned to the callback on submit.
     */
    private int actid;//对应活动的

    private RechargePayBack payBack;

    public BaseRechargePayPop(Context context, RechargePayBack payBack, int actid) {
        super(context);
        this.payBack = payBack;
        this.actid = actid;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.nim_bg_80000000);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_recharge_pay);
    }

    private void initView() {
        cvLlyPayWeiXin = findViewById(R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = findViewById(R.id.cv_lly_pay_zhifubao);
        cvImgPayWeiXin = findViewById(R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = findViewById(R.id.cv_img_pay_zhifubao);
        cvPrice = findViewById(R.id.cv_tv_pay_price);
        cvSure = findViewById(R.id.tv_pop_payment_submit);
        tvTital = findViewById(R.id.cv_tv_pay_time);
    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(R.drawable.nim_ic_pay_un_select);
            // Each row sets its own icon to selected and the other to unselected, so exactly one
            // icon shows as chosen after any row tap.
            cvImgPayWeiXin.setImageResource(R.drawable.nim_pay_choose_private);
        } else if (id == R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.nim_ic_pay_un_select);
            cvImgPayZhiFuBao.setImageResource(R.drawable.nim_pay_choose_private);
        } else if (id == R.id.tv_pop_payment_submit) {
            // The first submit clears ifCanClick, and nothing in the class sets it back, so later
            // submit taps on this instance do nothing.
            if (ifCanClick) {
                ifCanClick = false;
                // The callback runs before dismiss, so it receives the values while the popup is
                // still showing.
                payBack.rechargePayBack(tag, price,actid,rechargeType);
                dismiss();
            }
        }
    }

    boolean ifCanClick = true;

    public void setData(float price, float beans, int rechargeType) {
        this.price = price;
        this.rechargeType = rechargeType;
        // The platform mode chooses between two price formats. The else branch prints the float as
        // is, so a price of 6 shows "6.0点点币".
        if (PlatformUtil.userWolfRechargeMode()) {
            // The cast applies after the multiply, so price 6.5 shows 65. rechargeType 1
            // picks the first unit and any other value picks the second.
            cvPrice.setText(((int)(price * 10)) + ((1 == rechargeType) ? "紫晶" : "钻石"));
        } else {
            cvPrice.setText(price + "点点币");
        }
        // The header always shows the raw float, so a price of 6 reads "￥6.0" in both modes.
        tvTital.setText("￥" + price);
    }


    /**
     * Receives the selected tag, the price, the activity id and the recharge type when the user
     * submits.
     */
    public interface RechargePayBack {
        void rechargePayBack(int tag, float price,int actid,int rechargeType);
    }

}
