/*
 * Shows a bottom sheet where the user picks WeChat, Alipay or in-app balance to pay for an item
 * given by payId and typeid, showing the given price. Construction builds the views, wires the
 * clicks and, unless the balance row is hidden, fetches the balance and preselects balance payment
 * when it covers the price. The chosen method lives in tag, which the click handler and every
 * payment callback share. On submit the popup dismisses itself. It then either hands tag, payId
 * and typeid to a BuyPayBack or, when none was given, runs the matching server request and then
 * the WeChat or Alipay flow, reporting success to the optional RechargePayResultBack.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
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
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.yuewan.entity.YuEBean;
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

/**
 * desc :支付方式选择pop
 */
public class BaseBuyPayPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept as a Context because the WeChat and Alipay calls need an Activity; they run only when
     * this is an Activity that is not finishing.
     */
    private Context mContext;
    private LinearLayout cvLlyPayWeiXin;
    private LinearLayout cvLlyPayZhiFuBao;
    private LinearLayout cvLlyPayYuE;
    private ImageView cvImgPayWeiXin;
    private ImageView cvImgPayZhiFuBao;
    private ImageView cvImgPayYuE;
    private TextView cv_tv_pay_yue;
    private TextView cvPrice;
    private TextView cvSure;

    //1: 微信支付  2：支付宝支付 3:余额支付
    private int tag = 1;
    private double mYuE = 0;
    /**
     * When false, no balance request is made and the balance row and its divider are hidden; only
     * the third constructor can set it.
     */
    private boolean showYuE = true;
    private View viewLine2;
    /**
     * Shown with a ¥ prefix and compared against the fetched balance; none of the payment requests
     * here sends it.
     */
    private float price;
    private int payId;
    private int typeid;
    /**
     * When non-null, submit delegates the whole payment to it, and none of this class's payment
     * requests run.
     */
    private BuyPayBack buyPayBack;
    /**
     * Set only by the second constructor; after a successful WeChat, Alipay or balance payment it
     * receives tag.
     */
    private RechargePayResultBack resultBack;
    /**
     * Guards submit: it is set false on the first press and never reset in this class, so one
     * popup instance submits at most once, even if tapped twice quickly.
     */
    boolean ifCanClick = true;

    /**
     * Order matters: the fields are stored before initData reads price, and initView must run
     * before initListener and initData touch the views.
     */
    public BaseBuyPayPop(Context context, int payId, int typeid, float price, BuyPayBack buyPayBack) {
        super(context);
        mContext = context;
        this.payId = payId;
        this.typeid = typeid;
        this.price = price;
        this.buyPayBack = buyPayBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
        initData();
    }

    public BaseBuyPayPop(Context context, int payId, int typeid, float price, BuyPayBack buyPayBack, RechargePayResultBack resultBack) {
        super(context);
        mContext = context;
        this.payId = payId;
        this.typeid = typeid;
        this.price = price;
        this.buyPayBack = buyPayBack;
        this.resultBack = resultBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
        initData();
    }

    /**
     * Same flow, but the caller can hide balance payment; showYuE must be assigned before initData
     * reads it.
     */
    public BaseBuyPayPop(Context context, int payId, int typeid, float price, boolean showYuE, BuyPayBack buyPayBack) {
        super(context);
        mContext = context;
        this.payId = payId;
        this.typeid = typeid;
        this.price = price;
        this.showYuE = showYuE;
        this.buyPayBack = buyPayBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
        initData();
    }

    /**
     * Both show and dismiss slide over 200 ms from or to the bottom edge, matching the bottom
     * gravity set in the constructors.
     */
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
        return createPopupById(R.layout.pop_zuoqi_pay);
    }

    private void initView() {
        cvLlyPayWeiXin = findViewById(R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = findViewById(R.id.cv_lly_pay_zhifubao);
        cvLlyPayYuE = findViewById(R.id.cv_lly_pay_yue);
        cvImgPayWeiXin = findViewById(R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = findViewById(R.id.cv_img_pay_zhifubao);
        cvImgPayYuE = findViewById(R.id.cv_img_pay_yue);
        cv_tv_pay_yue = findViewById(R.id.cv_tv_pay_yue);
        cvPrice = findViewById(R.id.cv_tv_pay_price);
        cvSure = findViewById(R.id.tv_pop_payment_submit);
        viewLine2 = findViewById(R.id.view_line_two);

        ImageView iv_ic_coin = findViewById(R.id.iv_ic_coin);
        // Otherwise the coin icon keeps the image set in the layout.
        if (PlatformUtil.userWolfRechargeMode()) {
            //狼人充值模式下使用钱包图标
            iv_ic_coin.setImageResource(R.drawable.room_ic_mine_wallet_small);
        }
    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvLlyPayYuE.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    private void initData() {
        // This is float concatenation, so a price of 6.0f displays as ¥6.0.
        cvPrice.setText("¥" + price);
        //获取余额
        if (showYuE) {
            // The request runs on an io thread and delivers on the main thread, because the
            // callback updates views.
            CommonServiceFactory.getInstance().createService(ChatRoomService.class)
                    .getYuE("json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<YuEBean>() {
                        @Override
                        public void onNext(YuEBean yuEBean) {
                            super.onNext(yuEBean);
                            // A null response or null data leaves the label and the current
                            // selection unchanged.
                            if (yuEBean != null && yuEBean.getData() != null) {
                                mYuE = yuEBean.getData().getCurrency();
                                //余额支付
                                if (PlatformUtil.userWolfRechargeMode()) {
                                    //狼人充值模式下显示钻石
                                    cv_tv_pay_yue.setText("钻石支付  (" + yuEBean.getData().getDiamond() + ")");
                                } else {
                                    cv_tv_pay_yue.setText("点点币支付  (" + yuEBean.getData().getCurrency() + ")");
                                }
                                //大于需要付款金额、钱包余额支付
                                if (PlatformUtil.userWolfRechargeMode()) {
                                    // In wolf mode diamonds are compared with ten times the price,
                                    // so a price of 6.0 needs at least 60 diamonds. When there are
                                    // enough, balance payment is preselected and its radio image
                                    // checked.
                                    if (yuEBean.getData().getDiamond() >= price * 10) {
                                        tag = 3;
                                        cvImgPayWeiXin.setImageResource(R.drawable.orders_selected_normal);
                                        cvImgPayZhiFuBao.setImageResource(R.drawable.orders_selected_normal);
                                        cvImgPayYuE.setImageResource(R.drawable.orders_selected_checked);
                                    }
                                } else {
                                    // Otherwise currency is compared with the price directly; an
                                    // insufficient balance keeps the current selection.
                                    if (yuEBean.getData().getCurrency() >= price) {
                                        tag = 3;
                                        cvImgPayWeiXin.setImageResource(R.drawable.orders_selected_normal);
                                        cvImgPayZhiFuBao.setImageResource(R.drawable.orders_selected_normal);
                                        cvImgPayYuE.setImageResource(R.drawable.orders_selected_checked);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are left to CommonObserver; the label keeps its layout text
                            // and the selection stays as it is.
                            super.onError(e);
                        }
                    });
        } else {
            // With the row hidden, clicks can only set tag to 1 or 2.
            viewLine2.setVisibility(View.GONE);
            cvLlyPayYuE.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each method row sets tag and checks its own radio image while clearing the other two, so
        // exactly one appears selected.
        int i = v.getId();
        if (i == R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayWeiXin.setImageResource(R.drawable.orders_selected_checked);
            cvImgPayZhiFuBao.setImageResource(R.drawable.orders_selected_normal);
            cvImgPayYuE.setImageResource(R.drawable.orders_selected_normal);

        } else if (i == R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(R.drawable.orders_selected_checked);
            cvImgPayYuE.setImageResource(R.drawable.orders_selected_normal);

        } else if (i == R.id.cv_lly_pay_yue) {
            tag = 3;
            cvImgPayWeiXin.setImageResource(R.drawable.orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(R.drawable.orders_selected_normal);
            cvImgPayYuE.setImageResource(R.drawable.orders_selected_checked);

        } else if (i == R.id.tv_pop_payment_submit) {
            if (!ifCanClick) {
                return;
            }
            ifCanClick = false;
            // The popup is dismissed before paying; later callbacks still use this instance's tag,
            // context and resultBack.
            dismiss();
            if (buyPayBack == null) {
                // With no delegate, tag picks the request, and payId is the value sent to it.
                if (tag == 1) {
                    //WeChat
                    weChatPay(payId, typeid);
                } else if (tag == 2) {
                    //Alipay
                    serviceAlipay(payId, typeid);
                } else if (tag == 3) {
                    //Yue
                    buyByYuE(payId);
                }
            } else {
                //1: 微信支付  2：支付宝支付 3:余额支付
                buyPayBack.buyPayBack(tag, payId, typeid, true);
            }
        }
    }


    /**
     * Requests a WeChat order. The int payId arrives as this float, so the string sent is its
     * float form; for example 12 becomes "12.0".
     */
    private void weChatPay(float yuyin_price, int type) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .wxpay1("json", yuyin_price + "", type, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge result) {
                        super.onNext(result);
                        // Clears the shared loading dialog on both the success and error paths.
                        CommonDialog.cancelDialog();
                        // If the interceptor handles the response, nothing more happens here.
                        if (!NetResponseInterceptorUtil.intercept(result)) {
                            // Error 0 carries the WeChat order fields that paywx passes on.
                            if (result.getError() == 0) {
                                paywx(result.getData());
                            } else {
                                // Any error except 8 just shows the server message, or a default
                                // text when that message is empty.
                                if (result.getError() != 8) {
                                    BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(result.getError_msg()) ? result.getError_msg() : "支付失败");
                                    return;
                                }
                                //余额不足去充值
                                AlipayRecharge.DataBean data = result.getData();
                                // For error 8 the recharge prompt needs the money from data; with
                                // no data it falls back to a toast.
                                if (data == null) {
                                    BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(result.getError_msg()) ? result.getError_msg() : "支付失败");
                                    return;
                                }
                                // The prompt appears only when the routed chat room service is
                                // available.
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), result.getError_msg(), result.getData().getMoney());
                                }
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
     * 微信支付
     */
    private void paywx(AlipayRecharge.DataBean data) {
        // Without a live Activity the payment is skipped with no message, because PayManager takes
        // an Activity.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            PayManager.payWeChat((Activity) mContext, new WeChatPayData(
                    data.getNoncestr(),
                    data.getAppid(),
                    data.getSign(),
                    data.getPartnerid(),
                    data.getPrepayid(),
                    data.getTimestamp(),
                    data.getPackageX()), new IPayCallback() {
                @Override
                public void onSuccess() {
                    BaseToastUtils.getInstance().showToast("支付成功");
                    if (resultBack != null) {
                        resultBack.onRechargeSuccess(tag);
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // Four specific codes each get their own toast; any other code shows nothing.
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

    /**
     * 服务器请求支付宝
     */
    private void serviceAlipay(float price, int type) {
        // Mirrors weChatPay, but result.data is a plain string: the order info on success and a
        // JSON object on error 8.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .aliapppay1("json", price + "", type, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean result) {
                        super.onNext(result);
                        CommonDialog.cancelDialog();
                        if (!NetResponseInterceptorUtil.intercept(result)) {
                            if (result.getError() == 0) {
                                payV2(result.data);
                            } else {
                                if (result.getError() != 8) {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? "支付失败" : result.getError_msg());
                                    return;
                                }
                                //余额不足去充值
                                String result_money = "";
                                // money stays empty when data is empty or cannot be parsed;
                                // optString also returns an empty string when the key is missing.
                                if (!TextUtils.isEmpty(result.data)) {
                                    //payData json格式数据 "{\"money\":\"\"}"
                                    try {
                                        JSONObject jsonObject = new JSONObject(result.data);
                                        result_money = jsonObject.optString("money");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), result.getError_msg(), result_money);
                                }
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
     * 支付宝支付
     */
    public void payV2(String orderInfo) {
        // Uses the same Activity guard as paywx; every failure code shows the same toast.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            PayManager.payAli((Activity) mContext, orderInfo, new IPayCallback() {
                @Override
                public void onSuccess() {
                    BaseToastUtils.getInstance().showToast("支付成功");
                    if (resultBack != null) {
                        resultBack.onRechargeSuccess(tag);
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    BaseToastUtils.getInstance().showToast("支付失败");
                }
            });
        }
    }

    /**
     * 余额支付
     */
    private void buyByYuE(int id) {
        // Only payId is sent; typeid plays no part in balance payment.
        CommonServiceFactory.getInstance().createService(ChatRoomService.class)
                .buyNewcomerGiftPack("json", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean result) {
                        super.onNext(result);
                        // Error 0 counts as a completed purchase and reports tag, which is 3 on
                        // this path.
                        if (result.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("购买成功");
                            if (resultBack != null) {
                                resultBack.onRechargeSuccess(tag);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? "支付失败" : result.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show a fixed toast instead of a server
                        // message.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("点点币支付失败");
                    }
                });
    }

    /**
     * An implementer takes over payment entirely; payType uses the same values 1 to 3 as tag.
     */
    public interface BuyPayBack {
        //1: 微信支付  2：支付宝支付 3:余额支付
        void buyPayBack(int payType, int mPayId, int mType, boolean ifUpdateData);
    }

}
