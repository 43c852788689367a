/*
 * Hosts a web game inside a card above four seats, and can move the game's WebView into a separate
 * landscape container that has a scrolling comment overlay. initView inflates the layout and, in a
 * posted block, finds that container in the host Activity, wires its chat, gift, overlay and
 * bottom-bar buttons, and prepares the DanmakuView. initSeat sizes the card from the game ratio,
 * registers the seats at positions 2 to 5 in viewMap and starts the game through WebViewManager
 * with this view as the callback. setData fills every registered seat from the mic list.
 * onWebManageCallBack answers game requests for a profile card, for the seat uid list and for a
 * fullscreen toggle, which moves the WebView between the two containers and flips
 * isHorizontalScreen.
 */
package com.brarofen.chatroom.seatview

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GameSeatClickBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.utils.WebViewManager
import com.brarofen.mediaplayer.util.WindowUtil

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class Type51SeatView : BaseSeatView, WebCallBackListener {

    private lateinit var mLayoutInflate: LayoutInflater

    /**
     * Portrait container that WebViewManager puts the game WebView into; the fullscreen toggle
     * moves the WebView at child index 0 out to seatParent2 and back again.
     */
    private lateinit var gameContentView: FrameLayout

    /**
     * initSeat gives this card a height derived from the game's width-to-height ratio.
     */
    private lateinit var cardViewWeb: CardView
    /**
     * Looked up in the Activity rather than in this view, so it stays null until the block posted
     * in initView runs, or if the Activity has no such view. It is shown only while the game is in
     * landscape fullscreen.
     */
    private var seatParent2: FrameLayout? = null
    private var clGameBottom: ViewGroup? = null
    private var danmakuView2: DanmakuView? = null
    private var ivDanmuSwitch2: View? = null
    /**
     * Stays null until initDanmuku runs; addItemDanmu takes its danmaku factory from here.
     */
    private var mDanmaKuContext: DanmakuContext? = null

    /**
     * Read by fullScreen before callback 8 flips it, so during that call it still holds the state
     * from before the toggle; false means the WebView sits in gameContentView.
     */
    private var isHorizontalScreen = false    //web 是否全屏

    constructor(context: Context) : super(context)

    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_51_seat, this)

        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)

        // The lookups are deferred with post so they run after this view is attached. Each view
        // reached through the Activity is nullable, so any wiring step whose view is missing is
        // skipped.
        post {
            seatParent2 = (context as? Activity)?.findViewById(R.id.rl_seatConent2)
            danmakuView2 = seatParent2?.findViewById(R.id.danmakuView2)

            // Chat and gift taps post RoomVideoHandleBean 0 and 1 on EventBus; this view does not
            // handle them itself.
            seatParent2?.findViewById<View>(R.id.tvRoomChat2)?.setOnClickListener {
                EventBus.getDefault().post(RoomVideoHandleBean(0))
            }

            seatParent2?.findViewById<View>(R.id.ivRoomGift2)?.setOnClickListener {
                EventBus.getDefault().post(RoomVideoHandleBean(1))
            }

            // The first tap selects the switch and makes the overlay INVISIBLE, so it keeps its
            // layout space; a second tap shows it again.
            ivDanmuSwitch2 = seatParent2?.findViewById<View>(R.id.ivDanmuSwitch2)?.apply {
                setOnClickListener { v ->
                    v.isSelected = !v.isSelected
                    danmakuView2?.visibility = if (v.isSelected) View.INVISIBLE else View.VISIBLE
                }
            }

            clGameBottom = seatParent2?.findViewById(R.id.clGameBottom)
            // Unlike the overlay switch, the bottom bar uses GONE, so the space it takes is
            // released while it is hidden.
            seatParent2?.findViewById<View>(R.id.ivBottomSwitch2)?.setOnClickListener { v ->
                v.isSelected = !v.isSelected
                clGameBottom?.visibility  = if (v.isSelected) View.GONE else View.VISIBLE
            }

            // initDanmuku needs danmakuView2 and casts context to Activity, so it runs inside this
            // block and this view expects an Activity context.
            initDanmuku()
        }
    }

    //全屏切换
    private fun fullScreen() {
        // Enters fullscreen only when the screen is portrait and the game is not already
        // horizontal, otherwise it goes back to portrait if the screen is landscape. Example:
        // portrait with the flag false forces landscape, and callback 8 then sets the flag to
        // true; the next call sees landscape and restores portrait. If the screen is still
        // portrait while the flag is true, neither branch runs.
        var isFullScreen =
            context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    && !isHorizontalScreen
        if (isFullScreen) {
            //全屏
            (this.context as? Activity)?.let {
                val window = it.window
                if (window != null) {
                    // Drops the translucent status bar and lays the content out under a
                    // transparent system-drawn status bar.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = Color.TRANSPARENT
                    val attr = window.attributes
                    // Cutout mode exists only from API 28; SHORT_EDGES lets the game draw into the
                    // display cutout area.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        attr.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                        window.attributes = attr
                    }
                }
            }
            (this.context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // System bars are hidden only for a BaseActivity; other Activities keep their bars.
            if (this.context is BaseActivity) {
                WindowUtil.hideSystemBar(this.context)
            }
            seatParent2?.visibility = View.VISIBLE
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            (this.context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Leaving fullscreen hides the landscape container and lets BaseActivity restore its
            // own status bar styling.
            seatParent2?.visibility = View.GONE
            if (this.context is BaseActivity) {
                (this.context as BaseActivity).setStatusBar()
            }
        }
    }

    /**
     * 初始化弹幕
     */
    private fun initDanmuku() {

        danmakuView2?.enableDanmakuDrawingCache(true)
        danmakuView2?.setCallback(object : DrawHandler.Callback {
            // Scrolling starts only after prepare finishes, so comments added earlier wait until
            // this callback fires.
            override fun prepared() {
                danmakuView2?.start()
            }

            override fun updateTimer(timer: DanmakuTimer?) {

            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }

            override fun drawingFinished() {
            }

        })


        // Right-to-left scrolling comments are limited to five lines, and overlap prevention
        // covers both scrolling and top-fixed comments.
        var maxLinesPair = HashMap<Int, Int>()
        //弹幕最多显示5行
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5
        //获取屏幕刷新率
        val refreshRate = SystemUtil.getRefreshRate(context as Activity)
        var overlappingEnablePair = HashMap<Int, Boolean>()
        //设置滚动弹幕防止重叠
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        //设置顶部弹幕防止重叠
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        // The update interval is one frame in milliseconds; at 60 Hz, 1000 / 60 truncates to 16
        // ms.
        mDanmaKuContext = DanmakuContext.create()?.apply {
            //修改弹幕样式
            setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1f)
                .setScaleTextSize(1f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40)
                .setCacheStuffer(SpannedCacheStuffer(), null)
                .setUpdateRate((1000 / refreshRate).toInt())
        }
        danmakuView2?.showFPS(false)
        // The parser returns an empty collection, so nothing is preloaded and every comment comes
        // from addItemDanmu.
        danmakuView2?.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }, mDanmaKuContext)
    }

    /**
     * Chat text becomes a scrolling comment only when the message is non-empty and the screen is
     * landscape, so portrait chat never queues comments.
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        if (mDanmaKuContext == null || danmakuView2 == null) {
            return
        }
        if (textMsgBean.message?.isNotEmpty() == true
            && resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            val spannableStringBuilder = ChatRoomToolHelper.buildContent(textMsgBean.message)
            addItemDanmu(spannableStringBuilder)
        }
    }

    /**
     * Gift comments are added regardless of orientation; only a missing context or view stops
     * them.
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        if (mDanmaKuContext == null || danmakuView2 == null) {
            return
        }
        val spannableStringBuilder = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(spannableStringBuilder)
    }

    /**
     * Creates a right-to-left scrolling comment from the given text and adds it to the view; empty
     * text is dropped.
     */
    fun addItemDanmu(charSequence: CharSequence) {
        if (mDanmaKuContext == null || danmakuView2 == null) {
            return
        }
        if (charSequence.isEmpty()) {
            return
        }
        danmakuView2?.let { danmu ->
            val danmuKuItemView: BaseDanmaku? =
                mDanmaKuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            danmuKuItemView?.let {
                it.text = charSequence
                // Scheduled 1200 ms after the view's current time, so the comment enters about 1.2
                // s later; isLive marks it as a live item.
                it.time = (danmu.currentTime + 1200)
                it.padding = 5
                it.isLive = true /* 标志上实时弹幕 */
                it.priority = 1
                // A 16 sp size is converted to pixels because the danmaku item takes a pixel
                // value.
                it.textSize = DimensionUtil.sp2px(16f).toFloat()
                it.textColor = Color.WHITE
            }
            danmu.addDanmaku(danmuKuItemView)
        }
    }

    /**
     * The base class setup runs first, and nothing here runs when the bean or its data is null.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }

        // Height is (screen width − 20 dp) / ratio; for example, 1080 px wide with 20 dp = 60 px
        // gives 1020 / 1.5 = 680 px. A ratio of zero or less leaves the layout height as it was.
        if (webRoomDetailsBean.data.game_info != null && webRoomDetailsBean.data.game_info.ratio > 0) {
            val layoutParams = cardViewWeb.layoutParams
            layoutParams.height =
                ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(20f)) / webRoomDetailsBean.data.game_info.ratio).toInt()
            cardViewWeb.layoutParams = layoutParams
        }

        // These four containers become seats 2 to 5, and only position 2 is flagged as the host
        // seat when it is clicked.
        val moHostOne = findViewById<RelativeLayout>(R.id.rl_host_one);
        val moHostTwo = findViewById<RelativeLayout>(R.id.host_one);
        val moHostThree = findViewById<RelativeLayout>(R.id.host_two);
        val moHostFour = findViewById<RelativeLayout>(R.id.host_three);

        addItemSeat(moHostOne, 2);
        addItemSeat(moHostTwo, 3);
        addItemSeat(moHostThree, 4);
        addItemSeat(moHostFour, 5);

        // The game is started only for a FragmentActivity context and only when game_info exists.
        if (context is FragmentActivity && webRoomDetailsBean.data.game_info != null) {

            val fleetid = webRoomDetailsBean.data.game_info.fleetid
            val gameid = webRoomDetailsBean.data.game_info.gameid
            val gameUrl = webRoomDetailsBean.data.game_info.game_url
            val cid = webRoomDetailsBean.data.cid
            val def_img = webRoomDetailsBean.data.game_info.def_img
            val but_img = webRoomDetailsBean.data.game_info.but_img
            val butBottomDimension = webRoomDetailsBean.data.game_info.butBottomDimension
            val remoteGameMinifestUrl = webRoomDetailsBean.data.game_info.remoteGameMinifestUrl
            // The game URL starts empty; only gameid 5 receives game_url, and all other games
            // instead get enterSource "HallGame", typeId, the button bottom dimension and the
            // remote manifest URL.
            val joinGameBean = JoinGameBean(
                fleetid,    //fleetid,
                cid,        //cid,
                gameid,     //gameid,
                ""      //gameUrl
            )

            if (gameid == 5) {
                joinGameBean.gameUrl = gameUrl
                var nationalGameInfo = JoinGameBean.NationalGameInfo()
                nationalGameInfo.def_img = def_img
                nationalGameInfo.but_img = but_img
                joinGameBean.nationalGameInfo = nationalGameInfo
            } else {
                joinGameBean.enterSource = "HallGame"
                joinGameBean.typeId = typeid
                var nationalGameInfo = JoinGameBean.NationalGameInfo()
                nationalGameInfo.def_img = def_img
                nationalGameInfo.but_img = but_img
                nationalGameInfo.butBottomDimension = butBottomDimension
                nationalGameInfo.remoteGameMinifestUrl = remoteGameMinifestUrl
                joinGameBean.nationalGameInfo = nationalGameInfo
            }
            // Passing this view as the listener routes the game's requests to onWebManageCallBack,
            // and gameContentView is the container the WebView is placed in.
            WebViewManager.getInstance().initWebView(
                context as FragmentActivity, gameContentView, gameid, joinGameBean, true, this
            )
        }
    }

    /**
     * On click, the seat's uid is read from the tag that setData writes; a null tag yields -1 for
     * an empty seat. The click is reported only if seatClickListener is set at that moment.
     * Registering the same position again replaces the earlier entry in viewMap.
     */
    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        relativeLayout.setOnClickListener { v ->
            seatClickListener?.let {
                val uid = if (relativeLayout.tag == null) -1 else Integer.valueOf(relativeLayout.tag.toString())
                val beanSeat = SeatClickBean(v, -1, uid, position == 2, false, false)
                beanSeat.position = position
                it.seatClick(beanSeat)
            }
        }

        viewMap[position] = relativeLayout
    }

    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        if (mikePersonsListBean == null || mikePersonsListBean.data == null) {
            return
        }
        // The mic list is indexed by seat position; if two entries share a position, the later one
        // wins.
        val map = HashMap<Int, MikePersonsBean.DataBean>()
        map.clear()
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.data)) {
            for (i in 0 until mikePersonsListBean.data.size) {
                map[mikePersonsListBean.data[i].position] = mikePersonsListBean.data[i]
            }
        }

        // Only positions registered in viewMap are drawn; list entries for any other position are
        // ignored.
        viewMap.forEach { row ->
            val position = row.key
            val itemView = viewMap[position]
            val itemData = map[position]
            val tvName = itemView?.findViewWithTag<TextView>("name")
            val numBuyView = itemView?.findViewById<RelativeLayout>(R.id.num)
            val giftIcon = itemView?.findViewById<TextView>(R.id.tv_item_num)
            val mikeImage = ViewUtil.findChildViewByType(itemView, AvatarImageView::class.java) as ImageView?
            val headPendant = itemView?.findViewById<SVGAImageView>(R.id.siv_item_image)
            val decorateSVGA = itemView?.findViewById<SVGAImageView>(R.id.svga)
            val lineView = itemView?.findViewById<View>(R.id.image_line)
            // When a seat empties, the departing occupant's uid, still held in the tag, is passed
            // to checkUserPendantData before the tag is cleared.
            if (itemData == null) {
                if (itemView?.tag != null && itemView.tag is Int) {
                    val tag = itemView.tag
                    checkUserPendantData(tag as Int, 1)
                }
                itemView?.tag = null
                tvName?.apply {
                    text = "虚位以待"
                    setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                if (mikeImage != null) {
                    GlideTools.loadImageCenterCrop(
                        context,
                        "", mikeImage, 1, R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join
                    )
                }
                numBuyView?.visibility = View.GONE
                // Clearing the pendant tag makes the next occupant's frame load even if it matches
                // the one shown before.
                headPendant?.tag = null
                headPendant?.visibility = View.GONE
                decorateSVGA?.visibility = View.GONE
                lineView?.visibility = View.INVISIBLE
            } else {
                // The uid tag is what the click handler and the emptied-seat branch read later.
                itemView?.tag = itemData.uid
                tvName?.let {
                    it.text = itemData.nickname
                    it.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                }
                mikeImage?.let {
                    GlideTools.loadImageCenterCrop(
                        context,
                        itemData.avatar, it, 1,
                        R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer
                    )
                }

                //头像框
                headPendant?.let { pd ->
                    if (pd?.tag == null || TextUtils.isEmpty(pd.tag.toString()) || !TextUtils.equals(
                            pd.tag.toString(),
                            itemData.avatarSvga
                        )
                    ) {
                        pd?.tag = itemData.avatarSvga
                        pd.visibility =
                            if (!TextUtils.isEmpty(itemData.avatarSvga)) View.VISIBLE else View.GONE
                        if (!TextUtils.isEmpty(itemData.avatarSvga)) {
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                SVGAParser.shareParser(), headPendant,
                                itemData.avatarSvga,
                                itemData.wheat_attr
                            )
                        }
                    }
                }

                //判断用户是否离开房间
                val usersMap = RoomUsersHelp.getInstance().usersJoinedMap
                val chatUserInfo = usersMap["" + itemData.uid]
                if (chatUserInfo == null) {
                    RoomUtils.saveUsersInfo("" + itemData.uid)
                }
                lineView?.visibility = View.VISIBLE
                numBuyView?.visibility = View.VISIBLE
                // Charm is shown as plain text beside the seat.
                giftIcon?.text = "" + itemData.charm
            }
        }
    }

    /**
     * Only types 29, 30 and 8 are handled; every other type is ignored.
     */
    override fun onWebManageCallBack(type: Int, params: String?, backType: String?) {
        when (type) {
            29 -> {
                Log.e("CocosWebBridge", "29 弹出个人资料卡")
                if (!TextUtils.isEmpty(params)) {
                    // optInt returns 0 for a missing key, so absent uid or gameOwner values arrive
                    // as 0. isHost says whether the current user is the room host, not whether the
                    // tapped user is.
                    val jsonObject = JSONObject(params)

                    val uid: Int = jsonObject.optInt("uid")

                    val gameOwner: Int = jsonObject.optInt("gameOwner")

                    val isHost = if (hostUid == currUid) true else false

                    val gameSeatClickBean = GameSeatClickBean(uid, isHost, gameOwner)

                    seatClickListener?.gameSeatClick(gameSeatClickBean)
                }
            }
            30 -> {
                Log.e("CocosWebBridge", "30 获取大厅麦位")

                // The uid list from getHostAndGuests is returned to the game with the request's
                // backType, serialized by Gson.
                val map = HashMap<String, Any?>()
                val hostAndGuests = getHostAndGuests()
                map["uidList"] = hostAndGuests
                WebViewManager.getInstance()
                    .onWebCallBack(
                        GsonUtil.toJson(
                            NativeToCocosData(backType, 0, map)
                        )
                    )

            }
            // The WebView moves only when it is child 0 of the source container. Inserting it at
            // index 0 draws it beneath the container's other children, such as the comment overlay
            // and buttons.
            8 -> {
                //切换全屏
                if (!isHorizontalScreen) {
                    if (gameContentView.getChildAt(0) is WebView) {
                        val webView = gameContentView.getChildAt(0)
                        gameContentView.removeView(webView)
                        seatParent2?.let { seatView ->
                            seatView.addView(webView, 0)
                        }
                    }
                } else {
                    if (seatParent2?.getChildAt(0) is WebView) {
                        val webView = seatParent2!!.getChildAt(0)
                        seatParent2!!.removeView(webView)
                        gameContentView.addView(webView, 0)
                    }
                }
                // fullScreen runs before the flag flips, and the reply's result is 1 when the game
                // is now horizontal and 0 when it is back in portrait.
                fullScreen()
                isHorizontalScreen = !isHorizontalScreen
                val map = HashMap<String, Any?>()
                map["result"] = if (isHorizontalScreen) 1 else 0
                WebViewManager.getInstance()
                    .onWebCallBack(
                        GsonUtil.toJson(
                            NativeToCocosData(backType, 0, map)
                        )
                    )
            }
        }
    }
}
