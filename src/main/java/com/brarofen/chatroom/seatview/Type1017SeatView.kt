/*
 * Lays out four seats at positions 2 to 5 above a game web view, and switches between a portrait
 * layout and a landscape one. In the landscape layout the web view moves into an activity-level
 * container that also holds a scrolling danmaku overlay and chat, gift and toggle buttons.
 * initView inflates the layout and, on a later UI-thread pass, finds that container and prepares
 * the danmaku view. initSeat sizes the game card, registers the seats in viewMap and starts the
 * web view with this object as its callback listener. setData then fills the seats from the mic
 * list. The web side drives profile cards, seat queries and orientation changes through
 * onWebManageCallBack.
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

/**
 * Implements WebCallBackListener so the game web view, started in initSeat with this object as
 * listener, can call back into onWebManageCallBack.
 */
class Type1017SeatView(context: Context) : BaseSeatView(context), WebCallBackListener {
    private lateinit var mLayoutInflate: LayoutInflater

    /**
     * Card hosting the game in portrait; initSeat resizes its height from the game's ratio.
     */
    private lateinit var cardViewWeb: CardView
    /**
     * Portrait parent of the game WebView; case 8 moves the WebView out of it and back again.
     */
    private lateinit var gameContentView: FrameLayout
    /**
     * Found in the activity rather than in this view, so these four fields stay null until the
     * posted block in initView has run; every use goes through safe calls.
     */
    private var seatParent2: FrameLayout? = null
    private var ivDanmuSwitch2: View? = null
    private var clGameBottom: ViewGroup? = null
    private var danmakuView2: DanmakuView? = null

    /**
     * 弹幕对象
     */
    private var mDanmaKuContext: DanmakuContext? = null

    /**
     * 是否横屏了
     */
    private var isHorizontalScreen: Boolean = false

    /**
     * Inflates into this view itself, so the seat layouts and the web container found later by id
     * are children of this seat view.
     */
    override fun initView(){
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_51_seat, this)
        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)
        // The landscape container belongs to the activity layout, not this view, so the lookup is
        // posted to run after initView returns; initDanmuku is called inside the block because it
        // needs danmakuView2 to be set.
        this.post {
            this.seatParent2 = (context as? Activity)?.findViewById(R.id.rl_seatConent2)
            this.danmakuView2 = this.seatParent2?.findViewById(R.id.danmakuView2)

            // The chat and gift buttons do not act locally; they post RoomVideoHandleBean with 0
            // for chat and 1 for gift to whoever subscribes on EventBus.
            this.seatParent2?.findViewById<View?>(R.id.tvRoomChat2)?.setOnClickListener {
                EventBus.getDefault().post(RoomVideoHandleBean(0))
            }
            this.seatParent2?.findViewById<View?>(R.id.ivRoomGift2)?.setOnClickListener {
                EventBus.getDefault().post(RoomVideoHandleBean(1))
            }
            this.ivDanmuSwitch2 = this.seatParent2?.findViewById(R.id.ivDanmuSwitch2)
            // Selected means danmaku hidden; INVISIBLE keeps the view's space so the overlay
            // layout does not shift.
            this.ivDanmuSwitch2?.setOnClickListener {
                it.isSelected = !it.isSelected
                this.danmakuView2?.visibility = if (it.isSelected) View.INVISIBLE else View.VISIBLE
            }

            this.clGameBottom = this.seatParent2?.findViewById(R.id.clGameBottom)
            // Selected means the bottom bar is hidden; GONE removes its space entirely, unlike the
            // danmaku toggle.
            this.seatParent2?.findViewById<View?>(R.id.ivBottomSwitch2)?.setOnClickListener {
                it.isSelected = !it.isSelected
                this.clGameBottom?.visibility = if(it.isSelected) View.GONE else View.VISIBLE
            }
            initDanmuku()
        }
    }

    /**
     * Called from case 8 before isHorizontalScreen is flipped. The portrait branch requires the
     * flag to still be false, so this order matters: flipping first would stop the landscape
     * switch. In portrait with the flag already true, neither branch runs.
     */
    private fun fullScreen() {
        val currentOrientation = context.resources.configuration.orientation
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && !this@Type1017SeatView.isHorizontalScreen) {
            // 竖屏变横屏
            (context as? Activity)?.window?.apply {
                // Drops translucent status, lets content lay out under the status bar and makes
                // the bar transparent, so the game can fill the screen edge to edge in landscape.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                val lp = attributes
                // Cutout mode exists only from API 28. SHORT_EDGES lets the landscape content
                // extend into a notch, and attributes must be reassigned for the change to apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    attributes = lp
                }
            }
            // 强制为横屏
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // BaseActivity context gets its system bars hidden; other activities are only rotated.
            if (context is BaseActivity) {
                WindowUtil.hideSystemBar(context)
            }
            // Shows the landscape container that case 8 has just moved the WebView into.
            seatParent2?.visibility = View.VISIBLE
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏变竖屏
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Hides the landscape container again. BaseActivity then restores its normal status
            // bar styling through setStatusBar.
            seatParent2?.visibility = View.GONE
            if (context is BaseActivity) {
                (context as BaseActivity).setStatusBar()
            }
        }
    }

    /**
     * Configures and prepares danmakuView2 with no initial items; danmaku arrive later only
     * through addItemDanmu.
     */
    private fun initDanmuku() {
        // 设置最多显示行数
        val maxLinesPair = HashMap<Int, Int>()
        // Only right-to-left scrolling danmaku are limited, to 5 lines; other types keep the
        // library default.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行
        // 获取屏幕刷新率
        val rate = SystemUtil.getRefreshRate(context as Activity)

        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        // true here means overlap is prevented for scrolling and top-fixed danmaku.
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        danmakuView2?.enableDanmakuDrawingCache(true)
        danmakuView2?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {}
            override fun drawingFinished() {
            }

            override fun danmakuShown(danmaku: BaseDanmaku) {
            }

            // Playback starts only once preparation finishes, so adding items before this point
            // does not show them yet.
            override fun prepared() {
                danmakuView2?.start()
            }
        })

        //设置样式
        mDanmaKuContext = DanmakuContext.create()?.apply {
            // The 3F is the stroke width for the stroked text style.
            setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3F)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2F) /*滚动速度因子, 越大弹幕出现时间越短*/
                .setScaleTextSize(1.0F)
                .setScaleTextSize(1.0F)
                .setMaximumLines(maxLinesPair) /*防弹幕重叠*/
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40)
                .setCacheStuffer(SpannedCacheStuffer(), null) /*缓存*/
                .setUpdateRate((1000 / rate).toInt())
        }

        danmakuView2?.showFPS(false)
        danmakuView2?.prepare(object : BaseDanmakuParser() {
            // Returns an empty collection, so the view starts with nothing to show and is fed live
            // items afterwards.
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }, mDanmaKuContext)
    }

    /**
     * 更新弹幕，弹幕消息
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        // Both are null until the posted setup in initView has run, so messages arriving earlier
        // are dropped.
        if (mDanmaKuContext == null || danmakuView2 == null) return
        if (textMsgBean.message.isNullOrEmpty()) return
        // Chat text becomes danmaku only in landscape; in portrait the message is ignored here.
        // Gift danmaku below have no such orientation check.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val content = ChatRoomToolHelper.buildContent(textMsgBean.message)
            addItemDanmu(content!!)
        }
    }

    /**
     * 更新弹幕，礼物消息
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        if (mDanmaKuContext == null || danmakuView2 == null) return
        val content: CharSequence = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(content)
    }

    /**
     * Shared entry for chat and gift danmaku; empty text and an unprepared view are ignored.
     */
    fun addItemDanmu(charSequence: CharSequence) {
        if (mDanmaKuContext == null || danmakuView2 == null) return
        if (charSequence.isEmpty()) return
        danmakuView2?.let {
            val danmaku = mDanmaKuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            danmaku?.apply {
                text = charSequence
                // Scheduled 1200 ms after the view's current playback time, so each item enters
                // shortly after it is added rather than at once.
                time = it.currentTime + 1200
                padding = 5
                // isLive marks the item as real-time. Priority 1 is set alongside it, together
                // with the fixed 16sp white text and padding.
                isLive = true
                priority = 1
                textSize = DimensionUtil.sp2px(16f).toFloat()
                textColor = Color.WHITE
            }
            it.addDanmaku(danmaku)
        }

    }

    /**
     * The base class runs first. Nothing here happens without room data, and without game_info the
     * card keeps its layout height and no web view is started.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (null == webRoomDetailsBean || null == webRoomDetailsBean.data) {
            return
        }
        if (webRoomDetailsBean.data.game_info != null && webRoomDetailsBean.data.game_info.ratio > 0) {
            cardViewWeb.layoutParams = cardViewWeb.layoutParams.apply {
                // Card width is the screen width minus 20dp of margin, and height is that width
                // divided by ratio, truncated. For example, a 1080px screen at density 3 gives
                // (1080 - 60) / 1.5 = 680px.
                height = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(20f)) / webRoomDetailsBean.data.game_info.ratio).toInt()
            }
        }
        val layoutShocker1 = findViewById<RelativeLayout>(R.id.rl_host_one)
        val layoutShocker2 = findViewById<RelativeLayout>(R.id.host_one)
        val layoutShocker3 = findViewById<RelativeLayout>(R.id.host_two)
        val layoutShocker4 = findViewById<RelativeLayout>(R.id.host_three)
        //添加到坑位集合
        addItemSeat(layoutShocker1,2);
        addItemSeat(layoutShocker2,3);
        addItemSeat(layoutShocker3,4);
        addItemSeat(layoutShocker4,5);

        // The web view is started only for a FragmentActivity context with game info. Passing this
        // as the last argument routes the game's calls to onWebManageCallBack.
        if (context is FragmentActivity && webRoomDetailsBean.data.game_info != null) {

            WebViewManager.getInstance().initWebView(
                context as FragmentActivity,
                gameContentView,
                webRoomDetailsBean.data.game_info.gameid,
                JoinGameBean(
                    webRoomDetailsBean.data.game_info.fleetid,
                    webRoomDetailsBean.data.cid,
                    webRoomDetailsBean.data.game_info.gameid,
                    ""
                ).apply {
                    enterSource = "HallGame"
                    // typeid and the room's live value are copied into the join data alongside the
                    // fixed source "HallGame".
                    typeId = typeid
                    live = webRoomDetailsBean.data.live
                    this.nationalGameInfo = JoinGameBean.NationalGameInfo().apply {
                        def_img = webRoomDetailsBean.data.game_info.def_img
                        but_img = webRoomDetailsBean.data.game_info.but_img
                        butBottomDimension =
                            webRoomDetailsBean.data.game_info.butBottomDimension
                        remoteGameMinifestUrl =
                            webRoomDetailsBean.data.game_info.remoteGameMinifestUrl
                    }
                },
                true,
                this
            )
        }
    }

    //初始化时添加坑位
    private fun addItemSeat(relativeLayout: RelativeLayout,positionId:Int){
        // The click reports the seat's current tag, which setData sets to the occupant's uid, or
        // -1 when the seat is empty. The boolean built from positionId == 2 is true only for the
        // first seat.
        relativeLayout.setOnClickListener { view ->
            if (seatClickListener != null) {
                var seatLayout = -1
                if (relativeLayout.tag !=null) {
                    seatLayout = relativeLayout.tag.toString().toInt()
                }
                val seatClickBean = SeatClickBean(view, -1, seatLayout, positionId == 2, false, false);
                seatClickBean.position = positionId
                seatClickListener!!.seatClick(seatClickBean)
            }
        }
        // Registers the seat in the base-class map that setData iterates over.
        viewMap.put(positionId,relativeLayout);
    }

    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        if (null == mikePersonsListBean || null == mikePersonsListBean.data) {
            return
        }
        // Keyed by mic position. If two entries share a position, the later one wins. Positions
        // with no view in viewMap are never displayed.
        val specialDataBeanMap = HashMap<Int, MikePersonsBean.DataBean>()
        specialDataBeanMap.clear()
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.data)) {
            for (i in mikePersonsListBean.data.indices) {
                specialDataBeanMap[mikePersonsListBean.data[i].position] = mikePersonsListBean.data[i]
            }
        }
        //赋值主播坑位
        for ((postion, view) in viewMap) {
            val personsBean = specialDataBeanMap[postion]
            val nickNameTx = view.findViewWithTag<TextView>("name")
            val charReLayout = view.findViewById<RelativeLayout>(R.id.num)
            val charTv = view.findViewById<TextView>(R.id.tv_item_num)
            val headerImageView = ViewUtil.findChildViewByType(view, AvatarImageView::class.java) as ImageView?
            val svgaImageView = view.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svgHedaerAnimation = view.findViewById<SVGAImageView>(R.id.svga)
            val imageLine = view.findViewById<View>(R.id.image_line)
            if (personsBean != null) {
                // Storing the uid in the tag lets the click handler report it and lets the empty
                // branch know who left.
                view.tag = personsBean.uid
                if (nickNameTx != null) {
                    nickNameTx.text = personsBean.nickname
                    nickNameTx.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                }
                if (headerImageView != null) {
                    GlideTools.loadImageCenterCrop(context, personsBean.avatar, headerImageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                }
                // The tag caches the last SVGA URL, so the animation is reloaded only when the URL
                // changes. This avoids restarting it on every refresh; an empty URL hides the
                // view.
                if (svgaImageView.tag == null || TextUtils.isEmpty(svgaImageView.tag.toString()) || !TextUtils.equals(svgaImageView.tag.toString(), personsBean.avatarSvga)) {
                    svgaImageView.tag = personsBean.avatarSvga
                    svgaImageView.visibility =
                        if (TextUtils.isEmpty(personsBean.avatarSvga)) View.GONE else View.VISIBLE
                    if (!TextUtils.isEmpty(personsBean.avatarSvga)) {
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                SVGAParser.shareParser(),
                                svgaImageView,
                                personsBean.avatarSvga,
                                personsBean.wheat_attr
                            )
                    }
                }
                val infoBean =
                    RoomUsersHelp.getInstance().usersJoinedMap["" + personsBean.uid]
                // Users not yet in the joined-users map get their info saved through RoomUtils by
                // uid.
                if (infoBean == null) {
                    RoomUtils.saveUsersInfo("" + personsBean.uid)
                }
                imageLine?.visibility = View.VISIBLE
                charReLayout?.visibility = View.VISIBLE
                charTv?.text = "" + personsBean.charm
            } else {
                // An Int tag here is the uid of the previous occupant, so the check runs with that
                // uid only when the seat has just become empty.
                if (view.tag != null && view.tag is Int) {
                    checkUserPendantData(view.tag as Int, 1)
                }
                view.tag = null
                //没有人展示加号
                if (nickNameTx != null) {
                    nickNameTx.text = "虚位以待"
                    nickNameTx.setTextColor(
                        ResUtil.getColor(
                            R.color.room_80ffffff
                        )
                    )
                }
                if (headerImageView != null) {
                    GlideTools.loadImageCenterCrop(
                        context,
                        "",
                        headerImageView,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                }
                charReLayout?.visibility = View.GONE
                // Clearing the cached URL ensures the SVGA is loaded again when someone next takes
                // the seat.
                svgaImageView.tag = null
                svgaImageView.visibility = View.GONE
                svgHedaerAnimation.visibility = View.GONE
                imageLine?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * type selects the request from the game. backType is echoed back in each reply so the game
     * can match the response.
     */
    override fun onWebManageCallBack(type: Int, params: String?, backType: String?) {
        when (type) {
            //29 弹出个人资料卡
            29 -> {
                Log.e("CocosWebBridge", "29 弹出个人资料卡")
                if (!TextUtils.isEmpty(params)) {
                    // optInt returns 0 for a missing uid or gameOwner. The second constructor
                    // argument is true only when the current user is the host.
                    val jsonObject = JSONObject(params)
                    val uid = jsonObject.optInt("uid")
                    val gameOwner = jsonObject.optInt("gameOwner")
                    val gameSeatClickBean = GameSeatClickBean(uid, hostUid == currUid, gameOwner)
                    if (null != seatClickListener) {
                        seatClickListener!!.gameSeatClick(gameSeatClickBean)
                    }
                }
            }

            //30 获取大厅麦位
            30 -> {
                Log.e("CocosWebBridge", "30 获取大厅麦位")
                val mapBack = HashMap<String, Any>()
                // Replies with status 0 and the host and guest uids under "uidList".
                mapBack["uidList"] = hostAndGuests
                WebViewManager.getInstance().onWebCallBack(
                    GsonUtil.toJson(
                        NativeToCocosData(
                            backType,
                            0,
                            mapBack
                        )
                    )
                )
            }

            //横竖屏
            8 -> {
                // Moves the WebView only if it is the first child of its current parent. It must
                // be removed before being added elsewhere, because a view can have only one
                // parent. Inserting at index 0 puts it beneath the container's buttons and danmaku
                // overlay.
                if (!isHorizontalScreen) {
                    if (gameContentView.getChildAt(0) is WebView) {
                        gameContentView.getChildAt(0).also {
                            it?.let {
                                gameContentView.removeView(it)
                                seatParent2?.addView(it, 0)
                            }
                        }
                    }
                } else {
                    if (seatParent2?.getChildAt(0) is WebView) {
                        seatParent2!!.getChildAt(0).also {
                            it?.let {
                                seatParent2!!.removeView(it)
                                gameContentView.addView(it, 0)
                            }
                        }
                    }
                }
                // fullScreen reads the old flag value, so it must run before the flip. For
                // example, portrait with the flag false rotates to landscape, the flag becomes
                // true and the game receives result 1.
                fullScreen()
                isHorizontalScreen = !isHorizontalScreen
                val mapbackScreen = HashMap<String, Any>()
                mapbackScreen["result"] = if (isHorizontalScreen) 1 else 0
                WebViewManager.getInstance().onWebCallBack(
                    GsonUtil.toJson(
                        NativeToCocosData(
                            backType,
                            0,
                            mapbackScreen
                        )
                    )
                )
            }

        }

    }
}
