/*
 * Drives an eight-seat staged room with a master seat, a controller seat, six guest seats, a
 * three-step progress bar, a voice changer and a spotlight. initView places the seats on circles
 * around the master seat and fixes the seat keys 1 to 8. It also wires buttons that post
 * RoomSocketEvent messages on EventBus. setData maps the mic list by position and works out the
 * viewer's seat, light and face state and the talking guest, then sets the buttons, the voice
 * preset, the spotlight mask and every seat. mStage, currentFace, preFaceState, curLight and
 * hostGustUid carry over between calls, and changeBlindStage updates the stage and replays
 * setData.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BlindDataFaceSet
import com.brarofen.chatroom.bean.BlindDataGustLightSet
import com.brarofen.chatroom.bean.BlindDataStageSet
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.inter.NoQuickClickListener
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.SportlightRoomView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.socket.chatroom.RoomSocketEvent
import org.greenrobot.eventbus.EventBus

/**
 * Holds the same text as the literal MMKV key used for the voice-changer reads and writes in this
 * class.
 */
const val VOICE_CHANGE_KEY = "VOICE_CHANGE_KEY"

class Type33SeatView(context: Context) :
    BaseSeatView(context) {
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var mSvgaOpenFace: SVGAImageView
    private lateinit var svga_bridge: SVGAImageView
    private lateinit var stateSvga: SVGAImageView
    private lateinit var tv_dec_step: RoundTextView
    private lateinit var mBtnControlStage: TextView
    private lateinit var mBtnGustControlLight: TextView
    private lateinit var mMaskLightView: SportlightRoomView
    private lateinit var mIvChangeVoice: ImageView
    private lateinit var mLlChangeVoice: LinearLayout
    private lateinit var mTvChangeVoiceStatus: TextView
    private lateinit var mIvOpenFace: TextView
    private lateinit var mTvTalentShowStage: RoundTextView
    private lateinit var mTvPrimaryElectionStage: RoundTextView
    private lateinit var mTvDoubleSidedStage: RoundTextView
    private lateinit var mIvOneStage: ImageView
    private lateinit var mIvTwoStage: ImageView
    /**
     * Current stage, 0 to 3. It selects the controller button label, the progress bar colours and
     * which light buttons appear.
     */
    private var mStage = 0
    /**
     * True when the master seat has face 1 or is empty. The open-face button and the master-seat
     * click bean both depend on it.
     */
    private var currentFace = true
    /**
     * Master seat's face == 1 as of the previous setData. The unveil animation plays when this is
     * true and currentFace has turned false.
     */
    private var preFaceState = false
    /**
     * Description text written into tv_dec_step by changeTopStep.
     */
    private var mDescStr: String = ""

    /**
     * Viewer's light value from the last setData that found the viewer seated. It is not reset
     * when the viewer leaves, and the guest light button reads it.
     */
    private var curLight =-1

    //房主嘉宾uid
    private var hostGustUid = 0

    /**
     * Inflates the layout, positions the seats, binds the views and registers every click handler.
     * It must run before initSeat or setData touch the lateinit views.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_33_seat, this)
        val width: Int = DimensionUtil.screenWidth()
        val height: Int = DimensionUtil.screenHeight()
        // Example: a 1080 px wide screen where 50 dp is 150 px gives a coverNumber of 390 and a
        // coverNumber2 of 269.
        val coverNumber: Int = width / 2 - DimensionUtil.dp2px(50f)//外圈座位到主位的距离
        val coverNumber2 = (coverNumber * 0.69f).toInt()

        val clContent = findViewById<ConstraintLayout>(R.id.cl_content)
        val iConstraintSet = ConstraintSet()
        iConstraintSet.clone(clContent)
        //第三排位
        iConstraintSet.constrainCircle(R.id.rl_host_three, R.id.rl_host_one, coverNumber, 250f)
        // The outer pair sits on the full radius at 250 and 110 degrees. ConstraintLayout measures
        // these angles clockwise from the top, so the two seats mirror each other about the
        // vertical axis.
        iConstraintSet.constrainCircle(R.id.rl_host_eight, R.id.rl_host_one, coverNumber, 110f)

        //第二排位
        if (width >= height || width / height.toFloat() >= 0.8) {
            iConstraintSet.constrainCircle(R.id.rl_host_for, R.id.rl_host_one, coverNumber2, 277f)
            iConstraintSet.constrainCircle(R.id.rl_host_seven, R.id.rl_host_one, coverNumber2, 83f)
            // Example: 390 × 0.69 × 0.67 gives 180 px, an even tighter ring for seats five and
            // six.
            val coverNumber3 = (coverNumber * 0.69f * 0.67f).toInt()
            iConstraintSet.constrainCircle(R.id.rl_host_five, R.id.rl_host_one, coverNumber3, 325f)
            iConstraintSet.constrainCircle(R.id.rl_host_six, R.id.rl_host_one, coverNumber3, 35f)
        }

        // Nothing placed above takes effect until the set is applied to the layout.
        iConstraintSet.applyTo(clContent)

        svga_bridge = findViewById(R.id.svga_bridge)
        mBtnControlStage = findViewById(R.id.tv_control_stage)
        mBtnGustControlLight = findViewById(R.id.tv_gust_control_light)
        mMaskLightView = findViewById(R.id.mask_light_view)
        mIvChangeVoice = findViewById(R.id.iv_change_voice)
        // Starts selected to match the MMKV default of true, which means the changer is on.
        mIvChangeVoice.setSelected(true)
        mLlChangeVoice = findViewById(R.id.rl_change_voice)
        mTvChangeVoiceStatus = findViewById(R.id.tv_change_voice_status)
        mIvOpenFace = findViewById(R.id.tv_open_face)
        stateSvga = findViewById(R.id.state_svga)
        mSvgaOpenFace = findViewById(R.id.svga_open_face)
        tv_dec_step = findViewById(R.id.tv_dec_step)
        mTvTalentShowStage = findViewById(R.id.tv_talent_show_stage)
        mTvPrimaryElectionStage = findViewById(R.id.tv_primary_election_stage)
        mTvDoubleSidedStage = findViewById(R.id.tv_double_sided_stage)
        mIvOneStage = findViewById(R.id.iv_one_stage)
        mIvTwoStage = findViewById(R.id.iv_two_stage)

        val rlMasterSeat = findViewById<RelativeLayout>(R.id.rl_host_one)
        val rlGuest2Seat = findViewById<RelativeLayout>(R.id.rl_host_two)
        val rlGuest1Seat = findViewById<RelativeLayout>(R.id.rl_host_three)
        val rlGuest3Seat = findViewById<RelativeLayout>(R.id.rl_host_for)
        val rlGuest5Seat = findViewById<RelativeLayout>(R.id.rl_host_five)
        val rlGuest6Seat = findViewById<RelativeLayout>(R.id.rl_host_six)
        val rlGuest4Seat = findViewById<RelativeLayout>(R.id.rl_host_seven)
        val rlGuest7Seat = findViewById<RelativeLayout>(R.id.rl_host_eight)
        // These keys are the positions setData matches against. Key 1 is the master seat, key 2
        // the controller seat and keys 3 to 8 the guests, in this fixed view order.
        viewMap.put(1, rlMasterSeat)
        viewMap.put(2, rlGuest2Seat)
        viewMap.put(3, rlGuest1Seat)
        viewMap.put(4, rlGuest3Seat)
        viewMap.put(5, rlGuest5Seat)
        viewMap.put(6, rlGuest6Seat)
        viewMap.put(7, rlGuest4Seat)
        viewMap.put(8, rlGuest7Seat)

        // Posts setBlindStage with only the room id. The stage change comes back through
        // changeBlindStage or setData.
        mBtnControlStage.setOnClickListener(object : NoQuickClickListener() {
            override fun onNoQuickClick(v: View) {
                EventBus.getDefault()
                    .post(
                        RoomSocketEvent.createMessage(
                            "setBlindStage", BlindDataStageSet(cid)
                        )
                    )
            }
        })
        // Example: with curLight at 1 or 2 it sends 0. For any other value, including the initial
        // -1, it sends 1.
        mBtnGustControlLight.setOnClickListener { v: View? ->
            if (curLight == 1 || curLight == 2) {
                EventBus.getDefault()
                    .post(
                        RoomSocketEvent.createMessage(
                            "setBlindLight", BlindDataGustLightSet(cid, currUid, 0)
                        )
                    )
            } else {
                EventBus.getDefault()
                    .post(
                        RoomSocketEvent.createMessage(
                            "setBlindLight", BlindDataGustLightSet(cid, currUid, 1)
                        )
                    )
            }
        }
        mLlChangeVoice.setOnClickListener {
            // A stored true means the changer is on. The click writes the opposite value and
            // applies preset 0 when switching off or 1 when switching on, on the room channel.
            val read = MmkvDataUtils.getInstance().readBoolean("VOICE_CHANGE_KEY", true)
            if (read) {
                AudioHelper.getInstance().setAudioEffectPreset(
                    mWebRoomDetailsBean.data.channel, 0
                )
                MmkvDataUtils.getInstance().writeBoolean("VOICE_CHANGE_KEY", false)
                mIvChangeVoice.setSelected(false)
                mTvChangeVoiceStatus.setText("变声器：关")
            } else {
                AudioHelper.getInstance().setAudioEffectPreset(
                    mWebRoomDetailsBean.data.channel, 1
                )
                MmkvDataUtils.getInstance().writeBoolean("VOICE_CHANGE_KEY", true)
                mIvChangeVoice.setSelected(true)
                mTvChangeVoiceStatus.setText("变声器：开")
            }
        }
        // Sends the master seat's uid as captured by the last setData.
        mIvOpenFace.setOnClickListener {
            EventBus.getDefault()
                .post(
                    RoomSocketEvent.createMessage(
                        "setBlindFace", BlindDataFaceSet(cid, hostGustUid)
                    )
                )
        }
        //房主及嘉宾点击
        rlGuest1Seat.setOnClickListener { view ->
            if (null != seatClickListener) {
                val tag = rlGuest1Seat.getTag()
                // The tag is the occupant uid set in setData, or -1 for an empty seat.
                val position = if (tag == null) -1 else tag.toString().toInt()
                val seatClickBean = SeatClickBean(view, -1, position, false, false, false, false)
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rlMasterSeat.setOnClickListener { view ->
            if (null != seatClickListener) {
                val tag = rlMasterSeat.getTag()
                val position = if (tag == null) -1 else tag.toString().toInt()
                // Following the (view, fid, uid, is_host, isBoss, mysteryMan, ifAllowShared)
                // order, the master seat marks isBoss and passes currentFace as mysteryMan.
                val seatClickBean =
                    SeatClickBean(view, -1, position, false, true, currentFace, false)
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rlGuest2Seat.setOnClickListener { view ->
            if (null != seatClickListener) {
                val tag = rlGuest2Seat.getTag()
                val position = if (tag == null) -1 else tag.toString().toInt()
                // Only the key 2 seat marks is_host.
                val seatClickBean = SeatClickBean(view, -1, position, true, false, false, false)
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rlGuest3Seat.setOnClickListener { view ->
            if (null != seatClickListener) {
                val tag = rlGuest3Seat.getTag()
                val position = if (tag == null) -1 else tag.toString().toInt()
                val seatClickBean = SeatClickBean(view, -1, position, false, false, false, false)
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rlGuest4Seat.setOnClickListener { view ->
            if (null != seatClickListener) {
                val tag = rlGuest4Seat.getTag()
                val position = if (tag == null) -1 else tag.toString().toInt()
                val seatClickBean = SeatClickBean(view, -1, position, false, false, false, false)
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rlGuest5Seat.setOnClickListener { view ->
            if (null != seatClickListener) {
                val tag = rlGuest5Seat.getTag()
                val position = if (tag == null) -1 else tag.toString().toInt()
                val seatClickBean = SeatClickBean(view, -1, position, false, false, false, false)
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rlGuest6Seat.setOnClickListener { view ->
            if (null != seatClickListener) {
                val tag = rlGuest6Seat.getTag()
                val position = if (tag == null) -1 else tag.toString().toInt()
                val seatClickBean = SeatClickBean(view, -1, position, false, false, false, false)
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rlGuest7Seat.setOnClickListener { view ->
            if (null != seatClickListener) {
                val tag = rlGuest7Seat.getTag()
                val position = if (tag == null) -1 else tag.toString().toInt()
                val seatClickBean = SeatClickBean(view, -1, position, false, false, false, false)
                seatClickListener.seatClick(seatClickBean)
            }
        }
    }

    /**
     * Shows the bridge SVGA from img_wheat_app and hides it when the room data or the url is
     * missing. It relies on svga_bridge having been bound in initView.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        val data = webRoomDetailsBean?.data
        if (data == null || TextUtils.isEmpty(data.img_wheat_app)) {
            svga_bridge.setVisibility(GONE)
            return
        }
        svga_bridge.setVisibility(VISIBLE)
        SvgnImageUtils.getInstance()
            .loadSvgnNet(SVGAParser.shareParser(), svga_bridge, data.img_wheat_app)
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData != null) {
            if (seatData.data == null) {
                return
            }
            // Stage and description are copied in before changeTopStep so the progress bar
            // reflects this update.
            mDescStr = seatData.desc
            mStage = seatData.stage
            changeTopStep()
            val seats: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
            val dataBeans: List<MikePersonsBean.DataBean> = seatData.data
            //将收到的数据变成一个集合
            for (dataBean in dataBeans) {
                // When two beans share a position, the later one wins.
                seats[dataBean.position] = dataBean
            }
            // An occupied master seat sets currentFace in the loop below. An empty one resets it
            // to true here.
            if (!seats.containsKey(1)) {
                currentFace = true  // 房主没上时 当作 显示日头像
            }
            var isInFaceStyle = 0
            var curPos = -1
            // This local shadows the field. Both are written when the viewer is found, and the
            // local drives the guest light button below.
            var curLight = -1
            var isTalkerPos = -1// 聊天中的人
            for ((key, value) in seats) {
                if (value.uid == currUid) {// 自己的uid
                    curPos = key// 自己位置
                    isInFaceStyle = value.face// 是否隐身
                    curLight = value.light// 是否开灯
                    this.curLight=value.light
                }
                // A talker is a seat at key 3 or above with sound 1. If several qualify, the one
                // the HashMap yields last is kept.
                if ((key == 1) || (key == 2) || value.sound != 1) {
                    if (key == 1) {
                        currentFace = value.face == 1  // 是否隐身
                    }
                } else {
                    isTalkerPos = key// 聊天中的人
                }
            }
            // Anyone not on seat 1 has the flag reset to true, so the changer starts on the next
            // time that user takes seat 1 veiled.
            if (curPos != 1) {
                MmkvDataUtils.getInstance().writeBoolean("VOICE_CHANGE_KEY", true)
            }
            // The controller seat gets the stage button labelled by stage: 0 gives "开始", 1 or 2
            // gives "下一步", 3 gives "结束". A guest gets only the light button.
            if (curPos == 2) {
                if (mStage == 0) {
                    mBtnControlStage.setText("开始")
                } else if (mStage == 1 || mStage == 2) {
                    mBtnControlStage.setText("下一步")
                } else if (mStage == 3) {
                    mBtnControlStage.setText("结束")
                }
                mBtnControlStage.setVisibility(VISIBLE)
                mBtnGustControlLight.setVisibility(GONE)
            } else if (curPos > 2) {
                mBtnControlStage.setVisibility(GONE)
                // The guest light button appears only after the stage has left 0 and while the
                // viewer's own light is 1.
                if (mStage <= 0 || curLight != 1) {
                    mBtnGustControlLight.setVisibility(GONE)
                } else {
                    mBtnGustControlLight.setVisibility(VISIBLE)
                }
            } else {
                mBtnControlStage.setVisibility(GONE)
                mBtnGustControlLight.setVisibility(GONE)
            }
            // Only a veiled master gets the changer and the stored preference. Every other refresh
            // forces preset 0 and hides the control.
            if (curPos == 1 && isInFaceStyle == 1) {
                val read = MmkvDataUtils.getInstance().readBoolean("VOICE_CHANGE_KEY", true)
                if (read) {
                    AudioHelper.getInstance().setAudioEffectPreset(mWebRoomDetailsBean.data.channel, 1)
                    mIvChangeVoice.setSelected(true)
                    mTvChangeVoiceStatus.setText("变声器：开")
                } else {
                    AudioHelper.getInstance().setAudioEffectPreset(mWebRoomDetailsBean.data.channel, 0)
                    mIvChangeVoice.setSelected(false)
                    mTvChangeVoiceStatus.setText("变声器：关")
                }
                mLlChangeVoice.setVisibility(VISIBLE)
            } else {
                AudioHelper.getInstance().setAudioEffectPreset(mWebRoomDetailsBean.data.channel, 0)
                mLlChangeVoice.setVisibility(GONE)
            }

            // Only the master viewer sees the open-face button, and only while seat 1 is occupied
            // and veiled.
            mIvOpenFace.setVisibility(
                if (curPos == 1 && currentFace && seats.containsKey(1)) VISIBLE else GONE
            )

            if (isTalkerPos in 3..8) {
                // The mask comes to the front first, then the guest and master seats, so both
                // seats draw above the mask.
                mMaskLightView.bringToFront()
                val guestLayout = viewMap[isTalkerPos]
                if (guestLayout != null) {
                    guestLayout.bringToFront()
                    val hostCenterView: View = guestLayout.findViewById(R.id.view_host_center)
                    val guestPoint = IntArray(2)
                    hostCenterView.getLocationInWindow(guestPoint)
                    mMaskLightView.showGuestView(
                        isTalkerPos == 3 || isTalkerPos == 4 || isTalkerPos == 5,
                        guestPoint[0], guestPoint[1]
                    )
                }
                val masterLayout = viewMap[1]
                if (masterLayout != null) {
                    masterLayout.bringToFront()
                    val hostCenterView2: View = masterLayout.findViewById(R.id.view_host_center)
                    val masterPoint = IntArray(2)
                    hostCenterView2.getLocationInWindow(masterPoint)
                    mMaskLightView.showMasterView(masterPoint[0], masterPoint[1])
                }
                mMaskLightView.setVisibility(VISIBLE)
            } else {
                mMaskLightView.setVisibility(GONE)
                // The hidden mask is still brought to the front, which changes the child drawing
                // order.
                mMaskLightView.bringToFront()
            }

            for ((key, value) in viewMap) {
                val seatLayout = value
                val dataEntity: MikePersonsBean.DataBean? = seats[key]
                val tvName = seatLayout.findViewWithTag<TextView>("name")
                val llUserResume = seatLayout.findViewById<LinearLayout>(R.id.num)
                val tvNum = seatLayout.findViewById<TextView>(R.id.tv_item_num)
                val ivAvatar = ViewUtil.findChildViewByType(
                    seatLayout as ViewGroup, AvatarImageView::class.java
                ) as ImageView?
                val sivItemPendant = seatLayout.findViewById<SVGAImageView>(R.id.siv_item_image)
                val llSvag = seatLayout.findViewById<SVGAImageView>(R.id.svga)
                val tvOpenLight = seatLayout.findViewById<TextView>(R.id.tv_open_light)
                val tvOffLight = seatLayout.findViewById<TextView>(R.id.tv_off_light)
                val viewLightShadow = seatLayout.findViewById<View>(R.id.view_light_shadow)
                val tvGuestBurstlight = seatLayout.findViewById<TextView>(R.id.tv_guest_burstlight)


                if (dataEntity == null) {
                    val tag = seatLayout.getTag()
                    if (tag is Int) {//判断用户是否有挂件，如果有清理
                        checkUserPendantData(tag, 1)
                    }
                    seatLayout.setTag(null)
                    tvName?.setText("虚位以待")
                    tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    if (ivAvatar != null) {
                        // An empty master seat shows its own placeholder drawable, and every other
                        // empty seat shows the join drawable.
                        if (key == 1) {
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                ivAvatar,
                                1,
                                R.drawable.room_bg_blind_date_boss_seat,
                                R.drawable.room_bg_blind_date_boss_seat,
                                R.drawable.room_bg_blind_date_boss_seat
                            )
                        } else {
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                ivAvatar,
                                1,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join
                            )
                        }
                    }
                    llUserResume?.setVisibility(GONE)
                    sivItemPendant.setVisibility(GONE)
                    llSvag.setVisibility(GONE)
                    tvOpenLight?.setVisibility(GONE)
                    tvOffLight?.setVisibility(GONE)
                    tvGuestBurstlight?.setVisibility(GONE)
                    viewLightShadow?.setVisibility(GONE)
                } else {
                    // The uid stored here is read by the click handlers, the avatar callbacks and
                    // the empty-seat cleanup.
                    seatLayout.setTag(dataEntity.uid)
                    tvName?.setText(dataEntity.nickname)
                    tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                    // The shadow shows only for a light value of -1.
                    viewLightShadow?.setVisibility(if (dataEntity.light == -1) VISIBLE else GONE)
                    // Only the master sees this from stage 2 on, and only for seats with light 1.
                    // The listener is rebound on each refresh, so it captures the current
                    // occupant's uid.
                    tvGuestBurstlight?.setVisibility(if (curPos == 1 && mStage > 1 && dataEntity.light == 1) VISIBLE else GONE)
                    tvGuestBurstlight?.setOnClickListener { v: View? ->
                        val eventTagBean = EvenTagBean(5070)
                        eventTagBean.setValue(dataEntity.uid)
                        eventTagBean.setValue1(520)
                        EventBus.getDefault().post(eventTagBean)
                    }
                    if (key != 1) {
                        if (ivAvatar != null) {
                            GlideTools.loadImageCenterCrop(
                                context,
                                dataEntity.avatar, ivAvatar, 1, R.drawable.anim_header_loading,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join
                            )
                        }
                    } else {
                        // Example: the last refresh saw face 1 and this one sees face 0, so the
                        // unveil plays and the avatar loads. The next refresh sees preFaceState
                        // false and loads the avatar directly.
                        if (preFaceState && !currentFace) {
                            // 播放揭面动画，动画结束或 2 秒后加载真实头像
                            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                                "date_open_viel.svga",
                                SVGAParser.shareParser(), mSvgaOpenFace, true,
                                object : SvgnImageUtils.SvgaLoadBack {
                                    override fun onLoadError() {
                                        // Skips the load if the seat has been emptied since the
                                        // animation started.
                                        if (seatLayout.getTag() != null && ivAvatar != null) {
                                            GlideTools.loadImageCenterCrop(
                                                context,
                                                dataEntity.avatar,
                                                ivAvatar,
                                                1,
                                                R.drawable.anim_header_loading,
                                                R.drawable.room_bg_blind_date_boss_seat,
                                                R.drawable.room_bg_blind_date_boss_seat
                                            )
                                        }
                                    }

                                    override fun onLoadFinish() {
                                        if (seatLayout.getTag() != null && ivAvatar != null) {
                                            GlideTools.loadImageCenterCrop(
                                                context,
                                                dataEntity.avatar,
                                                ivAvatar,
                                                1,
                                                R.drawable.anim_header_loading,
                                                R.drawable.room_bg_blind_date_boss_seat,
                                                R.drawable.room_bg_blind_date_boss_seat
                                            )
                                        }
                                    }
                                })
                            // Fallback after 2000 ms that loads the avatar even if neither SVGA
                            // callback arrives. It can run in addition to a callback, so the same
                            // avatar may load twice.
                            mBtnControlStage.postDelayed({
                                if (seatLayout.getTag() != null && ivAvatar != null) {
                                    GlideTools.loadImageCenterCrop(
                                        context,
                                        dataEntity.avatar,
                                        ivAvatar,
                                        1,
                                        R.drawable.anim_header_loading,
                                        R.drawable.room_bg_blind_date_boss_seat,
                                        R.drawable.room_bg_blind_date_boss_seat
                                    )
                                }
                            }, 2000)
                        } else {
                            if (ivAvatar != null) {
                                GlideTools.loadImageCenterCrop(
                                    context,
                                    dataEntity.avatar,
                                    ivAvatar,
                                    1,
                                    R.drawable.anim_header_loading,
                                    R.drawable.room_bg_blind_date_boss_seat,
                                    R.drawable.room_bg_blind_date_boss_seat
                                )
                            }
                        }
                        // Updated only after the unveil check above, which must still see the
                        // previous face state. Neither value changes while seat 1 is empty.
                        hostGustUid = dataEntity.uid
                        preFaceState = dataEntity.face == 1
                    }
                    if (TextUtils.isEmpty(dataEntity.avatarSvga)) {
                        sivItemPendant.setVisibility(GONE)

                    } else {
                        sivItemPendant.setVisibility(VISIBLE)
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            sivItemPendant,
                            dataEntity.avatarSvga,
                            dataEntity.wheat_attr
                        )
                    }
                    // User info is saved only when the uid is not yet in the joined-users map.
                    if (RoomUsersHelp.getInstance().usersJoinedMap.get(dataEntity.uid.toString() + "") == null) {
                        RoomUtils.saveUsersInfo(dataEntity.uid.toString() + "")
                    }
                    llUserResume?.setVisibility(VISIBLE)
                    // Shows the occupant's charm value as text.
                    tvNum?.setText(dataEntity.charm.toString() + "")

                    // Seat 2 never shows light buttons, and stage 0 hides them on every seat.
                    if (key == 2) {
                        tvOpenLight?.setVisibility(GONE)
                        tvOffLight?.setVisibility(GONE)
                    } else if (mStage == 0) {
                        tvOpenLight?.setVisibility(GONE)
                        tvOffLight?.setVisibility(GONE)

                    } else {
                        // Only a viewer on seat 2 gets light controls on other seats, and the
                        // master and guest viewers see none.
                        if (curPos == 2) {
                            if (key != 1) {
                                // Hidden before stage 2. The label follows the current sound
                                // value, and the click posts setBlindSound with that value
                                // inverted.
                                tvOpenLight?.setVisibility(if (mStage > 1) VISIBLE else GONE)
                                tvOpenLight?.setText(if (dataEntity.sound == 1) "关顶光" else "顶光")
                                tvOpenLight?.setOnClickListener { v: View? ->
                                    EventBus.getDefault()
                                        .post(
                                            RoomSocketEvent.createMessage(
                                                "setBlindSound",
                                                BlindDataGustLightSet(
                                                    cid, dataEntity.uid, if (dataEntity.sound == 1) 0 else 1
                                                )
                                            )
                                        )
                                }
                            } else {
                                tvOpenLight?.setVisibility(GONE)
                            }
                            // The off-light button shows on any seat other than 2, the master seat
                            // included, when its light is 1 or 2, and the click posts light 0 for
                            // that seat.
                            tvOffLight?.setVisibility(
                                if ((dataEntity.light == 1) || (dataEntity.light == 2)) VISIBLE else GONE
                            )
                            tvOffLight?.setOnClickListener { v: View? ->
                                EventBus.getDefault()
                                    .post(
                                        RoomSocketEvent.createMessage(
                                            "setBlindLight", BlindDataGustLightSet(cid, dataEntity.uid, 0)
                                        )
                                    )
                            }
                        } else if (curPos == 1) {
                            tvOpenLight?.setVisibility(GONE)
                            tvOffLight?.setVisibility(GONE)
                        } else {
                            tvOpenLight?.setVisibility(GONE)
                            tvOffLight?.setVisibility(GONE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a pushed stage change. It stores the stage and description, plays the stage SVGA,
     * and redraws everything through setData.
     */
    fun changeBlindStage(stage: Int, dec: String) {
        mStage = stage
        mDescStr = dec

        // If the base holds no seatData, only the two fields change: no redraw happens and the
        // stage SVGA is not played.
        val data: MikePersonsBean? = seatData
        if (data != null) {
            data.stage = stage
            data.desc = dec
            SvgnImageUtils.getInstance()
                .loadSvgaAssetsForBindDate(SVGAParser.shareParser(), stateSvga, stage)
            // setData rereads stage and desc from the bean it is given and calls changeTopStep, so
            // the progress bar updates too.
            setData(data)
        }
    }

    /**
     * Stage n highlights the first n of the three labels with a white label. mIvOneStage is
     * selected from stage 1 and mIvTwoStage from stage 2. Values outside 0 to 3 keep the previous
     * colours, but the description is always written.
     */
    fun changeTopStep() {
        when (mStage) {
            0 -> {
                mTvTalentShowStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_1affffff)
                )
                mTvPrimaryElectionStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_1affffff)
                )
                mTvDoubleSidedStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_1affffff)
                )
                mTvTalentShowStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvPrimaryElectionStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvDoubleSidedStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mIvOneStage.setSelected(false)
                mIvTwoStage.setSelected(false)
                mTvTalentShowStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
                mTvPrimaryElectionStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
                mTvDoubleSidedStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
            }

            1 -> {
                mTvTalentShowStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_7dc359f7)
                )
                mTvPrimaryElectionStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_1affffff)
                )
                mTvDoubleSidedStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_1affffff)
                )
                mTvTalentShowStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvPrimaryElectionStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvDoubleSidedStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mIvOneStage.setSelected(true)
                mIvTwoStage.setSelected(false)
                mTvTalentShowStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvPrimaryElectionStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
                mTvDoubleSidedStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
            }

            2 -> {
                mTvTalentShowStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_7dc359f7)
                )
                mTvPrimaryElectionStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_7dc359f7)
                )
                mTvDoubleSidedStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_1affffff)
                )
                mTvTalentShowStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvPrimaryElectionStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvDoubleSidedStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mIvOneStage.setSelected(true)
                mIvTwoStage.setSelected(true)
                mTvTalentShowStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvPrimaryElectionStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvDoubleSidedStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
            }

            3 -> {
                mTvTalentShowStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_7dc359f7)
                )
                mTvPrimaryElectionStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_7dc359f7)
                )
                mTvDoubleSidedStage.getDelegate().setBackgroundColor(
                    ResUtil.getColor(R.color.room_7dc359f7)
                )
                mTvTalentShowStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvPrimaryElectionStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvDoubleSidedStage.getDelegate().setCornerRadius(DimensionUtil.dp2px(10.5f))
                mIvOneStage.setSelected(true)
                mIvTwoStage.setSelected(true)
                mTvTalentShowStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvPrimaryElectionStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvDoubleSidedStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            }


            else -> {}
        }
        tv_dec_step.setText(mDescStr)
    }

    /**
     * Returns the base's defaultTop unchanged.
     */
    override fun getTeamListTop(): Int {
        return defaultTop
    }
}
