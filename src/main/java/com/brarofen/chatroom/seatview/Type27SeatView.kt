/*
 * Renders a voice-room seat panel with four host seats on top and one team block below whose seat
 * count follows the team's fleet number. initView must run first: it inflates the top seats and
 * keeps the inflater. initSeat then adds the team area and builds the first team layout. setData
 * fills the host seats from mic positions, while setTeamData and changeTeam fill the team block.
 * The block is rebuilt by flushSeatContent only when the seat count changes. Views carry state in
 * their tags: a seat's tag holds the seated uid, and the team block's tag holds its fid, or -1 or
 * -2 when there is none.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeamListBean
import com.brarofen.chatroom.bean.TeamType12Bean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView

/**
 * 类型27座位视图：顶部四个麦位加车队区域
 */
class Type27SeatView(context: Context) : BaseSeatView(context) {
    /**
     * Kept from initView and reused by initSeat and flushSeatContent, so initView has to run
     * before either of them.
     */
    private lateinit var mLayoutInflate: LayoutInflater;
    /**
     * Assigned only in initSeat. Calling setTeamData or changeTeam before initSeat fails on this
     * uninitialized lateinit when flushSeatContent touches it.
     */
    private lateinit var mTeamContent: LinearLayout;
    private lateinit var mTvTeamStyle: TextView;
    /**
     * Seat count of the team layout that is currently built. It starts at 0, which means nothing
     * is built, so the first non-zero count always triggers a rebuild.
     */
    private var lastFleetNum: Int = 0;
    /**
     * Default caption. initSeat replaces it with cap_role, and every rebuild writes it into
     * tv_cap_role.
     */
    private var capRoleStr : String = "队长"
    override fun initView() {
        // Lets children, such as seat effects, draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false
        mLayoutInflate = LayoutInflater.from(context)
        // Attached straight to this view. The four host seats come from this layout in both app
        // variants.
        mLayoutInflate.inflate(if (ChatUtil.ifIsMusicApp()) R.layout.layout_type_common_top_4_music_new else R.layout.layout_type_common_top_4_dd_new, this)
        val rlHostOne: RelativeLayout = findViewById(R.id.rl_host_one)
        val rlHostTwo: RelativeLayout = findViewById(R.id.rl_host_two)
        val rlHostThree: RelativeLayout = findViewById(R.id.rl_host_three)
        val rlHostFour: RelativeLayout = findViewById(R.id.rl_host_four)
        // A tag holds the seated uid, set by setData, or null when the seat is empty, so the
        // listener reports -1 for an empty seat. Host seats have no team, so the second argument
        // is -1. Only this first seat passes true as the fourth argument.
        rlHostOne.setOnClickListener {
            val seatClickBean = SeatClickBean(
                it,
                -1,
                if (it.tag == null) -1 else it.tag.toString().toInt(),
                true,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(
                seatClickBean
            )
        }
        // The other three host seats report the same way as the first one, but pass false as the
        // fourth argument.
        rlHostTwo.setOnClickListener { v: View? ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v!!.tag == null) -1 else v.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClickBean)
        }
        rlHostThree.setOnClickListener { v: View? ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v!!.tag == null) -1 else v.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClickBean)
        }
        rlHostFour.setOnClickListener { v: View? ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v!!.tag == null) -1 else v.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClickBean)
        }
        // The keys are mic positions matched against DataBean.position in setData. For example, a
        // bean with position 4 lands on rlHostThree.
        viewMap[2] = rlHostOne
        viewMap[3] = rlHostTwo
        viewMap[4] = rlHostThree
        viewMap[5] = rlHostFour
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // Without room data, neither the team area nor mTeamContent is set up.
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        // Set before flushSeatContent so that the first build already shows this caption.
        if(!webRoomDetailsBean.data.cap_role.isNullOrEmpty()){
            capRoleStr = webRoomDetailsBean.data.cap_role
        }
        // The team area is appended below the host seats. ll_team_content inside it is the
        // container that flushSeatContent refills.
        mLayoutInflate.inflate(if (ChatUtil.ifIsMusicApp()) R.layout.layout_type_27_seat_team else R.layout.layout_type_27_seat_team_old_ui, this)
        mTeamContent = findViewById(R.id.ll_team_content)
        mTvTeamStyle = findViewById(R.id.tv_tab_game)
        // Clamps the seat count. For example, fleetnum 3 gives 3, while 0 or 7 gives 5. The fid is
        // -1 because no team is known yet.
        flushSeatContent(if (webRoomDetailsBean.data.fleetnum!=0 && webRoomDetailsBean.data.fleetnum <= 5) {
            webRoomDetailsBean.data.fleetnum
        } else {
            5
        }, -1)
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) {
            return
        }
        val data: List<MikePersonsBean.DataBean> = seatData.data
        //第几个位置 一 二 三 四
        //对应的位置
        val positionDataBeanMap: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
        positionDataBeanMap.clear()
        // If two beans share a position, the later one wins.
        for (dataBean in data) {
            positionDataBeanMap[dataBean.position] = dataBean
        }
        // Only positions 2 to 5 are drawn. Beans at any other position are ignored here.
        for ((key, value) in viewMap) {
            val viewGroup = value
            val dataBean = positionDataBeanMap[key]
            val tvName = viewGroup.findViewWithTag<TextView>("name")
            val imageView: ImageView? =  ViewUtil.findChildViewByType(viewGroup,
                AvatarImageView::class.java)
            val lineImage: SVGAImageView? = viewGroup.findViewById(R.id.siv_item_image) //流光
            val  svga = viewGroup.findViewById<SVGAImageView>(R.id.svga)
            val ivImageLine = viewGroup.findViewById<ImageView>(R.id.image_line)
            if (dataBean != null) {
                // The uid stored here is read by the click listeners. When the seat empties, the
                // else branch reads it again to pass to checkUserPendantData.
                viewGroup.tag = dataBean.uid
                tvName?.setText(dataBean.nickname)
                tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(context,
                    dataBean.avatar,
                    imageView,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join)
                // Some seat layouts have no streamer view, so the null check skips it.
                if (lineImage != null) {
                    if (dataBean.avatarSvga.isNullOrEmpty()) {
                        lineImage.visibility = GONE
                    } else {
                        lineImage.visibility = VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), lineImage, dataBean.avatarSvga , dataBean.wheat_attr)
                    }
                }
                // Users seen on a seat but not yet in the joined-users map are passed to
                // RoomUtils.saveUsersInfo.
                val popMap: MutableMap<String, ChatUserInfo> = RoomUsersHelp.getInstance()
                    .usersJoinedMap
                var chatUserInfo : ChatUserInfo? = popMap[dataBean.uid.toString()]
                if (chatUserInfo == null) { // 没有的话就更新用户信息
                    RoomUtils.saveUsersInfo(dataBean.uid.toString())
                }
            } else {
                ivImageLine?.visibility = INVISIBLE
                // The old tag is the uid of whoever just left. It has to be read before the tag is
                // cleared. The 1 marks a host seat, while initTeamView passes 2.
                val pairTag = viewGroup.tag
                if(pairTag!=null && pairTag is Int){
                    checkUserPendantData(pairTag, 1)
                }
                viewGroup.tag = null
                tvName?.setText("虚位以待")
                tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                // Streamer and svga are hidden only when an avatar view was found.
                if (imageView != null) {
                    GlideTools.loadImageCenterCrop(context,
                        "",
                        imageView,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join)
                    lineImage?.visibility = View.GONE
                    svga?.visibility = View.GONE
                }
            }
        }
    }

    override fun setTeamData(teamListBean: TeamListBean?) {
        super.setTeamData(teamListBean)
        if (teamViewMap == null || teamListBean == null) {
            return
        }
        // An empty team list keeps the current layout size, and the fid then falls back to -1.
        // Otherwise the first team supplies both values.
        val currentSeatNum =  if(teamListBean.data == null || teamListBean.data.size <= 0) lastFleetNum else teamListBean.data[0].fleetnum
        val fid = if(teamListBean.data != null && teamListBean.data.size > 0) teamListBean.data[0].fid else -1
        // Runs before the loop so that teamViewMap already holds the views of the right layout.
        flushSeatContent(currentSeatNum, fid)
        val dataBeanXMap: MutableMap<Int, TeamListBean.DataBeanX> = HashMap()
        dataBeanXMap.clear()
        val dataBeanXList = teamListBean.data
        if (dataBeanXList != null) {
            // Teams are keyed by list index and matched to teamViewMap keys. flushSeatContent only
            // ever sets key 0, so only the first team is drawn.
            for (index in dataBeanXList.indices) {
                dataBeanXMap[index] = dataBeanXList[index]
            }
        }

        for ((index, viewGroup) in teamViewMap) {
            val dataBeanX = dataBeanXMap[index]
            if (dataBeanX == null) {
                // -2 marks a block with no team. changeTeam treats any tag of 0 or below as "no
                // team shown".
                viewGroup.tag = -2
            } else {
                viewGroup.tag = dataBeanX.fid
                if (!dataBeanX.title.isNullOrEmpty()) {
                    mTvTeamStyle.text = dataBeanX.title
                }
            }
            // Set before initTeamView because that method reads invite to decide on the invite
            // icon.
            invite = if (dataBeanX == null) 0 else dataBeanX.invite
            initTeamView(dataBeanX?.data, viewGroup)
        }
    }

    override fun changeTeam(teamType12Bean: TeamType12Bean?) {
        super.changeTeam(teamType12Bean)
        // teamListBean comes from the base class, so a team list must have been received first.
        if (teamListBean == null || teamType12Bean == null) {
            return
        }
        val dataList = teamType12Bean.data
        if (dataList == null || dataList.isEmpty()) {
            return
        }
        // If the first team block shows no team yet, it is rebuilt for the pushed team and tagged
        // with its fid, so that the loop below can match it.
        if(!teamViewMap.isEmpty()){
            val teamView = teamViewMap[0]
            if(teamView != null
                && teamView.tag != null
                && teamView.tag.toString().isNotEmpty()
                && teamView.tag.toString().toInt() <= 0){
                flushSeatContent(if (teamType12Bean.data!= null) { teamType12Bean.fleetnum } else { lastFleetNum }
                                ,teamType12Bean.fid)
            }
        }
        // Tags are compared as strings. Only the block whose fid matches the pushed team is
        // redrawn.
        for ((_, viewGroup) in teamViewMap) {
           val tag = viewGroup.tag
            if(tag != null && tag.toString() == teamType12Bean.fid.toString()){
                initTeamView(teamType12Bean.data, viewGroup)
            }
        }
    }

    /**
     * Draws one team block. Child i of viewGroup is the seat for position i+1, so child 0 is
     * position 1, flagged as the first seat. Empty seats get placeholder icons and stopped
     * effects. Occupied seats get name, avatar and streamer, plus seat animations and the own-seat
     * svga for new users. Tags hold the uid so a later call can tell whether the same user is
     * still seated.
     */
    private fun initTeamView(dataBeans: List<TeamListBean.DataBeanX.DataBean>?, viewGroup: ViewGroup) {
        val dataBeanMap: MutableMap<Int, TeamListBean.DataBeanX.DataBean> = HashMap()
        var firstSeatAvatar = false
        // firstSeatAvatar is true only when the current user sits at position 1 and invite equals
        // 1.
        if (!dataBeans.isNullOrEmpty()) {
            for (index in dataBeans.indices) {
                dataBeanMap[dataBeans[index].position] = dataBeans[index]
                if (dataBeans[index].uid == currUid && dataBeans[index].position == 1 && invite == 1) {
                    firstSeatAvatar = true
                }
            }
        }
        var isMine = false
        var firstIsMine = false
        for (i in 0 until  viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            val dataBean = dataBeanMap[i+1]

            val tvName = view.findViewById<TextView>(R.id.name)
            val imageView = view.findViewById<ImageView>(R.id.image)
            val lineImage = view.findViewById<SVGAImageView>(R.id.siv_item_image) //流光
            val  svga = view.findViewById<SVGAImageView>(R.id.svga)
            val ivImageLine = view.findViewById<ImageView>(R.id.image_line)
            // Marks the first seat. The click report and the animation rule both use it.
            val flag = i == 0
            // The listener is reset on every redraw. It reads both tags at click time, so it
            // reports the block's current fid and the seat's current uid.
            view.setOnClickListener {
                if(seatClickListener != null){
                    val seatClickBean = SeatClickBean(it,
                        if (viewGroup.tag == null) -1 else viewGroup.tag.toString().toInt(),
                        if (view.tag == null) -1 else view.tag.toString().toInt(),
                        flag,
                        false,
                        false,
                        false)
                    seatClickListener?.seatClick(seatClickBean)
                }
            }
            if (dataBean == null) {
                ivImageLine.visibility = INVISIBLE
                val pairTag = view.tag
                // Same leave check as for host seats, with 2 marking a team seat.
                if (pairTag != null && pairTag is Int) {
                    checkUserPendantData(pairTag, 2)
                }
                view.tag = null
                tvName.text = "虚位以待"
                tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                // Only the last seat gets a role-dependent icon. isMine reflects only the earlier
                // seats here. For example, with the current user at position 2 and seat 5 empty,
                // isMine is true.
                if(i == viewGroup.childCount - 1){
                    if(isMine){
                        // The invite icon appears only when the current user holds position 1 and
                        // invite is 1. Any other member sees the join icon.
                        if (firstSeatAvatar) {
                            GlideTools.loadImageCenterCrop(context,
                                "",
                                imageView,
                                1,
                                if(ChatUtil.ifIsMusicApp()) R.drawable.icon_yaoqing_music else R.drawable.icon_yaoqing, if(ChatUtil.ifIsMusicApp()) R.drawable.icon_yaoqing_music else R.drawable.icon_yaoqing, if(ChatUtil.ifIsMusicApp()) R.drawable.icon_yaoqing_music else R.drawable.icon_yaoqing)
                        } else {
                            GlideTools.loadImageCenterCrop(context,
                                "",
                                imageView,
                                1,
                                R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                        }
                    } else {
                        // When the current user holds none of the earlier seats, the last empty
                        // seat shows the icon_shangche drawable.
                        GlideTools.loadImageCenterCrop(context,
                            "",
                            imageView,
                            1,
                            if(ChatUtil.ifIsMusicApp()) R.drawable.icon_shangche_music else R.drawable.icon_shangche_diandian, if(ChatUtil.ifIsMusicApp()) R.drawable.icon_shangche_music else R.drawable.icon_shangche_diandian, if(ChatUtil.ifIsMusicApp()) R.drawable.icon_shangche_music else R.drawable.icon_shangche_diandian)
                    }
                } else {
                    GlideTools.loadImageCenterCrop(context,
                        "",
                        imageView,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join)
                }
                lineImage.visibility = View.GONE
                svga.visibility = View.GONE
                // The first two children of a seat are treated as the light and particle views, so
                // their animations are stopped when the seat empties.
                if (view is ViewGroup) {
                    val userTg = view
                    val light = userTg.getChildAt(0)
                    val parcticle = userTg.getChildAt(1)
                    light?.animation?.cancel()
                    parcticle?.animation?.cancel()
                }
                if(view is RelativeLayout){
                    hideMineSvgaView(view)
                }

            } else {
                // Child 0 is processed first, so firstIsMine is already final when later seats
                // check it.
                if (currUid == dataBean.uid) {
                    isMine = true
                    if(flag){
                        firstIsMine = true
                    }
                }
                if (TextUtils.isEmpty(dataBean.avatarSvga)) {
                    lineImage.visibility = GONE
                } else {
                    lineImage.visibility = VISIBLE
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), lineImage, dataBean.avatarSvga,dataBean.wheat_attr)
                }
                // reLoadView is true when the same uid is redrawn on the same seat. It prevents
                // restarting the seat animation on every refresh.
                var tag : Int?= null
                if(view.tag is Int){
                    tag = view.tag as Int
                }
                var reLoadView = tag!= null && tag == dataBean.uid
                view.tag = dataBean.uid
                tvName.text = dataBean.nickname
                tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(context,
                    dataBean.avatar,
                    imageView,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)

                if(dataBean.isNewUser){
                    if (view is ViewGroup) {
                        val userTg = view
                        val light = userTg.getChildAt(0)
                        val parcticle = userTg.getChildAt(1)
                        // The animation plays only on a seat other than the first one. It also
                        // needs either the current user holding position 1, or the seat being the
                        // current user's own while isMicOpen is false. For example, if the current
                        // user is at position 1, a new user arriving at position 3 animates once.
                        if(!flag && (firstIsMine || (currUid == dataBean.uid && !isMicOpen))){
                            if(null != light && !reLoadView) startPlaySeatAnimation(light)
                            if(null != parcticle && !reLoadView) startPlaySeatAnimation(parcticle)
                        } else {
                            light?.animation?.cancel()
                            parcticle?.animation?.cancel()
                        }
                    }

                    if(view is RelativeLayout){
                        if(currUid == dataBean.uid){
                            val top : Int
                            val start : Int
                            // The offsets depend on the layout. A five-seat layout outside the
                            // music app uses top 9 and start 3. The 1v1 layout or the music app
                            // uses top 1 and start 0.
                            if(lastFleetNum!=2 && !ChatUtil.ifIsMusicApp()){
                                top = 9
                                start = 3
                            }else{
                                start = 0
                                top = 1
                            }
                            addMineSvgaView(view,top,start)
                        }else{
                            hideMineSvgaView(view)
                        }
                    }
                }else{
                    if(view is RelativeLayout){
                        hideMineSvgaView(view)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds only when the count differs from lastFleetNum. On an unchanged count, the fid
     * passed in is not written to the block's tag either.
     */
    private fun flushSeatContent(fleetNum: Int, fid : Int) {
        if (fleetNum == lastFleetNum) {
            return
        }
        lastFleetNum = fleetNum
        mTeamContent.removeAllViews()
        teamViewMap.clear()
        // A count of 2 uses the 1v1 layout. Any other count uses the five-seat layout with only
        // the first fleetNum seats visible. For example, 3 shows seats one to three and hides four
        // and five.
        when (fleetNum) {
            2 -> {
                mLayoutInflate.inflate(R.layout.layout_type_27_seat_1vs1, mTeamContent)
                val viewGroup = mTeamContent.getChildAt(0) as ViewGroup
                viewGroup.tag = fid
                teamViewMap[0] = viewGroup
                val tvCapRole = viewGroup.findViewById<TextView>(R.id.tv_cap_role)
                tvCapRole.text = capRoleStr
            }

            else -> {
                mLayoutInflate.inflate(if (ChatUtil.ifIsMusicApp()) R.layout.layout_type_27_seat_1vselse else  R.layout.layout_type_27_seat_1vselse_old_ui, mTeamContent)
                val viewGroup = mTeamContent.getChildAt(0) as ViewGroup
                viewGroup.tag = fid
                teamViewMap[0] = viewGroup
                // Looked up from this whole view, which finds the seats in the layout just
                // inflated into mTeamContent.
                val rlPlayerOne = findViewById<RelativeLayout>(R.id.rl_team_people_one)
                val rlPlayerTwo = findViewById<RelativeLayout>(R.id.rl_team_people_two)
                val rlPlayerThree = findViewById<RelativeLayout>(R.id.rl_team_people_three)
                val rlPlayerFour = findViewById<RelativeLayout>(R.id.rl_team_people_four)
                val rlPlayerFive = findViewById<RelativeLayout>(R.id.rl_team_people_five)
                rlPlayerOne.visibility = if (fleetNum > 0) View.VISIBLE else View.GONE
                rlPlayerTwo.visibility = if (fleetNum > 1) View.VISIBLE else View.GONE
                rlPlayerThree.visibility = if (fleetNum > 2) View.VISIBLE else View.GONE
                rlPlayerFour.visibility = if (fleetNum > 3) View.VISIBLE else View.GONE
                rlPlayerFive.visibility = if (fleetNum > 4) View.VISIBLE else View.GONE

                val tvCapRole = viewGroup.findViewById<TextView>(R.id.tv_cap_role)
                tvCapRole.text = capRoleStr
            }

        }
    }

    /**
     * Returns 0 until a team layout has been built.
     */
    override fun getCurrentTeamSeatNum(): Int {
        return lastFleetNum
    }

    /**
     * Screen-space top of the team container. When the container is off screen or reports a top of
     * 0, defaultTop is returned instead.
     */
    override fun getTeamListTop(): Int {
        val rect = Rect()
        mTeamContent.getGlobalVisibleRect(rect)
        return if (rect.top > 0) {
            rect.top
        } else defaultTop
    }
}
