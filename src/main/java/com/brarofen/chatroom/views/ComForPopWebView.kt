/*
 * Hosts an H5 page inside a popup layout, with progress, cover, background and error overlays. It
 * also bridges page calls to native actions such as closing, sharing, background-music playback
 * and scoring. A caller sets the callback and, if needed, the interceptor, then calls
 * initViewData, which configures the WebView, syncs cookies and loads the URL. Two separate
 * WebView callbacks then decide per current_type when callShowPop or callClosePop fires: progress
 * reaching 100 leads to onProgressLoadSuccess, and a finished page leads to pageLoadFinished. Both
 * read the error flags set by the SSL and HTTP error handlers. Page calls arriving through the
 * "AndroidJs" bridge are dispatched by numeric type, and replies go back through javaCallJs.
 */
package com.brarofen.chatroom.views

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.provider.Browser
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.apmplus.hybrid.webview.HybridMonitorManager
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.leyuan.LyConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.H5ParamsBean
import com.brarofen.chatroom.bean.JSCertifyBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.webview.AndroidNewJs
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.H5ParameterBean
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import com.brarofen.game.pop.SharedProcessPop
import com.brarofen.twmusic.TwMusicCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import org.json.JSONObject

/**
 * The layout is destroyed when detached from its window, so an instance is meant for one popup
 * lifetime; after that every WebView call here is a null-safe no-op.
 */
class ComForPopWebView : RelativeLayout {


    /**
     * Set to null by callDestroy, and every later use goes through a safe call, so loads,
     * injections and visibility changes after destruction silently do nothing.
     */
    private var webView: WebView? = null
    private var pbReflush: ProgressBar? = null
    private var viewBackColor: View? = null
    private var ivClose: View? = null
    private var llError: View? = null
    private var tvFlush: View? = null

    /**
     * Set this before initViewData, because initViewData can call callShowPop immediately in the
     * offline socket case; a callback set afterwards misses that call.
     */
    private var callBack: ComForPopWebViewCallBack? = null
    /**
     * Kept so the refresh button and setReloadWebUrl can reload the same address without the
     * caller passing it again.
     */
    private var urlWebView: String? = null

    /**
     * Together with popTipsLogId, this is only read by the addReport calls in
     * onProgressLoadSuccess, so it matters only for COMMON_TYPE pops.
     */
    private var popId = 0
    private var popTipsLogId = 0

    /**
     * Placeholder image shown while loading when the H5 data carries a positive ivCoverRes; only
     * the COMMON_TYPE success path hides it again.
     */
    private var ivCover: ImageView?=null
    /**
     * 是不是网页加载错误
     */
    private var isWebViewloadError = false

    /**
     * 是否加载失败
     */
    private var isLoadingError = false

    /**
     * 是不是网页加载成功
     */
    private var isWebViewloadSuccess = false

    /**
     * 加载完成后是否显示弹窗
     */
    private var showPopAfterLoad = false

    /**
     * These codes select which branch of initViewData, onProgressLoadSuccess, pageLoadFinished and
     * the error handlers applies; any other value falls through every type-specific branch.
     */
    companion object {
        /**
         * H5 WebView
         */
        @JvmStatic
        val COMMON_TYPE = 1
        @JvmStatic
        val COMMON_COCOS_TYPE = 2
        @JvmStatic
        val COMMON_SOCKET_TYPE = 3
        @JvmStatic
        val COMMON_SAIBAO_TYPE = 4

    }

    /**
     * Overwritten by every initViewData call, and read later by the asynchronous WebView
     * callbacks, so those callbacks always see the most recent type.
     */
    var current_type = COMMON_TYPE

    /**
     * Every constructor inflates the same layout through initView, so the child views exist before
     * any setter or initViewData is called.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Off by default. setStartInterceptor or a page call with type 9999 turns it on, and
     * shouldOverrideUrlLoading reads it on each navigation.
     */
    private var isStartInterceptor = false
    private fun initView(context: Context) {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // find children of this RelativeLayout.
        val rootView = inflate(context, R.layout.com_for_pop_web_view, this)
        webView = rootView.findViewById(R.id.webView)
        pbReflush = rootView.findViewById(R.id.pbReflush)
        viewBackColor = rootView.findViewById(R.id.viewBackColor)
        ivClose = rootView.findViewById(R.id.iv_close)
        llError = rootView.findViewById(R.id.ll_error)
        tvFlush = rootView.findViewById(R.id.tv_flush)
        ivCover = rootView.findViewById(R.id.ivCover)
    }


    /**
     * 开启webView拦截
     */
    fun setStartInterceptor(isStartInterceptor: Boolean) {
        this.isStartInterceptor = isStartInterceptor
    }

    private var mH5ParameterBean: H5ParameterBean? = null

    /**
     * Stores the pop parameters, sets the initial overlays, configures the WebView and starts the
     * load. Only COMMON_COCOS_TYPE shows the WebView at once; the other types reveal it from their
     * success paths.
     */
    fun initViewData(
        urlWebView: String,
        type: Int,
        mH5ParameterBean: H5ParameterBean?,
        showPopAfterLoad: Boolean,
        popId: Int,
        popTipsLogId: Int
    ) {
        this.current_type = type
        this.popId = popId
        this.popTipsLogId = popTipsLogId
        this.showPopAfterLoad = showPopAfterLoad
        this.mH5ParameterBean = mH5ParameterBean
        // For example, type 3 hides both the backing view and the WebView here, and they stay
        // hidden until pageLoadFinished swaps the WebView in.
        viewBackColor?.visibility =
            if (COMMON_TYPE == type || COMMON_SAIBAO_TYPE == type) View.VISIBLE else View.GONE
        webView?.visibility =
            if (COMMON_COCOS_TYPE == current_type) View.VISIBLE else View.GONE
        this.urlWebView = urlWebView
        // This must run before loadUrl so that settings, the JS bridge and both clients are in
        // place when the first page starts.
        initWebView()
        webView?.setBackgroundColor(
            ContextCompat.getColor(context, com.brarofen.android.R.color.base_transparent)
        )
        webView?.setBackgroundResource(com.brarofen.android.R.color.base_transparent)

        // A URL that contains the shop domain anywhere gets the stored cookie on that domain;
        // every other URL gets it on the main domain.
        if (urlWebView.contains("shop-site.example")) {
            syncCookie(".shop-site.example")
        } else {
            syncCookie(".main-site.example")
        }

        // An offline socket pop skips loading entirely and shows the error layout through
        // callShowPop, so the user can tap refresh.
        if (!ChatRoomUtils.isAvailable(context) && current_type == COMMON_SOCKET_TYPE) {
            webView?.visibility = View.GONE
            llError?.visibility = View.VISIBLE
            callBack?.callShowPop()
        } else {
            webView?.loadUrl(urlWebView)
        }
        // Refresh re-checks the network and clears only isWebViewloadError before reloading the
        // same URL. Unlike setReloadWebUrl, it leaves isLoadingError untouched.
        tvFlush?.setOnClickListener {
            if (!ChatRoomUtils.isAvailable(context)) {
                BaseToastUtils.getInstance().showToast("网络出现了小差～")
                return@setOnClickListener
            }
            isWebViewloadError = false
            webView?.loadUrl(urlWebView)
        }

        ivClose?.setOnClickListener {
            callBack?.callClosePop()
        }

        //功能增强 添加webView占位图 直接加载url的情况
        if (mH5ParameterBean != null) {
            // The apply block is skipped when the WebView is missing. Any exception while reading
            // the data, for example absent data, is swallowed, and the cover simply stays hidden.
            this.webView?.apply {
                try {
                    val data = mH5ParameterBean.data
                    val ivCoverRes = data.optInt("ivCoverRes", 0)
                    // Zero, the default when the key is absent, and negative values leave the
                    // cover hidden.
                    if (ivCoverRes > 0) {
                        ivCover?.visibility = View.VISIBLE
                        ivCover?.setBackgroundResource(ivCoverRes)
                    }
                } catch (e: Exception) {
                }
            }
        }

    }

    fun setOnComForPopWebViewCallBack(callBack: ComForPopWebViewCallBack) {
        this.callBack = callBack
    }


    /**
     * Lets the caller show or hide the progress bar independently of the success paths that hide
     * it.
     */
    fun setReFreshLoadingVisibility(isShow: Boolean) {
        pbReflush?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setWebViewVisibility(isShow: Boolean) {
        this.webView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Lets the caller force the same view swap that pageLoadFinished uses for a failed socket
     * page.
     */
    fun setShowErrorLayout() {
        this.webView?.visibility = View.GONE
        this.llError?.visibility = View.VISIBLE
    }

    /**
     * Only the COMMON_SOCKET_TYPE success path sets this to true, and nothing here resets it, so
     * for other types it stays false.
     */
    fun getIsWebViewloadSuccess(): Boolean {
        return isWebViewloadSuccess
    }


    /**
     * Clears both error flags before reloading. It requires that initViewData has already stored a
     * URL, otherwise the non-null assertion throws.
     */
    fun setReloadWebUrl() {
        isLoadingError = false
        isWebViewloadError = false
        webView?.loadUrl(this.urlWebView!!)
    }

    /**
     * Detaching always destroys the WebView, so moving this view to another parent leaves it
     * without a working page.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callDestroy()
    }


    /**
     * Stops any background music started by the bridge, removes the bridge and destroys the
     * WebView. A second call only stops music again, because the WebView is already null.
     */
    fun callDestroy() {
        BGMNetPlayManager.instance.stopPlayingMusic()
        webView?.removeJavascriptInterface("AndroidJs")
        webView?.clearHistory()
        webView?.destroy()
        webView = null
    }


    /**
     *
     * initWebView相关配置
     */
    @SuppressLint("JavascriptInterface")
    private fun initWebView() {

        // All configuration shares one try block, so an exception part way through only logs and
        // leaves the remaining settings and clients unset.
        try {
            webView?.apply {
                isDrawingCacheEnabled = true
                settings.apply {
                    // The page sees " ispop=1" appended to the current user agent. Each
                    // initViewData call runs this again and appends the token once more.
                    userAgentString = "$userAgentString ispop=1"
                    domStorageEnabled = true
                    builtInZoomControls = false
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    defaultTextEncodingName = "utf-8"
                    loadsImagesAutomatically = true
                    allowFileAccess = true
                    mediaPlaybackRequiresUserGesture = false
                    javaScriptCanOpenWindowsAutomatically = true
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
                // Page calls on "AndroidJs" arrive here. publicInteraction is routed into the type
                // dispatcher, and loadUrl(filePath) is routed into the base64 image reply.
                addJavascriptInterface(
                    AndroidNewJs(
                        context,
                        false,
                        object : OtherInteractionInter() {
                            override fun publicInteraction(type: Int, id: String) {
                                super.publicInteraction(type, id)
                                publicInteractionJsCallJava(type, id)
                            }

                            override fun loadUrl(filePath: String) {
                                super.loadUrl(filePath)
                                // The image reply runs only while the hosting Activity is alive,
                                // because it posts work to that Activity's UI thread.
                                if (context != null && context is Activity && !(context as Activity).isDestroyed) {
                                    handImgOrVideoToBase64CallJS(filePath)
                                }
                            }
                        },
                        false
                    ), "AndroidJs"
                )
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Progress and page-finish are reported by separate callbacks. For COMMON_TYPE
                // both onProgressLoadSuccess and pageLoadFinished inject the type-2 report message
                // and the H5 params, so the page receives each of them from both paths.
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        if (newProgress == 100) {
                            onProgressLoadSuccess(view)
                        }
                        // Monitoring failures are swallowed so they cannot break the progress
                        // handling above.
                        try {
                            HybridMonitorManager.getInstance()
                                .onProgressChanged(view, newProgress)
                        } catch (e: Exception) {
                        }
                    }
                }
                // When interception applies (not a socket pop, interceptor on, and
                // isShouldIntercept true), the URL goes to an ACTION_VIEW intent tagged with this
                // package name. Every other URL is loaded back into this same WebView.
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {

                        if (COMMON_SOCKET_TYPE != current_type && isStartInterceptor && isShouldIntercept(
                                url
                            )
                        ) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                                // With a non-Activity context no intent is started, but true is
                                // still returned, so the navigation is dropped.
                                if (context != null && context is Activity) {
                                    (context as Activity).startActivity(intent)
                                }
                            } catch (ex: java.lang.Exception) {
                            }
                            // Returning true even when startActivity threw keeps the WebView from
                            // navigating to an intercepted URL.
                            return true
                        }
                        // Loading manually and returning true keeps each navigation, redirects
                        // included, inside this WebView.
                        view.loadUrl(url)
                        return true
                    }

                    @SuppressLint("WebViewClientOnReceivedSslError")
                    override fun onReceivedError(
                        view: WebView,
                        errorCode: Int,
                        description: String,
                        failingUrl: String
                    ) {
                        // Generic load errors set no flag. Only SSL errors and main-frame 404 or
                        // 500 responses mark the page as failed.
                        super.onReceivedError(view, errorCode, description, failingUrl)
                    }

                    override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                    ) {
                        // The base handler runs first, so the request is not allowed to proceed.
                        // The flag then makes a COMMON_TYPE pop close and keeps a socket page on
                        // its error layout.
                        super.onReceivedSslError(view, handler, error)
                        if (current_type == COMMON_SAIBAO_TYPE) {
                            //赛宝页面忽略该错误
                            return
                        }
                        isWebViewloadError = true
                    }

                    @TargetApi(Build.VERSION_CODES.M)
                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse
                    ) {
                        // Only main-frame 404 and 500 count. For example, a 404 on an image, or a
                        // 403 on the main page, leaves the flag false.
                        super.onReceivedHttpError(view, request, errorResponse)
                        val status = errorResponse.statusCode

                        if (current_type == COMMON_SAIBAO_TYPE) {
                            //赛宝页面忽略该错误
                            return
                        }

                        if (request?.isForMainFrame == true && (404 == status || 500 == status)) {
                            isWebViewloadError = true
                        }
                    }

                    // Each finished page, including error pages and later navigations, runs the
                    // injection and show logic in pageLoadFinished again.
                    override fun onPageFinished(view: WebView, url: String) {
                        pageLoadFinished(view)
                    }

                    override fun onRenderProcessGone(
                        view: WebView?,
                        detail: RenderProcessGoneDetail?
                    ): Boolean {
                        // When crash handling is enabled, returning true keeps the app process
                        // alive after the renderer dies. The WebView is not recreated here and can
                        // no longer render, so the popup stays on its last visible state.
                        if (AppUtil.isWebCrashHandle()) {
                            view?.clearCache(false);
                            view?.clearHistory();
                            return true; //这里需要返回true, 否则进程仍然会被杀掉
                        }
                        return super.onRenderProcessGone(view, detail)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 页面加载完成调用
     */
    private fun pageLoadFinished(view: WebView) {
        // The title is passed on for every finished page, before any success or failure decision.
        callBack?.callTopTitleText(view.title)
        // Socket pops enter only after progress succeeded without an error flag; COMMON and COCOS
        // pops always enter; SAIBAO pops never do. For example, a socket page that hit an SSL
        // error falls to the else branch and shows the error layout.
        if ((COMMON_SOCKET_TYPE == current_type && isWebViewloadSuccess && !isWebViewloadError)
            || (COMMON_SOCKET_TYPE != current_type && COMMON_SAIBAO_TYPE != current_type)
        ) {
            try {
                val jobCoreEvens = JSONObject()
                // Adds is_pop=1 inside event_detail of the map returned by ReportEvenUtils,
                // creating event_detail when it is missing. A failed cast skips only this tag, and
                // the map is still sent.
                var reportCoreEvens = ReportEvenUtils.getCoreEvensMap()
                try {
                    var eventDetailMap = reportCoreEvens["event_detail"] as HashMap<String, Any>?
                    if (eventDetailMap == null) {
                        eventDetailMap = hashMapOf()
                    }
                    eventDetailMap["is_pop"] = 1
                    reportCoreEvens["event_detail"] = eventDetailMap
                } catch (e: Exception) {
                }
                // The message has the shape {"type":2,"data":{...}}. JSONObject.quote turns it
                // into a quoted, escaped JS string literal, so javaCallJs receives a string rather
                // than an object.
                jobCoreEvens.put("data", JSONObject(reportCoreEvens as MutableMap<String, Any>))
                jobCoreEvens.put("type", 2)
                val javaCallJS = jobCoreEvens.toString()
                webView?.loadUrl("javascript:javaCallJs(${JSONObject.quote(javaCallJS)})")
            } catch (e: Exception) {
            }

            // The caller's parameters follow as a second message with the bean's own type and
            // data. Any failure drops only this message.
            if (mH5ParameterBean != null && webView != null) {
                try {
                    val data = mH5ParameterBean!!.data
                    val type = mH5ParameterBean!!.type
                    val jobCoreEvens = JSONObject()
                    jobCoreEvens.put("type", type)
                    jobCoreEvens.put("data", data)
                    val javaCallJS = jobCoreEvens.toString()
                    webView?.loadUrl("javascript:javaCallJs(${JSONObject.quote(javaCallJS)})")
                } catch (e: Exception) {

                }
            }

            // A successful socket load replaces the error layout with the page; this also undoes
            // an earlier offline error once refresh succeeds.
            if (COMMON_SOCKET_TYPE == current_type) {
                llError?.visibility = View.GONE
                webView?.visibility = View.VISIBLE
            }
        } else if (COMMON_SOCKET_TYPE == current_type) {
            llError?.visibility = View.VISIBLE
            webView?.visibility = View.GONE
        }
        // For COMMON_TYPE, onProgressLoadSuccess has already closed a failed page, and shown or held
        // back a popup that waits for the load; neither is shown again here.
        if (COMMON_TYPE != current_type || (!showPopAfterLoad && !isWebViewloadError)) {
            // For every type other than COMMON_TYPE this fires on each finished page, so a failed
            // socket page still becomes visible with its error layout. For COMMON_TYPE it fires
            // only when the pop was not held for the load and no error was flagged.
            callBack?.callShowPop()
        }
    }

    /**
     *JS调用JAVA
     */
    private fun publicInteractionJsCallJava(type: Int, id: String) {

        // Calls are dropped entirely, callback forwarding included, when the context is not an
        // Activity or the Activity is finishing. Otherwise the callback sees every type first, and
        // then the local handling below runs.
        if (context != null && context is Activity && !(context as Activity).isFinishing) {
            callBack?.publicInteraction(type, id)
            when (type) {

                // Types 11 and 21 both only close the pop through the callback.
                11 -> {
                    if (callBack != null) {
                        callBack?.callClosePop()
                    }
                }
                21 -> {
                    if (callBack != null) {
                        callBack?.callClosePop()
                    }
                }
                // Types 13 and 110 echo the raw id string straight back to the page through
                // javaCallJS.
                13 -> {
                    javaCallJS(id)
                }
                33 -> {
                    sharePopShow(id)
                }
                // This turns interception on for every later navigation of this view; nothing here
                // turns it off except setStartInterceptor(false).
                9999 -> {
                    this.isStartInterceptor = true
                }
                110 -> {
                    javaCallJS(id)
                }
                // The id is parsed as a JSCertifyBean, wrapped with code 178 into an H5ParamsBean,
                // serialized and passed to the page's javaCallJs.
                55100 -> {
                    //主动调用认证结果
                    val jsCertifyBean = GsonUtil.fromJson(id, JSCertifyBean::class.java)
                    var h5ParamsBean =
                        H5ParamsBean(178, jsCertifyBean)
                    var webViewH5Url = GsonUtil.toJson(h5ParamsBean)
                    webView?.loadUrl("javascript:javaCallJs('$webViewH5Url')")
                }

                68 -> {
                    //播放网络歌曲
                    try {
                        // Expects
                        // {"data":{"songCode":...,"isSegment":...,"playId":...,"cid":...}}. Absent
                        // fields default to "", false and 0, an empty songCode only shows a toast,
                        // and malformed JSON is logged.
                        val jsonObject = JSONObject(id)
                        var songCode = jsonObject.optJSONObject("data")?.optString("songCode") ?: ""
                        val isSegment = jsonObject.optJSONObject("data")?.optBoolean("isSegment") ?: false
                        val playId = jsonObject.optJSONObject("data")?.optInt("playId") ?: 0
                        val cid = jsonObject.optJSONObject("data")?.optInt("cid") ?: 0
                        if (!TextUtils.isEmpty(songCode)) {
                            context?.let {
                                // Only song_code is filled; every other field is blank or zero, so
                                // playback depends on the song code alone.
                                var bgmNetSongsResp = BgmNetSongsResp(
                                    id = "",
                                    duration = 0,
                                    favor = false,
                                    name = "",
                                    poster = "",
                                    singer = "",
                                    song_code = songCode,
                                    token = "",
                                    playUrlSave = "",
                                    isTopSong = false,
                                    playlistId = 0
                                )

                                // The room channel comes from MMKV. Both scoring calls below
                                // assert it is non-null, so a missing stored channel makes them
                                // throw inside the music callback.
                                val channel = MmkvDataUtils.getInstance()
                                    .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                                // The flag is set before setAudioMode reads it. The segment branch
                                // therefore passes mode 1, and the non-segment branch passes mode
                                // 2.
                                if (isSegment) {
                                    BGMNetPlayManager.instance.current_play_original_bgm = false
                                    AudioHelper.getInstance().setAudioMode(
                                        channel,
                                        0,
                                        if (BGMNetPlayManager.instance.current_play_original_bgm) 2 else 1
                                    )
                                    BGMNetPlayManager.instance
                                        .playNetYsdMusicSong(it, bgmNetSongsResp, 1, object : TwMusicCallBack() {
                                            override fun onMusicPreLoadResult(requestId: String, internalSongCode: String?, lyricPath: String, percent: Int, preloadState: Int) {
                                                // A failed preload shows a toast and tells the page
                                                // {"type":"110"} on the UI thread; nothing else runs
                                                // for that result.
                                                if (-1 == preloadState) {
//                                           预加载失败
                                                    BaseToastUtils.getInstance().showToast("歌曲播放失败")
                                                    ThreadUtils.runOnUiThread {
                                                        val mapParams = JSONObject()
                                                        mapParams.put("type", "110");
                                                        val javaCallJS = mapParams.toString()
                                                        javaCallJS(javaCallJS)
                                                    }
                                                    return
                                                }
                                                // With voice type 2, a successful preload with a
                                                // known internal code starts scoring. onMusicReady
                                                // below also starts scoring, using the page's
                                                // songCode and a fresh channel read, so each of
                                                // these callbacks can start it.
                                                if (1 == preloadState && 2 == AudioHelper.getInstance().getVoiceTypeByChannel(channel) && internalSongCode != null) {
                                                    startYsdMusicScore(channel!!, internalSongCode, 1, playId, cid)
                                                }
                                            }

                                            override fun onMusicReady(internalSongCode: Long) {
                                                super.onMusicReady(internalSongCode)
                                                ThreadUtils.runOnUiThread {
                                                    val currentChannel = MmkvDataUtils.getInstance()
                                                        .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                                                    startYsdMusicScore(currentChannel!!, songCode, 1, playId, cid)
                                                }
                                            }

                                        })

                                } else {
                                    //切歌，设置可以播放原声
                                    BGMNetPlayManager.instance.current_play_original_bgm = true
                                    AudioHelper.getInstance().setAudioMode(
                                        channel,
                                        0,
                                        if (BGMNetPlayManager.instance.current_play_original_bgm) 2 else 1
                                    )
                                    // Non-segment playback is requested with mode 0. Music opens
                                    // at line index 0 only when preload reports state 1 at 100
                                    // percent, and the player starts when the state becomes 2.
                                    BGMNetPlayManager.instance.playNetYsdMusicSong(it, bgmNetSongsResp, 0, object : TwMusicCallBack() {
                                        override fun onMusicPreLoadResult(requestId: String, internalSongCode: String?, lyricPath: String, percent: Int, preloadState: Int) {
                                            if (-1 == preloadState) {
//                                           预加载失败
                                                ThreadUtils.runOnUiThread {
                                                    BaseToastUtils.getInstance().showToast("歌曲播放失败")
                                                    val mapParams = JSONObject()
                                                    mapParams.put("type", "110");
                                                    val javaCallJS = mapParams.toString()
                                                    javaCallJS(javaCallJS)
                                                }
                                                return
                                            }
                                            if (1 == preloadState && 100 == percent) {
//                                            回到主线程
                                                ThreadUtils.runOnUiThread {
                                                    // The channel is read again on the UI thread instead
                                                    // of reusing the earlier value, so a channel switch
                                                    // in the meantime is honoured.
                                                    val channel = MmkvDataUtils.getInstance()
                                                        .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                                                    AudioHelper.getInstance().openYsdMusic(channel, songCode, 0)
                                                }
                                            }
                                        }

                                        override fun onPlayerStateChanged(status: Int, errorValue: Int) {
                                            ThreadUtils.runOnUiThread {
                                                if (status == 2) {
                                                    AudioHelper.getInstance().playerPlay()
                                                }
                                            }
                                        }
                                    })
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("歌曲ID有误")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                64 -> {
                    //加载歌曲，完成后通知H5
                    var songCode = ""
                    var isSegment = false
                    try {
                        val jsonObject = JSONObject(id)
                        songCode = jsonObject.optJSONObject("data")?.optString("songCode") ?: ""
                        isSegment = jsonObject.optJSONObject("data")?.optBoolean("isSegment") ?: false
                        if (!TextUtils.isEmpty(songCode)) {
                            context?.let {

                                var bgmNetSongsResp = BgmNetSongsResp(
                                    id = "",
                                    duration = 0,
                                    favor = false,
                                    name = "",
                                    poster = "",
                                    singer = "",
                                    song_code = songCode,
                                    token = "",
                                    playUrlSave = "",
                                    isTopSong = false,
                                    playlistId = 0
                                )
                                // Loads the song in mode 1 or 0 without opening it. The page gets
                                // "108" when loading is done, or "109" with a toast on failure.
                                BGMNetPlayManager.instance.playNetYsdMusicSong(
                                    it, bgmNetSongsResp, if (isSegment) 1 else 0,
                                    object : TwMusicCallBack() {
                                        override fun onMusicPreLoadResult(requestId: String, songCode: String, lyricPath: String, percent: Int, preloadState: Int) {
                                            // Non-segment songs count as loaded at preload state 1
                                            // with 100 percent; segment songs instead report
                                            // completion from onMusicReady.
                                            if (preloadState == 1 && percent == 100 && !isSegment) {
                                                //返回H5
                                                ThreadUtils.runOnUiThread {
                                                    val event = "108"
                                                    val mapParams = JSONObject()
                                                    mapParams.put("type", event)
                                                    val javaCallJS = mapParams.toString()
                                                    javaCallJS(javaCallJS)
                                                }
                                                return
                                            }
                                            if (-1 == preloadState) {
//                                            预加载失败
                                                ThreadUtils.runOnUiThread {
                                                    BaseToastUtils.getInstance().showToast("歌曲下载失败")
                                                    val event = "109"
                                                    val mapParams = JSONObject()
                                                    mapParams.put("type", event)
                                                    val javaCallJS = mapParams.toString()
                                                    javaCallJS(javaCallJS)
                                                }
                                                return
                                            }
                                        }

                                        override fun onMusicReady(musicId: Long) {
                                            super.onMusicReady(musicId)
                                            if (isSegment) {
                                                //返回H5
                                                ThreadUtils.runOnUiThread {
                                                    val event = "108"
                                                    val mapParams = JSONObject()
                                                    mapParams.put("type", event)
                                                    val javaCallJS = mapParams.toString()
                                                    javaCallJS(javaCallJS)
                                                }
                                                return
                                            }
                                        }
                                    }
                                )
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("歌曲ID有误")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Voice type 2 opens the music directly without scoring. Otherwise scoring starts first, and
     * the music opens only when errorValue is 0; any other value shows a toast.
     */
    fun startYsdMusicScore(channel: String, songCode: String, performedLineIndex: Int, playId: Int, cid: Int) {
        if (AudioHelper.getInstance().getVoiceTypeByChannel(channel) == 2) {
            AudioHelper.getInstance().openYsdMusic(channel, songCode, performedLineIndex)
        } else {
            BGMNetPlayManager.instance
                .startMusicScore(songCode, performedLineIndex, object : TwMusicCallBack() {
                    override fun onStartScoreResult(internalSongCode: String, errorValue: Int) {
                        ThreadUtils.runOnUiThread {
                            if (0 == errorValue) {
                                AudioHelper.getInstance().openYsdMusic(channel, songCode, performedLineIndex)
                            } else {
                                BaseToastUtils.getInstance().showToast("打分开启失败")
                            }
                        }
                    }

                    override fun onPlayerStateChanged(status: Int, errorValue: Int) {
                        ThreadUtils.runOnUiThread {
                            if (status == 2) {
                                AudioHelper.getInstance().playerPlay()
                            }
                        }
                    }

                    override fun onLineScore(internalSongCode: String?, performedLineIndex: Int, linePitchScore: Int) {
                        ThreadUtils.runOnUiThread {
                            Log.i("devlog", "songCode:" + songCode + "____performedLineIndex" + performedLineIndex + "____linePitchScore:" + linePitchScore)
                            commitMusicScore(cid, playId, linePitchScore, songCode, performedLineIndex)
                        }
                    }
                })
        }
    }

    /**
     * Fire-and-forget: the request runs on the IO scheduler, the result arrives on the main
     * thread, and the observer adds no handling of its own.
     */
    fun commitMusicScore(cid: Int, playId: Int, score: Int, songCode: String?, performedLineIndex: Int) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .reportGuessSongScore("json", cid, playId, score, songCode, performedLineIndex)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {

            })
    }

    /**
     * 是否拦截打开URL操作
     */
    private fun isShouldIntercept(url: String?): Boolean {
        // A null URL is never intercepted. The login prefix is always intercepted, and any other
        // URL is intercepted only when none of the five scheme markers appears anywhere in it.
        if (url == null) {
            return false
        }
        return if (url.startsWith("https://xui.ptlogin2.qq.com/cgi-bin/xlogin")) {
            true
        } else !(url.contains("http://")
                || url.contains("https://")
                || url.contains("ws://")
                || url.contains("wss://")
                || url.contains("ftp://"))
    }

    /**
     *
     * java调用js方法，并回传数据
     */
    fun javaCallJS(javaCallJS: String?) {
        // Null or empty input sends nothing. Backslashes are doubled before single quotes are
        // escaped, so the added escapes are not doubled again; for example it's becomes it\'s
        // inside the single-quoted call.
        if (!TextUtils.isEmpty(javaCallJS)) {
            webView?.loadUrl("javascript:javaCallJs('${javaCallJS!!.replace("\\", "\\\\").replace("'", "\\'")}')")
        }
    }

    /**
     * 分享
     */
    private fun sharePopShow(id: String?) {
        // An empty share id opens nothing; otherwise the click delegate hands the clicked item and
        // that id to the callback.
        if (TextUtils.isEmpty(id)) {
            return
        }
        SharedProcessPop.Builder(context)
            .setDelegateOnClickListener {
                callBack?.onShareClick(it, id!!)
            }
            .show()
    }

    /**
     * 处理Base64图片转换给H5
     */
    private fun handImgOrVideoToBase64CallJS(filePath: String) {
        // Runs only for an Activity context, and posts the work to its UI thread, so the reply
        // reaches the page on the thread the WebView uses.
        if (context != null && context is Activity) {
            val context = context as Activity
            context.runOnUiThread {
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        // The query string is cut before the extension is read. For example,
                        // "a/b.PNG?x=1" gives "a/b.PNG" and the suffix "png"; a path with no dot
                        // yields the whole lowercased path as the suffix.
                        val imagePath = filePath.split("?").dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        val suffix = imagePath.substring(imagePath.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault())
                        javaCallJS("data:image/$suffix;base64," + FileUtil.imageToBase64(filePath))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 页面加载成功回调处理
     */
    private fun onProgressLoadSuccess(view: WebView) {
        // COMMON_TYPE either closes a failed pop and reports type 3 with reason 3, or reveals the
        // page and injects both messages. COCOS injects and hides the progress bar, socket only
        // records success, and SAIBAO reveals the page when no error was flagged.
        if (current_type == COMMON_TYPE) {

            if (isWebViewloadError) {
                callBack?.callClosePop()
                addReport(popId, popTipsLogId, 3, 3)
            } else {
                pbReflush?.visibility = View.GONE
                ivCover?.visibility = View.GONE
                view.visibility = View.VISIBLE
                viewBackColor?.visibility = View.GONE
                if (showPopAfterLoad) {
                    // While the guide is showing, a held pop is not shown. Only a type 3 report
                    // with reason 6 is sent, and nothing here shows the pop later.
                    if (LyConfigUtils.isGuideModul && LyConfigUtils.isShowingGuide) {
                        addReport(popId, popTipsLogId, 3, 6)
                    } else {
                        callBack?.callShowPop()
                    }
                }
                try {
                    val jobCoreEvens = JSONObject()
                    var reportCoreEvens = ReportEvenUtils.getCoreEvensMap()
                    try {
                        var eventDetailMap =
                            reportCoreEvens["event_detail"] as HashMap<String, Any>?
                        if (eventDetailMap == null) {
                            eventDetailMap = hashMapOf()
                        }
                        eventDetailMap["is_pop"] = 1
                        reportCoreEvens["event_detail"] = eventDetailMap
                    } catch (e: Exception) {
                    }
                    // Same message as in pageLoadFinished: {"type":2,"data":{...}} with is_pop=1
                    // in event_detail, passed as a quoted string.
                    jobCoreEvens.put("data", JSONObject(reportCoreEvens as MutableMap<String, Any>))
                    jobCoreEvens.put("type", 2)
                    val javaCallJS = jobCoreEvens.toString()
                    view.loadUrl("javascript:javaCallJs(${JSONObject.quote(javaCallJS)})")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (mH5ParameterBean != null) {
                    try {
                        val data = mH5ParameterBean!!.data
                        val type = mH5ParameterBean!!.type
                        val jobCoreEvens = JSONObject()
                        jobCoreEvens.put("type", type)
                        jobCoreEvens.put("data", data)
                        val javaCallJS = jobCoreEvens.toString()
                        view.loadUrl("javascript:javaCallJs(${JSONObject.quote(javaCallJS)})")
                    } catch (e: java.lang.Exception) {

                    }
                }
            }
        } else if (current_type == COMMON_COCOS_TYPE) {

            try {
                val jobCoreEvens = JSONObject()

                // The COCOS message carries the core map without the is_pop tag that the COMMON
                // path adds.
                jobCoreEvens.put("data", JSONObject(ReportEvenUtils.getCoreEvensMap()))
                jobCoreEvens.put("type", 2)
                val javaCallJS = jobCoreEvens.toString()
                view.loadUrl("javascript:javaCallJs(${JSONObject.quote(javaCallJS)})")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (mH5ParameterBean != null) {
                try {
                    val data = mH5ParameterBean!!.data
                    val type = mH5ParameterBean!!.type
                    val jobCoreEvens = JSONObject()
                    jobCoreEvens.put("type", type)
                    jobCoreEvens.put("data", data)
                    val javaCallJS = jobCoreEvens.toString()
                    view.loadUrl("javascript:javaCallJs(${JSONObject.quote(javaCallJS)})")
                } catch (e: java.lang.Exception) {

                }
            }

            pbReflush?.visibility = View.GONE

        } else if (current_type == COMMON_SOCKET_TYPE) {
            // This flag lets pageLoadFinished treat the socket page as loaded, provided no error
            // flag is set.
            isWebViewloadSuccess = true
        } else if (current_type == COMMON_SAIBAO_TYPE) {
            if (!isWebViewloadError) {
                pbReflush?.visibility = View.GONE
                view.visibility = View.VISIBLE
                viewBackColor?.visibility = View.GONE
            }
        }
    }

    /**
     * 同步webView的Cookie
     */
    private fun syncCookie(urlDomain: String) {
        // The cookie string stored in MMKV is set for the given domain and then flushed; any
        // failure is only logged, and the page then loads without it.
        try {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(
                urlDomain,
                MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)
            )
            CookieSyncManager.getInstance().sync()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a window_detail event with every value as a string. For example, addReport(5, 9, 3, 6)
     * sends id=5, tipsLogId=9, type=3 and reason=6; reason is added only for type 3.
     */
    fun addReport(popId: Int, tipsLogId: Int, type: Int, reason: Int) {
        val hashMap = hashMapOf<String, String>()
        hashMap["id"] = "$popId"
        hashMap["tipsLogId"] = "$tipsLogId"
        hashMap["type"] = "$type"
        if (type == 3) {
            hashMap["reason"] = "$reason"
        }
        ReportEvenUtils.reportEven("window_detail", hashMap)
    }

    /**
     * Lets native code trigger the same dispatch as a page call, including the Activity-finishing
     * check and the callback forwarding.
     */
    fun callWebViewJavaScript(type: Int, id: String) {
        publicInteractionJsCallJava(type, id)
    }
}
