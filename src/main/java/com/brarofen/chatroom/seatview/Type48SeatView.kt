/*
 * Drives a room seat layout that combines two tappable seats, an embedded web game and a staged
 * speech-and-voice activity. initSeat wires the seats and the web view, clears the stored partner
 * id and sub channel, then fetches base data. That data seeds the shared fields gameStage, teamId,
 * cpUid, activitySubChannel and wordList, and updateViewInfo later changes the same fields from
 * pushed messages keyed by mark. Those fields gate the rest: stage 3 with a team runs the timed
 * word sequence, feeds recorded frames into IatManager and reports a matched word, while stage 4
 * shows the volume meter and reports volume. Web bridge callbacks open the activity popups or send
 * gifts, and onDestroyView cancels the coroutine scope and tears down the recognizer and the frame
 * handler.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.aiAudio.aicloud.AiException
import com.brarofen.aiAudio.aicloud.IIatListener
import com.brarofen.aiAudio.aicloud.IatManager
import com.brarofen.aiAudio.aicloud.IatResultParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GameSeatClickBean
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.activityroom.ActivitySpeedBaseData
import com.brarofen.chatroom.bean.activityroom.RecommendUserInfo
import com.brarofen.chatroom.bean.typebean.TypeId33Type104
import com.brarofen.chatroom.bean.typebean.TypeId33Type104Data
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.SpeedAndPassionCpPop
import com.brarofen.chatroom.pop.SpeedGameContestantsPop
import com.brarofen.chatroom.pop.SpeedGameCpInvitePop
import com.brarofen.chatroom.pop.SpeedGameCpInviteSuccessPop
import com.brarofen.chatroom.pop.SpeedHeartBeatListPop
import com.brarofen.chatroom.pop.SpeedInviteSearchPop
import com.brarofen.chatroom.pop.SpeedInvitedCallBack
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.chatroom.views.GameVolumeMoveView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.utils.WebViewManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.nio.ByteBuffer
import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Receives the web game's callbacks, since it is passed to WebViewManager.initWebView, and the
 * recognizer's callbacks, since it is passed to startListening; onWebManageCallBack, onResult and
 * onEnd therefore arrive here.
 */
class Type48SeatView(context: Context) : BaseSeatView(context), WebCallBackListener,
    IIatListener {
    var index: Int = 0
    private var wordList: List<String>? = null
    /**
     * Current activity stage. It starts at -1 until getBaseData or a game_stage message sets it,
     * and the word loop, the audio frame handler, onEnd and the volume reporting read it to decide
     * whether they run.
     */
    var gameStage: Int = -1
    /**
     * Sub channel of the team the user belongs to or watches. When it is empty,
     * leaveActivitySubRoomChannel does nothing. joinSubChannel uses this field rather than its own
     * argument when publishing audio.
     */
    private var activitySubChannel: String = ""
    /**
     * Uid of the partner, 0 when there is none. Together with teamId > 0 it marks the team as
     * formed for the word, intro and mute logic.
     */
    private var cpUid: Int = 0
    private var teamId: Int = 0
    private var explainUrl: String = ""
    /**
     * Word currently shown by the word loop. onResult looks for it in the recognized text and
     * reports it to the server when it appears.
     */
    var showWord: String = ""

    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var cardViewWeb: CardView
    private lateinit var gameContentView: FrameLayout
    private lateinit var tvGameTitle: TextView
    private lateinit var ivPlayInfo: ImageView
    private lateinit var tvIntro: TextView
    lateinit var tvGameCountdown: TextView
    lateinit var tvGameText: TextView
    private lateinit var flGameText: FrameLayout
    private lateinit var ivGameTextBg: ImageView
    private lateinit var gameVolumeView: GameVolumeMoveView


    /**
     * Time of the last volume report that got a response with code 0. commitVolume needs at least
     * 1000 ms since then before it sends again.
     */
    var lastCommitVolumeTime = 0L
    /**
     * Inflates the layout into this view and caches the child views. The lateinit fields above are
     * usable only after this runs, and initListener needs ivPlayInfo already bound.
     */
    override fun initView() {

        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_48_seat, this)
        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)
        tvGameTitle = findViewById(R.id.tvGameTitle)
        ivPlayInfo = findViewById(R.id.ivPlayInfo)
        tvIntro = findViewById(R.id.tvIntro)
        tvGameCountdown = findViewById(R.id.tvGameCountdown)
        tvGameText = findViewById(R.id.tvGameText)
        flGameText = findViewById(R.id.flGameText)
        ivGameTextBg = findViewById(R.id.ivGameTextBg)
        gameVolumeView = findViewById(R.id.gameVolumeView)
        initListener()
    }

    private fun initListener() {
        // Any explain popup still showing is dismissed and a new one is built on each click, so at
        // most one is held. With an empty explainUrl the click only closes the old popup.
        ivPlayInfo.setOnClickListener {
            //当前直接杀除，不存在复用功能
            basePlayH5Pop?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            if (explainUrl.isNotEmpty()) {
                val h5OtherOperateBean = H5OtherOperateBean()
                basePlayH5Pop = BaseCommonH5Pop(context, explainUrl, h5OtherOperateBean)
                basePlayH5Pop?.showPopupWindow()
            }
        }
    }


    /**
     * Runs after the base seat setup and relies on initView having bound the views. Nothing here
     * happens when the details or their data are null.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean != null && webRoomDetailsBean.data != null) {
            webRoomDetailsBean.data.game_info?.let {
                // The card height follows the game's aspect ratio over the screen width less 18dp.
                // For example, a 1080 px screen at density 3 with ratio 1.5 gives (1080 - 54) /
                // 1.5 = 684 px. A ratio of 0 or less keeps the layout height.
                if (it.ratio > 0) {
                    val layoutParams = cardViewWeb.layoutParams
                    val divide =
                        (DimensionUtil.screenWidth() - DimensionUtil.dp2px(18f)) / it.ratio
                    layoutParams.height = divide.toInt()
                    cardViewWeb.layoutParams = layoutParams
                }
            }
            val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)

            val tvHostOne = findViewById<RelativeLayout>(R.id.host_one)

            // Registers the two seats at positions 2 and 3 in viewMap, so setData can fill them
            // from the mic list by position.
            addItemSeat(rl_host_one, 2)
            addItemSeat(tvHostOne, 3)
            //游戏部分
            if (context is FragmentActivity) {
                webRoomDetailsBean.data.game_info?.let {
                    explainUrl = it.explain_url
                    val joinGameBean = JoinGameBean(
                        it.fleetid,
                        webRoomDetailsBean.data.cid,
                        it.gameid,
                        "",
                        it.game_url
                    )
                    WebViewManager.getInstance().initWebView(
                        context as FragmentActivity,
                        gameContentView, it.gameid, joinGameBean, true, this
                    )
                }
            }
            // Clears the stored partner id and sub channel before the fetch, so values from an
            // earlier room are not read while getBaseData is in flight. Its response writes fresh
            // values.
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CPID,0)
            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_SUBCHANNEL,"")
            getBaseData(webRoomDetailsBean.data.cid)
        }
    }

    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        // The seat's tag carries the seated uid set by setData. An empty seat has a null tag and
        // reports uid -1.
        relativeLayout.setOnClickListener { v ->
            if (seatClickListener != null) {
                val tag = relativeLayout.tag
                val uid = if (tag == null) -1 else tag.toString().toInt()
                // The fourth constructor argument is true only for the seat at position 2.
                val seatClickBean =
                    SeatClickBean(v, -1, uid, position == 2, false, false)
                seatClickBean.position = position
                seatClickListener!!.seatClick(seatClickBean)
            }
        }
        viewMap[position] = relativeLayout
    }

    /**
     * Fills the seats from the mic list after the base class handles it. A null bean or null data
     * leaves the seats unchanged, while an empty list resets every seat to the empty look.
     */
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        if (mikePersonsListBean != null && mikePersonsListBean.data != null) {
            // Indexes the mic list by seat position, so a later entry with the same position
            // replaces an earlier one.
            val hashMap: HashMap<Int, MikePersonsBean.DataBean> = HashMap()
            hashMap.clear()
            val mData = mikePersonsListBean.data
            if (!DataSetUtils.isNullOrEmpty(mData)) {
                for (i in mData.indices) {
                    val dataBean = mData[i]
                    hashMap[dataBean.position] = dataBean
                }
            }
            // Each seat in viewMap is filled from the entry at its position, or reset to the empty
            // look when there is no entry.
            for (key in viewMap.keys) {
                val relativeLayout = viewMap[key]
                val dataBean = hashMap[key]
                val name = relativeLayout!!.findViewWithTag<TextView>("name")
                val num = relativeLayout.findViewById<RelativeLayout>(R.id.num)
                val tv_item_num = relativeLayout.findViewById<TextView>(R.id.tv_item_num)
                val avatarImageView =
                    ViewUtil.findChildViewByType(relativeLayout, AvatarImageView::class.java) as ImageView?
                val sivItemImage = relativeLayout.findViewById<SVGAImageView>(R.id.siv_item_image)
                val svga = relativeLayout.findViewById<SVGAImageView>(R.id.svga)
                val imageLine = relativeLayout.findViewById<View>(R.id.image_line)
                if (dataBean == null) {
                    // The previous occupant's uid is read from the tag before the tag is cleared,
                    // so checkUserPendantData still gets the uid of the user who left.
                    val tag = relativeLayout.tag
                    if (tag != null && tag is Int) {
                        checkUserPendantData(tag, 1)
                    }
                    relativeLayout.tag = null
                    if (name != null) {
                        name.text = "虚位以待"
                        name.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    }
                    if (avatarImageView != null) {
                        GlideTools.loadImageCenterCrop(
                            context, "", avatarImageView, 1,
                            R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }
                    if (num != null) {
                        num.visibility = View.GONE
                    }
                    // Clearing the animation tag makes the next occupant's avatarSvga always count
                    // as new, so it is loaded.
                    sivItemImage.tag = null
                    sivItemImage.visibility = View.GONE
                    svga.visibility = View.GONE
                    if (imageLine != null) {
                        imageLine.visibility = View.INVISIBLE
                    }
                } else {
                    // Storing the uid in the tag lets the click handler, and a later reset of this
                    // seat, read who sits here.
                    relativeLayout.tag = dataBean.uid
                    if (name != null) {
                        name.text = dataBean.nickname
                        name.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                    }
                    if (avatarImageView != null) {
                        GlideTools.loadImageCenterCrop(
                            context, dataBean.avatar, avatarImageView, 1,
                            R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer
                        )
                    }
                    // The avatar animation reloads only when its URL differs from the one stored
                    // in the tag, so repeated setData calls for the same user do not restart it.
                    if (sivItemImage.tag == null || TextUtils.isEmpty(sivItemImage.tag.toString())
                        || !TextUtils.equals(sivItemImage.tag.toString(), dataBean.avatarSvga)
                    ) {
                        sivItemImage.tag = dataBean.avatarSvga
                        sivItemImage.visibility =
                            if (TextUtils.isEmpty(dataBean.avatarSvga)) View.GONE else View.VISIBLE
                        if (!TextUtils.isEmpty(dataBean.avatarSvga)) {
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                SVGAParser.shareParser(), sivItemImage, dataBean.avatarSvga,
                                dataBean.wheat_attr
                            )
                        }
                    }
                    // Users missing from usersJoinedMap are passed to RoomUtils.saveUsersInfo,
                    // keyed by the uid string.
                    val chatUserInfo = RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString() + ""]
                    if (chatUserInfo == null) {
                        RoomUtils.saveUsersInfo(dataBean.uid.toString() + "")
                    }

                    if (imageLine != null) {
                        imageLine.visibility = View.VISIBLE
                    }
                    if (num != null) {
                        num.visibility = View.VISIBLE
                    }
                    if (tv_item_num != null) {
                        tv_item_num.text = dataBean.charm.toString() + ""
                    }
                }
            }
        }
    }

    /**
     * Acts only in stage 4 while the volume meter is visible, which initTopViewWithStage arranges
     * for stage 4 with a partner.
     */
    override fun localVoiceWaveCallback(audioVolumeBean: AudioVolumeBean?) {
        if (gameStage == 4) {
            if (gameVolumeView.visibility == View.VISIBLE) {
                audioVolumeBean?.let {
                    gameVolumeView.setVolume(formatVolume(it))
                    commitVolume(System.currentTimeMillis(), it.volume)
                }
            }
        }
    }

    /**
     * Scales a 0..255 level to 0..10 with truncation. For example, 128 gives 10 * 0.502 = 5.02,
     * shown as 5.
     */
    private fun formatVolume(audioVolumeBean: AudioVolumeBean): Int {
        return (10 * (audioVolumeBean.volume.div(255f))).toInt()
    }

    //房间活动的基础数据，用于刚进入房间的第一次拉取
    private fun getBaseData(cid: Int) {
        // On success the response sets the stage, team and sub channel fields, stores the partner
        // and sub channel in MMKV and draws the top area. It then handles audio: stage 6 leaves
        // all sub channels, a missing sub channel or key stops here, and otherwise the user joins.
        // In stage 3 with a team, recognition and the word loop also start.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSpeedBaseData(cid).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<ActivitySpeedBaseData>>() {
                override fun onNext(t: BaseResp<ActivitySpeedBaseData>) {
                    super.onNext(t)
                    Log.e("shellray", "getBaseData" + t.toString())
                    // A non-zero code or missing data shows an error toast and leaves every field
                    // as it was.
                    if (t.code == 0 && t.data != null) {
                        val data = t.data
                        val teamInfo = data.team_info
                        this@Type48SeatView.activitySubChannel = teamInfo.sub_channel
                        this@Type48SeatView.gameStage = data.stage
                        this@Type48SeatView.teamId = teamInfo.team_id
                        val perUid = teamInfo.user_info.uid
                        val cpUid = teamInfo.teammate_info.uid
                        // The key comes from whichever team slot holds the current user. When
                        // neither slot does, the key is empty and the join step below is skipped.
                        val channel_key = when {
                            perUid == getCurrUid() -> {
                                teamInfo.user_info.channel_key
                            }

                            cpUid == getCurrUid() -> {
                                teamInfo.teammate_info.channel_key

                            }

                            else -> {
                                ""
                            }
                        }

                        // The partner is the slot that is not the current user. With current uid
                        // 100, user 100 and teammate 200, this gives 200. With user 200 and
                        // teammate 100, it also gives 200. If the current user is in neither slot,
                        // user_info's uid is taken.
                        val cpUidValue = if (perUid != getCurrUid()) {
                            teamInfo.user_info.uid
                        } else {
                            if (cpUid != getCurrUid()) {
                                teamInfo.teammate_info.uid
                            } else {
                                0
                            }
                        }
                        this@Type48SeatView.cpUid = cpUidValue
                        // The team counts as formed only with both a positive team id and a
                        // positive partner uid.
                        val teamSuccess = teamInfo.team_id > 0 && cpUidValue > 0
                        MmkvDataUtils.getInstance()
                            .writeInt(MmkvRoomConfigKey.MMKV_ROOM_CPID,cpUidValue)
                        MmkvDataUtils.getInstance()
                            .writeString(MmkvRoomConfigKey.MMKV_ROOM_SUBCHANNEL,activitySubChannel)
                        this@Type48SeatView.initTopViewWithStage(
                            data.title,
                            data.intro,
                            data.countdown,
                            data.text,
                            data.stage, teamSuccess
                        )

                        // Stage 6 leaves every sub channel and returns before the word list is
                        // stored or recognition is touched.
                        if (this@Type48SeatView.gameStage == 6) {
                            AudioHelper.getInstance().leaveAllSubRoomChannel()
                            return
                        }

                        if (teamInfo.sub_channel.isEmpty()) {
                            return
                        }

                        if (channel_key.isEmpty()) {
                            return
                        }

                        // A formed team joins with audio published and passes whether the stage is
                        // 4 plus the partner uid. Otherwise the user joins to listen only.
                        if (teamSuccess) {
                            this@Type48SeatView.joinSubChannel(
                                teamInfo.sub_channel,
                                channel_key, true, data.stage == 4, cpUidValue, false
                            )
                        } else {
                            this@Type48SeatView.joinSubChannel(
                                teamInfo.sub_channel,
                                channel_key, false, false, 0, false
                            )
                        }
                        // The word list is kept so a later change_word message can resume from
                        // another index.
                        this@Type48SeatView.wordList = data.word_data.word_list
                        val wordData = data.word_data
                        // The frame handler is registered before recognition starts, so recorded
                        // frames reach IatManager once it listens. Any other stage, or the lack of
                        // a team, stops recognition and the word loop.
                        if (data.stage == 3 && teamSuccess) {
                            this@Type48SeatView.regestAudioFrame()
                            this@Type48SeatView.startXunFei(
                                wordData.word_list,
                                wordData.now_word_index, wordData.word_countdown
                            )
                        } else {
                            this@Type48SeatView.closeXunFei()
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("数据异常")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("数据异常")
                }
            })
    }

    /**
     * Shows words one by one from index on the Main dispatcher, after cancelling any earlier
     * sequence. The first word stays for countdown seconds and each later one for 4 s. For
     * example, index 2, countdown 3 and size 5 show word 2 for 3 s and words 3 and 4 for 4 s each,
     * then stop. Each step also starts the recognizer if it is not listening.
     */
    fun startXunFei(wordList: List<String>, index: Int, countdown: Int) {
        Log.e("shellray", "startXunFei index ${index}--countdown=${countdown}")
        scopePC?.cancel()
        scopePC = scope.launch {
            // The range runs up to size inclusive, but the check below returns at size, so no
            // index past the list is read. The loop also ends before the next word once gameStage
            // is no longer 3.
            for (indexScop in index..wordList.size) {
                if (indexScop >= wordList.size || gameStage != 3) {
                    return@launch
                }
                Log.e("shellray", "startXunFei --indexScop=${indexScop}")
                initXunFeiListener()
                showWord = wordList[indexScop]
                tvGameText.text = wordList[indexScop]
                tvGameText.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                val countdownTemp = if (indexScop == index) countdown * 1000L else 4000L
                delay(countdownTemp)
            }
        }

    }

    /**
     * Destroys the recognizer and cancels the word loop. The countdown job keeps running.
     */
    fun closeXunFei() {
        IatManager.getInstance().destroy()
        scopePC?.cancel()
    }

    override fun onWebCallBack(type: Int, params: String?) {
        super.onWebCallBack(type, params)
    }

    /**
     * Type 34 carries a subType that picks an action, and type 29 opens a user card. Both parse
     * params as JSON, and nothing happens when params are empty.
     */
    override fun onWebManageCallBack(type: Int, params: String?, backType: String?) {
        when (type) {
            34 -> {
                Log.e("CocosWebBridge", "34 小车游戏")
                if (!TextUtils.isEmpty(params)) {
                    val json = JSONObject(params)
                    val giftId = json.optInt("giftId")
                    val userId = json.optInt("toUid")
                    val subType = json.optInt("subType")
                    when (subType) {
                        1 -> {
                            //参赛者列表
                            if (speedGameContestantsPop != null && speedGameContestantsPop!!.isShowing) {
                                speedGameContestantsPop!!.dismiss()
                            } else {
                                speedGameContestantsPop =
                                    SpeedGameContestantsPop(context, getCid())
                                speedGameContestantsPop!!.showPopupWindow()
                            }
                        }

                        2 -> {
                            //心动列表
                            if (speedHeartBeatListPop != null && speedHeartBeatListPop!!.isShowing) {
                                speedHeartBeatListPop!!.dismiss()
                            } else {
                                speedHeartBeatListPop =
                                    SpeedHeartBeatListPop(context, getCid())
                                speedHeartBeatListPop!!.showPopupWindow()
                            }
                        }

                        3 -> {
                            //赠送礼物
                            if (giftId > 0 && userId > 0) {
                                sendGift(giftId, userId, getCid())
                            } else {
                                BaseToastUtils.getInstance().showToast("参数异常")
                            }
                        }

                        4 -> {
                            //点击找CP
                            if (speedInviteSearchPop != null && speedInviteSearchPop!!.isShowing) {
                                speedInviteSearchPop!!.dismiss()
                            } else {
                                speedInviteSearchPop =
                                    SpeedInviteSearchPop(context, getCid(),
                                        object : SpeedInvitedCallBack {
                                            override fun onSendGift(
                                                giftId: Int,
                                                toUid: Int,
                                                cid: Int
                                            ) {
                                                sendGift(giftId, toUid, cid)
                                            }
                                        })
                                speedInviteSearchPop!!.showPopupWindow()
                            }
                        }
                        6 -> {
                            //开启语音识别
                            if (gameStage == 2) {
                                initXunFeiListener()
                            }
                        }
                    }
                }
            }
            29 -> {
                Log.e("CocosWebBridge", "29 弹出个人资料卡")
                if (!TextUtils.isEmpty(params)) {
                    val json = JSONObject(params)
                    val jsonUid = json.optInt("uid")
                    val owner = json.optInt("gameOwner")
                    // isHost compares the room's host uid with the current user, while gameOwner
                    // is passed through from the web message.
                    val isHost = getHostUid() == currUid
                    val gameSeatClickBean =
                        GameSeatClickBean(jsonUid, isHost, owner)
                    seatClickListener?.gameSeatClick(gameSeatClickBean)
                }
            }
        }
    }

    /**
     * Each result is fed to the parser, and a match is when showWord appears in the current
     * segment or the accumulated text. On a match the word turns to the highlight colour, the
     * parser is cleared so the same text cannot match again, and the word is reported. The session
     * is cancelled when the parser marks the result as last or parsing throws.
     */
    override fun onResult(result: String?) {
        try {
            val isLast = mIatResultParser.parse(result)
            val curTextText = mIatResultParser.curTextText
            val text = mIatResultParser.text
            Log.e("Iat", "onResult text:" + text)
            Log.d("test_test_test", showWord)

            if (curTextText.contains(showWord) || text.contains(showWord)) {
                tvGameText.setTextColor(ResUtil.getColor(R.color.room_00fffc))
                mIatResultParser.clear()
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .sendSpeedReportWord(getCid(), showWord)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                        override fun onNext(t: BaseResp<RespNoData>) {
                            super.onNext(t)
                        }
                    })
            }
            if (isLast) {
                IatManager.getInstance().cancel()
            }
        } catch (e: AiException) {
            IatManager.getInstance().cancel()
        }

    }

    /**
     * When a recognition session ends during stage 3 it is started again, so listening continues
     * across sessions for the whole stage.
     */
    override fun onEnd() {
        if (gameStage == 3) {
            Log.e("Iat", "onSocketClosed 重新启动讯飞服务")
            initXunFeiListener()
        }
    }

    override fun onError(ae: AiException?) {
    }


    /**
     * Reports volume at most about once per second, only in stage 4 and only for non-zero levels.
     * The 0..255 level is scaled to 0..100, so 128 / 2.55 gives 50. lastCommitVolumeTime moves
     * only when a response with code 0 arrives, so after a failed report the next frame can try
     * again.
     */
    private fun commitVolume(time: Long, volume: Int) {
        if (gameStage == 4 && volume > 0 && time - lastCommitVolumeTime >= 1 * 1000) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .sendSpeedReportVolume(getCid(), (volume / 2.55f).toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(t: BaseResp<RespNoData>) {
                        super.onNext(t)
                        if (t.code == 0) {
                            lastCommitVolumeTime = time
                        }
                    }
                })
        }
    }

    /**
     * 初始化游戏部分
     */
    fun initTopViewWithStage(
        title: String?,
        intro: String?,
        countdown: Int,
        text: String?,
        gameStage: Int?, hasCp: Boolean
    ) {
        // The text fields are set first. A countdown below 0 shows 0s, and only a positive
        // countdown starts the ticking job; for example, 5 shows 5s, then counts down to 0s.
        tvGameTitle.text = title
        tvIntro.text = intro
        tvGameText.text = text
        tvGameCountdown.text = if (countdown > -1) "${countdown}s" else "0s"
        if (countdown > 0) {
            countDownTimer(countdown)
        }
        // The word area shows unless the stage is 4 with a partner, in which case the volume meter
        // replaces it. localVoiceWaveCallback relies on that visibility.
        if (gameStage == null || gameStage != 4 || !hasCp) {
            flGameText.visibility = View.VISIBLE
            ivGameTextBg.visibility = View.VISIBLE
            gameVolumeView.visibility = View.GONE
        } else {
            flGameText.visibility = View.GONE
            ivGameTextBg.visibility = View.GONE
            gameVolumeView.visibility = View.VISIBLE
        }

        // Without a partner, the intro is replaced in stages 3 and 4 by a text saying the players
        // are reading words or shouting.
        if (!hasCp) {
            if (gameStage == 3) {
                tvIntro.text = "玩家正在配合读词"
            } else if (gameStage == 4) {
                tvIntro.text = "玩家正在呐喊"
            }
        }

    }

    /**
     * 更新相关信息
     */

    fun updateViewInfo(typeId33Type104: TypeId33Type104) {
        // Handles pushed activity messages by mark; unknown marks and a null data payload are
        // ignored. Several branches return early, which ends handling for that message.
        typeId33Type104.data?.also {
            Log.e("shellray", "updateViewInfo" + it.mark)
            when (it.mark) {
                "user_online" -> {
                    Log.e("shellray", "typeId33Type104 user_online")
                    val userInfo = it.user_info
                    // The count comes only from a showing search popup. When the popup is hidden
                    // the count is 0, but nothing is added anyway, because the add below also
                    // needs the popup showing.
                    val alreadyInviteCount =
                        if (speedInviteSearchPop != null && speedInviteSearchPop!!.isShowing) {
                            speedInviteSearchPop!!.getDataSize()
                        } else {
                            0
                        }

                    if (userInfo != null && userInfo.uid > 0) {
                        //如果当前推荐列表中已经存在大于10了，这里直接忽略不增加
                        if (alreadyInviteCount < 10 || (!it.friend_uid_list.isNullOrEmpty()
                                    && it.friend_uid_list!!.contains(userInfo.uid))
                        ) {
                            speedInviteSearchPop?.let { pop ->
                                if (pop.isShowing) {
                                    pop.addTopData(
                                        RecommendUserInfo(
                                            userInfo.uid.toString(),
                                            userInfo.nickname, userInfo.avatar
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                "refresh" -> {
                    // Reloads the recommendation list only while the search popup is showing.
                    speedInviteSearchPop?.let {
                        if (it.isShowing) {
                            it.getSpeedRecommendList()
                        }
                    }
                    Log.e("shellray", "typeId33Type104 refresh")
                }

                "invite" -> {
                    //当前有邀请CP的窗口
                    val teammateInfo = it.teammate_info
                    // An invite needs a positive invite id and a positive teammate uid. If an
                    // invite popup for the same teammate is already showing, the message is
                    // dropped; an invite from a different teammate replaces the showing popup.
                    if (it.invite_id > 0 && teammateInfo != null && teammateInfo.uid > 0) {
                        if (speedGameCpInvitePop != null && speedGameCpInvitePop!!.isShowing) {
                            val currentUid = speedGameCpInvitePop!!.getCurrentUid()
                            if (teammateInfo.uid == currentUid) {
                                return
                            } else {
                                speedGameCpInvitePop!!.dismiss()
                                showNextInvitedPop(it)
                            }
                        } else {
                            showNextInvitedPop(it)
                        }
                    }
                }

                "team_success" -> {
                    // Closes the search and invite popups, drops queued invites and shows the
                    // success popup. The old sub channel is left before activitySubChannel is
                    // overwritten, because leaveActivitySubRoomChannel reads that field.
                    speedInviteSearchPop?.dismiss()
                    inviteMap.clear()
                    speedGameCpInvitePop?.dismiss()
                    speedGameCpInviteSuccessPop = SpeedGameCpInviteSuccessPop(context, it)
                    speedGameCpInviteSuccessPop!!.showPopupWindow()
                    leaveActivitySubRoomChannel()
                    this.teamId = it.team_id
                    this.activitySubChannel = it.sub_channel
                    var channel_key = ""
                    val userInfo = it.user_info
                    val teammateInfo = it.teammate_info
                    var uid = userInfo?.uid
                    var cpUidValue = teammateInfo?.uid
                    // Picks the current user's key by the same slot rule as getBaseData; missing
                    // info gives null uids, which match no slot.
                    channel_key = when {
                        uid == getCurrUid() -> {
                            it.user_info!!.channel_key
                        }

                        cpUidValue == getCurrUid() -> {
                            it.teammate_info!!.channel_key
                        }

                        else -> {
                            ""
                        }
                    }
                    // Uses the same partner rule as getBaseData. A null uid from missing info
                    // falls back to 0 through the elvis below.
                    cpUidValue = if (uid != getCurrUid()) {
                        it.user_info?.uid
                    } else {
                        if (cpUidValue != getCurrUid()) {
                            it.teammate_info?.uid
                        } else {
                            0
                        }
                    }

                    cpUid = cpUidValue ?: 0
                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CPID,cpUid)
                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_SUBCHANNEL,activitySubChannel)
                    Log.e(
                        "shellray",
                        "updateViewInfo  team_success teamId=" + teamId + "--cpUid==" + cpUid
                    )
                    // Without a key for the current user no join happens, but the partner and sub
                    // channel are already stored by this point.
                    if (channel_key.isEmpty()) {
                        return
                    }
                    // The join waits 500 ms after the old channel is left and passes isTeamSuccess
                    // true, which shows the auto-mic toast.
                    postDelayed({
                        joinSubChannel(it.sub_channel, channel_key, true, false, cpUid, true)
                    }, 500)
                }

                "popup_rank_list" -> {
                    speedAndPassionCpPop?.let { pop ->
                        if (pop.isShowing) {
                            pop.dismiss()
                        }
                    }
                    // Any showing rank popup was closed above, so only one is held at a time.
                    speedAndPassionCpPop = SpeedAndPassionCpPop(context, getCid())
                    speedAndPassionCpPop!!.showPopupWindow()

                }

                "game_stage" -> {
                    // The new stage is stored first, so the word loop, the frame handler and the
                    // volume report see it at once.
                    gameStage = it.stage
                    Log.e("shellray", "updateViewInfo  gameStage${gameStage}")
                    // Entering stage 4 stops recognition and the word loop. Any stage other than 3
                    // resets the word colour from the match highlight.
                    if (gameStage == 4) {
                        closeXunFei()
                    }
                    if (gameStage != 3) {
                        tvGameText.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                    }

                    // The rank popup is kept open only in stage 5.
                    if (gameStage != 5) {
                        speedAndPassionCpPop?.let { pop -> pop.dismiss() }
                    }

                    // Whether the team is formed is taken from the stored teamId and cpUid, not
                    // from this message.
                    this.initTopViewWithStage(
                        it.title,
                        it.intro,
                        it.countdown,
                        it.text,
                        it.stage, teamId > 0 && cpUid > 0
                    )

                    // Stage 6 leaves all sub channels, while other stages leave every one except
                    // the team's sub channel.
                    if (gameStage == 6) {
                        AudioHelper.getInstance().leaveAllSubRoomChannel()
                    } else {
                        AudioHelper.getInstance()
                            .leaveAllSubRoomChannelExceptSomeone(this@Type48SeatView.activitySubChannel)
                    }

                    // Stage 3 closes the pre-match popups and drops queued invites. Every other
                    // stage unregisters the audio frame handler, which regestAudioFrame adds back
                    // for stage 3.
                    if (gameStage == 3) {
                        speedGameContestantsPop?.dismiss()
                        speedHeartBeatListPop?.dismiss()
                        speedInviteSearchPop?.dismiss()
                        inviteMap.clear()
                        speedGameCpInvitePop?.dismiss()
                    } else {
                        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
                    }

                    // Without a team, no mute changes are made.
                    if (teamId <= 0) {
                        return
                    }

                    //非cp不能偷听cp说话
                    if (gameStage == 4) {
                        // In stage 4 every remote stream in the team's sub channel is unmuted.
                        AudioHelper.getInstance().muteSubAllRemoteAudioStreams(
                            this@Type48SeatView.activitySubChannel,
                            false
                        )
                    } else {
                        // In other stages the group for this sub channel is found, and the last
                        // match wins. Everyone in that group except the partner and the current
                        // user is muted, then the partner is explicitly unmuted. With no matching
                        // group or an empty group list, nothing changes.
                        val groupList = it.group_list
                        if (!groupList.isNullOrEmpty()) {
                            var index = -1
                            for (i in groupList.indices) {
                                if (groupList[i].sub_channel.equals(activitySubChannel)) {
                                    index = i
                                }
                            }
                            if (index < 0) {
                                return
                            }
                            val groupUidList = groupList[index].uid_list
                            for (groupUid in groupUidList) {
                                if (groupUid == cpUid || groupUid == getCurrUid()) {
                                    continue
                                }
                                AudioHelper.getInstance().muteSubRemoteAudioStream(
                                    this@Type48SeatView.activitySubChannel,
                                    groupUid, true
                                )
                            }
                            AudioHelper.getInstance().muteSubRemoteAudioStream(
                                this@Type48SeatView.activitySubChannel,
                                this@Type48SeatView.cpUid, false
                            )
                        }
                    }
                }

                "notice_words" -> {
                    // A new word list starts the loop from index 0 with 4 s for the first word,
                    // but only when a team is formed.
                    val wordList = it.word_list
                    if (wordList != null) {
                        Log.e(
                            "shellray",
                            "notice_words teamId" + this@Type48SeatView.teamId + "---cpUid=" + cpUid
                        )
                        if (this@Type48SeatView.teamId > 0 && cpUid > 0) {
                            regestAudioFrame()
                            this@Type48SeatView.wordList = it.word_list
                            startXunFei(wordList, 0, 4)
                        }
                    }
                }

                "audience_join_channel" -> {
                    // Leaves the current sub channel first, then joins the given one to listen. If
                    // either value is empty, the user stays outside any sub channel.
                    leaveActivitySubRoomChannel()
                    if (it.sub_channel.isNotEmpty() && it.channel_key.isNotEmpty()) {
                        this@Type48SeatView.activitySubChannel = it.sub_channel
                        this@Type48SeatView.joinSubChannel(
                            it.sub_channel,
                            it.channel_key, false, false, 0, false
                        )
                    }
                }

                "change_word" -> {
                    // Resumes from next_word_index, showing that word for 4 s, when the index is
                    // inside the stored list and the stage is 3. For example, index 5 on a 5-word
                    // list stops the loop and the recognizer instead. Nothing happens if no list
                    // was stored.
                    val wordList = this@Type48SeatView.wordList
                    if (wordList != null) {
                        val nexWordIndex = it.next_word_index
                        if (nexWordIndex < wordList.size && nexWordIndex >= 0 && gameStage == 3) {
                            this@Type48SeatView.startXunFei(wordList, nexWordIndex, 4)
                        } else {
                            scopePC?.cancel()
                            IatManager.getInstance().destroy()
                        }
                    }

                }
            }
        }
    }

    /**
     * Starts a session with the ZH_CN type and this view as listener, only when the network is
     * available and no session is listening. This keeps the repeated calls from the word loop and
     * onEnd from stacking sessions. SDK errors are logged and swallowed.
     */
    internal fun initXunFeiListener() {
        try {
            if (NetworkUtil.isAvailable(context)) {
                if (!IatManager.getInstance().isListening) {
                    IatManager.getInstance().init(
                        "YOUR_IAT_APP_ID",
                        "YOUR_IAT_API_KEY",
                        "YOUR_IAT_API_KEY"
                    )
                    IatManager.getInstance().startListening(IatManager.Type.ZH_CN, this)
                }

            }
        } catch (e: AiException) {
            Log.e("shellray", "init SDK error :$e")
            e.printStackTrace()
        }
    }

    /**
     * Main-dispatcher scope for the countdown and word jobs. It is cancelled in onDestroyView,
     * after which new launches on it no longer run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Countdown job, replaced by each countDownTimer call.
     */
    private var scopeChildTitle: Job? = null
    /**
     * Word-sequence job, replaced by each startXunFei call and cancelled by closeXunFei and
     * change_word.
     */
    private var scopePC: Job? = null
    private val inviteMap = LinkedList<TypeId33Type104Data>()
    /**
     * Keeps recognized text across results until onResult clears it on a match.
     */
    private val mIatResultParser: IatResultParser = IatResultParser()
    /**
     * Popup references are kept so later taps or messages can toggle, dismiss or query the one
     * that is showing.
     */
    private var speedGameContestantsPop: SpeedGameContestantsPop? = null
    private var speedHeartBeatListPop: SpeedHeartBeatListPop? = null
    private var speedInviteSearchPop: SpeedInviteSearchPop? = null
    private var basePlayH5Pop: BaseCommonH5Pop? = null
    private var speedAndPassionCpPop: SpeedAndPassionCpPop? = null
    private var speedGameCpInvitePop: SpeedGameCpInvitePop? = null
    private var speedGameCpInviteSuccessPop: SpeedGameCpInviteSuccessPop? = null
    /**
     * When publicAudio is true, the join needs the record-audio permission. If it is already
     * granted the user joins at once; otherwise it is requested, and the join happens only when
     * all are granted. That path joins activitySubChannel, not the subChannel argument, and passes
     * 1. The listen-only path joins subChannel, passes 2 and always passes true as the step flag.
     * isTeamSuccess only adds a toast.
     */
    fun joinSubChannel(
        subChannel: String,
        channelKey: String,
        publicAudio: Boolean,
        inSprintStep: Boolean = false,
        cpUid: Int = 0,
        isTeamSuccess: Boolean = false
    ) {

        if (publicAudio) {
            if (XXPermissions.isGranted(AppContext.mAppContext, Permission.RECORD_AUDIO)) {
                if (isTeamSuccess) {
                    BaseToastUtils.getInstance().showToast("组队成功，已自动开麦")
                }
                AudioHelper.getInstance()
                    .nationalJoinSubRoomChannelForGame(
                        this@Type48SeatView.activitySubChannel,
                        channelKey, getCurrUid(), 1, publicAudio, inSprintStep, cpUid
                    )
            } else {
                // Casts the context to FragmentActivity to run the permission request.
                XXPermissions.with(context as FragmentActivity)
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request(OnPermissionCallback { permissions, allGranted ->
                        if (allGranted) {
                            if (isTeamSuccess) {
                                BaseToastUtils.getInstance().showToast("组队成功，已自动开麦")
                            }
                            AudioHelper.getInstance()
                                .nationalJoinSubRoomChannelForGame(
                                    this@Type48SeatView.activitySubChannel,
                                    channelKey, getCurrUid(), 1, publicAudio, inSprintStep, cpUid
                                )
                        }
                    })
            }

        } else {
            AudioHelper.getInstance().nationalJoinSubRoomChannelForGame(
                subChannel, channelKey, getCurrUid(), 2, publicAudio, true, cpUid
            )
        }

    }

    /**
     * Does nothing when no sub channel is stored.
     */
    private fun leaveActivitySubRoomChannel() {
        if (activitySubChannel.isEmpty()) {
            return
        }
        AudioHelper.getInstance().leaveActivitySubRoomChannel(activitySubChannel)
    }

    /**
     * 倒计时
     */
    fun countDownTimer(num: Int) {
        // Cancels the previous countdown and ticks from num down to 0 once per second. For
        // example, 3 shows 3s, 2s, 1s and 0s over about three seconds.
        scopeChildTitle?.cancel()
        scopeChildTitle = scope.launch {
            for (time in num downTo 0) {
                tvGameCountdown.text = "${time}s"
                delay(1000)
            }
        }
    }


    /**
     * 从H5出发的赠送礼物直接走简单的赠送礼物接口，不唤起礼物弹窗
     */
    private fun sendGift(giftId: Int, toUid: Int, cid: Int) {
        // Sends one of giftId to toUid through the plain gift endpoint. A target of 0 or less
        // returns without any request.
        if (toUid <= 0) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .giftNewMore(
                "json", giftId, 1, "" + toUid,
                0, 4, 199, cid, 0, 0, ""
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                override fun onNext(t: NewSendGiftSuccessBean) {
                    super.onNext(t)
                    if (t.error == 0) {
                        t.giftinfo?.let {
                            // The server's comma-separated uid list is split, skipping empty
                            // pieces, so "12,34," gives [12, 34]. The list goes into the success
                            // bean, which is passed to seatClickListener with the diamond price.
                            val uids = it.uids!!
                            val uidSplit = uids.split(",")
                            val uidList = ArrayList<Int>()
                            for (uid in uidSplit) {
                                if (uid.isNotEmpty() && uid.trim() != ",") {
                                    uidList.add(uid.trim().toInt())
                                }

                            }
                            val giftBackBean = GiftSuccessBackBean(
                                it.id, it.num, it.svga, it.showtype, it.pic, it.title, it.gif,
                                uidList, it.giftime, it.tips_type, it.is_show, it.video_pc_url,
                                it.video_app_url, it.video_sound, it.video_type
                            )
                            giftBackBean.price = it.diamond
                            seatClickListener?.sendGiftSuccessCallBack(giftBackBean)
                        }
                    } else {
                        // Each error code maps to its own toast, except -2, which asks the
                        // listener to open recharge. Codes 3 and 10 show the server's error_msg
                        // when it is not empty.
                        when (t.error) {
                            -1 -> {
                                BaseToastUtils.getInstance().showToast("未登录")
                            }

                            -2 -> {
                                seatClickListener?.sendGiftRecharge(0.0f)
                            }

                            1 -> {
                                BaseToastUtils.getInstance().showToast("参数错误")
                            }

                            2 -> {
                                BaseToastUtils.getInstance().showToast("礼物不存在")
                            }

                            3 -> {
                                BaseToastUtils.getInstance()
                                    .showToast(if (TextUtils.isEmpty(t.error_msg)) "不能给自己赠送" else t.error_msg)
                            }

                            9 -> {
                                BaseToastUtils.getInstance().showToast("未知错误，请重试")
                            }

                            10 -> {
                                BaseToastUtils.getInstance()
                                    .showToast(if (TextUtils.isEmpty(t.error_msg)) "游戏桌无法使用该礼物" else t.error_msg)
                            }

                            else -> {
                                BaseToastUtils.getInstance().showToast("礼物赠送失败")
                            }
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

            })
    }

    /**
     * Replaces the stored invite popup reference with a new popup. teammate_info must be non-null,
     * which the invite branch checks before calling.
     */
    fun showNextInvitedPop(type104Data: TypeId33Type104Data) {
        speedGameCpInvitePop = SpeedGameCpInvitePop(
            context,
            type104Data.invite_id, type104Data.teammate_info!!
        )
        speedGameCpInvitePop?.showPopupWindow()
    }

    /**
     * Cancelling the scope stops both the countdown and word jobs. The recognizer listener is then
     * removed, the recognizer destroyed and the audio frame handler unregistered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scope.cancel()
        IatManager.getInstance().removeListening()
        IatManager.getInstance().destroy()
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
    }


    /**
     * Replaces any registered frame handler with one that forwards recorded audio to IatManager,
     * only in stage 3 while a session is listening.
     */
    fun regestAudioFrame() {
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
        AudioRtcEngineHandlerHelper.getInstance()
            .registerAgoraAudioHandler(object : AudioHandlerAbstract() {
                override fun onRecordFrame(
                    channelId: String?,
                    type: Int,
                    samplesPerChannel: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long
                ) {
                    try {
                        if (null != buffer && gameStage == 3 && IatManager.getInstance().isListening) {
                            // Copies the remaining bytes, then flips the buffer, so its position
                            // returns to 0 with the limit at the end of the copied data. Any
                            // exception is printed and that frame is dropped.
                            val bytes = ByteArray(buffer.remaining())
                            buffer.get(bytes)
                            buffer.flip()
                            IatManager.getInstance().writeAudioWithArgo(bytes, 0, 2)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

}
