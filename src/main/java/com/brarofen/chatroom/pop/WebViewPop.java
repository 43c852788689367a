/*
 * Shows a popup that slides up from the bottom, loads the Builder's URL in a WebView and puts the
 * cookie stored in MMKV onto requests to the page's own host or to COOKIE_DOMAIN. The page calls
 * back into the app through the "AndroidJs" bridge. Each call is posted to the main looper and
 * dispatched by an integer type to room navigation, recharge screens, share sheets, private
 * messages, complaints or closing the popup. Recharging from the page opens a pay popup whose
 * callback picks WeChat (1) or Alipay (2). Each asks ChatRoomService for an order and hands it to
 * that SDK; Alipay runs on a worker thread and reports back through a Handler. The constructor is
 * private, so instances come only from Builder.
 */
package com.brarofen.chatroom.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.androidjs.Type2Bean;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.pay.PayResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * <pre>
 *
 * 描述：WebView弹窗
 * </pre>
 */
public class WebViewPop extends BasePopupWindow {

    private WebView webView;
    /**
     * Cast from the constructor's context, so building the popup from a non-Activity context
     * throws ClassCastException.
     */
    private final Activity mContext;
    private EmptyStatusView errorView;
    /**
     * Stays null until the first syncCookie call whose URL passes booleanNeedSync;
     * onWindowFocusChanged re-syncs only once this is set.
     */
    private CookieManager cookieManager;
    /**
     * Matched as a host suffix by isCookieHost and used as the fallback URL when focus returns.
     */
    private static final String COOKIE_DOMAIN = ".host.example";
    /**
     * Lowercased host of the Builder URL, or null when that URL is empty or has no host; when
     * null, only hosts under COOKIE_DOMAIN pass isCookieHost.
     */
    private String mPageHost;

    /**
     * Window setup runs before initView, and initView starts loading the URL, so the page loads
     * while the popup is still being built.
     */
    private WebViewPop(Context context, Builder builder) {
        super(context);
        mContext = (Activity) context;
        setPopupGravity(builder.mGravity);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        // Zero is the Builder default and keeps whatever height the layout gives; any other value
        // is passed to setHeight unchanged.
        if (builder.mHeight != 0) {
            setHeight(builder.mHeight);
        }
        initView(builder);
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        // The layout must hold views with ids webView and errorView, which initView looks up.
        return createPopupById(R.layout.pop_web_view);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 400 ms; dismissal slides back down over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(400)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    private void initView(Builder builder) {
        webView = (WebView) findViewById(R.id.webView);
        errorView = findViewById(R.id.errorView);
        // mPageHost is set before any load so the WebViewClient's host checks already know the
        // page host.
        mPageHost = hostOf(builder.mUrl);

        initWebViewSetting();

        webView.setBackgroundColor(ContextCompat.getColor(mContext, com.brarofen.android.R.color.base_transparent));
        // setBackgroundResource replaces the transparent colour set on the previous line, so the
        // WebView ends up with the black resource as its background.
        webView.setBackgroundResource(com.brarofen.android.R.color.base_black);

        //手动同步
        syncCookie(builder.mUrl);
        webView.loadUrl(builder.mUrl);
        if (errorView != null) {
            // Retry reloads the original Builder URL, not the page that was showing when the error
            // appeared; the lambda returns null to satisfy the listener's return type.
            errorView.setRetryLoadListener(() -> {
                webView.loadUrl(builder.mUrl);
                return null;
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        webView.setDrawingCacheEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // 关闭内置缩放控件
        settings.setBuiltInZoomControls(false);
        // 扩大比例的缩放
        settings.setUseWideViewPort(true);
        // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // 设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        // 设置自动加载图片
        settings.setLoadsImagesAutomatically(true);

        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 添加安卓交互
        webView.addJavascriptInterface(new AndroidJs(getContext(), this), "AndroidJs");

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Every navigation and sub-resource request passes through this client, which is where
        // cookies are re-synced per URL.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the page's own host and the cookie domain load here, with AndroidJs; other sites are not loaded.
                if (isCookieHost(url)) {
                    view.loadUrl(url);
                }
                // True is returned in both cases, so the WebView never navigates on its own;
                // matching URLs are reloaded explicitly and all others are dropped.
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both shouldInterceptRequest overloads sync the cookie and then return the base
                // result, which lets the WebView fetch the resource normally.
                String url = request.getUrl().toString();
                if (isCookieHost(url)) {
                    syncCookie(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                //同步Cookie
                if (isCookieHost(url)) {
                    syncCookie(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
                // With the crash-handling flag on, returning true keeps the app process alive
                // after the renderer dies and shows errorView so the user can retry. With it off,
                // the base method returns false, which lets Android end the app.
                if (AppUtil.isWebCrashHandle()) {
                    if (webView != null) {
                        webView.clearCache(false);
                        webView.clearHistory();
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return super.onRenderProcessGone(webView, detail);
            }
        });
    }

    private static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return TextUtils.isEmpty(host) ? null : host.toLowerCase(Locale.ROOT);
    }

    private boolean isCookieHost(String url) {
        String host = hostOf(url);
        if (host == null) {
            return false;
        }
        // The dot is prepended so the bare domain also matches. For example, "host.example"
        // becomes ".host.example" and matches, "a.host.example" matches, but "myhost.example" does
        // not, because ".myhost.example" does not end with ".host.example".
        return host.equals(mPageHost) || ("." + host).endsWith(COOKIE_DOMAIN);
    }

    // 静态资源(js、png、jpg、gif)不需要同步Cookie
    @SuppressLint("DefaultLocale")
    private boolean booleanNeedSync(String url) {
        try {
            String streamType = url.split("\\?")[0].substring(url.split("\\?")[0].lastIndexOf(".") + 1).toLowerCase();

            return !"js".equals(streamType)
                    && !"png".equals(streamType)
                    && !"jpg".equals(streamType)
                    && !"gif".equals(streamType);
        } catch (Exception e) {
        }
        // Only reached after an exception, such as a null URL; in that case the cookie is not
        // synced.
        return false;
    }

    /**
     * Writes the whole stored cookie string from MMKV onto the given URL; a failure is printed and
     * otherwise ignored, so loading goes on without the cookie.
     */
    private void syncCookie(String url) {
        if (booleanNeedSync(url)) {
            try {
                // 使用缓存Cookie同步
                CookieSyncManager.createInstance(mContext);
                cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(View popupDecorViewProxy, boolean hasWindowFocus) {
        super.onWindowFocusChanged(popupDecorViewProxy, hasWindowFocus);
        if (hasWindowFocus) {
            // When the popup regains focus and the cookie domain has lost its cookie, the stored
            // cookie is written again; the literal passes booleanNeedSync because its suffix is
            // "example".
            if (cookieManager != null && TextUtils.isEmpty(cookieManager.getCookie(".host.example"))) {
                syncCookie(".host.example");
            }
        }
    }

    /**
     * Static, with a weak reference to the popup, so the bridge kept by the WebView does not hold
     * the popup strongly; an action that arrives after the popup has been collected is skipped.
     */
    private static class AndroidJs {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Context mContext;
        private final WeakReference<WebViewPop> mWeakWebPop;

        public AndroidJs(Context context, WebViewPop webPop) {
            mContext = context;
            mWeakWebPop = new WeakReference<>(webPop);
        }

        /**
         * 网页调用的交互入口，在主线程中按动作类型处理
         *
         * @param type 动作类型
         * @param id   动作参数
         */
        @JavascriptInterface
        public void publicInteraction(int type, String id) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebViewPop webPop = mWeakWebPop.get();
                    if (webPop != null) {
                        if (type == 1) {
                            // The id must be a decimal room id; it is parsed on the main thread
                            // with no catch here.
                            webPop.onClickBannerJumpRoom(Integer.parseInt(id));
                        } else if (type == 2) {
                            // 跳转橙豆充值界面
                            if (TextUtils.isEmpty(id)) {
                                // An empty id opens the recharge screen with no preset; otherwise
                                // the id is read as Type2Bean JSON, and a parse failure falls back
                                // to a price of 0. Both branches then close this popup.
                                ARouterUtil.startDiamondActivity();
                            } else {
                                int price;
                                try {
                                    Type2Bean type2Bean = GsonUtil.fromJson(id, Type2Bean.class);
                                    price = type2Bean.getPrice();
                                } catch (Exception e) {
                                    price = 0;
                                }
                                ARouterUtil.startDiamondActivity(price);
                            }
                            webPop.dismiss();
                        } else if (type == 3) {
                            //身份认证

                        } else if (type == 4) {
                            //主播认证
                        } else if (type == 5) {
                            //跳转充值界面 充值悬浮弹窗
                            BaseComRechargePop rechargePop = new BaseComRechargePop(mContext, null,
                                    PlatformUtil.userWolfRechargeMode() ? 2003 : 2001);
                            // This recharge popup uses the bridge's own context; mode 2003 or 2001
                            // follows the platform flag, and the web popup stays open.
                            rechargePop.showPopupWindow();
                        } else if (type == 10) {
                            //邀请好友  分享
                            int i = Integer.parseInt(id);
                            // An id of 2 opens the share sheet for type 2; any other integer opens
                            // the invite sheet for type 1.
                            if (i == 2) {
                                webPop.openSharedPop(i, "分享");
                            } else {
                                webPop.openSharedPop(1, "邀请");
                            }
                        } else if (type == 11) {
                            //关闭
                            webPop.dismiss();
                        } else if (type == 13) {
                            //前端逻辑支付，后台不判断是否支付成功
                            final int price = Integer.parseInt(id);
                            // Converts cents to yuan with two decimals, rounding half up. For
                            // example, id "1999" gives 19.99, and "5" gives 0.05. The balance and
                            // first-recharge arguments are passed as 0.
                            BigDecimal b = new BigDecimal((double) price * 1.0 / 100.0);
                            //跳转充值界面 充值悬浮弹窗
                            webPop.openRechargePayPop(b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue(), 0, 0);
                        } else if (type == 14) {
                            //私信
                            if (ARouterUtil.navigationImService() != null) {
                                // The id is passed as text, so a null id becomes the string
                                // "null".
                                ARouterUtil.navigationImService().startP2PMessageActivity(false, id + "");
                            }
                        } else if (type == 15) {
                            //投诉
                            ARouterUtil.startComplaintsActivity();
                        } else if (type == 17) {
                            //分享
                            try {
                                // Unlike types 1, 10 and 13, a non-numeric id here is caught and
                                // printed, so nothing opens.
                                int i = Integer.parseInt(id);
                                webPop.getShareData(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取分享数据
     *
     * @param id 分享类型码
     */
    private void getShareData(int id) {
        // The blocking dialog is closed in both onNext and onError, so it never stays up after the
        // request ends.
        CommonDialog.show(mContext, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getShareContent(id).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<SharedInfoBean>() {
                    @Override
                    public void onNext(SharedInfoBean sharedInfoBean) {
                        super.onNext(sharedInfoBean);
                        CommonDialog.cancelDialog();
                        if (sharedInfoBean != null) {
                            // Any non-zero error code, or missing data, closes the dialog without
                            // showing a message.
                            if (sharedInfoBean.getError() == 0) {
                                SharedInfoBean.DataBean shareData = sharedInfoBean.getData();
                                if (shareData != null) {
                                    new SharedPop.Builder(mContext)
                                            .setWebUrl(shareData.getQqurl())
                                            .setTitle(shareData.getTitle())
                                            .setCoverDescText(shareData.getContent())
                                            .setCoverImage(shareData.getPic())
                                            .setBoardTitle("分享").show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    public void initData() {
    }

    private void initListener() {
    }

    private void onClickBannerJumpRoom(int vid) {
        // The Activity's simple class name goes to the server as the third argument alongside the
        // room id.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getItemRoomInfo(vid, "json", getContext().getClass().getSimpleName())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean response) {
                        super.onNext(response);
                        if (response != null && response.getData() != null) {
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                // The room type and channel name from the response, plus the fixed
                                // 0 and true, are serialised to JSON for the chat room screen.
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(response.getData().getTypeid(),
                                        response.getData().getChannel_name(), 0, true);
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(joinInRoomBean));
                            }
                            // The popup is dismissed even when no chat room service is available
                            // to perform the jump.
                            dismiss();
                        } else {
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                    }
                });
    }

    /**
     * Holds the last successful invite-share response together with its type; openSharedPop reuses
     * it only when the same type is asked for again.
     */
    private SharedInfoBean mSharedInfoBean;
    private int mSharedType;

    private void openSharedPop(int type, String title) {
        // mSharedType starts at 0 but mSharedInfoBean starts null, so the first call always goes
        // to the network.
        if (mSharedInfoBean != null && mSharedType == type) {
            new SharedPop.Builder(mContext)
                    .setCoverDescText(mSharedInfoBean.getData().getContent())
                    .setCoverImage(mSharedInfoBean.getData().getPic())
                    .setTitle(mSharedInfoBean.getData().getTitle())
                    .setWebUrl(mSharedInfoBean.getData().getQqurl())
                    .show();
        } else {
            CommonDialog.show(mContext, "", false, null);
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .inviteShareInfo("json", type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<SharedInfoBean>() {
                @Override
                public void onNext(SharedInfoBean sharedInfoBean) {
                    super.onNext(sharedInfoBean);
                    CommonDialog.cancelDialog();
                    if (sharedInfoBean != null) {
                        if (sharedInfoBean.getError() == 0) {
                            // Only a response with error 0 is cached; other codes close the dialog
                            // and leave the cache unchanged.
                            mSharedInfoBean = sharedInfoBean;
                            mSharedType = type;
                            new SharedPop.Builder(mContext)
                                    .setCoverDescText(mSharedInfoBean.getData().getContent())
                                    .setCoverImage(mSharedInfoBean.getData().getPic())
                                    .setTitle(mSharedInfoBean.getData().getTitle())
                                    .setWebUrl(mSharedInfoBean.getData().getQqurl())
                                    .show();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    CommonDialog.cancelDialog();
                }
            });
        }
    }

    /**
     * 打开指定充值金额支付界面
     *
     * @param fixedPrice 充值金额
     * @param moreMoney  余额
     */
    private void openRechargePayPop(float fixedPrice, float moreMoney, int isFirst) {
        // The pay popup reports the chosen method: 1 starts WeChat, 2 starts Alipay, and any other
        // value does nothing.
        BaseHomeRechargePayPop rechargePayPop = new BaseHomeRechargePayPop(mContext,
                new BaseHomeRechargePayPop.RechargePayBack() {
                    @Override
                    public void rechargePayBack(int payType, float price, int actid) {
                        switch (payType) {
                            case 1:
                                weChatPay(price, actid);
                                break;
                            case 2:
                                serviceAlipay(price, actid);
                                break;
                        }
                    }
                }, isFirst);
        rechargePayPop.setData(fixedPrice, moreMoney);
        rechargePayPop.showPopupWindow();
    }


    // -----------------------------------------------------------
    //                  充值 start
    // -----------------------------------------------------------
    private static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    /**
     * Set to true at the start of each paywx call and cleared when WeChat is not installed; it
     * gates sendReq.
     */
    private boolean canPay;
    private static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";

    // 微信充值
    private void weChatPay(float price, int actid) {
        // The price is sent as float text, so 19.99f becomes "19.99"; mode 2003 or 2001 follows
        // the same platform flag as the recharge popup.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .wxpay1("json", price + "",
                        PlatformUtil.userWolfRechargeMode() ? 2003 : 2001, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharge) {
                        super.onNext(alipayRecharge);
                        CommonDialog.cancelDialog();
                        // When the interceptor reports true, the response is not handled any
                        // further here.
                        if (!NetResponseInterceptorUtil.intercept(alipayRecharge)) {
                            if (alipayRecharge.getError() == 0) {
                                //获取充值信息，并完成支付
                                paywx(alipayRecharge.getData());
                            } else {
                                // >0 错误
                                // =0 成功
                                if (alipayRecharge.getError() == 8) {
                                    // mError = 8 是因为当天次数用完 不能使用当前支付方式，mMsg中提示！
                                    if (alipayRecharge.getData() == null) {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                                    } else {
                                        //打开充值答疑界面
                                        if (ARouterUtil.navigationChatRoomService() != null) {
                                            ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(),
                                                    alipayRecharge.getError_msg(), alipayRecharge.getData().getMoney());
                                        }
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CommonDialog.cancelDialog();

                    }
                });
    }

    /**
     * 微信支付
     */
    private void paywx(AlipayRecharge.DataBean dataBean) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, dataBean.getAppid());
        // The app id from the order is registered before the request is sent, so the order's app
        // id is used for this payment.
        iwxapi.registerApp(dataBean.getAppid());
        canPay = true;
        if (!iwxapi.isWXAppInstalled()) {
            BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1);
            canPay = false;
        }
        try {
            if (canPay) {
                PayReq req = new PayReq();
                req.appId = dataBean.getAppid();
                req.partnerId = dataBean.getPartnerid();
                req.prepayId = dataBean.getPrepayid();
                req.nonceStr = dataBean.getNoncestr();
                // The numeric timestamp is converted to text to fill the request's string field.
                req.timeStamp = dataBean.getTimestamp() + "";
                req.packageValue = dataBean.getPackageX();
                req.sign = dataBean.getSign();

                // Any exception while building or sending the request is dropped silently, so the
                // user gets no message.
                iwxapi.sendReq(req);
            }
        } catch (Exception e) {
        }
    }


    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        BaseToastUtils.getInstance().showToast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        BaseToastUtils.getInstance().showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void serviceAlipay(final float fixedPrice, int actid) {
        // Same flow as weChatPay: a network request, then the interceptor, then error 0 leads to
        // payment and error 8 to the tips popup.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .aliapppay1("json", String.valueOf(fixedPrice),
                        PlatformUtil.userWolfRechargeMode() ? 2003 : 2001, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        super.onNext(alipayBean);
                        CommonDialog.cancelDialog();
                        if (!NetResponseInterceptorUtil.intercept(alipayBean)) {
                            if (alipayBean.getError() == 0) {
                                //获取充值信息，并完成支付
                                payV2(alipayBean.data);
                            } else {
                                // >0 错误
                                // =0 成功
                                if (alipayBean.getError() == 8) {
                                    // mError = 8 是因为当天次数用完 不能使用当前支付方式，mMsg中提示！
                                    String money = "";
                                    // Error 8 carries the amount inside the data JSON; "money" is
                                    // read with optString, so a missing key or failed parse leaves
                                    // it empty, and the tips popup is still shown.
                                    if (!TextUtils.isEmpty(alipayBean.data)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(alipayBean.data);
                                            money = jsonObject.optString("money");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    //打开充值答疑界面
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(),
                                                alipayBean.getError_msg(), money);
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBean.getError_msg()) ? "支付失败" : alipayBean.getError_msg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    /**
     * 支付宝支付业务
     */
    private void payV2(final String content) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mContext);
            // PayTask.payV2 blocks until the user finishes in Alipay; the true flag asks it to
            // show its own loading indicator.
            Map<String, String> result = alipay.payV2(content, true);
            Message msg = Message.obtain();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The result goes back to mHandler under SDK_PAY_FLAG, which is the only case that
            // handler acts on.
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Gravity defaults to CENTER and height to 0, which keeps the layout height; the context must
     * be an Activity, because the popup's constructor casts it.
     */
    public static class Builder {
        private Context mContext;
        private String mUrl;
        private int mGravity = Gravity.CENTER;
        private int mHeight;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public void show() {
            // Each call to show builds a new popup, with a new WebView and a fresh page load, and
            // shows it.
            create().showPopupWindow();
        }

        public WebViewPop create() {
            return new WebViewPop(mContext, this);
        }
    }
}
