/*
 * Draws and drives an eight-seat matchmaking board whose round proceeds through stages 0 to 3,
 * with masks, lights, a spotlight overlay and a voice changer. initView inflates the layout,
 * places seats around seat 1 with ConstraintSet circle constraints, registers seats 1 to 8 in the
 * inherited viewMap, and wires buttons that post socket commands on the default EventBus. Each
 * setData call rebuilds the whole board from one MikePersonsBean: the stage header, the current
 * user's controls, the voice-changer state, the spotlight, then every seat. changeBlindStage
 * patches the stored seat data and reruns setData. Across calls, mapFaceState keeps each seat's
 * previous mask flag, so an unmasking can be detected and animated.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.agora.api.RTCAgoraApi
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BlindDataFaceSet
import com.brarofen.chatroom.bean.BlindDataGustLightSet
import com.brarofen.chatroom.bean.BlindDataStageSet
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.inter.NoQuickClickListener
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.SportlightRoomView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.socket.chatroom.RoomSocketEvent
import org.greenrobot.eventbus.EventBus

/**
 * @desc: 盲配
 */

class Type37SeatView(context: Context) : BaseSeatView(context) {
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var svga_bridge: SVGAImageView
    private lateinit var mBtnControlStage: TextView
    private lateinit var mBtnGustControlLight: TextView
    /**
     * uid of the occupant of seat 1, taken from the latest setData; it keeps its old value when
     * seat 1 is empty in later data.
     */
    private var hostGustUid =0
    private lateinit var mMaskLightView: SportlightRoomView // 遮罩蒙层
    private lateinit var mIvChangeVoice: ImageView
    private lateinit var mLlChangeVoice: LinearLayout
    private lateinit var mTvChangeVoiceStatus: TextView
    private lateinit var mIvOpenFace: TextView
    private lateinit var tv_jiemian: TextView
    private lateinit var stateSvga: SVGAImageView
    private lateinit var tv_dec_step: RoundTextView
    /**
     * Mask flag per seat, as of the previous setData, with keys 1 and 3 to 8. A change from true
     * to face 0 triggers the unveil animation. An emptied seat is reset to false.
     */
    private lateinit var mapFaceState: HashMap<Int,Boolean>
    private lateinit var mTvTalentShowStage: RoundTextView
    private lateinit var mTvPrimaryElectionStage: RoundTextView
    private lateinit var mTvDoubleSidedStage:RoundTextView
    private lateinit var mIvOneStage: ImageView
    private lateinit var mIvTwoStage: ImageView
    /**
     * Round stage, 0 to 3. changeTopStep and the per-seat button rules read it. It is written by
     * setData and by changeBlindStage.
     */
    private var mStage: Int = 0
    /**
     * Text shown in tv_dec_step by changeTopStep; it comes from the seat data's desc.
     */
    private var mDescStr: String = ""
    /**
     * The current user's own light value from the latest setData; it is left unchanged when the
     * user holds no seat.
     */
    private var curLight:Int = -1


    /**
     * Must run before initSeat or setData, since every lateinit view and mapFaceState is assigned
     * here; touching them earlier throws.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_37_seat, this)
        // Seat 2 is left out on purpose: setData always loads the seat-2 avatar directly and never
        // runs the mask tracking for it.
        mapFaceState = HashMap()
        mapFaceState[1] = false
        mapFaceState[3] = false
        mapFaceState[4] = false
        mapFaceState[5] = false
        mapFaceState[6] = false
        mapFaceState[7] = false
        mapFaceState[8] = false

        //根据屏幕宽高适配座位位置
        val width = DimensionUtil.screenWidth()
        val height = DimensionUtil.screenHeight()
        // The outer ring radius is half the screen width minus 50dp. Example: width 1080 px at
        // density 3 gives 540 - 150 = 390. The inner ring is then 390 × 0.69 = 269.1 → 269, and
        // the special ring is 269.1 × 0.67 ≈ 180.3 → 180 px.
        var contentSpace = (width / 2 - DimensionUtil.dp2px(50f)) // 间距
        var innerCircleSpaceF = contentSpace * 0.69f
        var specialSpaceF = 0.67f * innerCircleSpaceF
        var innerCircleSpace = innerCircleSpaceF.toInt()
        var specialSpace = specialSpaceF.toInt()
        val cl_content = findViewById<ConstraintLayout>(R.id.cl_content)
        val lp = ConstraintSet()
        lp.clone(cl_content)
        // Seats 3 and 8 always sit on the outer ring around seat 1, at angles 250° and 110°.
        val mapR = mapOf(
            R.id.rl_host_three to 250f,
            R.id.rl_host_eight to 110f
        )
        for (item in mapR) {
            lp.constrainCircle(item.key, R.id.rl_host_one, contentSpace, item.value)
        }
        // Float division is used here. On a 1080×2340 portrait screen the ratio is about 0.46, so
        // seats 4 to 7 keep their XML positions. They are moved onto the inner and special rings
        // only when the screen is landscape or near square (ratio ≥ 0.8).
        if (width >= height || width / height.toFloat() >= 0.8) { //全面屏幕
            lp.constrainCircle(R.id.rl_host_for, R.id.rl_host_one, innerCircleSpace, 277f)
            lp.constrainCircle(R.id.rl_host_seven, R.id.rl_host_one, innerCircleSpace, 83f)
            lp.constrainCircle(R.id.rl_host_five, R.id.rl_host_one, specialSpace, 325f)
            lp.constrainCircle(R.id.rl_host_six, R.id.rl_host_one, specialSpace, 35f)
        }
        // The cloned set is edited off-screen and takes effect only here; constraints changed
        // after this line would not be applied.
        lp.applyTo(cl_content)

        svga_bridge = findViewById(R.id.svga_bridge)
        mBtnControlStage = findViewById(R.id.tv_control_stage)
        mBtnGustControlLight = findViewById(R.id.tv_gust_control_light)
        mMaskLightView = findViewById(R.id.mask_light_view)
        mIvChangeVoice = findViewById(R.id.iv_change_voice)
        // Starts in the "on" look, matching the default true that VOICE_CHANGE_KEY is read with;
        // updateAudioLayout sets the real state later.
        mIvChangeVoice.isSelected = true
        mLlChangeVoice = findViewById(R.id.rl_change_voice)
        mTvChangeVoiceStatus = findViewById(R.id.tv_change_voice_status)
        mIvOpenFace = findViewById(R.id.tv_open_face)
        tv_jiemian = findViewById(R.id.tv_jiemian)
        stateSvga = findViewById(R.id.state_svga)
        tv_dec_step = findViewById(R.id.tv_dec_step)
        mTvTalentShowStage = findViewById(R.id.tv_talent_show_stage)
        mTvPrimaryElectionStage = findViewById(R.id.tv_primary_election_stage)
        mTvDoubleSidedStage  = findViewById(R.id.tv_double_sided_stage)
        mIvOneStage  = findViewById(R.id.iv_one_stage)
        mIvTwoStage  = findViewById(R.id.iv_two_stage)
        val rl_hostOne: RelativeLayout = findViewById(R.id.rl_host_one)
        val rl_hostTwo: RelativeLayout = findViewById(R.id.rl_host_two)
        val rl_hostThree: RelativeLayout = findViewById(R.id.rl_host_three)
        val rl_hostFor: RelativeLayout = findViewById(R.id.rl_host_for)
        val rl_hostFive: RelativeLayout = findViewById(R.id.rl_host_five)
        val rl_hostSix: RelativeLayout = findViewById(R.id.rl_host_six)
        val rl_hostSeven: RelativeLayout = findViewById(R.id.rl_host_seven)
        val rl_hostEight: RelativeLayout = findViewById(R.id.rl_host_eight)
        // Seats are keyed 1 to 8. setData walks this map to match each seat view with the data
        // entry of the same position.
        viewMap[1] = rl_hostOne
        viewMap[2] = rl_hostTwo
        viewMap[3] = rl_hostThree
        viewMap[4]= rl_hostFor
        viewMap[5]= rl_hostFive
        viewMap[6] = rl_hostSix
        viewMap[7] = rl_hostSeven
        viewMap[8] = rl_hostEight
        // Only this button uses NoQuickClickListener. It sends the room id alone; the stage
        // reached is decided by whoever handles setBlindStage.
        mBtnControlStage.setOnClickListener(object : NoQuickClickListener() {
            override fun onNoQuickClick(v: View) {
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setBlindStage", BlindDataStageSet(cid)))
            }
        })
        // Sends setBlindLight for the current user with value 0. setData shows this button only to
        // a seated guest whose light is 1 while the stage is above 0.
        mBtnGustControlLight.setOnClickListener {
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setBlindLight",BlindDataGustLightSet(cid,currUid,0)))
        }
        // Flips the stored voice-changer flag, then reapplies it. The second argument is true only
        // when auctionUid is non-null and equals the current user.
        mLlChangeVoice.setOnClickListener {
            MmkvDataUtils.getInstance().writeBoolean("VOICE_CHANGE_KEY",
                !MmkvDataUtils.getInstance().readBoolean("VOICE_CHANGE_KEY", true));
            updateAudioLayout(true, auctionUid != null && auctionUid == currUid)
        }
        // This button and tv_jiemian send the same setBlindFace command for the current user.
        // setData shows them to different seats: seat 1 gets this one, guests get tv_jiemian.
        mIvOpenFace.setOnClickListener {
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setBlindFace",BlindDataFaceSet(cid,currUid)))
        }
        tv_jiemian.setOnClickListener {
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setBlindFace",BlindDataFaceSet(cid,currUid)))
        }
        // Seat 2 is the only seat that passes true as the fourth SeatClickBean argument, and it
        // does no mystery-man lookup.
        rl_hostTwo.setOnClickListener(OnClickListener { view: View? ->
            if (seatClickListener == null) {
                return@OnClickListener
            }
            // setData stores the occupant's uid in the seat tag, so this value is that uid, not a
            // seat index. An empty seat has a null tag and gives -1.
            val position = rl_hostTwo.getTag()?.toString()?.toInt()?:-1 //存进去的时候是int类型
            val seeInfoBean =
                SeatClickBean(view, -1, position, true, false, false, false)
            seatClickListener!!.seatClick(seeInfoBean)
        })
        // Seat 1 is the only seat that passes true as the fifth SeatClickBean argument; the
        // mystery flag comes from the inherited per-position lookup.
        rl_hostOne.setOnClickListener(OnClickListener { view: View? ->
            if (seatClickListener == null) {
                return@OnClickListener
            }
            val uid = viewMap[1]
            val position = rl_hostOne.getTag()?.toString()?.toInt()?:-1 //存进去的时候是int类型
            val isCurrMysteryMan = ifIsMysteryManByPosition(1)
            val seeInfoBean = SeatClickBean(
                view, -1, position, false, true, isCurrMysteryMan, false
            )
            seatClickListener!!.seatClick(seeInfoBean)
        })

        // Seats 3 to 8 share one click shape: occupant uid from the tag plus that seat's mystery
        // flag; only the position number differs.
        rl_hostThree.setOnClickListener(OnClickListener { view: View? ->
            if (seatClickListener == null) {
                return@OnClickListener
            }
            val position = rl_hostThree.getTag()?.toString()?.toInt() ?: -1 //存进去的时候是int类型
            val currIsMysteryManByPosition = ifIsMysteryManByPosition(3)
            val seeInfoBean =
                SeatClickBean(view, -1, position, false, false, currIsMysteryManByPosition, false)
            seatClickListener!!.seatClick(seeInfoBean)
        })
        rl_hostFor.setOnClickListener(OnClickListener { view: View? ->
            if (seatClickListener == null) {
                return@OnClickListener
            }
            val position = rl_hostFor.getTag()?.toString()?.toInt() ?: -1 //存进去的时候是int类型
            val ifIsMysteryManByPosition = ifIsMysteryManByPosition(4)
            val seeInfoBean =
                SeatClickBean(view, -1, position, false, false, ifIsMysteryManByPosition, false)
            seatClickListener!!.seatClick(seeInfoBean)
        })
        rl_hostFive.setOnClickListener(OnClickListener { view: View? ->
            if (seatClickListener == null) {
                return@OnClickListener
            }
            val position = rl_hostFive.getTag()?.toString()?.toInt() ?: -1 //存进去的时候是int类型
            val ifIsMysteryManByPosition = ifIsMysteryManByPosition(5)
            val seeInfoBean =
                SeatClickBean(view, -1, position, false, false, ifIsMysteryManByPosition, false)
            seatClickListener!!.seatClick(seeInfoBean)
        })

        rl_hostSix.setOnClickListener(OnClickListener { view: View? ->
            if (seatClickListener == null) {
                return@OnClickListener
            }
            val position = rl_hostSix.getTag()?.toString()?.toInt() ?: -1 //存进去的时候是int类型
            val ifIsMysteryManByPosition = ifIsMysteryManByPosition(6)
            val seeInfoBean =
                SeatClickBean(view, -1, position, false, false, ifIsMysteryManByPosition, false)
            seatClickListener!!.seatClick(seeInfoBean)
        })
        rl_hostSeven.setOnClickListener(OnClickListener { view: View? ->
            if (seatClickListener == null) {
                return@OnClickListener
            }
            val position = rl_hostSeven.getTag()?.toString()?.toInt() ?: -1 //存进去的时候是int类型
            val ifIsMysteryManByPosition = ifIsMysteryManByPosition(7)
            val seeInfoBean =
                SeatClickBean(view, -1, position, false, false, ifIsMysteryManByPosition, false)
            seatClickListener!!.seatClick(seeInfoBean)
        })
        rl_hostEight.setOnClickListener(OnClickListener { view: View? ->
            if (seatClickListener == null) {
                return@OnClickListener
            }
            val position = rl_hostEight.getTag()?.toString()?.toInt() ?: -1 //存进去的时候是int类型
            val ifIsMysteryManByPosition = ifIsMysteryManByPosition(8)
            val seeInfoBean =
                SeatClickBean(view, -1, position, false, false, ifIsMysteryManByPosition, false)
            seatClickListener!!.seatClick(seeInfoBean)
        })
    }

    /**
     * The bridge animation is shown only when the room details include a non-empty img_wheat_app;
     * otherwise it is hidden and nothing loads.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean?.data == null || TextUtils.isEmpty(webRoomDetailsBean.data.img_wheat_app)) {
            svga_bridge.visibility = GONE
        } else {
            svga_bridge.visibility = VISIBLE
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(),
                svga_bridge, webRoomDetailsBean.data.img_wheat_app)
        }
    }

    /**
     * Rebuilds the whole board from one snapshot. Each call reassigns visibility, text and click
     * listeners for every seat, so it can be called repeatedly with fresh data.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // super.setData has already run at this point, so the base class keeps even a snapshot
        // that has no seat list.
        if (seatData == null || seatData.getData() == null) {
            return
        }

        mDescStr = seatData.getDesc();
        mStage = seatData.getStage();
        changeTopStep()

        // The data is re-indexed by position. If two entries share a position, the later one wins.
        val dataMap = HashMap<Int, MikePersonsBean.DataBean>()
        for (data in seatData.getData()) {
            dataMap[data.position] = data
        }
        if (dataMap.containsKey(1)) {
            dataMap[1]?.let { hostGustUid = it.uid }
        }
        var meIsPosition = -1
        var soundIsPosition = -1
        var meIsBlindDate = 0
        var meIsFace = 0;
        // Finds the current user's own seat, mask flag and light. Defaults of -1 and 0 mean the
        // user is not seated and not masked.
        dataMap.forEach { item ->
            if (item.value.uid == this.currUid) {
                meIsPosition = item.key
                meIsFace = item.value.face;
                meIsBlindDate = item.value.light
                curLight = item.value.light
            }
            // Only guest seats count for the spotlight. If several guests have sound 1, the one
            // visited last in this map iteration wins.
            if (item.key != 1 && item.key != 2 && item.value.sound == 1) {
                soundIsPosition = item.key
            }
        }
        //当前用户不在盲配中、是房主或未蒙面时，重置变声器开关
        if (meIsPosition == -1 || hostUid == currUid || meIsFace == 0) {
            // Forces the next voice-changer read to start from "on" whenever the user may not use
            // it. A later unmasked-guest session therefore never inherits an "off" toggle.
            MmkvDataUtils.getInstance().writeBoolean("VOICE_CHANGE_KEY", true);
        }

        // Seat 2 gets the stage control. A stage outside 0 to 3 leaves the button text as it was
        // from the previous call.
        if (meIsPosition == 2) {
            when (mStage) {
                1, 2 -> {
                    mBtnControlStage.text = "下一步"
                }
                3 -> {
                    mBtnControlStage.text = "结束"
                }
                0 -> {
                    mBtnControlStage.text = "开始"
                }
            }
            mBtnControlStage.visibility = VISIBLE
            tv_jiemian.visibility = GONE
            mBtnGustControlLight.visibility = GONE
        } else if (meIsPosition>2){
            mBtnControlStage.visibility = GONE
            mBtnGustControlLight.visibility = if (mStage >0 && meIsBlindDate==1) VISIBLE else GONE
            tv_jiemian.visibility = if (mStage>0 && meIsFace == 1 && (meIsBlindDate == 1 || meIsBlindDate == 2))
                VISIBLE else GONE
        }else{
            tv_jiemian.visibility = GONE
            mBtnControlStage.visibility = GONE
            mBtnGustControlLight.visibility = GONE
        }
        // Visible only to a masked user on seat 1. The containsKey check holds whenever
        // meIsPosition is 1.
        mIvOpenFace.visibility = if (meIsPosition == 1 && meIsFace==1 && dataMap.containsKey(1)) VISIBLE else GONE
        // The voice changer is offered only to masked users on a guest seat or on seat 1; the
        // second flag is true only for seat 1. Everyone else gets preset 0 and a hidden toggle.
        if (meIsPosition > 2 && meIsFace==1) {
            updateAudioLayout(true, false);
            mLlChangeVoice.visibility = VISIBLE;
        } else if(meIsPosition == 1 && meIsFace==1) {
            updateAudioLayout(true, true);
            mLlChangeVoice.visibility = VISIBLE;
        }else {
            updateAudioLayout(false, false);
            mLlChangeVoice.visibility = GONE;
        }

        if (soundIsPosition in 3..8) {//灯光定位,开灯嘉宾和主位置顶展示
            // Order matters: the mask comes forward first, then the lit guest and seat 1 are
            // raised above it, so those two stay uncovered.
            mMaskLightView.bringToFront()
            // Guests on seats 3, 4 and 5 pass true to showGuestView; seats 6 to 8 pass false.
            var gustView = viewMap[soundIsPosition]
            if (gustView != null) {
                gustView.bringToFront()
                var flag = (soundIsPosition == 3 || soundIsPosition == 4 || soundIsPosition == 5)
                var v = gustView.findViewById<View>(R.id.view_host_center)
                var location = IntArray(2)
                // The spotlight holes are placed at each seat's view_host_center window
                // coordinates. These are valid only after layout; before the first layout pass
                // they read 0,0.
                v.getLocationInWindow(location)
                mMaskLightView.showGuestView(flag, location[0], location[1])
            }
            var masterView = viewMap[1]
            if (masterView != null) {
                masterView.bringToFront()
                var v = masterView.findViewById<View>(R.id.view_host_center)
                var location = IntArray(2)
                v.getLocationInWindow(location)
                mMaskLightView.showMasterView(location[0], location[1])
            }
            mMaskLightView.visibility = VISIBLE
        } else {
            // Hidden, but still raised, so seats raised by an earlier spotlight drop back under it
            // in z-order.
            mMaskLightView.visibility = GONE
            mMaskLightView.bringToFront()
        }
        // Every registered seat is redrawn, so seats missing from the snapshot are cleared rather
        // than left with stale data.
        for (mapKey in viewMap) {
            var key = mapKey.key
            var curSeat = viewMap[key]!!
            var item = dataMap[key]
            var tvName = curSeat.findViewWithTag<TextView>("name")
            val numLayout = curSeat.findViewById<LinearLayout>(R.id.num)
            val tvNum = curSeat.findViewById<TextView>(R.id.tv_item_num)
            val downPosition = curSeat
            // The avatar is found by type, not by id, and may be null; each avatar load below
            // checks for that.
            val mAvatarIv = ViewUtil.findChildViewByType(downPosition, AvatarImageView::class.java) as ImageView?
            val svga_headBg = curSeat.findViewById<SVGAImageView>(R.id.siv_item_image)
            var svga_microphone = curSeat.findViewById<SVGAImageView>(R.id.svga)
            var tvGustControlLight = curSeat.findViewById<TextView>(R.id.tv_off_light)
            var tvMasterControlLight = curSeat.findViewById<TextView>(R.id.tv_open_light)
            var tvBurstLight = curSeat.findViewById<TextView>(R.id.tv_guest_burstlight)
            var viewLightShadow = curSeat.findViewById<View>(R.id.view_light_shadow)
            var svgaOpenFaceAnim = curSeat.findViewById<SVGAImageView>(R.id.svga_open_face)

            if (item == null) { //没有数据 清空状态
                // The tag still holds the previous occupant's uid, if any. That uid goes to
                // checkUserPendantData before the tag is wiped.
                var oldUid = downPosition.tag
                if (oldUid is Int) {
                    checkUserPendantData(oldUid,1)
                }
                downPosition.tag = null
                if (mapFaceState.containsKey(key)) {
                    mapFaceState[key] = false
                }
                // The "vacant" label, drawn in the dimmed colour; occupied seats switch back to
                // full white below.
                tvName?.text = "虚位以待"
                tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                if (mAvatarIv != null) {
                    // Guest seats show the join drawable; seat 1 shows the boss-seat drawable. The
                    // empty URL makes Glide fall back to these.
                    if (key != 1) {
                        GlideTools.loadImageCenterCrop(
                            context, "", mAvatarIv, 1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join
                        )
                    } else {
                        GlideTools.loadImageCenterCrop(
                            context, "", mAvatarIv, 1,
                            R.drawable.room_bg_blind_date_boss_seat,
                            R.drawable.room_bg_blind_date_boss_seat,
                            R.drawable.room_bg_blind_date_boss_seat
                        )
                    }
                }
                numLayout?.visibility = View.GONE
                svga_headBg.visibility = View.GONE
                svga_microphone.visibility = View.GONE
                tvMasterControlLight?.visibility = View.GONE
                tvGustControlLight?.visibility = View.GONE
                tvBurstLight?.visibility = View.GONE
                viewLightShadow?.visibility = View.GONE
            } else {
                // The uid stored here is read back by the click listeners and by the delayed
                // avatar reloads to tell whether the seat is still occupied.
                downPosition.tag = item.uid
                if (key == meIsPosition && meIsPosition >2 && meIsFace==1) {  //自己的座位：昵称后附带自己取的名字
                    // The stored user name is tried first, then the joined-users cache. If both
                    // are empty, only the nickname is shown.
                    var name: String? = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
                    if (TextUtils.isEmpty(name) && RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(currUid.toString())){
                        val info = RoomUsersHelp.getInstance().getUsersJoinedMap().get(currUid.toString())
                        if (info != null) {
                            name = info.name
                        }
                    }
                    tvName?.text = if (TextUtils.isEmpty(name)) item.nickname else "${item.nickname}：$name"
                } else {
                    tvName?.text = item.nickname
                }
                tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                // A light of -1 marks the seat with the shadow overlay; any other value hides it.
                viewLightShadow?.visibility = if (item.light == -1) VISIBLE else GONE
                if (key == 2) { //主播位置
                    if (mAvatarIv != null) {
                        GlideTools.loadImageCenterCrop(
                            context, item.avatar, mAvatarIv, 1,
                            R.drawable.anim_header_loading,
                            R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join
                        )
                    }
                }else{
                    // Entered only for a position outside mapFaceState; otherwise the else branch
                    // does the mask-transition handling.
                    if (!mapFaceState.containsKey(key)){
                        if (key != 1) { //嘉宾位置
                            if (mAvatarIv != null) {
                                GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                    R.drawable.anim_header_loading, R.drawable.sendorders_btn_join,
                                    R.drawable.sendorders_btn_join)
                            }
                        } else {
                            GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                R.drawable.anim_header_loading, R.drawable.room_bg_blind_date_boss_seat,
                                R.drawable.room_bg_blind_date_boss_seat)
                        }
                    }else{
                        // A seat that was masked last time and now reports face 0 has just been
                        // unveiled. Example: mapFaceState[4] is true and item.face is 0, so the
                        // animation plays once, then the avatar reloads.
                        if (mapFaceState[key] == true&&item.face ==0){
                            // Both callbacks reload the avatar. So does a 2-second timer below, so
                            // the avatar is refreshed whether the animation finishes, fails or
                            // never reports back.
                            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("date_open_viel.svga",
                                SVGAParser.shareParser(), svgaOpenFaceAnim, true, object : SvgnImageUtils.SvgaLoadBack{
                                    override fun onLoadError() {
                                        // Skips the reload if the seat was emptied while the
                                        // animation ran, because the empty-seat branch nulls the
                                        // tag.
                                        if (downPosition.tag!=null){
                                            if (key != 1) { //嘉宾位置
                                                if (mAvatarIv != null) {
                                                    GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                                        R.drawable.anim_header_loading, R.drawable.sendorders_btn_join,
                                                        R.drawable.sendorders_btn_join)
                                                }
                                            } else if (mAvatarIv != null) {
                                                GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                                    R.drawable.anim_header_loading, R.drawable.room_bg_blind_date_boss_seat,
                                                    R.drawable.room_bg_blind_date_boss_seat)
                                            }
                                        }
                                    }
                                    override fun onLoadFinish() {
                                        if (downPosition.tag!=null){
                                            if (key != 1) { //嘉宾位置
                                                if (mAvatarIv != null) {
                                                    GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                                        R.drawable.anim_header_loading, R.drawable.sendorders_btn_join,
                                                        R.drawable.sendorders_btn_join)
                                                }
                                            } else if (mAvatarIv != null) {
                                                GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                                    R.drawable.anim_header_loading, R.drawable.room_bg_blind_date_boss_seat,
                                                    R.drawable.room_bg_blind_date_boss_seat)
                                            }
                                        }
                                    }
                                })
                            // The timer is posted on mBtnControlStage only to reach the view's
                            // message queue. The captured item and avatar view are from this call,
                            // not the latest data.
                            mBtnControlStage.postDelayed({
                                if (downPosition.tag!=null){
                                    if (key != 1) { //嘉宾位置
                                        if (mAvatarIv != null) {
                                            GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                                R.drawable.anim_header_loading, R.drawable.sendorders_btn_join,
                                                R.drawable.sendorders_btn_join)
                                        }
                                    } else if (mAvatarIv != null) {
                                        GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                            R.drawable.anim_header_loading, R.drawable.room_bg_blind_date_boss_seat,
                                            R.drawable.room_bg_blind_date_boss_seat)
                                    }
                                }
                            },2000L)
                        }else{
                            // No unmasking happened, so the avatar loads at once. Guests use the
                            // join drawable and seat 1 the boss-seat drawable as fallbacks.
                            if (key != 1) { //嘉宾位置
                                if (mAvatarIv != null) {
                                    GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                        R.drawable.anim_header_loading, R.drawable.sendorders_btn_join,
                                        R.drawable.sendorders_btn_join)
                                }
                            } else if (mAvatarIv != null) {
                                GlideTools.loadImageCenterCrop(context, item.avatar, mAvatarIv, 1,
                                    R.drawable.anim_header_loading, R.drawable.room_bg_blind_date_boss_seat,
                                    R.drawable.room_bg_blind_date_boss_seat)
                            }
                        }
                        // Saved after the comparison above, so the next setData compares against
                        // this snapshot's mask flag.
                        mapFaceState[key] = item.face == 1
                    }
                }
                // The frame animation runs only when avatarSvga is set; wheat_attr is passed
                // through to the loader.
                if (svga_headBg != null) {
                    if (TextUtils.isEmpty(item.avatarSvga)) {
                        svga_headBg.visibility = View.GONE
                    } else {
                        svga_headBg.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            svga_headBg,
                            item.avatarSvga,
                            item.wheat_attr
                        )
                    }
                }
                if (RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + item.uid) == null) { //本地还没有用户信息，再次请求存入
                    RoomUtils.saveUsersInfo("" + item.uid)
                }
                numLayout?.visibility = View.VISIBLE
                // The charm count is shown as text; the number row appears only for occupied
                // seats.
                tvNum?.text = "" + item.charm
                // Only the user on seat 2 gets per-guest controls. The top-light toggle appears
                // from stage 2 on, and its click sends the opposite of the guest's current sound.
                if (meIsPosition==2 && key != 1 && key !=2){
                    tvMasterControlLight?.text = if (item.sound == 1) "关顶光" else "顶光"
                    tvMasterControlLight?.visibility = if (mStage>1) VISIBLE else GONE
                    tvMasterControlLight?.setOnClickListener {
                           EventBus.getDefault().post(RoomSocketEvent.createMessage("setBlindSound",BlindDataGustLightSet(cid,item.uid,if (item.sound == 1) 0 else 1)))
                    }
                    // The margin depends on the top-light toggle's visibility, which must already
                    // be set above. It is 5dp when both buttons show and 0 when the light-off
                    // button stands alone.
                    if (item.light == 1 || item.light ==2){
                        var layoutParams = tvGustControlLight?.layoutParams as LinearLayout.LayoutParams
                        layoutParams.leftMargin = if (tvMasterControlLight?.visibility == VISIBLE) DimensionUtil.dp2px(5f) else 0
                        tvGustControlLight?.layoutParams = layoutParams
                        tvGustControlLight?.visibility = VISIBLE
                    }
                    tvGustControlLight?.visibility = if (item.light == 1 || item.light == 2) VISIBLE else GONE
                    // Turns the guest's light off by sending setBlindLight with value 0 for that
                    // guest's uid.
                    tvGustControlLight?.setOnClickListener {
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setBlindLight",BlindDataGustLightSet(cid,item.uid,0)))
                    }

                }else{
                    tvMasterControlLight?.visibility = GONE
                    tvGustControlLight?.visibility = GONE
                }
                // Only the user on seat 1 sees this button, from stage 2 on and on guest seats.
                // Light -1 turns it into the unveil action, shown only while the guest is masked.
                if (meIsPosition==1 && mStage>1 && key > 2){
                    if (item.light == -1){
                        tvBurstLight?.text ="揭面"
                        tvBurstLight?.visibility = if (item.face == 1) VISIBLE else GONE
                    }else{
                        tvBurstLight?.text ="爆灯"
                        // When the guest's light is not -1, the burst action is hidden once light
                        // reaches 2.
                        tvBurstLight?.visibility = if (item.light == 2) GONE else VISIBLE
                    }
                }else if (key >2){
                    tvBurstLight?.visibility = GONE
                }
                // The listener is attached for every occupied seat, even where the button is
                // hidden. The uid and light are captured from this snapshot.
                tvBurstLight?.setOnClickListener {
                    var bean = EvenTagBean(5070)
                    bean.value = item.uid
                    // The event's value1 is 1314 when the guest's light is -1 and 520 otherwise;
                    // its value carries the guest's uid.
                    bean.value1 = if (item.light == -1) 1314 else 520
                    EventBus.getDefault().post(bean)
                }
            }
        }
    }

    /**
     * Applies the stored voice-changer flag to the RTC audio preset and to the toggle's look. When
     * not allowed, it resets the preset to 0 and leaves the toggle UI as it was.
     */
    fun updateAudioLayout(ifAllowUmlaut:Boolean, boy:Boolean){
        if (ifAllowUmlaut){
            // Read with default true, matching the reset in setData and the toggle's first look.
            val voiceChange = MmkvDataUtils.getInstance().readBoolean("VOICE_CHANGE_KEY", true);
            if (voiceChange) {
                if (boy) {
                    RTCAgoraApi.setAudioEffectPreset(33686272);
                } else {
                    RTCAgoraApi.setAudioEffectPreset(33686272);
                }
                mIvChangeVoice.setSelected(true);
                mTvChangeVoiceStatus.setText("变声器：开");
            } else {
                // Preset 0 is sent whenever the changer is off or not allowed.
                RTCAgoraApi.setAudioEffectPreset(0);
                mIvChangeVoice.setSelected(false);
                mTvChangeVoiceStatus.setText("变声器：关");
            }
        }else{
            RTCAgoraApi.setAudioEffectPreset(0);
        }
    }

    /**
     * 换阶段
     */
    fun changeBlindStage(stage: Int, dec: String){
        // The fields are updated even when no seat data has arrived yet. In that case nothing is
        // redrawn and no stage animation plays.
        mStage = stage
        mDescStr = dec
        // seatData is the inherited snapshot; patching its stage and desc lets setData redraw from
        // it without new server data.
        var mSeatData = seatData
        if (mSeatData != null){
            mSeatData.stage = stage
            mSeatData.desc = dec
            SvgnImageUtils.getInstance().loadSvgaAssetsForBindDate(SVGAParser.shareParser(), stateSvga, stage)
            // Redraws everything through setData, which also calls changeTopStep with the new
            // stage and text.
            setData(mSeatData)
        }
    }

    /**
     * 换阶段字样样式
     */
    fun changeTopStep() {
        // Stage N highlights the first N of the three step labels: purple fill and white text.
        // mIvOneStage is selected from stage 1 and mIvTwoStage from stage 2. Other values keep the
        // previous styles.
        when (mStage){
            0->{
                mTvTalentShowStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_1affffff))
                mTvPrimaryElectionStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_1affffff))
                mTvDoubleSidedStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_1affffff))
                mTvTalentShowStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvPrimaryElectionStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvDoubleSidedStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mIvOneStage.setSelected(false)
                mIvTwoStage.setSelected(false)
                mTvTalentShowStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
                mTvPrimaryElectionStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
                mTvDoubleSidedStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
            }
            1->{
                mTvTalentShowStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_7dc359f7))
                mTvPrimaryElectionStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_1affffff))
                mTvDoubleSidedStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_1affffff))
                mTvTalentShowStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvPrimaryElectionStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvDoubleSidedStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mIvOneStage.setSelected(true)
                mIvTwoStage.setSelected(false)
                mTvTalentShowStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvPrimaryElectionStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
                mTvDoubleSidedStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
            }
            2->{
                mTvTalentShowStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_7dc359f7))
                mTvPrimaryElectionStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_7dc359f7))
                mTvDoubleSidedStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_1affffff))
                mTvTalentShowStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvPrimaryElectionStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvDoubleSidedStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mIvOneStage.setSelected(true)
                mIvTwoStage.setSelected(true)
                mTvTalentShowStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvPrimaryElectionStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvDoubleSidedStage.setTextColor(ResUtil.getColor(R.color.room_80e6ccfe))
            }
            3->{
                mTvTalentShowStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_7dc359f7))
                mTvPrimaryElectionStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_7dc359f7))
                mTvDoubleSidedStage.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_7dc359f7))
                mTvTalentShowStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvPrimaryElectionStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mTvDoubleSidedStage.delegate.setCornerRadius(DimensionUtil.dp2px(10.5f))
                mIvOneStage.setSelected(true)
                mIvTwoStage.setSelected(true)
                mTvTalentShowStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvPrimaryElectionStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                mTvDoubleSidedStage.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            }
        }

        // The description is refreshed for every stage value, including ones the when above does
        // not match.
        this.tv_dec_step.text = mDescStr
    }

    /**
     * This layout adds no offset of its own; it returns the inherited default.
     */
    override fun getTeamListTop(): Int {
        return defaultTop
    }
}
