/*
 * Displays one seat view (registered under position 2 and treated as the host seat), a live-stream
 * player, and buttons for drive times, private messages and joining the parent room. initView
 * inflates the layout, wires the click handlers and configures the player. initSeat fills in the
 * room-title text, and setData paints each registered seat from the mic list. setData and
 * updateLiveStatus both pass through handleHostMikeVideoStatus, which starts or stops playback
 * from isStartLive, curLivingUrl and isOnPauseState; the lifecycle overrides keep that pause flag
 * current. Screen brightness is switched to manual mode, read from system settings, and then
 * driven by the player's brightness gestures.
 */
package com.brarofen.chatroom.seatview

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.aliyun.player.source.UrlSource
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.aliplayer.demo.gesturedialog.BrightnessDialog
import com.brarofen.aliplayer.type.liveing.inter.ClickSingleTapInter
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter
import com.brarofen.aliplayer.type.tempLiving.AliyunTemporaryPlayerView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseListBean1
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.VideoStreamBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.RoomDriveTimeBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseHostDriveTimeInfoPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import org.greenrobot.eventbus.EventBus

class Type1001SeatView(context: Context) : BaseSeatView(context), AliyunTemporaryPlayerView.OnScreenBrightnessListener,
    ClickSingleTapInter,
    ClickUpdateLiveInter {

    /**
     * Stream URL used for playback; only updateLiveStatus sets it, and it keeps its old value when
     * an update carries no address.
     */
    private var curLivingUrl: String? = null
    private var curPreLivingUrl: String? = null
    /**
     * System brightness on the 0–255 scale; it is 255 when the setting is absent and stays 0 if
     * reading it throws.
     */
    private var mCurrentBrightValue = 0
    private lateinit var tvRecommendRoom: TextView
    private lateinit var btnStartDrive: Button
    private lateinit var rlHomeSeatView: RelativeLayout
    private lateinit var aliYunPlayer: AliyunTemporaryPlayerView
    private lateinit var llAliYunPlayerContainer: LinearLayout
    private lateinit var btnSendMsg: Button
    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * Recomputed on every setData; it blocks the drive-time and message actions for the user
     * sitting in the position-2 seat.
     */
    private var isAmHost: Boolean = false

    /**
     * Only updateLiveStatus changes this; other classes can read it but not write it.
     */
    var isStartLive = false
        private set
    var onScreenOrientationListener: ((isPortrait: Boolean) -> Unit)? = null

    override fun initView() {
        setManualBright()
        // Must run before initAliyunPlayer, which scales this value into the player's initial
        // brightness.
        mCurrentBrightValue = getCurrentBrightValue()
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1001_seat, this)
        tvRecommendRoom = findViewById(R.id.tv_recommend_room)
        btnStartDrive = findViewById(R.id.btn_start_drive)
        btnSendMsg = findViewById(R.id.btn_send_msg)

        llAliYunPlayerContainer = findViewById(R.id.ll_aliyun_temp_player)
        aliYunPlayer = findViewById(R.id.aliyun_temp_player)
        rlHomeSeatView = findViewById(R.id.rl_host_avatar)
        rlHomeSeatView.setOnClickListener {
            // The view's tag holds the occupant uid written by setData, or null for an empty seat,
            // which gives -1 here; clickSingleTap builds the same bean but passes false as the
            // fourth argument.
            val bean = SeatClickBean(
                rlHomeSeatView,
                -1,
                if (rlHomeSeatView.tag == null) -1 else Integer.parseInt(rlHomeSeatView.tag.toString()),
                true,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(bean)
        }
        // Registering under key 2 makes setData paint this view from the mic entry whose position
        // is 2.
        viewMap[2] = rlHomeSeatView

        // Method references fit OnClickListener because each handler takes the clicked View.
        btnStartDrive.setOnClickListener(this::showHostDriveTimePop)
        btnSendMsg.setOnClickListener(this::sendMsgToHost)
        tvRecommendRoom.setOnClickListener(this::jumpParentRoom)
        initAliyunPlayer()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean != null) {
            val data = webRoomDetailsBean.data
            if (data != null) {
                val ptitle: String? = data.pTitle
                // Builds the white "去 " + title + " 开黑" text, with the room title coloured in the
                // room_27b5fe accent.
                SpanUtils.with(tvRecommendRoom)
                    .append("去 ")
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .append(ptitle)
                    .setForegroundColor(ResUtil.getColor(R.color.room_27b5fe))
                    .append(" 开黑")
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .create()
            }
        }


    }


    private fun initAliyunPlayer() {
        aliYunPlayer.setAllowDoubleClick(false)
        aliYunPlayer.setVideoParentView(llAliYunPlayerContainer)
        aliYunPlayer.addClickUpdateLive(this)
        aliYunPlayer.initBtnClick()
        aliYunPlayer.addClickSingleTab(this)
        // Applies a 5000 ms network timeout, 2 retries, frame clearing on stop and a 3000 ms
        // maximum buffer, then writes the config back to the player.
        val conf = aliYunPlayer.playerConfig
        conf.mNetworkTimeout = 5000
        conf.mNetworkRetryCount = 2
        conf.mClearFrameWhenStop = true
        conf.mMaxBufferDuration = 3000
        aliYunPlayer.setPlayerConfig(conf)
        aliYunPlayer.setOnScreenBrightness(this)
        val brightness = BrightnessDialog.getActivityBrightness(context as Activity)
        aliYunPlayer.setScreenBrightness(brightness)
        // Converts 0–255 to a percent with integer division, e.g. 128 * 100 / 255 = 50; this call
        // runs after the activity brightness and so sets the final value.
        aliYunPlayer.setScreenBrightness(mCurrentBrightValue * 100 / 255)
    }


    /**
     * Set by onPause and cleared by onResume; while it is true, handleHostMikeVideoStatus shows
     * the container but gives the player no new source.
     */
    private var isOnPauseState = false
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        if (mikePersonsListBean != null) {
            // Runs on every mic-list refresh, so the playback state is re-applied even when the
            // live status has not changed.
            handleHostMikeVideoStatus()
            var newList = hashMapOf<Int, MikePersonsBean.DataBean>()
            val result: List<MikePersonsBean.DataBean>? = mikePersonsListBean.data
            // Indexes entries by seat position; if two entries share a position, the later one
            // wins.
            result?.forEachIndexed { index, it ->
                newList.put(result[index].position, it)
            }
            // True only when a position-2 entry exists and its uid equals currUid.
            isAmHost = newList.get(2) != null && newList.get(2)?.uid == currUid
            // Walks only the registered seat views; mic entries at positions without a view are
            // ignored.
            viewMap.forEach {
                val it1 = newList[it.key]
                val ivAvatar = it.value.findViewById<ImageView>(R.id.image)
                val ivRank = it.value.findViewById<ImageView>(R.id.svga)
                val sivItem = it.value.findViewById<SVGAImageView>(R.id.siv_item_image)
                val tvName = it.value.findViewById<TextView>(R.id.tv_wheat_user_name)
                val ivLine = it.value.findViewById<ImageView>(R.id.image_line)
                val ivTag = it.value.findViewById<View>(R.id.tv_online_leavel)
                if (it1 == null) {
                    //设置空布局
                    if (it.value.getTag() is Int) {
                        // Receives the previous occupant's id while the tag still holds it, which
                        // is why this must run before the tag is cleared below.
                        checkUserPendantData(it.value.getTag() as Int, 1)
                    }

                    ivTag?.visibility = View.GONE
                    // An empty URL makes the join drawable appear for every placeholder state.
                    GlideTools.loadImageCenterCrop(
                        context,
                        "",
                        ivAvatar,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                    it.value.setTag(null)
                    tvName.text = "虚位以待"
                    sivItem.visibility = View.GONE
                    ivRank.visibility = View.GONE
                    setViewVisible(ivLine, View.INVISIBLE)
                } else {
                    // Later read by the seat click, drive-time and message handlers as the
                    // occupant's uid.
                    it.value.setTag(it1.uid)
                    // The offline marker is hidden only when online equals 1; any other value
                    // shows it.
                    ivTag?.visibility = if (it1.online == 1) View.GONE else View.VISIBLE
                    tvName.text = it1.nickname
                    GlideTools.loadImageCenterCrop(
                        context, it1.avatar, ivAvatar, 1, R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer
                    )
                    // findViewById returns null when the inflated seat layout lacks this id, so
                    // the SVGA view is optional.
                    if (sivItem != null) {
                        if (!TextUtils.isEmpty(it1.avatarSvga)) {
                            sivItem.visibility = View.VISIBLE
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                SVGAParser.shareParser(),
                                sivItem, it1.avatarSvga, it1.wheat_attr
                            )
                        } else {
                            sivItem.visibility = View.GONE
                        }
                    }


                }
            }
        }
    }


    /**
     * 处理主播推流状态
     */
    private fun handleHostMikeVideoStatus() {
        // Playback needs both a live flag and a non-empty URL; otherwise the container is hidden
        // and the player is paused, then stopped.
        if (isStartLive && !TextUtils.isEmpty(curLivingUrl)) {
            // Notifies EventBus subscribers with tag 5062 each time playback is (re)applied.
            EventBus.getDefault()
                .post(
                    EvenTagBean(5062)
                )
            llAliYunPlayerContainer.visibility = View.VISIBLE
            var src = UrlSource()
            src.uri = curLivingUrl
            if (!isOnPauseState) {
                aliYunPlayer.setLocalSource(src)
            }
            Log.e("ShellRay", "aliYunPlayer --setUrl==" + curPreLivingUrl)
        } else {
            Log.e("ShellRay", "aliYunPlayer --stop")
            llAliYunPlayerContainer.visibility = View.GONE
            aliYunPlayer.onPause()
            aliYunPlayer.onStop()
        }
    }

    /**
     * 更新直播状态数据
     */
    fun updateLiveStatus(data: VideoStreamBean) {
        // Live is the negation of the stream's terminal state.
        isStartLive = !data.isTerminalStream()
        if (null != data.videoStreamAddress()) {
            curLivingUrl = data.videoStreamAddress()?.url_recommend
        }
        // Re-evaluates the player right away instead of waiting for the next setData.
        handleHostMikeVideoStatus()
    }

    override fun onResume() {
        isOnPauseState = false
        aliYunPlayer.onResume()
    }

    override fun onPause() {
        isOnPauseState = true
        aliYunPlayer.onPause()
    }


    override fun onDestroyView() {
        // The player is torn down here; nothing in this class re-creates it afterwards.
        aliYunPlayer.onDestroy()

        curPreLivingUrl = ""
    }

    /**
     * 主播开黑时间
     */
    private fun showHostDriveTimePop(anchorView: View) {
        //判断是否是上麦用户
        if (isAmHost) {
            BaseToastUtils.getInstance().showToast("不能上自己的车哦~")
            return
        }
        if (rlHomeSeatView.tag == null) return
        val uId = rlHomeSeatView.tag.toString()
        // Fetches the seat occupant's drive times on an IO thread and delivers the result on the
        // main thread through RxUtil.io_main.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getStartDriveTime(uId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseListBean1<String>>() {
                override fun onNext(response: BaseListBean1<String>) {
                    super.onNext(response)
                    if (response.isOk) {
                        val data = response.data
                        // The popup is shown whenever the response is OK, even when the list is
                        // empty.
                        val hostDriveTimeInfoPop = BaseHostDriveTimeInfoPop(context)
                        hostDriveTimeInfoPop.showData(data!!)
                        hostDriveTimeInfoPop.popupGravity = Gravity.BOTTOM
                        hostDriveTimeInfoPop.showPopupWindow(anchorView)
                        if (data.size > 0) {
                            val string = StringBuilder()
                            string.append("主播开车时间：")
                            // Joins the times with "、", e.g. ["20:00", "22:00"] becomes
                            // "主播开车时间：20:00、22:00", and posts it as a RoomDriveTimeBean.
                            data.forEachIndexed { index, value ->
                                string.append(value)
                                if (data.size - 1 > index) string.append("、")
                            }
                            EventBus.getDefault().post(RoomDriveTimeBean(string.toString()))
                        }
                    } else {
                        // Failed responses show only the server's error message.
                        BaseToastUtils.getInstance().showToast(response.error_msg)
                    }
                }

                // Errors are handled only by the CommonObserver base class.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })

    }

    /**
     * 发送消息
     */
    private fun sendMsgToHost(v: View) {
        // Uses the same self check as the drive-time button.
        if (isAmHost) {
            BaseToastUtils.getInstance().showToast("不能和自己私信哦~")
            return
        }
        if (rlHomeSeatView.tag != null) {
            val uId = rlHomeSeatView.tag.toString()
            val imService = ARouterUtil.navigationImService()
            // With no IM service available, the tap does nothing.
            if (imService != null) {
                imService.startP2PMessageActivity(false, uId)
            }
        }
    }

    private fun jumpParentRoom(v: View) {

        // Because let is inline, the return inside it leaves jumpParentRoom when the room data is
        // missing.
        mWebRoomDetailsBean?.let { mWebRoomDetailsBean ->
            if (mWebRoomDetailsBean.data == null) return
            JoinInRoomUtils.clickJoinRoom(
                context, null,
                JoinInRoomBean(
                    mWebRoomDetailsBean.data.ptype,
                    mWebRoomDetailsBean.data.pchannel,
                    0,
                    true
                )
            )
        }
    }

    /**
     * 设置手动模式调节屏幕亮度
     */
    private fun setManualBright() {
        // Writing system settings needs the WRITE_SETTINGS permission; without it the call throws,
        // and the exception is only logged.
        try {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前屏幕亮度值
     */
    private fun getCurrentBrightValue(): Int {
        val contentResolver = context.contentResolver
        var sysBrightness = 0
        try {
            // 255 is the fallback when the brightness setting does not exist.
            sysBrightness = Settings.System.getInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, 255
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return sysBrightness
    }

    /**
     * 设置当前屏幕亮度
     */
    private fun setWindowBrightness(brightness: Int) {
        val window = (context as Activity).window
        val lp = window.attributes
        // Maps a percent to the window's 0–1 range, e.g. 50 becomes 0.5f.
        lp.screenBrightness = brightness / 100f
        window.attributes = lp
    }

    /**
     * Player gesture callback that keeps the window brightness and the player's own brightness
     * value in step.
     */
    override fun onScreenBrightness(percent: Int) {
        setWindowBrightness(percent)
        aliYunPlayer.setScreenBrightness(percent)
    }


    /**
     * A single tap on the player reports the same seat as a tap on the avatar.
     */
    override fun clickSingleTap() {
        val bean = SeatClickBean(
            rlHomeSeatView,
            -1,
            if (rlHomeSeatView.tag == null) -1 else Integer.parseInt(rlHomeSeatView.tag.toString()),
            false,
            false,
            false,
            false
        )
        seatClickListener?.seatClick(bean)
    }

    /**
     * The player's update-live action simply retries playback.
     */
    override fun clickUpdateLive() {
        aliYunPlayer.reTry()
    }


}
