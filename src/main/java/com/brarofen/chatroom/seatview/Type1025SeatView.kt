/*
 * Lays out and refreshes a room's seat grid, with one seat per registered key and room for up to
 * eleven seats. initSeat reads the seat count, the locked count, the caption and the effect
 * preference, then calls flushSeatContent and attaches click listeners. flushSeatContent inflates
 * the seat layout and registers each seat container in viewMap, with keys counting up from 2.
 * setData then matches each key against the mic list by position. Occupied seats get a name, an
 * avatar, an online badge, a head effect and any entry animation. Empty seats become a
 * placeholder, a lock or an invite slot. Each container's tag holds the occupant uid between
 * calls, and the click listener and the empty-seat cleanup both read it.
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

class Type1025SeatView(context: Context) : BaseSeatView(context) {
    /**
     * Seat count used for the last layout build. flushSeatContent rebuilds only when fleetNum
     * differs from it, and because it starts at 0 the first call builds for any nonzero seat
     * count.
     */
    private var lastFleetNum: Int = 0
    /**
     * True when the room's game_type is 0. It is one of the conditions that turn the seat at key
     * fleetNum + 1 into an invite slot.
     */
    private var isGameNewFleetMode: Boolean = false
    /**
     * Room seat count taken from data.seats. The default of 5 only holds until initSeat runs.
     */
    private var fleetNum: Int = 5
    /**
     * Number of locked seats. Keys above fleetNum + 1 - lockNum are treated as locked, both by the
     * click filter and by the empty-seat display in setData.
     */
    private var lockNum = 0
    /**
     * Text put into tv_host_role_tag on each rebuild. It falls back to "主持" when the room data has
     * an empty cap_role.
     */
    private var capRole: String? = "主持"
    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * rl_seat container that holds the inflated seat layout. flushSeatContent empties and refills
     * it.
     */
    private lateinit var mTemporaryBgContent: RelativeLayout

    // 头像特效是否使用 VAP 播放
    private var useVapHeads: Boolean = false
    /**
     * Keeps the inflater in a field because flushSeatContent inflates with it later, so this must
     * run before initSeat.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_5_seat, this)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        // Per-device flag that defaults to true, so the VAP path in setData is taken unless it has
        // been written false.
        useVapHeads = MmkvDataUtils.getInstance().readBoolean("useVapHeads", true)
        fleetNum = webRoomDetailsBean.data.seats
        // Example: with seats 10 and fleetnum 8, lockNum is 2. With fleetnum 10 or 12 it is 0, so
        // the value never goes negative.
        lockNum = if (webRoomDetailsBean.data.fleetnum >= fleetNum) {
            0
        } else (fleetNum - webRoomDetailsBean.data.fleetnum)

        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) {
            "主持"
        } else {
            webRoomDetailsBean.data.cap_role
        }
        isGameNewFleetMode = webRoomDetailsBean.data.game_type == 0
        // Must be assigned before flushSeatContent, which calls removeAllViews on it.
        mTemporaryBgContent = findViewById(R.id.rl_seat)
        flushSeatContent()

        // Only containers visible at this moment get a listener. The lock check inside reads
        // lockNum and fleetNum when the click happens, so a later initSeat changes which keys
        // respond.
        viewMap.forEach { (key: Int, value: RelativeLayout) ->
            if (value.visibility == VISIBLE) {
                value.setOnClickListener {
                    //过滤 锁住的位置
                    if (lockNum == 0 || key <= fleetNum + 1 - lockNum) {
                        // The last open key is fleetNum + 1 - lockNum. With 10 seats and 2 locked,
                        // keys 2 to 9 react and key 10 and above do nothing. location is the uid
                        // setData stored in the tag, or -1 for an empty seat.
                        // SeatClickBean(view, fid, uid, is_host, isBoss, mysteryMan, ifAllowShared)
                        val seatClickBean = SeatClickBean(
                            value,
                            -1,
                            if (value.tag == null) -1 else value.tag.toString().toInt(),
                            key == 2,
                            false,
                            false,
                            false
                        )
                        seatClickListener?.seatClick(seatClickBean)
                    }
                }
            }
        }
    }


    /**
     * Rebuilds every registered seat from the mic list and decides, per key, between occupant
     * display and empty, lock or invite display.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) {
            return
        }
        val realOpBeans: List<MikePersonsBean.DataBean> = seatData.data
        //按真实位置索引
        val realIndexMap = HashMap<Int, MikePersonsBean.DataBean?>()
        realIndexMap.clear()
        // Set when the current user sits at position 2. This gates the entry animations for other
        // users and the invite slot.
        var isExistLandlord = false

        val RealSeatView2 = 2
        //真实的位置数据
        realOpBeans.forEach {
            // When two beans share a position, the later one replaces the earlier in the map.
            realIndexMap[it.position] = it
            if (it.position == RealSeatView2 && it.uid == currUid) {
                //当前用户在真实座位2
                isExistLandlord = true
            }
        }

        // A key shows an occupant only if some bean's position equals that key exactly. Every
        // other key falls to the empty branch.
        viewMap.forEach { (position, containerView) ->
            val itemBean = realIndexMap[position]
            val tvHostRole = containerView.findViewWithTag<TextView>("name")
            val viewGroup = containerView as ViewGroup
            // The avatar is found by its view type rather than by an id.
            val imageView =
                ViewUtil.findChildViewByType(
                    viewGroup,
                    AvatarImageView::class.java
                ) as ImageView?
            val svgaImage = containerView.findViewById<SVGAImageView>(R.id.siv_item_image)
            val tvAnim = containerView.findViewById<ComTwAnimView>(R.id.twAnimView)
            val svgaCrow = containerView.findViewById<SVGAImageView>(R.id.svga)
            val tvHostRoleTagOther = containerView.findViewById<View>(R.id.tv_host_role_tag_other)
            val tvHostRoleOnline = containerView.findViewById<View>(R.id.tv_online_leavel)

            if (itemBean != null) {
                tvHostRoleTagOther?.visibility = View.VISIBLE
                val tag = containerView.tag
                // The comparison uses the uid stored on the previous pass, read before the tag is
                // overwritten below. The entry animation therefore plays only when a different
                // user takes the seat.
                var isSameMan = false
                if (tag is Int) {
                    isSameMan = tag == itemBean.uid
                }
                // The stored uid is what the click listener parses and what the empty branch hands
                // to checkUserPendantData once the seat is vacated.
                containerView.tag = itemBean.uid
                tvHostRole?.text = itemBean.nickname
                tvHostRole?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                GlideTools.loadImageCenterCrop(
                    context, itemBean.avatar,
                    imageView, 1,
                    R.drawable.anim_header_loading,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join
                )
                // The offline badge shows for any online value other than 1.
                tvHostRoleOnline?.visibility = if (itemBean.online == 1) View.GONE else View.VISIBLE

                //是否为当前用户
                val currIsDown = currUid == itemBean.uid

                //头像特效：优先 VAP，否则 SVGA
                if (useVapHeads) {
                    if (tvAnim != null) {
                        // The effect view is shown when there is a pendant SVGA or a complete
                        // vap_url and vap_md5 pair, and VAP wins when both exist. Example: vap_url
                        // set with an empty vap_md5 and a non-empty avatarSvga gives the
                        // avatarSvga branch.
                        if (!TextUtils.isEmpty(itemBean.avatarSvga) || (!TextUtils.isEmpty(
                                itemBean.vap_url
                            ) && !TextUtils.isEmpty(itemBean.vap_md5))
                        ) {
                            tvAnim.visibility = VISIBLE
                            if (!TextUtils.isEmpty(itemBean.vap_url) && !TextUtils.isEmpty(itemBean.vap_md5)) {
                                tvAnim.setData(
                                    itemBean.vap_url,
                                    itemBean.vap_md5,
                                    -1,
                                    null
                                )
                            } else {
                                // The SVGA url goes through the same player with an empty md5 and
                                // the seat's wheat_attr.
                                tvAnim.setData(
                                    itemBean.avatarSvga,
                                    "",
                                    -1,
                                    itemBean.wheat_attr
                                )
                            }
                        } else {
                            tvAnim.visibility = GONE
                        }
                    }
                } else {
                    // SVGA path used when the preference is off. The seat layout may lack
                    // siv_item_image, hence the null check.
                    if (svgaImage != null) {
                        if (itemBean.avatarSvga != null && itemBean.avatarSvga.isNotEmpty()) {
                            svgaImage.visibility = VISIBLE
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                SVGAParser.shareParser(),
                                svgaImage,
                                itemBean.avatarSvga,
                                itemBean.wheat_attr
                            )
                        } else {
                            svgaImage.visibility = GONE
                        }
                    }
                }
                val joinUsers = RoomUsersHelp.getInstance()
                // User info is saved only the first time a uid is missing from the joined-users
                // map.
                if (joinUsers.usersJoinedMap[itemBean.uid.toString()] == null) {
                    //保存用户信息
                    RoomUtils.saveUsersInfo(itemBean.uid.toString())
                }
                // Only new users in fleetType 1 rooms get the entry treatment. Every other
                // occupant has the first two children's animations cancelled and its own effect
                // hidden.
                if (fleetType == 1 && itemBean.isNewUser) {
                    val targetView = viewGroup.getChildAt(0)
                    val waveBorder = viewGroup.getChildAt(1)

                    //按真实位置判断是否播放座位动画，同一用户不重复播放
                    if (itemBean.position != 2 && (isExistLandlord || (currIsDown && !isMicOpen))) {
                        if (targetView != null && !isSameMan) {
                            startPlaySeatAnimation(targetView)
                        }
                        if (waveBorder != null && !isSameMan) {
                            startPlaySeatAnimation(waveBorder)
                        }
                    } else {
                        resetAnimView(viewGroup)
                    }
                    //当前用户且不在位置2时显示自己的特效
                    if (itemBean.position != 2 && currIsDown) {
                        // The viewer's own effect is added only on a seat other than position 2
                        // and is hidden everywhere else.
                        addMineSvgaView(containerView, 1, 0)
                    } else {
                        hideMineSvgaView(containerView)
                    }

                } else {
                    resetAnimView(viewGroup)
                    hideMineSvgaView(containerView)
                }

            } else {

                // The tag still holds the uid of whoever sat here last, so pendant cleanup runs
                // for that user before the tag is cleared.
                val tag = containerView.tag
                if (tag is Int) {
                    //对应位置取消佩戴
                    checkUserPendantData(tag, 1)
                }
                containerView.tag = null

                // Example: fleetNum 10 and lockNum 2 give a limit of 9. Key 10 is locked with a
                // blank name, and key 9 shows "虚位以待".
                val noticeTeam = (position > fleetNum + 1 - lockNum)
                if (noticeTeam) {
                    tvHostRole?.text = ""
                } else {
                    tvHostRole?.text = "虚位以待"
                    tvHostRole?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                tvHostRoleOnline?.visibility = View.GONE
                // Clears both effect players so an empty seat keeps no animation from its previous
                // occupant.
                tvAnim?.setViewVisiable(false)
                svgaImage?.stopAnimation(true)
                svgaImage?.clear()
                svgaImage?.visibility = GONE
                svgaCrow?.visibility = GONE

                // Only key fleetNum + 1 can become the invite slot, and only for a viewer at
                // position 2 with all the room flags set. With fleetNum 8 and lockNum 1, key 9 is
                // above the limit of 8, so the lock icon still wins. With lockNum 0 the invite
                // icon shows.
                if (position == fleetNum + 1 && isNewFleetMode && isGameNewFleetMode && isExistLandlord && fleetTeamInvite == 1
                    && this.mWebRoomDetailsBean.data.fleet_type == 1
                ) {
                    //只能房主可邀请
                    tvHostRoleTagOther?.visibility = View.GONE
                    if (imageView != null) {
                        // The url is empty and the same drawable fills all three resource slots,
                        // so the seat shows that drawable whichever slot the loader uses.
                        GlideTools.loadImageCenterCrop(context, "", imageView, 1,
                            if (noticeTeam) R.drawable.icon_seat_lock
                            else R.drawable.icon_yaoqing,
                            if (noticeTeam) R.drawable.icon_seat_lock
                            else R.drawable.icon_yaoqing,
                            if (noticeTeam) R.drawable.icon_seat_lock
                            else R.drawable.icon_yaoqing
                        )
                    }
                } else {
                    tvHostRoleTagOther?.visibility = if (noticeTeam) View.GONE else View.VISIBLE
                    if (imageView != null) {
                        GlideTools.loadImageCenterCrop(context, "", imageView, 1,
                            if (noticeTeam) R.drawable.icon_seat_lock
                            else R.drawable.sendorders_btn_join,
                            if (noticeTeam) R.drawable.icon_seat_lock
                            else R.drawable.sendorders_btn_join,
                            if (noticeTeam) R.drawable.icon_seat_lock
                            else R.drawable.sendorders_btn_join
                        )
                    }
                }

                // This cast only lets resetAnimView run on the same container.
                val viewGroup = containerView as ViewGroup
                resetAnimView(viewGroup)

                hideMineSvgaView(containerView)
            }
        }
    }

    /**
     * Cancels any Animation on the seat's first two children, the same two that setData animates.
     * getChildAt returns null for a missing index, and the ?. calls absorb that.
     */
    private fun resetAnimView(viewGroup: ViewGroup) {
        val targetView = viewGroup.getChildAt(0)
        val waveBorder = viewGroup.getChildAt(1)

        targetView?.animation?.cancel()
        waveBorder?.animation?.cancel()
    }

    /**
     * Rebuilds the seat layout when the seat count has changed and registers each seat container
     * in viewMap in a fixed order. Seats five and eleven are included only for ten or more seats.
     */
    private fun flushSeatContent() {
        if (fleetNum != lastFleetNum) {
            lastFleetNum = fleetNum
            mTemporaryBgContent.removeAllViews() //移除所有子视图

            teamViewMap.clear()
            // Reads the base's mWebRoomDetailsBean.data, not the argument initSeat checked, and
            // falls back to the bundled team background.
            val mViewGroupBg: ImageView = findViewById(R.id.iv_bg_old)

            GlideTools.loadImageCenterCrop(
                context, mWebRoomDetailsBean.data.img_wheat_app, mViewGroupBg,
                0, com.brarofen.android.R.color.base_transparent,
                R.drawable.room_bg_new_music_team1,
                R.drawable.room_bg_new_music_team1,
            )

            //添加座位
            val layoutId = R.layout.layout_type_5_seat_5
            // findViewById below searches this whole view, so the ids resolve in the layout just
            // inflated into the container.
            mLayoutInflate.inflate(layoutId, mTemporaryBgContent)
            val tvHostRolTag = findViewById<TextView>(R.id.tv_host_role_tag)
            tvHostRolTag.text = capRole

            //座位按顺序登记，键从2开始
            val hostOneId = R.id.rl_host_one
            val hostOne: RelativeLayout = findViewById(hostOneId)
            // Each key is viewMap.size + 2, so keys continue from whatever the map already holds.
            // With an empty map, hostOne gets 2 and hostTwo gets 3.
            viewMap[viewMap.size + 2] = hostOne
            hostOne.visibility = VISIBLE

            val hostTwoId = R.id.rl_host_two
            val hostTwo: RelativeLayout = findViewById(hostTwoId)
            viewMap[viewMap.size + 2] = hostTwo
            hostTwo.visibility = VISIBLE

            val hostThreeId = R.id.rl_host_three
            val hostThree: RelativeLayout = findViewById(hostThreeId)
            hostThree.visibility = VISIBLE
            viewMap[viewMap.size + 2] = hostThree

            val hostFourId = R.id.rl_host_four
            val hostFour: RelativeLayout = findViewById(hostFourId)
            viewMap[viewMap.size + 2] = hostFour
            hostFour.visibility = VISIBLE

            val hostFiveId = R.id.rl_host_five
            val hostFive: RelativeLayout = findViewById(hostFiveId)
            // Seat five is registered only for fleetNum >= 10. Example: fleetNum 8 gives keys 2 to
            // 10 over nine seats, with six taking key 6. fleetNum 10 gives keys 2 to 12 over
            // eleven seats.
            if (fleetNum >= 10) {
                viewMap[viewMap.size + 2] = hostFive
                hostFive.visibility = VISIBLE
            } else {
                hostFive.visibility = GONE
            }

            val hostSixId = R.id.rl_host_six
            val hostSix: RelativeLayout = findViewById(hostSixId)
            viewMap[viewMap.size + 2] = hostSix
            hostSix.visibility = VISIBLE

            val hostSevenId = R.id.rl_host_seven
            val hostSeven: RelativeLayout = findViewById(hostSevenId)
            viewMap[viewMap.size + 2] = hostSeven
            hostSeven.visibility = VISIBLE

            val hostEightId = R.id.rl_host_eight
            val hostEight: RelativeLayout = findViewById(hostEightId)
            viewMap[viewMap.size + 2] = hostEight
            hostEight.visibility = VISIBLE

            val hostNineId = R.id.rl_host_nine
            val hostNine: RelativeLayout = findViewById(hostNineId)
            viewMap[viewMap.size + 2] = hostNine
            hostNine.visibility = VISIBLE

            val hostTenId = R.id.rl_host_ten
            val hostTen: RelativeLayout = findViewById(hostTenId)
            viewMap[viewMap.size + 2] = hostTen
            hostTen.visibility = VISIBLE

            val hostElevenId = R.id.rl_host_eleven
            // Looked up as nullable so that a layout without this id simply skips the eleventh
            // seat.
            val hostEleven: RelativeLayout? = findViewById(hostElevenId)
            if (hostEleven != null) {
                if (fleetNum >= 10) {
                    viewMap[viewMap.size + 2] = hostEleven
                    hostEleven.visibility = VISIBLE
                } else {
                    hostEleven.visibility = GONE
                }
            }

        }
    }

}
