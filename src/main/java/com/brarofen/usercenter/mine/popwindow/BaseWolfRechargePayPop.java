/*
 * Bottom-anchored popup where the user picks one of three payment methods for a recharge and hands
 * the choice to a RechargePayBack callback. The constructor sets placement and background, then
 * binds views, attaches listeners and runs initData, in that order. setData fills the price
 * labels. onClick keeps the chosen method in tag and swaps the check icons. A submit tap passes
 * tag, price and actid to the callback once, then dismisses.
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

public class BaseWolfRechargePayPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Receives the submit result; onClick calls it without a null check, so the constructor must
     * be given a non-null callback.
     */
    private RechargePayBack payBack;
    /*微信*/
    private ImageView cvImgPayWeiXin;
    /*微信*/
    private LinearLayout cvLlyPayWeiXin;
    /*支付宝*/
    private ImageView cvImgPayZhiFuBao;
    /*支付宝*/
    private LinearLayout cvLlyPayZhiFuBao;
    /*余额*/
    private ImageView cvImgPayCoin;
    /*余额*/
    private LinearLayout cvLlyPayCoin;
    /*提交*/
    private TextView cvSure;
    /*支付方式 1：微信  2：支付宝 3：余额*/
    private int tag = 1;
    /*支付价格*/
    private int price = 0;
    /*支付类型(0:钻石充值 1:紫钻充值)*/
    private int rechargeType = 0;
    /*充值活动id*/
    private int actid;
    /**
     * Guards the submit branch so rechargePayBack fires at most once per instance; the code shown
     * never sets it back to true.
     */
    boolean ifCanClick = true;
    private TextView tvRechargeDiamond;
    private TextView tvRechargeYuan;
    private ImageView ivDiamond;

    public BaseWolfRechargePayPop(Context context, RechargePayBack payBack) {
        super(context);
        this.payBack = payBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.uc_color_4d000000);
        setOutSideDismiss(true);
        // initView has to run before initListener because the listeners are set on the fields it
        // assigns; reversing them would throw a NullPointerException.
        initView();
        initListener();
        initData();
    }

    /**
     * 200 ms slide up from the bottom edge, matching the BOTTOM gravity set in the constructor.
     */
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        // Every id looked up in initView must exist in this layout, or those fields stay null.
        return createPopupById(R.layout.uc_wolf_pop_recharge_pay);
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
        ivDiamond = findViewById(R.id.ivDiamond);
    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvLlyPayCoin.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each option branch sets tag and gives the chosen drawable to exactly one icon. Until the
        // first tap, the icons show whatever the layout declares, even though tag already starts
        // at 1.
        int id = v.getId();
        if (id == R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayWeiXin.setImageResource(R.drawable.uc_ic_wolf_shop_user_choose);
            cvImgPayCoin.setImageResource(R.drawable.uc_mine_ic_un_select);
        } else if (id == R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_ic_wolf_shop_user_choose);
            cvImgPayCoin.setImageResource(R.drawable.uc_mine_ic_un_select);
        } else if (id == R.id.cv_lly_pay_coin) {
            tag = 3;
            cvImgPayWeiXin.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_mine_ic_un_select);
            cvImgPayCoin.setImageResource(R.drawable.uc_ic_wolf_shop_user_choose);
        } else if (id == R.id.tv_pop_payment_submit) {
            if (ifCanClick) {
                ifCanClick = false;
                // The callback runs before dismiss, so it still sees the popup as showing.
                payBack.rechargePayBack(tag, price, actid);
                dismiss();
            }
        }
    }

    /**
     * Call this after construction, because the views are bound in the constructor; only ivDiamond
     * is null-checked here. For example, price 6 shows "60" in the diamond label and "￥6" in the
     * price label, and rechargeType 1 also swaps the diamond icon.
     */
    public void setData(int price, int rechargeTye) {
        this.price = price;
        this.rechargeType = rechargeTye;
        if (1 == rechargeTye && ivDiamond != null) {
            ivDiamond.setImageResource(R.drawable.uc_ic_purple_small);
        }
        // This is int arithmetic, so the label is always a whole number: ten times the price.
        tvRechargeDiamond.setText(price*10+"");
        tvRechargeYuan.setText("￥" + price);
    }

    /**
     * payType carries the tag value 1, 2 or 3 as listed in the field comment.
     */
    public interface RechargePayBack {
        void rechargePayBack(int payType, int price, int actid);
    }
}
