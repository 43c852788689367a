/*
 * Builds and fills a fleet-style room seat panel. initSeat reads the room's seat count and its
 * locked count. flushSeatContent then inflates one of several seat layouts into rl_seat and files
 * each seat view in viewMap under keys 2 upward, where 2 is the host seat; click listeners are
 * attached after that. setData matches each mic entry to a view by position and draws either the
 * occupant or an empty, locked or invite placeholder. initSeat must run before setData, because
 * setData reads fleetNum, lockNum and the views held in viewMap.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.ComTwAnimView
import com.brarofen.chatroom.views.seat.AvatarImageView

/**
 * Seat views are keyed by mic position, so the map key, the mic entry's position and the lock test
 * all use the same numbering: 2 through fleetNum + 1.
 */
class Type5SeatView(context: Context) : BaseSeatView(context) {
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var mTemporaryBgContent: RelativeLayout
    /**
     * Seat count taken from the room's seats field; the last seat's key is fleetNum + 1.
     */
    private var fleetNum = 5
    /**
     * Seat count the current layout was built for. It starts at 0, so the first flushSeatContent
     * with a non-zero count always builds.
     */
    private var lastFleetNum = 0
    /**
     * Number of trailing seats shown as locked, derived from seats minus fleetnum.
     */
    private var lockNum = 0
    /**
     * Chooses between ComTwAnimView headwear (true) and the plain SVGA image (false); the stored
     * flag defaults to true.
     */
    private var useVapHeads = false
    /**
     * Text written into the host role tag when the room's cap_role is empty.
     */
    private var capRole = "主持"
    /**
     * True when the room's game_type is 0; combined with isNewFleetMode() it selects the game
     * fleet layouts.
     */
    private var isGameNewFleetMode = false

    /**
     * Inflates only the outer frame; the seat rows are inflated later into rl_seat by
     * flushSeatContent.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_5_seat, this)

    }

    /**
     * Copies room settings into fields, builds the seat layout, then wires clicks. The order
     * matters, because viewMap only holds the current seat views after flushSeatContent.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean?.data?.apply {
            useVapHeads = MmkvDataUtils.getInstance().readBoolean("useVapHeads", true)!!
            fleetNum = seats
            // Example: seats 5 and fleetnum 3 give lockNum 2; fleetnum at or above seats gives 0,
            // so no seat is locked.
            lockNum = if (fleetnum >= fleetNum) 0 else fleetNum - fleetnum
            capRole = if (TextUtils.isEmpty(cap_role)) "主持" else cap_role
            // Must be set before flushSeatContent, which reads it to pick a layout.
            isGameNewFleetMode = game_type==0
            mTemporaryBgContent = findViewById(R.id.rl_seat)
            flushSeatContent()
            // Only views visible at this moment get a listener; seats hidden by the layout never
            // respond to clicks.
            viewMap.entries.forEach {
                val key = it.key
                val value = it.value
                if ((value.visibility == VISIBLE)) {
                    value.setOnClickListener {
                        // Unlocked keys run from 2 to fleetNum + 1 - lockNum. With fleetNum 5 and
                        // lockNum 2 that is keys 2 to 4, so taps on 5 and 6 are ignored.
                        if (lockNum == 0 || key <= fleetNum + 1 - lockNum) {
                            // The tag holds the occupant's uid, or null for an empty seat, giving
                            // -1. The boolean marks a tap on the host seat, key 2.
                            val seatClickBean = SeatClickBean(value, -1, if (value.tag == null) -1 else value.tag.toString().toInt(), key == 2, false, false, false)
                            seatClickListener?.seatClick(seatClickBean)
                        }
                    }
                }
            }

        }
    }
    /**
     * Redraws every registered seat from the mic list. Seats with no entry fall back to an empty,
     * locked or invite placeholder, and per-user state is cleared from them.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) return
        seatData?.data?.apply {
            var isSnowy = false
            // Entries are indexed by position so that each seat view can look up its occupant
            // directly. A duplicate position keeps the later entry.
            val mikeMaps = HashMap<Int, MikePersonsBean.DataBean>()
            mikeMaps.clear()
            forEach {
                mikeMaps[it.position] = it
                // isSnowy records whether the current user holds the host seat; it gates the
                // new-user animations and the invite icon below.
                if (it.position == 2 && it.uid==currUid) isSnowy = true //当前用户是否在2号麦位
            }
            viewMap.entries.forEach {
                val value = it.value
                val dataBean = mikeMaps[it.key]
                val nickTv = value.findViewWithTag<TextView>("name")
                val headImg = ViewUtil.findChildViewByType(value, AvatarImageView::class.java) as ImageView?
                val friendImage = value.findViewById<SVGAImageView>(R.id.siv_item_image)
                val comTwAnimView = value.findViewById<ComTwAnimView>(R.id.twAnimView)
                val filgSvga = value.findViewById<SVGAImageView>(R.id.svga)
                val tv_host_role_tag_other = value.findViewById<View>(R.id.tv_host_role_tag_other)
                val tv_online_leavel = value.findViewById<View>(R.id.tv_online_leavel)
                dataBean?.let { dataBean ->
                    tv_host_role_tag_other?.visibility=VISIBLE
                    // Compared before the tag is overwritten. It stops the new-user animation from
                    // restarting when the same user is redrawn in the same seat.
                    var isTagSame = value.tag is Int && (value.tag as Int?) == dataBean.uid
                    value.tag = dataBean.uid
                    nickTv?.text = dataBean.nickname
                    nickTv?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    GlideTools.loadImageCenterCrop(
                        context,
                        dataBean.avatar,
                        headImg,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )

                    // The offline marker shows for any online value other than 1.
                    tv_online_leavel?.visibility = if (dataBean.online == 1) GONE else VISIBLE

                    // True only on the seat the current user occupies.
                    var showSelfCaiHong = currUid == dataBean.uid
                    if (useVapHeads) {
                        if (comTwAnimView != null) {
                            // The animated view is hidden unless there is an avatarSvga or a
                            // complete vap_url and vap_md5 pair. A URL without its md5 does not
                            // count.
                            if (TextUtils.isEmpty(dataBean.avatarSvga) && (TextUtils.isEmpty(dataBean.vap_url) || TextUtils.isEmpty(dataBean.vap_md5))) {
                                comTwAnimView.visibility = GONE
                            } else {
                                comTwAnimView.visibility = VISIBLE
                                // The vap pair wins when both are present. Otherwise avatarSvga is
                                // played, with wheat_attr passed along.
                                if (!TextUtils.isEmpty(dataBean.vap_url) && !TextUtils.isEmpty(dataBean.vap_md5)) {
                                    comTwAnimView.setData(dataBean.vap_url, dataBean.vap_md5, -1, null)
                                } else {
                                    comTwAnimView.setData(dataBean.avatarSvga, "", -1, dataBean.wheat_attr)
                                }
                            }
                        }
                    } else {
                        if (friendImage != null) {
                            if (TextUtils.isEmpty(dataBean.avatarSvga)) {
                                friendImage.visibility = GONE
                            } else {
                                friendImage.visibility = VISIBLE
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), friendImage, dataBean.avatarSvga, dataBean.wheat_attr)
                            }
                        }
                    }
                    // Occupants missing from the joined-users map have their info saved so they
                    // can be looked up later.
                    if(RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.uid.toString()) == null)RoomUtils.saveUsersInfo(dataBean.uid.toString())
                    // The seat animations and the self-only SVGA apply only when fleetType is 1
                    // and the occupant is a new user. Every other occupant has both cleared.
                    if (fleetType == 1 && dataBean.isNewUser) {
                        var childAt = (value as ViewGroup).getChildAt(0)
                        var childAt2 = (value as ViewGroup).getChildAt(1)
                        // Non-host seats animate when the viewer is the host, or when the viewer
                        // sits in this seat with the mic closed. Example: the viewer on seat 4
                        // with the mic open gets resetAnimView instead.
                        if (dataBean.position != 2 && (isSnowy || (showSelfCaiHong && !isMicOpen))) {
                            if(childAt != null){
                                // Skipped when isTagSame is true, so an animation already running
                                // for this user is left as it is.
                                if(!isTagSame) startPlaySeatAnimation(childAt)
                            }
                            if(childAt2!=null){
                                if(!isTagSame) startPlaySeatAnimation(childAt2)
                            }
                        } else {
                            resetAnimView(value)
                        }

                        // The self-only SVGA goes on the viewer's own seat, but never on the host
                        // seat.
                        if (dataBean.position == 2 || !showSelfCaiHong) {
                            hideMineSvgaView(value)
                        } else {
                            addMineSvgaView(value, 1, 0)
                        }
                    } else {
                        resetAnimView(value)
                        hideMineSvgaView(value)
                    }
                }?: run {
                    // The previous occupant's uid is passed to checkUserPendantData before the tag
                    // is cleared, because clearing it loses the uid.
                    if((value.tag)!=null && (value.tag) is Int) checkUserPendantData(value.tag as Int,1)
                    value.tag =null
                    // A seat is locked when its key is past the unlocked range. With fleetNum 5
                    // and lockNum 1, only key 6 is locked.
                    var isLockSeat = it.key > fleetNum + 1 - lockNum
                    nickTv?.text = if (isLockSeat) "" else "虚位以待"
                    if (!isLockSeat) nickTv?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    tv_online_leavel?.visibility = GONE
                    comTwAnimView?.setViewVisiable(false)
                    friendImage?.stopAnimation(true)
                    friendImage?.clear()
                    friendImage?.visibility = GONE
                    filgSvga?.visibility = GONE
                    // The invite icon appears only on the last seat, and only when all of these
                    // hold: the new fleet mode and game mode are on, the viewer holds the host
                    // seat, fleetTeamInvite is 1 and the room's fleet_type is 1.
                    if(it.key==fleetNum+1 && isNewFleetMode() && isGameNewFleetMode && isSnowy && fleetTeamInvite ==1 && mWebRoomDetailsBean.data.fleet_type == 1){
                        tv_host_role_tag_other?.visibility =GONE
                        if (headImg != null) {
                            // An empty URL is passed with the same drawable in all three slots, so
                            // the seat shows that icon in every load state. A locked last seat
                            // still shows the lock icon.
                            GlideTools.loadImageCenterCrop(context,"", headImg ,1, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.icon_yaoqing, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.icon_yaoqing, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.icon_yaoqing)
                        }
                    }else{
                        // Locked seats drop the role tag and show the lock icon. Open seats show
                        // the tag and the join icon.
                        tv_host_role_tag_other?.visibility =if (isLockSeat) GONE else VISIBLE
                        if (headImg != null) {
                            GlideTools.loadImageCenterCrop(context, "", headImg, 1, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join)
                        }
                    }

                    resetAnimView(value)
                    hideMineSvgaView(value)
                }
            }

        }

    }

    /**
     * Cancels any view Animation on the first two children; these are the same two children that
     * startPlaySeatAnimation is given.
     */
    private fun resetAnimView(viewGroup: ViewGroup) {
        val childAt = viewGroup.getChildAt(0)
        val childAt2 = viewGroup.getChildAt(1)
       childAt?.let {
           childAt.animation?.let {
               childAt.animation?.cancel()
           }
       }
        childAt2?.let {
            childAt2.animation?.let {
                childAt2.animation?.cancel()
            }
        }
    }


    /**
     * Rebuilds the seat rows only when the seat count changed. It clears rl_seat and teamViewMap,
     * inflates a layout matching the count and mode, then registers the visible seats in viewMap.
     */
    private fun flushSeatContent() {
        // A repeated initSeat with the same seat count keeps the existing views and their
        // listeners.
        if (fleetNum == lastFleetNum){
            return
        }
        // Read once, so every choice below is based on the same mode.
        val isNewFleetMode1 = isNewFleetMode() && isGameNewFleetMode
        lastFleetNum = fleetNum
        mTemporaryBgContent.removeAllViews()
        teamViewMap.clear()
        // Up to five seats use the row layouts. Their views map to fixed keys 2 to 6, and seats
        // beyond fleetNum are hidden and left unregistered.
        if (fleetNum <= 5) {
            val ivBgNew = findViewById<ImageView>(R.id.iv_bg_new)
            if(!isNewFleetMode1){
                ivBgNew?.visibility = VISIBLE
                ivBgNew?.loadCropRoundWithPlaceholderRes(mWebRoomDetailsBean.data.img_wheat_app,
                    R.drawable.room_bg_new_music_team, DimensionUtil.dp2px(10f))
            }
            // Exactly two seats use the two-fleet layout and hide both background images; other
            // small counts pick the game or 1v4 layout.
            val layoutid =  if (fleetNum == 2) {
                findViewById<View>(R.id.cv_bg_old)?.visibility = GONE
                ivBgNew?.visibility = GONE
                R.layout.layout_type_5_seat_two_fleet
            } else{
                if(isNewFleetMode1) R.layout.layout_type_5_seat_game_fleet else R.layout.layout_type_5_seat_1v4_dd
            }
            mLayoutInflate.inflate(layoutid, mTemporaryBgContent)
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            val rlHostOne = findViewById<RelativeLayout>(R.id.rl_host_one)
            val rlHostTwo =  findViewById<RelativeLayout>(R.id.rl_host_two)
            val rlHostThree = findViewById<RelativeLayout>(R.id.rl_host_three)
            val rlHostFour = findViewById<RelativeLayout>(R.id.rl_host_four)
            val rlHostFive = findViewById<RelativeLayout>(R.id.rl_host_five)

            // Example: fleetNum 3 registers keys 2, 3 and 4 and hides rl_host_four and
            // rl_host_five.
            if (fleetNum > 0) viewMap[2] = rlHostOne
            rlHostOne?.visibility = if (fleetNum > 0) VISIBLE else GONE
            if (fleetNum > 1) viewMap[3] = rlHostTwo
            rlHostTwo?.visibility = if (fleetNum > 1) VISIBLE else GONE
            if (fleetNum > 2) viewMap[4] = rlHostThree
            rlHostThree?.visibility = if (fleetNum > 2) VISIBLE else GONE
            if (fleetNum > 3) viewMap[5] = rlHostFour
            rlHostFour?.visibility = if (fleetNum > 3) VISIBLE else GONE
            if (fleetNum > 4) viewMap[6] = rlHostFive
            rlHostFive?.visibility = if (fleetNum > 4) VISIBLE else GONE
        } else {
            // In the older style, rooms with more than five seats show the framed background
            // loaded from img_wheat_app.
            if(!isNewFleetMode1){
                val oldFrame = findViewById<View>(R.id.cv_bg_old)
                val ivBgOld = findViewById<ImageView>(R.id.iv_bg_old)
                oldFrame.visibility = VISIBLE
                GlideTools.loadImageCenterCrop(
                    context,
                    mWebRoomDetailsBean.data.img_wheat_app,
                    ivBgOld,
                    0,
                    com.brarofen.android.R.color.base_transparent,
                    R.drawable.room_bg_new_music_team1,
                    R.drawable.room_bg_new_music_team1
                )
            }
            val layoutid =  if(isNewFleetMode1){
                findViewById<View>(R.id.cv_bg_old)?.visibility = GONE
                findViewById<ImageView>(R.id.iv_bg_new)?.visibility = GONE
                R.layout.layout_type_5_seat_game_more_fleet
            } else R.layout.layout_type_5_seat_5
            mLayoutInflate.inflate(layoutid, mTemporaryBgContent)
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            val rlHostOne = findViewById<RelativeLayout>(R.id.rl_host_one)
            // Keys are handed out as viewMap.size + 2, so each registered view takes the next key
            // (2 on an empty map). Skipped views leave no gap in the numbering.
            viewMap[viewMap.size + 2] = rlHostOne
            rlHostOne.visibility = VISIBLE
            val rlHostTwo = findViewById<RelativeLayout>(R.id.rl_host_two)
            viewMap[viewMap.size + 2] = rlHostTwo
            rlHostTwo.visibility = VISIBLE
            val rlHostThree = findViewById<RelativeLayout>(R.id.rl_host_three)
            viewMap[viewMap.size + 2] = rlHostThree
            rlHostThree.visibility = VISIBLE
            val rlHostFour = findViewById<RelativeLayout>(R.id.rl_host_four)
            viewMap[viewMap.size + 2] = rlHostFour
            rlHostFour.visibility = VISIBLE
            val rlHostFive = findViewById<RelativeLayout>(R.id.rl_host_five)
            // In game mode below 10 seats, rl_host_five is skipped, so rl_host_six becomes key 6
            // in its place.
            if(isNewFleetMode1 && fleetNum < 10){
                rlHostFive.visibility =GONE
            }else{
                viewMap[viewMap.size + 2] = rlHostFive
                rlHostFive.visibility = VISIBLE
            }

            val rlHostSix = findViewById<RelativeLayout>(R.id.rl_host_six)
            // In the older mode below 10 seats, rl_host_six is skipped instead, and rl_host_seven
            // follows rl_host_five.
            if(!isNewFleetMode1 && fleetNum < 10){
                rlHostSix.visibility =GONE
            }else{
                viewMap[viewMap.size + 2] = rlHostSix
                rlHostSix.visibility = VISIBLE
            }
            val rlHostSeven = findViewById<RelativeLayout>(R.id.rl_host_seven)
            viewMap[viewMap.size + 2] = rlHostSeven
            rlHostSeven.visibility = VISIBLE
            val rlHostEight = findViewById<RelativeLayout>(R.id.rl_host_eight)
            viewMap[viewMap.size + 2] = rlHostEight
            rlHostEight.visibility = VISIBLE
            val rlHostNine = findViewById<RelativeLayout>(R.id.rl_host_nine)
            viewMap[viewMap.size + 2] = rlHostNine
            rlHostNine.visibility = VISIBLE
            val rlHostTen = findViewById<RelativeLayout>(R.id.rl_host_ten)
            if(isNewFleetMode1 && fleetNum < 10){
                rlHostTen.visibility =GONE
            }else{
                viewMap[viewMap.size + 2] = rlHostTen
                rlHostTen.visibility = VISIBLE
            }
            // rl_host_eleven is looked up only in the older mode, tolerates the layout lacking it,
            // and is registered only at 10 or more seats.
            if(!isNewFleetMode1) {
                val rlHostEleven = findViewById<RelativeLayout>(R.id.rl_host_eleven)
                if(rlHostEleven!=null){
                    if(fleetNum >= 10){
                        viewMap[viewMap.size + 2] = rlHostEleven
                        rlHostEleven.visibility = VISIBLE
                    }else{
                        rlHostEleven.visibility =GONE
                    }
                }
            }
        }
    }
    /**
     * Leaves the team-invite state by resetting fleet_type to 0. If the last seat is still empty,
     * its invite icon is swapped back to the plain lock or join placeholder.
     */
    override fun goTeam() {
        // With any lock at all the last seat is locked, since its key fleetNum + 1 exceeds
        // fleetNum + 1 - lockNum whenever lockNum is 1 or more.
        var isLockSeat = lockNum > 0
        // Reset first, so the next setData no longer meets the fleet_type == 1 condition for the
        // invite icon.
        mWebRoomDetailsBean.data.fleet_type=0
        try {
            // A null tag means the last seat has no occupant; an occupied seat keeps its avatar.
            if(viewMap[fleetNum + 1]?.tag==null){
                val headImg = ViewUtil.findChildViewByType(viewMap[fleetNum + 1] as ViewGroup?, AvatarImageView::class.java) as ImageView?
                val snow_them_tag = viewMap[fleetNum + 1]?.findViewById<View>(R.id.tv_host_role_tag_other)
                if(headImg!=null){
                    GlideTools.loadImageCenterCrop(context, "", headImg, 1, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join, if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join)
                }
                snow_them_tag?.visibility = if (isLockSeat) GONE else VISIBLE
            }
        }catch (e:Exception){}
    }
}
