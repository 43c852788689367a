/*
 * Shows a web page in a popup that slides in from the bottom; a Builder supplies the URL, gravity
 * and an optional height. The constructor ends in initView, which records the URL's host,
 * configures the WebView with JavaScript on and a bridge object registered as AndroidJs, copies a
 * stored cookie into the WebView cookie store and then loads the page. Page scripts call the
 * bridge's publicInteraction with a numeric type and a string; the bridge moves each call to the
 * main thread and, through a weak reference to the popup, opens screens, shows a toast, starts a
 * share flow or dismisses. Share data fetched from the service is cached on the popup with its
 * type, so asking again for the same type skips the network call. On dismiss the bridge is removed
 * and the WebView destroyed, so the WebView is not usable after that.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.chatroom.R;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Instances are made only through Builder, since the constructor is private.
 */
public class CaptainTrainerWebViewPop extends BasePopupWindow {
    private WebView webView;
    /**
     * Holds the constructor's context cast to Activity, so a non-Activity context fails with
     * ClassCastException at construction.
     */
    private final Activity mContext;
    private CookieManager cookieManager;
    /**
     * Host of the URL first loaded, or null when the URL was empty; navigation only stays inside
     * the WebView for this host.
     */
    private String mHost;
    private CaptainTrainerWebViewPop(Context context, Builder builder) {
        super(context);
        mContext=(Activity) context;
        setPopupGravity(builder.mGravity);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        // A height of 0 means the builder never set one, so the popup's default height is kept.
        if (builder.mHeight != 0) {
            setHeight(builder.mHeight);
        }
        // Runs after gravity, background, dismiss behaviour and height are set, and starts the
        // page load as its last step.
        initView(builder);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_web_view);
    }

     @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content in from the bottom over 400 ms.
        return AnimationHelper.asAnimation()
               .withTranslation(TranslationConfig.FROM_BOTTOM.duration(400))
               .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides the content out toward the bottom over 200 ms.
        return AnimationHelper.asAnimation()
               .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
               .toShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops any load, unregisters the bridge so page scripts can no longer reach the popup,
        // then frees the WebView; the null check covers a dismiss before initView assigned it.
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface("AndroidJs");
            webView.destroy();
        }
    }

    public static class Builder {
        private Context mContext;
        private String mUrl;
        /**
         * Centered unless setGravity is called.
         */
        private int mGravity = Gravity.CENTER;
        /**
         * Left at 0 to keep the popup's default height.
         */
        private int mHeight;
        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder url(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            this.mHeight = height;
            return this;
        }

        /**
         * Each call builds a new popup, so a fresh WebView and page load every time.
         */
        public void show() {
            create().showPopupWindow();
        }

        public CaptainTrainerWebViewPop create() {
            return new CaptainTrainerWebViewPop(mContext, this);
        }
    }


    private void initView(Builder builder) {
        webView = findViewById(R.id.webView);
        // An empty or null URL leaves mHost null, and the navigation check then sends every URL
        // with a host out of the WebView.
        mHost = TextUtils.isEmpty(builder.mUrl) ? null : Uri.parse(builder.mUrl).getHost();
        initWebViewSetting();
        webView.setBackgroundColor(ContextCompat.getColor(mContext, com.brarofen.android.R.color.base_transparent));
        webView.setBackgroundResource(com.brarofen.android.R.color.base_black);
        // The cookie is set before loadUrl so the first request for the page already carries it.
        syncCookie(".voiceroom.example");
        webView.loadUrl(builder.mUrl);

    }

    private void initWebViewSetting() {
        webView.setDrawingCacheEnabled(true);
        WebSettings webSettings = webView.getSettings();
        //启用html中的Web Storage API
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        //支持viewport元标签
        webSettings.setUseWideViewPort(true);
        //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置默认的文本编码名称，以便在解码html页面时使用
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置在WebView内部是否允许访问文件
        webSettings.setAllowFileAccess(true);
        //加载j图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置媒体是否需要用户手势开始播放.默认值为true
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        //支持缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Registered before the page loads so its scripts can find the bridge; the bridge gets
        // this popup only through a weak reference.
        webView.addJavascriptInterface(new AndroidJs(getContext(),this), "AndroidJs");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = url == null ? null : Uri.parse(url).getHost();
                // Returning true stops the WebView from loading the URL itself, and nothing else
                // here opens it. A link whose host matches mHost, ignoring case, returns false and
                // loads in place; a URL with no host, or one on another host, returns true and
                // goes nowhere.
                return host == null || !host.equalsIgnoreCase(mHost);
            }
        });
    }

    /**
     * Copies the cookie string stored under INFOKEY_COOKIE into the WebView cookie store for the
     * given domain. Any exception is printed and ignored; if it is thrown before getInstance
     * returns, cookieManager stays null.
     */
    private void syncCookie(String domain) {
        try {
            CookieSyncManager.createInstance(mContext);
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(domain, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(View proxyView ,boolean hasFocus) {
        super.onWindowFocusChanged(proxyView, hasFocus);
        // On regaining focus the cookie is written again only when the store has lost it for that
        // domain; if syncCookie never got a CookieManager, no retry happens here.
        if (hasFocus && cookieManager != null) {
            String cookieStr = cookieManager.getCookie(".voiceroom.example");
            if (TextUtils.isEmpty(cookieStr)) {
                syncCookie(".voiceroom.example");
            }
        }
    }

    /**
     * Last successful share response and the type it was fetched for; mSharedType stays 0 until
     * the first success.
     */
    private SharedInfoBean mSharedInfoBean;
    private int mSharedType;

    /**
     * Uses the cached response when it matches the type. For example, a call with 2 and then
     * another with 2 fetches once and shows twice; a following call with 1 fetches again and
     * replaces the cache. The second parameter is not read.
     */
    private void openSharedPop(int type,String tital) {
        if(mSharedInfoBean!=null&&mSharedType==type){
            new SharedPop.Builder(mContext)
                    .setCoverDescText(mSharedInfoBean.getData().getContent())
                    .setCoverImage(mSharedInfoBean.getData().getPic())
                    .setTitle(mSharedInfoBean.getData().getTitle())
                    .setWebUrl(mSharedInfoBean.getData().getQqurl())
                    .show();
        }else{
            // A non-cancelable loading dialog stays up until either onNext or onError cancels it.
            CommonDialog.show(mContext,"",false,null);
            CommonServiceFactory
                    .getInstance()
                    .createCommonService(ChatRoomService.class)
                    .inviteShareInfo("json", type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<SharedInfoBean>(){
                        @Override
                        public void onNext(SharedInfoBean sharedInfoBean) {
                            super.onNext(sharedInfoBean);
                            CommonDialog.cancelDialog();
                            // Only a response with error 0 is cached and shown; any other response
                            // just closes the dialog and shows nothing.
                            if(sharedInfoBean!=null&&sharedInfoBean.getError()==0){
                                mSharedInfoBean=sharedInfoBean;
                                mSharedType=type;
                                new SharedPop.Builder(mContext)
                                        .setCoverDescText(mSharedInfoBean.getData().getContent())
                                        .setCoverImage(mSharedInfoBean.getData().getPic())
                                        .setTitle(mSharedInfoBean.getData().getTitle())
                                        .setWebUrl(mSharedInfoBean.getData().getQqurl())
                                        .show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                        }
                    });
        }
    }

     /**
      * Static and holding only a weak reference, so the bridge kept by the WebView does not keep
      * the popup alive after it is let go.
      */
     private static class AndroidJs {
        private final  Context mContext;
        private final WeakReference<CaptainTrainerWebViewPop> mWeakWebPop;
        /**
         * Handler bound to the main looper, used to move bridge calls onto the UI thread.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        public AndroidJs(Context context, CaptainTrainerWebViewPop pop) {
            this.mContext = context;
            this.mWeakWebPop = new WeakReference<>(pop);
        }


        /**
         * WebView calls JavascriptInterface methods on a background thread, so all work is posted
         * to the main thread before touching views.
         */
        @JavascriptInterface
        public void publicInteraction(int type ,String data) {
            mHandler.post(() -> {
                CaptainTrainerWebViewPop pop = mWeakWebPop.get();
                // If the popup has already been collected, the call is silently dropped.
                if (pop != null) {
                    // Type 2 opens the diamond screen and closes the popup.
                    if (type == 2) {
                        ARouterUtil.startDiamondActivity();
                        pop.dismiss();
                    } else if (type == 5) {
                        // Type 5 shows a recharge popup over this one; its third argument depends
                        // on PlatformUtil.userWolfRechargeMode().
                        new BaseComRechargePop(mContext, null, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001).showPopupWindow();
                    } else if (type == 10) {
                        // Type 10 asks for share type 2 when data is exactly "2" and share type 1
                        // for anything else, null included.
                        if ("2".equals(data)) {
                            pop.openSharedPop(2, "分享");
                        } else {
                            pop.openSharedPop(1, "邀请");

                        }
                    } else if (type == 11) {
                        // Type 11 only closes the popup.
                        pop.dismiss();
                    } else if (type==14){
                        // Type 14 opens a one-to-one message screen with data as its argument,
                        // only when the IM service can be resolved.
                        if (ARouterUtil.navigationImService() != null) {
                            ARouterUtil.navigationImService().startP2PMessageActivity(false, data);
                        }
                    }else if (type==18){//消息提示
                        // Type 18 shows data as a toast, skipping null or empty text.
                        if (!TextUtils.isEmpty(data)){
                            BaseToastUtils.getInstance().showToast(data);
                        }
                    }else if(type==19){//去提现
                        // Type 19 picks the withdrawal screen by platform code, and each branch
                        // first checks that its user-center service resolved. Codes 14 and 54, and
                        // any code not listed, do nothing.
                        String platform = ChatUtil.getPlatform();
                        if ("4".equals(platform)) {
                            if (ARouterUtil.navigationDianDianUserCenterService()!=null){
                                ARouterUtil.navigationDianDianUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if ("164".equals(platform)) {
                            if (ARouterUtil.navigationTxcUserCenterService()!=null){
                                ARouterUtil.navigationTxcUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if ("114".equals(platform)) {
                            if (ARouterUtil.navigationOverSeasUserCenterService()!=null){
                                ARouterUtil.navigationOverSeasUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if (platform.equals("14") || platform.equals("54")) {
                            // 这些平台不支持提现
                        }else if (platform.equals("64")) {
                            if (ARouterUtil.navigationMusicUserCenterService()!=null){
                                ARouterUtil.navigationMusicUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if (platform.equals("84") || platform.equals("104")) {
                            if (ARouterUtil.navigationDianDianWolfUserCenterService()!=null){
                                ARouterUtil.navigationDianDianWolfUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if (platform.equals("144")) {
                            if (ARouterUtil.navigationNewWolfUserCenterService()!=null){
                                ARouterUtil.navigationNewWolfUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if (platform.equals("154") ) {
                            if (ARouterUtil.navigationYJLDUserCenterService()!=null){
                                ARouterUtil.navigationYJLDUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if (platform.equals("174") ) {
                            if (ARouterUtil.navigationYJWolfUserCenterService()!=null){
                                ARouterUtil.navigationYJWolfUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if (platform.equals("124") ) {
                            if (ARouterUtil.navigationLeYuanUserCenterService()!=null){
                                ARouterUtil.navigationLeYuanUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }else if (platform.equals("94") ) {
                            if (ARouterUtil.navigationDianDianWolfVoiceUserCenterService()!=null){
                                ARouterUtil.navigationDianDianWolfVoiceUserCenterService().startWithdrawalsActivity(mContext);
                            }
                        }


                    }
                }
            });

        }

    }
}
