/*
 * Drives a KTV seat panel for a chat room: a lead-singer seat, a row of co-singer seats, a lyric
 * and pitch view, song ready and end panels, and the ordered-song strip. Server state arrives in
 * three ways: initSeat fetches base KTV data and the order list, setData receives seat occupants
 * and derives the local role (0 audience, 1 lead singer, 3 co-singer), and updateSocketData
 * applies pushed marks such as stage, next_song and download. changeRole switches the chorus
 * engine role only after both the base data and the first seat data have arrived. The song stage
 * held in chorusStatus decides which panels show and whether local playback stops. Songs and
 * lyrics load through AudioHelper with listeners that post to the UI thread, and progress, line
 * scores, volume and song end go back to the server with time-based throttling.
 */
package com.brarofen.chatroom.seatview

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.flyco.roundview.RoundFrameLayout
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.trtc.TXChorusMusicPlayer
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvRoomSongsOrderEvent
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type117
import com.brarofen.chatroom.bean.typebean.TypeId33Type117KtvData
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcScoringView
import com.brarofen.chatroom.pop.popfragment.BaseKTVRoomMixerDialogFragment
import com.brarofen.chatroom.pop.popfragment.BaseKTVSongRoomDialogFragment
import com.brarofen.chatroom.seatview.ktv.BaseKtvEndView
import com.brarofen.chatroom.seatview.ktv.BaseKtvReadyView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import com.brarofen.chatroom.utils.RecordVoiceManager
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.chatroom.views.room.newmusicroom.NewYsdKrcControlView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.tencent.api.RTCTencentEngineApi
import com.brarofen.tencent.api.TencentChorusKrcProgressListener
import com.brarofen.tencent.api.TencentChorusLoadStateListener
import com.brarofen.tencent.utils.TencentLogUtils
import io.agora.mccex.model.LineScoreData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 连麦（麦位，房主信息）
 */
class Type1024SeatView(context: Context) : BaseSeatView(context) {
    /**
     * Created in initView and used only there, to inflate the seat layout into this view.
     */
    private var mLayoutInflate: LayoutInflater? = null
    /**
     * Reads the view's context on every access; the click handlers check that it is an
     * AppCompatActivity before they open dialogs.
     */
    private val mContext: Context get() = context

    private lateinit var flSpace: View
    private lateinit var flSongPitch: RoundFrameLayout
    private lateinit var tvSongScore: TextView
    private lateinit var pitchView: TwKrcScoringView
    private lateinit var songKrcView: NewYsdKrcControlView
    private lateinit var clSongReady: BaseKtvReadyView
    private lateinit var clSongEnd: BaseKtvEndView
    private lateinit var tvSongSelect: TextView

    private lateinit var llSongInfo: ViewGroup
    private lateinit var tvSongTimer: TextView
    private lateinit var tvSongName: TextView
    private lateinit var flSongName: ViewGroup
    private lateinit var tvAudioModeSwitch: TextView
    private lateinit var tvSongCidRank: TextView
    private lateinit var songSvga: SVGAImageView

    // 已点歌曲部分
    private lateinit var llSongChoosed: ViewGroup
    private lateinit var tvSongChoosed: TextView
    private lateinit var flNextSong: ViewGroup
    private lateinit var tvNextSong: TextView

    private lateinit var ivSongController: View
    private lateinit var ivSongSelect: View
    private lateinit var tvSingerSignIn: TextView

    /**
     * Scores that arrived while the score label was animating. They are shown one at a time, in
     * arrival order, as each animation ends or is cancelled.
     */
    private var scoreList = ArrayList<Int>()
    /**
     * Stays -1 until setData first runs its role check, so the first seat update calls changeRole
     * even when the role is still 0.
     */
    private var defaultTypeRole = -1
    /**
     * Current song stage, set by the base data and by the socket stage mark: 1 is waiting, 2 is
     * singing, and 3 and 4 are settlement. It starts at 1.
     */
    private var chorusStatus = 1
    /**
     * The chorus lyric listener this view set on the engine, cleared again in onDestroyView.
     */
    private var chorusKrcProgressListener: TencentChorusKrcProgressListener? = null
    /**
     * Song code of the download in progress, or empty when there is none. playSong returns early
     * for a singer whose current song matches it, and showBtnStatus tells the ready panel whether
     * it is non-empty.
     */
    private var downLoadSongCode = ""
    /**
     * Room id stored by initSeat. It is used as the load id whenever cid is 0.
     */
    var cidInfo = 0


    /**
     * Binds every lateinit view, so any method that touches those views needs this to have run
     * first. The EventBus registration is guarded, so a second call does not register twice.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mLayoutInflate = LayoutInflater.from(context)
        val view = mLayoutInflate!!.inflate(R.layout.layout_type_1024_seat, this)
        // 主唱
        val rlHostOne = view.findViewById(R.id.rlHostOne) as RelativeLayout
        flSpace = view.findViewById(R.id.flSpace)
        flSongPitch = view.findViewById(R.id.flSongPitch)
        tvSongScore = view.findViewById(R.id.tvSongScore)
        songKrcView = view.findViewById(R.id.songKrcView)
        songKrcView.setDefaultStr("大家一起来", "欢乐KTV 有你更精彩")
        pitchView = view.findViewById(R.id.twScoringView)
        // The scoring view gets its indicator bitmap here and is then handed to the lyric control
        // view.
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.ic_room_ktv_pitch)
        pitchView.setLocalPitchIndicator(bmp)
        songKrcView.setScoringView(pitchView)
        songKrcView.lrcView.setLineSpacing(DimensionUtil.dp2px(4f))
        songKrcView.lrcView.setTextSize(DimensionUtil.dp2px(16f))
        songKrcView.lrcView.setCurrentLineTextSize(DimensionUtil.dp2px(18f))
        songKrcView.lrcView.setUpcomingLineTextColor(ResUtil.getColor(R.color.room_99ffffff))
        clSongReady = view.findViewById(R.id.clSongReady)
        clSongEnd = view.findViewById(R.id.clSongEnd)
        tvSongSelect = view.findViewById(R.id.tvSongSelect)
        llSongInfo = view.findViewById(R.id.llSongInfo)
        tvSongTimer = view.findViewById(R.id.tvSongTimer)
        tvSongName = view.findViewById(R.id.tvSongName)
        flSongName = view.findViewById(R.id.flSongName)
        tvAudioModeSwitch = view.findViewById(R.id.tvAudioModeSwitch)
        tvSongCidRank = view.findViewById(R.id.tvSongCidRank)

        //连麦人信息
        val flSingerContent = view.findViewById(R.id.flSingerContent) as LinearLayout
        // Each child of flSingerContent becomes a co-singer seat keyed 3, 4, 5 and so on, in child
        // order. The lead seat is key 1 and no view here is keyed 2, which matches the position +
        // 1 mapping in setData.
        var i = 0
        for (view in flSingerContent.children) {
            val singeer = view as RelativeLayout
            addItemSeat(singeer, i + 3)
            i++
        }
        songSvga = view.findViewById(R.id.songSvga)
        llSongChoosed = view.findViewById(R.id.llSongChoosed)
        tvSongChoosed = view.findViewById(R.id.tvSongChoosed)
        flNextSong = view.findViewById(R.id.flNextSong)
        tvNextSong = view.findViewById(R.id.tvNextSong)
        ivSongController = view.findViewById(R.id.ivSongController)
        ivSongSelect = view.findViewById(R.id.ivSongSelect)
        tvSingerSignIn = view.findViewById(R.id.tvSingerSignIn)
        // The lead-singer seat is keyed 1, the key that setData gives to the occupant reported at
        // position 1.
        addItemSeat(rlHostOne, 1)
        initListener()
        // RecordVoiceManager is a shared instance, so this listener replaces any earlier one;
        // onDestroyView sets it back to null. The uploaded URL goes to reportSingerSignInInfo,
        // which deletes the local file when the server answers code 1.
        RecordVoiceManager.instance.audioFileUploadSuccessListener = { audioUploadUrl, audioFilePath ->
            reportSingerSignInInfo(audioUploadUrl, audioFilePath)
        }
        RecordVoiceManager.instance.checkUploadRecordFile()
    }

    /**
     * Keeps the room id, then starts three independent requests: the base KTV data, the
     * ordered-song list (which refreshes the ordered strip with lastRole when it succeeds) and the
     * sound console settings.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        cidInfo = webRoomDetailsBean.data.cid
        getBaseData(webRoomDetailsBean.data.cid)
        KtvSongRoomOrderManager.instance.getKtvSongRoomOrderData(webRoomDetailsBean.data.cid, object : KtvSongRoomOrderManager.Callback {
            override fun onGetDataSuccess() {
                updateChoosedUiState(lastRole)
            }

        })
        KtvSongRoomOrderManager.instance.getKtvSongRoomSoundConsoleData(webRoomDetailsBean.data.cid, Type1024SeatViewSoundConsoleCallback(webRoomDetailsBean))
    }

    /**
     * Wires the view clicks and the chorus engine callbacks. Every dialog click requires the
     * context to be an AppCompatActivity and passes cid, typeid and, where needed, the current
     * song code.
     */
    private fun initListener() {
        // The rank click is not handled here; it goes to seatClickListener as a child-view click.
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                if (this@Type1024SeatView.mContext is AppCompatActivity) {
                    seatClickListener.onSeatChildViewClick(tvSongCidRank, false)
                }
            }
        })
        songKrcView.setOnLrcClickListener(object : NewYsdKrcControlView.OnKaraokeEventListener {
            override fun onUpdateProgress(progress: Long, totalDuration: Long) {
                super.onUpdateProgress(progress, totalDuration)
                // Runs only while a song is known. duration is in seconds and progress is in
                // milliseconds: with a duration of 200 and a progress of 195500, the remainder is
                // 4500 ms, so 4 s is shown. Integer division truncates toward zero, so a progress
                // of 200500 gives 0 rather than a negative value. The timer reads 00:00 and 0 is
                // reported instead of the progress only from 201000 on.
                currSongInfo?.run {
                    //1.计算剩余时间
                    val currDuration = duration * 1000 - progress
                    val leftDuration = (currDuration / 1000).toInt()
                    if (leftDuration < 0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        tvSongTimer.text = TimeUtil.getCountDownTime(leftDuration)
                    }
                    //上报KTV进度
                    reportProgress(if (leftDuration < 0) 0 else progress)
                }
            }

            override fun onLineScore(songCode: Long, value: LineScoreData) {
                super.onLineScore(songCode, value)
                // The sentence id sent is performedLineIndex + 1, so index 0 goes out as "1".
                // commitSongScore drops the score unless this user has a singer role and the stage
                // is 2.
                commitSongScore((value.performedLineIndex + 1).toString(), value.linePitchScore)
            }
        })
        tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                if (this@Type1024SeatView.mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, "", false).show(
                            (this@Type1024SeatView.mContext as AppCompatActivity).supportFragmentManager, "BaseKTVSongRoomDialogFragment"
                    )
                }
            }
        })
        // Opens the same song dialog as tvSongSelect, but with the current song code and true as
        // the last argument.
        llSongChoosed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                if (this@Type1024SeatView.mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, currSongCode, true).show(
                            (this@Type1024SeatView.mContext as AppCompatActivity).supportFragmentManager, "BaseKTVSongRoomDialogFragment"
                    )
                }
            }
        })
        // A click inside the end panel goes back to the ready panel for the current song.
        clSongEnd.setChildViewClick { showSongReadyView() }
        ivSongController.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                if (this@Type1024SeatView.mContext is AppCompatActivity) {
                    // The mixer dialog reports back through a Type1024SeatViewMixerCallBack that
                    // holds this view.
                    BaseKTVRoomMixerDialogFragment.getInstance(cid, typeid, currSongCode).apply {
                        this.setCallBack(Type1024SeatViewMixerCallBack(this@Type1024SeatView))
                    }.show((this@Type1024SeatView.mContext as AppCompatActivity).supportFragmentManager, "BaseKTVRoomMixerDialogFragment")
                }
            }
        })
        ivSongSelect.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                if (this@Type1024SeatView.mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, currSongCode, false).show(
                            (this@Type1024SeatView.mContext as AppCompatActivity).supportFragmentManager, "BaseKTVSongRoomDialogFragment"
                    )
                }
            }
        })
        // Sign-in needs the microphone permission. Once it is granted, a recording still in
        // progress blocks another sign-in with a toast; otherwise the sign-in request is sent. A
        // refused permission does nothing.
        tvSingerSignIn.setOnClickListener {
            XXPermissions.with(context as FragmentActivity)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request { permissions, all ->
                        if (all) {
                            if (RecordVoiceManager.instance.isRecording) {
                                BaseToastUtils.getInstance().showToast("请勿频繁打卡")
                            } else {
                                singerSignInAction()
                            }
                        }
                    }
        }

        // The `also` keeps the same listener object in chorusKrcProgressListener, and
        // onDestroyView compares against that object.
        AudioHelper.getInstance().setTencentChorusKrcProgressListener(object : TencentChorusKrcProgressListener {
            /**
             * 更新歌词进度
             */
            override fun onUpdateKrcProgress(progress: Long, durationMs: Long) {
                super.onUpdateKrcProgress(progress, durationMs)
                // Each engine callback posts its view update to the UI thread, whichever thread
                // the engine calls back on.
                ThreadUtils.runOnUiThread { songKrcView.onUpdateProgress(progress, durationMs) }

            }

            /**
             * 评分
             */
            override fun onVoiceScoreUpdated(currentScore: Int, averageScore: Int, sentId: Int) {
                super.onVoiceScoreUpdated(currentScore, averageScore, sentId)
                ThreadUtils.runOnUiThread {
                    // The engine's sentence score is wrapped in a LineScoreData with the remaining
                    // fields zeroed. The song code is 0 when currSongCode is empty or not numeric.
                    val lineScoreData = LineScoreData(0, sentId, currentScore, 0, 0f, 0f)
                    val songCode = if (!TextUtils.isEmpty(currSongCode)) currSongCode.toLongOrNull() ?: 0L else 0L
                    songKrcView.onLineScore(songCode, lineScoreData)
                }
            }

            /**
             * 更新当前歌词音调
             */
            override fun onVoicePitchUpdated(pitch: Int, hasVoice: Boolean, progressMs: Long) {
                super.onVoicePitchUpdated(pitch, hasVoice, progressMs)
                ThreadUtils.runOnUiThread { songKrcView.onUpdatePitch(pitch.toFloat(), progressMs) }
            }

            override fun onChorusStarted() {
                // When a chorus starts, only users with a singer role reapply the stored audio
                // mode. A stored value of 1 maps to engine mode 0 and any other value maps to 1,
                // the same mapping changeRole uses.
                if (lastRole > 0) {
                    // 0原唱 1伴奏
                    var currAudioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
                    if (currAudioMode == 1) {
                        AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0)
                    } else {
                        AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
                    }
                }
            }

            override fun onChorusStopped() {
                // Every stop triggers the end report, but commitSongPlayEnd returns at once unless
                // this user is the lead singer.
                commitSongPlayEnd()
            }
        }.also { chorusKrcProgressListener = it })
    }

    /**
     * Registers a seat view under its key in viewMap and sends its clicks to seatClickListener.
     * The uid is read from the view's tag, or -1 when there is no tag. A click on the empty lead
     * seat (key 1, uid -1) is ignored, and the click bean marks whether the uid is the current
     * lead singer.
     */
    private fun addItemSeat(rlHostOne: RelativeLayout, position: Int) {
        rlHostOne.setOnClickListener { view ->
            if (null != seatClickListener) {
                var uid = -1
                uid = if (null == rlHostOne.tag) -1 else rlHostOne.tag.toString().toInt()
                if (1 == position && -1 == uid) {

                } else {
                    val seatClickBean = SeatClickBean(view, -1, uid,
                            mainSingerUserInfo != null && uid == mainSingerUserInfo?.uid, false, false)
                    seatClickBean.position = position
                    seatClickListener.seatClick(seatClickBean)
                }

            }
        }
        viewMap[position] = rlHostOne
    }

    /**
     * Occupant of seat key 1 from the latest setData, or null when that seat is empty.
     * currLeaderUid and isSinger read it.
     */
    private var mainSingerUserInfo: MikePersonsBean.DataBean? = null
    /**
     * Set from any non-lead seat whose occupant is the room owner; getHostUid returns its uid.
     */
    private var roomHostUserInfo: MikePersonsBean.DataBean? = null

    /**
     * Rebuilds the seat map, fills every seat view, derives the local role, and then drives role
     * changes and singer sign-in. A null seat list or null data returns before anything changes.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (null == seatData || null == seatData.data) {
            return
        }
        var info: MikePersonsBean.DataBean? = null
        var isInnerMic = false
        // Keys follow viewMap. Server position 1 stays 1 and any other position p goes to p + 1,
        // so position 2 fills key 3, the first co-singer seat. A later entry for the same key
        // replaces an earlier one.
        var New_MAP = HashMap<Int, MikePersonsBean.DataBean>()
        New_MAP.clear()
        //重置数据排序
        if (!DataSetUtils.isNullOrEmpty(seatData.data)) {
            val size = seatData.data.size
            for (i in 0 until size) {
                //歌手放入对列中
                val seatPosition = seatData.data.get(i).position
                if (1 == seatPosition) {
                    info = seatData.data.get(i)
                    New_MAP[1] = seatData.data.get(i)
                } else {
                    New_MAP[seatPosition + 1] = seatData.data.get(i)
                }
            }
        }
        mainSingerUserInfo = info
        //更新或者清空麦位UI
        var currentRole = 0
        for ((k, v) in viewMap) {
            //获取当前麦位UI
            val itemView = viewMap[k]
            //麦位更新信息
            val userBean = New_MAP[k]
            if (null != userBean) {
                if (1 != k && userBean.uid == currUid && currentRole == 0) {
                    currentRole = 3
                }
                if (1 != k) {
                    if (userBean.isRoomOwner) {
                        roomHostUserInfo = userBean
                    }
                    // For non-lead seats, ktvSeatRole is 2 when the occupant is also the lead
                    // singer, 3 when their mic is open, and 1 for the room owner with a closed
                    // mic. With no lead singer, only the owner is marked 1. Other occupants keep
                    // whatever value their bean already held.
                    if (null != mainSingerUserInfo) {
                        if (userBean.uid == mainSingerUserInfo?.uid) {
                            userBean.ktvSeatRole = 2
                        } else if (userBean.isOpenMic == true) {
                            userBean.ktvSeatRole = 3
                        } else {
                            if (userBean.isRoomOwner) {
                                userBean.ktvSeatRole = 1
                            }
                        }
                    } else {
                        if (userBean.isRoomOwner) {
                            userBean.ktvSeatRole = 1
                        }
                    }
                }
                if (1 == k) {
                    val bean = userBean
                    isInnerMic = true
                    if (bean.uid == currUid) {
                        currentRole = 1
                    }
                }
            }

            // Every view in viewMap is updated, including empty seats, which receive null.
            if (itemView is BaseSeatItemView) {
                itemView.setData(userBean, SVGAParser.shareParser())
            }

        }
        // Marks that seat data has arrived; changeRole and updateSocketData do nothing until this
        // is set.
        if (!hasType1Data) {
            hasType1Data = true
        }

        // changeRole returns silently until both base data and seat data are present, and lastRole
        // stays unchanged in that case. getBaseData calls changeRole(lastRole) again once its data
        // arrives.
        if (lastRole != currentRole || defaultTypeRole == -1) {
            changeRole(currentRole)
            defaultTypeRole = lastRole
        }
        if (!isInnerMic) {
            // 0观众 1主播 3表示连麦者
            // 主唱位无人，停止播放并重置歌词
            if (currentRole > 0) {
                AudioHelper.getInstance().stopTencentYsdChorusPlay()
            }
            // Everyone's lyric view is reset here, and the empty tag marks that no song's lyrics
            // are loaded.
            songKrcView.resetMusic()
            songKrcView.onPrepareStatus()
            songKrcView.tag = ""
        }
        // 歌手打卡
        if (currLeaderUid == currUid) {
            // At most one request is in flight, because getSingerSignInState clears the flag when
            // it finishes. A button tag equal to the current uid means the button was already
            // shown to this user, so no request is sent.
            if (!isRequestSingerSignInState) {
                // 如果已经显示了不再请求接口
                if (tvSingerSignIn.tag != null && Integer.parseInt(tvSingerSignIn.tag.toString()) == currUid) {

                } else {
                    isRequestSingerSignInState = true
                    getSingerSignInState()
                }
            }
        } else {
            // Anyone who is not the lead singer loses the sign-in button, its tag is reset to 0,
            // and any recording is stopped.
            tvSingerSignIn.visibility = View.GONE
            tvSingerSignIn.tag = 0
            RecordVoiceManager.instance.stopRecord()
        }

    }

    /**
     * True from the start of a score animation until it ends or is cancelled.
     */
    private var isScoreAnimting = false
    /**
     * Shows a score with a small bounce. A score equal to the label's current text is dropped, and
     * a score that arrives during an animation is queued. Example: while 10 is bouncing, another
     * 10 is dropped and a 20 is queued; the 20 bounces after the current animation finishes.
     */
    private fun updateSongRecord(score: Int) {
        if (tvSongScore.text.toString().trim() == score.toString()) {
            return
        }
        if (isScoreAnimting) {
            scoreList.add(score)
            return
        }
        startSongRecordAnim(score)
    }

    private fun startSongRecordAnim(score: Int) {
        // Moves the label up 15 dp and back within 220 ms. setAutoCancel cancels any running
        // animator on the same target and property, and the cancel path drains the queue the same
        // way as the end path.
        val objectAnimator = ObjectAnimator.ofFloat(tvSongScore, "translationY",
                0f, DimensionUtil.dp2px(-15f).toFloat(), 0f)
        objectAnimator.setAutoCancel(true)
        objectAnimator.duration = 220
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                // The text changes when the animation starts, so the comparison in
                // updateSongRecord already sees the new score during the bounce.
                tvSongScore.text = score.toString()
            }

            override fun onAnimationEnd(animation: Animator) {
                isScoreAnimting = false
                if (scoreList.isNotEmpty()) {
                    updateSongRecord(scoreList.removeAt(0))
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isScoreAnimting = false
                if (scoreList.isNotEmpty()) {
                    updateSongRecord(scoreList.removeAt(0))
                }
            }
        })
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.start()
    }

    /**
     * Fills the ready panel from the current song and requests its lyrics. The panel's buttons are
     * refreshed afterwards, even when there is no song.
     */
    private fun showSongReadyView() {
        currSongInfo?.apply {
            clSongReady.setData(cid, this)
            showSongLrcView()
        }
        showBtnStatus()
    }

    /**
     * The ready panel gets the role and whether a download is in progress.
     */
    private fun showBtnStatus() {
        clSongReady.updateBtnStatus(lastRole, !TextUtils.isEmpty(downLoadSongCode))
    }

    /**
     * 角色
     *  0 观众
     *  1 主播
     *  3 连麦
     */
    internal var lastRole = 0
    /**
     * The song being sung or coming next. It is null in the waiting stage and when the base data
     * reports no usable song code.
     */
    private var currSongInfo: KtvMusicSong? = null
    private var isRequestSingerSignInState = false
    /**
     * 1 when the lead singer has scored singing on. During the singing stage, the pitch frame and
     * the score animation show only then.
     */
    private var mainSingerScoreSwitch = 0

    /**
     * 更新界面UI
     */
    private fun changeRole(currentRole: Int) {
        if (!hasBaseData) return
        if (!hasType1Data) return
        // changeBtnStatus runs first with the new role, so its stop-playback checks use the role
        // being entered.
        changeBtnStatus(currentRole)
        when (currentRole) {
            0 -> {
                //观众
                neeReportVolumn = false
                AudioHelper.getInstance().stopTencentYsdChorusPlay()
                // 切换听众模式
                AudioHelper.getInstance().switchTencentChorusSingerRole(currChannel, TXChorusMusicPlayer.TXChorusRole.TXChorusRoleAudience, hostBgmUid, hostBgmChannelKey)
                // For an audience member, playSong only loads the song and its lyrics; playback
                // starts only for a role above 0.
                playSong(0)
                songKrcView.setRole(NewYsdKrcControlView.Role.Listener)
            }
            1 -> {
                //主播
                neeReportVolumn = true
                // The permission prompt appears at most once per view, through showPermission.
                checkAudioPermission()
                AudioHelper.getInstance().switchTencentChorusSingerRole(currChannel, TXChorusMusicPlayer.TXChorusRole.TXChorusRoleLeadSinger, hostBgmUid, hostBgmChannelKey)
                songKrcView.setRole(NewYsdKrcControlView.Role.Singer)
            }
            3 -> {
                //连麦听众
                neeReportVolumn = true
                AudioHelper.getInstance().switchTencentChorusSingerRole(currChannel, TXChorusMusicPlayer.TXChorusRole.TXChorusRoleBackSinger, hostBgmUid, hostBgmChannelKey)
                // 演唱或结算阶段下载当前歌曲
                if (2 == chorusStatus || 4 == chorusStatus) {
                    if (null != currSongInfo) {
                        downLoadAgoraSongZC(currSongInfo!!.song_code, currLeaderUid)
                    }
                }
                songKrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }
        }
        // For any singer role, the local audio settings are reapplied: the mode label, the stored
        // song volume (80 when none is stored) and the dual mono mode. Audience members see the
        // mode last reported by the server instead.
        if (0 < currentRole) {
            updateCoSingerAudioMode()
            // 调节本地伴奏音量
            val songVolume = MmkvConfigUtils.getInstance().readInt("room_voice_song", 80)
            AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel, songVolume, true)

            // 0原唱 1伴奏
            var currAudioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
            if (currAudioMode == 1) {
                AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0)
            } else {
                AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
            }
        } else {
            tvAudioModeSwitch.text = remoteAudioModeText
        }
        lastRole = currentRole
        // In the waiting stage, the ordered strip is refreshed with the new role.
        if (1 == chorusStatus) {
            updateChoosedUiState(currentRole)
        }
        // The current song is checked and downloaded at most once per view. The flag is set after
        // the first call, and nothing in this class resets it.
        if (lastRole > 0 && currSongInfo != null && !checkAndDownLoadCurrSong) {
            checkAndDownLoadCurrSong()
            checkAndDownLoadCurrSong = true
        }
    }

    private var checkAndDownLoadCurrSong = false

    /**
     * Sets the mode label from the locally stored choice: a stored 1 shows 伴奏, and anything else
     * shows 原唱.
     */
    internal fun updateCoSingerAudioMode() {
        var currAudioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
        if (currAudioMode == 1) {
            tvAudioModeSwitch.text = "伴奏"
        } else {
            tvAudioModeSwitch.text = "原唱"
        }
    }

    /**
     * 连麦主动下载歌曲
     */
    private fun downLoadAgoraSongZC(songCode: String, currLeaderUid: Int) {
        // Loads a song for a singer role and tracks it in downLoadSongCode. On success, the
        // download is reported, the buttons are refreshed and, in the singing stage, playback
        // starts with a seek flag for the lead singer; the lyrics are then loaded. A result for a
        // song that is no longer current is dropped before any of this.
        TencentLogUtils.getInstance().writeLog(RTCTencentEngineApi.TAG, "downLoadAgoraSongZC ")
        // The load id is cid when it is set, and otherwise the id stored by initSeat.
        var stortId = if (cid == 0) cidInfo else cid
        AudioHelper.getInstance().loadTencentChorusYsdMusic(stortId, songCode, object : TencentChorusLoadStateListener {

            override fun onMusicLoadSuccess(songCode: String, lyricUrl: String?, pitchUrl: String?) {
                ThreadUtils.runOnUiThread {
                    downLoadSongCode = ""
                    // Comparing against currSongCode drops a late result after the song has
                    // changed. The lyrics are not set in that case either.
                    if (currSongCode != "" + songCode) return@runOnUiThread
                    if (lastRole > 0) {
                        Log.d("Type1024SeatView", "reportDownload:" + currSongInfo?.name + "__chorusStatus:" + chorusStatus + "__lastRole:" + lastRole)
                        reportDownload()
                        showBtnStatus()
                        // 如果在播放歌曲
                        if (2 == chorusStatus) {
                            if (1 == lastRole) //主播
                                playSong(lastRole, true)
                            else
                                playSong(lastRole, false)
                        }
                    }
                    //设置歌词
                    val song_code = songCode.toString()
                    setLrcData(song_code, lyricUrl!!, pitchUrl)
                }
            }

            override fun onMusicLoadFail(songCode: String?, reason: String?) {
                Log.e("Type1003SeatView", "onMusicLoadFail:" + currSongCode + "___songCode::" + songCode)
                ThreadUtils.runOnUiThread {
                    // A failure counts only for the current song. The lead singer clears the
                    // playing order and gets a toast, a co-singer is told to rejoin the mic, and
                    // an audience member sees nothing.
                    if (currSongCode == "" + songCode) {
                        downLoadSongCode = ""
                        if (lastRole == 1) { //主播
                            EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
                            showBtnStatus()
                            BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                        } else if (lastRole == 3) { // 连麦者歌曲下载失败
                            BaseToastUtils.getInstance().showToast("歌曲下载失败，再次上麦后重试")
                        }
                    }

                }
            }

            override fun onMusicLoadProgress(songCode: String?, percent: Float) {
                ThreadUtils.runOnUiThread {
                    // Each progress call marks the song as downloading. percent is a fraction, so
                    // 0.37 shows as 37.
                    downLoadSongCode = songCode.toString()
                    // At 0 percent, the ready panel's buttons are refreshed to show that the
                    // download has started.
                    if (0F == percent) {
                        showBtnStatus()
                    }
                    clSongReady.setDownloadProgress((percent * 100).toInt())
                }
            }
        })
    }

    /**
     *更新按钮状态
     */
    private fun changeBtnStatus(currentRole: Int) {
        // Sets the panels and texts for the stage in chorusStatus. currentRole only decides
        // whether local playback is stopped and which role the ordered strip gets. Stages other
        // than 1 to 4 change nothing.
        when (chorusStatus) {
            // 等待演唱「准备阶段」
            1 -> {
                // In the waiting stage, the song name and timer go to the idle text and 0, the
                // score goes to 0, and the pitch frame and spacer are hidden.
                tvSongName.text = "等待你的演唱"
                tvSongTimer.text = TimeUtil.getCountDownTime(0)
                updateSongRecord(0)
                val waitingOrders = KtvSongRoomOrderManager.instance.getCurrentOrderNum()
                // The end panel is hidden only while songs are still queued; with an empty queue
                // it keeps its current visibility.
                if (0 != waitingOrders) {
                    clSongEnd.visibility = View.GONE
                }
                tvSongSelect.visibility = View.VISIBLE
                flSongPitch.visibility = View.GONE
                flSpace.visibility = View.GONE
                songKrcView.lrcView.reset()
                updateChoosedUiState(currentRole)
                // 等待阶段停止播放
                if (currentRole > 0) {
                    AudioHelper.getInstance().stopTencentYsdChorusPlay()
                }
            }
            // 歌曲演唱阶段
            2 -> {
                // Switches to the play state only when lyrics are already parsed; otherwise
                // setLrcData does this once they load.
                if (songKrcView.karaokeView.lyricData != null) {
                    songKrcView.onPlayStatus()
                }
                // 更新解析歌词
                showSongInfo()
                showSongLrcView()
                // The pitch frame and score animation need the score switch on. The spacer also
                // needs the sound-track switch from the base data.
                if (1 == mainSingerScoreSwitch) {
                    flSongPitch.visibility = View.VISIBLE
                    songSvga.visibility = View.VISIBLE
                    if (showSoundTrack) {
                        flSpace.visibility = View.VISIBLE
                    }
                } else {
                    flSongPitch.visibility = View.GONE
                    songSvga.visibility = View.GONE
                    flSpace.visibility = View.GONE

                }

                // The line view is reset when the singing stage is entered as well, after the play
                // state was set.
                songKrcView.lrcView.reset()
                tvSongSelect.visibility = View.GONE
            }
            // 歌曲结算阶段
            3, 4 -> {
                // Stage 4 also clears the lyrics and resets the score to 0; stage 3 keeps them.
                if (4 == chorusStatus) {
                    songKrcView.resetMusic()
                    songKrcView.onPrepareStatus()
                    songKrcView.tag = ""
                    updateSongRecord(0)
                }
                // Settlement hides the ready panel, the song picker, the pitch frame and the
                // spacer for every role.
                clSongReady.visibility = View.GONE
                Log.d("readyView", "GONE3:")
                tvSongSelect.visibility = View.GONE
                flSongPitch.visibility = View.GONE
                flSpace.visibility = View.GONE
                songKrcView.lrcView.reset()
                // 结算阶段停止播放
                if (currentRole > 0) {
                    TencentLogUtils.getInstance().writeLog(RTCTencentEngineApi.TAG, "歌曲结束 结算阶段")
                    AudioHelper.getInstance().stopTencentYsdChorusPlay()
                }
            }
        }
    }

    /**
     * 检测录音权限
     */
    private fun checkAudioPermission() {
        // Asks for the microphone only when the permission is missing and the context is a
        // FragmentActivity. showPermission makes this a one-time prompt per view, and the result
        // is ignored.
        if (!XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.RECORD_AUDIO) && mContext is FragmentActivity) {
            if (showPermission == false) {
                showPermission = true
                XXPermissions.with(context as FragmentActivity)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                        .request { permissions, all -> }
            }
        }
    }

    var showSbToastTime = 0L

    /**
     * 是否需要上报音量
     */
    private var neeReportVolumn = false
    private var showPermission = false
    /**
     * Mode label text last taken from the server. Audience members get it back when changeRole
     * runs with role 0.
     */
    private var remoteAudioModeText = ""
    /**
     * Set after the first successful base-data response.
     */
    private var hasBaseData = false
    private var hasType1Data = false
    /**
     * socket更新KTV数据
     */
    override fun updateSocketData(data: String?) {
        // Handles one pushed JSON message, dispatched on data.mark. Messages are ignored until the
        // first seat data has arrived, and a null parse result is dropped.
        super.updateSocketData(data)
        if (!hasType1Data) return
        if (data != null) {
            Log.d("Type1024SeatView", data)
            val typeId33Type117 = GsonUtil.fromJson(data, TypeId33Type117::class.java)
            if (typeId33Type117 != null) {
                when (typeId33Type117.data.mark) {
                    "voice_print" -> {
                        // Each other user's volume is passed to changeWaveUI on its own, and the
                        // current user's entry is skipped. A missing list clears the wave with an
                        // empty list.
                        var voice_list = typeId33Type117.data.data.volume_list
                        if (voice_list != null) {
                            for (bean in voice_list) {
                                if (currUid != bean.uid) {
                                    val volumeList = ArrayList<AudioVolumeBean>()
                                    volumeList.add(bean)
                                    changeWaveUI(volumeList, -99)
                                }
                            }
                        } else {
                            changeWaveUI(ArrayList(), -99)
                        }

                    }
                    "next_song" -> {
                        // 下一首歌曲
                        currSongInfo = typeId33Type117.data.data.song_info
                        // Audience members and the lead singer show the server's mode, where
                        // original_switch 1 means 原唱. Co-singers keep their local choice.
                        if (lastRole == 0 || lastRole == 1) {
                            tvAudioModeSwitch.text = if (typeId33Type117.data.data.original_switch == 1) "原唱" else "伴奏"
                            remoteAudioModeText = tvAudioModeSwitch.text.toString()
                        } else {
                            updateCoSingerAudioMode()
                        }
                        mainSingerScoreSwitch = typeId33Type117.data.data.score_switch
                        // With settlement_sign 0, the ready panel is shown unless the end panel is
                        // visible.
                        if (0 == typeId33Type117.data.data.settlement_sign) {
                            if (clSongEnd.getVisibility() == View.GONE) {
                                showSongReadyView()
                            }
                        }
                        showSongInfo()
                    }
                    "score" -> {
                        updateSongRecord(typeId33Type117.data.data.score)
                        if (1 == mainSingerScoreSwitch) {// 1当前歌手开启得分演唱
                            SvgnImageUtils.getInstance().loadKtvPrefectSvgaAssets(SVGAParser.shareParser(), typeId33Type117.data.data.grade, songSvga)
                        }
                    }
                    "stage" -> {
                        // 如果状态不变，就不再做处理
                        if (chorusStatus == typeId33Type117.data.data.stage) return
                        // The new stage is stored before changeBtnStatus, which reads
                        // chorusStatus. The song changes below happen only after the panels are
                        // set.
                        chorusStatus = typeId33Type117.data.data.stage
                        changeBtnStatus(lastRole)
                        when (chorusStatus) {
                            1 -> {
                                currSongInfo = null
                                showSongInfo()
                            }
                            2 -> {
                                // A song already set by next_song is kept; the stage message only
                                // fills an empty one.
                                if (null == currSongInfo) {
                                    currSongInfo = typeId33Type117.data.data.song_info
                                }
                                playSong(lastRole)
                                // The ready panel opens only when neither the end panel nor the
                                // ready panel is showing.
                                if (clSongEnd.getVisibility() == View.GONE && clSongReady.getVisibility() == View.GONE) {
                                    showSongReadyView()
                                }
                            }
                            4 -> {
                                val typeId33Type117NextSong = typeId33Type117.data.data.song_info
                                if (typeId33Type117NextSong != null) {
                                    clSongEnd.setData(typeId33Type117.data.data.countdown,
                                            typeId33Type117.data.data.score_switch, typeId33Type117NextSong)
                                }
                            }
                        }
                    }
                    "add_song" -> {
                        typeId33Type117.data.data.song_info?.let { songInfo ->
                            Log.e("devlog", "add_song  " + songInfo.name)
                            // The order manager gets the new song together with the id list from
                            // the message. The strip is refreshed even when song_info is absent.
                            KtvSongRoomOrderManager.instance.addNewSongInfo(songInfo, typeId33Type117.data.data.id_list)
                        }
                        updateChoosedUiState(lastRole)
                    }
                    "del_song" -> {
                        Log.e("devlog", "del_song  " + typeId33Type117.data.data.order_id)
                        KtvSongRoomOrderManager.instance.deleteSongInfo(typeId33Type117.data.data.order_id, typeId33Type117.data.data.id_list)
                        updateChoosedUiState(lastRole)
                    }
                    "original_switch" -> {
                        // Only audience members and the lead singer follow the server's switch; a
                        // co-singer's label keeps the local mode. remoteAudioModeText then copies
                        // whatever the label shows.
                        when (lastRole) {
                            0, 1 -> {
                                tvAudioModeSwitch.text = if (typeId33Type117.data.data.original_switch == 1) "原唱" else "伴奏"
                            }
                        }
                        remoteAudioModeText = tvAudioModeSwitch.text.toString()
                    }
                    "download" -> {
                        clSongReady.tag = ""
                        val typeId33Type117NextSong = typeId33Type117.data.data.song_info
                        // Only singer roles download. An empty currSongInfo is filled from the
                        // message, but the download always uses the message's song code.
                        if (typeId33Type117NextSong != null && lastRole > 0) {
                            if (null == currSongInfo) {
                                currSongInfo = typeId33Type117NextSong
                            }
                            clSongReady.setDownloadProgress(0)
                            downLoadAgoraSongZC(typeId33Type117NextSong.song_code, currLeaderUid)
                        }
                    }
                    "score_switch" -> {
                        // The visibility changes apply at once only in the singing stage. In other
                        // stages, the stored switch takes effect the next time stage 2 sets up the
                        // panels.
                        mainSingerScoreSwitch = typeId33Type117.data.data.score_switch
                        val score_switch = mainSingerScoreSwitch
                        if (2 == chorusStatus) { // 歌曲演唱阶段
                            if (1 == score_switch) {
                                flSongPitch.visibility = View.VISIBLE
                                songSvga.visibility = View.VISIBLE
                                if (showSoundTrack) {
                                    flSpace.visibility = View.VISIBLE
                                }
                            } else {
                                flSongPitch.visibility = View.GONE
                                songSvga.visibility = View.GONE
                                flSpace.visibility = View.GONE
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * BGM host uid and channel key from the base data, passed on every chorus role switch. They
     * are 0 and empty until that data arrives.
     */
    private var hostBgmUid = 0
    private var hostBgmChannelKey = ""

    /**
     * Time of the last progress report, used for the 1000 ms throttle in reportProgress.
     */
    private var lastCommitProgressTime = 0L
    /**
     * 根据角色播放歌曲
     */
    private fun playSong(currentRole: Int, type: Boolean = false) {
        // Loads the current song and its lyrics and, for a singer role, starts chorus playback at
        // the song's stored progress. A singer whose song code equals downLoadSongCode returns at
        // once, because the download listeners call playSong again when the download completes.
        currSongInfo?.let {
            if (currentRole > 0) {
                if (it.song_code == downLoadSongCode) return@let
                //避免重复下载同一首歌
                EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, KtvSongRoomOrderManager.instance.getCurrentPlayOrderSong(it.song_code)))
            }
            try {

                TencentLogUtils.getInstance().writeLog(RTCTencentEngineApi.TAG, "playSong " + currentRole)
                var stortId = if (cid == 0) cidInfo else cid
                ///////////////////////腾讯载入歌词///////////////////////////////////////////
                AudioHelper.getInstance().loadTencentChorusYsdMusic(stortId, it.song_code, object : TencentChorusLoadStateListener {
                    override fun onMusicLoadSuccess(songCode: String, lyricUrl: String?, pitchUrl: String?) {
                        ThreadUtils.runOnUiThread {
                            val song_code = songCode.toString()
                            // setLrcData has an effect only in the singing stage.
                            setLrcData(song_code, lyricUrl!!, pitchUrl)
                            currSongInfo?.let { songinfo ->
                                Log.d("Type1024SeatView", "no progress_time:" + currUid + "__uid:" + songinfo.uid + "__needSeek:" + type + "__lastRole:" + lastRole + "___songinfo.progress:" + songinfo.progress)
                                if (currentRole > 0) {
                                    //需要播放跟唱
                                    AudioHelper.getInstance().startTencentYsdChorusPlay(songCode, songinfo.progress)
                                }
                            }

                        }
                    }

                    // Any load failure shows this toast, whichever song it was for.
                    override fun onMusicLoadFail(songCode: String?, reason: String?) {
                        ThreadUtils.runOnUiThread { BaseToastUtils.getInstance().showToast("歌曲播放失败") }
                    }

                    override fun onMusicLoadProgress(songCode: String?, percent: Float) {

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取ktv基础数据
     */
    private fun getBaseData(cid: Int) {
        // Fetches the room's KTV state once and applies it: stage, current song, report interval,
        // audio mode, sound-track and score switches, and the BGM host. It finishes by setting
        // hasBaseData and reapplying lastRole and the stage panels. A non-zero code or missing
        // data leaves everything as it was.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getKtvBaseData(cid)
                .compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<TypeId33Type117KtvData>>() {
                    override fun onNext(response: BaseResp<TypeId33Type117KtvData>) {
                        super.onNext(response)
                        if (response.code != 0 || response.data == null) return
                        chorusStatus = response.data.stage
                        // The song is taken only past the waiting stage. A song code of "0" or an
                        // empty one then resets it to null.
                        if (chorusStatus > 1) {
                            currSongInfo = response.data.song_info
                        }
                        // Replaces the default 2000 ms gap between volume reports.
                        reportInterval = response.data.report_interval
                        if ("0" != currSongInfo?.song_code && !TextUtils.isEmpty(currSongInfo?.song_code)) {
                            currSongInfo?.let {
                                if (it.score > 0) {
                                    updateSongRecord(it.score)
                                }
                            }
                        } else {
                            currSongInfo = null
                        }
                        if (lastRole == 0 || lastRole == 1) {
                            tvAudioModeSwitch.text = if (response.data.original_switch == 1) "原唱" else "伴奏"
                            remoteAudioModeText = tvAudioModeSwitch.text.toString()
                        } else {
                            updateCoSingerAudioMode()
                        }
                        if (1 == response.data.sound_track_switch) { //音轨开关 1=开启
                            pitchView.visibility = View.VISIBLE
                            flSpace.visibility = View.VISIBLE
                            // The pitch frame gets a 0.5 dp border only when the sound track is
                            // on.
                            flSongPitch.delegate.strokeWidth = DimensionUtil.dp2px(0.5f)
                            showSoundTrack = true
                        } else {
                            pitchView.visibility = View.GONE
                            flSpace.visibility = View.GONE
                            flSongPitch.delegate.strokeWidth = DimensionUtil.dp2px(0.0f)
                            showSoundTrack = false
                        }
                        mainSingerScoreSwitch = response.data.score_switch
                        // 歌曲演唱阶段
                        if (2 == chorusStatus) {
                            if (1 == mainSingerScoreSwitch) { //得分演唱开关 0=关闭；1=开启
                                flSongPitch.visibility = View.VISIBLE
                                songSvga.visibility = View.VISIBLE
                                if (showSoundTrack) {
                                    flSpace.visibility = View.VISIBLE
                                }
                            } else {
                                flSongPitch.visibility = View.GONE
                                songSvga.visibility = View.GONE
                                flSpace.visibility = View.GONE
                            }
                        }
                        songKrcView.lrcView.reset()
                        hostBgmUid = response.data.bgm_host_uid

                        hostBgmChannelKey = response.data.bgm_host_channel_key ?: ""
                        showSongInfo()
                        showSongLrcView()
                        hasBaseData = true
                        // changeRole runs here with lastRole, because setData may have seen a role
                        // change earlier while base data was missing and been skipped.
                        changeRole(lastRole)
                        // changeBtnStatus runs again after changeRole, which already called it if
                        // seat data was present.
                        changeBtnStatus(lastRole)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("获取KTV数据失败")
                    }
                })
    }

    /**
     * 显示歌曲信息
     */
    private fun showSongInfo() {
        // && binds tighter than ||, so the idle state is used when there is no song, or when both
        // the name and the nickname are empty.
        if (null == currSongInfo || TextUtils.isEmpty(currSongInfo!!.name) && TextUtils.isEmpty(currSongInfo!!.nickname)) {
            tvSongName.text = "等待你的演唱"
            tvSongTimer.text = TimeUtil.getCountDownTime(0)
            songKrcView.resetMusic()
            songKrcView.onIdleStatus()
            songKrcView.tag = ""
            // The order event with null clears the playing order; the else branch posts the order
            // that matches the current song code.
            EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
        } else {
            currSongInfo?.apply {
                tvSongName.text = name + "-演唱者：" + nickname
                flSongName.requestFocus()
                flSongName.isFocusable = true
                flSongName.isFocusableInTouchMode = true
                tvSongTimer.text = TimeUtil.getCountDownTime(duration)
                EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, KtvSongRoomOrderManager.instance.getCurrentPlayOrderSong(song_code)))
            }
        }
    }

    /**
     * 更新歌词
     */
    private fun showSongLrcView() {
        // Requests lyric files only for a song with a positive order id. setLrcData applies them
        // only in the singing stage, and load failures are ignored.
        currSongInfo?.apply {
            if (order_id <= 0) {
                return@apply
            }
            try {
                TencentLogUtils.getInstance().writeLog(RTCTencentEngineApi.TAG, "showSongLrcView ")
                val stortId = if (cid == 0) cidInfo else cid
                AudioHelper.getInstance().loadTencentChorusYsdMusic(stortId, song_code, object : TencentChorusLoadStateListener {

                    override fun onMusicLoadSuccess(songCode: String, lyricUrl: String?, pitchUrl: String?) {
                        // Uses the song_code captured from currSongInfo when the request was made,
                        // not the code that the callback reports.
                        ThreadUtils.runOnUiThread { setLrcData(song_code, lyricUrl!!, pitchUrl) }
                    }

                    override fun onMusicLoadFail(songCode: String?, reason: String?) {
                    }

                    override fun onMusicLoadProgress(songCode: String?, percent: Float) {

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 通知更新UI
     */
    private fun updateChoosedUiState(currentRole: Int) {
        // Shows the waiting count and the next song from KtvSongRoomOrderManager, or a prompt to
        // order a song when there is no next song.
        val waitingOrders = KtvSongRoomOrderManager.instance.getCurrentOrderNum()
        tvSongChoosed.text = "已点  ($waitingOrders)"
        val ktvSongRoomOrderListBean = KtvSongRoomOrderManager.instance.getNextKtvSong()
        if (null != ktvSongRoomOrderListBean) {
            tvNextSong.text = "下一首：《" + ktvSongRoomOrderListBean.name + "》演唱者：" + ktvSongRoomOrderListBean.nickname
            flNextSong.requestFocus()
            flNextSong.isFocusable = true
            flNextSong.isFocusableInTouchMode = true
        } else {
            tvNextSong.text = "下一首：无，快来点歌吧~"
        }
    }

    /**
     * 检测更新歌曲歌词并播放
     */
    private fun checkAndDownLoadCurrSong() {
        // Resets the ready panel's progress to 0 and downloads the current song; nothing happens
        // when there is no current song.
        currSongInfo?.let {
            clSongReady.setDownloadProgress(0)
            //检测更新歌曲歌词并播放
            downLoadAgoraSongZC(it.song_code, currLeaderUid)
        }
    }

    /**
     * 歌曲加载状态通知
     *
     * @param ktvRefresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvRefresh: KtvMusicAlreadyRefresh?) {
        // Download state from EventBus, applied only to the current song. State 1 is progress, 2
        // is completion and 5 is failure. They are handled like the callbacks in
        // downLoadAgoraSongZC, except that completion here does not load lyrics.
        if (null != ktvRefresh) {
            Log.d("Type1013SeatView", "songCode:" + currSongInfo?.name + "__it.state:" + ktvRefresh.state + "__lastRole:" + lastRole)

            if (null != ktvRefresh.songCode && ktvRefresh.songCode == currSongInfo?.song_code) {
                when (ktvRefresh.state) {
                    1 -> {
                        downLoadSongCode = ktvRefresh.songCode
                        // At 0, the ready panel's buttons are refreshed to show that the download
                        // has started.
                        if (ktvRefresh.value == 0) {
                            showBtnStatus()
                        }
                        clSongReady.setDownloadProgress(ktvRefresh.value)
                    }
                    2 -> {
                        downLoadSongCode = ""
                        //上报下载完成
                        if (lastRole > 0) {
                            Log.d("Type1013SeatView", "reportDownload:" + currSongInfo?.name + "__chorusStatus:" + chorusStatus + "__lastRole:" + lastRole)
                            reportDownload()
                            showBtnStatus()
                            // 如果在播放歌曲
                            if (2 == chorusStatus) {
                                if (1 == lastRole) //主播
                                    playSong(lastRole, true)
                                else
                                    playSong(lastRole, false)
                            }
                        }
                    }
                    5 -> {
                        downLoadSongCode = ""
                        if (lastRole == 1) { //主播
                            EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
                            showBtnStatus()
                            BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                        } else if (lastRole == 3) { // 连麦者歌曲下载失败
                            BaseToastUtils.getInstance().showToast("歌曲下载失败，再次上麦后重试")
                        }
                    }
                }
            }
        }
    }

    /**
     * Set from the base data's sound_track_switch; while it is false, the spacer stays hidden in
     * the singing stage.
     */
    private var showSoundTrack = true
    /**
     * 设置歌词数据
     */
    private fun setLrcData(songCode: String, krcPath: String, pitchUrl: String?) {
        // Lyrics are parsed only in the singing stage; in other stages this does nothing. A
        // missing lyric file leaves the view idle, and a missing pitch file becomes null, so the
        // lyrics still load without pitch. The tag records the song code whenever a path was
        // given, even when the file did not exist.
        if (2 == chorusStatus) {
            //播放模式
            try {
                if (krcPath.length > 0) {
                    val krcFile = File(krcPath)
                    if (krcFile.exists()) {
                        var pitchFile: File? = null
                        if (null != pitchUrl && pitchUrl.length > 0) {
                            pitchFile = File(pitchUrl)
                            if (!pitchFile.exists()) {
                                pitchFile = null
                            }
                        }
                        // The lyric data is attached to the line and pitch views before the switch
                        // to the play state.
                        val iLrcData = TwKrcKaraokeView.parseLyricData(krcFile, pitchFile)
                        songKrcView.karaokeView.setLyricData(iLrcData, false)
                        songKrcView.karaokeView.attachUi(songKrcView.lrcView, songKrcView.pitchView)
                        songKrcView.onPlayStatus()
                    } else {
                        songKrcView.lrcView.reset()
                        songKrcView.onIdleStatus()
                    }
                    songKrcView.tag = songCode
                } else {
                    songKrcView.resetMusic()
                    songKrcView.onIdleStatus()
                    songKrcView.tag = ""
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * 完美svga
     *
     * @param uids 完美用户的uid
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {
        for (rlHost in viewMap.values) {
            //查找对应uid的麦位，显示完美值
            val microUid = rlHost.tag
            if (microUid is Int && uids.contains(microUid)) {
                val ivPerfect = rlHost.findViewById<SVGAImageView>(R.id.ivPerfect)
                ivPerfect.visibility = View.VISIBLE
                //判断动画是否执行中
                if (ivPerfect.isAnimating) continue
                SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("perfect.svga", SVGAParser.shareParser(),
                        ivPerfect, false, object : SvgnImageUtils.SvgaLoadBack {
                    override fun onLoadFinish() {
                        ivPerfect.clearAnimation()
                        ivPerfect.visibility = View.GONE
                    }

                    override fun onLoadError() {
                        ivPerfect.clearAnimation()
                        ivPerfect.visibility = View.GONE
                    }
                })
            }
        }
    }

    /**
     * Tells the server that the current song finished downloading. A non-zero code or a network
     * error re-runs changeBtnStatus for the current role.
     */
    private fun reportDownload() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportKtvDownload(cid, currSongCode)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(response: BaseResp<EmptyBean>) {
                        super.onNext(response)
                        if (response.code != 0) {
                            changeBtnStatus(lastRole)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        changeBtnStatus(lastRole)
                    }
                })
    }

    /**
     * 获取歌手打卡状态
     */
    private fun getSingerSignInState() {
        // The button shows only when the server answers code 0 and the current user is still the
        // lead singer. Setting the tag to the uid stops setData from asking again, and both
        // outcomes clear isRequestSingerSignInState.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getSingerSignInState(cid)
                .subscribeOn(Schedulers.io()).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<*>>() {
                    override fun onNext(response: BaseResp<*>) {
                        super.onNext(response)
                        if (response.code == 0 && isSinger(currUid)) {
                            tvSingerSignIn.tag = currUid
                            tvSingerSignIn.visibility = View.VISIBLE
                        } else {
                            tvSingerSignIn.visibility = View.GONE
                            tvSingerSignIn.tag = 0
                        }
                        isRequestSingerSignInState = false
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        tvSingerSignIn.tag = 0
                        tvSingerSignIn.visibility = View.GONE
                        isRequestSingerSignInState = false
                    }
                })
    }

    /**
     * 歌手打卡
     */
    private fun singerSignInAction() {
        // Code 1 starts a recording if the user is still the lead singer; the server's message is
        // shown as a toast in any case.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).singerSignInAction(cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<*>>() {
                    override fun onNext(response: BaseResp<*>) {
                        super.onNext(response)
                        if (response.code == 1) {
                            if (isSinger(currUid)) {
                                RecordVoiceManager.instance.startRecord()
                            }
                        }
                        BaseToastUtils.getInstance().showToast(response.message)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("打卡失败")
                    }
                })

    }

    /**
     * 歌手录音上报
     */
    private fun reportSingerSignInInfo(audioFileUrl: String, audioFilePath: String) {
        // Reports the uploaded recording URL, and code 1 deletes the local file. There is no
        // onError override, so errors get only CommonObserver's default handling.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportSingerSignInInfo(cid, audioFileUrl)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<*>>() {
                    override fun onNext(response: BaseResp<*>) {
                        super.onNext(response)
                        if (response.code == 1) {
                            val file = File(audioFilePath)
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                })
    }

    /**
     * Empty when there is no current song. Download and load callbacks compare song codes against
     * it.
     */
    private val currSongCode: String
        get() = if (null != currSongInfo) currSongInfo!!.song_code else ""

    /**
     * 0 when there is no current song; every volume, score, progress and end report uses it as the
     * order id.
     */
    private val currOrderId: Int
        get() = if (null != currSongInfo) currSongInfo!!.order_id else 0

    /**
     * 0 when the lead seat is empty.
     */
    private val currLeaderUid: Int
        get() = if (null != mainSingerUserInfo) mainSingerUserInfo!!.uid else 0

    /**
     * 音量上报
     *
     * @param activeVolume
     */
    override fun commitActiveVolume(activeVolume: Int) {
        // Reports volume only after a singer role turned reporting on. The throttle is
        // reportInterval: with 2000 ms and a last success at 10000, a call at 11500 is skipped and
        // one at 12000 is sent. The time is saved only when the server returns error 0, so a
        // failed report is retried on the next call.
        if (neeReportVolumn) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCommitTugVolumeTime >= reportInterval) {
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportKtvVolume(cid, currOrderId, activeVolume)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(response: ErrorMsgBean) {
                        super.onNext(response)
                        if (response.error == 0) {
                            lastCommitTugVolumeTime = currentTime
                        }
                    }
                })
            }
        }
    }

    /**
     * 歌曲结束
     */
    fun commitSongPlayEnd() {
        //唱歌人才能上报 歌曲结束
        if (1 != lastRole) return
        //上报歌曲结束
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportPlayEnd(cid, currOrderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Type1024SeatViewCommitSongPlayEndObserver())
    }

    /**
     * 上报评分
     *
     * @param sentenceId
     * @param score
     */
    fun commitSongScore(sentenceId: String, score: Int) {
        // After the role and stage check, scores below 0 are dropped. The report sends the current
        // order id and the sentence id as given.
        Log.d("Type1024SeatView", "commitSongScore1:" + score)
        //非观众且演唱阶段才上报评分
        if (0 == lastRole || 2 != chorusStatus) return
        if (score < 0) return
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportKtvScore(cid, currOrderId, sentenceId, score)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Type1024SeatViewCommitSongScoreObserver())

    }

    /**
     * Minimum gap in milliseconds between volume reports, replaced by report_interval from the
     * base data.
     */
    private var reportInterval = 2000
    /**
     * 进度 上报
     * 1=每秒上报一次
     *
     * @param mProgress
     */
    fun reportProgress(mProgress: Long) {
        //主播或者唱歌阶段 上报
        if (1 == lastRole || 2 == chorusStatus) {
            // At most one report per 1000 ms. The time is saved as soon as the request is
            // subscribed, whatever the server answers, so a failed report is not resent early.
            // mProgress is cut to Int for the request.
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCommitProgressTime >= 1000) {
                try {
                    //上报进度
                    CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportProgress(cid, currOrderId, mProgress.toInt())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Type1024SeatViewReportProgressObserver())
                    lastCommitProgressTime = currentTime
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * 0 until setData has seen the room owner in a non-lead seat.
     */
    override fun getHostUid(): Int {
        return if (null != roomHostUserInfo) {
            roomHostUserInfo!!.uid;
        } else {
            0;
        }
    }

    /**
     * False for a uid of 0 or below, or when the lead seat is empty.
     */
    override fun isSinger(uid: Int): Boolean {
        return if (uid > 0 && null != mainSingerUserInfo && uid == mainSingerUserInfo?.uid) {
            true
        } else false
    }

    /**
     * Undoes what initView, initListener and initSeat set on shared objects: the lyric listener,
     * the recording and its upload listener, the order manager and the EventBus registration.
     * downLoadSongCode is cleared first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        songKrcView.setOnLrcClickListener(null)
        RecordVoiceManager.instance.stopRecord()
        RecordVoiceManager.instance.audioFileUploadSuccessListener = null
        // Cleared only while it is still this view's: a room opened before this one is destroyed
        // has set its own.
        if (RTCTencentEngineApi.txChorusKrcProgressListener === chorusKrcProgressListener) {
            RTCTencentEngineApi.txChorusKrcProgressListener = null
        }
        // Calls release on the shared order manager whose data initSeat requested.
        KtvSongRoomOrderManager.instance.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
