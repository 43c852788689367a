/*
 * Shows a bottom popup where the user picks WeChat or Alipay for a recharge, asks the server for a
 * payment order, and passes the order to the matching pay wrapper. The constructor inflates the
 * layout and wires clicks. setData stores the CocosRechargeModel and fills the price texts, so it
 * must run before the confirm button is tapped. On confirm, onClick sends the price, a type id and
 * the model as JSON to cocosWeChatPay or cocosServiceAlipay, chosen by tag. Their replies arrive
 * on the main thread, where paywx or payV2 start the payment and report success to
 * RechargePayResultBack with tag.
 */
package com.brarofen.cocos.pop;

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
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.cocos.bean.CocosRechargeModel;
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
 * Description： 支付选择弹窗
 */
public class BaseCocosRechargePayPop extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout cvLlyPayWeiXin;
    private LinearLayout cvLlyPayZhiFuBao;
    private ImageView cvImgPayZhiFuBao;
    private ImageView cvImgPayWeiXin;
    private TextView cvPrice;
    /** 标题 */
    private TextView tvTital;
    /** 支付价格 */
    private TextView tvPayTime;
    private TextView cvSure;
    private Context mContext;

    /**
     * Selected payment method: 1 for WeChat, 2 for Alipay. It starts at 1, so confirming without
     * tapping a row pays through WeChat, and the same value is passed to onRechargeSuccess.
     */
    private int tag = 1;
    /**
     * Guards the confirm button: the first tap clears it, so later taps on this instance send no
     * further order.
     */
    boolean ifCanClick = true;
    /**
     * Receives onRechargeSuccess and may be null, in which case a successful payment only shows a
     * toast.
     */
    private RechargePayResultBack payBack;
    /**
     * Set by setData and read in onClick without a null check, so setData has to come first.
     */
    private CocosRechargeModel rechargeModel;

    /**
     * initView must run before initListener, because the listeners are set on the views that
     * initView looks up.
     */
    public BaseCocosRechargePayPop(Context context,RechargePayResultBack payBack) {
        super(context);
        mContext = context;
        this.payBack = payBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the panel up from the bottom edge over 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides the panel back down over 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_home_recharge_pay);
    }

    private void initView(){
        cvLlyPayWeiXin = (LinearLayout) findViewById(R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = (LinearLayout) findViewById(R.id.cv_lly_pay_zhifubao);
        cvImgPayWeiXin = (ImageView) findViewById(R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = (ImageView) findViewById(R.id.cv_img_pay_zhifubao);
        cvPrice = (TextView) findViewById(R.id.cv_tv_pay_price);
        cvSure = (TextView) findViewById(R.id.tv_pop_payment_submit);
        tvTital = (TextView) findViewById(R.id.cv_tv_pay_tital);
        tvPayTime = (TextView) findViewById(R.id.cv_tv_pay_time);
    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Tapping a payment row only changes tag and swaps the two check icons. Nothing is sent
        // until the confirm button is tapped.
        if(v.getId() == R.id.cv_lly_pay_weixin){
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(R.drawable.room_mine_ic_un_select);
            cvImgPayWeiXin.setImageResource(R.drawable.room_pay_choose_private);
        }else if(v.getId() == R.id.cv_lly_pay_zhifubao){
            tag = 2;
            cvImgPayWeiXin.setImageResource(R.drawable.room_mine_ic_un_select);
            cvImgPayZhiFuBao.setImageResource(R.drawable.room_pay_choose_private);
        } else if (v.getId() == R.id.tv_pop_payment_submit) {
            if(ifCanClick) {
                ifCanClick = false;
                // A missing or zero type id from the model falls back to 2118 before it goes to
                // the server.
                Integer typeId = rechargeModel.getTypeId();
                if(typeId == null || typeId == 0) {
                    typeId = 2118;
                }


                // The whole model travels as JSON in extendStr. The float price becomes text
                // inside the pay methods, so 6.0f is sent as "6.0".
                if(tag == 1){
                    cocosWeChatPay(rechargeModel.getData().getPrice(), typeId, GsonUtil.toJson(rechargeModel));
                }else if(tag == 2){
                    cocosServiceAlipay(rechargeModel.getData().getPrice(),typeId, GsonUtil.toJson(rechargeModel));
                }

                // The popup closes as soon as the request starts, not when it ends. The reply
                // handlers still run afterwards and use mContext and payBack.
                dismiss();
            }
        }
    }


    /**
     * Cocos微信支付
     */
    private void cocosWeChatPay(float price, int typeId, String extendStr){
        // The server gets the price text, typeId, extendStr and the fixed "json" and 1 arguments.
        // The AlipayRecharge reply carries the WeChat order fields in its data on success.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .cocosWxpay("json", price + "", typeId, extendStr, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge result) {
                        super.onNext(result);
                        // Closes the shared CommonDialog on every reply, before the reply is
                        // checked.
                        CommonDialog.cancelDialog();
                        //拦截处理
                        if (NetResponseInterceptorUtil.intercept(result)) {
                            return;
                        }
                        if (result.getError() == 0) {
                            //拉起微信支付
                            paywx(result.getData());

                        } else {
                            switch (result.getError()) {
                                // Error 8 with data opens the recharge tips popup with the money
                                // from the reply, but only if the chat room service can be found.
                                // Error 8 without data shows a toast, as other errors do.
                                case 8:
                                    if (result.getData() == null) {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? "支付失败" : result.getError_msg());
                                        return;
                                    }
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        ARouterUtil.navigationChatRoomService().showRechargeTipsPop(BaseCocosRechargePayPop.this.getContext(), result.getError_msg(), result.getData().getMoney());
                                    }
                                    break;
                                default:
                                    // Shows the server's message if one is present, otherwise the
                                    // fixed failure text.
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? "支付失败" : result.getError_msg());
                                    break;

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also closes the loading dialog, and nothing beyond
                        // super.onError is shown here.
                        CommonDialog.cancelDialog();
                    }
                });
    }


    /**
     * 微信支付
     */
    private void paywx(AlipayRecharge.DataBean data) {
        // mContext is cast to Activity, so the popup must be built with an Activity context. The
        // seven order fields are passed in the order the WeChatPayData constructor takes them.
        PayManager.payWeChat((Activity) mContext, new WeChatPayData(data.getNoncestr(), data.getAppid(),
                data.getSign(), data.getPartnerid(), data.getPrepayid(), data.getTimestamp(), data.getPackageX()), new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
                if(payBack != null){
                    // tag is always 1 on this path, because only tag 1 leads to paywx.
                    payBack.onRechargeSuccess(tag);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Codes 9001, 9002, -2 and -1 each get their own toast. Any other code shows
                // nothing.
                switch (errorCode) {
                    case 9001:
                        BaseToastUtils.getInstance().showToast("您没有安装微信...");
                        break;
                    case 9002:
                        BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                        break;
                    case -2:
                        BaseToastUtils.getInstance().showToast("支付已取消");
                        break;
                    case -1:
                        BaseToastUtils.getInstance().showToast("支付失败");
                        break;
                }
            }
        });
    }

    /**
     * Cocos支付宝支付
     */
    private void cocosServiceAlipay(float price, int typeId, String extendStr) {
        // Sends the same request shape as cocosWeChatPay. Here the reply's data is a plain string:
        // the order string on success, or JSON holding money on error 8.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .cocosAliapppay("json", price + "", typeId, extendStr, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean result) {
                        super.onNext(result);
                        CommonDialog.cancelDialog();
                        //拦截处理
                        if (NetResponseInterceptorUtil.intercept(result)) {
                            return;
                        }
                        if (result.getError() == 0) {
                            //拉起支付宝支付
                            payV2(result.data);
                        } else {
                            // For error 8, money is read from data as JSON. If data is empty or is
                            // not valid JSON, money stays "" and the tips popup still opens. For
                            // example, data {"money":"30"} gives "30".
                            if (result.getError() == 8) {
                                String money = "";
                                if (!TextUtils.isEmpty(result.data)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result.data);
                                        money = jsonObject.optString("money");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(BaseCocosRechargePayPop.this.getContext(), result.getError_msg(), money);
                                }
                                return;
                            }
                            // Any other error shows the server's message, or the fixed failure
                            // text when the message is empty.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? "支付失败" : result.getError_msg());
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
     * 支付宝 新
     *
     * @param orderInfo
     */
    private void payV2(final String orderInfo) {
        // Also casts mContext to Activity. The server's order string is passed on as it arrived.
        PayManager.payAli((Activity) mContext, orderInfo, new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
                if(payBack != null){
                    payBack.onRechargeSuccess(tag);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Every failure code and message gets the same toast, unlike the WeChat path.
                BaseToastUtils.getInstance().showToast("支付失败");
            }
        });
    }

    /**
     * The model is stored before any text is filled, so confirm can still use it if filling
     * throws. Any exception while filling is caught and dropped, which can leave the texts partly
     * set.
     */
    public void setData(CocosRechargeModel rechargeModel){
        this.rechargeModel = rechargeModel;
        try {
            Float price = rechargeModel.getData().getPrice();


            // With no description, tvPayTime shows the price and cvPrice the amount. With a
            // description, cvPrice shows the description, tvTital shows the amount and tvPayTime
            // is hidden.
            if (StringUtils.isNullOrEmpty(rechargeModel.getData().getBewrite())) {
                tvPayTime.setText("¥" + price);
                //典型商品
                if(rechargeModel.getBuyProduct()){
                    cvPrice.setText(price + "元");
                } else {
                    //狼人杀充值模式
                    if(PlatformUtil.userWolfRechargeMode()){
                        // Wolf mode shows ten times the price, cut to an int. A price of 6.5 gives
                        // "65钻石", and 0.99 gives 9.9, which is cut to "9钻石".
                        cvPrice.setText((int)(price * 10) + "钻石");
                    } else {
                        cvPrice.setText(price + "点点币");
                    }
                }
            } else {

                //典型商品
                if(rechargeModel.getBuyProduct()){
                    tvTital.setText(price + "元");
                } else {
                    //狼人杀充值模式
                    if(PlatformUtil.userWolfRechargeMode()){
                        // In this branch, wolf mode shows the price with a ¥ sign instead of a
                        // diamond count.
                        tvTital.setText("¥" + price);
                    } else {
                        tvTital.setText(price + "点点币");
                    }
                }
                cvPrice.setText(rechargeModel.getData().getBewrite());
                tvPayTime.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

    }


    /**
     * 充值弹框回调
     */
    public interface RechargePayBack {
        /**
         * Callback shape that carries a payment method tag together with the recharge model.
         */
        void rechargePayBack(int tag, CocosRechargeModel rechargeModel);
    }

}
