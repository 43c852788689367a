/*
 * Drives a seven-seat room screen for a two-singer contest in which votes are cast and karaoke
 * lyrics follow the active singer. initView inflates the layout, maps seat positions 1 to 7 to
 * their views in viewMap, and wires the click handlers. setData then fills every seat from the
 * seat list and records the uids on seats 3 and 4 as the two singers. It then applies the latest
 * contest state through updatePkInfoStatus, which sets the action button, the next group, the vote
 * buttons, the judge tickets, the top-three board and the rank popup. Song picks arrive as
 * EventBus KtvMusicItem events and go to the server, a microphone check and then KtvMusicPlayer,
 * whose PkPlayerCallback updates the lyric control and posts setSongPlay socket messages. initView
 * must run before any other method, because the rest use non-null assertions on the views found
 * there; onDestroyView undoes its registrations.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundLinearLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CidBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.MikePersonsListBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.SetSongPlayBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid61Bean
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type90
import com.brarofen.chatroom.bean.typebean.TypeId33Type90.DataBeanXRank
import com.brarofen.chatroom.bean.typebean.TypeId33Type90.DataBeanXVoted
import com.brarofen.chatroom.inter.NoQuickClickListener
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseRoomPkRankPop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.room.newmusicroom.YsdKrcControlView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.socket.chatroom.RoomSocketEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Type42SeatView(context: Context) : BaseSeatView(context) {
    /**
     * Song picker entry, shown at the end of setData only to a user seated on position 3 or 4.
     */
    private var flSongsChooser: FrameLayout? = null
    private var songKrcView: YsdKrcControlView? = null
    /**
     * Uid on seat 3, or 0 while that seat is empty; used as the vote target for the left button
     * and by isSinger.
     */
    private var mThreedUid = 0
    /**
     * Uid on seat 4, or 0 while that seat is empty; the counterpart of mThreedUid for the right
     * vote button.
     */
    private var mFourUid = 0
    /**
     * Current user's uid as stored in MMKV, read once in initView and used to find the user's own
     * row in the rank list.
     */
    private var mCurrentUid = 0
    /**
     * Rows of the top-three board; after insertDefaultRankData or updatePkInfoStatus it holds
     * exactly three entries, padded with placeholder rows.
     */
    private var mDataList: ArrayList<DataBeanXRank>? = null
    /**
     * Last rank popup opened, kept so that a new popup is not stacked on one that is still
     * showing.
     */
    private var baseRoomPkRankPop: BaseRoomPkRankPop? = null

    private var rvRankList: RecyclerView? = null
    private var tvPkTips: TextView? = null
    private var rllSelRank: RoundLinearLayout? = null
    private var tvSelfRankNum: TextView? = null
    private var tvSelfRankName: TextView? = null
    private var tvSelfRankScore: TextView? = null
    private var flPkButton: FrameLayout? = null
    private var tvPkButton: TextView? = null

    private var tvHostThreeScore: TextView? = null
    private var tvHostFourScore: TextView? = null
    private var tvRankingThree: TextView? = null
    private var tvRankingFour: TextView? = null

    private var tvJudgesDes: TextView? = null
    private var tvRemainingDes: TextView? = null
    private var flVoteThree: FrameLayout? = null
    private var flVoteFour: FrameLayout? = null
    private var tvVoteThreeTip: TextView? = null
    private var tvVoteFourTip: TextView? = null

    private var rlNextGroup: RelativeLayout? = null
    private var tvNextGroupOne: TextView? = null
    private var tvNextGroupTwo: TextView? = null
    private var tvNextGroupText: TextView? = null
    /**
     * Latest contest state passed to updatePkInfoStatus; it stays null until the first one
     * arrives, and setData reads it to refill scores and ranks after seats change.
     */
    private var pkData: TypeId33Type90? = null
    /**
     * Makes sure the initChatroomStage request is posted at most once, even if no contest state
     * ever comes back.
     */
    private var isFirstGetSeatData = true
    private lateinit var mLayoutInflate: LayoutInflater

    private var mMusicCallback: PkPlayerCallback? = null
    /**
     * Song code the lyric view is bound to, or empty while idle; it is set when a listener loads
     * lyrics or a song opens and cleared when playback completes or a matching hide arrives.
     */
    private var currSongId = ""
    /**
     * Song that was requested while another was still playing; onMusicChanged parks it here after
     * stopping the current playback.
     */
    var nextMusic: KtvMusicItem? = null

    /**
     * Uid of the user who currently holds the floor and is actually singing, or -1 when nobody
     * does.
     */
    private var currTruthSingerUid = -1

    /**
     * Set while a setSongPlay request is in flight, so repeated picks start no second request;
     * both onNext and onError clear it.
     */
    private var isRequestSetSongPLay = false
    override fun initView() {
        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        isRequestSetSongPLay = false
        mMusicCallback = PkPlayerCallback()
        // Called only for its side effect; the returned instance is discarded.
        KtvMusicDownLoadManager.getInstance()
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_42_seat, this)
        // Seat containers by position: rl_guest_zero is position 1, rl_host_one is 2, and
        // rl_host_three through rl_host_seven are 3 through 7.
        val view_one = findViewById<RelativeLayout>(R.id.rl_guest_zero)
        val zhu_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        val zhu_two = findViewById<RelativeLayout>(R.id.rl_host_three)
        val zhu_three = findViewById<RelativeLayout>(R.id.rl_host_four)
        val zhu_four = findViewById<RelativeLayout>(R.id.rl_host_five)
        val zhu_five = findViewById<RelativeLayout>(R.id.rl_host_six)
        val zhu_six = findViewById<RelativeLayout>(R.id.rl_host_seven)

        // Contest widgets; the code below dereferences most of them with !!, so the layout must
        // contain each id.
        rvRankList = findViewById<RecyclerView?>(R.id.rv_rank_list)
        tvPkTips = findViewById<TextView?>(R.id.tv_pk_tips)
        rllSelRank = findViewById<RoundLinearLayout?>(R.id.rll_self_rank)
        tvSelfRankNum = findViewById<TextView?>(R.id.tv_self_rank_num)
        tvSelfRankName = findViewById<TextView?>(R.id.tv_self_rank_name)
        tvSelfRankScore = findViewById<TextView?>(R.id.tv_self_rank_score)
        tvPkButton = findViewById<TextView?>(R.id.tv_pk_button)
        flPkButton = findViewById<FrameLayout?>(R.id.fl_pk_button)
        tvHostThreeScore = findViewById<TextView?>(R.id.tv_host_three_score)
        tvHostFourScore = findViewById<TextView?>(R.id.tv_host_four_score)
        tvRankingThree = findViewById<TextView?>(R.id.tv_ranking_three)
        tvRankingFour = findViewById<TextView?>(R.id.tv_ranking_four)

        flSongsChooser = findViewById<FrameLayout?>(R.id.fl_songs_chooser)
        songKrcView = findViewById<YsdKrcControlView?>(R.id.song_krc_view)

        tvJudgesDes = findViewById<TextView?>(R.id.tv_judges_des)
        tvRemainingDes = findViewById<TextView?>(R.id.tv_remaining_des)
        flVoteThree = findViewById<FrameLayout?>(R.id.fl_vote_three)
        flVoteFour = findViewById<FrameLayout?>(R.id.fl_vote_four)
        tvVoteThreeTip = findViewById<TextView?>(R.id.tv_vote_three_tip)
        tvVoteFourTip = findViewById<TextView?>(R.id.tv_vote_four_tip)

        rlNextGroup = findViewById<RelativeLayout?>(R.id.rl_next_group)
        tvNextGroupOne = findViewById<TextView?>(R.id.tv_next_group_one)
        tvNextGroupTwo = findViewById<TextView?>(R.id.tv_next_group_two)
        tvNextGroupText = findViewById<TextView?>(R.id.tv_next_group_text)

        initRecycleView()


        // Player events drive the lyric view from here on; onDestroyView unregisters this same
        // callback instance.
        KtvMusicPlayer.getInstance().registerPlayerObserver(mMusicCallback)
        // Starts in the listener role; only preperKrcMusicFile switches the control to the singer
        // role, when this user opens a song.
        songKrcView!!.setRole(YsdKrcControlView.Role.Listener)
        songKrcView!!.setKrcViewCurrentTextSize(DimensionUtil.dp2px(15.0f).toFloat())
        songKrcView!!.setKrcViewNormalTextSize(DimensionUtil.dp2px(12.0f).toFloat())
        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 1)
        // The action button does nothing until contest data exists; a click sends setSongking for
        // this room and shows only errors.
        flPkButton!!.setOnClickListener(object : NoQuickClickListener() {
            override fun onNoQuickClick(view: View) {
                if (pkData == null) return
                clickNextOrStart()
            }
        })
        // Passes whether the current user sits on a singer seat, so the listener can tell a singer
        // from anyone else.
        flSongsChooser!!.setOnClickListener { v: View ->
            if (seatClickListener != null) {
                seatClickListener!!.onSeatChildViewClick(v, this.isSinger(currUid))
            }
        }
        // Vote for the seat 3 singer using the contest cid; ignored while there is no contest data
        // or the seat is empty with uid 0.
        flVoteThree!!.setOnClickListener { v: View ->
            if (pkData == null || mThreedUid <= 0) return@setOnClickListener
            sendGift(mThreedUid, pkData!!.cid)
        }
        // Vote for the seat 4 singer, under the same guards as the seat 3 button.
        flVoteFour!!.setOnClickListener { v: View ->
            if (pkData == null || mFourUid <= 0) return@setOnClickListener
            sendGift(mFourUid, pkData!!.cid)
        }
        // Each position number is the same value used as the viewMap key and passed on in
        // SeatClickBean.position, so setData and click handling agree on which seat is which.
        seatViewClick(view_one, 1)
        seatViewClick(zhu_one, 2)
        seatViewClick(zhu_two, 3)
        seatViewClick(zhu_three, 4)
        seatViewClick(zhu_four, 5)
        seatViewClick(zhu_five, 6)
        seatViewClick(zhu_six, 7)

        // setData and updatePkInfoStatus walk viewMap, so every seat must be registered here
        // before data arrives.
        viewMap.put(1, view_one)
        viewMap.put(2, zhu_one)
        viewMap.put(3, zhu_two)
        viewMap.put(4, zhu_three)
        viewMap.put(5, zhu_four)
        viewMap.put(6, zhu_five)
        viewMap.put(7, zhu_six)
    }

    /**
     * Reads the occupant uid from the view tag set by setData, or -1 when the tag is null because
     * the seat is empty, and forwards the click with the seat position.
     */
    private fun seatViewClick(seatView: View, position: Int) {
        seatView.setOnClickListener { v ->
            val uid = if (v.getTag() != null) v.getTag().toString().toInt() else -1

            // The third boolean flag is true only for position 2; the remaining flags are always
            // false here.
            val tag = SeatClickBean(v, -1, uid, position == 2, false, false, false)
            tag.position = position

            if (seatClickListener != null) {
                seatClickListener!!.seatClick(tag)
            }
        }
    }

    /**
     * Builds the three-row rank board with Type42RankAdapter over mDataList and seeds it with
     * placeholder rows until real ranks arrive.
     */
    private fun initRecycleView() {
        mDataList = ArrayList<DataBeanXRank>(3)
        val layoutId: Int = R.layout.item_song_pk_rank
        val adapter: CommonAdapter<*> = Type42RankAdapter(
            context,
            layoutId,
            mDataList
        )
        rvRankList!!.setLayoutManager(LinearLayoutManager(context))
        rvRankList!!.setItemAnimator(DefaultItemAnimator())
        rvRankList!!.setAdapter(adapter as RecyclerView.Adapter<*>?)
        insertDefaultRankData()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (null != webRoomDetailsBean && webRoomDetailsBean.data != null) {
        }
    }

    /**
     * Redraws all seven seats from the latest seat list. An occupied seat gets its name, avatar,
     * frame and singer uid; an empty seat is reset to the placeholder label and join icon. After
     * the loop the method may request the stage and reapplies the contest state.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.getData() == null) return
        val data: List<MikePersonsBean.DataBean?>? = seatData.getData()
        // Indexes the list by seat position; if two entries share a position, the later one wins.
        val views = HashMap<Int, MikePersonsBean.DataBean?>()
        views.clear()
        for (dataBean in data!!) {
            views.put(dataBean!!.position, dataBean)
        }

        val bean3: MikePersonsBean.DataBean? = views.get(3)
        // An empty seat yields uid 0, which never matches a positive current uid, so it counts as
        // "not me".
        val uid3 = if (bean3 == null) 0 else views.get(3)!!.uid
        val uid4 = if (views.get(4) == null) 0 else views.get(4)!!.uid

        // Stop local playback once the current user is on neither singer seat
        if (uid3 == null || uid3 != mCurrentUid) {
            if (uid4 == null || uid4 != mCurrentUid) {
                KtvMusicPlayer.getInstance().stop()
            }
        }
        // Visits every registered seat, not only those in the list, so any seat missing from the
        // data gets cleared.
        for (en in viewMap.entries) {
            val bean: MikePersonsBean.DataBean? = views.get(en.key)
            val view = en.value
            // Only the name label is found by tag; the other children exist on some seats only,
            // hence the null checks before each use.
            val tv = view.findViewWithTag<TextView>("name")
            val iv_avatar = ViewUtil.findChildViewByType(
                view,
                AvatarImageView::class.java
            ) as ImageView?
            val svga_avatar = view.findViewById<SVGAImageView?>(R.id.svga)
            val item_svga_avatar: SVGAImageView? = view.findViewById<SVGAImageView?>(R.id.siv_item_image)
            val rl_cur_auction_price: RoundLinearLayout? =
                view.findViewById<RoundLinearLayout?>(R.id.rl_cur_auction_price)
            if (bean != null) {
                if (rl_cur_auction_price != null) {
                    rl_cur_auction_price.setVisibility(View.VISIBLE)
                }
                if (tv != null) {
                    tv.setVisibility(View.VISIBLE)
                }
                // The uid tag is read back by seatViewClick, by the empty-seat branch below and by
                // the judge-ticket matching in updatePkInfoStatus.
                view.setTag(bean.uid)
                if (tv != null) {
                    tv.setText(bean.nickname)
                }
                if (tv != null) {
                    tv.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                }
                if (item_svga_avatar != null) {
                    // The animated avatar frame shows only when the occupant has a non-empty SVGA
                    // url; otherwise it is hidden so a previous occupant's frame does not remain.
                    if (!TextUtils.isEmpty(bean.avatarSvga)) {
                        item_svga_avatar.setVisibility(View.VISIBLE)
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            item_svga_avatar,
                            bean.avatarSvga,
                            bean.wheat_attr
                        )
                    } else {
                        item_svga_avatar.setVisibility(View.GONE)
                    }
                }

                when (en.key) {
                    1 -> GlideTools.loadImageCenterCrop(
                        context,
                        bean.avatar,
                        iv_avatar,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )

                    2 -> {
                        // The action button shows only to the host and only when the contest gives
                        // a non-empty button title; updatePkInfoStatus applies the same rule.
                        flPkButton!!.setVisibility(if (!TextUtils.isEmpty(pkData?.data?.button_title) && getHostUid() == getCurrUid()) View.VISIBLE else View.GONE)
                        GlideTools.loadImageCenterCrop(
                            context,
                            bean.avatar,
                            iv_avatar,
                            1, R.drawable.anim_header_loading,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }

                    3 -> {
                        // Shows the rank label with a blank rank first; the pkData loop below
                        // fills in the number once this uid appears in the rank list.
                        tvRankingThree!!.setVisibility(View.VISIBLE)
                        tvRankingThree!!.setText("第 名")
                        // Records the seat 3 singer, which enables its vote button and makes
                        // isSinger true for this uid.
                        mThreedUid = bean.uid
                        GlideTools.loadImageCenterCrop(
                            context,
                            bean.avatar,
                            iv_avatar,
                            1,
                            R.drawable.anim_header_loading,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }

                    4 -> {
                        tvRankingFour!!.setVisibility(View.VISIBLE)
                        tvRankingFour!!.setText("第 名")
                        mFourUid = bean.uid
                        GlideTools.loadImageCenterCrop(
                            context,
                            bean.avatar,
                            iv_avatar,
                            1,
                            R.drawable.anim_header_loading,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }

                    5, 6, 7 -> GlideTools.loadImageCenterCrop(
                        context,
                        bean.avatar,
                        iv_avatar,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                }

                // Refills the judge text and the singer scores from the stored contest state, so a
                // newly seated singer shows their existing score. Ranks are matched by uid, for
                // example a rank entry with uid 42 and order 2 updates seat 3 only if seat 3 holds
                // uid 42.
                if (pkData != null) {
                    if (tvJudgesDes != null) {
                        tvJudgesDes!!.setText(pkData?.data?.judges_desc)
                    }
                    for (rankList in pkData!!.data?.rank_list.orEmpty()) {
                        val uid = rankList.user_info?.uid
                        if (en.key == 3) {
                            if (uid != null && uid == bean.uid) {
                                tvHostThreeScore!!.setText(rankList.score.toString())
                                tvRankingThree!!.setVisibility(View.VISIBLE)
                                tvRankingThree!!.setText("第" + rankList.order + "名")
                            }
                        }
                        if (en.key == 4) {
                            if (uid != null && uid == bean.uid) {
                                tvHostFourScore!!.setText(rankList.score.toString())
                                tvRankingFour!!.setVisibility(View.VISIBLE)
                                tvRankingFour!!.setText("第" + rankList.order + "名")
                            }
                        }
                    }
                }

                // Stores user info for an occupant who is not yet in the joined-users map, keyed
                // by the uid as a string.
                if (RoomUsersHelp.getInstance().getUsersJoinedMap()
                        .get(bean.uid.toString()) == null
                ) {
                    RoomUtils.saveUsersInfo(bean.uid.toString())
                }
            } else {
                // The previous occupant's uid is still in the tag at this point, so
                // checkUserPendantData can be called for them before the tag is cleared.
                if (view.getTag() != null && view.getTag() is Int) {
                    val uid = view.getTag() as Int
                    checkUserPendantData(uid, 1)
                }
                // A null tag makes seatViewClick report uid -1 and stops judge-ticket matching on
                // this seat.
                view.setTag(null)
                if (item_svga_avatar != null) {
                    item_svga_avatar.setVisibility(View.GONE)
                }
                if (svga_avatar != null) {
                    svga_avatar.setVisibility(View.GONE)
                }

                when (en.key) {
                    1 -> {
                        if (tv != null) {
                            tv.setText("虚位以待")
                        }
                        if (tv != null) {
                            tv.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        }
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            iv_avatar,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }

                    2 -> {
                        if (tv != null) {
                            tv.setText("虚位以待")
                        }
                        if (tv != null) {
                            tv.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        }
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            iv_avatar,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }

                    3 -> {
                        // Clearing the singer uid disables the seat 3 vote button and isSinger for
                        // the old occupant; the rank label is hidden until someone sits again.
                        mThreedUid = 0
                        tvRankingThree!!.setVisibility(View.GONE)
                        if (rl_cur_auction_price != null) {
                            rl_cur_auction_price.setVisibility(View.GONE)
                        }
                        if (tv != null) {
                            tv.setVisibility(View.VISIBLE)
                        }
                        if (tv != null) {
                            tv.setText("虚位以待")
                        }
                        if (tv != null) {
                            tv.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        }
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            iv_avatar,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }

                    4 -> {
                        // Same reset as seat 3, applied to the seat 4 singer and its rank label.
                        mFourUid = 0
                        tvRankingFour!!.setVisibility(View.GONE)
                        if (rl_cur_auction_price != null) {
                            rl_cur_auction_price.setVisibility(View.GONE)
                        }
                        if (tv != null) {
                            tv.setVisibility(View.VISIBLE)
                        }
                        if (tv != null) {
                            tv.setText("虚位以待")
                        }
                        if (tv != null) {
                            tv.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        }
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            iv_avatar,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }

                    5, 6, 7 -> {

                        if (tv != null) {
                            tv.setVisibility(View.VISIBLE)
                        }
                        if (tv != null) {
                            tv.setText("虚位以待")
                        }
                        if (tv != null) {
                            tv.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        }
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            iv_avatar,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }
                }
            }
        }
        Log.e("ktvlog", "setData")
        // On the first seat update with no contest state, posts an initChatroomStage socket
        // message with the cid, the current uid and typeid; the flag is cleared first, so the
        // request is sent only once.
        if (pkData == null && isFirstGetSeatData) {
            isFirstGetSeatData = false
            val chatRoomPkGameBean = CidBean(getCid())
            chatRoomPkGameBean.uid = currUid
            chatRoomPkGameBean.typeid = typeid
            EventBus.getDefault().post(
                RoomSocketEvent.createMessage(
                    "initChatroomStage",
                    chatRoomPkGameBean
                )
            )
        }
        // Reapplied after every seat update, because the vote buttons and the next-group margin
        // depend on the singer uids that may have just changed.
        if (pkData != null) {
            updatePkInfoStatus(pkData!!)
        }
        // Visible only when the current user's uid equals the uid on seat 3 or seat 4.
        flSongsChooser!!.setVisibility(if ((mThreedUid == getCurrUid() || mFourUid == getCurrUid())) View.VISIBLE else View.GONE)
    }

    /**
     * Resets the board to three placeholder rows built from 1, 2 and 3, the same kind of number
     * that updatePkInfoStatus passes as order plus one.
     */
    fun insertDefaultRankData() {
        mDataList?.clear()
        mDataList?.add(DataBeanXRank(1))
        mDataList?.add(DataBeanXRank(2))
        mDataList?.add(DataBeanXRank(3))
        val adapter = rvRankList!!.getAdapter()
        adapter?.notifyDataSetChanged()
    }
    /**
     * Public entry for new contest state; it only delegates to updatePkInfoStatus.
     */
    fun updateSingPkStatus(typeId33Type90: TypeId33Type90) {
        updatePkInfoStatus(typeId33Type90)
    }

    var onItemClickListener: ((MikePersonsListBean.DataBean) -> Unit)? = null

    /**
     * Applies one contest state to the screen in a fixed order: button and texts, next group, vote
     * tips, voted state, judge tickets, empty-seat overrides and finally the rank board and popup.
     * Later steps can override earlier ones, for example an empty singer seat dims its vote button
     * whatever the voted list says. The state is stored even when data is null, so setData keeps
     * reusing it.
     */
    fun updatePkInfoStatus(typeId33Type90: TypeId33Type90) {
        pkData = typeId33Type90
        val data = typeId33Type90.data
        if (data != null) {
            // Host-only button, shown when the server gives a non-empty button title.
            flPkButton!!.setVisibility(if ((!TextUtils.isEmpty(data.button_title) && getHostUid() == getCurrUid())) View.VISIBLE else View.GONE)
            tvPkButton!!.setText(data.button_title)
            tvPkTips!!.setText(data.desc)
            tvRemainingDes!!.setVisibility(if (TextUtils.isEmpty(data.waiting_desc)) View.GONE else View.VISIBLE)
            tvRemainingDes!!.setText(data.waiting_desc)
            // The next group row shows only for a non-empty next_group_list; its caption shows
            // only to users other than the host.
            rlNextGroup!!.setVisibility(if (data.next_group_list != null && !data.next_group_list.isEmpty() && data.next_group_list?.size != 0) View.VISIBLE else View.GONE)
            tvNextGroupText!!.setVisibility(if (getHostUid() != getCurrUid()) View.VISIBLE else View.GONE)

            // Host and the two singers get no top margin and everyone else gets 10dp; the cast
            // assumes the row's parent is a ConstraintLayout, and any other parent would throw
            // ClassCastException.
            if (rlNextGroup!!.getVisibility() == View.VISIBLE) {
                val layoutParams = rlNextGroup!!.getLayoutParams()
                val lp = layoutParams as ConstraintLayout.LayoutParams
                if (getHostUid() == getCurrUid() || this.mThreedUid == getCurrUid() || this.mFourUid == getCurrUid()) {
                    lp.topMargin = DimensionUtil.dp2px(0.0f)
                } else {
                    lp.topMargin = DimensionUtil.dp2px(10.0f)
                }
                rlNextGroup!!.setLayoutParams(lp)
            }

            // Both names are cleared first so that a shorter list leaves no stale name; only the
            // first two entries are shown.
            tvNextGroupOne!!.setText("")
            tvNextGroupTwo!!.setText("")
            if (data.next_group_list != null) {
                for (user in data.next_group_list.withIndex()) {
                    if (user.index == 0) {
                        tvNextGroupOne!!.setText(user.value.user_info.nickname)
                    } else if (user.index == 1) {
                        tvNextGroupTwo!!.setText(user.value.user_info.nickname)
                    }
                }
            }

            // A new default description replaces the cached one only when it is non-empty; an
            // empty one keeps the previous text.
            val giftDesc = data.default_gift_desc
            if (!TextUtils.isEmpty(giftDesc)) {
                giftDescText = giftDesc
            }
            tvVoteThreeTip!!.setText(giftDescText)
            tvVoteFourTip!!.setText(giftDescText)

            // The cached voted list is replaced only when the server sends one; a null list keeps
            // the previous contents.
            val votedList = data.voted_list
            if (votedList != null) {
                votedListLocal?.clear()
                votedListLocal?.addAll(votedList)
            }
            // A singer's own gift description from the voted list overrides the default tip under
            // that singer's vote button.
            if (votedListLocal != null) for (voted in votedListLocal!!) {
                if (voted.uid == mThreedUid) {
                    tvVoteThreeTip!!.setText(voted.gift_desc)
                }
                if (voted.uid == mFourUid) {
                    tvVoteFourTip!!.setText(voted.gift_desc)
                }
            }

            // The voted-uid list follows the same rule: a null list keeps the cache, and an empty
            // list clears it.
            val votedUidList = data.voted_uid_list
            if (votedUidList != null) {
                this.votedUidList?.clear()
                this.votedUidList?.addAll(votedUidList)
            }
            // With no votes recorded, both buttons are fully opaque; otherwise a singer whose uid
            // is in the list gets a button dimmed to 0.6 alpha.
            if (this.votedUidList == null || this.votedUidList!!.size <= 0) {
                flVoteThree!!.setAlpha(1.0f)
                flVoteFour!!.setAlpha(1.0f)
                tvVoteThreeTip!!.setVisibility(View.VISIBLE)
                tvVoteFourTip!!.setVisibility(View.VISIBLE)
            } else {
                if (this.votedUidList!!.contains(mThreedUid)) {
                    flVoteThree!!.setAlpha(0.6f)
                    tvVoteThreeTip!!.setVisibility(View.VISIBLE)
                } else {
                    flVoteThree!!.setAlpha(1.0f)
                    tvVoteThreeTip!!.setVisibility(View.VISIBLE)
                }
                if (this.votedUidList!!.contains(mFourUid)) {
                    flVoteFour!!.setAlpha(0.6f)
                    tvVoteFourTip!!.setVisibility(View.VISIBLE)
                } else {
                    flVoteFour!!.setAlpha(1.0f)
                    tvVoteFourTip!!.setVisibility(View.VISIBLE)
                }
            }

            // For each judge ticket, writes the remaining-ticket text on the seat whose position
            // matches. If the current user sits on that seat, the vote tips are hidden and both
            // buttons are dimmed once remain_ticket reaches 0; for example, a user on seat 5 with
            // 0 tickets left sees both buttons at 0.6 alpha.
            val list = data.judges_ticket
            if (list != null && list.size > 0) {
                for (ticket in list) {
                    for (en in viewMap.entries) {
                        val `id` = en.key
                        val view = en.value
                        val tv = view.findViewById<TextView>(R.id.tv_host_judges_ticket)
                        if (`id` == ticket.position) {
                            if (tv != null) {
                                tv.setText(ticket.remain_ticket_desc)
                            }
                            // The current user sits on this judge seat
                            if (view.getTag() != null && view.getTag() == getCurrUid()) {
                                tvVoteThreeTip!!.setVisibility(INVISIBLE)
                                tvVoteFourTip!!.setVisibility(INVISIBLE)
                                if (ticket.remain_ticket > 0) {
                                    flVoteThree!!.setAlpha(1.0f)
                                    flVoteFour!!.setAlpha(1.0f)
                                } else {
                                    flVoteThree!!.setAlpha(0.6f)
                                    flVoteFour!!.setAlpha(0.6f)
                                }
                            }
                        }
                    }
                }
            }
            // Runs after the voted and ticket steps, so an empty singer seat (uid 0) ends up
            // hidden and dimmed regardless of them.
            if (this.mThreedUid <= 0) {
                tvVoteThreeTip!!.setVisibility(INVISIBLE)
                flVoteThree!!.setAlpha(0.6f)
            }
            if (this.mFourUid <= 0) {
                tvVoteFourTip!!.setVisibility(INVISIBLE)
                flVoteFour!!.setAlpha(0.6f)
            }

            val popupRank = data.popup_rank
            val rankList = data.rank_list

            // The user's own rank row is hidden first and shown again by the loop below only if
            // the current user appears in the rank list.
            rllSelRank!!.setVisibility(View.GONE)
            // An empty or missing rank list restores the placeholders and returns early, which
            // also skips the rank popup.
            if (rankList == null || rankList.size <= 0) {
                insertDefaultRankData()
                return
            }
            mDataList?.clear()
            // The rank board always shows three rows, padded with placeholders
            if (rankList.size <= 3) {
                // For two ranks, the placeholder takes the second entry's order plus one, or 3
                // when that order is missing; for example orders 1 and 1 give a placeholder
                // numbered 2.
                if (rankList.size == 2) {
                    mDataList?.addAll(rankList)
                    mDataList?.add(DataBeanXRank(rankList[1]?.order?.plus(1) ?: 3))
                } else if (rankList.size == 1) {
                    mDataList?.addAll(rankList)
                    mDataList?.add(DataBeanXRank(2))
                    mDataList?.add(DataBeanXRank(3))
                } else {
                    mDataList?.addAll(rankList)
                }
            } else {
                // With more than three ranks, only the first three go on the board, while the
                // popup below gets the full list.
                mDataList?.add(rankList[0])
                mDataList?.add(rankList[1])
                mDataList?.add(rankList[2])
            }

            val adapter = rvRankList!!.getAdapter()
            adapter?.notifyDataSetChanged()

            // Walks the whole rank list, not just the top three, so the user's own row and the
            // singer scores work at any rank; for example a current user ranked 7 sees 7 in the
            // self row.
            for (rank in rankList) {
                val uid = rank.user_info?.uid
                if (uid != null && uid == mCurrentUid && this.mCurrentUid > 0) {
                    rllSelRank!!.setVisibility(View.VISIBLE)
                    tvSelfRankNum!!.setText(rank.order.toString())
                    tvSelfRankName!!.setText(rank.user_info.nickname)
                    tvSelfRankScore!!.setText(rank.score.toString())
                }
                if (uid != null && uid == mThreedUid && this.mThreedUid > 0) {
                    tvHostThreeScore!!.setText(rank.score.toString())
                    tvRankingThree!!.setVisibility(View.VISIBLE)
                    tvRankingThree!!.setText("第" + rank.order + "名")
                }

                if (uid != null && uid == mFourUid && this.mFourUid > 0) {
                    tvHostFourScore!!.setText(rank.score.toString())
                    tvRankingFour!!.setVisibility(View.VISIBLE)
                    tvRankingFour!!.setText("第" + rank.order + "名")
                }
            }

            // popup_rank equal to 1 opens the rank popup with the full list, unless a previous
            // popup is still showing.
            if (popupRank == 1) {
                if (baseRoomPkRankPop != null && baseRoomPkRankPop!!.isShowing()) return

                baseRoomPkRankPop = BaseRoomPkRankPop(
                    context,
                    typeid,
                    rankList
                )
                baseRoomPkRankPop!!.showPopupWindow()
            }
        }
    }

    /**
     * Reverses the EventBus registration and the player callback added in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        KtvMusicPlayer.getInstance().unregisterPlayerObserver(mMusicCallback)
    }

    override fun getTeamListTop(): Int {
        return this.defaultTop
    }

    /**
     * Last non-empty default gift description; it starts empty, so the vote tips are blank until
     * the server sends one.
     */
    private var giftDescText = ""
    /**
     * Cached voted uids and voted entries survive updates that omit these lists.
     */
    private var votedUidList: ArrayList<Int>? = ArrayList<Int>()
    private var votedListLocal: ArrayList<DataBeanXVoted>? = ArrayList()
    /**
     * Sends a vote for userId in contest cid on an IO thread and handles the reply on the main
     * thread. Error -2 opens the recharge prompt with amount 0, other non-zero errors show the
     * server message, and success has no effect here.
     */
    private fun sendGift(userId: Int, cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java
        ).songKingVote("json", cid, userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(newSendGiftSuccessBean: BaseBean) {
                    super.onNext(newSendGiftSuccessBean)
                    if (newSendGiftSuccessBean.error != 0) {
                        if (newSendGiftSuccessBean.error == -2) {
                            if (seatClickListener != null) {
                                seatClickListener!!.sendGiftRecharge(0.0f)
                            }
                        } else {
                            BaseToastUtils.getInstance()
                                .showToast(newSendGiftSuccessBean.error_msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }


    /**
     * Asks the server to start or advance the contest for this room; only failures are shown, as a
     * toast with the server message.
     */
    private fun clickNextOrStart() {
        CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java
        ).setSongking("json", getCid())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(bean: BaseBean) {
                    super.onNext(bean)
                    if (bean.error != 0) {
                        BaseToastUtils.getInstance().showToast(bean.error_msg)
                    }
                }
            })
    }

    /**
     * Handles a server notice that lyrics should show or hide for singerUid and songId. A hide
     * releases the floor and allows local play; a show records singerUid as the active singer in
     * this view and in the player. The lyric view is then touched only for listeners, meaning when
     * there is no singer or the singer is someone else.
     */
    override fun showLrcView(showLrcView: Boolean, singerUid: Int, songId: String, lrcFisdlePath: String?) {
        Log.e("ktvlog", "showLrcView = " + showLrcView + "singerUid = " + singerUid)
        if (!showLrcView) {
            canPlaySongFlag = true
            currTruthSingerUid = -1
            KtvMusicPlayer.getInstance().setCurrentSingerUid(0)
            Log.e("ktvlog", "showLrcView canPlaySongFlag = true")
        } else {
            currTruthSingerUid = singerUid
            KtvMusicPlayer.getInstance().setCurrentSingerUid(singerUid)
        }

        // When the current user is the singer, the view is left alone, because that user's own
        // player drives it through PkPlayerCallback.
        if (singerUid <= 0 || singerUid != getCurrUid()) {
            if (showLrcView) {
                // A listener loads the lyrics only when the player is not already on this song and
                // a singer holds the floor.
                if (KtvMusicPlayer.getInstance().getCurrSongCode() != songId) {
                    if (currTruthSingerUid > 0) {
                        setKrcViewData(songId)
                    }
                }
            } else {
                // A hide tears down the lyric view only if it names the song that is bound now;
                // for example, with song A bound, a hide for song B changes nothing.
                if (songId == currSongId) {
                    KtvMusicPlayer.getInstance().reset()
                    songKrcView!!.lrcView.reset()
                    songKrcView!!.onIdleStatus()
                    currSongId = ""
                    canPlaySongFlag = true
                    currTruthSingerUid = -1
                    Log.e("ktvlog", "showLrcView  songId == currSongId canPlaySongFlag = true")
                }
            }
        }
    }

    /**
     * Binds the lyric view to songId in listener mode; the song is recorded before loading so a
     * later hide can match it, and errors are only printed.
     */
    private fun setKrcViewData(songId: String) {
        currSongId = songId
        try {
            val ktvMusicItem = KtvMusicItem()
            ktvMusicItem.song_code = (songId)
            this.onMusicKrc(ktvMusicItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies a lyric progress report from the singer. If the current user is that singer, local
     * play is allowed and nothing else changes. Otherwise local play is blocked, so a song pick
     * shows the not-your-turn toast, and the player is told the song completed when the report has
     * no lyric id, is marked completed or has no positive singer uid.
     */
    override fun updateLrcViewPosition(lrcInfo: AppTypeid61Bean) {
        Log.i("Type41SeatView", "updateLrcViewPosition1")
        this.currTruthSingerUid = lrcInfo.uid
        if (getCurrUid() == lrcInfo.uid) {
            canPlaySongFlag = true
            Log.e("ktvlog", "updateLrcViewPosition canPlaySongFlag = true")
            return
        } else {
            canPlaySongFlag = false
            Log.e("ktvlog", "updateLrcViewPosition canPlaySongFlag = false")
        }

        if (currTruthSingerUid > 0) {
            if (TextUtils.isEmpty(lrcInfo.lrcId) || lrcInfo.isCompleted) {
                KtvMusicPlayer.getInstance().onMusicCompleted()
                return
            }

            // Seeks the karaoke view to the reported time when the report's lyric id differs from
            // the player's current song code and the time is positive.
            if (!TextUtils.isEmpty(lrcInfo.lrcId) && KtvMusicPlayer.getInstance().getCurrSongCode() != lrcInfo.lrcId && lrcInfo.time > 0) {
                songKrcView!!.karaokeView.setProgress(lrcInfo.time)
            }
            if (currTruthSingerUid > 0 && currTruthSingerUid != lrcInfo.uid) {
                KtvMusicPlayer.getInstance().onMusicCompleted()
            }
        } else {
            KtvMusicPlayer.getInstance().onMusicCompleted()
        }
    }

    /**
     * True only for a positive uid seated on position 3 or 4; the positive check keeps uid 0 from
     * matching an empty seat.
     */
    override fun isSinger(uid: Int): Boolean {
        return uid > 0 && (uid == mThreedUid || uid == mFourUid)
    }

    /**
     * True only for the user who currently holds the floor, as tracked by currTruthSingerUid.
     */
    override fun isTruthSinger(uid: Int): Boolean {
        return uid > 0 && uid == currTruthSingerUid
    }


    /**
     * EventBus main-thread handler for song picks. It acts only when the current user sits on a
     * singer seat and picks a song code other than the player's current one; the !! throws if the
     * item's song_code is null. Without canPlaySongFlag it shows a toast; otherwise it claims the
     * floor locally and asks the server to play the song.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvMusicItem: KtvMusicItem?) {
        if (isSinger(getCurrUid()) && ktvMusicItem != null) {
            if (ktvMusicItem.song_code!!.length > 0 && KtvMusicPlayer.getInstance().getCurrSongCode() != ktvMusicItem.song_code) {
                Log.e("ktvlog", "点击播放 ktvMusicItem = ")
                if (canPlaySongFlag) {
                    // The floor is claimed before the server replies, so checkMicPermission finds
                    // the current user as the active singer.
                    KtvMusicPlayer.getInstance().setCurrentSingerUid(getCurrUid())
                    currTruthSingerUid = getCurrUid()
                    if (!isRequestSetSongPLay) {
                        isRequestSetSongPLay = true
                        CommonServiceFactory.getInstance()
                            .createCommonService(ChatRoomService::class.java)
                            .setSongPlay(getCid(), ktvMusicItem.song_code)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CommonObserver<BaseBean>() {
                                override fun onNext(bean: BaseBean) {
                                    super.onNext(bean)
                                    // On success, playback continues only when the context is a
                                    // FragmentActivity, which the permission request needs; the
                                    // refresh event is posted in either case. Error 2 opens a
                                    // confirmation popup whose callbacks take no action, and other
                                    // errors show the server message.
                                    if (bean.error == 0) {
                                        if (getContext() != null && getContext() is FragmentActivity) {
                                            checkMicPermission(ktvMusicItem)
                                        }
                                        EventBus.getDefault()
                                            .post(KtvMusicAlreadyRefresh(4))
                                    } else if (bean.error == 2) {
                                        val roomUserMikeMovePop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                                            override fun clickNo() {
                                            }

                                            override fun clickSure() {
                                            }
                                        })
                                        roomUserMikeMovePop.updataUi("该歌曲已下线", "关闭", "移除")
                                        roomUserMikeMovePop.showPopupWindow()
                                    } else {
                                        BaseToastUtils.getInstance().showToast(bean.error_msg)
                                    }
                                    isRequestSetSongPLay = false
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    isRequestSetSongPLay = false
                                }
                            })
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("还未轮到您演唱！")
                }
            }
        }
    }

    /**
     * True while the current user may start a song; updateLrcViewPosition sets it to false while
     * another user's progress is arriving, and a hide notice or the user's own progress sets it
     * back to true.
     */
    private var canPlaySongFlag = true

    /**
     * Proceeds only if the current user still holds the floor, which can change while the server
     * request is pending. When RECORD_AUDIO is already granted it plays at once; otherwise it
     * requests the permission, and after a full grant it prepares audio for the room channel
     * first. A denial leaves playback unstarted.
     */
    private fun checkMicPermission(ktvMusicItem: KtvMusicItem) {
        if (currTruthSingerUid != getCurrUid()) {
            return
        }
        if (!XXPermissions.isGranted(AppContext.mAppContext, Permission.RECORD_AUDIO)) {
            XXPermissions.with(context as FragmentActivity)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request(OnPermissionCallback { permissions: MutableList<String>, all: Boolean ->
                    if (all) {
                        AudioHelper.getInstance()
                            .initAudioAfter1006CheckMicPermission(mWebRoomDetailsBean.data.channel)
                        onMusicChanged(ktvMusicItem)
                    }
                })
        } else {
            onMusicChanged(ktvMusicItem)
        }
    }

    /**
     * Stops a song that is already playing and parks the new one in nextMusic without opening it.
     * A song with neither a positive duration nor a positive song_source is ignored; for example
     * duration 0 with song_source 1 still opens.
     */
    private fun onMusicChanged(music: KtvMusicItem) {
        if (KtvMusicPlayer.getInstance().isPlaying) {
            KtvMusicPlayer.getInstance().stop()
            nextMusic = music
            return
        }
        if (music.duration <= 0 && music.song_source <= 0) {
            return
        }
        preperKrcMusicFile(music)
    }

    /**
     * Listener path: shows the lyric control in the listener role and follows the singer through
     * playByListener.
     */
    private fun onMusicKrc(music: KtvMusicItem) {
        songKrcView!!.visibility = View.VISIBLE
        songKrcView!!.setMusic()
        songKrcView!!.setRole(YsdKrcControlView.Role.Listener)
        songKrcView!!.onPrepareStatus()
        preperMusicOrKrc(music, true)
    }

    /**
     * Singer path: shows the lyric control in the singer role and opens the song in the local
     * player.
     */
    private fun preperKrcMusicFile(playMusic: KtvMusicItem) {
        songKrcView!!.visibility = View.VISIBLE
        songKrcView!!.setMusic()
        songKrcView!!.setRole(YsdKrcControlView.Role.Singer)
        songKrcView!!.onPrepareStatus()
        preperMusicOrKrc(playMusic, false)
    }

    /**
     * Calls the callback directly with an empty lyric path, for which onResourceReady leaves the
     * view unchanged; then onlyLrc picks between following a singer and opening the song locally.
     */
    private fun preperMusicOrKrc(musicModel: KtvMusicItem, onlyLrc: Boolean) {
        mMusicCallback?.onPrepareResource()
        mMusicCallback?.onResourceReady(musicModel, "")
        if (!onlyLrc) KtvMusicPlayer.getInstance().open(musicModel) else KtvMusicPlayer.getInstance()
            .playByListener(musicModel)
    }

    /**
     * Inner class so it can reach the lyric control and room fields; the instance created in
     * initView is registered with the player and unregistered in onDestroyView.
     */
    inner class PkPlayerCallback : KtvMusicPlayer.Callback {
        override fun onPrepareResource() {
        }

        /**
         * Parses the lyric file into the karaoke view when the path names an existing file, and
         * resets the control to idle when the file is missing. An empty path changes nothing, and
         * parse errors are only printed.
         */
        override fun onResourceReady(music: KtvMusicItem, krcPath: String) {
            try {
                if (!TextUtils.isEmpty(krcPath)) {
                    val file: File = File(krcPath)
                    if (file.exists()) {
                        val lyric = TwKrcKaraokeView.parseLyricData(file, null)
                        songKrcView!!.karaokeView.setLyricData(lyric, false)
                    } else {
                        songKrcView!!.lrcView.reset()
                        songKrcView!!.onIdleStatus()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * When a song opens, the control switches to playing, and a setSongPlay socket message
         * with play set to 1 reports the player's song code and platform to the room; the same
         * code becomes currSongId.
         */
        override fun onMusicOpening() {
            songKrcView!!.onPlayStatus()
            val bean = SetSongPlayBean()
            bean.cid = (getCid())
            bean.song_code = (KtvMusicPlayer.getInstance().getCurrSongCode())
            bean.platform = PlatformUtil.getPlatform().toInt()
            bean.play = 1
            EventBus.getDefault().post(
                RoomSocketEvent.createMessage(
                    "setSongPlay",
                    bean
                )
            )
            currSongId = KtvMusicPlayer.getInstance().getCurrSongCode()
        }

        override fun onMusicPlaing() {
            songKrcView!!.onPlayStatus()
            EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
        }

        override fun onMusicPause() {
            songKrcView!!.onPauseStatus()
        }

        /**
         * Reports the stop to the room only when the current user holds the floor and the player
         * has really stopped; the message sends currSongId with play set to 0 and then sets is_bgm
         * to -1.
         */
        override fun onMusicStop() {
            if (currTruthSingerUid != getCurrUid() || KtvMusicPlayer.getInstance().isPlaying) {
                return
            }
            val bean = SetSongPlayBean()
            bean.cid = (getCid())
            bean.song_code = (currSongId)
            bean.platform = PlatformUtil.getPlatform().toInt()
            bean.play = 0
            EventBus.getDefault().post(
                RoomSocketEvent.createMessage(
                    "setSongPlay",
                    bean
                )
            )
            KtvMusicPlayer.is_bgm = -1
        }

        /**
         * Ignored while the player still reports playing; otherwise it returns the lyric control
         * to idle and unbinds the song.
         */
        override fun onMusicCompleted() {
            if (KtvMusicPlayer.getInstance().isPlaying) {
                return
            }
            songKrcView!!.lrcView.reset()
            songKrcView!!.onIdleStatus()
            currSongId = ""
        }

        /**
         * Player position goes straight to the karaoke view, in whatever unit the player reports
         * it.
         */
        override fun onMusicPositionChanged(position: Long) {
            songKrcView!!.karaokeView.setProgress(position)
        }

        override fun onMusicFileInfoGot(songCode: String, duration: Int) {
        }

        override fun onMusicOpenCompleted(duration: Int) {
        }

        override fun onMusicOpenError(error: Int) {
        }
    }
}
