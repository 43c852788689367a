/*
 * Shows the URL passed in the intent inside a WebView that is created in code and added to
 * ll_root, under a header whose title follows the loaded page. It uses the white status bar style,
 * enables JavaScript, DOM storage and database storage, turns JavaScript alerts into toasts, and
 * lets the back key step back through web history before it closes the screen. The WebView is
 * paused and resumed with the activity, and it is destroyed on a posted task after onDestroy, or
 * earlier if its render process dies and AppUtil enables that handling.
 */
package com.brarofen.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;

public class SimpleWebActivity extends BaseAppActivity {

    private LinearLayout ll_root;
    private RelativeLayout rl_top;
    private RelativeLayout rl_back_room;
    private TextView tv_tital;
    private WebView mWebView;
    private String url;


    /**
     * Static entry point; the "url" extra it sets is the key initExtra reads, so any other caller
     * must use the same key.
     */
    public static void startSimpleWebActiivty(Activity context, String url) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Selects the white status bar with dark icons that does not fill the whole screen.
     */
    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simple_webview;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        super.initViews();
        ll_root = findViewById(R.id.ll_root);
        rl_top = findViewById(R.id.rl_top);
        rl_back_room = findViewById(R.id.rl_back_room);
        tv_tital = findViewById(R.id.tv_tital);

        // Built here rather than taken from the layout, which lets onRenderProcessGone and
        // onDestroy detach it from ll_root and destroy it while the rest of the layout stays; it
        // fills the remaining space in ll_root.
        mWebView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ll_root.addView(mWebView, layoutParams);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_back_room.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // initData runs after initViews, so mWebView already exists here; the window is switched
        // to a translucent pixel format before the page loads.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initWebView();
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rl_back_room) {
            finish();
        }
    }

    private void initWebView() {
        mWebView.setDrawingCacheEnabled(true);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//开启js支持
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A transparent background, together with the translucent window format set in initData,
        // lets what lies behind show where the page draws nothing.
        mWebView.setBackgroundColor(0);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The header title is refreshed after each page finishes, so it follows navigation
                // inside the WebView.
                tv_tital.setText(view.getTitle());
            }

            /**
             * 渲染进程崩溃时，按配置决定是否自行处理
             * @param view
             * @param detail
             * @return
             */
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // When AppUtil enables this handling, the dead WebView is cleared, detached and
                // destroyed, and returning true tells WebView the app dealt with the loss;
                // otherwise the default result lets the system end the app process.
                if (AppUtil.isWebCrashHandle()) {
                    if (view != null) {
                        view.clearCache(false);
                        view.clearHistory();
                        if (ll_root != null) {
                            ll_root.removeView(view);
                        }
                        view.destroy();
                    }
                    // Only the activity's own WebView is forgotten, so onResume, onPause,
                    // onKeyDown and onDestroy skip it from then on and the page stays blank until
                    // the activity is recreated.
                    if (view == mWebView) {
                        mWebView = null;
                    }
                    //不会导致app挂掉的处理
                    return true;
                }
                return super.onRenderProcessGone(view, detail);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // An empty message gives no toast, but the alert is still confirmed so the page
                // script goes on; returning true keeps the system dialog from showing.
                if (!TextUtils.isEmpty(message)) {
                    BaseToastUtils.getInstance().showToast(message);
                }

                result.confirm();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }


    /**
     * 返回键优先让网页后退，无法后退时关闭页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches, so the default back handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removal and destroy are posted to ll_root rather than done inline, and any exception
            // thrown while scheduling them is caught and ignored so onDestroy still completes.
            if (mWebView != null&&ll_root!=null) {
                ll_root.post(() -> {
                    ll_root.removeView(mWebView);
                    mWebView.clearHistory();
                    mWebView.destroy();
                    mWebView = null;
                });
            }
        } catch (Exception e) {

        }
    }
}
