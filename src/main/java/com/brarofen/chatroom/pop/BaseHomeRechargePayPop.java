/*
 * Bottom-sheet popup where the user picks one of two payment channels and sees the amount set
 * through setData. On submit it either hands the choice to a RechargePayBack or starts the payment
 * itself. When there is no callback, typeId is positive and mContext is a live Activity, submit
 * asks ChatRoomService for an order (wxpay1 or aliapppay1). A zero error code sends that order to
 * PayManager; other codes open a limit popup, a tips popup through ARouterUtil, or a toast. The
 * field tag holds the chosen channel, and rechargeType, set through setRechargeType, picks unit
 * labels and limit flags, so it should be set before setData and before submit.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop;
import com.brarofen.chatroom.R;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseHomeRechargePayPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Selected channel: 1 (the default) after tapping the first row, 2 after the second; passed to
     * RechargePayBack and to RechargePayResultBack on success.
     */
    private int tag = 1;
    /**
     * Amount shown and charged; stays 0 until setData is called.
     */
    private float price = 0;
    private Context mContext;
    private LinearLayout cvLlyPayWeiXin;
    private LinearLayout cvLlyPayZhiFuBao;
    private TextView cvSure, cvPrice, tvTital;
    private ImageView cvImgPayWeiXin, cvImgPayZhiFuBao;
    private RechargePayBack payBack;
    private RechargePayResultBack resultBack;
    /**
     * rechargeType is 0 unless setRechargeType runs; 1 selects the 紫晶 label and the
     * limited_diamond flag, any other value the 钻石 label and limited_number.
     */
    private int specialPayParam, rechargeType;
    private float selfWolfTabDiamond;
    /**
     * Guards submit: set false on the first tap and never set back to true in this class, so each
     * instance handles at most one submit.
     */
    boolean ifCanClick = true;
    /**
     * Order type sent with both payment requests; only values above 0 let the popup pay by itself.
     */
    public int typeId;

    /**
     * Dialog-hosted variant; apart from the super call it does the same as the Context
     * constructor.
     */
    public BaseHomeRechargePayPop(Context mContext, Dialog dialog, RechargePayBack payBack, RechargePayResultBack resultBack, int specialPayParam, int typeId) {
        super(dialog);
        this.mContext = mContext;
        this.payBack = payBack;
        this.resultBack = resultBack;
        this.specialPayParam = specialPayParam;
        this.typeId = typeId;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        // Views must be bound before listeners are attached, so initView has to run first.
        initView();
        initListener();
        initData();
    }

    public BaseHomeRechargePayPop(Context context, RechargePayBack payBack, RechargePayResultBack resultBack, int specialPayParam, int typeId) {
        super(context);
        this.mContext = context;
        this.payBack = payBack;
        this.resultBack = resultBack;
        this.specialPayParam = specialPayParam;
        this.typeId = typeId;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
        initData();
    }

    /**
     * Callback-only form with no result callback and typeId -1, so submit never starts a payment
     * from this popup.
     */
    public BaseHomeRechargePayPop(Context context, RechargePayBack payBack, int specialPayParam) {
        this(context, payBack, null, specialPayParam, -1);
    }

    /**
     * Slides in from the bottom over 200 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    /**
     * Slides out toward the bottom over 200 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_home_recharge_pay);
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
        int i = v.getId();
        if (i == R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(R.drawable.room_mine_ic_un_select);
            cvImgPayWeiXin.setImageResource(R.drawable.room_pay_choose_private);
        } else if (i == R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.room_mine_ic_un_select);
            cvImgPayZhiFuBao.setImageResource(R.drawable.room_pay_choose_private);
        } else if (i == R.id.tv_pop_payment_submit) {
            if (ifCanClick) {
                ifCanClick = false;
                // A non-null payBack takes priority. Without it, the popup pays only when typeId
                // is positive and mContext is a non-finishing Activity; otherwise the tap only
                // dismisses.
                if (payBack != null || typeId <= 0 || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
                    if (payBack != null) {
                        payBack.rechargePayBack(tag, price, specialPayParam);
                    }
                } else {
                    if (tag == 1) {
                        weChatPay(price, typeId);
                    } else if (tag == 2) {
                        serviceAlipay(price, typeId);
                    }
                }
                // Dismiss runs right after the request is sent, so the network and pay callbacks
                // complete after the popup is gone, using getContext and the fields read here.
                dismiss();
            }
        }
    }


    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    /**
     * Example: price 6 with rechargeType 1 in the wolf mode shows "60紫晶" and "¥6.0"; outside that
     * mode the first text is "6.0点点币".
     */
    public void setData(float price, float yue) {
        this.price = price;
        // 微狼：1点点币 代表 10钻石 或者 10紫晶
        if (PlatformUtil.userWolfRechargeMode() || specialPayParam == 999) {
            // The int cast truncates, so a price of 6.55 shows 65.
            cvPrice.setText((int) (10 * price) + (1 == rechargeType ? "紫晶" : "钻石"));
        } else {
            cvPrice.setText(price + "点点币");
        }
        tvTital.setText("¥" + price);
    }

    public interface RechargePayBack {
        void rechargePayBack(int tag, float price, int specialPayParam);
    }

    private void weChatPay(final float money, int payTypeId) {
        // The amount is sent as its float text, for example "6.0"; the request runs on the io
        // scheduler and the response is handled on the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).wxpay1("json", "" + money, payTypeId, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<AlipayRecharge>() {
            @Override
            public void onNext(AlipayRecharge datas) {
                super.onNext(datas);
                CommonDialog.cancelDialog();
                // When the shared interceptor claims the response, none of the branches below run.
                if (!NetResponseInterceptorUtil.intercept(datas)) {
                    if (datas.getError() == 0) {
                        paywx(datas.getData());
                    } else if (datas.getError() == 7) {
                        if (datas.getData() != null) {
                            // With rechargeType 1 the diamond limit flag is read, otherwise the
                            // number flag; a null data skips the popup entirely.
                            boolean limit = 1 == rechargeType ? datas.getData().isLimited_diamond() : datas.getData().isLimited_number();
                            showRechargeLimitPop(datas.getError_msg(), datas.getTips(), limit);
                        }
                    } else if (datas.getError() == 8) {
                        if (datas.getData() == null) {
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(datas.getError_msg()) ? datas.getError_msg() : "支付失败");
                        } else {
                            // The router service may be absent, and then error 8 with data shows
                            // nothing.
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), datas.getError_msg(), datas.getData().getMoney());
                            }
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(datas.getError_msg()) ? datas.getError_msg() : "支付失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CommonDialog.cancelDialog();
            }
        });
    }

    /**
     * Builds WeChatPayData from the order fields and calls PayManager only while mContext is a
     * live Activity; otherwise the order is not used.
     */
    private void paywx(AlipayRecharge.DataBean datas) {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            PayManager.payWeChat((Activity) mContext, new WeChatPayData(datas.getNoncestr(), datas.getAppid(), datas.getSign(), datas.getPartnerid(), datas.getPrepayid(), datas.getTimestamp(), datas.getPackageX()), new IPayCallback() {
                @Override
                public void onSuccess() {
                    BaseToastUtils.getInstance().showToast("支付成功");
                    if (resultBack != null) {
                        resultBack.onRechargeSuccess(tag);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Four codes get their own toast; any other failure code shows nothing.
                    if (errorCode == 9001) {
                        BaseToastUtils.getInstance().showToast("您没有安装微信...");
                    } else if (errorCode == 9002) {
                        BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                    } else if (errorCode == -2) {
                        BaseToastUtils.getInstance().showToast("支付已取消");
                    } else if (errorCode == -1) {
                        BaseToastUtils.getInstance().showToast("支付失败");
                    }
                }
            });
        }
    }

    //alipay支付宝支付
    private void serviceAlipay(final float money, int payTypeId) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).aliapppay1("json", "" + money, payTypeId, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<AlipayBean>() {
            @Override
            public void onNext(AlipayBean resultBean) {
                super.onNext(resultBean);
                CommonDialog.cancelDialog();
                if (!NetResponseInterceptorUtil.intercept(resultBean)) {
                    if (resultBean.getError() == 0) {
                        payV2(resultBean.data);
                    } else if (resultBean.error == 7) {
                        // Here data is a JSON string, so the limit flag is parsed from it. Empty
                        // data or a parse error leaves the flag false, and unlike the WeChat path
                        // the popup is still shown.
                        boolean limit = false;
                        if (!TextUtils.isEmpty(resultBean.data)) {
                            try {
                                JSONObject object = new JSONObject(resultBean.data);
                                limit = 1 == rechargeType ? object.optBoolean("limited_diamond") : object.optBoolean("limited_number");
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        showRechargeLimitPop(resultBean.getError_msg(), resultBean.getTips(), limit);
                    } else if (resultBean.getError() == 8) {
                        // Hides the money parameter; stays empty when data is empty or not valid
                        // JSON, and is then passed as is to the tips popup.
                        String money = "";
                        if (!TextUtils.isEmpty(resultBean.data)) {
                            try {
                                JSONObject object = new JSONObject(resultBean.data);
                                money = object.optString("money");
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), resultBean.getError_msg(), money);
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(resultBean.getError_msg()) ? "支付失败" : resultBean.getError_msg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CommonDialog.cancelDialog();
            }
        });
    }


    /*
     * 支付宝
     */
    public void payV2(final String orderInfo) {
        // Same guard as paywx: the order string is used only while mContext is a non-finishing
        // Activity.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            PayManager.payAli((Activity) mContext, orderInfo, new IPayCallback() {
                @Override
                public void onSuccess() {
                    BaseToastUtils.getInstance().showToast("支付成功");
                    if (resultBack != null) resultBack.onRechargeSuccess(tag);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Every failure code shows the same toast.
                    BaseToastUtils.getInstance().showToast("支付失败");
                }
            });
        }
    }

    /**
     * isOnly comes from the limit flag and is passed inverted as the last updataUi argument. The
     * second label and the clickRecharge argument both depend on rechargeType: 1 gives "充值钻石" and
     * 0, any other value "充值紫晶" and 1.
     */
    private void showRechargeLimitPop(String title, String content, boolean isOnly) {
        BaseCommonSureText2Pop sureText2Pop = new BaseCommonSureText2Pop(getContext(), new BaseCommonSureText2Pop.BaseSureBack() {
            @Override
            public void clickSure() {
                // Dismisses this popup before handing control to resultBack, which is skipped when
                // null.
                dismiss();
                if (resultBack != null)
                    resultBack.clickRecharge(0, 1 == rechargeType ? 0 : 1);
            }

            @Override
            public void clickNo() {

            }
        });
        sureText2Pop.updataUi(title, content, "知道了", 1 == rechargeType ? "充值钻石" : "充值紫晶", !isOnly);
        sureText2Pop.showPopupWindow();
    }

    private void initData() {

    }
}
