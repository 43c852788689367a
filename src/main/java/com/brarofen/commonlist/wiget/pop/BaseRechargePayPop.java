/*
 * A bottom-sheet popup for choosing a payment method, with two selectable rows and a submit
 * button. tag records the choice and starts at 1, which matches the row with id cv_lly_pay_weixin;
 * the other row sets it to 2. setData sets the price that is shown and later reported, so the host
 * should call it before the user submits; otherwise price stays 0. Submit hands tag, price and the
 * constructor's actid to RechargePayBack once, then dismisses.
 */
package com.brarofen.commonlist.wiget.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.commonlist.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseRechargePayPop extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout cvLlyPayWeiXin, cvLlyPayZhiFuBao;
    private ImageView cvImgPayWeiXin, cvImgPayZhiFuBao;
    private TextView cvSure, cvPrice, tvTital;
    /**
     * tag changes only through the row clicks, so submitting without touching a row reports 1.
     */
    private int tag = 1, actid;
    private float price = 0;
    private RechargePayBack payBack;
    /**
     * One-shot guard. It is cleared on the first submit and never set back, so extra taps during
     * the dismiss animation do not call payBack again.
     */
    boolean ifCanClick = true;


    public BaseRechargePayPop(Context context, RechargePayBack payBack, int actid) {
        super(context);
        this.payBack = payBack;
        this.actid = actid;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.cl_color_80000000);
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
        return createPopupById(R.layout.cl_pop_recharge_pay);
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
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.cv_lly_pay_weixin) {
            // Both icons are set on every selection, so exactly one of the two shows as checked
            // after any row tap.
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(R.drawable.cl_orders_selected_normal);
            cvImgPayWeiXin.setImageResource(R.drawable.cl_orders_selected_checked);

        } else if (i == R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.cl_orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(R.drawable.cl_orders_selected_checked);

        } else if (i == R.id.tv_pop_payment_submit) {
            //去支付
            if (ifCanClick) {
                ifCanClick = false;
                payBack.rechargePayBack(tag, price, actid);
                dismiss();
            }

        }
    }

    @SuppressLint("SetTextI18n")
    public void setData(float price, float price1) {
        this.price = price;
        cvPrice.setText(price + "点点币");
        tvTital.setText(price + "￥");
    }

    public interface RechargePayBack {
        void rechargePayBack(int tag, float price, int actid);
    }
}
