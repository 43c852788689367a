/*
 * Drives one karaoke chorus room seat layout. It has two fixed seats at positions 2 and 3, a ring
 * of chorus participants built inside a MobikeView, a lyric and score area, and the main join,
 * leave or pick-song button. State arrives by three routes: setData with mic seat data, the
 * getBaseData response requested after the channel join, and socket messages dispatched by their
 * mark in updateSocketData. These routes write shared fields such as lastRole, chorusStatus,
 * currSongInfo, chorusUserList, baseDataRole and type1DataRole. changeRole and changeChorusStatus
 * then turn those fields into AudioHelper calls and visible UI. Song loads go through loadYsdMusic
 * with callbacks posted back to the UI thread, and a non-empty downLoadSongCode marks a load in
 * progress. Socket messages are ignored until updateChorusRole has run once, because that run sets
 * baseDataRole.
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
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
import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.agora.api.LrcTimeOuterClass
import com.brarofen.agora.api.YsdIMusicLoadStateListener
import com.brarofen.agora.api.YsdISwitchRoleStateListener
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration
import com.brarofen.agora.api.YsdKTVLoadSongFailReason
import com.brarofen.agora.api.YsdMusicLoadStatus
import com.brarofen.agora.api.YsdSwitchRoleFailReason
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
import com.brarofen.chatroom.pop.popfragment.BaseChorusSongsDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusRoomRankDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusSongsRankDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusUserListDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusVolumnDialogFragment
import com.brarofen.chatroom.seatview.ktv.MobikeView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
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

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Fields such as cid, currUid, currChannel, viewMap, seatClickListener, isSingleChorus and typeid
 * are used here but not declared in this class. They come from BaseSeatView, so their values
 * depend on how the base class fills them.
 */
class Type55SeatView(context: Context) : BaseSeatView(context) {
    /**
     * The getter re-reads the view's context on each access. The "is AppCompatActivity" and "is
     * FragmentActivity" checks below only pass when the view was inflated with an activity context
     * rather than a wrapper, and dialogs and permission requests are silently skipped otherwise.
     */
    private val mContext: Context get() = context
    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * Holds scores that arrived while the bounce animation was running. Entries are taken from the
     * front, so scores are shown one after another in arrival order.
     */
    private var scoreList: MutableList<Int> = ArrayList()
    private lateinit var songLrcView: NewYsdKrcControlView
    private var readyTimer: CountDownTimer? = null
    /**
     * Role derived from the chorus user list. updateChorusRole sets it to 2 when the current user
     * is in the list and to 0 otherwise. It stays -1 until the first list arrives, and
     * updateSocketData ignores all messages while it is -1.
     */
    private var baseDataRole = -1
    /**
     * Role derived from seat data. setData stores 1 when the current user sits in position 2, 3
     * when in position 3, and 0 otherwise. It stays -1 until the first setData, which lets
     * updateChorusRole tell "not on a seat" apart from "seat data not yet seen".
     */
    private var type1DataRole = -1
    /**
     * The role most recently applied by changeRole. Many branches compare against it to avoid
     * re-running the whole audio setup, and the async load callbacks read it when they complete
     * rather than when they started.
     */
    internal var lastRole: Int = 0
    /**
     * The code relies on the numeric order of these values. For example, "< 3" means not yet
     * singing and ">= 3" means singing or later, both in changeBtnStatus and in changeRole's icon
     * refresh.
     */
    private var chorusStatus = 1 //1 准备 2 倒计时 3 演唱中 4 结束
    /**
     * Replaced as a whole by updateChorusRole. subscribeCoSinger and initChorusSeatData both read
     * it, and each treats null as "no chorus data yet".
     */
    private var chorusUserList: ArrayList<KtvChorusUserInfo>? = ArrayList()
    private var hostUserInfo: MikePersonsBean.DataBean? = null
    private var guestUserInfo: MikePersonsBean.DataBean? = null
    /**
     * A value of 0 means no robot. Every robot-related call is guarded by robotUid > 0, and
     * onStreamMessage and onAudioMetadataReceived only accept lyric time from this uid.
     */
    private var robotUid = 0//机器人Uid
    private var subChannel = ""//副频道Id
    private var subChannelKey = ""//副频道Token
    private var hostBgmUid: Int = 0
    /**
     * Overwritten by subscribe_num from base data. subscribeCoSinger caps its random picks at this
     * value minus 2; with the default of 7 that cap is 5.
     */
    private var maxSubscribeNum
            : Int = 7//最大订阅数
    /**
     * Uids of chorus members unmuted by subscribeCoSinger, on top of the host and guest. It is
     * cleared together with the mute-all call in muteAllRemoteAudioStreams.
     */
    private var subscribeUsers: ArrayList<Int> = ArrayList()//当前订阅的用户
    /**
     * Set before the first permission request and never reset. A denied request therefore is not
     * asked again while this view lives.
     */
    private var showPermission = false
    internal var currSongInfo: KtvMusicSong? = null
    /**
     * Non-empty while a song load is in progress. changeBtnStatus then shows a disabled
     * downloading state no matter the role, and playSong skips a second load of the same code.
     */
    private var downLoadSongCode = ""//当前下载的歌曲code
    /**
     * True between the start and the end or cancel of the score bounce animation. While it is
     * true, updateSongRecord queues scores instead of starting a new animation.
     */
    private var isScoreAnimting = false
    /**
     * Persisted under "current_audio_mode". The value passed to setYsdKtvAudioDualMonoMode is the
     * opposite pairing: mode 1 sends 1 and mode 2 sends 0.
     */
    private var mCurrentAudioMode: Int = 1
    private lateinit var pbSongLoad: ProgressBar
    private lateinit var ivAudioModeSwitch: ImageView
    private lateinit var ivAudiovudiom: ImageView
    private lateinit var svgCurrRank: SVGAImageView
    private lateinit var tvSongSelect: TextView
    private lateinit var tvSingerNum: TextView
    private lateinit var tvSongScore: TextView
    private lateinit var tvSongCidRank: TextView
    private lateinit var tvReadyTips: TextView
    private lateinit var groupReadyView: Group
    private lateinit var viewMobike: MobikeView
    private lateinit var tvEmptyDesc: View
    private lateinit var ivChorusEmpty: View
    private lateinit var tvReadyTimer: TextView
    private lateinit var tvSongTimer: TextView
    private lateinit var tvSongName: TextView
    /**
     * Minimum milliseconds between two successful volume reports in commitActiveVolume. It is
     * replaced by report_interval from base data.
     */
    private var reportInterval: Int = 2000 // 音量上报周期

    private var chorusRoomRankDialogFragment: ChorusRoomRankDialogFragment? = null

    /**
     * Reading the saved mode at construction means the switch handler and
     * onMusicPlayerStateChanged start from the user's earlier choice instead of always from 1.
     */
    init {
        //默认读取本地设置伴奏
        mCurrentAudioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
    }

    /**
     * Every lateinit view must be bound before initListener runs, because the listeners and later
     * role and status changes reference those fields directly.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_55_seat, this)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        val rlHostTwo = findViewById<RelativeLayout>(R.id.rlHostTwo)
        songLrcView = findViewById(R.id.songKrcView)

        // Registers the lyric view with AudioHelper under a key string. AudioHelper then drives
        // it, for example through updateYsdKrcViewTime from the robot's lyric-time messages.
        AudioHelper.getInstance().setKrcView("声网", songLrcView)

        tvSongCidRank = findViewById(R.id.tvSongCidRank)
        viewMobike = findViewById(R.id.viewMobike)
        tvEmptyDesc = findViewById(R.id.tvEmptyDesc)
        ivChorusEmpty = findViewById(R.id.ivChorusEmpty)
        tvSongSelect = findViewById(R.id.tvSongSelect)
        pbSongLoad = findViewById(R.id.pbSongLoad)
        tvSingerNum = findViewById(R.id.tvSingerNum)
        tvSongTimer = findViewById(R.id.tvSongTimer)
        tvSongName = findViewById(R.id.tvSongName)
        tvSongScore = findViewById(R.id.tvSongScore)
        groupReadyView = findViewById(R.id.groupReadyView)
        tvReadyTips = findViewById(R.id.tvReadyTips)
        tvReadyTimer = findViewById(R.id.tvReadyTimer)
        svgCurrRank = findViewById<SVGAImageView>(R.id.svgCurrRank)
        ivAudioModeSwitch = findViewById(R.id.ivAudioModeSwitch)
        ivAudiovudiom = findViewById(R.id.ivAudiovudiom)

        // Position 2 is treated as the host seat: addItemSeat flags clicks with position == 2, and
        // setData stores its occupant as hostUserInfo. Position 3 holds guestUserInfo.
        addItemSeat(rlHostOne, 2)
        addItemSeat(rlHostTwo, 3)
        initListener()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
    }

    /**
     * Base data is requested only after the channel join. Its handler joins the sub channel and
     * hands channel info to AudioHelper, so it needs the joined cid.
     */
    override fun joinChannelAfterSeatView(cid: Int) {
        super.joinChannelAfterSeatView(cid)
        getBaseData(cid)
    }

    private fun initListener() {
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    // The dialog receives the current isSingleChorus flag at click time, so the
                    // rank list follows the room's current mode.
                    val dialogFragment = ChorusSongsRankDialogFragment.getInstance(cid, isSingleChorus)
                    dialogFragment
                            .show((mContext as AppCompatActivity)
                                    .supportFragmentManager,
                                    "ChorusSongsRankDialogFragment")
                }

            }
        })
        tvSingerNum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    val dialogFragment = ChorusUserListDialogFragment.getInstance(cid)
                    dialogFragment
                            .show((mContext as AppCompatActivity)
                                    .supportFragmentManager,
                                    "ChorusUserListDialogFragment")
                }
            }
        })

        songLrcView
                .setOnLrcClickListener(object : NewYsdKrcControlView.OnKaraokeEventListener {
            // Converts the zero-based performed line index into a one-based sentence id string;
            // index 0 is reported as "1". commitSongScore drops the report unless the user sings,
            // the status is 3 and the score is non-zero.
            override fun onLineScore(songCode: Long, value: LineScoreData) {
                super.onLineScore(songCode, value)
                commitSongScore((value.performedLineIndex + 1).toString(), value.linePitchScore)
                // 将当前分数传给ysdMusic
                AudioHelper.getInstance().setYsdSingingScore(value.linePitchScore)
                Log.e("shellray", "onLineScore==" + value.linePitchScore)
            }

            // Remaining seconds are computed as (duration * 1000 - progress) / 1000, so duration
            // is in seconds and progress in milliseconds. For duration 200 and progress 150500,
            // this gives 49500 / 1000 = 49 seconds. Once progress passes the duration, the result
            // is negative and "00:00" is shown.
            override fun onUpdateProgress(progress: Long, playPosition: Long) {
                super.onUpdateProgress(progress, playPosition)
                currSongInfo?.let {
                    val second = ((it.duration * 1000 - progress) / 1000).toInt()
                    if (second < 0) {
                        tvSongTimer.setText("00:00")
                    } else {
                        tvSongTimer.setText(TimeUtil.getCountDownTime(second))
                    }
                }
            }
                })

        //切换伴奏/原声
        ivAudioModeSwitch.setOnClickListener(object : NoDoubleClickListener() {
            // Toggles between mode 1 and mode 2. The saved value, the field and the icon change
            // only when the engine returns 0. A return of -9 gets its own toast and every other
            // non-zero result gets a generic failure toast, leaving the current mode unchanged.
            override fun onNoDoubleClick(v: View?) {
                if (mCurrentAudioMode == 1) {
                    //切换到原声
                    val setYsdKtvAudioDualMonoMode =
                            AudioHelper.getInstance()
                                    .setYsdKtvAudioDualMonoMode(getCurrChannel(), 0)
                    if (setYsdKtvAudioDualMonoMode == 0) {
                        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 2)
                        mCurrentAudioMode = 2
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    } else {
                        var errorMsg = "切换失败"
                        if (-9 == setYsdKtvAudioDualMonoMode) {
                            errorMsg = "请播放歌曲后重试"
                        }
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                } else {
                    //切换到伴奏
                    val setYsdKtvAudioDualMonoMode =
                            AudioHelper.getInstance()
                                    .setYsdKtvAudioDualMonoMode(getCurrChannel(), 1)
                    if (setYsdKtvAudioDualMonoMode == 0) {
                        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 1)
                        mCurrentAudioMode = 1
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    } else {
                        var errorMsg = "切换失败"
                        if (-9 == setYsdKtvAudioDualMonoMode) {
                            errorMsg = "请播放歌曲后重试"
                        }
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }
            }

        })

        //音量
        ivAudiovudiom.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    val dialogFragment = ChorusVolumnDialogFragment.getInstance(currChannel, true)
                    dialogFragment
                            .show((mContext as AppCompatActivity)
                                    .supportFragmentManager,
                                    "ChorusVolumnDialogFragment")
                }
            }
        })
    }

    /**
     * The seat's tag is read as a uid when present and -1 is used when it is absent. A tag that
     * cannot be parsed as an Int throws, and the catch drops that click. The bean marks the host
     * seat by position == 2 before it is handed to the inherited click listener.
     */
    private fun addItemSeat(rlItem: RelativeLayout, position: Int) {
        rlItem.setOnClickListener({ v: View? ->
            try {
                if (null != seatClickListener) {
                    var uid = -1
                    if (null != rlItem.getTag()) {
                        val temp = rlItem.getTag().toString()
                        uid = temp.toInt()
                        //点击自己的合唱座位不处理
                        if (uid == currUid && position > 3) {
                            return@setOnClickListener
                        }
                    }
                    val bean = SeatClickBean(v, -1, uid, position == 2, false, false)
                    bean.setPosition(position)
                    seatClickListener.seatClick(bean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        // Registering the seat in viewMap lets setData find it by position. initChorusSeatData
        // skips keys up to 3, so these fixed seats are never removed by the chorus rebuild.
        viewMap[position] = rlItem
    }

    /**
     * Builds a map from position to occupant; when two entries share a position, the later one
     * wins. Seats 2 and 3 are refreshed and the current user's seat is found. The code then picks
     * a role: a seat role of 1 or 3 wins, and otherwise it falls back to the role from the chorus
     * list. For example, a lead who leaves seat 2 and is not in the chorus list has baseDataRole 0
     * and lastRole 1, so changeRole(0) runs.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        seatData ?: return
        seatData.data ?: return
        val mTempList: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
        mTempList.clear()
        val sourceList = seatData.data
        if (!DataSetUtils.isNullOrEmpty(sourceList)) {

            for (i in sourceList.indices) {
                mTempList[sourceList[i].position] = sourceList[i]
            }
        }
        var findMeInd = 0
        for ((key) in viewMap) {
            when (key) {
                2 -> {
                    val rlHostOneView: View? = viewMap[key]
                    val userInfo = mTempList[key]
                    if (rlHostOneView is BaseSeatItemView) {
                        rlHostOneView.setData(userInfo, SVGAParser.shareParser())
                    }
                    hostUserInfo = userInfo
                    if (hostUserInfo != null && hostUserInfo!!.uid == currUid) {
                        findMeInd = 1
                    }
                }
                3 -> {
                    val rlHostTwoView: View? = viewMap[key]
                    val userInfo = mTempList[key]
                    if (rlHostTwoView is BaseSeatItemView) {
                        rlHostTwoView.setData(userInfo, SVGAParser.shareParser())
                    }
                    guestUserInfo = userInfo
                    if (guestUserInfo != null && guestUserInfo!!.uid == currUid) {
                        findMeInd = 3
                    }
                }
                else -> break
            }
        }
        // A seated user gets their seat role only when it differs from lastRole. The lead
        // additionally checks the song download on every seat update, and checkAndDownLoadCurrSong
        // limits that to chorus mode with a known song.
        if (findMeInd == 1 || findMeInd == 3) {
            if (lastRole != findMeInd) {
                changeRole(findMeInd)
            }
            if (findMeInd == 1) {
                checkAndDownLoadCurrSong()
            }
        } else {
            //当前切换麦位但是身份未变化 且当前不是合唱模式
            if (baseDataRole >= 0 && (lastRole != baseDataRole || type1DataRole == -1)) {
                changeRole(baseDataRole)
            } else if (baseDataRole >= 0 && lastRole == baseDataRole) {
                if (lastRole == 0) {
                    changeBtnStatus(0)
                }
            }
        }
        //麦位数据手动更新
        if (baseDataRole != -1 && null != chorusUserList) {
            initChorusSeatData()
        }
        // Stored after the role logic, so the comparisons above and the next updateChorusRole see
        // the seat result of this call rather than the previous one.
        type1DataRole = findMeInd
    }

    /**
     * Shows the full count at once, cancels any running countdown, then converts seconds to
     * milliseconds; for example, 5 becomes 5000 ms with one tick per second. Keeping the timer in
     * readyTimer lets cancelTimer and the next call stop it.
     */
    private fun startTimer(tvReadyTimer: TextView?, leftTime: Long) {
        var leftTime = leftTime
        tvReadyTimer?.setText("合唱即将开始 " + leftTime + "s")
        if (null != readyTimer) {
            readyTimer!!.cancel()
        }
        leftTime *= 1000
        val countDown = StartTimerCountdown(tvReadyTimer, leftTime)
        countDown.start()
        readyTimer = countDown
    }


    /**
     * Each tick shows millisUntilFinished / 1000 with integer division, so 4999 ms reads as 4.
     * onFinish does nothing, so the last tick's text stays until the status changes.
     */
    private inner class StartTimerCountdown(private val textview: TextView?, leftTime: Long) :
            CountDownTimer(leftTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            textview?.setText(
                    "合唱即将开始 " + (millisUntilFinished / 1000) + "s"
            )
        }

        override fun onFinish() {}
    }

    /**
     * Routes each score either to the queue or straight into the animation. The running animation
     * drains the queue when it ends, one score per bounce.
     */
    private fun updateSongRecord(score: Int) {
        if (isScoreAnimting) {
            scoreList.add(score)
        } else {
            startSongRecordAnim(score)
        }
    }

    /**
     * Moves the score text up 15 dp and back within 220 ms, setting the new text at the start of
     * the bounce. When the animation ends or is cancelled, the flag is cleared and the oldest
     * queued score, if any, starts the next bounce.
     */
    private fun startSongRecordAnim(score: Int) {
        val objectAnim: ObjectAnimator = ObjectAnimator.ofFloat(
                tvSongScore, "translationY", 0f, DimensionUtil.dp2px(-15f).toFloat(), 0f
        )
        objectAnim.setAutoCancel(true)
        objectAnim.setDuration(220)
        objectAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                tvSongScore.setText(score.toString())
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
        objectAnim.setInterpolator(AccelerateDecelerateInterpolator())
        objectAnim.start()
    }

    /**
     * Redraws the centre area for chorusStatus. Status 1 hides the lyrics and resets the score to
     * 0. Statuses 2 and 4 show the "next song" or restart prompt. Any other value, including 3,
     * shows the lyrics.
     */
    private fun changeChorusStatus() {
        when (chorusStatus) {
            1 -> {
                //准备中
                songLrcView.setVisibility(INVISIBLE)
                tvReadyTips.setVisibility(VISIBLE)
                groupReadyView.setVisibility(VISIBLE)
                if (!isSingleChorus) {
                    tvReadyTips.setText("合唱即将开始")
                } else {
                    tvReadyTips.setText("一起来合唱")
                }
                tvReadyTimer.setVisibility(VISIBLE)
                tvReadyTimer.setText("唱歌请戴耳机避免回音")
                tvSongTimer.setText(TimeUtil.getCountDownTime(0))
                tvSingerNum.setVisibility(GONE)
                tvSongName.setVisibility(GONE)
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
                updateSongRecord(0)
            }
            // Status 4 keeps the ready group visible and resets the timer to 0. Status 2 shows the
            // upcoming song name and hides the ready group; the countdown text itself is written
            // by startTimer.
            2, 4 -> {
                songLrcView.setVisibility(INVISIBLE)
                tvReadyTips.setVisibility(VISIBLE)
                val name = if (currSongInfo != null) currSongInfo!!.name else ""
                tvReadyTimer.setVisibility(VISIBLE)
                if (4 == chorusStatus) {
                    tvReadyTips.setText("一起来合唱")
                    tvReadyTimer.setText("合唱即将开始")
                    groupReadyView.setVisibility(VISIBLE)
                    tvSongTimer.setText(TimeUtil.getCountDownTime(0))
                } else {
                    tvReadyTips.setText("下一首:$name")
                    groupReadyView.setVisibility(GONE)
                }
                showSingerNum(chorusUserList)

                // The song name is hidden when there is no song, which includes status 4, because
                // the stage handler clears currSongInfo before calling this method.
                tvSongName.setVisibility(if (TextUtils.isEmpty(name)) GONE else VISIBLE)

                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
            }
            else -> {
                songLrcView.setVisibility(VISIBLE)
                songLrcView.lrcView.requestRefreshUi()
                tvReadyTips.setVisibility(GONE)
                tvReadyTimer.setVisibility(GONE)
                groupReadyView.setVisibility(GONE)

                showSingerNum(chorusUserList)
                tvSongName.setVisibility(VISIBLE)

                //当前已经开始唱 再次进来可以继续听
                if (null != songLrcView.karaokeView.getLyricData()) {
                    songLrcView.onPlayStatus()
                }
            }
        }
    }

    /**
     * Applies a role in three steps: first the main button, then the role's audio setup, then the
     * visibility of the sound controls and the saved volume. lastRole is written at the very end,
     * so code inside this call still sees the previous role.
     */
    private fun changeRole(role: Int) {
        //0听众 1主唱 2附唱 3嘉宾麦
        //0只是听歌
        changeBtnStatus(role)
        when (role) {
            // For listeners, this loads lyrics only, mutes every remote stream and then unmutes
            // just the robot on the sub channel. It also adds robotUid to the inherited
            // robot_uid_list, creating the list on first use, and switches the engine to the
            // audience role.
            0 -> {
                playSong(0)
                muteAllRemoteAudioStreams()
                //订阅机器人的流
                if (robotUid > 0) {
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList()
                    }
                    robot_uid_list.add(robotUid)
                    AudioHelper.getInstance()
                            .muteSubRemoteAudioStream(subChannel, robotUid, false)
                }
                AudioHelper.getInstance().setSelfRole(currChannel, false)
                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.Audience, null)
                songLrcView.setRole(NewYsdKrcControlView.Role.Listener)
            }

            // For the lead, the robot is muted, the microphone permission is checked without
            // joining, and the user becomes a broadcaster. Other singers are subscribed only in
            // onJoinChorusChannelSuccess, after the chorus channel join is confirmed, not right
            // away.
            1 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                checkAudioPermission(false)
                AudioHelper.getInstance().setSelfRole(currChannel, true)
                AudioHelper.getInstance()
                        .switchYsdSingerRole(
                                currChannel,
                                KTVSingRole.LeadSinger,
                                object : YsdISwitchRoleStateListener {
                                    override fun onSwitchRoleSuccess() {}

                                    override fun onSwitchRoleFail(reason: YsdSwitchRoleFailReason) {
                                    }

                                    override fun onJoinChorusChannelSuccess(channel: String, uid: Int) {
                                        //设置拉去流模式
                                        subscribeCoSinger(role)
                                    }
                                }
                        )
                songLrcView.setRole(NewYsdKrcControlView.Role.Singer)
            }

            // A co-singer opens the voice and subscribes to the others right away. It then checks
            // whether the current song must be loaded, which checkCurrSongDownload limits to the
            // countdown and singing statuses.
            2 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                //开启自己
                AudioHelper.getInstance().setSelfRole(currChannel, true)
                AudioHelper.getInstance().openVoice(currChannel)
                //设置拉取流模式
                AudioHelper.getInstance()
                        .switchYsdSingerRole(
                                currChannel, KTVSingRole.CoSinger, null
                        )
                subscribeCoSinger(role)
                // 附唱时检查下载状态
                checkCurrSongDownload(role)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }

            // Unlike role 2, the guest-seat branch calls neither setSelfRole nor openVoice here.
            // It only checks the permission, switches to CoSinger, subscribes and checks the
            // download.
            3 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                checkAudioPermission(false)

                AudioHelper.getInstance()
                        .switchYsdSingerRole(currChannel, KTVSingRole.CoSinger, null)
                subscribeCoSinger(role)
                // 附唱时检查下载状态
                checkCurrSongDownload(role)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }
        }

        //检查声卡控件显示
        if (role > 0) {
            ivAudioModeSwitch.setVisibility(VISIBLE)
            ivAudiovudiom.setVisibility(VISIBLE)
            if (this.chorusStatus >= 3) {
                //1是伴奏 2是原声
                if (mCurrentAudioMode == 1) {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                } else {
                    ivAudioModeSwitch.setBackgroundResource(
                            R.drawable.ic_chorus_song_yuansheng
                    )
                }
            }
            // 本地音量记录
            val soundVolume = MmkvConfigUtils.getInstance().readInt(
                    "room_voice_song", 80
            )
            AudioHelper.getInstance()
                    .adjustYsdPlayoutKtvVolume(currChannel, soundVolume, true)
        } else {
            ivAudioModeSwitch.setVisibility(GONE)
            ivAudiovudiom.setVisibility(GONE)
        }
        lastRole = role
    }

    /**
     * Starts a load of the current song only during countdown (2) or singing (3), led by the
     * current host uid. In other statuses, and without a song, nothing is loaded.
     */
    private fun checkCurrSongDownload(role: Int) {
        if ((2 == chorusStatus
                        || 3 == chorusStatus)
                && null != currSongInfo
        ) {
            checkLoadSongSuccess(currSongInfo!!.song_code, getCurrLeaderUid())
        }
    }

    /**
     * A load in progress overrides everything: the button is disabled and shows the downloading
     * state whatever the role. The per-role states below only appear once downLoadSongCode has
     * been cleared by a load callback.
     */
    private fun changeBtnStatus(role: Int) {
        if (!TextUtils.isEmpty(downLoadSongCode)) {
            tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
            tvSongSelect.setText("伴奏下载中")
            tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            tvSongSelect.setEnabled(false)
            tvSongSelect.setOnClickListener(null)
            pbSongLoad.setVisibility(visibility)
            return
        }

        when (role) {
            // In chorus mode the lead's button is a disabled status label ("starting soon" before
            // status 3, "in chorus" after). In single mode it opens the song picker, passing the
            // current song code or an empty string.
            1 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)

                if (!isSingleChorus) {
                    if (chorusStatus < 3) {
                        tvSongSelect.setText("即将开始")
                    } else {
                        tvSongSelect.setText("合唱中")
                    }
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setEnabled(false)
                    tvSongSelect.setOnClickListener(null)
                } else {
                    tvSongSelect.setText("选择歌曲")
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setEnabled(true)
                    tvSongSelect.setOnClickListener(
                            object : NoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    if (mContext is AppCompatActivity) {
                                        BaseChorusSongsDialogFragment.getInstance(
                                                cid,
                                                typeid,
                                                if (null == currSongInfo) "" else currSongInfo!!.song_code ?: ""
                                        )
                                                .show(
                                                        (mContext as AppCompatActivity)
                                                                .supportFragmentManager,
                                                        "BaseChorusSongsDialogFragment"
                                                )
                                    }
                                }
                            }
                    )
                }
                pbSongLoad.setVisibility(GONE)
            }

            // A co-singer gets a leave button that calls quitChorus. The role change itself waits
            // for a new chorus list.
            2 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_leave)
                tvSongSelect.setText("离开合唱")
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.setEnabled(true)
                tvSongSelect.setOnClickListener(
                        object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                quitChorus()
                            }
                        }
                )
                pbSongLoad.setVisibility(GONE)
            }

            3 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                tvSongSelect.setEnabled(false)
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.setOnClickListener(null)
                pbSongLoad.setVisibility(GONE)
                if (chorusStatus < 3) {
                    tvSongSelect.setText("即将开始")
                } else {
                    tvSongSelect.setText("合唱中")
                }
            }

            // A listener's join button is enabled only while a host occupies seat 2. A click
            // starts the chain: checkAudioPermission(true), then downLoadMusicBeforeJoinChour,
            // then a song load if needed, then joinChorus.
            0 -> {
                tvSongSelect.setText("加入合唱")
                if (null == hostUserInfo) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.setEnabled(false)
                    tvSongSelect.setOnClickListener(null)
                } else {
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                    tvSongSelect.setEnabled(true)
                    tvSongSelect.setOnClickListener(
                            object : NoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    checkAudioPermission(true)
                                }
                            }
                    )
                }
                pbSongLoad.setVisibility(GONE)
            }
        }
    }

    /**
     * Adjusts which remote streams the current user hears. It returns early without a sub channel
     * or for listeners. Lead and co-singer unmute the guest, and guest and co-singer unmute the
     * host. Then chorus members who left are muted and a random subset of new members is unmuted.
     */
    private fun subscribeCoSinger(role: Int) {
        //创建订阅列表
        if (TextUtils.isEmpty(subChannel) || role == 0) {
            return
        }
        if (1 == role || 2 == role) {
            if (null != guestUserInfo) {
                //主唱订阅附唱
                AudioHelper.getInstance()
                        .muteAudioFromRoom(
                                currChannel,
                                currUid,
                                guestUserInfo!!.uid,
                                false
                        )
            }
        }
        if (3 == role || 2 == role) {
            if (null != hostUserInfo) {
                //附唱订阅主唱
                AudioHelper.getInstance()
                        .muteAudioFromRoom(
                                currChannel,
                                currUid,
                                hostUserInfo!!.uid,
                                false
                        )
            }
        }
        val userLists = ArrayList<Int>()
        if (null != chorusUserList) {
            for (info in chorusUserList!!) {
                userLists.add(info.uid)
            }
        }
        // Muting and removing uids that are no longer in the chorus list frees subscription slots
        // before new members are counted.
        val itertor = subscribeUsers.iterator()
        while (itertor.hasNext()) {
            val users = itertor.next()
            if (!userLists.contains(users)) {
                itertor.remove()
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, users, true)
            }
        }
        // What remains are chorus members not yet subscribed. For example, with subscribed [A, B]
        // and list [B, C, D], A was muted above and [C, D] is passed on with the current count 1
        // and the cap maxSubscribeNum - 2. Each returned id is unmuted and appended.
        userLists.removeAll(subscribeUsers.toSet())
        if (userLists.isNotEmpty()) {
            val randomList = RoomUsersHelp.getInstance().getRandomUserIds(userLists, subscribeUsers.size, maxSubscribeNum - 2)
            for (integer in randomList.toList()) {
                AudioHelper.getInstance()
                        .muteAudioFromRoom(
                                currChannel,
                                currUid,
                                integer,
                                false
                        )
            }
            subscribeUsers.addAll(randomList.toList())
        }
    }

    /**
     * With no song, or an empty or "0" code, this joins directly. Otherwise it resets the progress
     * bar and loads the song first; for a listener, onMusicLoadSuccess then calls joinChorus. The
     * try block also catches a failed numeric conversion of the song code.
     */
    private fun downLoadMusicBeforeJoinChour() {
        try {
            if (null == currSongInfo || TextUtils.isEmpty(currSongInfo!!.song_code) || "0" == currSongInfo?.song_code) {
                joinChorus()
            } else {
                pbSongLoad.setProgress(0)
                checkLoadSongSuccess(currSongInfo!!.song_code, getCurrLeaderUid())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the microphone permission is already granted, the join path continues only if isJoin is
     * true. When it is not granted, a single request is made per view lifetime, and the join
     * continues only if the request is granted and isJoin is true.
     */
    private fun checkAudioPermission(isJoin: Boolean) {
        val hasPermission = XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.RECORD_AUDIO)
        if (hasPermission) {
            if (isJoin) {
                downLoadMusicBeforeJoinChour()
            }

        } else {
            if (mContext is FragmentActivity && !showPermission) {
                showPermission = true
                XXPermissions.with((mContext as FragmentActivity)) // 申请单个权限
                        .permission(Manifest.permission.RECORD_AUDIO)
                        // 设置权限请求拦截器（局部设置）
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                        .request({ permissions: MutableList<String>, allGranted: Boolean ->
                            if (allGranted && isJoin) {
                                downLoadMusicBeforeJoinChour()
                            }
                        })
            }
        }
    }

    /**
     * Clearing subscribeUsers together with the mute-all call keeps the list in line with the
     * engine. Otherwise subscribeCoSinger would believe those users are still unmuted.
     */
    private fun muteAllRemoteAudioStreams() {
        AudioHelper.getInstance().muteAllRemoteAudioStreams(currChannel, true)
        subscribeUsers.clear()
    }

    /**
     * Parses the payload and dispatches on data.mark. Each handled mark returns at once, and
     * unknown marks, unparsable payloads and a null mark are ignored. Nothing is handled before
     * base data has set baseDataRole.
     */
    override fun updateSocketData(jsondata: String?) {
        super.updateSocketData(jsondata)
        if (-1 == baseDataRole || jsondata == null) {
            return
        }
        Log.d("Type52SeatView", jsondata)
        val basebean: TypeId33Type108? = GsonUtil.fromJson(jsondata, TypeId33Type108::class.java)
        if (basebean != null) {
            val dataStr = basebean.data.mark
            if (dataStr != null) {
                when (dataStr) {
                    "user_list" -> {
                        // Replaces the chorus list and role, then re-subscribes using the role now
                        // in lastRole. A null list is treated as empty.
                        updateChorusRole(basebean.data.user_list ?: ArrayList())
                        subscribeCoSinger(lastRole)
                        return
                    }

                    "stage" -> {
                        currSongInfo = basebean.data.song_info
                        showSongInfo()
                        if (chorusStatus != basebean.data.stage) {
                            chorusStatus = basebean.data.stage
                            if (4 == chorusStatus) {
                                currSongInfo = null
                            }
                            changeChorusStatus()
                            // Re-runs the full role setup for the new status. For listeners this
                            // reloads the lyrics through playSong(0), and for singers it refreshes
                            // the button text and the download check.
                            changeRole(lastRole)
                            if (2 == chorusStatus && basebean.data.countdown > 0) {
                                startTimer(tvReadyTimer, basebean.data.countdown)
                            } else {
                                cancelTimer()
                            }
                            if (3 == chorusStatus && 1 == lastRole) {
                                //主唱去播放
                                playSong(1)
                            }
                            // When a song ends, any singing role stops the engine's karaoke
                            // playback. The room rank dialog opens only when rank is positive and
                            // the context is an activity.
                            if (4 == chorusStatus) {
                                //去停止
                                if (lastRole > 0) {
                                    AudioHelper.getInstance().stopYsdKtvSing()
                                }
                                if (mContext is AppCompatActivity) {
                                    if (basebean.data.rank > 0) {
                                        chorusRoomRankDialogFragment =
                                                ChorusRoomRankDialogFragment(context,
                                                        cid, 10L).apply {
                                                    this.showDialog(this@Type55SeatView.context, "ChorusRoomRankDialogFragment")
                                                }
                                    }
                                }
                            }
                        }
                        return
                    }

                    "score" -> {
                        updateSongRecord(basebean.data.total_score)
                        return
                    }

                    "voice_print" -> {
                        val volumeList = basebean.data.volume_list
                        if (null != volumeList) {
                            for (audioVolumeBean in volumeList) {
                                if (currUid != audioVolumeBean.uid) {
                                    val audioVolumeBeans: MutableList<AudioVolumeBean> = ArrayList()
                                    audioVolumeBeans.add(
                                            audioVolumeBean
                                    )
                                    changeWaveUI(audioVolumeBeans, -99)
                                }
                            }
                        } else {
                            changeWaveUI(emptyList(), -99)
                        }
                        return
                    }

                    "download_song" -> {
                        if (null == basebean.data.song_info) {
                            currSongInfo = null
                            return
                        }
                        currSongInfo = basebean.data.song_info
                        showSongInfo()
                        changeChorusStatus()
                        if (1 == lastRole) {
                            //主唱
                            pbSongLoad.setProgress(0)
                            checkLoadSongSuccess(currSongInfo!!.song_code, getCurrLeaderUid())
                        }
                        return
                    }

                    "rank" -> {
                        val rankText = basebean.data.text
                        if (rankText != null) {
                            val svgaUtils: SvgnImageUtils = SvgnImageUtils.getInstance()
                            val svgaParser: SVGAParser = SVGAParser.shareParser()
                            svgaUtils.loadChorusRankSvgaAssets(
                                    svgaParser,
                                    svgCurrRank,
                                    rankText
                            )
                        }
                        return
                    }

                    "perfect" -> {
                        val uidList = basebean.data.uid_list
                        if (uidList != null) {
                            showPerfectSvga(uidList)
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Loads music and lyrics for songCode, synced to leaderUid. songCode.toLong() throws for a
     * non-numeric code, and only downLoadMusicBeforeJoinChour wraps this call in a try. Every
     * callback clears or sets downLoadSongCode on the UI thread.
     */
    private fun checkLoadSongSuccess(songCode: String, leaderUid: Int) {
        val mode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
        val configuration = YsdKTVLoadMusicConfiguration(
                songCode,
                false,
                leaderUid,
                mode)
        AudioHelper
                .getInstance()
                .loadYsdMusic(
                        songCode.toLong(),
                        configuration,
                        object : YsdIMusicLoadStateListener {
                            override fun onMusicLoadSuccess(
                                    songCode: Long,
                                    lyricUrl: String,
                                    pitchUrl: String,
                            ) {
                                // A result for a song that is no longer current only clears the
                                // marker and refreshes the button. Only a result for the current
                                // song continues to the role-specific onMusicLoadSuccess.
                                ThreadUtils.runOnUiThread(
                                        Runnable {
                                            downLoadSongCode = ""
                                            if (getCurrSongCode() != songCode.toString() + "") {
                                                changeBtnStatus(lastRole)
                                                return@Runnable
                                            }
                                            this@Type55SeatView.onMusicLoadSuccess(songCode.toString())
                                        }
                                )
                            }

                            // A failure for a song that is no longer current is ignored. For the
                            // current song, the lead's status drops back to 1 and an event with a
                            // null song is posted. Every role gets its button refreshed and a
                            // failure toast.
                            override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                                Log.e("Type1003SeatView",
                                        "onMusicLoadFail:" + getCurrSongCode() + "___songCode::" + songCode)
                                ThreadUtils.runOnUiThread(
                                        Runnable {
                                            downLoadSongCode = ""
                                            if (getCurrSongCode() != songCode.toString() + "") {
                                                return@Runnable
                                            }
                                            if (1 == lastRole) {
                                                chorusStatus = 1
                                                val event: KtvSongsOrderEvent =
                                                        KtvSongsOrderEvent(
                                                                3,
                                                                null
                                                        )
                                                EventBus.getDefault().post(event)
                                            }
                                            changeBtnStatus(lastRole)
                                            BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                                        }
                                )
                            }

                            // Each progress update marks the current song as downloading. Below 3
                            // percent, the button is also refreshed so the disabled downloading
                            // state appears early. For example, 0 percent switches the button and
                            // 50 percent only moves the bar.
                            override fun onMusicLoadProgress(
                                    songCode: Long,
                                    percent: Int,
                                    status: YsdMusicLoadStatus,
                                    msg: String,
                                    lyricPath: String
                            ) {
                                ThreadUtils.runOnUiThread(
                                        Runnable {
                                            downLoadSongCode = getCurrSongCode()
                                            if (3 <= percent) {
                                                pbSongLoad.setProgress(percent, true)
                                                return@Runnable
                                            }
                                            changeBtnStatus(lastRole)
                                            pbSongLoad.setProgress(percent, true)
                                        }
                                )
                            }
                        })
    }

    /**
     * 播放歌曲
     */
    private fun playSong(role: Int) {
        // Does nothing without a song. Singing roles skip a code that is already loading, mark it,
        // and post the song event before loading music and lyrics. Role 0 loads lyrics only. On
        // success, singers start pitch scoring for that song.
        if (null == currSongInfo) {
            return
        }
        var mode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
        if (role > 0) {
            if (currSongInfo!!.song_code == downLoadSongCode) {
                return
            }
            downLoadSongCode = currSongInfo!!.song_code
            EventBus.getDefault()
                    .post(
                            KtvSongsOrderEvent(
                                    3,
                                    currSongInfo
                            )
                    )
        } else if (role == 0) {
            mode = KTVLoadMusicMode.LOAD_LRC_ONLY
        }
        try {

            val configuration = YsdKTVLoadMusicConfiguration(
                    currSongInfo!!.song_code,
                    false,
                    getCurrLeaderUid(),
                    mode
            )


            AudioHelper
                    .getInstance()
                    .loadYsdMusic(
                            currSongInfo!!.song_code.toLong(),
                            configuration,
                            object : YsdIMusicLoadStateListener {
                                override fun onMusicLoadSuccess(
                                        songCode: Long,
                                        lyricUrl: String,
                                        pitchUrl: String,
                                ) {
                                    ThreadUtils.runOnUiThread(
                                            Runnable {
                                                downLoadSongCode = ""
                                                changeBtnStatus(lastRole)
                                                // currSongInfo is re-checked here because a stage or
                                                // download_song message may have cleared it while
                                                // the load ran.
                                                if (role > 0 && null != currSongInfo) {
                                                    AudioHelper
                                                            .getInstance()
                                                            .startYsdScore(
                                                                    songCode,
                                                                    PlaySongScoreCallback(songCode, currSongInfo!!)
                                                            )
                                                }
                                            }
                                    )
                                }

                                // Progress of this load is not shown, so the download bar only
                                // reflects loads started by checkLoadSongSuccess.
                                override fun onMusicLoadProgress(
                                        songCode: Long,
                                        percent: Int,
                                        status: YsdMusicLoadStatus,
                                        msg: String,
                                        lyricPath: String
                                ) {
                                }

                                // The button is refreshed only for roles 1 to 3, but every role
                                // gets the failure toast, listeners included.
                                override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                                    ThreadUtils.runOnUiThread(
                                            Runnable {
                                                downLoadSongCode = ""
                                                if (1 == role || 2 == role || 3 == role) {
                                                    //主唱
                                                    changeBtnStatus(lastRole)
                                                }
                                                BaseToastUtils.getInstance().showToast("歌曲加载失败")
                                            }
                                    )
                                }
                            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the room's chorus configuration from the server. A song whose code is "0" or empty is
     * treated as no song. A positive saved score is shown, and the lead starts loading
     * automatically. A countdown starts during status 2. Then the sub channel is joined as
     * audience, and finally updateChorusRole sets baseDataRole, which unlocks socket handling.
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getChorusBaseData(cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<TypeId33Type108Data>>() {
                    override fun onNext(stringBaseResp: BaseResp<TypeId33Type108Data>) {
                        super.onNext(stringBaseResp)
                        if (0 == stringBaseResp.code && stringBaseResp.data != null) {
                            robotUid = stringBaseResp.data.robot_uid
                            subChannel = stringBaseResp.data.sub_channel ?: ""
                            subChannelKey = stringBaseResp.data.sub_channel_key ?: ""
                            maxSubscribeNum = stringBaseResp.data.subscribe_num
                            chorusStatus = stringBaseResp.data.stage
                            currSongInfo = stringBaseResp.data.song_info
                            reportInterval = stringBaseResp.data.report_interval
                            if ("0" == currSongInfo?.song_code || "" == currSongInfo?.song_code) {
                                currSongInfo = null
                            } else {
                                currSongInfo?.let { if (it.score > 0)
                                    updateSongRecord(it.score) }
                                //主唱自动加载歌曲
                                if (1 == lastRole && null != currSongInfo) {
                                    checkAndDownLoadCurrSong()
                                }
                            }
                            if (2 == chorusStatus
                                    && stringBaseResp.data.countdown > 0
                            ) {
                                startTimer(
                                        tvReadyTimer,
                                        stringBaseResp.data.countdown
                                )
                            }

                            // The sub channel, its key and the background music uid and key go to
                            // AudioHelper before the sub channel join that follows, along with the
                            // room's forward flag (false when details are missing).
                            hostBgmUid = stringBaseResp.data.host_bgm_uid
                            val hostBgmChannelKey = stringBaseResp.data.host_bgm_channel_key ?: ""
                            AudioHelper.getInstance().updateYsdChorusChannelInfo(subChannel, subChannelKey, hostBgmUid,
                                    hostBgmChannelKey, mWebRoomDetailsBean?.data?.isForward
                                    ?: false, 0)
                            joinSubChannelAsAudience()

                            showSongInfo()
                            changeChorusStatus()
                            // A null list and an empty list both go through updateChorusRole.
                            // baseDataRole is therefore set even for rooms without chorus members,
                            // which is what updateSocketData waits for.
                            if (null != stringBaseResp.data.user_list) {
                                updateChorusRole(
                                        stringBaseResp.data.user_list ?: ArrayList()
                                )
                            } else {
                                updateChorusRole(ArrayList())
                            }
                        }
                    }

                    // On a request error, only a toast is shown. baseDataRole stays -1, so socket
                    // messages keep being ignored until base data succeeds on a later join.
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
     * Shows the name and full duration, which TimeUtil formats from seconds, in line with the
     * progress math above. It also posts an event with 3 and the song, or with null, in which case
     * the lyrics are reset to idle.
     */
    private fun showSongInfo() {
        if (null != currSongInfo) {
            tvSongName.setText(currSongInfo!!.name)
            tvSongTimer.setText(TimeUtil.getCountDownTime(currSongInfo!!.duration))
            val event: KtvSongsOrderEvent = KtvSongsOrderEvent(
                    3,
                    currSongInfo
            )
            EventBus.getDefault().post(event)
        } else {
            songLrcView.resetMusic()
            songLrcView.onIdleStatus()
            val event: KtvSongsOrderEvent = KtvSongsOrderEvent(
                    3,
                    null
            )
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Looks up the current user in the list. A member becomes a co-singer, unless already one, and
     * is moved to display position 4. A non-member falls back to the seat role when seat data
     * exists and the role differs or no list had arrived before. baseDataRole is written last, so
     * the checks above see the previous value.
     */
    private fun updateChorusRole(userList: ArrayList<KtvChorusUserInfo>) {
        var myPosition = -1
        for (u in userList.withIndex()) {
            if (currUid == u.value.uid) {
                myPosition = u.index
                u.value.is_report
                break
            }
        }
        showSingerNum(userList)
        if (myPosition >= 0) {
            if (lastRole != 2) {
                changeRole(2)
            }
            switchMyPosition(userList, myPosition)
        } else {
            if (type1DataRole >= 0 && (lastRole != type1DataRole || baseDataRole == -1)) {
                changeRole(type1DataRole)
            }
        }
        chorusUserList = userList
        // The ring is rebuilt only after seat data has arrived, because the centre item needs
        // hostUserInfo from setData.
        if (type1DataRole != -1) {
            initChorusSeatData()
        }
        baseDataRole = if (myPosition >= 0) 2 else 0
    }

    /**
     * Hides the singer count for a null or empty list. Otherwise it shows the list size followed
     * by a label.
     */
    private fun showSingerNum(userList: ArrayList<KtvChorusUserInfo>?) {
        userList ?: run {
            tvSingerNum.setVisibility(GONE)
            return
        }
        if (userList.isEmpty()
        ) {
            tvSingerNum.setVisibility(GONE)
        } else {
            tvSingerNum.setVisibility(VISIBLE)
            tvSingerNum.setText(userList.size.toString() + "人合唱")
        }
    }

    /**
     * Only chorus mode loads the song here. In single mode the lead picks a song, and the load
     * then comes through download_song.
     */
    private fun checkAndDownLoadCurrSong() {
        if (!isSingleChorus && null != currSongInfo && !TextUtils.isEmpty(currSongInfo!!.song_code)) {
            pbSongLoad.setProgress(0)
            checkLoadSongSuccess(currSongInfo!!.song_code, getCurrLeaderUid())
        }
    }

    private fun switchMyPosition(userList: ArrayList<KtvChorusUserInfo>, myPosition: Int) {
        if (myPosition < 0) {
            return
        }
        val myPos = userList[myPosition].position
        var logPosition = -1
        for (n in userList.withIndex()) {
            if (4 == n.value.position) {
                logPosition = n.index
                break
            }
        }
        userList[myPosition].position = 4
        if (logPosition >= 0) {
            userList[logPosition].position = myPos
        }
    }

    /**
     * Rebuilds the chorus ring in four steps: first it makes sure the host's centre item exists at
     * 4, then it removes items for positions above 4 that are no longer listed, then it adds items
     * for new positions while balancing the left and right sides, and finally it binds user data
     * to every item above position 3.
     */
    private fun initChorusSeatData() {
        if (null == chorusUserList) {
            return
        }
        if (null != hostUserInfo) {
            if (!viewMap.containsKey(4)) {
                addNewChorusItemView(4)
            }
            // 隐藏空座位提示
            ivChorusEmpty.visibility = View.GONE
            tvEmptyDesc.visibility = View.GONE
        }
        val mTempList: MutableMap<Int, KtvChorusUserInfo> = HashMap()
        if (!DataSetUtils.isNullOrEmpty(chorusUserList)) {

            for (i in chorusUserList!!.indices) {
                mTempList[chorusUserList!![i].position] = chorusUserList!![i]
            }
        }
        var leftRemoveNum = 0
        var rightRemoveNum = 0
        // While removing stale items, it counts how many carried each side tag. Those counts are
        // subtracted from the child counts below, so removed items are not counted toward balance
        // or the limit.
        val iterator = viewMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (!mTempList.containsKey(entry.key) && entry.key > 4) {
                if (entry.value.tag is Int) {
                    viewMobike.removeMobikeViewByTag((entry.value.tag as Int))
                }
                (entry.value.getTag(R.id.mobike_position)
                        ?.let {
                    if (it is String && "" != it) {
                        if ("left" == it) {
                            leftRemoveNum = leftRemoveNum + 1
                        } else {
                            rightRemoveNum = rightRemoveNum + 1
                        }
                    }
                })
                iterator.remove()
            }
        }

        // Children without a side tag, such as the centre item, count toward the total limit but
        // not toward either side.
        var mobikeChildCount = viewMobike.childCount

        var leftAddNum = 0
        var rightAddNum = 0
        var noTagAddNum = 0
        (0 until mobikeChildCount).forEach {
            val childView = viewMobike.getChildAt(it)
            (childView.getTag(R.id.mobike_position)
                    ?.let {
                if (it is String && "" != it) {
                    if ("left" == it) {
                        leftAddNum = leftAddNum + 1
                    } else {
                        rightAddNum = rightAddNum + 1
                    }
                } else {
                    noTagAddNum = noTagAddNum + 1
                }
            } ?: run {
                noTagAddNum = noTagAddNum + 1
            })
        }
        leftAddNum -= leftRemoveNum
        rightAddNum -= rightRemoveNum
        if (!DataSetUtils.isNullOrEmpty(chorusUserList)) {
            for (i in chorusUserList!!.indices) {
                // New items are added only while the counted total stays below 9. A new item goes
                // left when left <= right; for example, left 2 and right 1 sends the next item
                // right, and then left.
                if ((noTagAddNum + leftAddNum + rightAddNum) < 9) {
                    if (!viewMap.containsKey(chorusUserList!![i].position)) {
                        if (leftAddNum <= rightAddNum) {
                            leftAddNum += 1
                            addNewChorusItemView(chorusUserList!![i].position, "left")
                        } else {
                            rightAddNum += 1
                            addNewChorusItemView(chorusUserList!![i].position, "right")
                        }
                    }
                }
            }

            ivChorusEmpty.visibility = View.GONE
            tvEmptyDesc.visibility = View.GONE
        } else if (null == hostUserInfo) {
            viewMobike.removeAllMobikeView()
            for (i in 4..12) {
                viewMap.remove(i)
            }
            ivChorusEmpty.visibility = View.VISIBLE
            tvEmptyDesc.visibility = View.VISIBLE
        }
        for ((key) in viewMap) {
            if (key <= 3) {
                continue
            }
            val chorusUserItemView: View? = viewMap[key]
            var userInfo: KtvChorusUserInfo? = mTempList[key]
            // With no member at position 4 but a host seated, the centre item shows the host,
            // built from the seat data with position 4 and -1 as the last value.
            if (4 == key && null == userInfo && null != hostUserInfo) {
                userInfo = KtvChorusUserInfo(
                        hostUserInfo!!.uid,
                        hostUserInfo!!.nickname,
                        hostUserInfo!!.avatar,
                        4,
                        -1
                )
            }
            if (chorusUserItemView is BaseChorusItemView) {
                val itemView: BaseChorusItemView =
                        chorusUserItemView
                // Binding is posted to the item's message queue, so it runs after views created in
                // this same pass have been attached.
                itemView.post { itemView.setData(userInfo) }
            }
        }
    }

    /**
     * Side items are 54 dp wide in a square frame 1.2 times that size, placed at the top and
     * tagged with their side. Position 4 is instead 82 dp and centred without a side tag. For
     * example, if 54 dp is 162 px, the frame is 194 px. Each new item is stored in viewMap under
     * its position.
     */
    private fun addNewChorusItemView(position: Int, positionTag: String? = "") {
        val newItemView: BaseChorusItemView = BaseChorusItemView(context)
        newItemView.clipChildren = false
        newItemView.clipToPadding = false
        var width = DimensionUtil.dp2px(54f)
        var size = (width * 1.2f).toInt()
        var params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(size, size)
        if (4 == position) {
            width = DimensionUtil.dp2px(82f)
            size = (width * 1.2f).toInt()
            params = FrameLayout.LayoutParams(size, size)
            params.gravity = Gravity.CENTER
        } else {
            params.gravity = Gravity.TOP
            newItemView.setTag(R.id.mobike_position, positionTag)
        }
        newItemView.setViewSize(width, 0)
        newItemView.setTag(R.id.mobike_view_circle_tag, true)
        viewMobike.addView(newItemView, params)
        viewMap[position] = newItemView
    }

    /**
     * Switches the lyrics to playing only when the data is non-empty and the status is 3.
     */
    private fun setLrcData(lrcData: String) {
        try {
            if (lrcData.length > 0) {
                if (3 != chorusStatus) {
                    return
                }
                songLrcView.onPlayStatus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches viewMap items whose tag is an Int in the uid list. For each match, it shows and
     * loads the halo animation and the one-shot "perfect" animation, skipping either one that is
     * already playing.
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {

        val subViewMap: Collection<View> = viewMap.values
        for (childView in subViewMap) {
            if (childView.tag is Int) {
                if (uids.contains(childView.tag)) {
                    //完美
                    val svgImg: SVGAImageView? = childView.findViewById<SVGAImageView>(R.id.svga)
                    svgImg?.let {
                        it.visibility = View.VISIBLE
                        if (svgImg.isAnimating || svgImg.isAnimating) {
                            return@let
                        }
                        SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.shareParser(), svgImg)
                    }
                    val svgCompleted: SVGAImageView? = childView.findViewById<SVGAImageView>(R.id.ivPerfect)
                    svgCompleted?.let {
                        it.visibility = View.VISIBLE
                        if (svgCompleted.isAnimating) {
                            return@let
                        }
                        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                                "perfect.svga",
                                SVGAParser.shareParser(),
                                svgCompleted,
                                false,
                                PerfectSvgaLoadCallback(svgCompleted)
                        )
                    }
                }
            }
        }
    }

    /**
     * Continues after a load of the current song, per role. The lead reports the download and, in
     * chorus mode while singing, asks the server for the playback position. Guest and co-singer
     * report the download and start playing if singing. A listener was on the join path, so
     * joinChorus is called.
     */
    private fun onMusicLoadSuccess(songCode: String) {
        downLoadSongCode = ""
        if (1 == lastRole) {
            reportDownload()
            if (!isSingleChorus) {
                //合唱跳转
                if (3 == chorusStatus) {
                    getCurrSongPlayPosition(songCode)
                }
            }
            changeBtnStatus(lastRole)
        } else if (2 == lastRole || 3 == lastRole) {
            reportDownload()
            if (3 == chorusStatus) {
                playSong(lastRole)
            }
            changeBtnStatus(lastRole)
        } else if (lastRole == 0) {
            joinChorus()
        }
    }

    /**
     * Reports that the current song finished loading. A non-zero code or an error refreshes the
     * button only for the lead, and only the error case shows a toast.
     */
    private fun reportDownload() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .reportDownload(cid, getCurrSongCode())
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(stringBaseResp: BaseResp<EmptyBean>) {
                        super.onNext(stringBaseResp)
                        if (0 != stringBaseResp.code) {
                            if (1 == lastRole) {
                                changeBtnStatus(lastRole)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (1 == lastRole) {
                            changeBtnStatus(lastRole)
                            BaseToastUtils.getInstance().showToast("歌曲加载完成上报失败")
                        }
                    }
                })
    }

    /**
     * Asks the server for the current song's progress. The result goes to a separate observer that
     * receives this view and the song code.
     */
    private fun getCurrSongPlayPosition(songCode: String) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getSongProgress(cid, songCode)
                .compose(RxUtil.io_main())
                .subscribe(
                        Type55SeatViewSongPositionObserver(
                                songCode,
                                this
                        )
                )
    }

    /**
     * An empty string stands for "no song" both in comparisons with load callbacks and in server
     * calls.
     */
    private fun getCurrSongCode(): String {
        if (null != currSongInfo) {
            return currSongInfo!!.song_code
        }
        return ""
    }

    /**
     * Returns 0 when seat 2 is empty. That 0 is then passed as the leader uid in load
     * configurations.
     */
    internal fun getCurrLeaderUid(): Int {
        if (null != hostUserInfo) {
            return hostUserInfo!!.uid
        }
        return 0
    }

    /**
     * 加入合唱
     */
    private fun joinChorus() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .joinChorus(cid, getCurrSongCode())
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(stringBaseResp: BaseResp<EmptyBean>) {
                        super.onNext(stringBaseResp)
                        if (0 != stringBaseResp.code) {
                            changeBtnStatus(lastRole)
                            BaseToastUtils.getInstance()
                                    .showToast(
                                            if (TextUtils.isEmpty(stringBaseResp.message)) "加入合唱失败" else stringBaseResp.message
                                    )
                            return
                        }
                        BaseToastUtils.getInstance().showToast("已自动开麦，开始演唱吧~ ")
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast("加入合唱失败")
                    }
                })
    }

    /**
     * Asks the server to remove the current user from the chorus for the current song. The role
     * change waits for the next chorus list.
     */
    private fun quitChorus() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .quitChorus(cid, getCurrSongCode())
                .compose(RxUtil.io_main())
                .subscribe(QuitChorusObserver())
    }

    /**
     * Only singing roles report volume. The throttle time is updated only when the response has
     * error 0, so a failed report allows an immediate retry. For example, with an interval of
     * 2000, a last success at 10000 and now at 11500, the report is skipped.
     */
    override fun commitActiveVolume(volume: Int) {
        if (lastRole > 0) {
            val now: Long = System.currentTimeMillis()
            if (now - lastCommitTugVolumeTime < reportInterval) {
                return
            }

            CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService::class.java)
                    .reportVolume(cid, getCurrSongCode(), volume)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<ErrorMsgBean>() {
                        override fun onNext(baseResp: ErrorMsgBean) {
                            super.onNext(baseResp)
                            if (baseResp.error == 0) {
                                lastCommitTugVolumeTime = now
                            }
                        }
                    })
        }
    }

    /**
     * Reports a sentence score only for a non-listener, only while singing (status 3), and only
     * when the score is non-zero. Zero-score lines are never sent.
     */
    fun commitSongScore(sentenceid: String, score: Int) {
        if (lastRole != 0) {
            //上报分数
            if (3 == chorusStatus) {
                if (score != 0) {
                    CommonServiceFactory.getInstance()
                            .createCommonService(ChatRoomService::class.java)
                            .reportScore(cid, getCurrSongCode(), sentenceid, score)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CommitSongScoreObserver())
                }
            }
        }
    }

    /**
     * Reports a hand clap for the current song code, which is empty when no song is set.
     */
    override fun reportHandClap() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .reportHandClap(cid, getCurrSongCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReportHandClapObserver())
    }

    /**
     * Nulling the field after cancel lets startTimer and the next cancelTimer call see that no
     * countdown is running.
     */
    private fun cancelTimer() {
        readyTimer?.cancel()
        readyTimer = null
    }

    /**
     * On state 1, singing roles re-apply the saved mode and change the icon only if the engine
     * accepts it. Listeners are always set to mode 1 and its icon, without saving anything.
     */
    override fun onMusicPlayerStateChanged(state: Int, errorCode: Int) {
        super.onMusicPlayerStateChanged(state, errorCode)
        if (state == 1) {
            if (lastRole > 0) {
                if (mCurrentAudioMode == 1) {
                    val setYsdKtvAudioDualMonoMode = AudioHelper.getInstance()
                            .setYsdKtvAudioDualMonoMode(currChannel, 1)
                    if (setYsdKtvAudioDualMonoMode == 0) {
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    }
                } else {
                    val setYsdKtvAudioDualMonoMode = AudioHelper.getInstance()
                            .setYsdKtvAudioDualMonoMode(currChannel, 0)
                    if (setYsdKtvAudioDualMonoMode == 0) {
                        ivAudioModeSwitch.setBackgroundResource(
                                R.drawable.ic_chorus_song_yuansheng
                        )
                    }
                }
            } else {
                ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                AudioHelper.getInstance()
                        .setYsdKtvAudioDualMonoMode(currChannel, 1)
            }
        }
    }

    /**
     * Listeners only accept JSON "setLrcTime" commands from the robot uid. A message for another
     * song is ignored, and realTime is passed to the lyric view with false. Parse errors are
     * printed and the message is dropped.
     */
    @Deprecated("change position sync from AudioMetadata")
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)
        if (lastRole <= 0 && uid == robotUid && data != null) {
            try {
                val msg = String(data, Charsets.UTF_8)
                val jsonData = JSONObject(msg)
                if (jsonData.has("cmd") && "setLrcTime" == jsonData.getString("cmd")) {
                    val songCode = jsonData.optString("songIdentifier")
                    if (songCode.isNotEmpty()) {
                        if (songCode != currSongInfo?.song_code) {
                            return
                        }
                        val timer = jsonData.getLong("realTime")
                        AudioHelper.getInstance().updateYsdKrcViewTime(timer, false)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The same lyric-time sync in protobuf audio metadata. It accepts only the LRC_TIME type and
     * the current song from the robot, for listeners only, and passes ts with true.
     */
    override fun onAudioMetadataReceived(uid: Int, metadata: ByteArray?) {
        super.onAudioMetadataReceived(uid, metadata)
        if (lastRole <= 0 && uid == robotUid && metadata != null) {
            try {
                val lrcTime = LrcTimeOuterClass.LrcTime.parseFrom(metadata)
                if (lrcTime.type != LrcTimeOuterClass.MsgType.LRC_TIME) {
                    return
                }
                val songCode: String = lrcTime.songId
                if (songCode.isNotEmpty()) {
                    if (songCode != currSongInfo?.song_code) {
                        return
                    }
                    val timer = lrcTime.ts
                    AudioHelper.getInstance().updateYsdKrcViewTime(timer, true)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clearing the load marker, cancelling the countdown and detaching the lyric listener stop the
     * timer and lyric callbacks from reaching this view after it is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        cancelTimer()
        songLrcView.setOnLrcClickListener(null)
    }
}
