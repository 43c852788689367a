/*
 * Hosts a web page as the seat area. initView inflates nothing; instead the caller supplies a
 * WebView to initWebView. initWebView configures it, registers a JavaScript bridge whose
 * interactions are forwarded to the caller's callback, installs page and chrome clients, applies
 * the stored cookie and loads the given page. When a page finishes, and when progress reaches 100,
 * a JSON payload built from the core report event map is passed to the page's javaCallJs function.
 * onDestroyView destroys the WebView and drops the reference, so initWebView has to be called
 * again before the view can show a page.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarofen.android.R;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.webview.AndroidNewJs;
import com.brarofen.chatroom.views.addcommon.AddViewByWebView;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class Type1014SeatView extends BaseSeatView {

    public interface ErrorStateInter {
        public void error();
    }

    /**
     * The leading dot makes it match subdomains; isCookieDomainUrl strips it for the exact-host
     * comparison.
     */
    private static final String COOKIE_DOMAIN = ".appsite.example";

    /**
     * Set by initWebView and nulled by onDestroyView; null means no page is attached.
     */
    private WebView mWebView;
    /**
     * Holds the platform CookieManager singleton once syncCookie has run.
     */
    private CookieManager cookieManager;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private int rooomStates = 0;
    private ErrorStateInter errorStateInter;

    public Type1014SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type1014SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
    }

    /**
     * Empty because the content comes from the WebView passed to initWebView rather than from an
     * inflated layout.
     */
    @Override
    protected void initView() {
    }

    public void initWebView(WebView webView, String index_html, AddViewByWebView.AndroidJsCallback androidJsCallback) {
        // The field is assigned before the null check, so passing null also drops any earlier
        // WebView and returns without loading anything.
        mWebView = webView;
        if (webView == null) {
            return;
        }
        mWebView.setDrawingCacheEnabled(true);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage must be on for the AndroidJs bridge and the javaCallJs calls
        // below to run in the page.
        webSettings.setDomStorageEnabled(true);//设置适应Html5 重点是这个设置
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setUseWideViewPort(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true);//自适应
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setLoadsImagesAutomatically(true);//加载模式自动
        webSettings.setAllowFileAccess(true);
        // Lets page media start without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // Runs the base publicInteraction first, then forwards type and id to the caller; with a
        // null callback only the base call happens.
        AndroidNewJs androidNewJs = new AndroidNewJs(getContext(), false, new OtherInteractionInter() {
            @Override
            public void publicInteraction(int type, String id) {
                super.publicInteraction(type, id);
                if (androidJsCallback != null) {
                    androidJsCallback.onTypeCallback(type, id);
                }
            }
        });
        // The page reaches the bridge as the global object AndroidJs.
        mWebView.addJavascriptInterface(androidNewJs, "AndroidJs");

        mWebView.setBackgroundColor(ResUtil.getColor(R.color.base_white));
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests to the cookie domain or its subdomains re-apply the stored cookie
                // first; this callback runs off the main thread, and syncCookie touches no views.
                if (isCookieDomainUrl(url)) {
                    syncCookie(url);
                }
                // The default response is returned, so requests are never replaced, only preceded
                // by the cookie sync.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    JSONObject json = new JSONObject();
                    Map<String, Object> map = ReportEvenUtils.getCoreEvensMap();
                    try {
                        // The event_detail entry gets is_pop 0 and an empty from_type, and is
                        // created when absent. If the entry is not a HashMap, the cast throws; the
                        // inner catch then skips these overrides, but the rest of the map is still
                        // sent.
                        HashMap<String, Object> params = (HashMap<String, Object>) map.get("event_detail");
                        if (params == null) {
                            params = new HashMap<>();
                        }
                        params.put("is_pop", 0);
                        params.put("from_type", "");
                        map.put("event_detail", params);
                    } catch (Exception e) {
                    }
                    json.put("data", new JSONObject(map));
                    // The page receives an object of the form {"data": {...}, "type": 2}, passed
                    // as a single JSON string argument.
                    json.put("type", 2);
                    // pass the JSON text as an escaped JS string literal
                    view.loadUrl("javascript:javaCallJs(" + JSONObject.quote(json.toString()) + ")");


                } catch (Exception e) {
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // When AppUtil.isWebCrashHandle is true, returning true marks the dead renderer as
                // handled so the app process survives, after clearing the in-memory cache and
                // history. Otherwise the default handling applies, which ends the app.
                if (AppUtil.isWebCrashHandle()) {
                    if (view != null) {
                        view.clearCache(false);
                        view.clearHistory();
                    }
                    return true;
                } else {
                    return super.onRenderProcessGone(view, detail);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // JS alert 以 toast 显示
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {

                // Empty messages show no toast, but confirm is called in every case so the page's
                // alert returns; returning true suppresses the default dialog.
                if (!TextUtils.isEmpty(message)) {
                    BaseToastUtils.getInstance().showToast(message);
                }
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Sends the same payload as onPageFinished, so the page can receive it from both
                // callbacks for one load.
                if (newProgress == 100) {
                    //加载完成
                    try {
                        JSONObject json = new JSONObject();
                        Map<String, Object> map = ReportEvenUtils.getCoreEvensMap();

                        try {
                            HashMap<String, Object> params = (HashMap<String, Object>) map.get("event_detail");
                            if (params == null) {
                                params = new HashMap<>();
                            }
                            params.put("is_pop", 0);
                            params.put("from_type", "");
                            map.put("event_detail", params);
                        } catch (Exception e) {
                        }
                        json.put("data", new JSONObject(map));
                        json.put("type", 2);
                        // pass the JSON text as an escaped JS string literal
                        webView.loadUrl("javascript:javaCallJs(" + JSONObject.quote(json.toString()) + ")");


                    } catch (Exception e) {
                    }
                }
            }
        });

        // Applies the stored cookie to the base domain before the first request is made.
        syncCookie(COOKIE_DOMAIN);

        mWebView.loadUrl(index_html);
    }

    /**
     * Matches a host equal to the domain without its dot, or a host ending with the dotted domain;
     * for example, a host that only ends with the same letters with no dot before them does not
     * match. A null URL or a URL without a host gives false.
     */
    private static boolean isCookieDomainUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercase conversion independent of the device language.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(COOKIE_DOMAIN.substring(1)) || host.endsWith(COOKIE_DOMAIN);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // Seats are drawn by the page, so mic data only reaches the base class.
        super.setData(mikePersonsListBean);
    }

    /**
     * Enables cookies and writes the stored cookie string for the given URL or domain, then syncs
     * it. Any exception is printed and swallowed, so a failed sync never stops the page from
     * loading.
     */
    private void syncCookie(String url) {
        try {
            CookieSyncManager.createInstance(getContext());  //Create a singleton CookieSyncManager within a context
            cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
            cookieManager.setAcceptCookie(true); // Enables accepting cookies

            String value = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            cookieManager.setCookie(url, value); // Cookies to be saved

            CookieSyncManager.getInstance().sync(); // Securely saves any cached Cookies to persistent storage

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first. The WebView's history is cleared before destroy; since a
        // destroyed WebView cannot be used again, the field is nulled, and exceptions here are
        // ignored.
        super.onDestroyView();
        try {
            if (mWebView != null) {
                mWebView.clearHistory();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception ignored) {

        }
    }
}
