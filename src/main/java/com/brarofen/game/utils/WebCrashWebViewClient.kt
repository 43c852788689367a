/*
 * Intercepts a crash of the WebView render process so the app keeps running. When
 * AppUtil.isWebCrashHandle is on, it clears the view's cache and history and closes the hosting
 * GameWebActivity.
 */
package com.brarofen.game.utils

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.brarofen.android.uitl.AppUtil
import com.brarofen.game.ui.GameWebActivity

/**
 * description：游戏WebViewClient 防止进程和应用崩溃的拦截器
 */
class WebCrashWebViewClient(private val frameLayout: FrameLayout?) : WebViewClient() {

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return if (AppUtil.isWebCrashHandle()) {
            val context = frameLayout?.context
            if (context is GameWebActivity) {
                view?.clearCache(false)
                view?.clearHistory()
                context.finish()
            }
            // Returning true, even when the host is not a GameWebActivity, tells Android the loss
            // was handled, so the app process is not killed.
            true
        } else {
            super.onRenderProcessGone(view, detail)
        }
    }
}
