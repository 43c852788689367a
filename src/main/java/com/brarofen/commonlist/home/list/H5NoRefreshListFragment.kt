/*
 * Hosts a WebView that loads a single URL handed in through the fragment arguments and talks to
 * the page by injecting `javaCallJs(...)` calls. getInstance stores the URL under "H5_URL".
 * setUpView reads it back, configures the WebView and its native bridge, copies the stored cookie
 * and then loads the page. Navigation stays inside the WebView and is limited to the start page's
 * host or the cookie domain. Lifecycle callbacks and EventBus events push small `{"type": n}`
 * messages into the page. Fullscreen video is shown by moving the page's custom view into the
 * activity's content root.
 */
package com.brarofen.commonlist.home.list

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.databinding.ClFragmentH5NoRefreshListBinding
import com.brarofen.commonlist.fragment.RoomClickItemInter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter

import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 功能：无下拉刷新的h5 列表
 */
class H5NoRefreshListFragment:BaseBindingFragment<ClFragmentH5NoRefreshListBinding>() {
    /**
     * Set from the arguments in setUpView; while it is null, neither the first load nor the retry
     * button loads anything.
     */
    private var h5URL:String? = null
    companion object{
        @JvmStatic
        fun getInstance(h5Url:String?):H5NoRefreshListFragment{
            val fragment = H5NoRefreshListFragment()
            val bundle = Bundle()
            bundle.putString("H5_URL",h5Url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun observeState() {

    }

    override fun setUpListener() {
        // Retry reloads the starting URL, not whatever page the user had navigated to.
        binding.errorView.setRetryLoadListener {
            h5URL?.run {
                binding.wvWebView.loadUrl(this)
            }
        }
    }

    override fun setUpView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // setUpView call harmless.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // Without arguments the WebView is left unconfigured and empty. Settings, bridge and
        // cookie are all applied before loadUrl so the first request and page already see them.
        arguments?.let {
            h5URL = it.getString("H5_URL")
            initWebViewSetting()
            //同步cookie
            syncCookie(".app.example")
            h5URL?.run {
                binding.wvWebView.loadUrl(this)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
    private var clickItemInter: RoomClickItemInter? = null
    private fun initWebViewSetting() {
        binding.wvWebView.apply {
            isDrawingCacheEnabled = true
            val webSettings = settings
            try {
                // Appends " ispop=1" to the default user agent; if this throws, the default agent
                // is kept and setup continues.
                webSettings.userAgentString = webSettings.userAgentString + " ispop=1"
            } catch (ex: java.lang.Exception) {

            }
            //开启DOM storage API 功能
            webSettings.domStorageEnabled = true
            // 关闭内置缩放
            webSettings.builtInZoomControls = false
            //将图片调整到适合webview的大小
            webSettings.useWideViewPort = true
            // 缩放至屏幕的大小
            webSettings.loadWithOverviewMode = true
            webSettings.defaultTextEncodingName = "utf-8"
            //加载图片
            webSettings.loadsImagesAutomatically = true
            //允许文件
            webSettings.allowFileAccess = true;
            // Lets page audio and video start without a user tap.
            webSettings.mediaPlaybackRequiresUserGesture = false
            // 允许js弹出窗口
            webSettings.javaScriptCanOpenWindowsAutomatically = true;
            // 支持js
            webSettings.javaScriptEnabled = true
            // LOAD_DEFAULT uses cached responses as the HTTP cache headers allow.
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        }
        // Callbacks handed to the bridge object; each hops onto the UI thread because WebView
        // methods must be called there, and does nothing once the activity is destroyed or
        // detached.
        val otherInteractionInter = object : OtherInteractionInter() {
            override fun loadUrl(filePath: String?) {
                super.loadUrl(filePath)
                activity?.run {
                    try {
                        if (!isDestroyed)
                            runOnUiThread {
                                if (!TextUtils.isEmpty(filePath)) {
                                    try {
                                        // Takes the part before the first "?" and keeps what
                                        // follows its last dot, e.g. "/a/pic.JPG?v=2" gives "JPG",
                                        // later lowercased to "jpg"; with no dot, lastIndexOf is
                                        // -1, so the whole path becomes the suffix.
                                        val imageSuffix =
                                            filePath!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()[0].substring(
                                                filePath.split("\\?".toRegex())
                                                    .dropLastWhile { it.isEmpty() }.toTypedArray()[0].lastIndexOf(".") + 1
                                            )
                                        // Builds a data URI such as "data:image/jpg;base64,…" and
                                        // passes it to the page inside single quotes.
                                        val bs64Image =
                                            "data:image/" + imageSuffix.lowercase(Locale.getDefault()) + ";base64," + FileUtil.imageToBase64(
                                                filePath
                                            )
                                        binding.wvWebView.loadUrl("javascript:javaCallJs('$bs64Image')")
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }
                                }
                            }
                    }catch (e:Exception){

                    }
                }

            }

            override fun publicInteraction(type: Int, id: String?) {
                super.publicInteraction(type, id)
                activity?.run {
                    try {
                        if (!isDestroyed)
                        runOnUiThread {
                            // Only type 0x6e with a non-empty id reaches the page; the id is
                            // placed raw inside single quotes, and other types are ignored.
                            if (0x6e == type && !TextUtils.isEmpty(id)) {
                                try {
                                    binding.wvWebView.loadUrl("javascript:javaCallJs('$id')")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }catch (e:Exception){

                    }
                }
            }
        }
        // The bridge is exposed to pages as "AndroidJs" only when the chat-room service is found;
        // otherwise pages run without it.
        val chatRoomService = ARouterUtil.navigationChatRoomService()
        chatRoomService?.apply {
            val androidJs = getAndroidJs(
                context, false,
                otherInteractionInter
            )
            binding.wvWebView.addJavascriptInterface(androidJs, "AndroidJs")
        }
        val webSettings = binding.wvWebView.settings
        // Lets an https page load http resources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.wvWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    try {
                        val jsonObject = JSONObject()
                        val reportMap = ReportEvenUtils.getCoreEvensMap()
                        jsonObject.put("data", JSONObject(reportMap))
                        jsonObject.put("type", 0x02)
                        val jsString = jsonObject.toString()
                        view.loadUrl("javascript:javaCallJs(${JSONObject.quote(jsString)})")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        //设置不用系统浏览器打开,直接显示在当前Webview
        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Only the list page's own host and the cookie domain load here, with AndroidJs; other sites are not loaded.
                val host = Uri.parse(url).host?.lowercase(Locale.ROOT)
                // Loads only when the host equals the start URL's host or is the cookie domain or
                // one of its subdomains. The leading dot makes "m.app.example" (".m.app.example")
                // and "app.example" pass while "lapp.example" fails. URLs with no host, such as
                // "tel:", are dropped, and returning true stops the WebView from handling any URL
                // itself.
                if (host != null && (host == h5URL?.let { Uri.parse(it).host?.lowercase(Locale.ROOT) } || ".$host".endsWith(".app.example"))) {
                    view.loadUrl(url)
                }
                return true
            }

            // After each page finishes, sends the core event map as a type 0x02 message with
            // event_detail.is_pop forced to 0. JSONObject.quote turns the JSON into a valid JS
            // string literal. If event_detail is not a HashMap, the cast fails and the map is sent
            // unchanged. Any other failure is swallowed and nothing is sent.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                try {
                    val jsonObject = JSONObject()
                    val reportMap =
                        ReportEvenUtils.getCoreEvensMap()
                    if (reportMap != null) {
                        try {
                            val stringStringMap =
                                reportMap["event_detail"] as HashMap<String, Any>
                            stringStringMap["is_pop"] = 0
                            reportMap["event_detail"] = stringStringMap
                        } catch (e: Exception) {
                        }
                    }
                    jsonObject.put("data", JSONObject(reportMap))
                    jsonObject.put("type", 0x02)
                    val jsString = jsonObject.toString()
                    view.loadUrl("javascript:javaCallJs(${JSONObject.quote(jsString)})")
                } catch (e: Exception) {
                }
            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                // Returning true tells the system the app handled the render-process crash, so the
                // app keeps running. The default result lets the system end the app.
                return if (AppUtil.isWebCrashHandle()) {
                    true
                } else {
                    super.onRenderProcessGone(view, detail)
                }
            }
        }
        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(
                view: View,
                callback: CustomViewCallback
            ) {
                // Shows fullscreen video by hiding the WebView and adding the video view to the
                // activity's content root. If one is already showing, the new one is closed at
                // once, after fullScreen has already run. With no root nothing is shown, but super
                // is still called.
                val root = getActivityRoot()
                root?.let {
                    fullScreen()
                    if (mXCustomView != null) {
                        callback.onCustomViewHidden()
                        return
                    }
                    mXCustomView = view
                    // This SENSOR request replaces the orientation fullScreen just asked for.
                    if (getContext() is Activity) {
                        (getContext() as Activity).requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                    binding.wvWebView.visibility = View.GONE
                    root.addView(view) //在rootview中添加自定义视图
                }

                super.onShowCustomView(view, callback)
            }

            // Undoes onShowCustomView: requests portrait, shows the WebView again and removes the
            // video view. The view is cleared so the next show is not treated as a duplicate.
            override fun onHideCustomView() {
                val root = getActivityRoot()
                root?.let {
                    fullScreen()
                    if (getContext() is Activity) {
                        (getContext() as Activity).requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    binding.wvWebView.visibility = View.VISIBLE
                    if (mXCustomView != null) {
                        mXCustomView!!.visibility = View.GONE
                        root.removeView(mXCustomView)
                        mXCustomView = null
                    }
                }
                super.onHideCustomView()
            }

            // The video view currently attached to the root, or null; it doubles as the guard
            // against showing two at once.
            private var mXCustomView: View? = null
        }
    }
    /**
     * Starts as "horizontal" and becomes "vertical" after the first fullScreen call, so only that
     * first call can turn portrait into landscape.
     */
    private var requestDirection = "horizontal"

    private fun fullScreen() {
        // First call in portrait requests landscape. Any call in landscape requests portrait.
        // Later calls in portrait change nothing.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && "horizontal" == requestDirection) {
            //横屏
            if (context != null && context is Activity) {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //竖屏
            if (context != null && context is Activity) {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        }
        requestDirection = "vertical"
    }
    private var cookieManager: CookieManager? = null

    /**
     * Enables cookies and writes the stored cookie string for the given domain, then flushes it.
     * On any error the stack trace is printed and the page loads without that cookie.
     */
    private fun syncCookie(domain:String?) {
        try {
            CookieSyncManager.createInstance(context)
            cookieManager = CookieManager.getInstance()
            cookieManager?.setAcceptCookie(true)
            cookieManager?.setCookie(
                domain,
                MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)
            )
            CookieSyncManager.getInstance().sync()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Returns the activity's content FrameLayout, or null when the fragment has no activity or
     * window.
     */
    private fun getActivityRoot(): FrameLayout? {
        try {
            val window = activity?.window
            val decorView = window?.decorView
            return decorView?.findViewById(android.R.id.content)
        }catch (e:Exception){
            e.printStackTrace()
        }

        return null
    }

    /**
     * Sent on every resume, including the first one after the page starts loading.
     */
    override fun onResume() {
        super.onResume()
        // 通知页面恢复
        nativeCallJs(106)
    }

    override fun onPause() {
        super.onPause()
        // 通知页面暂停
        nativeCallJs(107)
    }
    /**
     * The page can receive 107 twice in a row, from onPause and then here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nativeCallJs(107)
    }

    /**
     * Runs on the main thread. Tag 6634 sends type 105; otherwise the message "leaveWebRtc" sends
     * type 107. The tag check is tested first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        if (6634 == event.tag) {
            try {
                nativeCallJs(105)
            } catch (e: Exception) {

            }
        }else if ("leaveWebRtc" == event.messageStr){
            try {
                nativeCallJs(107)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends `{"type":n}` inside single quotes; this is safe to build by hand only because the
     * payload is a single integer.
     */
    private fun nativeCallJs(callType: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("type", callType)
        val jsString = jsonObject.toString()
        binding.wvWebView.loadUrl("javascript:javaCallJs('$jsString')")
    }
    private fun addReport(action: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val reportMap: MutableMap<String, String> = HashMap()
                reportMap["javaCallJs"] = action
                ReportEvenUtils.reportEven(reportMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
