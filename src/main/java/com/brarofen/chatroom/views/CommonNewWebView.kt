/*
 * Hosts a WebView page inside a RelativeLayout and connects it to native features: cookies, file
 * saving, microphone permission, recorded audio frames, sharing and full-screen video. The host
 * calls initViewData to configure the WebView, register with EventBus, set the cookie and load the
 * URL, and forwards its lifecycle and back key to onResume, onPause and callKeyBack. Page calls
 * arrive through the "AndroidJs" bridge and are routed by numeric type in
 * publicInteractionJsCallJava. Replies go back to the page's global javaCallJs function, either
 * through evaluateJavascript or through javascript: URLs. UI changes such as the title, the
 * loading view, errors and the share button are reported to CommonWebViewCallBack. The shared
 * flags urlWebView, isLoadingError and requestDirection tie these paths together.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.apmplus.hybrid.webview.HybridMonitorManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ThreadPoolUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.H5ParamsBean
import com.brarofen.chatroom.bean.JSCertifyBean
import com.brarofen.chatroom.bean.UrlBean
import com.brarofen.chatroom.bean.WebBase64DataDocumentBean
import com.brarofen.chatroom.bean.androidjs.ShareInfoBean
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.chatroom.utils.webview.AndroidNewJs
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 通用的加载Web的页面
 */
class CommonNewWebView : RelativeLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // A secondary constructor body runs after all property initializers, so the null
        // initializers of webView and flContainer declared below run first and do not overwrite
        // what initView assigns here.
        initView(context)
    }

    /**
     * Inflates with this view as the root, so the layout is attached directly and must contain the
     * webView and flContainer ids; if either is missing, later calls find null and mostly do
     * nothing.
     */
    fun initView(context: Context) {
        val viewContainer = inflate(context, R.layout.common_new_web_view, this)
        webView = viewContainer.findViewById(R.id.webView)
        flContainer = viewContainer.findViewById(R.id.flContainer)
    }

    /**
     * Read from the "fromtype" intent extra and reported as from_type in the event payload sent
     * after each page load; it is sent as an empty string when absent.
     */
    private var fromtype: String? = null
    /**
     * The page URL given to initViewData; setReloadWebUrl reloads it and pageLoadFinished checks
     * it before hiding the loading view.
     */
    private var urlWebView: String? = null
    /**
     * True when the "all_full" extra is set or the URL contains full_screen=1; it keeps the title
     * bar hidden after video full screen ends.
     */
    private var allFullScreen = false
    /**
     * Set while a video custom view is shown in flContainer and cleared when it is hidden.
     */
    private var isVideoFullScreen = false
    /**
     * When true, entering video full screen switches the Activity to sensor orientation and
     * leaving it forces portrait.
     */
    private var isVideoOrientationSensor = false
    /**
     * When false, shouldOverrideUrlLoading loads every URL that is not intercepted into this same
     * WebView and consumes the event; when true, the decision is left to WebViewClient's default.
     */
    private var needSkip = false//是否需要跳转当第一个链接开放协议的时候
    /**
     * Starts with the value passed to initViewData and can be turned on later by interaction type
     * 9999; only while it is true do URLs matched by isShouldIntercept open outside the WebView.
     */
    private var isStartInterceptor = false//那些拥有外部协议的跳转会被拦截直接跳转

    /**
     * Holds the full-screen video view given by onShowCustomView; it is visible only while the
     * WebView is hidden.
     */
    private var flContainer: FrameLayout? = null
    private var webView: WebView? = null
    /**
     * Null until setOnNewWebLoadingCallBack runs; every call site uses a null check, so events
     * raised before registration are lost.
     */
    private var callBack: CommonWebViewCallBack? = null
    var hasCallJs: Boolean = false//标记是否已经和H5交互过了

    /**
     * Replaced with the raw message of interaction type 32; only the exact value "horizontal"
     * changes what fullScreen does.
     */
    private var requestDirection: String = "vertical"
    /**
     * Set by load errors and render-process loss, and cleared only by setReloadWebUrl; while it is
     * true, pageLoadFinished leaves the loading view visible.
     */
    private var isLoadingError: Boolean = false

    /**
     * Does nothing when intent is null. Otherwise the order matters: the WebView settings, clients
     * and bridge, and then the cookie, must all be in place before the first loadUrl, or the first
     * request would go out without them.
     */
    fun initViewData(intent: Intent?, urlWebView: String, isStartInterceptor: Boolean) {//启动模式
        if (null != intent) {
            this.isStartInterceptor = isStartInterceptor
            // The check keeps repeated calls from registering this view twice, which EventBus
            // would reject.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            this.urlWebView = urlWebView
            fromtype = intent.getStringExtra("fromtype")

            allFullScreen = intent.getBooleanExtra("all_full", false)

            // The !! cannot fail here because the field was just set from the non-null parameter;
            // a URL such as "page?full_screen=1" forces full screen even without the extra.
            if (this.urlWebView!!.contains("full_screen=1")) {
                allFullScreen = true
            }

            isVideoOrientationSensor = intent.getBooleanExtra("video_orientation_sensor", false)
            needSkip = intent.getBooleanExtra("need_skip", false)
            initWebView()

            // Picks one of two cookie domains by a substring of the URL; the leading dot lets the
            // cookie apply to every subdomain.
            if (urlWebView.contains("tuxiaochan.com")) {
                syncCookie(".tuxiaochan.com")
            } else {
                syncCookie(".brarofen.com")
            }

            // Exceptions from the monitoring library are swallowed, so monitoring can never stop
            // the page from loading.
            try {
                if (null != webView) {
                    HybridMonitorManager.getInstance().onLoadUrl(webView, urlWebView)
                }
            } catch (e: Exception) {
            }

            webView?.loadUrl(urlWebView)
        }
    }

    fun setOnNewWebLoadingCallBack(webViewCallBack: CommonWebViewCallBack) {
        this.callBack = webViewCallBack
    }

    /**
     * Passes the string straight to the WebView, so callers can use it for page URLs as well as
     * "javascript:" snippets.
     */
    fun loadUrl(jsString: String) {
        webView?.loadUrl(jsString)
    }

    /**
     * Clears the error flag first, so that the next pageLoadFinished can hide the loading view
     * again; the !! below throws if initViewData never set urlWebView.
     */
    fun setReloadWebUrl() {
        isLoadingError = false
        try {
            if (null != webView) {
                HybridMonitorManager.getInstance().onLoadUrl(webView, urlWebView)
            }
        } catch (e: Exception) {
        }

        webView?.loadUrl(urlWebView!!)
    }

    /**
     * The host must forward its lifecycle here so the WebView pauses and resumes its timers and
     * media together with the screen.
     */
    fun onResume() {
        webView?.onResume()
    }

    fun onPause() {
        webView?.onPause()
    }

    /**
     * Steps back through the WebView history when it can; otherwise it finishes the hosting
     * Activity, and does nothing when the context is not an Activity.
     */
    fun callKeyBack() {//拦截按键事件
        if (null != webView && webView!!.canGoBack()) {
            if (null != webView) {
                webView!!.goBack()
            }
        } else {
            if (context != null) {
                val context = context
                if (context is Activity) {
                    context.finish()
                }
            }
        }
    }

    /**
     * Removes the bridge before destroying, so the page cannot call native code during teardown,
     * and unregisters from EventBus so that events stop reaching a dead WebView.
     * onDetachedFromWindow runs it as well.
     */
    fun callDestroy() {
        webView?.removeJavascriptInterface("AndroidJs")
        webView?.clearHistory()
        webView?.destroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The whole setup sits inside one try that swallows exceptions, so a failure partway through
     * leaves the WebView only partly configured with no error shown.
     */
    private fun initWebView() {
        try {
            if (null != webView) {
                webView!!.isDrawingCacheEnabled = true

                val webSettings = webView!!.settings
                // Appends a marker to the default user agent string so the page can tell it is
                // running in this container.
                webSettings.userAgentString = webSettings.userAgentString + " ispop=0"//设置自定义UA
                webSettings.setDomStorageEnabled(true)
                webSettings.builtInZoomControls = false //隐藏缩放按钮
                webSettings.useWideViewPort = true//将图片调整到适合webview大小
                webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
                webSettings.defaultTextEncodingName = "utf-8"
                webSettings.loadsImagesAutomatically = true
                webSettings.allowFileAccess = true

                // Lets an https page load http sub-resources, and lets media start without a user
                // tap.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                webSettings.mediaPlaybackRequiresUserGesture = false

                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.javaScriptEnabled = true
                // Exposes the bridge to page scripts as window.AndroidJs; calls arrive through the
                // overridden interaction methods below.
                webView!!.addJavascriptInterface(AndroidNewJs(context, true, object : OtherInteractionInter() {
                    override fun publicInteraction(interType: Int, message: String) {
                        super.publicInteraction(interType, message)
                        //根据另外的交互类型来
                        publicInteractionJsCallJava(interType, message)
                    }

                    // Turns the given address into base64 for the page only while the hosting
                    // Activity is not destroyed, so no work is queued for a screen that is gone.
                    override fun loadUrl(loadUrl: String) {
                        super.loadUrl(loadUrl)
                        if (null != context && context is Activity) {
                            if (!(context as Activity).isDestroyed) {
                                //专门用来处理加载图片之类的操作
                                handImgOrVideoToBase64CallJS(loadUrl)
                            }
                        }
                    }
                }), "AndroidJs")
                // A background color of 0 is fully transparent, so the layout behind shows through
                // until the page paints.
                webView!!.setBackgroundColor(0)

                webView!!.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {//页面加载完成
                        //页面加载完成
                        pageLoadFinished(view)
                    }

                    // URLs that match the interceptor are sent to an external app through
                    // ACTION_VIEW and consumed; the browser application_id extra carries this
                    // app's package name. Start failures, such as no app for the scheme, are
                    // swallowed and the URL is still consumed.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {//拦截操作
                        if (isStartInterceptor && isShouldIntercept(url)) {//拦截跳转
                            try {
                                //启用外部浏览器打开网页
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                    putExtra("com.android.browser.application_id", context.packageName)
                                }
                                if (context is Activity) {
                                    context.startActivity(intent)
                                }
                            } catch (e: Exception) {
                            }
                            return true
                        } else {
                            // Loading the URL here and returning true keeps every other navigation
                            // inside this WebView.
                            if (!needSkip) {
                                view.loadUrl(url)
                                return true
                            }
                        }
                        // The default returns false, which lets the WebView carry on with the
                        // navigation itself.
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    // The default implementation of the newer onReceivedError overload forwards
                    // only main-frame failures to this deprecated one, so failing sub-resources do
                    // not flag the page as an error.
                    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                        super.onReceivedError(view, errorCode, description, failingUrl)
                        isLoadingError = true
                        callBack?.callShowLoadUrlError()
                    }

                    // Returning true tells the platform the app has handled the dead renderer, so
                    // the app process is not killed; when the AppUtil switch is off, the default
                    // result lets the crash go through.
                    override fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                        //这里做一些特殊处理
                        if (AppUtil.isWebCrashHandle()) {
                            webView?.clearCache(false)
                            webView?.clearHistory()

                            isLoadingError = true
                            callBack?.callShowLoadUrlError()
                            return true
                        }
                        return super.onRenderProcessGone(webView, detail)
                    }
                }

                webView!!.webChromeClient = object : WebChromeClient() {
                    private var mXCustomView: View? = null
                    // Progress can reach 100 more than once per page, so onProgressLoadSuccess,
                    // and the payload it sends to the page, can run several times.
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        if (newProgress == 100) {
                            //页面加载完毕（可能出现多次,还涉及到WEB的验证操作）
                            onProgressLoadSuccess(view)
                        }

                        try {
                            HybridMonitorManager.getInstance().onProgressChanged(view, newProgress)
                        } catch (e: Exception) {
                        }
                    }

                    // Shows the alert text as a toast and confirms at once, so the page's script
                    // continues; returning true suppresses the WebView's own dialog.
                    override fun onJsAlert(view: WebView, s: String, s1: String, jsResult: JsResult): Boolean {
                        if (!TextUtils.isEmpty(s1)) {
                            BaseToastUtils.getInstance().showToast(s1)
                        }
                        jsResult.confirm()
                        return true
                    }

                    // fullScreen runs first and can rotate the screen. If a custom view is already
                    // shown, the new one is dismissed at once through its callback and nothing
                    // else changes.
                    override fun onShowCustomView(view: View, callback: CustomViewCallback) {//进入全屏
                        fullScreen()

                        if (mXCustomView != null) {
                            callback.onCustomViewHidden()
                            return
                        }
                        isVideoFullScreen = true

                        if (isVideoOrientationSensor) {
                            if (context is Activity) {
                                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                            }
                        }

                        // Hides the WebView and shows the container holding the video view, then
                        // hides the title bar through the callback.
                        webView?.visibility = GONE
                        flContainer?.visibility = View.VISIBLE

                        flContainer?.addView(view)
                        callBack?.callTopTitleViewShow(false)
                        mXCustomView = view
                        super.onShowCustomView(view, callback)
                    }

                    // Undoes onShowCustomView in reverse: it rotates back, restores the title bar
                    // unless allFullScreen is set, shows the WebView again and empties the
                    // container.
                    override fun onHideCustomView() {//退出全屏
                        fullScreen()

                        if (allFullScreen) {
                            callBack?.callTopTitleViewShow(false)
                        } else {
                            callBack?.callTopTitleViewShow(true)
                        }

                        isVideoFullScreen = false
                        if (isVideoOrientationSensor) {
                            if (context is Activity) {
                                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        }

                        webView?.visibility = View.VISIBLE
                        flContainer?.visibility = GONE
                        flContainer?.removeAllViews()
                        mXCustomView = null
                        super.onHideCustomView()
                    }

                    // Returns a 1x1 bitmap, which ARGB_8888 fills as transparent, in place of the
                    // default poster image; it falls back to the default if allocation fails.
                    override fun getDefaultVideoPoster(): Bitmap? {
                        return try {
                            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                        } catch (error: Exception) {
                            super.getDefaultVideoPoster()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 页面加载完成
     */
    private fun pageLoadFinished(view: WebView) {
        // Pages without a title tag often report their URL as the title, so a title that matches
        // WEB_URL is not passed on as the page title.
        val title = view.title
        if (title != null && !android.util.Patterns.WEB_URL.matcher(title).matches()) {//使用正则判断不是url就可以设置响应的标题
            callBack?.callTopTitleText(title)
        }
        try {
            // The loading view stays up after an error, and also for URLs that contain the
            // "cocosdissloading" marker.
            if (!isLoadingError && !TextUtils.isEmpty(urlWebView) && !urlWebView!!.contains("cocosdissloading")) {
                callBack?.callHideLoadingView()
            }

            val jsonObject = JSONObject()
            val coreEvens = ReportEvenUtils.getCoreEvensMap()
            //反正想法就是get两边出错就这里报错就行(反正不报错)
            try {
                // If event_detail is not a HashMap, the cast throws, the inner catch swallows it
                // and the map is sent without is_pop and from_type.
                var mapDetail = coreEvens["event_detail"] as HashMap<String, Any>?
                if (null == mapDetail) {
                    mapDetail = HashMap()
                }
                mapDetail.put("is_pop", 0)
                mapDetail.put("from_type", "${if (null != fromtype) fromtype else ""}")
                coreEvens["event_detail"] = mapDetail
            } catch (e: Exception) {
            }
            jsonObject.put("data", JSONObject(coreEvens))
            jsonObject.put("type", 2)
            // JSONObject.quote turns the payload into a JavaScript string literal, so javaCallJs
            // receives a JSON string with type 2, not an object.
            view.loadUrl("javascript:javaCallJs(${JSONObject.quote(jsonObject.toString())})")
        } catch (e: Exception) {
        }
    }
    /**
     * 交互回调的方法
     */
    private fun publicInteractionJsCallJava(interType: Int, message: String) {
        // Page calls are ignored unless the context is a live, non-finishing Activity. Unlisted
        // type numbers fall through silently.
        if (null != context && context is Activity && !(context as Activity).isFinishing) {
            when (interType) {
                // Types 4, 13 and 110 send the message back to the page unchanged through
                // javaCallJS.
                4 -> {
                    javaCallJS(message)
                }

                13 -> {
                    javaCallJS(message)
                }

                25 -> {//分享信息
                    shareInfoShow(message)
                }

                // Lets the page hide the native loading view itself, for example on pages where
                // pageLoadFinished does not hide it.
                50 -> {
                    if (callBack != null) {
                        callBack!!.callHideLoadingView()
                    }
                }

                // The stored value is used only by fullScreen the next time video full screen
                // starts or ends.
                32 -> requestDirection = message

                40 -> {
                    saveDocumentFile(message)
                }

                // Replies {"micPermission":true} at once if RECORD_AUDIO is already granted.
                // Otherwise it asks through XXPermissions and replies with the allGranted result;
                // the work runs on the UI thread, which the permission request and
                // evaluateJavascript both need.
                74 -> {
                    try {
                        if (null != context) {
                            val oriContext = context
                            ThreadUtils.runOnUiThread(Runnable {
                                if (XXPermissions.isGranted(oriContext, Permission.RECORD_AUDIO)) {
                                    val jsObject = JSONObject()
                                    jsObject.put("micPermission", true)
                                    javaCallJS(jsObject.toString())
                                } else {
                                    XXPermissions.with(oriContext)
                                            .permission(Permission.RECORD_AUDIO)
                                            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                                            .request(object : OnPermissionCallback {
                                                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                                    val jsObject = JSONObject()
                                                    if (allGranted) {
                                                        jsObject.put("micPermission", true)
                                                    } else {
                                                        jsObject.put("micPermission", false)
                                                    }

                                                    javaCallJS(jsObject.toString())
                                                }
                                            })
                                }
                            })
                        }
                    } catch (e: Exception) {
                        // Any exception while setting up the request still gives the page an
                        // answer, {"micPermission":false}.
                        e.printStackTrace()
                        val jsObject = JSONObject()
                        jsObject.put("micPermission", false)
                        javaCallJS(jsObject.toString())
                    }
                }

                // Starts sending recorded audio frames to the page; type 70 stops them by removing
                // the handler again.
                69 -> {
                    regestAudioFrame()
                }

                70 -> {
                    AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
                }

                110 -> {
                    javaCallJS(message)
                }

                // Turns on external opening of matching URLs for the rest of this view's life; no
                // interaction type turns it off.
                9999 -> {
                    isStartInterceptor = true
                }

                // Parses the message as JSCertifyBean and sends it back as H5ParamsBean type 178.
                // The JSON is wrapped in single quotes without escaping, so a single quote inside
                // a value ends the JavaScript string early.
                55100 -> {//获取P2认证信息
                    val jsCer = GsonUtil.fromJson(message, JSCertifyBean::class.java)
                    val messageBeanTemp = H5ParamsBean(178, jsCer)
                    if (null != webView) {
                        webView!!.loadUrl("javascript:javaCallJs('" + GsonUtil.toJson(messageBeanTemp) + "')")
                    }
                }
            }
        }
    }

    /**
     * 打开音视频操作数据回调
     */
    private fun regestAudioFrame() {
        // Clears any handler set earlier through the helper before registering, so frames are sent
        // by only one handler from this path.
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()

        AudioRtcEngineHandlerHelper.getInstance().registerAgoraAudioHandler(object : AudioHandlerAbstract() {
            override fun onRecordFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int,
                                       samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long) {
                //录音的数据回调之类的
                ThreadUtils.runOnUiThread {
                    // Each frame is handled on the UI thread and sent only while the mic is marked
                    // open and a buffer exists.
                    if (AudioHelper.getInstance().hasOpenMic() && null != buffer) {
                        try {
                            // Copies only the bytes between position and limit, then
                            // base64-encodes them for the JSON payload.
                            val destBuff = ByteArray(buffer.remaining())
                            buffer?.get(destBuff)
                            val dataString = Base64Utils.encode(destBuff)
                            val jsonObject = JSONObject()
                            jsonObject.put("buffer", dataString)
                            jsonObject.put("channelId", channelId)
                            // Numeric fields are sent as strings, so a sample rate of 48000
                            // reaches the page as "48000".
                            jsonObject.put("type", type.toString() + "")
                            jsonObject.put("samplesPerChannel", samplesPerChannel.toString() + "")
                            jsonObject.put("bytesPerSample", bytesPerSample.toString() + "")
                            jsonObject.put("channels", channels.toString() + "")//通道几个
                            jsonObject.put("samplesPerSec", samplesPerSec.toString() + "")//每秒的采样大小，像48000也就是根据采样率计算得来的
                            javaCallJS(jsonObject.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })

    }

    /**
     * A null URL is never intercepted. The one fixed login-page prefix always is, as is any URL
     * that contains none of the five listed "://" markers anywhere.
     */
    private fun isShouldIntercept(url: String?): Boolean {
        if (url == null) return false

        if(url.startsWith("https://xui.ptlogin2.qq.com/cgi-bin/xlogin")) return true

        if (!url.contains("http://") && !url.contains("https://") && !url.contains("ws://") && !url.contains("wss://") && !url.contains("ftp://")) {
            return true
        } else {
            return false
        }
    }
    /**
     * 交互回调给H5
     */
    fun javaCallJS(phoneNumber: String) {
        // Empty messages and a missing WebView are skipped; quote() makes the message a JavaScript
        // string literal, and the script's result is ignored.
        if (!TextUtils.isEmpty(phoneNumber) && null != webView) {
            webView!!.evaluateJavascript("javaCallJs(" + JSONObject.quote(phoneNumber) + ")", null)
        }
    }
    /**
     * 分享相关
     */
    private fun shareInfoShow(message: String?) {
        // An empty message does nothing. A message that cannot be parsed, or that has no data,
        // hides the share button.
        if (!TextUtils.isEmpty(message)) {
            var shareInfoBean: ShareInfoBean? = null
            try {
                shareInfoBean = GsonUtil.fromJson(message, ShareInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (null != shareInfoBean && null != shareInfoBean.data) {
                if (null != callBack) {
                    callBack!!.callTopShareViewShow(true, shareInfoBean.data!!)
                }
            } else {
                if (null != callBack) {
                    callBack!!.callTopShareViewShow(false, null)
                }
            }
        }
    }
    /**
     * 保存文件
     */
    private fun saveDocumentFile(message: String?) {
        // Parse errors from the JSON, including a missing data object, end up in the catch and
        // show the failure toast.
        try {
            if (!TextUtils.isEmpty(message)) {
                val webBase64DataDocumentBean = GsonUtil.fromJson(message, WebBase64DataDocumentBean::class.java)
                val webBase64DataDocument = webBase64DataDocumentBean.data

                // All five fields must be present, or the save fails with a toast before any file
                // work starts.
                if (null == webBase64DataDocument.type || null == webBase64DataDocument.extension || null == webBase64DataDocument.content || null == webBase64DataDocument.fileName || null == webBase64DataDocument.downloadType) {
                    BaseToastUtils.getInstance().showToast("保存文档失败！")
                } else {
                    // Only "base64" and "url" are handled; any other downloadType is ignored
                    // without a message.
                    if ("base64" == webBase64DataDocument.downloadType) {//处理这里的业务
                        handleBase64SaveDocument(webBase64DataDocument.fileName, webBase64DataDocument.extension, webBase64DataDocument.content)
                    } else if ("url" == webBase64DataDocument.downloadType) {
                        handleUrlSaveDocument(webBase64DataDocument.fileName, webBase64DataDocument.extension, webBase64DataDocument.content)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("保存文档失败！")
        }

    }

    //处理加载的地址转换为base64
    private fun handImgOrVideoToBase64CallJS(loadUrl: String) {
        val context = context
        if (context is Activity) {
            context.runOnUiThread {
                if (!TextUtils.isEmpty(loadUrl)) {
                    try {
                        // Both splits give the same array; the extension is the text after the
                        // last dot of the part before "?".
                        val titleAndGive = loadUrl.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val urls = loadUrl.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Example: "/a/pic.PNG?x=1" gives "png", so the page receives
                        // "data:image/png;base64,..." via javaCallJS; with no dot, lastIndexOf
                        // gives -1 and the whole path becomes the type.
                        val imgType = titleAndGive[0].substring(urls[0].lastIndexOf(".") + 1).toLowerCase(Locale.getDefault())
                        javaCallJS("data:image/" + imgType + ";base64" + "," + FileUtil.imageToBase64(loadUrl))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Decoding and writing run on the thread pool; only opening the picker goes back to the UI
     * thread.
     */
    private fun handleBase64SaveDocument(callFileName: String, extension: String, content: String) {
        ThreadPoolUtil.execute(Runnable {
            var fileOutputStream: FileOutputStream? = null
            try {
                var brarofenFiles = File(AppContext.mAppContext.externalCacheDir, "braroFenFiles")
                var webFiles = File(brarofenFiles, "webFiles")
                if (!webFiles.exists()) {
                    webFiles.mkdirs()
                }


                // content must be a data URL with a comma, for example
                // "data:application/pdf;base64,AAAA" gives "AAAA" at index 1; with no comma, index
                // 1 throws and the failure toast is shown.
                val contentData = content.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val fileDecoderData = Base64.decode(contentData[1], Base64.DEFAULT)
                val arrayOutputStream = ByteArrayOutputStream()
                // The fixed name "tempDocument" is overwritten on each save, so only the latest
                // document is kept in the cache folder.
                val saveFile = String.format("%s/%s", webFiles.absoluteFile, "tempDocument")
                arrayOutputStream.write(fileDecoderData)
                fileOutputStream = FileOutputStream(saveFile)
                arrayOutputStream.writeTo(fileOutputStream)
                fileOutputStream.flush()

                if (context is Activity) {
                    (context as Activity).runOnUiThread {
                        // Opens the system create-document picker with "fileName.extension" as the
                        // suggested title; the hosting Activity gets the chosen location back
                        // under request code 1000.
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = "*/*"
                        intent.putExtra(Intent.EXTRA_TITLE, "$callFileName.$extension")
                        (context as Activity).startActivityForResult(intent, 1000)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BaseToastUtils.getInstance().showToast("保存文档失败！")
            } finally {
                if (null != fileOutputStream) {
                    try {
                        fileOutputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }

        })
    }

    /**
     * Downloads content as a URL into the same cache file used by the base64 path, then opens the
     * same picker with the same request code.
     */
    private fun handleUrlSaveDocument(callFileName: String, extension: String, content: String) {
        val brarofenFiles = File(AppContext.mAppContext.externalCacheDir, "braroFenFiles")
        val webFiles = File(brarofenFiles, "webFiles")
        if (!webFiles.exists()) {
            webFiles.mkdirs()
        }

        val tagDownloadSuccess = "tempDocument"
        // Removes any earlier task with the same tag and deletes the old file first, so OkDownload
        // starts a fresh download instead of reusing the earlier task.
        OkDownload.getInstance().removeTask(tagDownloadSuccess)
        val tempDocument = File(webFiles, tagDownloadSuccess)
        tempDocument.delete()
        OkDownload.request(tagDownloadSuccess, OkGo.get<File>(content))
                .folder(webFiles.absolutePath)
                .fileName(tagDownloadSuccess)
                .save()
                .register(object : DownloadListener(tagDownloadSuccess) {
                    override fun onStart(progress: Progress) {}

                    override fun onProgress(progress: Progress) {}

                    override fun onError(progress: Progress) {
                        BaseToastUtils.getInstance().showToast("保存文档失败！")
                    }

                    override fun onFinish(file: File, progress: Progress) {
                        // Opens the picker only when the bytes received equal the reported total;
                        // otherwise it shows the failure toast.
                        if (progress.currentSize == progress.totalSize) {
                            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            intent.type = "*/*"
                            intent.putExtra(Intent.EXTRA_TITLE, "$callFileName.$extension")
                            if (context is Activity) {
                                (context as Activity).startActivityForResult(intent, 1000)
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("保存文档失败！")
                        }
                    }

                    override fun onRemove(progress: Progress) {}
                })
                .start()
    }

    //页面加载完毕（可能出现多次,还涉及到WEB的验证操作）
    private fun onProgressLoadSuccess(view: WebView) {
        // Sends the same type 2 event payload as pageLoadFinished, with is_pop and from_type added
        // to event_detail, each time progress reaches 100.
        try {
            val jsonObject = JSONObject()
            val coreEvens = ReportEvenUtils.getCoreEvensMap()
            //反正想法就是get两边出错就这里报错就行(反正不报错)
            try {
                var mapDetail = coreEvens["event_detail"] as HashMap<String, Any>?
                if (null == mapDetail) {
                    mapDetail = HashMap()
                }
                mapDetail.put("is_pop", 0)
                mapDetail.put("from_type", "${if (null != fromtype) fromtype else ""}")
                coreEvens["event_detail"] = mapDetail
            } catch (e: Exception) {
            }
            jsonObject.put("data", JSONObject(coreEvens))
            jsonObject.put("type", 2)
            view.loadUrl("javascript:javaCallJs(${JSONObject.quote(jsonObject.toString())})")
        } catch (e: Exception) {
        }
    }

    /**
     * Toggles orientation: portrait together with requestDirection "horizontal" goes to landscape,
     * and any landscape goes to portrait. Portrait with "vertical" leaves the screen as it is.
     */
    private fun fullScreen() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && "horizontal" == requestDirection) {
            if (context is Activity) {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (context is Activity) {
                //设置竖屏
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    //关于全局的消息事件管理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: BaseEvenTagBean?) {
        // EventBus delivers this on the main thread. For tag 7001, a value of -1 means the upload
        // failed; any other value is sent to the page as the type of a UrlBean carrying the file
        // URL, wrapped in H5ParamsBean type 3.
        if (null != evenTagBean && 7001 == evenTagBean.tag) {//如果是文件上传成功的操作，需要将存储文件成功后得到的单个文件URL转交给相应的操作界面
            if (-1 == evenTagBean.value) {
                BaseToastUtils.getInstance().showToast("上传文件失败请重试！")
            } else {
                val urlBean = UrlBean()
                urlBean.type = evenTagBean.value
                urlBean.url = evenTagBean.messageStr

                val messageBeanTemp = H5ParamsBean(3, urlBean)
                if (null != webView) {
                    // The JSON goes inside single quotes without escaping, so the page function
                    // receives it as a string.
                    webView!!.loadUrl("javascript:javaCallJs('" + GsonUtil.toJson(messageBeanTemp) + "')")
                }
            }
        } else if (null != evenTagBean && !TextUtils.isEmpty(evenTagBean.messageStr)) {
            //其他刷新页面的操作
            if (evenTagBean.messageStr!!.startsWith("refreshShoppingPage")) {
                // Any event whose messageStr starts with "refreshShoppingPage" makes the page
                // receive H5ParamsBean type 100 with an empty UrlBean.
                val urlBean = UrlBean()
                val messageBeanTemp = H5ParamsBean(100, urlBean)
                if (null != webView) {
                    webView!!.loadUrl("javascript:javaCallJs('" + GsonUtil.toJson(messageBeanTemp) + "')")
                }
            }
        }
    }

    /**
     * 同步Cooki的操作
     */
    private fun syncCookie(url: String) {
        // Takes the stored cookie string from MMKV and sets it for the given domain; sync() writes
        // it out so the next request sends it. Failures are only logged.
        try {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Teardown happens automatically when the view leaves the window. It also removes the audio
     * frame handler, so frames stop being sent to a destroyed WebView.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callDestroy()

        //退出相应的通讯操作
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
    }
}
