/*
 * Drives a KTV-style seat panel for a chat room: it lays out a lead-singer seat and chorus seats,
 * tracks who sings, and shows the song name, countdown, lyrics, pitch bar, score and queue state.
 * Seat lists arrive through setData, room events arrive as JSON through updateSocketData, and base
 * settings come from getKtvBaseData after the channel is joined; role changes wait until setData
 * and the base data have each run once. lastRole (0 audience, 1 lead, 3 chorus) and chorusStatus
 * (stages 1 to 4) are the shared state that picks the audio role, decides whether a song is
 * downloaded or only its lyrics loaded, and sets which views show. Singing roles report progress,
 * scores, volume and download results to the server, while audience members follow lyric timing
 * sent by the robot uid.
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
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.agora.api.LrcTimeOuterClass
import com.brarofen.agora.api.YsdIMusicLoadStateListener
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration
import com.brarofen.agora.api.YsdKTVLoadSongFailReason
import com.brarofen.agora.api.YsdMusicLoadStatus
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
import com.brarofen.twmusic.KTVSingRole

import io.agora.mccex.model.LineScoreData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Seat keys in viewMap: 1 is the lead seat and 3 upward are the chorus seats in layout order;
 * setData maps server positions onto these keys.
 */
class Type1013SeatView(context: Context) : BaseSeatView(context) {
    /**
     * Seat data for server position 1, rebuilt on every setData; currLeaderUid and isSinger both
     * read it.
     */
    private var mainSingerUserInfo: MikePersonsBean.DataBean? = null
    /**
     * Room owner found on a chorus seat; setData sets it but never clears it, so an earlier owner
     * entry stays until another owner is seen.
     */
    private var roomHostUserInfo: MikePersonsBean.DataBean? = null
    private lateinit var songSvga: SVGAImageView
    private lateinit var llSongInfo: ViewGroup
    private lateinit var flSongPitch: RoundFrameLayout
    private lateinit var songKrcView: NewYsdKrcControlView
    private lateinit var clSongReady: BaseKtvReadyView
    private lateinit var clSongEnd: BaseKtvEndView
    private lateinit var tvSongSelect: TextView
    private lateinit var tvSongName: TextView
    private lateinit var tvSongTimer: TextView
    private lateinit var flSongName: ViewGroup
    private lateinit var tvAudioModeSwitch: TextView
    private lateinit var tvSongCidRank: TextView
    private lateinit var tvSongScore: TextView
    private lateinit var flSpace: View
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var pitchView: TwKrcScoringView
    /**
     * Time in ms of the last progress report; reportProgress sends at most one report per 1000 ms.
     */
    private var lastCommitProgressTime: Long = 0L //最后一次上报进度时间
    /**
     * Guards against overlapping sign-in state requests; set before getSingerSignInState and
     * cleared in both its success and error paths.
     */
    private var isRequestSingerSignInState: Boolean = false  //是否已请求过唱歌人打卡状态接口
    private lateinit var tvSingerSignIn: TextView  //唱歌人打卡按钮
    private val mContext: Context get() = context


    /**
     * Registers for EventBus first so KtvMusicAlreadyRefresh events can reach onEventMainThread;
     * onDestroyView unregisters.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1013_seat, this)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        flSpace = findViewById<View>(R.id.flSpace)
        flSongPitch = findViewById<RoundFrameLayout>(R.id.flSongPitch)
        tvSongScore = findViewById<TextView>(R.id.tvSongScore)
        songKrcView = findViewById<NewYsdKrcControlView>(R.id.songKrcView)
        // Default text the lyric view shows while no song is loaded.
        songKrcView.setDefaultStr("大家一起来", "欢乐KTV 有你更精彩")
        pitchView = findViewById<TwKrcScoringView>(R.id.twScoringView)
        // The pitch view draws this bitmap as the local pitch marker and is then attached to the
        // lyric control, so both follow the same playback.
        pitchView.setLocalPitchIndicator(BitmapFactory.decodeResource(resources, R.drawable.ic_room_ktv_pitch))
        songKrcView.setScoringView(pitchView)
        songKrcView.lrcView.setLineSpacing(DimensionUtil.dp2px(4f))
        songKrcView.lrcView.setTextSize(DimensionUtil.dp2px(16f))
        songKrcView.lrcView.setCurrentLineTextSize(DimensionUtil.dp2px(18f))
        songKrcView.lrcView.setUpcomingLineTextColor(ResUtil.getColor(R.color.room_99ffffff))
        // Hands this lyric control to AudioHelper, which later lets updateYsdKrcViewTime and
        // updateYsdKrcViewPitch move it.
        AudioHelper.getInstance().setKrcView("声网", songKrcView)
        clSongReady = findViewById<BaseKtvReadyView>(R.id.clSongReady)
        clSongEnd = findViewById<BaseKtvEndView>(R.id.clSongEnd)
        tvSongSelect = findViewById<TextView>(R.id.tvSongSelect)
        llSongInfo = findViewById<ViewGroup>(R.id.llSongInfo)
        tvSongTimer = findViewById<TextView>(R.id.tvSongTimer)
        tvSongName = findViewById<TextView>(R.id.tvSongName)
        flSongName = findViewById<ViewGroup>(R.id.flSongName)
        tvAudioModeSwitch = findViewById<TextView>(R.id.tvAudioModeSwitch)
        tvSongCidRank = findViewById<TextView>(R.id.tvSongCidRank)
        val llSingerContent = findViewById<LinearLayout>(R.id.flSingerContent)
        // Chorus seats get keys index + 3, so the first child is 3 and the second 4; no seat is
        // registered under key 2, and setData shifts server positions by one to match.
        llSingerContent.children.forEachIndexed { index, it ->
            val rlHost: RelativeLayout = it as RelativeLayout
            addItemSeat(rlHost, index + 3)
        }
        songSvga = findViewById<SVGAImageView>(R.id.songSvga)
        llSongChoosed = findViewById<ViewGroup>(R.id.llSongChoosed)
        tvSongChoosed = findViewById<TextView>(R.id.tvSongChoosed)
        flNextSong = findViewById<ViewGroup>(R.id.flNextSong)
        tvNextSong = findViewById<TextView>(R.id.tvNextSong)
        ivSongController = findViewById<View>(R.id.ivSongController)
        ivSongSelect = findViewById<View>(R.id.ivSongSelect)
        tvSingerSignIn = findViewById<TextView>(R.id.tvSingerSignIn)
        // The lead seat is registered under key 1; order against the chorus seats does not matter
        // because viewMap is keyed.
        addItemSeat(rlHostOne, 1)
        // Listeners are bound only after every lateinit view is assigned, since initListener reads
        // several of them.
        initListener()
        // After a recorded sign-in clip is uploaded, its URL and local path are sent to the server
        // through reportSingerSignInInfo.
        RecordVoiceManager.instance.audioFileUploadSuccessListener =
            { audioUploadUrl: String, audioFilePath: String ->
                reportSingerSignInInfo(
                    audioUploadUrl,
                    audioFilePath
                )
            }
        // Called after the listener is set, so any upload it leads to still reports through
        // reportSingerSignInInfo.
        RecordVoiceManager.instance.checkUploadRecordFile()
    }

    /**
     * Loads the room's order list, refreshing the ordered-count and next-song labels when it
     * arrives, and the sound console settings, both keyed by the room cid.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        KtvSongRoomOrderManager.instance.getKtvSongRoomOrderData(
            webRoomDetailsBean.data.cid,
            object : KtvSongRoomOrderManager.Callback {
                override fun onGetDataSuccess() {
                    updateChoosedUiState(lastRole)
                }
            })
        KtvSongRoomOrderManager.instance.getKtvSongRoomSoundConsoleData(
            webRoomDetailsBean.data.cid,
            InitSeatSoundConsoleCallback(webRoomDetailsBean)
        )
    }

    /**
     * Base KTV data is requested only once the channel is joined, since getBaseData joins the sub
     * channel and sets audio roles.
     */
    override fun joinChannelAfterSeatView(cid: Int) {
        super.joinChannelAfterSeatView(cid)
        getBaseData(cid)
    }

    /**
     * Binds every click handler; dialogs open only when the context is an AppCompatActivity,
     * because they need its supportFragmentManager.
     */
    private fun initListener() {
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    seatClickListener.onSeatChildViewClick(tvSongCidRank, false)
                }
            }
        })
        songKrcView.setOnLrcClickListener(object : NewYsdKrcControlView.OnKaraokeEventListener {
            // Turns lyric progress into a countdown and a progress report. duration is in seconds
            // and progress in ms: for duration 200 and progress 150500 the countdown is (200000 -
            // 150500) / 1000 = 49 seconds. Past the end the label shows 00:00 and 0 is reported
            // instead of playPosition.
            override fun onUpdateProgress(progress: Long, playPosition: Long) {
                super.onUpdateProgress(progress, playPosition)
                currSongInfo?.apply {
                    val maxTime: Int = duration * 1000
                    val countDownTime: Int = ((maxTime - progress) / 1000).toInt() //还剩多少秒
                    if (countDownTime < 0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        tvSongTimer.text = TimeUtil.getCountDownTime(countDownTime)
                    }
                    reportProgress(if (countDownTime < 0) 0 else playPosition)
                }
            }

            // Line scores are reported with a 1-based sentence id, so performedLineIndex 0 becomes
            // "1".
            override fun onLineScore(songCode: Long, lineScoreData: LineScoreData) {
                super.onLineScore(songCode, lineScoreData)
                commitSongScore(
                    "${lineScoreData.performedLineIndex + 1}",
                    lineScoreData.linePitchScore
                )
            }
        })
        tvSongSelect.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    // Opens the song list dialog with no current song and a false flag;
                    // llSongChoosed opens the same dialog with currSongCode and true, ivSongSelect
                    // with currSongCode and false.
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, "", false)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "BaseKTVSongRoomDialogFragment"
                        )
                }
            }
        })
        llSongChoosed.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, currSongCode, true)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "BaseKTVSongRoomDialogFragment"
                        )
                }
            }
        })
        // Tapping the end panel brings back the ready panel for currSongInfo.
        clSongEnd.setChildViewClick {
            showSongReadyView()
        }
        ivSongController.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    val mixerDialogFragment = BaseKTVRoomMixerDialogFragment.getInstance(
                        cid,
                        typeid,
                        currSongCode
                    )
                    // Mixer changes come back through SeatMixerSetCallBack bound to this view.
                    mixerDialogFragment.setCallBack(SeatMixerSetCallBack(this@Type1013SeatView))
                    mixerDialogFragment.show(
                        (mContext as AppCompatActivity).supportFragmentManager,
                        "BaseKTVRoomMixerDialogFragment"
                    )
                }
            }
        })
        ivSongSelect.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, currSongCode, false)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "BaseKTVSongRoomDialogFragment"
                        )
                }
            }
        })
        // Sign-in needs the record audio permission; nothing happens unless every requested
        // permission is granted, and a recording already in progress blocks a second sign-in with
        // a toast.
        tvSingerSignIn.setOnClickListener {
            XXPermissions.with(context as FragmentActivity)
                .permission(Permission.RECORD_AUDIO)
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
    }

    /**
     * Each seat view's tag holds the seated uid; an untagged seat counts as uid -1.
     */
    private fun addItemSeat(rlHost: RelativeLayout, position: Int) {
        rlHost.setOnClickListener {
            if (null != seatClickListener) {
                val uid = if (null == rlHost.tag) -1 else rlHost.tag.toString().toInt()
                // Clicking the empty lead seat does nothing; empty chorus seats still report a
                // click with uid -1.
                if (1 == position && -1 == uid) { //空麦位且主播位直接忽略
                    return@setOnClickListener
                }
                // The fourth argument is true only when the clicked uid is the lead singer.
                seatClickListener.seatClick(
                    SeatClickBean(
                        it,
                        -1,
                        uid,
                        mainSingerUserInfo != null && uid == mainSingerUserInfo!!.uid,
                        false,
                        false
                    ).apply { this.position = position }
                )
            }
        }
        // Registers the seat so setData and showPerfectSvga can reach it by key.
        viewMap[position] = rlHost
    }

    /**
     * Rebuilds seat state from the server list, tags per-seat roles, derives the current user's
     * role and decides whether to request sign-in state. Null data or a null list returns right
     * after the base class has handled it.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (null == seatData || null == seatData.data) {
            return
        }
        val tempMap = HashMap<Int, MikePersonsBean.DataBean>()
        tempMap.clear()
        var currUserIsLeaderSinger = false
        var currUserIsListener = false //听众
        var hasMainSinger = false
        val mikePersons = seatData.data
        // Cleared before the loop so an empty lead seat leaves currLeaderUid at 0.
        mainSingerUserInfo = null
        if (mikePersons != null && !DataSetUtils.isNullOrEmpty(mikePersons)) {
            val size = mikePersons.size
            for (i in 0 until size) {
                // Server position 1 stays 1; any other position is raised by one to reach the
                // chorus keys, so server position 2 lands on key 3, the first chorus seat.
                var position = mikePersons[i].position
                if (1 == mikePersons[i].position) {
                    mainSingerUserInfo = mikePersons[i]
                    position = 1
                } else {
                    position++
                }
                tempMap[position] = mikePersons[i]
            }
        }
        // Every registered seat gets setData, with null for seats missing from this list so they
        // render empty.
        for (entry in viewMap.entries) {
            val position = entry.key
            val view = viewMap[position]
            val persons = tempMap[position]
            if (persons != null) {
                // On chorus seats the role tag is chosen in order: the lead's uid gets 2, else an
                // open mic gets 3, else the room owner gets 1; with no lead only the owner is
                // tagged.
                if (1 != position) {
                    if (persons.uid == currUid) {  //在合唱麦位
                        currUserIsListener = true
                    }
                    if (persons.isRoomOwner) {   //房主信息
                        roomHostUserInfo = persons
                    }
                    if (mainSingerUserInfo != null) {
                        if (persons.uid == mainSingerUserInfo!!.uid) {
                            persons.setKtvSeatRole(2)
                        } else if (persons.isOpenMic) { //开麦用户
                            persons.setKtvSeatRole(3)
                        } else if (persons.isRoomOwner) {//房主
                            persons.setKtvSeatRole(1)
                        }
                    } else if (persons.isRoomOwner) {//房主
                        persons.setKtvSeatRole(1)
                    }
                } else {
                    hasMainSinger = true
                    if (persons.uid == currUid) {
                        currUserIsLeaderSinger = true
                    }
                }
            }
            if (view is BaseSeatItemView) {
                view.setData(persons, SVGAParser.shareParser())
            }
        }
        // Marks that seat data has arrived; changeRole and updateSocketData do nothing until it is
        // true.
        if (!hasType1Data) {
            hasType1Data = true
        }
        // The lead seat wins over a chorus seat; a user on neither is audience (0).
        val currRole = if (currUserIsLeaderSinger) {
            1
        } else (if (currUserIsListener) {
            3
        } else {
            0
        })
        // defaultTypeRole is -1 only before the first pass, which forces one changeRole call.
        // changeRole does nothing until base data has arrived, leaving lastRole as it was;
        // getBaseData later calls changeRole(lastRole) itself.
        if (lastRole != currRole || defaultTypeRole == -1) {
            changeRole(currRole)
            defaultTypeRole = lastRole
        }
        // With the lead seat empty, singing stops for singing roles and the lyric view resets to
        // its prepare state.
        if (!hasMainSinger) {  //主麦无人
            if (currRole > 0) {
                AudioHelper.getInstance().stopYsdKtvSing()
            }
            songKrcView.resetMusic()
            songKrcView.onPrepareStatus()
            songKrcView.tag = ""
        }
        // The sign-in button's tag holds the uid it was shown for, so state is requested only when
        // no request is pending and the tag differs from currUid; anyone not on the lead seat gets
        // the button hidden and any recording stopped.
        if (currLeaderUid == currUid) { //当前用户在主麦
            if (!isRequestSingerSignInState && (null == tvSingerSignIn.tag || !(tvSingerSignIn.tag.toString()).toInt().equals(
                    currUid
                ))
            ) {
                //不存在则再请求
                isRequestSingerSignInState = true
                getSingerSignInState()
            }
        } else {
            tvSingerSignIn.visibility = GONE
            tvSingerSignIn.tag = 0
            RecordVoiceManager.instance.stopRecord()
        }
    }

    /**
     * True while the score bounce animation runs; new scores wait in scoreList meanwhile.
     */
    private var isScoreAnimting = false
    /**
     * Scores waiting for the current animation to end, handled first in, first out.
     */
    private val scoreList: MutableList<Int> = ArrayList()

    /**
     * Skips a score equal to the displayed text. If 80 is shown and 85 and 90 arrive during the
     * animation, both are queued, and each animation end starts the next one.
     */
    private fun updateSongRecord(score: Int) {
        if (tvSongScore.text.toString().trim().equals("$score")) { //分数未改变
            return
        }
        if (isScoreAnimting) {//缓存下次需要刷新的分数
            scoreList.add(score)
            return
        }
        startSongRecordAnim(score)
    }

    /**
     * Bounces the score label up 15 dp and back in 220 ms, setting the text at animation start.
     * End and cancel both clear the flag and pop the next queued score, so a cancelled animation
     * does not stall the queue.
     */
    private fun startSongRecordAnim(score: Int) {
        val animator: ObjectAnimator = ObjectAnimator
            .ofFloat(
                tvSongScore,
                "translationY",
                0f,
                DimensionUtil.dp2px(-15f).toFloat(),
                0f
            )
        animator.setAutoCancel(true)
        animator.setDuration(220)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                tvSongScore.text = "$score"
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
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.start()
    }

    //显示等待演唱
    private fun showSongReadyView() {
        // Fills the ready panel with currSongInfo and loads its lyrics; button state is refreshed
        // even when there is no current song.
        currSongInfo?.apply {
            clSongReady.setData(this@Type1013SeatView.cid, this)
            //请求歌词
            showSongLrcView()
        }
        showBtnStatus()
    }

    /**
     * -1 until setData has run once; afterwards it holds the role setData compared against.
     */
    private var defaultTypeRole = -1
    /**
     * The second argument is true while a download for downLoadSongCode is in progress.
     */
    private fun showBtnStatus() {
        clSongReady.updateBtnStatus(
            lastRole,
            !TextUtils.isEmpty(downLoadSongCode)
        )
    }

    /**
     * Changed only near the end of changeRole, so it still holds the old role while changeRole
     * runs its role branch.
     */
    internal var lastRole = 0 //0：观众，1：主唱，3：合唱
    /**
     * Set from base data and from stage socket messages; changeBtnStatus and most playback code
     * branch on it.
     */
    private var chorusStatus = 1 //1：等待排麦，2：演唱中，3：等待结束，4：结算中
    /**
     * Applies audio and UI for a role once both hasBaseData and hasType1Data are set; before that
     * the call does nothing.
     */
    private fun changeRole(role: Int) {
        if (hasBaseData && hasType1Data) {
            changeBtnStatus(role)
            when (role) {
                // Audience: volume reports stop, all remote streams are muted, and only the
                // robot's sub channel stream is unmuted so its lyric timing and audio arrive; then
                // only lyrics are loaded through playSong(0).
                0 -> {
                    neeReportVolumn = false
                    muteAllRemoteAudioStreams()
                    if (robotUid > 0) {
                        if (robot_uid_list == null) {
                            robot_uid_list = ArrayList()
                        }
                        robot_uid_list.add(robotUid)
                        AudioHelper.getInstance().muteSubRemoteAudioStream(
                            subChannel,
                            robotUid,
                            false
                        ) //只订阅机器人远端流
                    }
                    AudioHelper.getInstance().setSelfRole(currChannel, false)
                    AudioHelper.getInstance()
                        .switchYsdSingerRole(currChannel, KTVSingRole.Audience, null)
                    playSong(0)
                    songKrcView.setRole(NewYsdKrcControlView.Role.Listener)
                }
                // Lead: volume reporting starts, the robot stream is muted, and record permission
                // is asked for once.
                1 -> {
                    neeReportVolumn = true
                    if (robotUid > 0) {
                        AudioHelper.getInstance().muteSubRemoteAudioStream(
                            subChannel,
                            robotUid,
                            true
                        )
                    }
                    checkAudioPermission()
                    AudioHelper.getInstance()
                        .switchYsdSingerRole(currChannel, KTVSingRole.LeadSinger, null)
                    songKrcView.setRole(NewYsdKrcControlView.Role.Singer)
                }
                // Chorus: like lead but with the co-singer role; if a song is singing or settling
                // (stage 2 or 4) it is downloaded so the user can join in.
                3 -> {
                    neeReportVolumn = true
                    if (robotUid > 0) {
                        AudioHelper.getInstance().muteSubRemoteAudioStream(
                            subChannel,
                            robotUid,
                            true
                        )
                    }
                    AudioHelper.getInstance()
                        .switchYsdSingerRole(currChannel, KTVSingRole.CoSinger, null)
                    if (2 == chorusStatus || 4 == chorusStatus) {
                        currSongInfo?.let {
                            downLoadAgoraSongZC(it.song_code, currLeaderUid)
                        }
                    }
                    songKrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
                }
            }
            // Singing roles read the saved song volume ("room_voice_song", 80 if unset) and apply
            // it; audience restores the original or accompaniment label last received from the
            // server.
            if (role > 0) {
                AudioHelper.getInstance().setSelfRole(currChannel, true)
                updateCoSingerAudioMode()
                val writVolSong = MmkvConfigUtils.getInstance().readInt(
                    "room_voice_song",
                    80
                )
                AudioHelper.getInstance()
                    .adjustYsdPlayoutKtvVolume(currChannel, writVolSong, true)
            } else {
                tvAudioModeSwitch.text = remoteAudioModeText
            }
            lastRole = role
            // Ordered-song labels and background player mute are refreshed here only in the
            // waiting stage.
            if (1 == chorusStatus) {
                updateChoosedUiState(role)
            }
            // checkAndDownLoadCurrSong is only ever set to true in this class, so this download
            // runs at most once per view instance.
            if (lastRole > 0 && null != currSongInfo && !checkAndDownLoadCurrSong) {
                checkAndDownLoadCurrSong()
                checkAndDownLoadCurrSong = true
            }
        }
    }

    /**
     * The label follows the locally saved "current_audio_mode": 1 shows the accompaniment text,
     * anything else the original-vocal text; audience and lead use the server's switch instead.
     */
    internal fun updateCoSingerAudioMode() {
        val localAudio = MmkvDataUtils.getInstance().readInt(
            "current_audio_mode",
            1
        )
        if (localAudio == 1) { //伴奏
            tvAudioModeSwitch.text = "伴奏"
        } else {
            tvAudioModeSwitch.text = "原唱"
        }
    }

    /**
     * Downloads the song and its lyrics for singing roles, showing progress on the ready panel.
     * Each callback switches to the main thread before touching views.
     */
    private fun downLoadAgoraSongZC(songCode: String, mainSingerUid: Int) {

        val mode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
        val configuration = YsdKTVLoadMusicConfiguration(
            songCode, false, mainSingerUid, mode,
            true
        )
        AudioHelper.getInstance().loadYsdMusic(
            songCode.toLong(),
            configuration,
            object : YsdIMusicLoadStateListener {
                override fun onMusicLoadProgress(
                    songCode: Long,
                    i: Int,
                    status: YsdMusicLoadStatus,
                    msg: String,
                    lyricUrl: String
                ) {
                    ThreadUtils.runOnUiThread {
                        // While downloading, downLoadSongCode holds the code, which both shows
                        // download state in the button and stops playSong from loading the same
                        // song.
                        downLoadSongCode = songCode.toString()
                        if (i == 0) {
                            showBtnStatus()
                        }
                        clSongReady.setDownloadProgress(i)
                    }
                }

                // Clears the download marker, then ignores the result if the current song changed
                // meanwhile. A singing role reports the download and, if the stage is already
                // singing, starts playback; the lead passes needSeek true.
                override fun onMusicLoadSuccess(songCode: Long, lyricPath: String, pitchUrl: String) {
                    ThreadUtils.runOnUiThread {
                        downLoadSongCode = ""
                        if (currSongCode != "" + songCode) {
                            return@runOnUiThread
                        }
                        if (lastRole > 0) {
                            Log.d(
                                "Type1013SeatView",
                                "reportDownload:" + currSongInfo?.name + "__chorusStatus:" + chorusStatus + "__lastRole:" + lastRole
                            )
                            reportDownload()
                            showBtnStatus()
                            if (2 == chorusStatus) {
                                if (1 == lastRole) {
                                    playSong(lastRole, true)
                                } else {
                                    playSong(lastRole)
                                }
                            }
                        }
                        // Lyrics are applied for any role; setLrcData itself ignores calls outside
                        // stage 2.
                        setLrcData(songCode.toString(), lyricPath, pitchUrl)
                    }
                }

                // Only failures for the current song act: the lead clears the playing song in the
                // order UI and is told song info failed to load; a co-singer is told to retry
                // after taking a seat again.
                override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                    Log.e(
                        "Type1003SeatView",
                        "onMusicLoadFail:" + currSongCode + "___songCode::" + songCode
                    )
                    ThreadUtils.runOnUiThread {
                        if (currSongCode == "" + songCode) {
                            downLoadSongCode = ""
                            if (lastRole == 1) {
                                EventBus.getDefault()
                                    .post(KtvRoomSongsOrderEvent(3, null))
                                showBtnStatus()
                                BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                            } else if (lastRole == 3) {
                                BaseToastUtils.getInstance()
                                    .showToast("歌曲下载失败，再次上麦后重试")
                            }
                        }
                    }
                }
            })
    }

    /**
     * Shows the views for chorusStatus; role only decides whether singing is stopped and, in stage
     * 1, whether the background player is unmuted.
     */
    private fun changeBtnStatus(role: Int) {
        when (chorusStatus) {
            1 -> {
                tvSongName.text = "等待你的演唱"
                tvSongTimer.text = TimeUtil.getCountDownTime(0)
                updateSongRecord(0)
                // The end panel stays visible while the queue is empty, so a finished result is
                // not hidden until another song is ordered.
                if (KtvSongRoomOrderManager.instance.getCurrentOrderNum() != 0) {
                    clSongEnd.visibility = GONE
                }
                tvSongSelect.visibility = VISIBLE
                flSongPitch.visibility = GONE
                flSpace.visibility = GONE
                songKrcView.lrcView.reset()
                updateChoosedUiState(role)
                if (role > 0) {
                    AudioHelper.getInstance().stopYsdKtvSing()
                }
            }
            // Singing stage: lyrics play only if already parsed; the pitch bar and grade animation
            // follow mainSingerScoreSwitch, with flSpace shown only while the sound track switch
            // is on; the background player is muted.
            2 -> {
                if (songKrcView.karaokeView.getLyricData() != null) {
                    songKrcView.onPlayStatus()
                }
                showSongInfo()
                showSongLrcView()
                if (1 == mainSingerScoreSwitch) {
                    flSongPitch.visibility = VISIBLE
                    if (showSoundTrack) {
                        flSpace.visibility = VISIBLE
                    }
                    songSvga.visibility = VISIBLE
                } else {
                    flSongPitch.visibility = GONE
                    flSpace.visibility = GONE
                    songSvga.visibility = GONE
                }
                songKrcView.lrcView.reset()
                tvSongSelect.visibility = GONE
                subscribeCloundPlayer(true)
            }
            // Stage 4 also clears the lyrics and resets the score to 0; both stages hide the ready
            // panel and the pitch bar.
            3, 4 -> {
                if (4 == chorusStatus) {
                    songKrcView.resetMusic()
                    songKrcView.onPrepareStatus()
                    songKrcView.tag = ""
                    updateSongRecord(0)
                }
                clSongReady.visibility = GONE
                Log.d("readyView", "GONE3:")
                tvSongSelect.visibility = GONE
                flSongPitch.visibility = GONE
                flSpace.visibility = GONE
                songKrcView.lrcView.reset()
                if (role > 0) {
                    AudioHelper.getInstance().stopYsdKtvSing()
                }
            }
        }
    }

    /**
     * Asks for record permission at most once per view, tracked by showPermission; the result is
     * ignored here.
     */
    private fun checkAudioPermission() {
        if (!XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.RECORD_AUDIO)) {
            if (mContext is FragmentActivity && !showPermission) {
                showPermission = true
                XXPermissions.with(context as FragmentActivity)
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request { permissions: List<String>, all: Boolean -> }
            }
        }
    }

    /**
     * subscribeUsers is cleared together with the mute so the list matches the muted state.
     */
    private fun muteAllRemoteAudioStreams() {
        AudioHelper.getInstance().muteAllRemoteAudioStreams(currChannel, true)
        subscribeUsers.clear()
    }

    internal var showSbToastTime: Long = 0L
    /**
     * Handles room socket messages once seat data has arrived. The JSON is parsed into
     * TypeId33Type117 and dispatched on data.mark; unknown marks and unparsable data are ignored.
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        if (hasType1Data && null != data) {
            Log.d("Type1013SeatView", data)
            val type =
                GsonUtil.fromJson(data, TypeId33Type117::class.java)
            if (null != type) {
                when (type.data?.mark) {
                    "voice_print" -> {
                        // Each volume entry of another user gets its own one-element wave update;
                        // a null list runs the lambda after the elvis, sending one empty update.
                        type.data.data.volume_list?.let { list ->
                            list.forEachIndexed { index, audioVolumeBean ->
                                if (currUid != audioVolumeBean.uid) {
                                    val waveList: MutableList<AudioVolumeBean> = ArrayList()
                                    waveList.add(audioVolumeBean)
                                    changeWaveUI(waveList, -99)
                                }
                            }
                        } ?: {
                            val waveList: List<AudioVolumeBean> = emptyList()
                            changeWaveUI(waveList, -99)
                        }()
                    }
                    "next_song" -> {
                        // Audience and lead show the server's original-vocal switch and keep that
                        // text in remoteAudioModeText for when a co-singer falls back to audience;
                        // a co-singer shows the local mode.
                        currSongInfo = type.data.data.song_info
                        if (lastRole == 0 || lastRole == 1) {
                            tvAudioModeSwitch.text =
                                if (type.data.data.original_switch == 1) "原唱" else "伴奏"
                            remoteAudioModeText = tvAudioModeSwitch.text.toString() //用于从合唱变为听众时，原唱伴奏还原
                        } else {
                            updateCoSingerAudioMode()
                        }

                        mainSingerScoreSwitch = type.data.data.score_switch
                        // The ready panel is shown only when settlement_sign is 0 and the end
                        // panel is hidden.
                        if (0 == type.data.data.settlement_sign) {
                            if (clSongEnd.visibility == GONE) {
                                showSongReadyView()
                            }
                        }
                        showSongInfo()
                    }
                    "add_song" -> {
                        // Adds the song to the order manager with the server's id list, then
                        // refreshes the queue labels.
                        type.data.data.song_info?.apply {
                            Log.e("ktvlog", "add_song  " + this.name)
                            KtvSongRoomOrderManager.instance
                                .addNewSongInfo(this, type.data.data.id_list)
                        }
                        updateChoosedUiState(lastRole)
                    }
                    "del_song" -> {
                        Log.e("ktvlog", "del_song  " + type.data.data.order_id)
                        KtvSongRoomOrderManager.instance
                            .deleteSongInfo(type.data.data.order_id, type.data.data.id_list)
                        updateChoosedUiState(lastRole)
                    }
                    "score" -> {
                        // The score drives the animated label; the grade animation plays only with
                        // scoring switched on.
                        updateSongRecord(type.data.data.score)
                        if (1 == mainSingerScoreSwitch) {
                            SvgnImageUtils.getInstance().loadKtvPrefectSvgaAssets(
                                SVGAParser.shareParser(),
                                type.data.data.grade,
                                songSvga
                            )
                        }
                    }
                    "stage" -> {
                        val stage = type.data.data.stage
                        // A repeated stage is ignored; return here leaves updateSocketData.
                        if (chorusStatus == stage) {
                            return
                        }
                        chorusStatus = stage //  1：等待排麦，2：演唱中，3：等待结束，4：结算中
                        changeBtnStatus(lastRole)
                        // Stage 1 drops the current song and shows the idle label; stage 2 keeps
                        // any known song, loads it for the current role and shows the ready panel
                        // if neither panel is visible; stage 4 fills the end panel with countdown
                        // and score switch.
                        if (1 == chorusStatus) {
                            currSongInfo = null
                            showSongInfo()
                        } else if (2 == chorusStatus) { //演唱中
                            if (currSongInfo == null) {
                                currSongInfo = type.data.data.song_info
                            }
                            playSong(lastRole)
                            if (clSongEnd.visibility == GONE) {
                                if (clSongReady.visibility == GONE) {
                                    showSongReadyView()
                                }
                            }
                        } else if (4 == chorusStatus) {
                            type.data.data.song_info?.apply {
                                clSongEnd.setData(
                                    type.data.data.countdown,
                                    type.data.data.score_switch,
                                    this
                                )
                            }
                        }
                    }
                    "download" -> {
                        // Only singing roles download; an audience member only has the ready
                        // panel's tag cleared.
                        clSongReady.tag = ""
                        type.data.data.song_info?.apply {
                            if (lastRole > 0) {
                                if (currSongInfo == null) {
                                    currSongInfo = this
                                }
                                clSongReady.setDownloadProgress(0)
                                downLoadAgoraSongZC(song_code, currLeaderUid)
                            }
                        }
                    }
                    "original_switch" -> {
                        // 1 shows original vocal, other values accompaniment; a co-singer keeps
                        // its local label, yet remoteAudioModeText is still set from whatever the
                        // label shows.
                        if (lastRole == 0 || lastRole == 1) {
                            //1原唱，其他为伴奏
                            tvAudioModeSwitch.text =
                                if (type.data.data.original_switch == 1) "原唱" else "伴奏"
                        }
                        remoteAudioModeText = tvAudioModeSwitch.text.toString() //用于从合唱变为听众时，原唱伴奏还原
                    }
                    "score_switch" -> { //评分开关
                        // Only in stage 2 do the pitch views change right away; other stages pick
                        // the switch up in changeBtnStatus.
                        mainSingerScoreSwitch = type.data.data.score_switch
                        if (2 == chorusStatus) {
                            if (1 == mainSingerScoreSwitch) {
                                flSongPitch.visibility = VISIBLE
                                if (showSoundTrack) {
                                    flSpace.visibility = VISIBLE
                                }
                                songSvga.visibility = VISIBLE
                            } else {
                                flSongPitch.visibility = GONE
                                songSvga.visibility = GONE
                                flSpace.visibility = GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the current song for a role: singing roles load music and lyrics, then the lead starts
     * scoring and a co-singer plays from the song's progress; audience loads lyrics only.
     * Exceptions such as a non-numeric song_code are caught and printed, and a null currSongInfo
     * does nothing.
     */
    private fun playSong(role: Int, needSeek: Boolean = false) {
        var songInfo = currSongInfo
        songInfo?.apply {
            val mode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
            if (role > 0) {
                try {
                    // A download for this same code is still running; its success callback starts
                    // playback instead.
                    if (song_code == downLoadSongCode) {
                        return
                    }
                    var startPos: Int = -1
                    if (songInfo != null && needSeek && 2 == chorusStatus && songInfo?.uid == currUid.toString() && 1 == lastRole) {
                        startPos = if (songInfo?.progress!! < 10) {
                            -1
                        } else if (songInfo?.progress!! == 10L) {
                            0
                        } else {
                            1
                        }
                    }
                    val configuration = YsdKTVLoadMusicConfiguration(
                        song_code, false, currLeaderUid, mode,
                        true
                    )
                    AudioHelper.getInstance().loadYsdMusic(
                        song_code.toLong(),
                        configuration,
                        object : YsdIMusicLoadStateListener {
                            override fun onMusicLoadProgress(
                                songCode: Long,
                                i: Int,
                                status: YsdMusicLoadStatus,
                                msg: String,
                                lyricUrl: String
                            ) {
                            }

                            override fun onMusicLoadSuccess(
                                songCode: Long,
                                lyricUrl: String,
                                pitchUrl: String
                            ) {
                                ThreadUtils.runOnUiThread {
                                    setLrcData(songCode.toString(), lyricUrl, pitchUrl)
                                    currSongInfo?.apply {
                                        Log.d(
                                            "Type1013SeatView",
                                            "no progress_time:" + currUid + "__uid:" + uid + "__needSeek:" + needSeek + "__lastRole:" + lastRole + "___songinfo.progress:" + progress
                                        )
                                        // The lead scores through PlaySongScoreCallback, while a
                                        // co-singer calls playYsdPlay from progress.
                                        if (currUid == currLeaderUid) {
                                            AudioHelper.getInstance().startYsdScore(songCode,
                                                PlaySongScoreCallback(songCode, this))
                                        } else {
                                            AudioHelper.getInstance().playYsdPlay(
                                                songCode,
                                                progress
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                                ThreadUtils.runOnUiThread { BaseToastUtils.getInstance().showToast("歌曲播放失败") }
                            }
                        })
                    // Marks the song as playing in the order list right after the load starts, not
                    // after it succeeds.
                    EventBus.getDefault()
                        .post(
                            KtvRoomSongsOrderEvent(
                                3,
                                KtvSongRoomOrderManager.instance
                                    .getCurrentPlayOrderSong(song_code)
                            )
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (0 == role) {
                val mode1 = KTVLoadMusicMode.LOAD_LRC_ONLY
                try {
                    val configuration = YsdKTVLoadMusicConfiguration(
                        song_code, false, currLeaderUid, mode1,
                        true
                    )
                    AudioHelper.getInstance().loadYsdMusic(
                        song_code.toLong(),
                        configuration,
                        object : YsdIMusicLoadStateListener {
                            override fun onMusicLoadProgress(songCode: Long, i: Int, status: YsdMusicLoadStatus, msg: String, lyricUrl: String) {}
                            override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String) {
                                ThreadUtils.runOnUiThread { setLrcData(songCode.toString(), lyricUrl, pitchUrl) }
                            }

                            override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {}
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The background player is muted whenever a song is present, whatever the role.
            subscribeCloundPlayer(true)
        }
    }

    /**
     * Reads the room's KTV setup after joining: robot uid, sub channel and key, stage, current
     * song, report interval, original switch, sound track and score switches, and background
     * player uids. Only code 0 with data is applied; errors show a toast.
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getKtvBaseData(cid).compose(RxUtil.io_main())
            .subscribe(object :
                CommonObserver<BaseResp<TypeId33Type117KtvData>>() {
                override fun onNext(commonResult: BaseResp<TypeId33Type117KtvData>) {
                    super.onNext(commonResult)
                    if (commonResult.code == 0 && null != commonResult.data) {
                        robotUid = commonResult.data.robot_uid
                        subChannel = commonResult.data.sub_channel ?: ""
                        subChannelKey = commonResult.data.sub_channel_key ?: ""
                        chorusStatus = commonResult.data.stage
                        // Song info counts only from stage 2 on; a song code of "0" or empty also
                        // leaves no current song.
                        if (chorusStatus > 1) {
                            currSongInfo = commonResult.data.song_info
                        }
                        reportInterval = commonResult.data.report_interval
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
                            tvAudioModeSwitch.text =
                                if (commonResult.data.original_switch == 1) "原唱" else "伴奏"
                            remoteAudioModeText = tvAudioModeSwitch.text.toString() //用于从合唱变为听众时，原唱伴奏还原
                        } else {
                            updateCoSingerAudioMode()
                        }
                        // Sound track switch 1 shows the pitch view and a 0.5 dp border; any other
                        // value hides them and sets the border to 0.
                        if (1 == commonResult.data.sound_track_switch) {
                            pitchView.visibility = VISIBLE
                            flSpace.visibility = VISIBLE
                            flSongPitch.delegate.setStrokeWidth(DimensionUtil.dp2px(0.5f))
                            showSoundTrack = true
                        } else {
                            pitchView.visibility = GONE
                            flSpace.visibility = GONE
                            flSongPitch.delegate.setStrokeWidth(DimensionUtil.dp2px(0f))
                            showSoundTrack = false
                        }
                        mainSingerScoreSwitch = commonResult.data.score_switch
                        if (2 == chorusStatus) {
                            if (1 == mainSingerScoreSwitch) {
                                flSongPitch.visibility = VISIBLE
                                if (showSoundTrack) {
                                    flSpace.visibility = VISIBLE
                                }
                                songSvga.visibility = VISIBLE
                            } else {
                                flSongPitch.visibility = GONE
                                songSvga.visibility = GONE
                                flSpace.visibility = GONE
                            }
                        }
                        songKrcView.lrcView.reset()
                        hostBgmUid = commonResult.data.bgm_host_uid
                        bgmPlayerUid = commonResult.data.bgm_player_uid
                        // A background player uid is added to robot_uid_list and unmuted for a
                        // singing role in the waiting stage, so singers hear it between songs.
                        if (bgmPlayerUid > 0) {
                            if (robot_uid_list == null) {
                                robot_uid_list = ArrayList()
                            }
                            robot_uid_list.add(bgmPlayerUid)
                            if (1 == chorusStatus && lastRole > 0) {
                                subscribeCloundPlayer(false)
                            }
                        }
                        val bgm_host_channel_key = commonResult.data.bgm_host_channel_key ?: ""
                        // isForward is false when the room details or their data are missing.
                        AudioHelper.getInstance().updateYsdChorusChannelInfo(
                            subChannel, subChannelKey,
                            hostBgmUid, bgm_host_channel_key, if (mWebRoomDetailsBean == null ||
                                mWebRoomDetailsBean.getData() == null
                            ) false else mWebRoomDetailsBean.getData().isForward, 1
                        )
                        joinSubChannelAsAudience() //以观众身份加入子频道
                        showSongInfo()
                        showSongLrcView()
                        // Set before changeRole so the role deferred by setData now applies,
                        // followed by the matching stage UI.
                        hasBaseData = true
                        changeRole(lastRole)
                        changeBtnStatus(lastRole)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    BaseToastUtils.getInstance().showToast("获取KTV数据失败")
                }
            })
    }

    /**
     * isMute true silences the background player uid on the current channel; false lets it
     * through.
     */
    private fun subscribeCloundPlayer(isMute: Boolean) {
        AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, bgmPlayerUid, isMute)
    }

    private fun joinSubChannelAsAudience() {
        AudioHelper.getInstance().joinSubChannelAsAudience(subChannel, subChannelKey, currUid)
    }

    /**
     * Song on stage or next to sing; socket events and base data set it, and stage 1 clears it.
     */
    private var currSongInfo: KtvMusicSong? = null
    /**
     * Uid of the background player, 0 when there is none; subscribeCloundPlayer mutes or unmutes
     * it.
     */
    private var bgmPlayerUid = 0
    private var hostBgmUid = 0
    /**
     * Sub channel name and key from base data, used for the robot stream and for joining as
     * audience.
     */
    private var subChannel: String = ""
    private var subChannelKey: String = ""

    /**
     * With a song name or nickname, shows name and singer plus the full duration and marks the
     * song playing in the order list; otherwise shows the idle label, a zero timer and idle
     * lyrics, and clears the playing mark.
     */
    private fun showSongInfo() {
        currSongInfo?.apply {
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(nickname)) {//点歌信息拿到，刷新歌曲信息显示
                tvSongName.text = "${name}-演唱者：${nickname}"
                flSongName.requestFocus()
                flSongName.isFocusable = true
                flSongName.isFocusableInTouchMode = true
                tvSongTimer.text = TimeUtil.getCountDownTime(duration)
                //发送更新歌单命令
                EventBus.getDefault()
                    .post(
                        KtvRoomSongsOrderEvent(
                            3,
                            KtvSongRoomOrderManager.instance.getCurrentPlayOrderSong(song_code)
                        )
                    )
                return
            }
        }
        tvSongName.text = "等待你的演唱"
        tvSongTimer.text = TimeUtil.getCountDownTime(0)
        songKrcView.resetMusic()
        songKrcView.onIdleStatus()
        songKrcView.tag = ""
        EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
    }

    /**
     * Loads lyrics only, and only for songs with a positive order_id; success applies them through
     * setLrcData with the song_code captured here rather than the callback's code.
     */
    private fun showSongLrcView() {
        currSongInfo?.apply {
            if (this.order_id > 0) {
                val mode = KTVLoadMusicMode.LOAD_LRC_ONLY
                try {
                    val configuration = YsdKTVLoadMusicConfiguration(
                        song_code, false, currLeaderUid,
                        mode, true
                    )
                    AudioHelper.getInstance()
                        .loadYsdMusic(song_code.toLong(), configuration, object : YsdIMusicLoadStateListener {
                            override fun onMusicLoadProgress(songCode: Long, i: Int, status: YsdMusicLoadStatus, msg: String, lyricUrl: String) {}
                            override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String) {
                                ThreadUtils.runOnUiThread { setLrcData(song_code, lyricUrl, pitchUrl) }
                            }

                            override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {}
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Becomes true after the first download in changeRole and stays so.
     */
    private var checkAndDownLoadCurrSong = false
    private fun checkAndDownLoadCurrSong() {
        currSongInfo?.apply {
            clSongReady.setDownloadProgress(0)
            downLoadAgoraSongZC(song_code, currLeaderUid)
        }
    }

    /**
     * Mirrors the download callbacks for KtvMusicAlreadyRefresh events: state 1 updates progress,
     * 2 reports success and may start playback, 5 shows the failure toast by role. Events for
     * other songs are ignored, and state 2 does not apply lyrics here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(it: KtvMusicAlreadyRefresh?) {
        if (it != null) {
            Log.d(
                "Type1013SeatView",
                "songCode:" + currSongInfo?.name + "__it.state:" + it.state + "__lastRole:" + lastRole
            )
            if (it.songCode != null && it.songCode == currSongInfo?.song_code) {
                when (it.state) {
                    1 -> {
                        downLoadSongCode = it.songCode
                        if (it.value == 0) {
                            showBtnStatus()
                        }
                        clSongReady.setDownloadProgress(it.value)
                    }
                    2 -> {
                        downLoadSongCode = ""
                        if (lastRole > 0) {
                            Log.d(
                                "Type1013SeatView",
                                "reportDownload:" + currSongInfo?.name + "__chorusStatus:" + chorusStatus + "__lastRole:" + lastRole
                            )
                            reportDownload()
                            showBtnStatus()
                            if (2 == chorusStatus) {
                                if (1 == lastRole) {
                                    playSong(lastRole, true)
                                } else {
                                    playSong(lastRole)
                                }
                                return
                            }
                        }
                    }
                    5 -> {
                        downLoadSongCode = ""
                        if (lastRole == 1) {
                            EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
                            showBtnStatus()
                            BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                        } else if (lastRole == 3) {
                            BaseToastUtils.getInstance().showToast("歌曲下载失败，再次上麦后重试")
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies parsed lyrics only in stage 2. An existing lyric file is parsed with the pitch file
     * when that exists, otherwise without pitch. A missing lyric file resets the lyrics but still
     * tags the view with songCode; an empty path clears the tag. Parse errors are caught and
     * printed.
     */
    private fun setLrcData(songCode: String, krcPath: String, pitchUrl: String?) {
        if (2 == chorusStatus) {
            try {
                if (krcPath.length > 0) {
                    val krcFile = File(krcPath)
                    if (krcFile.exists()) {
                        val pitchFile: File? = if (!pitchUrl.isNullOrEmpty()) {
                            val file = File(pitchUrl)
                            if (file.exists()) {
                                file
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        val lyricData = TwKrcKaraokeView.parseLyricData(krcFile, pitchFile)
                        songKrcView.karaokeView.setLyricData(lyricData, false)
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
     * Plays the perfect animation on seats whose uid tag is in uids; a seat already animating is
     * made visible but not restarted.
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {
        for (rlHost in viewMap.values) {
            if (rlHost.tag is Int && uids.contains(rlHost.tag)) {
                val ivPerfect = rlHost.findViewById<SVGAImageView>(R.id.ivPerfect)
                ivPerfect.visibility = VISIBLE
                if (ivPerfect.isAnimating) {
                    continue
                }
                SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                    "perfect.svga",
                    SVGAParser.shareParser(),
                    ivPerfect,
                    false,
                    PerfectSvgaLoadCallback(ivPerfect)
                )
            }
        }
    }

    /**
     * Uids tracked for remote stream subscriptions; cleared whenever all remote streams are muted.
     */
    private val subscribeUsers = ArrayList<Int>()
    /**
     * True for lead and chorus roles; commitActiveVolume sends nothing while it is false.
     */
    private var neeReportVolumn = false

    /**
     * Shows the sign-in button only if the server returns code 0 and the current user is still the
     * lead; the tag records the uid it was shown for, and 0 marks it hidden.
     */
    private fun getSingerSignInState() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSingerSignInState(cid)
            .subscribeOn(Schedulers.io()).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(commonResult: BaseResp<*>) {
                    super.onNext(commonResult)
                    if (commonResult.code == 0 && isSinger(currUid)) {
                        tvSingerSignIn.tag = currUid
                        tvSingerSignIn.visibility = VISIBLE
                    } else {
                        tvSingerSignIn.visibility = GONE
                        tvSingerSignIn.tag = 0
                    }
                    isRequestSingerSignInState = false
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    tvSingerSignIn.tag = 0
                    tvSingerSignIn.visibility = GONE
                    isRequestSingerSignInState = false
                }
            })
    }

    //打卡
    private fun singerSignInAction() {
        // Server code 1 starts recording, again only if the user still leads; the server message
        // is shown either way.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .singerSignInAction(cid).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(response: BaseResp<*>) {
                    super.onNext(response)
                    if (response.code == 1) { //数字类型1启动录音
                        if (isSinger(currUid)) {
                            RecordVoiceManager.instance.startRecord()
                        }
                    }
                    BaseToastUtils.getInstance().showToast(response.message)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    BaseToastUtils.getInstance().showToast("打卡失败")
                }
            })
    }

    /**
     * Sends the uploaded clip URL; ReportSingerSignInInfoObserver receives the local path.
     */
    private fun reportSingerSignInInfo(audioFileUrl: String, audioFilePath: String) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .reportSingerSignInInfo(cid, audioFileUrl)
            .compose(RxUtil.io_main())
            .subscribe(ReportSingerSignInInfoObserver(audioFilePath))
    }

    /**
     * Tells the server the current song finished downloading; a non-zero code or an error redraws
     * the stage UI for the current role.
     */
    private fun reportDownload() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportKtvDownload(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(response: BaseResp<EmptyBean>) {
                    super.onNext(response)
                    if (response.code != 0) {
                        changeBtnStatus(lastRole)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    changeBtnStatus(lastRole)
                }
            })
    }

    /**
     * The server's original or accompaniment label, restored when the user turns audience.
     */
    private var remoteAudioModeText: String = ""
    /**
     * Set after the first record permission request so it is not repeated.
     */
    private var showPermission = false
    /**
     * Empty string when there is no current song.
     */
    private val currSongCode: String
        get() {
            return currSongInfo?.song_code ?: ""
        }
    /**
     * 0 when there is no current song; used as the order id in every report.
     */
    private val currOrderId: Int
        get() {
            return currSongInfo?.order_id ?: 0
        }

    /**
     * The lead seat's uid, or 0 when the lead seat is empty.
     */
    private val currLeaderUid: Int
        get() {
            mainSingerUserInfo?.let {
                return it.uid
            }
            return 0
        }

    /**
     * Reports local volume for singing roles no more often than reportInterval ms. The time is
     * stored only when the server returns error 0, so a failed report is retried on the next call.
     */
    override fun commitActiveVolume(role_locat_active_volume: Int) {
        if (neeReportVolumn) {
            val time = System.currentTimeMillis()
            if ((time - lastCommitTugVolumeTime) >= reportInterval) {
                CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService::class.java)
                    .reportKtvVolume(cid, currOrderId, role_locat_active_volume)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<ErrorMsgBean>() {
                        override fun onNext(errorMsgBeanHttpCallBack: ErrorMsgBean) {
                            super.onNext(errorMsgBeanHttpCallBack)
                            if (errorMsgBeanHttpCallBack.error == 0) {
                                lastCommitTugVolumeTime = time
                            }
                        }
                    })
            }
        }
    }

    //上报歌曲结束
    fun commitSongPlayEnd() {
        // Only the lead reports the song end; onMusicPlayerStateChanged calls this on completion.
        if (1 != lastRole) {
            return
        }
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .reportPlayEnd(cid, currOrderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommitSongPlayEndObserver())
    }

    /**
     * Only lead and chorus report, only in the singing stage, and negative scores are dropped.
     */
    fun commitSongScore(sentenceId: String, score: Int) {
        Log.d("Type1013SeatView", "commitSongScore1:$score")
        if (lastRole != 0) { //主唱和合唱就上报分数
            if (2 == chorusStatus) {
                if (score >= 0) {
                    CommonServiceFactory.getInstance()
                        .createCommonService(ChatRoomService::class.java)
                        .reportKtvScore(cid, currOrderId, sentenceId, score)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CommitSongScoreObserver())
                }
            }
        }
    }

    //上报播放进度
    fun reportProgress(mProgress: Long) {
        // Sent when the user leads or the stage is singing, at most once per 1000 ms; the time is
        // stored when the request is sent, not when it succeeds, so calls at 0, 400 and 1100 ms
        // send at 0 and 1100.
        if (1 == lastRole || 2 == chorusStatus) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastCommitProgressTime >= 1000) {
                try {
                    CommonServiceFactory.getInstance()
                        .createCommonService(ChatRoomService::class.java)
                        .reportProgress(cid, currOrderId, mProgress.toInt())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReportProgressObserver())
                    lastCommitProgressTime = nowTime
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * State 1 sets dual mono mode for singing roles: local mode 1 passes 0, any other mode passes
     * 1. State 5 reports the song end.
     */
    override fun onMusicPlayerStateChanged(state: Int, errorCode: Int) {
        super.onMusicPlayerStateChanged(state, errorCode)
        when (state) {
            1 //播放器打开就绪
            -> {
                if (lastRole > 0) {
                    val localAudio =
                        MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
                    if (localAudio == 1) { //伴奏
                        AudioHelper.getInstance()
                            .setYsdKtvAudioDualMonoMode(currChannel, 0)
                    } else {
                        AudioHelper.getInstance()
                            .setYsdKtvAudioDualMonoMode(currChannel, 1)
                    }
                }
            }
            5 //播放完成
            -> {
                commitSongPlayEnd() //歌曲结束上报自己演唱结束
            }
        }
    }

    /**
     * Only audience members follow the robot's stream messages. setLrcTime moves the lyrics to
     * realTime when the song code matches the current song in stage 2; setVoicePitch takes its
     * pitch from AudioHelper rather than the message; outside stage 2 both reset. Malformed JSON
     * is caught and printed.
     */
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)
        if (lastRole > 0) {
            return
        }
        if (uid == robotUid && data != null) {
            try {
                val message: String = String(data, Charsets.UTF_8)
                val jsonObject = JSONObject(message)
                if (jsonObject.has("cmd")) {
                    if (jsonObject.getString("cmd") == "setLrcTime") {
                        val songcode = jsonObject.optString("songIdentifier")
                        if (songcode.isNotEmpty() && songcode == currSongInfo?.song_code && 2 == chorusStatus) {
                            val realTime = jsonObject.getLong("realTime")
                            AudioHelper.getInstance().updateYsdKrcViewTime(realTime, false)
                        } else if (2 != chorusStatus) {
                            AudioHelper.getInstance().updateYsdKrcViewTime(0L, true, false)
                        }
                    } else if (jsonObject.getString("cmd") == "setVoicePitch") {
                        val songcode = jsonObject.optString("songIdentifier")
                        if (songcode.isNotEmpty() && songcode == currSongInfo?.song_code && 2 == chorusStatus) {
                            val realPitch = AudioHelper.getInstance().ysdKrcPitch
                            AudioHelper.getInstance().updateYsdKrcViewPitch(realPitch, false)
                        } else if (2 != chorusStatus) {
                            AudioHelper.getInstance().updateYsdKrcViewPitch(0.0, true)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same flow as onStreamMessage for protobuf LrcTime metadata from the robot; only LRC_TIME
     * messages are used.
     */
    override fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        super.onAudioMetadataReceived(uid, data)
        if (lastRole > 0) {
            return
        }
        if (uid == robotUid && data != null) {
            try {
                val time = LrcTimeOuterClass.LrcTime.parseFrom(data)
                if (time.type == LrcTimeOuterClass.MsgType.LRC_TIME) {
                    if (time.songId.length > 0 && time.songId == currSongInfo?.song_code && 2 == chorusStatus) {
                        AudioHelper.getInstance().updateYsdKrcViewTime(time.ts, true)
                    } else if (2 != chorusStatus) {
                        AudioHelper.getInstance().updateYsdKrcViewTime(0L, true, true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * hasType1Data is set by setData and hasBaseData by getBaseData; changeRole needs both.
     */
    private var hasType1Data = false
    private var hasBaseData = false

    /**
     * Mirrors the sound track switch; flSpace appears with the pitch bar only while this is true.
     */
    private var showSoundTrack = true

    /**
     * 1 shows the pitch bar and grade animations during singing; any other value hides them.
     */
    private var mainSingerScoreSwitch: Int = 0
    /**
     * Uid whose stream messages and metadata carry lyric timing; 0 means no robot.
     */
    private var robotUid: Int = 0
    /**
     * Non-empty while a song download is running.
     */
    private var downLoadSongCode: String = ""

    /**
     * Minimum ms between volume reports; replaced by the server's report_interval.
     */
    private var reportInterval: Int = 2000
    private lateinit var flNextSong: ViewGroup
    private lateinit var tvNextSong: TextView
    private lateinit var ivSongController: View
    private lateinit var ivSongSelect: View

    //点歌
    private lateinit var llSongChoosed: ViewGroup
    private lateinit var tvSongChoosed: TextView

    /**
     * Updates the ordered count and next-song labels, then unmutes the background player only when
     * the queue is empty, the stage is waiting and the user sings: a lead with 0 orders in stage 1
     * hears it, while 2 orders mute it.
     */
    private fun updateChoosedUiState(role: Int) {
        val orders = KtvSongRoomOrderManager.instance.getCurrentOrderNum()
        tvSongChoosed.text = "已点  (${orders})"

        //下一首
        val nextKtvSong = KtvSongRoomOrderManager.instance.getNextKtvSong()
        if (nextKtvSong != null) {
            tvNextSong.text =
                "下一首：《${nextKtvSong.name}》演唱者：${nextKtvSong.nickname}"
            flNextSong.requestFocus()
            flNextSong.isFocusable = true
            flNextSong.isFocusableInTouchMode = true
        } else {
            tvNextSong.text = "下一首：无，快来点歌吧~"
        }
        if (orders <= 0 && 1 == chorusStatus && role > 0) {
            subscribeCloundPlayer(false)
        } else {
            subscribeCloundPlayer(true)
        }
    }

    /**
     * Room owner seen on a chorus seat, or 0.
     */
    override fun getHostUid(): Int {
        return roomHostUserInfo?.uid ?: 0
    }

    /**
     * Only the lead seat counts, and a uid of 0 or below is never a singer.
     */
    override fun isSinger(uid: Int): Boolean {
        if (uid > 0 && mainSingerUserInfo != null && uid == mainSingerUserInfo!!.uid) {
            return true
        }
        return false
    }

    /**
     * Drops the lyric listener and recording callbacks, releases the order manager and unregisters
     * from EventBus so none of them outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        songKrcView.setOnLrcClickListener(null)
        RecordVoiceManager.instance.stopRecord()
        RecordVoiceManager.instance.audioFileUploadSuccessListener = null
        KtvSongRoomOrderManager.instance.release()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
