/*
 * Bottom-anchored popup for paying for an item with one of three methods, coded in tag as 1 to 3
 * per the field comment. Construction binds views and listeners, then fetches the user's balance
 * asynchronously. When the balance arrives, it labels the balance option and preselects it if the
 * diamond count covers ten times the price. setData sets the price and refreshes the labels. A
 * submit tap passes tag and price to the ZuoQiPayBack callback and dismisses.
 * PlatformUtil.userWolfRechargeMode() switches the balance labels between diamonds at ten per
 * price unit and the other currency at one per unit.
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
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.YuEBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseZuoQiPayPop extends BasePopupWindow implements View.OnClickListener {
    private ZuoQiPayBack zuoQiPayBack;
    /*微信*/
    private ImageView cvImgPayWeiXin;
    /*微信*/
    private LinearLayout cvLlyPayWeiXin;
    /*支付宝*/
    private ImageView cvImgPayZhiFuBao;
    /*支付宝*/
    private LinearLayout cvLlyPayZhiFuBao;
    /*余额支付*/
    private TextView cv_tv_pay_yue;
    /*余额*/
    private ImageView cvImgPayYuE;
    /*余额*/
    private LinearLayout cvLlyPayYuE;
    /*支付价格*/
    private TextView cvPrice;
    /*提交*/
    private TextView cvSure;
    /*支付方式 1：微信  2：支付宝 3：余额*/
    private int tag = 1;
    /*支付价格*/
    private float price = 0;
    boolean ifCanClick = true;
    /**
     * Kept only so the constructor can store the context; nothing else in this file reads it.
     */
    private Context mContext;
    private TextView tv_pay_money_number;

    public BaseZuoQiPayPop(Context context, ZuoQiPayBack zuoQiPayBack) {
        super(context);
        mContext = context;
        this.zuoQiPayBack = zuoQiPayBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.uc_color_80000000);
        initView();
        initListener();
        // initData starts a network request that may finish before or after the caller's setData,
        // so the response reads whatever price holds at that moment.
        initData();
    }

    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_zuoqi_pay);
    }

    private void initView() {
        cvLlyPayWeiXin = findViewById(R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = findViewById(R.id.cv_lly_pay_zhifubao);
        cvLlyPayYuE = findViewById(R.id.cv_lly_pay_yue);
        cvImgPayWeiXin = findViewById(R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = findViewById(R.id.cv_img_pay_zhifubao);
        cvImgPayYuE = findViewById(R.id.cv_img_pay_yue);
        tv_pay_money_number = findViewById(R.id.tv_pay_money_number);
        cv_tv_pay_yue = findViewById(R.id.cv_tv_pay_yue);
        cvPrice = findViewById(R.id.cv_tv_pay_price);
        cvSure = findViewById(R.id.tv_pop_payment_submit);

        // Looked up locally because only the mode-dependent icon swap uses it.
        ImageView iv_icon_coin = findViewById(R.id.iv_icon_coin);
        if (PlatformUtil.userWolfRechargeMode()) {
            iv_icon_coin.setImageResource(R.drawable.uc_ic_mine_wallet_small);
        }
    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvLlyPayYuE.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    private void initData() {
        // The request runs on the IO scheduler and is observed on the main thread, which is what
        // allows onNext to touch the views.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getYuE("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<YuEBean>() {
                    @Override
                    public void onNext(YuEBean bannerData) {
                        super.onNext(bannerData);
                        // A null response or null data leaves every label and the default tag
                        // untouched.
                        if (null != bannerData && null != bannerData.getData()) {
                            if (PlatformUtil.userWolfRechargeMode()) {
                                cv_tv_pay_yue.setText("钻石支付  (" + bannerData.getData().getDiamond() + ")");
                            } else {
                                cv_tv_pay_yue.setText("点点币支付  (" + bannerData.getData().getCurrency() + ")");
                            }
                            // The test always uses the diamond count, even outside the mode,
                            // against price times ten. For example, price 6.5 needs at least 65.
                            // If setData has not run yet, price is 0, so any non-negative count
                            // selects balance.
                            if (bannerData.getData().getDiamond() >= price * 10) {
                                tag = 3;
                                cvImgPayWeiXin.setImageResource(R.drawable.uc_orders_selected_normal);
                                cvImgPayZhiFuBao.setImageResource(R.drawable.uc_orders_selected_normal);
                                cvImgPayYuE.setImageResource(R.drawable.uc_orders_selected_checked);
                                if (PlatformUtil.userWolfRechargeMode()) {
                                    // Float arithmetic here, so 6.5 shows "65.0钻石", unlike the int
                                    // cast setData uses.
                                    cvPrice.setText(price * 10 + "钻石");
                                } else {
                                    cvPrice.setText(price + "点点币");
                                }
                            }
                        }
                    }

                    // Only delegates to CommonObserver; the popup keeps tag 1 and the layout's
                    // labels.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each branch moves the checked drawable to one icon. The first two options show the price
        // with a ¥ sign, and the balance option shows it in the mode's unit.
        int id = v.getId();
        if (id == R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayWeiXin.setImageResource(R.drawable.uc_orders_selected_checked);
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_orders_selected_normal);
            cvImgPayYuE.setImageResource(R.drawable.uc_orders_selected_normal);
            cvPrice.setText("¥" + price);
        } else if (id == R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.uc_orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_orders_selected_checked);
            cvImgPayYuE.setImageResource(R.drawable.uc_orders_selected_normal);
            cvPrice.setText("¥" + price);
        } else if (id == R.id.cv_lly_pay_yue) {
            tag = 3;
            cvImgPayWeiXin.setImageResource(R.drawable.uc_orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(R.drawable.uc_orders_selected_normal);
            cvImgPayYuE.setImageResource(R.drawable.uc_orders_selected_checked);
            if (PlatformUtil.userWolfRechargeMode()) {
                cvPrice.setText(price * 10 + "钻石");
            } else {
                cvPrice.setText(price + "点点币");
            }

        } else if (id == R.id.tv_pop_payment_submit) {
            // Passes the current tag and price and a literal true, then dismisses.
            zuoQiPayBack.zuoQiPayBack(tag, price, true);
            dismiss();
        }
    }

    /**
     * Call after construction, since the labels are bound in the constructor. Outside the mode,
     * 6.5 gives "65.0钻" from float arithmetic.
     */
    public void setData(float price) {
        this.price = price;
        String dingDanDiamond = price * 10 + "钻";
        if (PlatformUtil.userWolfRechargeMode()) {
            // The cast applies after the multiply, so 6.5 gives "65钻" rather than the default
            // line's "65.0钻".
            dingDanDiamond = (int) (price * 10) + "钻";
        }

        tv_pay_money_number.setText(dingDanDiamond);

        // tag may already be 3, either from a user tap or from a balance response that arrived
        // first, so the price label follows the current selection.
        if (tag == 3) {
            if (PlatformUtil.userWolfRechargeMode()) {
                cvPrice.setText((int) (price * 10) + "钻石");
            } else {
                cvPrice.setText(price + "点点币");
            }
        } else {
            // Printing the float keeps a decimal point, so 6 shows "¥6.0".
            cvPrice.setText("¥" + price);
        }
    }

    /**
     * payType is the tag value 1 to 3.
     */
    public interface ZuoQiPayBack {
        void zuoQiPayBack(int payType, float price, boolean ifCanClick);
    }
}
