/*
 * Lays out a chat room's seats around an embedded web game page, keeps a map from seat position to
 * seat view, and sends seat data, clicks and animations through that map. initView inflates the
 * layout, finds every seat, sets up the WebView (navigation limited to the game host and the
 * cookie domain, with the stored cookie pushed to that domain) and wires the seat click listeners.
 * initSeat then fills viewMap according to the room template (tpl_id 48 or 57 against any other)
 * and loads the game URL. setData, notifyActivityAvatar, getWheatAvatar and playWheatAnim all
 * reach seats only through viewMap, so they act on nothing until initSeat has filled it.
 */
package com.brarofen.chatroom.seatview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.WheatAvatrBean
import com.brarofen.chatroom.bean.typebean.WheatAvatrData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.webview.AndroidNewJs
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

class Type54SeatView : BaseSeatView {
    /**
     * Reassigned on every syncCookie call to the CookieManager singleton; nothing else reads it.
     */
    private var cookieManager: CookieManager? = null
    // Host of the room's game page (game_custom.h5_url); the page may navigate only within it.
    private var gameHost: String? = null
    /**
     * Parent of the WebView; onDestroyView detaches the WebView from it.
     */
    private lateinit var mFlContainer: ViewGroup
    private lateinit var mWebView: WebView
    /**
     * The first four seats are the host and guest seats whose visibility depends on the template;
     * the ten numbered seats are mapped to positions in both layouts.
     */
    private lateinit var seatHostTop: BaseSeatItemView
    private lateinit var seatHostLet: BaseSeatItemView
    private lateinit var seatMainGuestTop: BaseSeatItemView
    private lateinit var seatGuestRight: BaseSeatItemView
    private lateinit var seatHostOne: BaseSeatItemView
    private lateinit var seatHostTwo: BaseSeatItemView
    private lateinit var seatHostThree: BaseSeatItemView
    private lateinit var seatHostFour: BaseSeatItemView
    private lateinit var seatHostFive: BaseSeatItemView
    private lateinit var seatHostSix: BaseSeatItemView
    private lateinit var seatHostSeven: BaseSeatItemView
    private lateinit var seatHostEight: BaseSeatItemView
    private lateinit var seatHostNine: BaseSeatItemView
    private lateinit var seatHostTen: BaseSeatItemView

    private lateinit var ivSofaBg: ImageView
    private lateinit var svgaFlash: SVGAImageView
    private lateinit var layoutInflate: LayoutInflater
    /**
     * True when tpl_id is 48 or 57. Set in initSeat; it picks the seat layout, limits
     * notifyCakeLevelUp and sets which positions playWheatAnim skips.
     */
    private var isBirthCrowned = false
    /**
     * One shared set reused by every playWheatAnim call; it is cancelled before each rebuild so a
     * new pulse replaces one still running.
     */
    val animatorSet = AnimatorSet()

    constructor(context: Context) : super(context)

    /**
     * The layout must be inflated before any findViewById call. An existing viewMap is kept, so
     * mappings already present survive a second call.
     */
    override fun initView() {
        if (viewMap == null) {
            viewMap = HashMap<Int, RelativeLayout>()
        }
        layoutInflate = LayoutInflater.from(context)
        layoutInflate.inflate(R.layout.layout_type_54_seat, this)
        mFlContainer = findViewById(R.id.flContainer) as ViewGroup

        mWebView = findViewById(R.id.webview)
        ivSofaBg = findViewById(R.id.ivSofaBg)

        seatHostLet = findViewById(R.id.seatHostLet) as BaseSeatItemView
        seatGuestRight = findViewById(R.id.seatGuestRight) as BaseSeatItemView
        seatMainGuestTop = findViewById(R.id.seatMainGuestTop) as BaseSeatItemView
        seatHostTop = findViewById(R.id.seatHostTop) as BaseSeatItemView
        seatHostOne = findViewById(R.id.seatHostOne) as BaseSeatItemView
        seatHostTwo = findViewById(R.id.seatHostTwo) as BaseSeatItemView
        seatHostThree = findViewById(R.id.seatHostThree) as BaseSeatItemView
        seatHostFour = findViewById(R.id.seatHostFour) as BaseSeatItemView
        seatHostFive = findViewById(R.id.seatHostFive) as BaseSeatItemView
        seatHostSix = findViewById(R.id.seatHostSix) as BaseSeatItemView
        seatHostSeven = findViewById(R.id.seatHostSeven) as BaseSeatItemView
        seatHostEight = findViewById(R.id.seatHostEight) as BaseSeatItemView
        seatHostNine = findViewById(R.id.seatHostNine) as BaseSeatItemView
        seatHostTen = findViewById(R.id.seatHostTen) as BaseSeatItemView
        svgaFlash = findViewById(R.id.svgaFlash)

        // Needs mWebView, which is assigned above.
        initWebView()
        initListener()
    }

    /**
     * Every seat click builds a SeatClickBean from the clicked view, -1, the uid held in the
     * seat's tag and three flags. Only seatHostTop and seatHostLet set the first flag, only
     * seatMainGuestTop sets the second, and no seat sets the third. Nothing happens while
     * seatClickListener is null.
     */
    private fun initListener() {
        seatHostTop.setOnClickListener { view ->
            seatClickListener?.apply {
                // A null tag gives -1; any other tag must be integer text, e.g. a tag of 1024
                // gives targetUid 1024.
                val targetUid = if (seatHostTop.tag == null) -1 else seatHostTop.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, true, false, false)
                seatClick(data)
            }
        }
        seatHostLet.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostLet.tag == null) -1 else seatHostLet.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, true, false, false)
                seatClick(data)
            }
        }
        seatGuestRight.setOnClickListener { view ->
            seatClickListener?.apply {
                // The right guest seat passes all three flags false, the same as the numbered
                // seats.
                val targetUid = if (seatGuestRight.tag == null) -1 else seatGuestRight.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatMainGuestTop.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid =
                    if (seatMainGuestTop.tag == null) -1 else seatMainGuestTop.tag.toString()
                        .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, true, false)
                seatClick(data)
            }
        }
        seatHostOne.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostOne.tag == null) -1 else seatHostOne.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostTwo.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostTwo.tag == null) -1 else seatHostTwo.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostThree.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostThree.tag == null) -1 else seatHostThree.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostFour.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostFour.tag == null) -1 else seatHostFour.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostFive.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostFive.tag == null) -1 else seatHostFive.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostSix.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostSix.tag == null) -1 else seatHostSix.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostSeven.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostSeven.tag == null) -1 else seatHostSeven.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostEight.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostEight.tag == null) -1 else seatHostEight.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostNine.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostNine.tag == null) -1 else seatHostNine.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
        seatHostTen.setOnClickListener { view ->
            seatClickListener?.apply {
                val targetUid = if (seatHostTen.tag == null) -1 else seatHostTen.tag.toString()
                    .toInt()
                val data =
                    SeatClickBean(view, -1, targetUid, false, false, false)
                seatClick(data)
            }
        }
    }

    /**
     * JavaScript runs and may open windows, DOM storage is on, file access is off and media may
     * autoplay without a user gesture.
     */
    private fun initWebView() {
        mWebView.isDrawingCacheEnabled = true
        mWebView.settings.apply {
            domStorageEnabled = true
            builtInZoomControls = true
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
            loadsImagesAutomatically = true
            allowFileAccess = false
            mediaPlaybackRequiresUserGesture = false
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
        }

        // Page scripts reach the AndroidNewJs object under the name "AndroidJs".
        mWebView.addJavascriptInterface(
            AndroidNewJs(
                context,
                false,
                null
            ), "AndroidJs"
        )
        // A transparent background lets the seat layout behind show through the page.
        mWebView.setBackgroundColor(0);
        mWebView.webViewClient = object : WebViewClient() {
            // Returning true cancels the navigation, so only URLs that pass isTrustedUrl load in
            // this WebView; the String overload below applies the same rule.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return !isTrustedUrl(request.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return !isTrustedUrl(url)
            }

            // Before each request to the cookie domain the stored cookie is written for that URL;
            // the response itself is left to the default handling.
            override fun shouldInterceptRequest(
                view: WebView,
                url: String
            ): WebResourceResponse? {
                if (isCookieDomain(url)) {
                    syncCookie(url)
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // Returning true reports the renderer crash as handled, so the app process is not
                // ended; AppUtil.isWebCrashHandle decides which path is taken.
                return if (AppUtil.isWebCrashHandle()) true else super.onRenderProcessGone(
                    view,
                    detail
                )
            }
        }
        mWebView.webChromeClient = object : WebChromeClient() {
            // Alerts appear as a toast instead of a dialog. Confirming the result lets the script
            // go on, and returning true suppresses the default dialog. An empty message shows no
            // toast but is still confirmed.
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                if (!TextUtils.isEmpty(message)) {
                    BaseToastUtils.getInstance().showToast(message)
                }
                result.confirm()
                return true
            }
        }
        // Writes the cookie for the cookie domain once at setup, before any page has loaded.
        syncCookie(".appdomain.example")
    }

    private fun isTrustedUrl(url: String?): Boolean {
        if (url == null) return false
        val host = try {
            Uri.parse(url).host
        } catch (e: Exception) {
            null
        } ?: return false
        return host.equals(gameHost, ignoreCase = true) || isCookieDomain(url)
    }

    /**
     * The leading dot is stripped, then the host must equal the domain or end with a dot plus the
     * domain. Example: "a.appdomain.example" matches, while "xappdomain.example" does not, because
     * the dot is required.
     */
    private fun isCookieDomain(url: String): Boolean {
        val host = try {
            Uri.parse(url).host
        } catch (e: Exception) {
            null
        } ?: return false
        val domain = ".appdomain.example".trimStart('.')
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * Writes the cookie string stored in MMKV under INFOKEY_COOKIE for the given URL, then flushes
     * it. createInstance must come before CookieSyncManager.getInstance, which fails if no
     * instance exists. Any exception is printed and dropped, leaving the cookie store as it was.
     */
    private fun syncCookie(url: String) {
        try {
            CookieSyncManager.createInstance(context)
            cookieManager = CookieManager.getInstance()
            cookieManager?.apply {
                setAcceptCookie(true)
            }
            cookieManager?.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Indexes the incoming seat beans by position, then hands every view in viewMap its own bean.
     * A position with no bean gets null. If seatData or its data is null, no seat is touched.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        seatData?.apply {
            if (data != null) {
                val dataList = data
                val map: HashMap<Int, MikePersonsBean.DataBean> = HashMap()
                map.clear()
                //派读数据
                if (!DataSetUtils.isNullOrEmpty(dataList)) {
                    for (i in dataList.indices) {
                        // When two beans share a position, the later one in the list wins.
                        map[dataList[i].position] = dataList[i]
                    }
                }
                // Keys are seat positions, so a bean is shown only if initSeat mapped its position
                // to a view.
                for ((key, value) in viewMap) {
                    val view = viewMap[key]
                    val dataBean = map[key]
                    if (view is BaseSeatItemView) {
                        // All seats share one SVGAParser instance.
                        view.setData(dataBean, SVGAParser.shareParser());
                    }
                }
            }
        }
    }

    /**
     * Sets up the game page and maps positions to seats for the template; it must run before the
     * methods that read viewMap.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        //设置游戏区域
        if (webRoomDetailsBean != null && webRoomDetailsBean.data != null && webRoomDetailsBean.data.game_custom != null && !TextUtils.isEmpty(
                webRoomDetailsBean.data.game_custom.h5_url
            )
        ) {
            // gameHost is set before loadUrl, so later navigations within that host pass
            // isTrustedUrl.
            gameHost = Uri.parse(webRoomDetailsBean.data.game_custom.h5_url).host
            mWebView.loadUrl(webRoomDetailsBean.data.game_custom.h5_url)
        } else {
            // With no game URL the WebView is hidden and gameHost keeps whatever value it had
            // before.
            mWebView.visibility = View.GONE
        }
        ivSofaBg.visibility = View.GONE
        isBirthCrowned =
            ((webRoomDetailsBean != null && webRoomDetailsBean.data != null && webRoomDetailsBean.data.tpl_id == 48)
                    || (webRoomDetailsBean != null && webRoomDetailsBean.data != null && webRoomDetailsBean.data.tpl_id == 57))
        if (webRoomDetailsBean != null && webRoomDetailsBean.data != null && isBirthCrowned) {
            // The sofa background shows only for template 57; template 48 uses the same seats
            // without it.
            ivSofaBg.visibility = if (webRoomDetailsBean.data.tpl_id == 57) View.VISIBLE else View.GONE
            seatHostLet.visibility = View.VISIBLE
            seatMainGuestTop.visibility = View.VISIBLE
            seatGuestRight.visibility = View.VISIBLE
            seatHostTop.visibility = View.INVISIBLE

            // Only the main guest seat receives the room's cap_role.
            val cap_role = webRoomDetailsBean.data.cap_role
            seatMainGuestTop.setGuestSeatCapRole(cap_role)
            // Crowned layout: position 1 is the main guest, 2 the left host, 3 the right guest and
            // 4 to 13 seats one to ten. Otherwise 2 is the top host and 3 to 12 seats one to ten.
            viewMap[1] = seatMainGuestTop
            viewMap[2] = seatHostLet
            viewMap[3] = seatGuestRight
            viewMap[4] = seatHostOne
            viewMap[5] = seatHostTwo
            viewMap[6] = seatHostThree
            viewMap[7] = seatHostFour
            viewMap[8] = seatHostFive
            viewMap[9] = seatHostSix
            viewMap[10] = seatHostSeven
            viewMap[11] = seatHostEight
            viewMap[12] = seatHostNine
            viewMap[13] = seatHostTen
        } else {
            seatHostLet.visibility = View.GONE
            seatMainGuestTop.visibility = View.GONE
            seatGuestRight.visibility = View.GONE
            seatHostTop.visibility = View.VISIBLE
            viewMap[2] = seatHostTop
            viewMap[3] = seatHostOne
            viewMap[4] = seatHostTwo
            viewMap[5] = seatHostThree
            viewMap[6] = seatHostFour
            viewMap[7] = seatHostFive
            viewMap[8] = seatHostSix
            viewMap[9] = seatHostSeven
            viewMap[10] = seatHostEight
            viewMap[11] = seatHostNine
            viewMap[12] = seatHostTen
        }

        //麦位头像挂件开启时拉取
        if (webRoomDetailsBean?.data?.tpl_id == 57) {
            if (webRoomDetailsBean?.data?.isWheatAvatarOpen == true) {
                getWheatAvatar(webRoomDetailsBean.data.tpl_id, webRoomDetailsBean.data.cid)
            }
        }

    }

    /**
     * Positions held by host and guest seats are skipped: up to 3 in the crowned layout, up to 2
     * otherwise. Every other seat scales 1.0 to 1.4 and back over 300 ms after a delay of position
     * times 100 ms, so the seats pulse one after another. Example: in the crowned layout position
     * 4 starts at 400 ms and position 13 at 1300 ms, ending at 1600 ms.
     */
    private fun playWheatAnim() {
        animatorSet.cancel()
        viewMap.forEach { (cid, view) ->
            if (if (isBirthCrowned) cid > 3 else cid > 2) {
                val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f, 1.0f)
                val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f, 1.0f)
                animatorX.startDelay = cid * 100L
                animatorY.startDelay = cid * 100L
                animatorX.duration = 300
                animatorY.duration = 300
                animatorSet.interpolator = LinearInterpolator()
                animatorSet.play(animatorX).with(animatorY)
            }
        }
        animatorSet.start()
    }

    //显示生日头冠升级动画!
    override fun notifyCakeLevelUp() {
        // Non-crowned templates show neither the flash nor the pulse.
        if (!isBirthCrowned) return
        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
            "room_54_anim_flash_flower.svga",
            SVGAParser.shareParser(),
            svgaFlash,
            true,
            null
        )

        //麦位缩放动画
        playWheatAnim()
    }

    //同步头像挂件
    override fun notifyActivityAvatar(data: WheatAvatrData?) {
        // A null argument changes nothing. With status 1 each avatar goes to the seat whose
        // position equals its number, and numbers with no mapped seat are skipped. Any other
        // status clears the pendant on every seat.
        if (data != null) {
            if (data.status == 1) {
                val avatars = data.wheat_avatr
                if (avatars != null && avatars.isNotEmpty()) {
                    avatars.forEach {
                        if (viewMap.containsKey(it.number)) {
                            // viewMap values are typed RelativeLayout; every value initSeat stores
                            // is a BaseSeatItemView, so the cast holds for them.
                            val view = viewMap[it.number] as BaseSeatItemView
                            view.setActivityAvatarData(true, it.avatar)
                        }
                    }
                }
            } else {
                //全部清空
                viewMap.forEach { (cid, view) ->
                    if (view is BaseSeatItemView) {
                        view.setActivityAvatarData(false)
                    }
                }
            }
        }
    }

    /**
     * The service takes cid first and tpl_id second, the reverse of this method's parameters. The
     * call is composed with RxUtil.io_main() before the result is handled.
     */
    private fun getWheatAvatar(tpl_id: Int, cid: Int) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getWheatAvatar(cid, tpl_id)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<List<WheatAvatrBean>?>>() {
                // Errors go only to the base observer, so seats keep the pendants they had.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(bean: BaseResp<List<WheatAvatrBean>?>) {
                    super.onNext(bean)
                    // Pendants are applied only when code is 0 and the list has entries; each item
                    // goes to the seat mapped to its number, and numbers with no seat are skipped.
                    if (bean != null && bean.code == 0 && !bean.data.isNullOrEmpty()) {
                        val list = bean.data
                        list?.let {
                            for (beanItem in it) {
                                if (viewMap.containsKey(beanItem.number)) {
                                    val view = viewMap[beanItem.number] as BaseSeatItemView
                                    view.setActivityAvatarData(true, beanItem.avatar)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * After the base teardown the WebView history is cleared, the WebView destroyed and removed
     * from its container. Any exception in these steps is caught and ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mWebView.clearHistory()
            mWebView.destroy()
            mFlContainer.removeView(mWebView)
        } catch (e: Exception) {
        }
    }

    /**
     * This layout always reports the base class's defaultTop.
     */
    override fun getTeamListTop(): Int {
        return defaultTop
    }
}
