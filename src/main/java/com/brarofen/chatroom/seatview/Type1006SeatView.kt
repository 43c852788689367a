/*
 * Shows a karaoke seat layout with eight guest tiles and one singer tile, and keeps its lyric
 * views in step with the shared KtvMusicPlayer. setData rebuilds every tile from the server seat
 * list and works out the current singer and room owner. When the singer changes, it stops, resets
 * or completes the player. For the local singer, a KtvMusicItem event from EventBus leads to a
 * setSongPlay request, a microphone permission check, and then opening the song. Listeners get
 * lyrics through showLrcView and updateLrcViewPosition, while the inner player callback drives
 * view states and posts setSongPlay socket messages. initView registers with EventBus and the
 * player, and onDestroyView unregisters both.
 */
package com.brarofen.chatroom.seatview

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.MsgVideoRecommend
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.SetSongPlayBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid61Bean
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicHandleSong
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView
import com.brarofen.chatroom.ktvmusic.lrcview.LrcLoadUtils
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RecordVoiceManager
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.ComTwAnimView
import com.brarofen.chatroom.views.room.musicroom.LrcControlView
import com.brarofen.chatroom.views.room.newmusicroom.YsdKrcControlView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.socket.chatroom.RoomSocketEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tiles are keyed by seat position in viewMap. Positions 2 to 9 are guests and 66 is the singer,
 * and setData builds a matching data2Map with the same keys.
 */
class Type1006SeatView(context: Context) : BaseSeatView(context) {

    /**
     * Its tag holds the uid for which the sign-in button was last shown, or 0. setData skips a new
     * state request while the tag equals the current uid.
     */
    private lateinit var tvSingerSignIn: TextView
    /**
     * Song code whose lyrics are shown or playing, or "" when idle. The hide branch of showLrcView
     * only acts when the incoming songId equals this value.
     */
    private var currSongId = ""
    /**
     * Singer uid accepted by the last setData, or -1. isSinger compares against it, so nobody
     * counts as singer until setData has seen a seat flagged isLiveRec.
     */
    private var currSingerUid = -1
    /**
     * Copy of BGMNetPlayManager.bgmUseYsd taken in setData. Every later branch uses it to pick the
     * karaoke (krc) view over the lyric (lrc) view, and it stays false until the first setData
     * with data.
     */
    private var currentIsYsd: Boolean = false
    /**
     * Read once in initView. It chooses between ComTwAnimView and the SVGA image for avatar frames
     * in setData.
     */
    private var useVapHeads: Boolean = false
    private lateinit var layoutInflate: LayoutInflater
    private lateinit var songLrcView: LrcControlView
    private lateinit var songKrcView: YsdKrcControlView
    private lateinit var tv_songs_origin: TextView
    private lateinit var tvSongsChooser: TextView
    /**
     * Created in initView and registered with the player. preperMusicOrLrc also calls it directly.
     */
    private var mMusicCallback: KtvMusicPlayerCallback? = null
    /**
     * Song waiting to start once the current one stops or its file info arrives. onMusicCompleted
     * or onMusicFileInfoGot consumes it, and setData drops it when the local user stops being the
     * singer.
     */
    var nextMusic: KtvMusicItem? = null
    /**
     * Updated only when a seat carries the isRoomOwner flag, so it keeps its last value when no
     * seat in a later list has that flag.
     */
    private var roomOwnerUid = -1

    override fun getHostUid(): Int {
        return roomOwnerUid
    }

    /**
     * The -1 check keeps a caller passing -1 from matching before any owner is known.
     */
    fun isRoomOwner(uid: Int): Boolean {
        return roomOwnerUid != -1 && uid == roomOwnerUid
    }

    override fun initView() {
        // Defaults to true when the key has never been written.
        useVapHeads = MmkvDataUtils.getInstance().readBoolean("useVapHeads", true)
        // Clears the in-flight guard used by onEventMainThread so a rebuilt view can request
        // again.
        isRequestSetSongPLay = false
        mMusicCallback = KtvMusicPlayerCallback()
        // The guard keeps the subscriber from being registered twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        KtvMusicDownLoadManager.getInstance()

        layoutInflate = LayoutInflater.from(context)
        // Passing this as root attaches the layout to this view, so root is this view and the
        // findViewById calls search its children.
        val root = layoutInflate.inflate(R.layout.layout_type_1006_seat, this)
        songLrcView = root.findViewById(R.id.song_lrc_view)
        songKrcView = root.findViewById(R.id.song_krc_view)
        tvSongsChooser = root.findViewById(R.id.tv_songs_chooser)
        tvSingerSignIn = root.findViewById(R.id.tvSingerSignIn)
        tv_songs_origin = root.findViewById(R.id.tv_songs_origin)
        val rlHost = root.findViewById<RelativeLayout>(R.id.rl_host_singer)
        val tv_cap_role_tag = root.findViewById<TextView>(R.id.tv_cap_role)
        tv_cap_role_tag.setBackgroundResource(if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_sp_seat_tag else R.drawable.room_ff6f99_noline_round6)

        val bgmMusicPlayer = KtvMusicPlayer.getInstance()
        // Balanced by unregisterPlayerObserver in onDestroyView.
        bgmMusicPlayer.registerPlayerObserver(mMusicCallback)
        // Both views start in the Listener role. preperMusicFile and preperKrcMusicFile switch
        // them to Singer when the local user opens a song.
        songLrcView.setRole(LrcControlView.Role.Listener)
        songKrcView.setRole(YsdKrcControlView.Role.Listener)
        val rlHost1 = root.findViewById<RelativeLayout>(R.id.rl_host_one)
        val rlHost2 = root.findViewById<RelativeLayout>(R.id.rl_host_two)
        val rlHost3 = root.findViewById<RelativeLayout>(R.id.rl_host_three)
        val rlHost4 = root.findViewById<RelativeLayout>(R.id.rl_host_four)
        val rlHost5 = root.findViewById<RelativeLayout>(R.id.rl_host_five)
        val rlHost6 = root.findViewById<RelativeLayout>(R.id.rl_host_six)
        val rlHost7 = root.findViewById<RelativeLayout>(R.id.rl_host_seven)
        val rlHost8 = root.findViewById<RelativeLayout>(R.id.rl_host_eight)
        tvSongsChooser.setOnClickListener {
            // The click listener receives whether the current user is the singer, so the receiver
            // can tell a singer's click from a guest's.
            seatClickListener?.onSeatChildViewClick(it, isSinger(getCurrUid()))
        }
        tvSingerSignIn.setOnClickListener {
            // The cast needs the hosting context to be a FragmentActivity, otherwise it throws
            // ClassCastException.
            XXPermissions.with(context as FragmentActivity)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // all is true only when every requested permission was granted. Only
                            // RECORD_AUDIO is requested here.
                            if (all) {
                                // No new sign-in starts while a recording is already running.
                                if (RecordVoiceManager.instance.isRecording) {
                                    BaseToastUtils.getInstance().showToast("请勿频繁打卡")
                                    return
                                }
                                singerSignInAction()
                            }
                        }
                    })
        }
        // Sets the label before any click, so it matches the player state at creation.
        initOriginState()
        tv_songs_origin.setOnClickListener {
            val playingSongInfo = KtvMusicPlayer.getInstance().isPlayingSongInfo()
            val songType = playingSongInfo?.type ?: -1
            // Only song types 1 and 4 can toggle. Types 2 and 3 are labelled as having no track in
            // initOriginState, and other types ignore the click. The label is refreshed after the
            // toggle.
            if (songType == 1 || songType == 4) {
                KtvMusicPlayer.getInstance().toggleOrigle()
                initOriginState()
            }
        }

        // A finished upload is reported to the server. onDetachedFromWindow clears this listener
        // again.
        RecordVoiceManager.instance.audioFileUploadSuccessListener = { audioFileUrl, audioFliePath ->
            reportSingerSignInInfo(audioFileUrl,audioFliePath)
        }
        RecordVoiceManager.instance.checkUploadRecordFile()
        // Wires both the tile tap and the singer toggle button inside each tile.
        seatViewClick(rlHost)
        seatViewClick(rlHost1)
        seatViewClick(rlHost2)
        seatViewClick(rlHost3)
        seatViewClick(rlHost4)
        seatViewClick(rlHost5)
        seatViewClick(rlHost6)
        seatViewClick(rlHost7)
        seatViewClick(rlHost8)

        // The keys must match the position values in the seat list, because setData looks tiles up
        // by data2Map[key].
        viewMap[2] = rlHost1
        viewMap[3] = rlHost2
        viewMap[4] = rlHost3
        viewMap[5] = rlHost4
        viewMap[6] = rlHost5
        viewMap[7] = rlHost6
        viewMap[8] = rlHost7
        viewMap[9] = rlHost8
        // 66：演唱者麦位
        viewMap[66] = rlHost
        songLrcView.setOnLrcClickListener(object : LrcControlView.OnLrcActionListener {
            override fun onSwitchOriginalClick() {
                val bgmMusicPlayer = KtvMusicPlayer.getInstance()
                // Without an accompaniment track, the switch is forced back to checked and a toast
                // explains why, so the checkbox never shows a state the player cannot reach.
                if (bgmMusicPlayer.hasAccompaniment()) {
                    bgmMusicPlayer.toggleOrigle()
                } else {
                    songLrcView.setSwitchOriginalChecked(true)
                    BaseToastUtils.getInstance().showToast("该歌曲无法进行人声切换")
                }
            }

            override fun onStartTrackingTouch() {

            }

            override fun onStopTrackingTouch() {

            }

            // Dragging the lyric view seeks the shared player to the chosen time.
            override fun onProgressChanged(time: Long) {
                KtvMusicPlayer.getInstance().seek(time)
            }

            override fun onMenuClick() {

            }

            override fun onPlayClick() {
                KtvMusicPlayer.getInstance().togglePlay()
            }

            override fun onChangeMusicClick() {

            }
        })
    }

    /**
     * Picks the origin label in a fixed order. Song types 2 and 3 return early with their "none"
     * texts. Otherwise audio mode 2 means on. For example, type 1 in mode 2 shows on, and type 1
     * in mode 1 shows off.
     */
    private fun initOriginState() {
        val playingSongInfo = KtvMusicPlayer.getInstance().isPlayingSongInfo()
        if (playingSongInfo != null && KtvMusicPlayer.getInstance().isPlayingSongInfo().type == 2) {
            tv_songs_origin.text = "原唱：无"
            return
        } else if (playingSongInfo != null && KtvMusicPlayer.getInstance().isPlayingSongInfo().type == 3) {
            tv_songs_origin.text = "伴唱：无"
            return
        }
        if (KtvMusicPlayer.getInstance().getCurrentAudioMode() == 2) {
            tv_songs_origin.text = "原唱：开"
        } else {
            tv_songs_origin.text = "原唱：关"
        }
    }

    /**
     * Rebuilds the layout from a new seat list. It finds the singer, owner and whether the current
     * user is seated, moves the player through singer changes, fills or clears each tile, and then
     * handles the sign-in button.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // A null list leaves tiles and player untouched, although super.setData has already run.
        if (seatData?.data == null) {
            return
        }
        val data: MutableList<MikePersonsBean.DataBean> = seatData.data
        // Snapshot taken here, so a later change to bgmUseYsd only takes effect on the next
        // setData.
        currentIsYsd = BGMNetPlayManager.instance.bgmUseYsd
        if (BGMNetPlayManager.instance.bgmUseYsd) {
            songLrcView.visibility = View.GONE
            songKrcView.visibility = View.VISIBLE
        } else {
            songLrcView.visibility = View.VISIBLE
            songKrcView.visibility = View.GONE
        }
        val data2Map: HashMap<Int, MikePersonsBean.DataBean> = HashMap()
        // This local shadows the field. Comparing it (new singer) with this.currSingerUid
        // (previous singer) drives the transitions below.
        var currSingerUid: Int = -1
        var currHasChooserSong: Boolean = false
        data2Map.clear()
        // A later item with the same position overwrites an earlier one. If several items are
        // flagged isLiveRec, the last one becomes singer seat 66.
        for (item: MikePersonsBean.DataBean in data) {
            data2Map[item.position] = item
            if (item.isLiveRec) {
                data2Map[66] = item
                currSingerUid = item.uid
            }
            if (item.isRoomOwner) {
                roomOwnerUid = item.uid
            }
            // True when the current user occupies any seat. The > 0 check stops a uid of 0 or
            // below from matching.
            if (item.uid == getCurrUid() && getCurrUid() > 0) {
                currHasChooserSong = true
            }
        }
        tvSongsChooser.visibility = if (currHasChooserSong) View.VISIBLE else View.GONE

        // Only the singer sees the origin toggle, and its label is refreshed each time it is
        // shown.
        if (currSingerUid == getCurrUid()) {
            tv_songs_origin.visibility = View.VISIBLE
            initOriginState()
        } else {
            tv_songs_origin.visibility = View.GONE
        }

        KtvMusicPlayer.getInstance().setCurrentSingerUid(currSingerUid)
        // The local user has lost the singer role. For example, the previous singer is 1001 (me)
        // and the new one is 1002, so playback stops and any queued song is dropped.
        if (currSingerUid != getCurrUid() && this.currSingerUid == getCurrUid()) {
            KtvMusicPlayer.getInstance().stop()
            nextMusic = null
        }
        // A different singer resets the player and both lyric views, while the same singer changes
        // nothing. With no singer, the song is completed, the views go idle and both fields are
        // cleared.
        if (currSingerUid > 0) {
            if (currSingerUid != this.currSingerUid) {
                KtvMusicPlayer.getInstance().reset()
                songLrcView.onIdleStatus()
                songKrcView.onIdleStatus()
                this.currSingerUid = currSingerUid
            }
        } else {
            KtvMusicPlayer.getInstance().onMusicCompleted()
            songLrcView.onIdleStatus()
            songKrcView.onIdleStatus()
            this.currSingerUid = -1
            currSongId = ""
        }
        for ((key, rllayout) in viewMap) {
            val data = data2Map[key]
            val userNickTv: TextView? = rllayout.findViewWithTag("name")
            val ivPic: ImageView? = ViewUtil.findChildViewByType(rllayout, AvatarImageView::class.java)
            //登麦聊天语音图片
            val svgAnimView: SVGAImageView? = rllayout.findViewById(R.id.svga)
            //头像
            val siv_item_image: SVGAImageView? = rllayout.findViewById(R.id.siv_item_image)
            val twAnimView: ComTwAnimView? = rllayout.findViewById(R.id.twAnimView)
            val singerSelector = rllayout.findViewById<ImageView>(R.id.iv_song_down_up)
            val tv_host_role_tag_other = rllayout.findViewById<TextView>(R.id.tv_host_role_tag_other)
            if (data != null) {
                // Hides the speaking animation when the tile changes occupant, so the previous
                // user's animation does not stay on the new avatar.
                if (rllayout.tag is Int && rllayout.tag != data.uid && svgAnimView != null) {
                    svgAnimView.visibility = View.GONE
                }
                // The occupant uid kept in the tag is read by the seatViewClick handlers and by
                // the empty-seat branch below.
                rllayout.tag = data.uid
                userNickTv?.text = data.nickname
                userNickTv?.setTextColor(ResUtil.getColor(R.color.room_ffffff))

                singerSelector?.apply {
                    // Hidden on singer seat 66. On guest tiles it shows when the current user is
                    // the owner, or when the tile holds the current user as singer. For example, a
                    // non-owner sees it only on their own tile while singing.
                    this.visibility = if (key == 66 || !isRoomOwner(getCurrUid()) && (!isSinger(data.uid) || data.uid != getCurrUid())) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }


                GlideTools.loadImageCenterCrop(context, data.avatar, ivPic, 1,
                        R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                // The animation view is shown when an SVGA frame exists or both VAP url and md5
                // exist. VAP wins when both kinds are present, and only the SVGA path passes
                // wheat_attr.
                if (useVapHeads) {
                    if (twAnimView != null) {
                        if (TextUtils.isEmpty(data.avatarSvga) && (TextUtils.isEmpty(data.vap_url) || TextUtils.isEmpty(data.vap_md5))) {
                            twAnimView.visibility = View.GONE
                        } else {
                            twAnimView.visibility = View.VISIBLE
                            if (TextUtils.isEmpty(data.vap_url) || TextUtils.isEmpty(data.vap_md5)) {
                                twAnimView.setData(data.avatarSvga, "", -1, data.wheat_attr)
                            } else {
                                twAnimView.setData(data.vap_url, data.vap_md5, -1, null)
                            }
                        }
                    }
                } else {
                    if (siv_item_image != null && !TextUtils.isEmpty(data.avatarSvga)) {
                        siv_item_image.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), siv_item_image, data.avatarSvga, data.wheat_attr)
                    } else {
                        siv_item_image?.visibility = View.GONE
                    }
                }

                // The singer tile gets no role tag. Guest tiles check owner first, then singer,
                // then guest. The selector's isSelected records the singer state that isSeatSinger
                // reads on click.
                when (key) {
                    66 -> {

                    }
                    else -> {
                        // The owner's tile never shows the toggle, even when the viewer is the
                        // owner.
                        if (data.isRoomOwner) {
                            tv_host_role_tag_other?.text = "房主"
                            tv_host_role_tag_other?.setBackgroundResource(if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_sp_seat_tag else R.drawable.room_ff6f99_noline_round6)
                            singerSelector?.visibility = View.GONE
                        } else if (data.isLiveRec) {
                            tv_host_role_tag_other?.text = "演唱"
                            tv_host_role_tag_other?.setBackgroundResource(R.drawable.room_6478ff_8e47fc_noline_round16_angle180)
                            singerSelector?.isSelected = true
                        } else {
                            tv_host_role_tag_other?.text = "嘉宾"
                            tv_host_role_tag_other?.setBackgroundResource(if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_sp_seat_tag else R.drawable.room_ff6f99_noline_round6)
                            singerSelector?.isSelected = false
                        }
                    }
                }

                // Fetches profile info for occupants not yet cached in the joined-users map.
                val chatUserInfo = RoomUsersHelp.getInstance().usersJoinedMap[data.uid.toString()]
                // 判断 用户信息是否存在
                if (chatUserInfo == null) {
                    RoomUtils.saveUsersInfo(data.uid.toString())
                }
            } else {
                // Runs for a tile that was occupied before it became empty, using the uid still
                // held in its tag.
                if (rllayout.getTag() != null && rllayout.getTag() is Int) {
                    checkUserPendantData(rllayout.getTag() as Int, 1)
                }
                rllayout.tag = null
                singerSelector?.visibility = View.GONE
                // The empty url makes Glide fall back to the join placeholder in every state.
                GlideTools.loadImageCenterCrop(context, "", ivPic, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                svgAnimView?.let {
                    it.visibility = View.GONE
                }
                twAnimView?.let {
                    it.setViewVisiable(false)
                }
                siv_item_image?.stopAnimation(true)
                siv_item_image?.clear()
                siv_item_image?.visibility = View.GONE
                // Guest tiles get the guest tag, placeholder text and dimmer color. The singer
                // tile just clears its name.
                if (key != 66) {
                    tv_host_role_tag_other?.text = "嘉宾"
                    tv_host_role_tag_other?.setBackgroundResource(if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_sp_seat_tag else R.drawable.room_ff6f99_noline_round6)
                    userNickTv?.text = "虚位以待"
                    userNickTv?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                } else {
                    userNickTv?.text = ""
                }
            }
        }

        // The sign-in state is requested only when no request is in flight and it has not already
        // been shown for this uid. The early return only skips the request because it is the last
        // statement.
        if (isSinger(getCurrUid())) {
            if (!isRequestSingerSignInState) {
                if (tvSingerSignIn.getTag() != null && tvSingerSignIn.getTag().toString().toInt() == getCurrUid()) {
                    return
                }
                isRequestSingerSignInState = true
                getSingerSignInState()
            }
        } else {
            // Tag 0 makes sure the state is requested again the next time this user becomes
            // singer. Any sign-in recording is stopped.
            tvSingerSignIn.visibility = View.GONE
            tvSingerSignIn.setTag(0)
            RecordVoiceManager.instance.stopRecord()
        }
    }

    /**
     * Both handlers read the occupant uid from the tile tag that setData writes.
     */
    private fun seatViewClick(seatView: View) {
        seatView.findViewById<View>(R.id.iv_song_down_up)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Only the owner or the current singer can move the singer role.
                if (!isRoomOwner(getCurrUid()) && !isSinger(getCurrUid())) {
                    return
                }
                val seatViewUid = seatView.tag.toString().toInt()
                // A selected button means the tile user is singer now, so the opposite state is
                // sent.
                socketSendSingerSeat(seatViewUid, !isSeatSinger(view))
            }
        })
        seatView.setOnClickListener {
            // An empty tile reports uid -1.
            val seatViewUid = if (seatView.tag != null) seatView.tag.toString().toInt() else -1
            val seatClickBean = SeatClickBean(seatView, -1, seatViewUid, isRoomOwner(seatViewUid), false,
                    false, false)
            seatClickListener?.seatClick(seatClickBean)
        }
    }

    /**
     * The uid > 0 check means -1 and 0 never count as singer, even while currSingerUid is -1.
     */
    override fun isSinger(uid: Int): Boolean {
        return uid > 0 && uid == currSingerUid
    }

    private fun isSeatSinger(view: View?): Boolean {
        return view?.isSelected ?: false
    }

    private fun socketSendSingerSeat(seatViewUid: Int, beSinger: Boolean) {
        // The payload carries the room cid, the target uid and a 1 or 0 flag taken from beSinger.
        // It is posted over EventBus for the socket layer as a "setLiveRec" message.
        val videoRecommend = MsgVideoRecommend(cid, seatViewUid, 5, if (beSinger) 1 else 0)
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setLiveRec", videoRecommend))
    }

    /**
     * Listener-side lyric control driven by room events. The singer's own uid is ignored. Showing
     * is skipped when the player is already on the song or no singer is known. Hiding only applies
     * to the song currently shown.
     */
    override fun showLrcView(showLrcView: Boolean, singerUid: Int, songId: String, lrcFisdlePath: String?) {
        if (singerUid > 0 && singerUid == getCurrUid()) {
            return
        }
        if (showLrcView) {
            if (KtvMusicPlayer.getInstance().currSongCode == songId || currSingerUid <= 0) {
                return
            }
            if (currentIsYsd) {
                setKrcViewData(songId)
            } else {
                setLrcViewData(singerUid, songId, lrcFisdlePath)
            }
        } else {
            if (songId != currSongId) {
                return
            }
            Log.i("Type1006SeatView", "showLrcView3:" + currSongId)
            KtvMusicPlayer.getInstance().reset()
            if (currentIsYsd) {
                songKrcView.lrcView.reset()
                songKrcView.onIdleStatus()
            } else {
                songLrcView.lrcView.reset()
                songLrcView.onIdleStatus()
            }
            currSongId = ""
        }
    }

    private fun setLrcViewData(uid: Int, songId: String, lrcFisdlePath: String?) {
        // currSongId is updated even when no path is given, and in that case no lyrics are loaded.
        currSongId = songId
        if (lrcFisdlePath != null) {
            try {
                val musicModel = KtvMusicItem()
                musicModel.song_code = songId
                // Only the song code is carried. onResourceReady looks the lyric file up again by
                // that code.
                onMusicLrc(musicModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setKrcViewData(songId: String) {
        currSongId = songId
        try {
            val musicModel = KtvMusicItem()
            musicModel.song_code = songId
            onMusicKrc(musicModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Position sync for listeners from the singer's broadcasts; the local singer's own broadcasts
     * are ignored. A missing id, a completion flag or no known singer ends playback. In krc mode
     * only the progress is set. In lrc mode the lyrics load first when the song differs, then the
     * position is applied.
     */
    override fun updateLrcViewPosition(lrcInfo: AppTypeid61Bean) {
        if (getCurrUid() != lrcInfo.uid) {
            if (currSingerUid <= 0 || lrcInfo.lrcId == null || lrcInfo.lrcId.isEmpty() || lrcInfo.isCompleted) {
                KtvMusicPlayer.getInstance().onMusicCompleted()
                return
            }
            if (currentIsYsd) {
                // Progress is applied only when the player already holds this song and time is
                // above 0.
                if (lrcInfo.lrcId != null && lrcInfo.lrcId.isNotEmpty() && KtvMusicPlayer.getInstance().getCurrSongCode() == lrcInfo.lrcId && currentIsYsd) {
                    if (lrcInfo.time > 0L) {
                        songKrcView.karaokeView.setProgress(lrcInfo.time)
                    }
                }
                // A broadcast from someone other than the known singer completes playback.
                if (currSingerUid > 0 && currSingerUid != lrcInfo.uid) {
                    KtvMusicPlayer.getInstance().onMusicCompleted()
                }
                return
            }
            // When the song differs, an in-progress download just waits for a later broadcast. A
            // missing file asks the listener for the current song info.
            if (lrcInfo.lrcId != null && lrcInfo.lrcId.isNotEmpty() && KtvMusicPlayer.getInstance().getCurrSongCode() != lrcInfo.lrcId) {
                if (KtvMusicDownLoadManager.getInstance().isLrcDownLoading(lrcInfo.lrcId)) {
                    Log.i("Type1006SeatView", "updateLrcViewPosition3")
                    return
                }
                val lrcFilePath = KtvMusicDownLoadManager.getInstance().getLrcFilePath(lrcInfo.lrcId, 0)
                if (lrcFilePath == null) {
                    seatClickListener?.getCurrSongInfo()
                    return
                } else {
                    try {
                        setLrcViewData(lrcInfo.uid, lrcInfo.lrcId, lrcFilePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            // Keeps a stale singer's broadcast from moving the lyrics.
            if (currSingerUid > 0 && currSingerUid != lrcInfo.uid) {
                KtvMusicPlayer.getInstance().onMusicCompleted()
                return
            }
            // The duration from the broadcast is used only when the view has none yet.
            if (songLrcView.lrcView.getTotalDuration() == null) {
                songLrcView.lrcView.setTotalDuration(lrcInfo.duration)
            }
            KtvMusicPlayer.getInstance().setLrcPosition(lrcInfo.uid, lrcInfo.time)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvMusicItem: KtvMusicItem?) {
        if (ktvMusicItem != null) {
            if (isSinger(getCurrUid()) && ktvMusicItem.song_code.isNotEmpty()) {
                if (KtvMusicPlayer.getInstance().getCurrSongCode() != ktvMusicItem.song_code && isRequestSetSongPLay == false) {
                    isRequestSetSongPLay = true
                    CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                            .setSongPlay(cid, ktvMusicItem.song_code)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CommonObserver<BaseBean>() {
                                override fun onNext(t: BaseBean) {
                                    super.onNext(t)
                                    if (t.error == 0) {
                                        // checkMicPermission casts context to FragmentActivity, so
                                        // this check guards that cast.
                                        if (context != null && context is FragmentActivity) {
                                            checkMicPermission(ktvMusicItem)
                                        }
                                        // The refresh event is posted right after a successful
                                        // response, without waiting for the permission result.
                                        EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
                                    } else if (t.error == 2) {
                                        val rmMusicCenter = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                                            override fun clickSure() {
                                                // Confirming removal posts a KtvMusicHandleSong for
                                                // this song code.
                                                EventBus.getDefault().post(KtvMusicHandleSong(1, ktvMusicItem.song_code))
                                            }

                                            override fun clickNo() {
                                            }

                                        })
                                        rmMusicCenter.updataUi("该歌曲已下线", "关闭", "移除")
                                        rmMusicCenter.showPopupWindow()
                                    } else {
                                        BaseToastUtils.getInstance().showToast(t.error_msg)
                                    }
                                    isRequestSetSongPLay = false
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    isRequestSetSongPLay = false
                                }

                            })

                }
            }
        }
    }

    /**
     * Does nothing unless the local user is still the singer, since the role may change while the
     * request is pending. Audio is initialised for the room channel only after a fresh grant.
     */
    private fun checkMicPermission(ktvMusicItem: KtvMusicItem) {
        if (currSingerUid != getCurrUid()) {
            return
        }

        if (!XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.RECORD_AUDIO)) {
            XXPermissions.with(context as FragmentActivity)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                AudioHelper.getInstance().initAudioAfter1006CheckMicPermission(mWebRoomDetailsBean.data.channel)
                                onMusicChanged(ktvMusicItem)
                            }
                        }
                    })
        } else {
            onMusicChanged(ktvMusicItem)
        }
    }

    /**
     * Set before the setSongPlay request and cleared in both its onNext and onError.
     */
    private var isRequestSetSongPLay = false


    private fun onMusicChanged(music: KtvMusicItem) {
        // A playing song is stopped first and the new one is queued in nextMusic. onMusicCompleted
        // later starts it.
        if (KtvMusicPlayer.getInstance().isPlaying()) {
            KtvMusicPlayer.getInstance().stop()
            nextMusic = music
            return
        }
        // With no duration and no song source, file info is fetched first and onMusicFileInfoGot
        // resumes. For example, duration 0 with source 0 fetches, while duration 0 with source 1
        // opens at once.
        if (music.duration <= 0 && music.song_source <= 0) {
            KtvMusicPlayer.getInstance().getAudioFileInfo(music.song_code, music.resource_id)
            nextMusic = music
            return
        }

        if (currentIsYsd) {
            preperKrcMusicFile(music)
        } else {
            preperMusicFile(music)
        }
    }

    /**
     * Listener path in krc mode: it plays through playByListener instead of opening the song.
     */
    private fun onMusicKrc(music: KtvMusicItem) {
        songKrcView.visibility = View.VISIBLE
        songKrcView.setMusic()
        songKrcView.setRole(YsdKrcControlView.Role.Listener)
        songKrcView.onPrepareStatus()
        preperMusicOrKrc(music, true)
    }

    /**
     * Singer path in krc mode: the view takes the Singer role and the player opens the song.
     */
    private fun preperKrcMusicFile(playMusic: KtvMusicItem) {
        songKrcView.visibility = View.VISIBLE
        songKrcView.setMusic()
        songKrcView.setRole(YsdKrcControlView.Role.Singer)
        songKrcView.onPrepareStatus()
        preperMusicOrKrc(playMusic, false)
    }

    private fun preperMusicOrKrc(musicModel: KtvMusicItem, onlyKrc: Boolean) {
        if (onlyKrc) {
            KtvMusicPlayer.getInstance().playByListener(musicModel)
        } else {
            KtvMusicPlayer.getInstance().open(musicModel)
        }
    }

    private fun preperMusicFile(playMusic: KtvMusicItem) {
        songLrcView.visibility = View.VISIBLE
        songLrcView.setMusic()
        songLrcView.setRole(LrcControlView.Role.Singer)
        songLrcView.onPrepareStatus()
        preperMusicOrLrc(playMusic, false)
    }

    private fun onMusicLrc(music: KtvMusicItem) {
        songLrcView.visibility = View.VISIBLE
        songLrcView.setMusic()
        songLrcView.setRole(LrcControlView.Role.Listener)
        songLrcView.onPrepareStatus()
        preperMusicOrLrc(music, true)
    }

    private fun preperMusicOrLrc(musicModel: KtvMusicItem, onlyLrc: Boolean) {
        // The callback is called directly so lyrics load before the player reports anything. The
        // empty krcPath is unused because this path only runs in lrc mode.
        mMusicCallback?.onPrepareResource()
        mMusicCallback?.onResourceReady(musicModel, "")
        if (onlyLrc) {
            KtvMusicPlayer.getInstance().playByListener(musicModel)
        } else {
            KtvMusicPlayer.getInstance().open(musicModel)
        }
    }

    /**
     * Inner class so the player callbacks can read and update this view's song, singer and mode
     * fields.
     */
    inner class KtvMusicPlayerCallback : KtvMusicPlayer.Callback {
        override fun onMusicOpenError(error: Int) {
        }

        override fun onPrepareResource() {
        }

        /**
         * In lrc mode the lyric file is looked up by song code. In krc mode the given krcPath is
         * used. A missing file resets the view to idle, and parse errors are caught and only
         * logged.
         */
        override fun onResourceReady(music: KtvMusicItem, krcPath: String) {
            try {
                if (!currentIsYsd) {
                    val lrcFilePath = KtvMusicDownLoadManager.getInstance().getLrcFilePath(music.song_code, 0)
                    if (!lrcFilePath.isNullOrEmpty()) {
                        val lrcFile = File(lrcFilePath)
                        val lrcData = LrcLoadUtils.parse(lrcFile)
                        songLrcView.lrcView.setLrcData(lrcData)
                    } else {
                        songLrcView.lrcView.reset()
                        songLrcView.onIdleStatus()
                    }
                } else {
                    if (krcPath.isNullOrEmpty().not()) {
                        val krcFile = File(krcPath)
                        if (krcFile.exists()) {
                            val lyricData = TwKrcKaraokeView.parseLyricData(krcFile, null)
                            songKrcView.karaokeView.setLyricData(
                                lyricData, false)
                        } else {
                            songKrcView.lrcView.reset()
                            songKrcView.onIdleStatus()
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The song has opened. The matching view shows playing, a "setSongPlay" message with play
         * 1 and the song name and singer goes to the socket layer, and currSongId takes the
         * player's song code.
         */
        override fun onMusicOpening() {
            if (currentIsYsd) {
                songKrcView.onPlayStatus()
            } else {
                songLrcView.onPlayStatus()
            }
            val setSongPlayBean = SetSongPlayBean()
            setSongPlayBean.cid = cid
            setSongPlayBean.song_code = KtvMusicPlayer.getInstance().getCurrSongCode()
            setSongPlayBean.platform = PlatformUtil.getPlatform().toInt()
            setSongPlayBean.name = KtvMusicPlayer.getInstance().isPlayingSongInfo()?.name ?: ""
            setSongPlayBean.singer=KtvMusicPlayer.getInstance().isPlayingSongInfo()?.singer ?: ""
            setSongPlayBean.play = 1
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setSongPlay", setSongPlayBean))
            currSongId = KtvMusicPlayer.getInstance().getCurrSongCode()
            initOriginState()
        }

        override fun onMusicOpenCompleted(duration: Int) {
            // Only the lrc view receives this duration.
            songLrcView.lrcView.setTotalDuration(duration)
        }

        override fun onMusicPlaing() {
            if (currentIsYsd) {
                songKrcView.onPlayStatus()
            } else {
                songLrcView.onPlayStatus()
                // A positive duration is pushed to the lyric view and cached locally under
                // currSongId.
                val songDuration = KtvMusicPlayer.getInstance().getSongDuration()
                if (songDuration > 0) {
                    songLrcView.lrcView.setTotalDuration(songDuration)
                    KtvMusicDownLoadManager.getInstance().updateLocalDuration(currSongId, songDuration.toInt())
                }
            }
            EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
        }

        override fun onMusicPause() {
            if (currentIsYsd) {
                songKrcView.onPauseStatus()
            } else {
                songLrcView.onPauseStatus()
            }
        }

        /**
         * Non-singers only turn an is_bgm of 0 into -1. The singer, once playback has really
         * stopped, sends "setSongPlay" with play 0, clears is_bgm and posts a refresh. If playback
         * is still running, nothing happens.
         */
        override fun onMusicStop() {
            if (currSingerUid != getCurrUid()) {
                if (KtvMusicPlayer.is_bgm == 0) {
                    KtvMusicPlayer.is_bgm = -1
                }
                return
            } else if (!KtvMusicPlayer.getInstance().isPlaying()) {
                val setSongPlayBean = SetSongPlayBean()
                setSongPlayBean.cid = cid
                setSongPlayBean.song_code = currSongId
                setSongPlayBean.platform = PlatformUtil.getPlatform().toInt()
                setSongPlayBean.play = 0
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setSongPlay", setSongPlayBean))
            } else {
                return
            }
            KtvMusicPlayer.is_bgm = -1

            EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
        }

        /**
         * Ignored while the player is still playing. Otherwise the active lyric view is reset and
         * currSongId cleared before any queued song starts.
         */
        override fun onMusicCompleted() {
            if (KtvMusicPlayer.getInstance().isPlaying()) {
                return
            } else {
                // Both branches fall through, so nextMusic is started from this method on either
                // path.
                if (currentIsYsd) {
                    songKrcView.lrcView.reset()
                    songKrcView.onIdleStatus()
                } else {
                    songLrcView.lrcView.reset()
                    songLrcView.onIdleStatus()
                }
                currSongId = ""
            }
            nextMusic?.let {
                // A queued song without duration info triggers a file info fetch and stays in
                // nextMusic. Otherwise it opens and is cleared.
                if (it.duration <= 0 && it.song_source <= 0) {
                    KtvMusicPlayer.getInstance().getAudioFileInfo(it.song_code, it.resource_id)
                    return
                }
                if (currentIsYsd) preperKrcMusicFile(it) else preperMusicFile(it)
                nextMusic = null
            }
        }

        override fun onMusicPositionChanged(position: Long) {
            if (currentIsYsd) {
                songKrcView.karaokeView.setProgress(position)
            } else {
                songLrcView.lrcView.updateTime(position)
            }
            Log.i("Type1006SeatView", "setLrcPosition: position" + position)
        }

        /**
         * Finishes a queued song whose duration was missing. Only a matching song code opens it
         * and caches the duration, but nextMusic is cleared in every case.
         */
        override fun onMusicFileInfoGot(songCode: String, duration: Int) {
            nextMusic?.apply {
                if (songCode == this.song_code) {
                    this.setDuration(duration)
                    this.let { if (currentIsYsd) preperKrcMusicFile(it) else preperMusicFile(it) }
                    KtvMusicDownLoadManager.getInstance().updateLocalDuration(this.song_code, duration)
                }
            }
            nextMusic = null
        }
    }

    /**
     * Unregistering here balances the guarded register in initView, and the player observer it registers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        KtvMusicPlayer.getInstance().unregisterPlayerObserver(mMusicCallback)
    }


    /**
     * Keeps setData from starting a second sign-in state request while one is in flight.
     */
    private var isRequestSingerSignInState: Boolean = false
    /**
     * The button shows only for code 0 and while the current user is still singer, and its tag
     * then takes the uid. Any other result, or an error, hides it with tag 0.
     */
    private fun getSingerSignInState() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getSingerSignInState(cid)
                .subscribeOn(Schedulers.io()).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<*>>() {
                    override fun onNext(t: BaseResp<*>) {
                        super.onNext(t)
                        if (t.code == 0 && isSinger(getCurrUid())) {
                            tvSingerSignIn.setTag(getCurrUid())
                            tvSingerSignIn.visibility = View.VISIBLE
                        } else {
                            tvSingerSignIn.visibility = View.GONE
                            tvSingerSignIn.setTag(0)
                        }
                        isRequestSingerSignInState = false
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        tvSingerSignIn.setTag(0)
                        tvSingerSignIn.visibility = View.GONE
                        isRequestSingerSignInState = false
                    }
                })
    }

    /**
     * The server's message is shown whatever the result code. A network error shows a fixed
     * failure toast.
     */
    private fun singerSignInAction() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).singerSignInAction(cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<*>>() {

                    override fun onNext(t: BaseResp<*>) {
                        super.onNext(t)
                        BaseToastUtils.getInstance().showToast(t.message)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("打卡失败")
                    }
                })
    }

    /**
     * The local recording is deleted only after the server accepts the report with code 0, so a
     * failed report keeps the file.
     */
    private fun reportSingerSignInInfo(audioFileUrl: String,audioFliePath:String) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportSingerSignInInfo(cid,audioFileUrl)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<*>>() {
                    override fun onNext(t: BaseResp<*>) {
                        super.onNext(t)
                        if (t.code==0) {
                            File(audioFliePath).apply {
                                delete()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * Stops any sign-in recording and drops the upload listener. The listener is set again only
     * when initView runs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RecordVoiceManager.instance.stopRecord()
        RecordVoiceManager.instance.audioFileUploadSuccessListener = null
    }
}
