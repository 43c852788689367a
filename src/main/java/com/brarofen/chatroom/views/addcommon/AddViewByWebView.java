/*
 * Supplies a WebView-based holder: getAddView inflates the layout and keeps the context and
 * JavaScript callback, initView binds the views and configures the WebView, and initData loads a
 * URL. Calls must follow that order, because initWebView uses the stored context and callback.
 * Page scripts get a bridge named AndroidJs whose interactions are forwarded to the callback.
 * Requests to a fixed cookie domain get the stored cookie written first, and a crashed renderer
 * can be replaced by a fresh WebView with the error view offered for retry.
 */
package com.brarofen.chatroom.views.addcommon;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.utils.webview.AndroidNewJs;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;

public class AddViewByWebView extends AddViewHolderCommon {
    private WebView wvWebview;
    private View view_top;
    private EmptyStatusView errorView;
    private CookieManager cookieManager;
    private Context context;
    /**
     * Receives type and id pairs from the page's bridge; when null they are dropped.
     */
    private AndroidJsCallback jsCallback;

    @Override
    public View getAddView(Context rootContext, ViewGroup parent, AndroidJsCallback jsCallback) {
        this.context=rootContext;
        this.jsCallback = jsCallback;
        return View.inflate(rootContext, R.layout.addview_chat_room_webview, null);
    }

    @Override
    public void initView(View views) {
        wvWebview = views.findViewById(R.id.wv_webview);
        view_top = views.findViewById(R.id.view_top);
        errorView = views.findViewById(R.id.errorView);
        initWebView();
    }


    @Override
    public WebView getWebView() {
        return wvWebview;
    }

    /**
     * Applies margins with LinearLayout parameters, so the given view is expected to sit in a
     * LinearLayout; a zero top margin reveals view_top, and nothing here hides it again.
     */
    @Override
    public void setMargin(View views, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        views.setLayoutParams(params);
        views.requestLayout();

        if (top == 0) {
            view_top.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * The retry listener reloads the same URL through the wvWebview field, so after
     * recreateWebView it loads into the replacement view.
     */
    @Override
    public void initData(String data) {
        wvWebview.loadUrl(data);
        if (errorView != null) {
            errorView.setRetryLoadListener(() -> {
                wvWebview.loadUrl(data);
                return null;
            });
        }
    }

    @Override
    public void setViewData(int type, Object data) {

    }

    @Override
    public Object getViewData(int type) {
        return null;
    }

    @Override
    public void onDestory() {
        // Nulling the field makes repeated calls do nothing; getWebView returns null afterwards.
        if (wvWebview != null) {
            wvWebview.clearHistory();
            wvWebview.destroy();
            wvWebview = null;
        }
    }

    /**
     * Swaps a WebView whose renderer died for a new one at the same index with the same id,
     * visibility and layout parameters, then reapplies all settings. It returns early unless the
     * dead view is the current one and still has a ViewGroup parent, so a stale view passed again
     * is not replaced a second time.
     */
    private void recreateWebView(WebView deadView) {
        if (deadView != wvWebview || !(deadView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) deadView.getParent();
        int index = parent.indexOfChild(deadView);
        ViewGroup.LayoutParams params = deadView.getLayoutParams();
        WebView newView = new WebView(deadView.getContext());
        newView.setId(deadView.getId());
        newView.setVisibility(deadView.getVisibility());
        // The old view is removed and destroyed before the new one is inserted at the saved index,
        // keeping sibling order unchanged.
        parent.removeView(deadView);
        deadView.destroy();
        parent.addView(newView, index, params);
        wvWebview = newView;
        initWebView();
    }

    private void initWebView() {
        wvWebview.setDrawingCacheEnabled(true);
        WebSettings webSettings = wvWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach this object as AndroidJs; publicInteraction runs the base behavior
        // and then forwards to jsCallback.
        wvWebview.addJavascriptInterface(new AndroidNewJs(context, false, new OtherInteractionInter() {
            @Override
            public void publicInteraction(int type, String toUidString) {
                super.publicInteraction(type, toUidString);
                if (jsCallback!=null){
                    jsCallback.onTypeCallback(type, toUidString);
                }
            }
        }), "AndroidJs");
        wvWebview.setBackgroundColor(Color.TRANSPARENT);
        wvWebview.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // WebView calls this for each request on a thread other than the main one; only
                // hosts accepted by isCookieHost get the cookie written, and returning the default
                // response lets loading go on normally.
                if (isCookieHost(url)) {
                    syncCookie(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

                // 在 onRenderProcessGone() 中及时清理 WebView 实例
                if (AppUtil.isWebCrashHandle()) {
                    if (view != null) {
                        // 清理 WebView
                        view.clearCache(false);
                        view.clearHistory();
                        recreateWebView(view);
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    // 返回true，webview所在的进程不会被系统kill，以此来保证APP的稳定性(这里有风险)
                    return true;
                } else
                {
                    return super.onRenderProcessGone(view, detail);
                }
            }
        });
        wvWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (!TextUtils.isEmpty(message)) {
                    BaseToastUtils.getInstance().showToast(message);
                }
                result.confirm();
                return true;
            }


        });
        // Writes the stored cookie for the whole domain once at setup, before any page loads.
        syncCookie(".brarofen.com");
    }

    /**
     * 同步Cookie
     *
     * @param url
     */
    private void syncCookie(String url) {
        // Writes the cookie string saved under INFOKEY_COOKIE for the given URL and flushes it;
        // any failure is printed and ignored, so a page may load without the cookie.
        try {
            CookieSyncManager.createInstance(context);
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for the exact fixed domain or a subdomain of it, compared in lowercase with
     * Locale.ROOT. For example, m plus a dot plus the domain matches, while a host that merely
     * ends in the same letters without the dot, an empty URL or a URL with no host does not.
     */
    private boolean isCookieHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.ROOT);
        return host.equals("brarofen.com") || host.endsWith(".brarofen.com");
    }

    /**
     * Implemented by the owner to handle interactions the page sends through AndroidJs.
     */
    public interface AndroidJsCallback {
        void onTypeCallback(int type, String id);
    }

}
