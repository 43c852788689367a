/*
 * A bottom-anchored popup for choosing between two payment options and confirming a recharge. It
 * carries an actid fixed at construction. initView and initListener wire the two option rows and
 * the submit button to onClick. onClick tracks the choice in tag and swaps the check icons.
 * setData stores a float price and shows it in two labels, and the wording of one label depends on
 * PlatformUtil.userWolfRechargeMode(). Submitting forwards tag, price and actid through
 * RechargePayBack once and closes the popup.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseRechargePayPop extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout cvLlyPayWeiXin, cvLlyPayZhiFuBao;
    private ImageView cvImgPayWeiXin, cvImgPayZhiFuBao;
    private TextView cvSure, cvPrice, tvTital;
    private RechargePayBack payBack;
    /**
     * tag starts at 1 (first row) and becomes 2 when the second row is tapped. actid is set only
     * by the constructor and is passed through unchanged with the callback.
     */
    private int tag = 1, actid;
    /**
     * Stays 0 until setData runs, so a submit before setData reports 0.
     */
    private float price = 0;
    /**
     * Cleared on the first submit and not reset here, which limits each instance to one callback.
     */
    boolean ifCanClick = true;

    public BaseRechargePayPop(Context context, RechargePayBack payBack, int actid) {
        super(context);
        this.payBack = payBack;
        this.actid = actid;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.uc_color_4d000000);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200L)
                ).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200L)
                ).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_recharge_pay);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch sets tag and marks only the tapped row's icon as chosen.
        if (id == R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayWeiXin.setImageResource(R.drawable.uc_pay_choose_private);

        } else if (id == R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_pay_choose_private);

        } else if (id == R.id.tv_pop_payment_submit) {
            if (ifCanClick) {
                ifCanClick = false;
                // tag, price and actid are sent before dismiss is called.
                payBack.rechargePayBack(tag, price, actid);
                dismiss();
            }

        }
    }

    /**
     * Only price is stored and displayed.
     */
    public void setData(float price, float realPrice) {
        this.price = price;
        // In this mode the label shows price times ten, truncated to an int.
        if (PlatformUtil.userWolfRechargeMode()) {
            // The cast applies after the multiply, so 6.5 shows "65钻石".
            cvPrice.setText(((int) (price * 10)) + "钻石" );
        } else {
            // Otherwise the float is printed as is. For example, 6.0f shows "6.0点点币".
            cvPrice.setText(price + "点点币");
        }
        // The second label always shows the raw float, for example "￥6.5".
        tvTital.setText("￥" + price);
    }

    public interface RechargePayBack {
        /**
         * Receives the option tag, the price from setData and the actid given to the constructor.
         */
        void rechargePayBack(int tag, float price, int actid);
    }

    private void initData() {

    }
}
