/*
 * Shows a bottom sheet for paying a recharge with one of two rows, then passes the chosen tag, the
 * price and the activity id given at construction to a caller-supplied RechargePayBack. The caller
 * must call setData to supply the price and choose the title. actype 1 shows a special title and
 * an optional bonus line; any other value shows a plain title with no bonus line. Row clicks only
 * change the tag and the icons, and nothing is sent until the submit button is clicked.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseRechargePayNewPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private RechargePayBack payBack;
    private View view;
    private LinearLayout cvLlyPayWeiXin;
    private LinearLayout cvLlyPayZhiFuBao;
    private ImageView cvImgPayWeiXin;
    private ImageView cvImgPayZhiFuBao;
    private TextView cv_tv_pay_tital;
    private TextView tv_tital;
    private TextView cvPrice;
    private TextView cvSure;
    /**
     * 1 for cv_lly_pay_weixin, 2 for cv_lly_pay_zhifubao; starts at 1.
     */
    private int tag = 1;
    private float yue = 0;
    /**
     * Stays 0 until setData runs, so submitting before that reports a price of 0.
     */
    private float price = 0;
    /**
     * Used only to be passed back with each submit.
     */
    private int actid;
    public BaseRechargePayNewPop(Context context, RechargePayBack payBack,int actid) {
        super(context);
        this.mContext = context;
        this.payBack = payBack;
        this.actid = actid;

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);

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
        return createPopupById(com.brarofen.yuewan.R.layout.pop_recharge_pay_new);
    }


    private void initView() {
        tv_tital = findViewById(com.brarofen.yuewan.R.id.tv_tital);
        cvLlyPayWeiXin = (LinearLayout) findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = (LinearLayout) findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao);
        cvImgPayWeiXin = (ImageView) findViewById(com.brarofen.yuewan.R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = (ImageView) findViewById(com.brarofen.yuewan.R.id.cv_img_pay_zhifubao);
        cvPrice = (TextView) findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_price);
        cvSure = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_pop_payment_submit);
        tv_tital = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_tital);
        cv_tv_pay_tital = (TextView) findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_tital);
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
        // Each row click sets tag and checks only that row's icon.
        if (view.getId() == com.brarofen.yuewan.R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
        } else if (view.getId() == com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
        }  else if (view.getId() == com.brarofen.yuewan.R.id.tv_pop_payment_submit) {
            payBack.rechargePayBack(tag, price,actid);
            dismiss();
        }
    }


    /**
     * Shows price after the ￥ sign. With actype 1 and e of "20", the bonus line is shown with 20
     * in its text; an empty or null e hides that line. e is used only as display text.
     */
    public void setData(float price, String e, int actype) {
        this.price = price;
        this.yue = yue;
        cvPrice.setText("￥" + price);
        if(actype == 1){
            tv_tital.setText("首充大优惠");
            if(TextUtils.isEmpty(e)){
                cv_tv_pay_tital.setVisibility(View.GONE);
            }else{
                cv_tv_pay_tital.setText("首次充值，返"+e+"点点币");
                cv_tv_pay_tital.setVisibility(View.VISIBLE);
            }

        }else{
            tv_tital.setText("支付");
            cv_tv_pay_tital.setVisibility(View.GONE);
        }
    }



    public interface RechargePayBack {
        void rechargePayBack(int code, float price,int actid);
    }

}
