/*
 * Shows a web page in a centred popup and manages its whole life from load to teardown. The
 * constructors store the URL, report ids and optional callbacks from the bean, then start loading
 * at once while the popup is still hidden. The WebChromeClient shows the popup only when progress
 * reaches 100 and no load error or close request is pending; otherwise it dismisses and reports.
 * The page and the app talk through an "AndroidJs" bridge inbound and javaCallJs(...) outbound,
 * and onDismiss destroys the WebView, so an instance cannot be reused after it closes.
 */
package com.brarofen.nim.gift.pop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.brarofen.android.R;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.H5ParameterBean;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.commonservice.im.DissmissH5Inter;
import com.brarofen.nim.utils.ARouterUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class BaseHomeH5Pop extends BasePopupWindow {
    private View pb_first_reflush;
    private View view_bottom_close;
    private View view_back_color;
    private WebView webView;
    private Activity mContext;
    private CookieManager cookieManager;
    private String url;
    private EmptyStatusView errorView;
    /**
     * Set by the legacy onReceivedError overload and by SSL errors; it is read only when progress
     * reaches 100, where it makes the popup close instead of showing.
     */
    private boolean isWebViewloadError = false;
    private OtherInteractionInter mOtherInteractionInter;
    private DissmissH5Inter mDissmissH5Inter;
    private H5ParameterBean mH5ParameterBean;
    /**
     * Makes sure mDissmissH5Inter.dissmiss() runs at most once, whether a failed load at 100% or
     * onDismiss triggers it first.
     */
    private boolean ifHasDissMiss = false;
    private int popId = 0;
    private int popTipsLogId = 0;
    /**
     * Set when the page sends interaction type 11; if progress has not yet reached 100, the later
     * check dismisses instead of showing.
     */
    private boolean ifNeedDismiss = false;

    /**
     * With a null bean, or a bean that lacks a callback or parameter bean, the matching field
     * stays null and every use below checks for null.
     */
    public BaseHomeH5Pop(Context context, String url, int popId, int popTipsLogId, H5OtherOperateBean bean) {
        super(context);
        mContext = (Activity) context;
        this.url = url;
        this.popId = popId;
        this.popTipsLogId = popTipsLogId;
        ifNeedDismiss = false;
        if (null != bean && null != bean.getOtherInteractionInter()) {
            mOtherInteractionInter = bean.getOtherInteractionInter();
        }
        if (null != bean && null != bean.getDissmissH5Inter()) {
            mDissmissH5Inter = bean.getDissmissH5Inter();
        }
        if (null != bean && null != bean.getH5ParameterBean()) {
            mH5ParameterBean = bean.getH5ParameterBean();
        }
        // Back press is turned off and an outside tap dismisses; initView starts loading right
        // away, so the page loads before the popup is ever shown.
        setBackPressEnable(false);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        setOutSideDismiss(true);
        initView();
    }

    /**
     * Takes the report ids from the bean; with a null bean, popId and popTipsLogId stay 0.
     */
    public BaseHomeH5Pop(Context context, String url, H5OtherOperateBean bean) {
        super(context);
        mContext = (Activity) context;
        this.url = url;
        if (null != bean){
            popId = bean.getId();
            popTipsLogId = bean.getTipsLogId();
        }
        ifNeedDismiss = false;
        if (null != bean && null != bean.getOtherInteractionInter()) {
            mOtherInteractionInter = bean.getOtherInteractionInter();
        }
        if (null != bean && null != bean.getDissmissH5Inter()) {
            mDissmissH5Inter = bean.getDissmissH5Inter();
        }
        if (null != bean && null != bean.getH5ParameterBean()) {
            mH5ParameterBean = bean.getH5ParameterBean();
        }
        setBackPressEnable(false);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        setOutSideDismiss(true);
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.nim.R.layout.pop_home_h5);
    }

    /**
     * The views must be found before initWebViewSetting uses webView, and the cookie is written
     * before loadUrl so the first request can carry it.
     */
    private void initView() {
        pb_first_reflush = findViewById(com.brarofen.nim.R.id.pb_first_reflush);
        view_bottom_close = findViewById(com.brarofen.nim.R.id.view_bottom_close);
        view_back_color = findViewById(com.brarofen.nim.R.id.view_back_color);
        webView = findViewById(com.brarofen.nim.R.id.webView);
        errorView = findViewById(com.brarofen.nim.R.id.errorView);
        initWebViewSetting();
        // A transparent WebView background lets only the page's own content show over the
        // transparent popup.
        webView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_transparent));
        webView.setBackgroundResource(R.color.base_transparent);
        syncCookie(".app-host.example");
        webView.loadUrl(url);
        Log.d("H5PopUrl", "BaseHomeH5Pop - Url：" + url);
        if (null != errorView){
            // Retry always reloads the original url, not the page that was last navigated to.
            errorView.setRetryLoadListener(() -> {
                webView.loadUrl(url);
                return null;
            });
        }
    }

    private void initWebViewSetting() {
        webView.setDrawingCacheEnabled(true);
        WebSettings settings = webView.getSettings();
        try {
            // Appends " ispop=1" to the default user agent, so "Mozilla/5.0 …" becomes
            // "Mozilla/5.0 … ispop=1"; if this throws, the default agent is kept.
            settings.setUserAgentString(settings.getUserAgentString() + " ispop=1");
        } catch (Exception e) {

        }
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The bridge is added only when the chat room service resolves; if creating it throws, the
        // page runs with no AndroidJs object.
        if (null != ARouterUtil.navigationChatRoomService()) {
            try {
                webView.addJavascriptInterface(ARouterUtil.navigationChatRoomService().getAndroidJs(mContext, false, new OtherInteractionInter() {
                    @Override
                    public void publicInteraction(int type, String message) {
                        // Bridge calls come in off the UI thread, so after the activity-destroyed
                        // check the work is posted to the UI thread, where WebView and popup calls
                        // must run.
                        if (null == mContext || mContext.isDestroyed()) {
                            return;
                        }
                        mContext.runOnUiThread(() -> {
                            try {
                                // The outside listener gets every type first; only types 11 and 13
                                // are then handled here, and any exception in either step is
                                // swallowed.
                                if (null != mOtherInteractionInter) {
                                    mOtherInteractionInter.publicInteraction(type, message);
                                }
                                if (type == 11) {
                                    ifNeedDismiss = true;
                                    if (isShowing()) {
                                        dismiss();
                                    }
                                } else if (type == 13) {
                                    // JSONObject.quote turns the message into one JS string
                                    // literal, so a"b becomes "a\"b" and cannot break out of the
                                    // javaCallJs call.
                                    webView.evaluateJavascript("javaCallJs(" + JSONObject.quote(message) + ")", null);
                                }
                            } catch (Exception e) {
                            }
                        });
                    }

                    @Override
                    public void loadUrl(final String url) {
                        // This loadUrl does not navigate; it reads the given image path, encodes
                        // it and hands it back to the page.
                        if (null == mContext || mContext.isDestroyed()) {
                            return;
                        }
                        mContext.runOnUiThread(() -> {
                            if (webView == null || TextUtils.isEmpty(url)) {
                                return;
                            }
                            // For "/img/pic.PNG?w=1" the part before "?" is "/img/pic.PNG", the
                            // text after the last "." is "PNG", and the result starts
                            // "data:image/png;base64,"; with no "." at all, lastIndexOf gives -1
                            // and the whole path becomes the type.
                            try {
                                // Pass the image to the page as a base64 data URL
                                String newUrl = "data:image/" + url.split("\\?")[0].substring(url.split("\\?")[0].lastIndexOf(".") + 1).toLowerCase() + ";base64," + FileUtil.INSTANCE.imageToBase64(url);
                                webView.evaluateJavascript("javaCallJs(" + JSONObject.quote(newUrl) + ")", null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }), "AndroidJs");
            } catch (Exception e) {

            }
        }

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100%, a load error, a null view or a close request from the page leads to
                // notify, dismiss and report (showType 3, reason 3); otherwise the popup is shown
                // and both payloads are pushed to the page.
                if (newProgress == 100) {
                    if (isWebViewloadError || null == view || ifNeedDismiss) {
                        if (null != mDissmissH5Inter && !ifHasDissMiss) {
                            ifHasDissMiss = true;
                            mDissmissH5Inter.dissmiss();
                        }
                        if (isShowing()) {
                            dismiss();
                        }
                        addReport(popId, popTipsLogId, 3, 3);
                    } else {
                        Log.d("test_pop_time", "渲染H5成功（显示） :" + System.currentTimeMillis());
                        // This is the only place in this class that shows the popup.
                        showPopupWindow();
                        try {
                            JSONObject dataObj = new JSONObject();
                            Map<String, Object> coreEvensMap = ReportEvenUtils.getCoreEvensMap();
                            try {
                                // If "event_detail" is not a HashMap, the cast throws and is
                                // swallowed: is_pop is then left out, but the rest of the map is
                                // still sent.
                                HashMap eventDetailMap = (HashMap) coreEvensMap.get("event_detail");
                                if (null == eventDetailMap) {
                                    eventDetailMap = new HashMap<>();
                                }
                                eventDetailMap.put("is_pop", 1);
                                coreEvensMap.put("event_detail", eventDetailMap);
                            } catch (Exception e) {

                            }
                            dataObj.put("data", new JSONObject(coreEvensMap));
                            dataObj.put("type", 2);
                            // The page receives
                            // {"type":2,"data":{…,"event_detail":{…,"is_pop":1}}} as one quoted
                            // string argument.
                            view.evaluateJavascript("javaCallJs(" + JSONObject.quote(dataObj.toString()) + ")", null);
                        } catch (Exception e) {

                        }
                        // Sends the caller's parameter bean as {"type":…,"data":…}; nothing is
                        // sent when no bean was given.
                        if (null != mH5ParameterBean) {
                            try {
                                JSONObject data = mH5ParameterBean.getData();
                                int type = mH5ParameterBean.getType();
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type", type);
                                jsonObject.put("data", data);
                                view.evaluateJavascript("javaCallJs(" + JSONObject.quote(jsonObject.toString()) + ")", null);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the pop page's own host and the cookie domain load here, with AndroidJs; other sites are not loaded.
                String host = url == null ? null : Uri.parse(url).getHost();
                // For host "m.app-host.example", ".m.app-host.example" ends with the domain and
                // passes; "otherapp-host.example" gives ".otherapp-host.example" and fails. A null
                // host on the original url makes the first test false.
                if (host != null && (host.equalsIgnoreCase(Uri.parse(BaseHomeH5Pop.this.url).getHost())
                        || ("." + host.toLowerCase(Locale.ROOT)).endsWith(".app-host.example"))) {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never follows a link by itself; only URLs
                // accepted above are loaded, through view.loadUrl.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isWebViewloadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The default handler cancels the request; the flag then makes the popup dismiss
                // at 100% instead of showing a broken page.
                isWebViewloadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // These are the same two payloads that onProgressChanged sends, so the page may
                // get each of them more than once per load.
                try {
                    JSONObject dataObj = new JSONObject();
                    Map<String, Object> coreEvensMap = ReportEvenUtils.getCoreEvensMap();
                    try {
                        HashMap eventDetailMap = (HashMap) coreEvensMap.get("event_detail");
                        if (null == eventDetailMap) {
                            eventDetailMap = new HashMap<>();
                        }
                        eventDetailMap.put("is_pop", 1);
                        coreEvensMap.put("event_detail", eventDetailMap);
                    } catch (Exception e) {

                    }
                    dataObj.put("data", new JSONObject(coreEvensMap));
                    dataObj.put("type", 2);
                    view.evaluateJavascript("javaCallJs(" + JSONObject.quote(dataObj.toString()) + ")", null);
                } catch (Exception e) {

                }

                if (null != mH5ParameterBean && null != view) {
                    try {
                        JSONObject data = mH5ParameterBean.getData();
                        int type = mH5ParameterBean.getType();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", type);
                        jsonObject.put("data", data);
                        view.evaluateJavascript("javaCallJs(" + JSONObject.quote(jsonObject.toString()) + ")", null);
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // When AppUtil.isWebCrashHandle() is true, returning true keeps the app alive
                // after the render process dies and shows the error view, whose retry reloads url;
                // otherwise the default handling applies.
                if (AppUtil.isWebCrashHandle()){
                    if (null != view){
                        view.clearCache(false);
                        view.clearHistory();
                    }
                    if (null != errorView){
                        errorView.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return super.onRenderProcessGone(view, detail);
            }
        });
    }

    /**
     * 初始化cookie
     */
    private void syncCookie(String urlDomain) {
        // Writes the stored cookie string for the given domain; any failure is only logged, so the
        // page loads without the cookie.
        try {
            CookieSyncManager.createInstance(mContext);
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(urlDomain, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Reports showType 2 each time the popup appears.
        addReport(popId, popTipsLogId, 2, 0);
        if (null != view_bottom_close) {
            // The close listener is attached after 1000 ms, so taps in the first second do nothing
            // from this code; a later tap reports showType 4 and dismisses.
            view_bottom_close.postDelayed(() -> {
                view_bottom_close.setOnClickListener(v -> {
                    addReport(popId, popTipsLogId, 4, 0);
                    if (isShowing()) {
                        dismiss();
                    }
                });
            }, 1000);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The WebView is destroyed and set to null here, so later bridge callbacks either return
        // on the null check or fail inside their try blocks.
        if (null != mDissmissH5Inter && !ifHasDissMiss) {
            ifHasDissMiss = true;
            mDissmissH5Inter.dissmiss();
        }
        try {
            if (webView != null) {
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each value is sent as a string, and reason is included only for showType 3: addReport(5, 9,
     * 3, 3) sends {id:"5", tipsLogId:"9", type:"3", reason:"3"} as "window_detail".
     */
    private void addReport(int popId, int popTipsLogId, int showType, int reason) {
        HashMap map = new HashMap();
        map.put("id", popId + "");
        map.put("tipsLogId", popTipsLogId + "");
        map.put("type", showType + "");
        if (showType == 3) {
            map.put("reason", reason + "");
        }
        ReportEvenUtils.reportEven("window_detail", map);
    }


}
