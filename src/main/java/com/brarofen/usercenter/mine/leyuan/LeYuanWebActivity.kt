/*
 * Shows a web page whose address comes from the launching intent's "url" extra, under a back
 * button and a title bar that takes the page's title once loading finishes. initData relies on
 * initExtra and initViews having already filled url and mWebView. mWebView is shared with the
 * WebView client callbacks: the render-crash handler can destroy the view and null the field, so
 * every later lifecycle call goes through safe calls. JavaScript alerts become toasts instead of
 * dialogs.
 */
package com.brarofen.usercenter.mine.leyuan

import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi

import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.usercenter.R

class LeYuanWebActivity : BaseAppActivity() {
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var mWebView: WebView? = null
    /**
     * Address read from the intent in initExtra and loaded in initData.
     */
    private var url: String? = null

    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }


    override fun getContentViewId(): Int {
        return R.layout.uc_activity_leyuan_webview
    }

    override fun initExtra() {
        super.initExtra()
        url = intent.getStringExtra("url")
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.ivBack)
        tvTitle = findViewById(R.id.tvTitle)
        mWebView = findViewById(R.id.webview)
        // Cleared until onPageFinished puts the loaded page's title here.
        tvTitle?.text = ""
    }

    override fun initListener() {
        super.initListener()
        // The activity itself handles the click, and onClick dispatches by view id.
        ivBack?.setOnClickListener(this)

    }

    override fun initData() {
        super.initData()
        // A translucent window format goes with the transparent WebView background set in
        // initWebView.
        window.setFormat(PixelFormat.TRANSLUCENT)
        initWebView()
        // Loaded only after initWebView, so the settings and clients already apply to the first
        // page.
        mWebView?.loadUrl(url!!)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
        }
    }

    private fun initWebView() {
        mWebView?.isDrawingCacheEnabled = true
        val webSettings = mWebView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true

        //不使用自带的缩放控件
        webSettings?.builtInZoomControls = false
        //初步加载，设置将图片调整到适合WebView的大小
        webSettings?.useWideViewPort = true
        //缩放至屏幕的大小
        webSettings?.loadWithOverviewMode = true
        //设置文本编码
        webSettings?.defaultTextEncodingName = "utf-8"
        //网页加载文图
        webSettings?.loadsImagesAutomatically = true
        //支持文件读取
        webSettings?.allowFileAccess = true
        mWebView?.settings?.domStorageEnabled = true
        mWebView?.settings?.databaseEnabled = true
        // 设置媒体加载不需要用户手动
        webSettings?.mediaPlaybackRequiresUserGesture = false
        //通知js在网页上打开窗口，并在DOM中使用“window。打开（）”生效
        webSettings?.javaScriptCanOpenWindowsAutomatically = true

        //设置背景是透明的
        mWebView?.setBackgroundColor(Color.TRANSPARENT)

        mWebView?.webViewClient = (object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                // Takes the title from the finished document, replacing the empty text set in
                // initViews.
                tvTitle?.text = view.title
            }

            /**
             * 处理Chrome Crash
             */
            @RequiresApi(api = Build.VERSION_CODES.O)
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                // When the crash flag is on, the dead view is detached, destroyed and the activity
                // closes. Returning true tells WebView the crash was handled, so the app process
                // is not killed. Otherwise the default handling applies.
                return if (AppUtil.isWebCrashHandle()) {
                    //清除缓存
                    view?.clearCache(false)
                    view?.clearHistory()
                    // The crashed WebView cannot be used again, so it is removed and destroyed.
                    (view?.parent as? ViewGroup)?.removeView(view)
                    view?.destroy()
                    // Nulling the field keeps onResume, onPause and onDestroy away from the
                    // destroyed view.
                    if (mWebView === view) mWebView = null
                    finish()
                    true
                } else
                    super.onRenderProcessGone(view, detail)
            }
        })

        mWebView?.webChromeClient =
                object : WebChromeClient() {
                    override fun onJsAlert(
                            webView: WebView, s: String, s1: String, jsResult: JsResult
                    ): Boolean {
                        // The alert message arrives in s1 and is toasted only when it is
                        // non-empty. confirm() is always called, so the page's alert() returns and
                        // its script goes on.
                        if (!TextUtils.isEmpty(s1))
                            BaseToastUtils.getInstance().showToast(s1)
                        jsResult.confirm()
                        return true
                    }
                }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the activity lifecycle so the page resumes its processing together with the
        // screen.
        mWebView?.onResume()

    }

    override fun onPause() {
        super.onPause()
        // Pauses the page's processing while the activity is not in front.
        mWebView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Runs only while the view still exists. If the crash handler already destroyed it,
            // nothing is done.
            mWebView?.let {
                it.clearHistory()
                mWebView?.destroy()
                mWebView = null
            }
        } catch (e: Exception) {
        }
    }
}
