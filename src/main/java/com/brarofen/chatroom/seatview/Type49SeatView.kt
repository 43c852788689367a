/*
 * Drives a karaoke chorus layout with two host seats at positions 2 and 3, chorus seats numbered
 * from 4, a lyric view and one song button. getBaseData loads the stage, song, sub-channel and
 * chorus list after initSeat. setData finds whether the current user holds seat 2 or 3, and
 * updateSocketData applies pushed messages by their mark. Both role sources meet in changeRole,
 * which switches audio role, subscriptions and lyric role, and in changeBtnStatus, which redraws
 * the button from lastRole, chorusStatus and downLoadSongCode. Download progress arrives over
 * EventBus, and listeners take lyric timing from the robot uid's stream messages or audio
 * metadata.
 */
package com.brarofen.chatroom.seatview

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.agora.api.IMusicLoadStateListener
import com.brarofen.agora.api.ISwitchRoleStateListener
import com.brarofen.agora.api.KTVLoadMusicConfiguration
import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.agora.api.KTVLoadSongFailReason
import com.brarofen.agora.api.LrcTimeOuterClass
import com.brarofen.agora.api.MusicLoadStatus
import com.brarofen.agora.api.SwitchRoleFailReason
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
import com.brarofen.chatroom.bean.KtvChorusUserInfo
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvSongsOrderEvent
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type108
import com.brarofen.chatroom.bean.typebean.TypeId33Type108Data
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.pop.popfragment.BaseChorusSongsDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusRoomRankDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusSongsRankDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusUserListDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusVolumnDialogFragment
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.chatroom.views.room.musicroom.NewLrcControlView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwILrcView

import io.agora.karaoke_view.v11.model.LyricsLineModel
import io.agora.karaoke_view.v11.utils.LyricsParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Roles kept in lastRole, as the code assigns them: 1 for the holder of seat 2 (LeadSinger), 3 for
 * seat 3 (CoSinger), 2 for a member of the chorus user list (CoSinger), 0 for everyone else
 * (Audience). chorusStatus mirrors the server stage. Stage 2 may carry a countdown. Stage 3 is the
 * only one where playSong starts for singers and commitSongScore reports. Stage 4 stops singing
 * and may open the rank dialog.
 */
class Type49SeatView(context: Context) : BaseSeatView(context) {
    private val mContext: Context = context
    private lateinit var mLayoutInflate: LayoutInflater

    private lateinit var songLrcView: NewLrcControlView
    private lateinit var groupChorusSeatViews: Group
    private lateinit var tvSongSelect: TextView
    private lateinit var pbSongLoad: ProgressBar
    private lateinit var tvSongCidRank: TextView
    private lateinit var tvSingerNum: TextView
    private lateinit var tvSongTimer: TextView
    private lateinit var tvSongName: TextView
    private lateinit var tvSongScore: TextView
    private lateinit var tvReadyTips: TextView
    private lateinit var tvReadyTimer: TextView
    private lateinit var svgCurrRank: SVGAImageView
    private lateinit var ivAudioModeSwitch: ImageView
    private lateinit var ivAudiovudiom: ImageView
    /**
     * Only one countdown exists at a time: startTimer cancels the previous one, and stage changes
     * and onDestroyView cancel it as well.
     */
    private var readyTimer: CountDownTimer? = null
    private var chorusRoomRankDialogFragment: ChorusRoomRankDialogFragment? = null

    /**
     * Null means no current song. It is set from base data, "stage" and "download_song" messages.
     * A base-data song_code of "0" is normalised to null, and users who are not the lead singer
     * drop it when stage 4 arrives.
     */
    internal var currSongInfo: KtvMusicSong? = null
    private var guestUserInfo: MikePersonsBean.DataBean? = null
    private var hostUserInfo: MikePersonsBean.DataBean? = null
    /**
     * FIFO of scores that arrived while the score bounce animation was running; each animation end
     * or cancel pulls the next one.
     */
    private var scoreList: MutableList<Int> = mutableListOf()
    /**
     * Stays -1 until updateChorusRole has run once, then holds 2 if the current user is in the
     * chorus list, else 0. While it is -1, updateSocketData ignores every pushed message.
     */
    private var baseDataRole = -1
    /**
     * Stays -1 until setData has run once, then holds the seat-derived role: 1 for seat 2, 3 for
     * seat 3, otherwise 0.
     */
    private var type1DataRole = -1
    /**
     * Role most recently applied by changeRole. It starts at 0 and is compared against both role
     * sources so that an unchanged role is not re-applied.
     */
    internal var lastRole = 0
    private var chorusStatus = 1
    private var subChannel = ""
    private var subChannelKey = ""
    private var hostBgmUid = 0
    private var robotUid = 0
    /**
     * Latest list handed to updateChorusRole; null until the first call. subscribeCoSinger and
     * initChorusSeatData read it.
     */
    private var chorusUserList: ArrayList<KtvChorusUserInfo>? = null
    /**
     * Set true by the first permission request and never reset here. As a result,
     * checkAudioPermission and downLoadMusicBeforeJoinChour together prompt at most once per view
     * instance.
     */
    private var showPermission = false
    private var isScoreAnimting = false
    /**
     * Replaced by the server's subscribe_num. subscribeCoSinger passes this value minus 2 as its
     * limit, which is 5 with the default of 7.
     */
    private var maxSubscribeNum = 7
    /**
     * Chorus uids whose audio this view has unmuted through muteAudioFromRoom(..., false). Entries
     * are removed when the user leaves the list, and the whole list is cleared by
     * muteAllRemoteAudioStreams.
     */
    private var subscribeUsers: ArrayList<Int> = arrayListOf()
    /**
     * Non-empty while a song load or download for that code is in progress. changeBtnStatus shows
     * the disabled downloading button for roles 0, 1 and 3 whenever this is set. playSong skips a
     * new load when the code already matches.
     */
    private var downLoadSongCode = ""
    private var mCurrentAudioMode = 1//1:伴唱；2:原生
    /**
     * Gates commitActiveVolume. changeRole sets it true for roles 1, 2 and 3 and false otherwise.
     * updateChorusRole overrides it from is_report unless the user holds seat 2 or 3.
     */
    private var neeReportVolumn = false
    /**
     * Minimum milliseconds between two successful volume reports; replaced by report_interval from
     * the base data.
     */
    private var reportInterval = 2000

    init {
        // Restores the mode that the mode switch persisted under the same key, defaulting to 1.
        mCurrentAudioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
    }

    override fun initView() {
        // The registration check keeps a repeated initView from registering twice; onDestroyView
        // does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_49_seat, this)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        val rlHostTwo = findViewById<RelativeLayout>(R.id.rlHostTwo)
        songLrcView = findViewById(R.id.songLrcView)
        AudioHelper.getInstance().setLrcView("声网", songLrcView as TwILrcView)
        tvSongCidRank = findViewById(R.id.tvSongCidRank)
        groupChorusSeatViews = findViewById(R.id.groupChorusView)

        // Chorus seats take positions 4, 5, ... in the order of the Group's referencedIds, so the
        // first referenced view is seat 4. That is the seat initChorusSeatData fills with the host
        // fallback and the one switchMyPosition moves the current user onto.
        var pos = 4
        for (id in groupChorusSeatViews.referencedIds) {
            addItemSeat(findViewById(id), pos++)
        }
        tvSongSelect = findViewById(R.id.tvSongSelect)
        pbSongLoad = findViewById(R.id.pbSongLoad)
        tvSingerNum = findViewById(R.id.tvSingerNum)
        tvSongTimer = findViewById(R.id.tvSongTimer)
        tvSongName = findViewById(R.id.tvSongName)
        tvSongScore = findViewById(R.id.tvSongScore)
        tvReadyTips = findViewById(R.id.tvReadyTips)
        tvReadyTimer = findViewById(R.id.tvReadyTimer)
        svgCurrRank = findViewById(R.id.svgCurrRank)
        ivAudioModeSwitch = findViewById(R.id.ivAudioModeSwitch)
        ivAudiovudiom = findViewById(R.id.ivAudiovudiom)

        // Host seats use positions 2 and 3; setData reads occupants only for these keys, and the
        // click handler flags position 2.
        addItemSeat(rlHostOne, 2)
        addItemSeat(rlHostTwo, 3)
        initListener()
        // Clears the download manager's current song code when the view is built; joinChorus makes
        // the same call after each join attempt.
        KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()

    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        // Base data is requested with the room cid once the parent has taken the room details.
        // getBaseData also reads mWebRoomDetailsBean for the isForward flag.
        getBaseData(webRoomDetailsBean.data.cid)
    }

    private fun initListener() {

        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The dialog needs the activity's supportFragmentManager. If the context is not an
                // AppCompatActivity, the click does nothing.
                if (mContext is AppCompatActivity) {
                    ChorusSongsRankDialogFragment.getInstance(cid, isSingleChorus)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "ChorusSongsRankDialogFragment"
                        )
                }
            }
        })
        tvSingerNum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                if (mContext is AppCompatActivity) {
                    ChorusUserListDialogFragment.getInstance(cid)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "ChorusUserListDialogFragment"
                        )
                }
            }
        })
        songLrcView.setOnLrcClickListener(object : NewLrcControlView.OnKaraokeEventListener {
            override fun onUpdateProgress(progress: Long, everyone: Long) {
                super.onUpdateProgress(progress, everyone)
                currSongInfo?.let {
                    // Seconds left equal (duration × 1000 − progress) / 1000. For example, a
                    // duration of 200 and a progress of 185500 ms leave 14500 ms, which is shown
                    // as 14.
                    val countdown = (it.duration * 1000 - progress).div(1000).toInt()
                    // Progress can run past the declared duration, which makes the value negative;
                    // it is clamped to a display of 00:00.
                    if (countdown < 0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        tvSongTimer.text = TimeUtil.getCountDownTime(countdown)
                    }
                }
            }

            override fun onLineFinished(
                currLineModel: LyricsLineModel,
                currScore: Int,
                totalScore: Int,
                currLineNo: Int,
                totalLineNo: Int
            ) {
                super.onLineFinished(
                    currLineModel,
                    currScore,
                    totalScore,
                    currLineNo,
                    totalLineNo
                )
                // Line numbers are sent 1-based as the sentence id, so currLineNo 0 is reported as
                // "1". commitSongScore drops zero scores as well as any call made outside stage 3
                // or while the role is 0.
                commitSongScore((currLineNo + 1).toString(), currScore)
                AudioHelper.getInstance().setSingingScore(currScore)
            }
        })
        ivAudioModeSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Toggles between mode 1 (dual mono 1) and mode 2 (dual mono 0). The mode is saved
                // and the icon changed only when the call returns 0. On failure the mode stays
                // unchanged; a result of -9 gets its own toast and every other error gets a
                // generic one.
                if (mCurrentAudioMode == 1) {
                    val result = AudioHelper.getInstance()
                        .setKtvAudioDualMonoMode(currChannel, 0)
                    if (result == 0) {
                        MmkvDataUtils.getInstance()
                            .writeInt("current_audio_mode", 2)
                        mCurrentAudioMode = 2
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (-9 == result) "请播放歌曲后重试" else "切换失败")
                    }
                } else {
                    val result = AudioHelper.getInstance()
                        .setKtvAudioDualMonoMode(currChannel, 1)
                    if (result == 0) {
                        MmkvDataUtils.getInstance()
                            .writeInt("current_audio_mode", 1)
                        mCurrentAudioMode = 1
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (-9 == result) "请播放歌曲后重试" else "切换失败")
                    }
                }
            }
        })
        // Opens the volume dialog for the current channel; as with the other dialogs, nothing
        // happens outside an AppCompatActivity.
        ivAudiovudiom.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                if (mContext is AppCompatActivity) {
                    ChorusVolumnDialogFragment.getInstance(currChannel, false)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "ChorusVolumnDialogFragment"
                        )
                }
            }
        })
    }

    /**
     * Wires one seat view to seatClickListener and registers it in viewMap under its position. The
     * occupant uid is read back from the view tag with toString().toInt(); an untagged view gives
     * -1, and a tag that is not numeric throws, which the catch absorbs.
     */
    private fun addItemSeat(layout: RelativeLayout, position: Int) {
        layout.setOnClickListener {
            try {
                if (seatClickListener != null) {
                    val seatUid = if (layout.tag != null) layout.tag.toString().toInt() else -1
                    // Clicking one's own chorus seat does nothing
                    if (layout.tag == null || seatUid != currUid || position < 4) {
                        // The fourth argument is true only for position 2. The position itself is
                        // set separately because the constructor does not take it.
                        val seatClickBean = SeatClickBean(it, -1, seatUid, position == 2, false, false)
                        seatClickBean.position = position
                        seatClickListener.seatClick(seatClickBean)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // viewMap maps seat position to view; setData, initChorusSeatData and showPerfectSvga all
        // walk it.
        viewMap[position] = layout
    }

    override fun setData(mikePersondBean: MikePersonsBean?) {
        super.setData(mikePersondBean)
        // Indexes occupants by position, refreshes the host seat views, remembers who holds seats
        // 2 and 3, and derives currRole: 1 if the current user is on seat 2, 3 if on seat 3, else
        // 0.
        mikePersondBean?.let { mikePersons ->
            mikePersons.data?.let { data ->

                val map = hashMapOf<Int, MikePersonsBean.DataBean>()
                map.clear()
                if (!DataSetUtils.isNullOrEmpty(data)) {
                    for (i in data.indices) {
                        map[data[i].position] = data[i]
                    }
                }
                var currRole = 0
                for (entry in viewMap) {
                    // Iteration stops at the first key outside 2..3, so only the entries met
                    // before it are refreshed here; chorus seats above 3 are filled by
                    // initChorusSeatData instead.
                    if (entry.key !in 2..3) {
                        break
                    }
                    var view = viewMap[entry.key]
                    var seatInfo = map[entry.key]
                    if (view is BaseSeatItemView) {
                        view.setData(seatInfo, SVGAParser.shareParser())
                    }
                    when (entry.key) {
                        2 -> {
                            seatInfo?.let {
                                // hostUserInfo supplies currLeaderUid and the seat-4 fallback in
                                // initChorusSeatData; guestUserInfo is what subscribeCoSinger
                                // unmutes for the lead singer and chorus members.
                                hostUserInfo = it
                                if (it.uid == currUid) {
                                    currRole = 1
                                }
                            }
                        }
                        3 -> {
                            seatInfo?.let {
                                guestUserInfo = it
                                if (it.uid == currUid) {
                                    currRole = 3
                                }
                            }
                        }
                    }
                }
                // A seat role takes priority and is applied only when it differs from lastRole. A
                // lead singer who already has a song also queues its download, which
                // checkAndDownLoadCurrSong limits to multi-user chorus rooms.
                if (currRole == 1 || currRole == 3) {
                    if (lastRole != currRole) changeRole(currRole)
                    if (currRole == 1 && currSongInfo != null) {
                        checkAndDownLoadCurrSong()
                    }
                } else {
                    //兼容
                    if (baseDataRole >= 0 && (lastRole != baseDataRole || type1DataRole == -1)) {
                        changeRole(baseDataRole)
                    }
                }

                // Chorus seats are drawn only after both sources have reported: the base data has
                // set baseDataRole and a chorus list exists.
                if (baseDataRole != -1 && chorusUserList != null) {
                    initChorusSeatData()
                }
                // Stored after the checks above, so the first call still sees -1; updateChorusRole
                // uses this value as its fallback role.
                type1DataRole = currRole


            }
        }
    }


    /**
     * Shows the starting value at once, then whole seconds from integer division on each tick. For
     * example, timer 10 shows "10", then 9, 8 and so on as ticks arrive, and "0" on finish. Any
     * previous countdown is cancelled first so that two timers never write the same view.
     */
    private fun startTimer(textView: TextView?, timer: Long) {
        textView?.text = timer.toString()
        readyTimer?.cancel()
        val countDownTimerDown = object : CountDownTimer(timer * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                textView?.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                textView?.text = "0"
            }
        }
        countDownTimerDown.start()
        readyTimer = countDownTimerDown
    }

    /**
     * While an animation runs, new scores are queued rather than started, so each score gets its
     * own bounce in arrival order.
     */
    private fun updateSongRecord(record: Int) {
        if (isScoreAnimting) {
            scoreList.add(record)
        } else {
            startSongRecordAnim(record)
        }
    }

    /**
     * The score label bounces 0 → −15 dp → 0 over 220 ms, and its text changes at the start.
     * setAutoCancel cancels a still-running animator on the same target and property, and both the
     * end and cancel paths release the flag and pull the next queued score.
     */
    private fun startSongRecordAnim(record: Int) {
        val animator = ObjectAnimator.ofFloat(
            tvSongScore, "translationY", 0f, DimensionUtil.dp2px(-15f).toFloat(), 0f
        )
        animator.setAutoCancel(true)
        animator.duration = 220
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                tvSongScore.text = record.toString()
            }

            override fun onAnimationEnd(animation: Animator) {
                isScoreAnimting = false
                if (!scoreList.isEmpty()) {
                    updateSongRecord(scoreList.removeAt(0))
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isScoreAnimting = false
                if (!scoreList.isEmpty()) {
                    updateSongRecord(scoreList.removeAt(0))
                }
            }
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Redraws the stage widgets. Stage 1 shows the "about to start" tip, zeroes the timer, hides
     * singer count, song name and chorus seats, puts the lyrics into the prepare state and queues
     * a score of 0. Stages 2 and 4 show the next-song tip and hide the chorus seats. Any other
     * stage shows seats and song name, and it switches the lyrics to playing only if lyrics are
     * already loaded.
     */
    private fun changeChorusStatus() {
        when (chorusStatus) {
            1 -> {
                tvReadyTips?.visibility = View.VISIBLE
                tvReadyTimer?.visibility = View.GONE
                tvSongTimer.text = TimeUtil.getCountDownTime(0)
                tvSingerNum?.visibility = View.GONE
                tvSongName?.visibility = View.GONE
                groupChorusSeatViews?.visibility = View.GONE
                tvReadyTips?.text = "合唱即将开始"
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
                updateSongRecord(0)
            }
            2, 4 -> {
                tvReadyTips?.visibility = View.VISIBLE
                // A song named X gives " 《X》". With no song the text is empty, which also hides
                // tvSongName below.
                var songName = currSongInfo?.let { " 《${it.name}》" }
                songName = songName ?: ""
                tvReadyTips?.text = "即将演唱下一首$songName"
                // Only stage 2 shows the ready countdown, and only stage 4 zeroes the song timer.
                tvReadyTimer?.visibility = if (2 == chorusStatus) View.VISIBLE else View.GONE
                if (4 == chorusStatus) tvSongTimer.text = TimeUtil.getCountDownTime(0)
                showSingerNum(chorusUserList)
                tvSongName?.visibility = if (TextUtils.isEmpty(songName)) View.GONE else View.VISIBLE
                groupChorusSeatViews?.visibility = View.GONE
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
            }
            else -> {
                tvReadyTips?.visibility = View.GONE
                tvReadyTimer?.visibility = View.GONE
                showSingerNum(chorusUserList)
                tvSongName?.visibility = View.VISIBLE
                groupChorusSeatViews?.visibility = View.VISIBLE
                if (songLrcView.getKaraokeView().lyricsData != null) {
                    songLrcView.onPlayStatus()
                }
            }
        }

    }


    /**
     * Applies a role in full. The button is redrawn first, then the audio role, subscriptions and
     * lyric role are switched, and finally the mode and volume buttons are set. Roles 1, 2 and 3
     * turn volume reporting on; anything else is handled as audience.
     */
    private fun changeRole(role: Int) {
        changeBtnStatus(role)
        when (role) {
            3 -> {
                neeReportVolumn = true
                // A positive robotUid is muted on the sub-channel for seat singers (roles 1 and 3)
                // and unmuted for the audience branch.
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                checkAudioPermission()
                AudioHelper.getInstance().switchSingerRole(
                    currChannel,
                    KTVSingRole.CoSinger, null
                )
                subscribeCoSinger(role)
                // At stages 2 and 3 the co-singer needs the song locally. If isSongPreLoad returns
                // 0, the song plays right away at stage 3 and waits otherwise. Any other result
                // queues a download keyed to the leader uid, and the EventBus completion handler
                // then plays it at stage 3.
                when (chorusStatus) {
                    2, 3 -> {
                        currSongInfo?.let { songInfo ->
                            val result = AudioHelper.getInstance()
                                .isSongPreLoad(currChannel, songInfo.song_code)
                            if (result == 0) {
                                if (3 == chorusStatus) {
                                    playSong(3)
                                }

                            } else {
                                KtvMusicDownLoadManager.getInstance().updateDownLoadSongs(
                                    currChannel,
                                    songInfo,
                                    currLeaderUid
                                )
                            }
                        }

                    }
                    else -> {

                    }
                }
                songLrcView.setRole(NewLrcControlView.Role.CoSinger)

            }
            2 -> {
                neeReportVolumn = true
                AudioHelper.getInstance().setSelfRole(currChannel, true)
                AudioHelper.getInstance().openVoice(currChannel)
                AudioHelper.getInstance().switchSingerRole(
                    currChannel,
                    KTVSingRole.CoSinger, null
                )
                subscribeCoSinger(role)
                // A chorus member starts playback immediately only when the stage is already 3; at
                // other stages the "stage" message calls changeRole again later.
                if (3 == chorusStatus) playSong(2)
                songLrcView.setRole(NewLrcControlView.Role.CoSinger)
                BaseToastUtils.getInstance().showToast("已自动开麦，开始演唱吧~ ")
            }
            1 -> {
                neeReportVolumn = true
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                AudioHelper.getInstance().setSelfRole(currChannel, true)
                checkAudioPermission()
                // Unlike roles 2 and 3, the lead singer subscribes to co-singers only after
                // onJoinChorusChannelSuccess, which uses the captured role. The success and fail
                // callbacks are left empty.
                AudioHelper.getInstance().switchSingerRole(
                    currChannel,
                    KTVSingRole.LeadSinger,
                    object :
                        ISwitchRoleStateListener {
                        override fun onSwitchRoleSuccess() {
                        }

                        override fun onSwitchRoleFail(reason: SwitchRoleFailReason?) {
                        }

                        override fun onJoinChorusChannelSuccess(channelName: String?, uid: Int) {
                            subscribeCoSinger(role)
                        }

                    }
                )
                songLrcView.setRole(NewLrcControlView.Role.Singer)

            }
            else -> {
                neeReportVolumn = false
                // Audience path: it issues playSong(0), mutes every remote stream and forgets
                // subscriptions. It then unmutes the robot stream on the sub-channel and records
                // robotUid in the inherited robot_uid_list, creating that list if it is null.
                playSong(0)
                muteAllRemoteAudioStreams()
                if (robotUid > 0) {
                    if (robot_uid_list == null) {
                        robot_uid_list = arrayListOf()
                    }
                    robot_uid_list?.add(robotUid)
                    AudioHelper.getInstance()
                        .muteSubRemoteAudioStream(subChannel, robotUid, false)
                }
                AudioHelper.getInstance().setSelfRole(currChannel, false)
                AudioHelper.getInstance().switchSingerRole(
                    currChannel,
                    KTVSingRole.Audience,
                    null
                )
                songLrcView.setRole(NewLrcControlView.Role.Listener)
            }
        }
        // Any positive role shows the mode and volume buttons. The mode icon is refreshed only
        // from stage 3 on, and the KTV playout volume comes from the saved "room_voice_song"
        // value, defaulting to 80.
        if (role > 0) {
            ivAudioModeSwitch.visibility = View.VISIBLE
            ivAudiovudiom.visibility = View.VISIBLE
            if (chorusStatus >= 3) {
                if (mCurrentAudioMode == 1) {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                } else {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                }
            }
            val voiceVolume = MmkvConfigUtils.getInstance().readInt(
                "room_voice_song",
                80
            )
            AudioHelper.getInstance().adjustPlayoutKtvVolume(currChannel, voiceVolume, true)
        } else {
            ivAudioModeSwitch.visibility = View.GONE
            ivAudiovudiom.visibility = View.GONE
        }
        // Stored last; setData, updateChorusRole, the "stage" handler and the download callbacks
        // all compare against it.
        lastRole = role
    }




    override fun updateSocketData(target: String?) {
        super.updateSocketData(target)
        // Pushed messages are ignored until base data has run updateChorusRole (baseDataRole stays
        // -1 until then). Each message is parsed as TypeId33Type108 and dispatched on data.mark.
        if (-1 != baseDataRole && target != null) {
            val baseData = GsonUtil.fromJson(target, TypeId33Type108::class.java)
            baseData?.data?.mark?.also {
                when (it) {
                    "user_list" -> {
                        val chorusUserList = baseData.data.user_list
                        // A missing list is handled as an empty one, so the current user drops out
                        // of role 2. Subscriptions are then reconciled for the role in force.
                        chorusUserList?.let { list -> updateChorusRole(list) } ?: updateChorusRole(
                            arrayListOf()
                        )
                        subscribeCoSinger(lastRole)
                    }
                    "perfect" -> {
                        baseData.data.uid_list?.let { list -> showPerfectSvga(list) }
                    }
                    "stage" -> {
                        // Song info and its display are refreshed on every stage message. The rest
                        // runs only when the stage value changes, so a repeated message for the
                        // same stage replays nothing.
                        currSongInfo = baseData.data.song_info
                        showSongInfo()
                        if (chorusStatus != baseData.data.stage) {
                            chorusStatus = baseData.data.stage
                            // At stage 4 only the lead singer keeps the song; everyone else clears
                            // it before the widgets and role are redrawn.
                            if (4 == chorusStatus && lastRole != 1) {
                                currSongInfo = null
                            }
                            changeChorusStatus()
                            // Re-applying the unchanged role refreshes the button text and audio
                            // role for the new stage. For example, a co-singer entering stage 3
                            // with a preloaded song starts playSong(3) here.
                            changeRole(lastRole)
                            // Stage 2 with a positive countdown restarts the ready timer. Any
                            // other case stops the timer: at stage 3 the lead singer starts
                            // playback, and at stage 4 performers stop singing and a positive rank
                            // opens the rank dialog.
                            if (2 == chorusStatus && baseData.data.countdown > 0) {
                                startTimer(tvReadyTimer, baseData.data.countdown)
                            } else {
                                readyTimer?.cancel()
                                readyTimer = null
                                if (3 == chorusStatus && 1 == lastRole) {
                                    playSong(1)
                                } else if (4 == chorusStatus) {
                                    if (lastRole > 0) {
                                        AudioHelper.getInstance().stopKtvSing()
                                    }
                                    if (mContext is AppCompatActivity) {
                                        if (baseData.data.rank > 0) {
                                            val countdown = baseData.data.countdown
                                            chorusRoomRankDialogFragment =
                                                ChorusRoomRankDialogFragment(
                                                    context,
                                                    cid,
                                                    if (countdown > 0) countdown else 10L
                                                )
                                            chorusRoomRankDialogFragment?.showDialog(
                                                context,
                                                "ChorusRoomRankDialogFragment"
                                            )
                                        }
                                    }

                                }

                            }
                        }
                    }
                    "download_song" -> {

                        // Updates the song for every user, but only the lead singer resets the
                        // progress bar and queues the download; the EventBus handler then reports
                        // completion.
                        baseData.data.song_info?.let { song_info ->
                            currSongInfo = song_info
                            showSongInfo()
                            changeChorusStatus()
                            if (lastRole == 1) {
                                pbSongLoad.progress = 0
                                KtvMusicDownLoadManager.getInstance()
                                    .updateDownLoadSongs(
                                        currChannel,
                                        song_info,
                                        currLeaderUid
                                    )
                            }


                        }

                    }
                    "rank" -> {
                        // Plays the rank animation named by the message text on the current-rank
                        // view; nothing happens when text is null.
                        baseData.data.text?.let {
                            SvgnImageUtils.getInstance().loadChorusRankSvgaAssets(
                                SVGAParser.shareParser(),
                                svgCurrRank,
                                it
                            )
                        }
                    }
                    "score" -> {
                        // The total goes through the same queue as other scores, so consecutive
                        // totals animate one after another.
                        updateSongRecord(baseData.data.total_score)

                    }
                    "voice_print" -> {
                        // Each volume entry from another user is passed to changeWaveUI on its
                        // own, with -99 as the second argument; the current user's entry is
                        // skipped. A missing list passes an empty one.
                        baseData.data.volume_list?.let { list ->
                            for (i in 0 until list.size) {
                                if (currUid != list[i].uid) {
                                    val audioVolmue: ArrayList<AudioVolumeBean> = arrayListOf()
                                    audioVolmue.add(list[i])
                                    changeWaveUI(audioVolmue, -99)
                                }
                            }
                        } ?: changeWaveUI(emptyList(), -99)
                    }

                }
            }
        }
    }

    /**
     * For roles above 0, a load starts only when the song code differs from downLoadSongCode, so a
     * repeat call while the same song is loading is dropped. Both callbacks clear the marker on
     * the UI thread. Example: calling playSong(3) twice for the same code before a callback loads
     * the song once.
     */
    private fun playSong(role: Int) {
        currSongInfo?.let { songInfo ->
            var mode = KTVLoadMusicMode.LOAD_MUSIC_ONLY
            if (role > 0) {
                try {
                    if (songInfo.song_code != downLoadSongCode) {
                        downLoadSongCode = songInfo.song_code
                        // Performers load with the second configuration flag true, the audience
                        // path below with false; both pass the leader uid and LOAD_MUSIC_ONLY.
                        val configuration = KTVLoadMusicConfiguration(
                            songInfo.song_code,
                            true,
                            currLeaderUid,
                            mode
                        )
                        AudioHelper.getInstance()
                            .loadMusic(
                                songInfo.song_code.toLong(),
                                configuration,
                                object : IMusicLoadStateListener {
                                    override fun onMusicLoadProgress(
                                        songCode: Long,
                                        percent: Int,
                                        status: MusicLoadStatus,
                                        msg: String?,
                                        lyricUrl: String?,
                                    ) {
                                    }

                                    override fun onMusicLoadFail(
                                        songCode: Long,
                                        reason: KTVLoadSongFailReason,
                                    ) {
                                        // Load callbacks touch views, so they are posted to the UI
                                        // thread. The marker is cleared before changeBtnStatus so
                                        // that the button leaves its downloading state.
                                        ThreadUtils.runOnUiThread(Runnable {
                                            downLoadSongCode = ""
                                            // On failure, roles 1 and 3 redraw the button from
                                            // lastRole and role 2 mutes a known robot stream;
                                            // every role gets the failure toast.
                                            if (1 == role || 3 == role) {
                                                changeBtnStatus(lastRole)
                                            } else if (2 == role && robotUid > 0) {
                                                AudioHelper.getInstance()
                                                    .muteSubRemoteAudioStream(
                                                        subChannel,
                                                        robotUid,
                                                        true
                                                    )
                                            }
                                            BaseToastUtils.getInstance().showToast("歌曲播放失败")
                                        })
                                    }

                                    override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String) {
                                        ThreadUtils.runOnUiThread(Runnable {
                                            downLoadSongCode = ""
                                            // On success a chorus member mutes the robot stream,
                                            // and seat singers redraw their button now that the
                                            // marker is clear.
                                            if (2 == role && robotUid > 0) {
                                                AudioHelper.getInstance()
                                                    .muteSubRemoteAudioStream(
                                                        subChannel,
                                                        robotUid,
                                                        true
                                                    )
                                            } else if (role == 1) {
                                                changeBtnStatus(1)
                                            } else if (3 == role) {
                                                changeBtnStatus(3)
                                            }
                                        })
                                    }
                                }
                            )
                        // Posted only when a new load starts, announcing the song with the same
                        // event type that showSongInfo uses.
                        EventBus.getDefault()
                            .post(KtvSongsOrderEvent(3, songInfo))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (role == 0) {

                // The audience branch calls loadMusic without a listener, so no state or button
                // here depends on its outcome.
                val configuration = KTVLoadMusicConfiguration(
                    songInfo.song_code,
                    false,
                    currLeaderUid,
                    mode
                )
                AudioHelper.getInstance()
                    .loadMusic(
                        "",
                        configuration
                    )
            }
        }
    }

    /**
     * Forgetting subscribeUsers makes the next subscribeCoSinger treat every chorus user as new.
     */
    private fun muteAllRemoteAudioStreams() {
        AudioHelper.getInstance().muteAllRemoteAudioStreams(currChannel, true)
        subscribeUsers.clear()
    }

    /**
     * Returns early before the sub-channel is known and for role 0. The lead singer and chorus
     * members unmute the seat-3 user; seat-3 and chorus members unmute the seat-2 user.
     * Subscriptions are then reconciled with the chorus list: users who left are muted and
     * dropped, and new users are picked at random up to the limit.
     */
    private fun subscribeCoSinger(role: Int) {
        if (TextUtils.isEmpty(subChannel)) {
            return
        }
        if (role == 0) {
            return
        }
        if (1 == role || 2 == role) {
            guestUserInfo?.let {
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, it.uid, false)
            }

        }
        if (3 == role || 2 == role) {
            hostUserInfo?.let {
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, it.uid, false)
            }
        }
        val userids = arrayListOf<Int>()
        chorusUserList?.let {
            for (info in it) {
                userids.add(info.uid)
            }
        }
        // Example: with subscribeUsers [11, 12] and list uids [12, 13, 14], uid 11 is muted and
        // removed. userids shrinks to [13, 14], which goes to getRandomUserIds with the current
        // count 1 and the limit 5.
        val mIterator = subscribeUsers.iterator()
        while (mIterator.hasNext()) {
            val uid = mIterator.next()
            if (!userids.contains(uid)) {
                mIterator.remove()
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, uid, true)
            }
        }
        userids.removeAll(subscribeUsers.toSet())
        if (userids.isNotEmpty()) {
            val resultList = RoomUsersHelp.getInstance().getRandomUserIds(
                userids,
                subscribeUsers.size, maxSubscribeNum - 2
            )
            resultList.toList().forEach {
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, it, false)
            }
            // Only the uids actually unmuted are recorded, so the count passed on the next call
            // reflects real subscriptions.
            subscribeUsers.addAll(resultList)
        }

    }

    /**
     * Requests the microphone only when it is not yet granted, only from a FragmentActivity, and
     * only once per instance. The result is not acted on; the role switch continues either way.
     */
    private fun checkAudioPermission() {
        if (!XXPermissions.isGranted(
                AppContext.mAppContext,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            if (mContext is FragmentActivity && !showPermission) {
                showPermission = true
                XXPermissions.with(mContext)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request { permissions, all ->

                    }
            }
        }
    }

    /**
     * On a code-0 response with data, fills the sub-channel, limits, stage, song and interval. It
     * then passes channel details to AudioHelper before joining the sub-channel as audience,
     * refreshes the display, and calls updateChorusRole last. That final call sets baseDataRole
     * and so lets updateSocketData start applying messages. Any other response code changes
     * nothing, and an error shows a toast.
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getChorusBaseData(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TypeId33Type108Data>>() {
                override fun onNext(response: BaseResp<TypeId33Type108Data>) {
                    super.onNext(response)
                    if (response.code == 0 && response.data != null) {
                        robotUid = response.data.robot_uid
                        subChannel = response.data.sub_channel ?: ""
                        subChannelKey = response.data.sub_channel_key ?: ""
                        maxSubscribeNum = response.data.subscribe_num
                        chorusStatus = response.data.stage
                        currSongInfo = response.data.song_info
                        reportInterval = response.data.report_interval
                        currSongInfo?.let {
                            // A song_code of "0" means no song, so the field is cleared before
                            // anything else reads it.
                            if ("0" == it.song_code) {
                                currSongInfo = null
                            } else {
                                if (it.score > 0) {
                                    updateSongRecord(it.score)
                                }
                                // The lead singer downloads here only if setData has already set
                                // the role; otherwise setData does it when the seat role arrives.
                                if (1 == lastRole && currSongInfo != null) {
                                    checkAndDownLoadCurrSong()
                                }
                            }
                        }

                        // A positive countdown at stage 2 resumes the ready timer from the
                        // server's remaining value.
                        if (2 == chorusStatus && response.data.countdown > 0) {
                            startTimer(tvReadyTimer, response.data.countdown)
                        }
                        hostBgmUid = response.data.host_bgm_uid
                        val hostBgmChannelKey = response.data.host_bgm_channel_key ?: ""
                        AudioHelper.getInstance().updateChorusChannelInfo(
                            subChannel,
                            subChannelKey,
                            hostBgmUid,
                            hostBgmChannelKey,
                            mWebRoomDetailsBean?.data?.isForward ?: false,
                            0
                        )
                        joinSubChannelAsAudience()
                        showSongInfo()
                        changeChorusStatus()
                        response.data.user_list?.let {
                            updateChorusRole(it)
                        } ?: updateChorusRole(arrayListOf())
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取合唱数据失败")
                }
            })
    }

    private fun joinSubChannelAsAudience() {
        AudioHelper.getInstance().joinSubChannelAsAudience(subChannel, subChannelKey, currUid)
    }

    /**
     * Shows the song name and full duration, then loads the lyric file if the download manager
     * already has it. Otherwise it starts a lyric download unless one is running, and the file
     * arrives through event state 6. Without a song, the lyric view is reset to idle and a null
     * order event is posted.
     */
    private fun showSongInfo() {
        currSongInfo?.let {
            tvSongName.text = it.name
            tvSongTimer.text = TimeUtil.getCountDownTime(it.duration)
            val lrcName =
                KtvMusicDownLoadManager.getInstance()
                    .getLrcFilePath(
                        it.song_code,
                        2
                    )
            if (lrcName == null) {
                if (KtvMusicDownLoadManager.getInstance().isLrcDownLoading(it.song_code)) {
                    Log.d("Type49SeatView", "isLrcDownLoading2")
                } else {
                    KtvMusicDownLoadManager.getInstance()
                        .downloadLrc(it.song_code, it.lyric_url, "", "", "合唱")
                }
            } else {
                setLrcData(lrcName)
            }
            EventBus.getDefault().post(KtvSongsOrderEvent(3, it))
        } ?: run {
            songLrcView.resetMusic()
            songLrcView.onIdleStatus()
            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
        }
    }

    /**
     * Redraws the single song button from a role and the current stage. While downLoadSongCode is
     * set, roles 0, 1 and 3 get the disabled downloading look. Role 1 in a single-user chorus can
     * open the song picker; in a multi-user chorus the button stays disabled with a
     * stage-dependent label. Role 2 always gets the enabled leave button.
     */
    private fun changeBtnStatus(role: Int) {
        when (role) {
            1 -> {
                if (!TextUtils.isEmpty(downLoadSongCode)) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.text = "伴奏下载中"
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = visibility
                } else {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                    if (isSingleChorus) {
                        tvSongSelect.text = "选择歌曲"
                        tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        tvSongSelect.isEnabled = true
                        tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View) {
                                if (mContext is AppCompatActivity) {
                                    BaseChorusSongsDialogFragment.getInstance(
                                        cid, typeid, currSongInfo?.song_code ?: ""
                                    )
                                        .show(
                                            (mContext as AppCompatActivity).supportFragmentManager,
                                            "BaseChorusSongsDialogFragment"
                                        )
                                }
                            }
                        })
                    } else {
                        // Stages below 3 and stages 3 and above get different disabled labels; the
                        // same split is used for role 3.
                        if (chorusStatus < 3) {
                            tvSongSelect.text = "即将开始"
                        } else {
                            tvSongSelect.text = "合唱中"
                        }
                        tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        tvSongSelect.isEnabled = false
                        tvSongSelect.setOnClickListener(null)
                    }
                    pbSongLoad.visibility = View.GONE
                }
            }
            2 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_leave)
                tvSongSelect.text = "离开合唱"
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.isEnabled = true
                tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(p0: View?) {
                        quitChorus()
                    }
                })
                pbSongLoad.visibility = View.GONE
            }
            3 -> {
                if (!TextUtils.isEmpty(downLoadSongCode)) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.text = "伴奏下载中"
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = visibility
                } else {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = View.GONE
                    if (chorusStatus < 3) {
                        tvSongSelect.text = "即将开始"
                    } else {
                        tvSongSelect.text = "合唱中"
                    }
                }
            }
            // The audience can press the button only at stage 3, which starts the
            // download-then-join flow. Stage 1 shows the enabled style while disabled, and other
            // stages show the greyed disabled style.
            0 -> {
                if (!TextUtils.isEmpty(downLoadSongCode)) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.text = "伴奏下载中"
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = visibility
                } else {
                    if (1 == chorusStatus) {
                        tvSongSelect.text = "即将开始"
                        tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                        tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        tvSongSelect.isEnabled = false
                        pbSongLoad.visibility = View.GONE
                    } else if (3 == chorusStatus) {
                        tvSongSelect.text = "加入合唱"
                        tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                        tvSongSelect.isEnabled = true
                        tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View) {
                                downLoadMusicBeforeJoinChour()
                            }
                        })
                        pbSongLoad.visibility = View.GONE
                    } else {
                        tvSongSelect.text = "加入合唱"
                        tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                        tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                        tvSongSelect.isEnabled = false
                        tvSongSelect.setOnClickListener(null)
                        pbSongLoad.visibility = View.GONE
                    }

                }

            }
        }
    }

    /**
     * Sends the quit request with the current song code and ignores the result; this call changes
     * no local role or button state.
     */
    private fun quitChorus() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .quitChorus(
                cid, getCurrSongCode()
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * First half of the join flow: with the microphone granted, the current song is downloaded.
     * When the EventBus reports completion for a role-0 user at stage 3, joinChorus is sent.
     * Without the permission, the download starts only if the one-time request is granted.
     */
    private fun downLoadMusicBeforeJoinChour() {
        currSongInfo?.let {
            if (XXPermissions.isGranted(
                    AppContext.mAppContext,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                try {
                    pbSongLoad.progress = 0
                    KtvMusicDownLoadManager.getInstance()
                        .updateDownLoadSongs(currChannel, it, currLeaderUid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (mContext is FragmentActivity && !showPermission) {
                    showPermission = true
                    XXPermissions.with(mContext)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                        .request { permissions, gran ->
                            if (gran) {
                                try {
                                    pbSongLoad.progress = 0
                                    KtvMusicDownLoadManager.getInstance()
                                        .updateDownLoadSongs(currChannel, it, currLeaderUid)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                }
            }
        }
    }

    /**
     * Finds the current user in the list; is_report equal to 1 turns on volume reporting unless
     * the user holds seat 2 or 3. A member switches to role 2 and is moved onto seat 4. A
     * non-member falls back to the seat role when known, applying it if it differs from lastRole
     * or if base data has not been seen yet.
     */
    private fun updateChorusRole(chorusUserList: ArrayList<KtvChorusUserInfo>) {
        var currRole = false
        var myPosition = -1
        for ((index, info) in chorusUserList.withIndex()) {
            if (currUid == info.uid) {
                myPosition = index
                currRole = 1 == info.is_report
                break
            }
        }
        if (1 != lastRole && 3 != lastRole) {
            neeReportVolumn = currRole
        }
        showSingerNum(chorusUserList)
        if (myPosition >= 0) {
            if (lastRole != 2) {
                changeRole(2)
            }
           // The list entries are changed in place before the list is stored, so
           // initChorusSeatData draws the current user on seat 4.
           switchMyPosition(chorusUserList, myPosition)
        } else {
            if (type1DataRole >= 0 && (lastRole != type1DataRole || baseDataRole == -1)) {
                changeRole(type1DataRole)
            }
        }
        this.chorusUserList = chorusUserList
        // Chorus seats are drawn only once setData has reported (type1DataRole set), matching the
        // check at the end of setData.
        if (type1DataRole != -1) {
            initChorusSeatData()
        }
        // Assigned last, so on the first call the check above still sees baseDataRole as -1.
        baseDataRole = if (myPosition >= 0) 2 else 0
    }

    /**
     * Hides the count for a null or empty list; otherwise shows the member count, such as 3 for
     * three entries.
     */
    private fun showSingerNum(chorusUserList: ArrayList<KtvChorusUserInfo>?) {
        chorusUserList?.let {
            if (it.isEmpty()) {
                tvSingerNum.visibility = View.GONE
            } else {
                tvSingerNum.visibility = View.VISIBLE
                tvSingerNum.text = it.size.toString() + "人合唱"
            }

        } ?: run {
            tvSingerNum.visibility = View.GONE
        }
    }

    /**
     * Queues the current song for download with the progress bar reset, but only in a multi-user
     * chorus and only when a song exists.
     */
    private fun checkAndDownLoadCurrSong(){
        if (!isSingleChorus) {
            currSongInfo?.let {
                pbSongLoad.progress = 0
                KtvMusicDownLoadManager.getInstance()
                    .updateDownLoadSongs(currChannel, it, currLeaderUid)
            }

        }
    }

    // Moves the current user onto seat 4, swapping with whoever held it
    private fun switchMyPosition(
        chorusUserList: ArrayList<KtvChorusUserInfo>,
        myPosition: Int,
    ) {
        if (myPosition < 0) {
            return
        }
        // Example: if my entry at index 1 has position 6 and the entry at index 3 holds position
        // 4, mine becomes 4 and that one becomes 6. With no one on seat 4, only my entry moves.
        val position = chorusUserList[myPosition].position
        var switchPosition = -1
        for ((index, item) in chorusUserList.withIndex()) {
            if (4 == item.position) {
                switchPosition = index
                break
            }
        }
        chorusUserList[myPosition].position = 4
        if (switchPosition >= 0) {
            chorusUserList[switchPosition].position = position
        }
    }

    /**
     * Maps chorus users by position, where a later entry with the same position wins, and fills
     * each seat view above position 3. Seat 4 falls back to a KtvChorusUserInfo built from the
     * seat-2 user, with position 4 and a last argument of -1, when no chorus user sits there.
     */
    private fun initChorusSeatData() {
        chorusUserList?.let { chorusUserList ->
            val map = hashMapOf<Int, KtvChorusUserInfo>()
            map.clear()
            if (!DataSetUtils.isNullOrEmpty(chorusUserList)) {
                for (i in chorusUserList.indices) {
                    map[chorusUserList[i].position] = chorusUserList[i]
                }
            }
            viewMap.forEach { entry ->
                if (entry.key <= 3) {
                    return@forEach
                }
                var view = viewMap[entry.key]
                var seatInfo = map[entry.key]

                when (entry.key) {
                    4 -> {
                        if (seatInfo == null) {
                            seatInfo =
                                hostUserInfo?.let {
                                    KtvChorusUserInfo(
                                        it.uid,
                                        it.nickname,
                                        it.avatar,
                                        4,
                                        -1
                                    )
                                }
                            if (view is BaseChorusItemView) {
                                view.setData(null)
                            }
                        }
                    }
                }
                if (view is BaseChorusItemView) {
                    view.setData(seatInfo)
                }
            }

        }
    }


    private fun cancelTimer() {
        readyTimer?.cancel()
        readyTimer = null
    }

    /**
     * Reports the local volume only while reporting is on and reportInterval has passed since the
     * last accepted report. Example: with interval 2000 and a last report at 10000 ms, a call at
     * 11500 is skipped and one at 12100 is sent. The timestamp moves only when the server returns
     * error 0, so a rejected report is retried on the next call.
     */
    override fun commitActiveVolume(audio: Int) {
        if (neeReportVolumn) {
            val curTime = System.currentTimeMillis()
            var canCommTClick = curTime - lastCommitTugVolumeTime >= reportInterval
            if (!canCommTClick) {
                return
            }
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .reportVolume(
                    cid, getCurrSongCode(), audio
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(t: ErrorMsgBean) {
                        super.onNext(t)
                        if (t.error == 0) {
                            lastCommitTugVolumeTime = curTime
                        }
                    }
                })
        }
    }

    fun commitSongScore(sentenceId: String, score: Int) {
        // Scores are sent only by users holding a role and only during stage 3.
        if (lastRole == 0 || 3 != chorusStatus) {
            return
        }
        if (score == 0) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportScore(
                cid, getCurrSongCode(), sentenceId, score
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * Sent unconditionally with the current song code; the response is ignored.
     */
    override fun reportHandClap() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportHandClap(cid, getCurrSongCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * Shows the perfect animation on every seat whose Int tag appears in uids. A seat whose
     * animation is still running is left visible and skipped. The view is hidden again when the
     * asset finishes or fails to load.
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {
        viewMap.forEach { entry ->
            entry.value.tag?.let {
                if (it is Int && uids.contains(it)) {
                    val ivPerfect = entry.value.findViewById<SVGAImageView>(R.id.ivPerfect)
                    ivPerfect.visibility = View.VISIBLE
                    if (ivPerfect.isAnimating) {
                        return@forEach
                    }
                    SvgnImageUtils.getInstance()
                        .loadSvgnAssetsResOnce(
                            "perfect.svga",
                            SVGAParser.shareParser(),
                            ivPerfect, false,
                            object : SvgnImageUtils.SvgaLoadBack {
                                override fun onLoadFinish() {
                                    ivPerfect.visibility = View.GONE
                                }

                                override fun onLoadError() {
                                    ivPerfect.visibility = View.GONE
                                }
                            }
                        )
                }

            }
        }
    }

    /**
     * Falls back to an empty code when no song is set; every report and request in this class uses
     * this value.
     */
    private fun getCurrSongCode(): String {
        return currSongInfo?.song_code ?: ""
    }

    /**
     * Tells the server the lead singer's download has finished. A non-zero code or an error
     * redraws the button from lastRole, and errors also show a toast.
     */
    private fun reportDownload() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportDownload(
                cid, getCurrSongCode()
            )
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
                    BaseToastUtils.getInstance().showToast("歌曲加载完成上报失败")
                }
            })
    }

    /**
     * Second half of the join flow: success leaves the role change to later pushed data. Any
     * response or error resets the download manager's current code, and failures redraw the button
     * and toast the server message or a default.
     */
    private fun joinChorus() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .joinChorus(
                cid, getCurrSongCode()
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(response: BaseResp<EmptyBean>) {
                    super.onNext(response)
                    if (response.code != 0) {
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(response.message)) "加入合唱失败" else response.message)
                    }
                    KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    changeBtnStatus(lastRole)
                    KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
                    BaseToastUtils.getInstance().showToast("加入合唱失败")
                }
            })
    }

    /**
     * Requests the server's progress for songCode; the reply is handled by
     * GetCurrSongPlayPositionObserver, which receives this view.
     */
    private fun getCurrSongPlayPosition(songCode: String) {
       CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
           .getSongProgress(
               cid, songCode
           )
           .compose(RxUtil.io_main())
           .subscribe(GetCurrSongPlayPositionObserver(songCode, this))
    }

    /**
     * Parses the lyric file into the karaoke view and switches to playing only at stage 3. An
     * empty path resets the view to idle. A parse failure is caught, so the previously loaded
     * lyrics stay.
     */
    private fun setLrcData(lrcName: String) {
        try {
            if (lrcName.isNotEmpty()) {
                val currLrc = LyricsParser.parse(File(lrcName))
                songLrcView.getKaraokeView().setLyricsData(currLrc)
                if (3 == chorusStatus) {
                    songLrcView.onPlayStatus()
                }
            } else {
                songLrcView.resetMusic()
                songLrcView.onIdleStatus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The seat-2 user's uid, or 0 when seat 2 has not been seen; every load and download request
     * passes it.
     */
    internal val currLeaderUid: Int
        get() = if (hostUserInfo != null) hostUserInfo!!.uid else 0


    /**
     * Download events matter only for the current song. State 1 is progress, 2 is completion, 5 is
     * failure and 6 is a ready lyric file. An event for any other song clears the downloading
     * marker and redraws the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(emt: KtvMusicAlreadyRefresh?) {
        emt?.let {
            if (it.songCode != null && it.songCode == currSongInfo?.song_code) {
                when (it.state) {
                    1 -> {
                        downLoadSongCode = it.songCode
                        // The marker is set before the redraw, so a progress value of 0 switches
                        // the button into its downloading look.
                        if (it.value == 0) {
                            changeBtnStatus(lastRole)
                        }
                        pbSongLoad.setProgress(it.value, true)

                    }
                    2 -> {
                        downLoadSongCode = ""
                        // On completion the lead singer reports the download. In a multi-user
                        // chorus already at stage 3 it also fetches the play position. A co-singer
                        // plays at stage 3, and an audience user at stage 3 sends joinChorus. A
                        // chorus member (role 2) only has the marker cleared.
                        if (1 == lastRole) {
                            reportDownload()
                            if (!isSingleChorus && 3 == chorusStatus) {
                               getCurrSongPlayPosition(it.songCode)
                                changeBtnStatus(lastRole)
                            }
                        } else if (3 == lastRole) {
                            if (3 == chorusStatus) {
                                playSong(3)
                            }
                            changeBtnStatus(lastRole)

                        } else if (lastRole == 0) {
                            if (3 == chorusStatus) {
                                joinChorus()
                            }
                        }
                    }
                    5 -> {
                        downLoadSongCode = ""
                        // On failure the lead singer falls back to stage 1 locally and posts a
                        // null order event; every role redraws its button and sees a toast.
                        if (1 == lastRole) {
                            chorusStatus = 1
                            EventBus.getDefault()
                                .post(KtvSongsOrderEvent(3, null))
                        }
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                    }
                    6 -> {
                        Log.d("Type49SeatView", "onEventMainThread6")
                        // Reloads the lyric path for the event's song once the lyric download
                        // reports ready.
                        val lrcFilePath =
                            KtvMusicDownLoadManager.getInstance().getLrcFilePath(
                                it.songCode,
                                2
                            )
                        setLrcData(lrcFilePath!!)
                    }
                }
            } else {
                downLoadSongCode = ""
                changeBtnStatus(lastRole)
            }
        }

    }

    /**
     * Clears the downloading marker, stops the ready timer, detaches the lyric listener and
     * unregisters from EventBus, which initView registered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        cancelTimer()
        songLrcView.setOnLrcClickListener(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onMusicPlayerStateChanged(state: Int, error: Int) {
        super.onMusicPlayerStateChanged(state, error)
        // When the player reports state 1, performers re-apply the saved mode and update the icon
        // only if the call returns 0. Listeners are always reset to dual mono 1 with the mode-1
        // icon.
        if (state == 1) {
            if (lastRole > 0) {
                if (mCurrentAudioMode == 1) {
                    val result = AudioHelper.getInstance()
                        .setKtvAudioDualMonoMode(currChannel, 1)
                    if (result == 0) {
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    }
                } else {
                    val result = AudioHelper.getInstance()
                        .setKtvAudioDualMonoMode(currChannel, 0)
                    if (result == 0) {
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    }
                }
            } else {
                ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                AudioHelper.getInstance().setKtvAudioDualMonoMode(currChannel, 1)
            }
        }

    }

    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)
        // Lyric timing from stream messages is used only by listeners (role 0) and only from
        // robotUid.
        if (lastRole > 0 || uid != robotUid) {
            return
        }
        if (data != null) {
            try {
                val string = String(data)
                val jsonObject = JSONObject(string)
                // The payload must be JSON with a "cmd" key. Only "setLrcTime" with a non-empty
                // songIdentifier equal to the current song code moves the lyrics, passing realTime
                // with false. Malformed JSON is caught and ignored.
                if (!jsonObject.has("cmd")) {
                    return
                }
                val identifier = jsonObject.getString("cmd")
                if ("setLrcTime" == identifier) {
                    val songIdentifier = jsonObject.optString("songIdentifier")
                    if (songIdentifier.isNotEmpty()) {
                        if (songIdentifier != currSongInfo?.song_code) {
                            return
                        }
                        val realTime = jsonObject.getLong("realTime")
                        AudioHelper.getInstance().updateLrcViewTime(realTime, false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        super.onAudioMetadataReceived(uid, data)
        // Same filter as onStreamMessage: only listeners take timing, and only from robotUid.
        if (lastRole > 0 || uid != robotUid) {
            return
        }
        if (data != null) {
            try {
                // Parses the metadata as an LrcTime protobuf. Only LRC_TIME messages with a
                // non-empty songId matching the current song move the lyrics, passing ts with
                // true; parse errors are caught.
                val lrcTime = LrcTimeOuterClass.LrcTime.parseFrom(data)
                if (LrcTimeOuterClass.MsgType.LRC_TIME == lrcTime.type) {
                    if (lrcTime.songId.isNotEmpty()) {
                        if (lrcTime.songId != currSongInfo?.song_code) {
                            return
                        }
                        AudioHelper.getInstance().updateLrcViewTime(lrcTime.ts, true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
