/*
 * Runs a karaoke chorus room seat area: two fixed mic seats at positions 2 and 3, chorus seats at
 * position 4 onward, a lyric view, song name, timer and score, and one action button. State comes
 * from three places. getBaseData runs once the channel is joined, setData delivers mic seat lists,
 * and updateSocketData delivers socket messages keyed by "mark". These fill shared fields such as
 * chorusStatus, lastRole, type1DataRole, baseDataRole, currSongInfo, chorusUserList and
 * downLoadSongCode. From those fields, changeRole sets audio subscriptions and the singer role
 * through AudioHelper, and changeBtnStatus redraws the button. Socket messages are ignored until
 * updateChorusRole has run once, which first happens at the end of a successful base-data request.
 */
package com.brarofen.chatroom.seatview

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
import com.brarofen.chatroom.service.ChatRoomService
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
 * Seat view for the chorus room type. viewMap keys are seat positions: 2 is the host seat, 3 is
 * the guest seat, and 4 and up are chorus seats. Roles held in lastRole are 0 when the user is on
 * no seat, 1 when on seat 2, 3 when on seat 3, and 2 when the user's uid is in the chorus user
 * list.
 */
class Type52SeatView(private val mContext: Context) : BaseSeatView(mContext) {

    /**
     * True while the score bounce animation runs. Scores that arrive meanwhile go into scoreList
     * and are played one at a time in arrival order, because each finished animation takes
     * scoreList[0].
     */
    private var isScoreAnimting: Boolean = false
    private val scoreList: MutableList<Int> = ArrayList()
    private lateinit var groupChorusSeatViews: Group //合唱用户view
    private lateinit var ivAudiovudiom: ImageView  //音量调节

    private lateinit var songLrcView: NewYsdKrcControlView
    private lateinit var tvSongName: TextView //歌曲名称
    private lateinit var tvSongTimer: TextView //歌曲时间
    private lateinit var tvSongScore: TextView //歌曲分数

    private lateinit var tvSingerNum: TextView //合唱人数
    private lateinit var tvSongCidRank: TextView //合唱榜

    private lateinit var groupReadyView: Group //准备页面
    private lateinit var tvReadyTips: TextView //准备页面提示
    private lateinit var tvReadyTimer: TextView //准备页面计时

    private lateinit var tvSongSelect: TextView //合唱选歌
    private lateinit var pbSongLoad: ProgressBar //合唱准备进度
    private lateinit var svgCurrRank: SVGAImageView //合唱房内排名
    private var chorusRoomRankDialogFragment: ChorusRoomRankDialogFragment? = null

    private lateinit var ivAudioModeSwitch: ImageView //歌曲音轨合成切换

    /**
     * Stays -1 until updateChorusRole first runs, then holds 2 if the current uid is in the chorus
     * list and 0 otherwise. While it is -1, updateSocketData ignores every message and setData
     * skips redrawing the chorus seats.
     */
    private var baseDataRole = -1 //基础消息合唱用户角色
    /**
     * Role taken from the latest setData: 1 for seat 2, 3 for seat 3, and 0 for neither. It is -1
     * before the first setData, and while it is -1, updateChorusRole neither falls back to it nor
     * redraws the chorus seats.
     */
    private var type1DataRole = -1 //基础信息中用户的角色

    /**
     * Replaced by base data and by "stage" socket messages. Button texts treat any value of 3 or
     * more as singing, and checkCurrSongDownload only loads in stages 2 and 3.
     */
    private var chorusStatus = 1 //合唱阶段  1:未开始 2:即将开始 3:合唱中 4:即将结束
    /**
     * Replaced as a whole by updateChorusRole. switchMyPosition edits the position fields of its
     * entries in place.
     */
    private var chorusUserList: ArrayList<KtvChorusUserInfo>? = ArrayList() //合唱角色信息
    /**
     * Passed as the uid of the chorus channel configuration in getBaseData.
     */
    private var hostBgmUid: Int = 0
    /**
     * A uid of 0 or less disables every mute and unmute of this stream in changeRole. Audience and
     * lead-singer host mute it, while co-singers unmute it.
     */
    private var hostProgressUid: Int = 0
    /**
     * The only sender whose lyric time messages are accepted by onStreamMessage and
     * onAudioMetadataReceived. Non-positive values also skip every sub-channel mute call.
     */
    private var robotUid: Int = 0
    /**
     * An empty value makes subscribeCoSinger return at once.
     */
    private var subChannel: String = ""
    private var subChannelKey: String = ""
    /**
     * Default until base data overwrites it. subscribeCoSinger passes this value minus 2 as the
     * limit for picking singers to unmute; with the default that limit is 5.
     */
    private var maxSubscribeNum: Int = 7
    /**
     * Uids currently unmuted in currChannel by subscribeCoSinger. muteAllRemoteAudioStreams clears
     * it so that it matches the engine state.
     */
    private var subscribeUsers: ArrayList<Int> = ArrayList();
    /**
     * Non-empty while a song load is running. changeBtnStatus then shows the disabled download
     * state for any role, and playSong refuses to start a second load of the same code.
     */
    private var downLoadSongCode: String = ""

    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * Either 1 or 2, persisted under "current_audio_mode". Mode 1 requests dual mono mode 1 and
     * shows the banzou icon; mode 2 requests mode 0 and shows the yuansheng icon.
     */
    private var mCurrentAudioMode = 1

    /**
     * Role most recently applied by changeRole. It is assigned only at the end of changeRole, so
     * code inside changeRole still sees the previous role here.
     */
    internal var lastRole = 0

    internal var currSongInfo: KtvMusicSong? = null

    private var readyTimer: CountDownTimer? = null

    /**
     * Seat 3 data from the latest setData; null when the seat is empty.
     */
    private var guestUserInfo: MikePersonsBean.DataBean? = null
    /**
     * Seat 2 data from the latest setData. It supplies currLeaderUid and the is_lead_singer flag
     * that several branches depend on.
     */
    private var hostUserInfo: MikePersonsBean.DataBean? = null
    /**
     * Set before the first permission request and never reset in this class. Each instance
     * therefore asks for the microphone at most once.
     */
    private var showPermission: Boolean = false
    /**
     * Minimum gap in milliseconds between volume reports in commitActiveVolume. It is replaced by
     * the report_interval value from base data.
     */
    private var reportInterval: Int = 2000

    /**
     * Read before any view exists. changeRole and onMusicPlayerStateChanged later pick icons and
     * dual mono modes from it.
     */
    init {
        mCurrentAudioMode = MmkvDataUtils.getInstance()
                .readInt("current_audio_mode", 1)
    }

    /**
     * Inflates the layout into this view and registers every seat in viewMap. initListener comes
     * last because it touches lateinit views that must already be assigned.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        val layoutSeatView = mLayoutInflate.inflate(R.layout.layout_type_52_seat, this)
        val rlHostOne = layoutSeatView.findViewById<RelativeLayout>(R.id.rlHostOne)
        val rlHostTwo = layoutSeatView.findViewById<RelativeLayout>(R.id.rlHostTwo)
        songLrcView = layoutSeatView.findViewById(R.id.songKrcView)
        // Registers the lyric view with AudioHelper, so updateYsdKrcViewTime calls from the
        // metadata handlers can drive it.
        AudioHelper.getInstance().setKrcView("声网", songLrcView)
        tvSongCidRank = layoutSeatView.findViewById(R.id.tvSongCidRank)
        groupChorusSeatViews = layoutSeatView.findViewById(R.id.groupChorusView)
        // Chorus seat positions follow the Group's referenced id order: the first id gets position
        // 4 and the third gets 6. Reordering ids in the layout therefore moves users between
        // seats.
        val referencedIds = groupChorusSeatViews.referencedIds
        for (i in referencedIds.indices) {
            val rlChorusSeat = layoutSeatView.findViewById<RelativeLayout>(referencedIds[i])
            addItemSeat(rlChorusSeat, i + 4)
        }
        tvSongSelect = layoutSeatView.findViewById(R.id.tvSongSelect)
        pbSongLoad = layoutSeatView.findViewById(R.id.pbSongLoad)
        tvSingerNum = layoutSeatView.findViewById(R.id.tvSingerNum)

        tvSongTimer = layoutSeatView.findViewById(R.id.tvSongTimer)
        tvSongName = layoutSeatView.findViewById(R.id.tvSongName)
        tvSongScore = layoutSeatView.findViewById(R.id.tvSongScore)

        groupReadyView = layoutSeatView.findViewById(R.id.groupReadyView)
        tvReadyTips = layoutSeatView.findViewById(R.id.tvReadyTips)
        tvReadyTimer = layoutSeatView.findViewById(R.id.tvReadyTimer)
        svgCurrRank = layoutSeatView.findViewById<SVGAImageView>(R.id.svgCurrRank)
        ivAudioModeSwitch = layoutSeatView.findViewById(R.id.ivAudioModeSwitch)
        ivAudiovudiom = layoutSeatView.findViewById(R.id.ivAudiovudiom)
        // The host and guest seats are registered after the chorus seats, so they take keys 2 and
        // 3 regardless of layout order.
        addItemSeat(rlHostOne, 2)
        addItemSeat(rlHostTwo, 3)
        initListener()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
    }

    /**
     * Chorus base data is requested only after the channel join, because the response configures
     * the sub channel and joins it as audience.
     */
    override fun joinChannelAfterSeatView(cid: Int) {
        super.joinChannelAfterSeatView(cid)
        getBaseData(cid)
    }

    private fun initListener() {
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    ChorusSongsRankDialogFragment
                            .getInstance(cid, isSingleChorus)
                            .show((mContext as AppCompatActivity).supportFragmentManager, "ChorusSongsRankDialogFragment")
                }
            }
        })
        tvSingerNum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    ChorusUserListDialogFragment
                            .getInstance(cid)
                            .show((mContext as AppCompatActivity).supportFragmentManager, "ChorusUserListDialogFragment")
                }
            }
        })
        // Lyric view callbacks drive the remaining-time label and per-line score reporting.
        songLrcView.setOnLrcClickListener(object : NewYsdKrcControlView.OnKaraokeEventListener {
            override fun onUpdateProgress(total: Long, progress: Long) {
                super.onUpdateProgress(total, progress)

                currSongInfo?.let {
                    // Subtracts total/1000 from the song duration in seconds, using Long integer
                    // division. With duration 200 and total 150000 the label shows 50. With total
                    // 230500 the result is -30, so "00:00" is shown.
                    val currPosition = ((it.duration * 1000 - total) / 1000).toInt()

                    if (currPosition < 0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        tvSongTimer.text = TimeUtil.getCountDownTime(currPosition)
                    }
                }
            }

            // Line indexes are sent 1-based: performedLineIndex 0 is reported as "1".
            // commitSongScore drops zero scores and sends only for a non-audience role during
            // stage 3.
            override fun onLineScore(songCode: Long, value: LineScoreData) {
                super.onLineScore(songCode, value)
                commitSongScore((value.performedLineIndex + 1).toString(), value.linePitchScore)
                AudioHelper.getInstance().setYsdSingingScore(value.linePitchScore)
                Log.e("shellray", "onLineScore==${value.linePitchScore}")
            }
        })
        // Flips between the two track modes. The persisted mode and the icon change only when
        // AudioHelper returns 0. A return of -9 shows a separate toast from other non-zero codes,
        // and on any failure the mode stays as it was.
        ivAudioModeSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                //不为0时要根据切换条件去区分切换失败的几个错误信息优化
                if (mCurrentAudioMode == 1) {
                    val flagSetKtvAudioDualMonoMode =
                        AudioHelper.getInstance()
                            .setYsdKtvAudioDualMonoMode(currChannel, 0)
                    if (flagSetKtvAudioDualMonoMode == 0) {
                        MmkvDataUtils.getInstance()
                            .writeInt("current_audio_mode", 2)
                        mCurrentAudioMode = 2
                        ivAudioModeSwitch.setBackgroundResource(
                            R.drawable.ic_chorus_song_yuansheng
                        )
                    } else {
                        val msg =
                            if (-9 == flagSetKtvAudioDualMonoMode) "请播放歌曲后重试" else "切换失败"
                        BaseToastUtils.getInstance().showToast(msg)
                    }
                } else {
                    val flagSetKtvAudioDualMonoMode =
                        AudioHelper.getInstance()
                            .setYsdKtvAudioDualMonoMode(currChannel, 1)
                    if (flagSetKtvAudioDualMonoMode == 0) {
                        MmkvDataUtils.getInstance()
                            .writeInt(
                                "current_audio_mode",
                                1
                            )
                        mCurrentAudioMode = 1
                        ivAudioModeSwitch.setBackgroundResource(
                            R.drawable.ic_chorus_song_banzou
                        )
                    } else {
                        val msg =
                            if (-9 == flagSetKtvAudioDualMonoMode) "请播放歌曲后重试" else "切换失败"
                        BaseToastUtils.getInstance().showToast(msg)
                    }
                }
            }
        })
        // Opens the volume dialog for the current channel, with true as the second argument.
        // Nothing opens if the context is not an AppCompatActivity.
        ivAudiovudiom.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    ChorusVolumnDialogFragment.getInstance(currChannel, true)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "ChorusVolumnDialogFragment"
                        )
                }
            }
        })
    }

    /**
     * Registers a seat view under its position and wires its click handler. A later call with the
     * same position replaces the view in viewMap.
     */
    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {

        relativeLayout.setOnClickListener { clickView ->
            try {
                seatClickListener?.let {
                    var uid = -1
                    // The seat's tag is parsed as the occupant uid; an empty seat reports -1. A
                    // tag that does not parse as Int throws, and the catch below swallows it, so
                    // the click is lost.
                    if (null != relativeLayout.tag) {
                        uid = relativeLayout.tag.toString().toInt()
                        //合唱中的人其他人看不了资料
                        if (uid == currUid && position > 3) {
                            return@setOnClickListener
                        }
                    }
                    val seatClickBean =
                        SeatClickBean(clickView, -1, uid, 2 == position, false, false)
                    seatClickBean.position = position
                    it.seatClick(seatClickBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewMap.put(position, relativeLayout)
    }

    /**
     * Applies a mic seat list to seats 2 and 3, then works out the user's seat role and reapplies
     * roles and chorus seats.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        seatData?.let { mikePersonsBean ->
            if (null == mikePersonsBean.data) {
                return
            }
            val newData = HashMap<Int, MikePersonsBean.DataBean>()
            newData.clear()
            if (mikePersonsBean.data?.isNotEmpty() == true) {
                val dataBeans = mikePersonsBean.data
                val size = dataBeans.size
                for (i in 0 until size) {
                    // Beans are keyed by position. If two beans share a position, the later one
                    // wins.
                    newData[dataBeans.get(i).position] = dataBeans.get(i)
                }
            }
            val entries = viewMap.entries
            var changeRole = 0
            var needChangeMusic = 0
            for ((position, value) in entries) {
                // Only keys 2 and 3 are handled, and the loop stops at the first other key. This
                // relies on viewMap yielding 2 and 3 before any chorus position.
                when (position) {
                    //房主位置
                    2 -> {
                        val seatView2 = viewMap[position]
                        val mikePersonsBean2 = newData[position]
                        if (seatView2 is BaseSeatItemView) {
                            seatView2.setData(mikePersonsBean2, SVGAParser.shareParser())
                        }
                        // Flags a music change when the host seat's is_lead_singer value differs
                        // from the previous bean. That includes the host leaving, because a null
                        // bean gives a null flag.
                        if (null != hostUserInfo && hostUserInfo!!.is_lead_singer != mikePersonsBean2?.is_lead_singer) {
                            needChangeMusic = 1
                        }
                        hostUserInfo = mikePersonsBean2
                        if (null != hostUserInfo && hostUserInfo!!.uid == currUid) {
                            changeRole = 1
                            //如果是合唱中的第一个麦位角色检测当前歌曲下载情况
                        }
                    }
                    //嘉宾麦位位置
                    3 -> {
                        val seatView3 = viewMap[position]
                        val mikePersonsBean3 = newData[position]
                        if (seatView3 is BaseSeatItemView) {
                            seatView3.setData(mikePersonsBean3, SVGAParser.shareParser())
                        }
                        guestUserInfo = mikePersonsBean3
                        if (null != guestUserInfo && guestUserInfo!!.uid == currUid) {
                            changeRole = 3
                        }
                    }
                    else -> break
                }
            }
            // Worked cases: a user moving onto seat 3 with lastRole 0 gets changeRole(3). A user
            // staying on seat 2 with lastRole 1 and no lead-singer change skips changeRole but
            // still rechecks the song download. A user on neither seat falls through to
            // baseDataRole; if that role is already applied, only an audience button is refreshed.
            if (changeRole == 1 || changeRole == 3) {
                if ((lastRole != changeRole || needChangeMusic != 0)) {
                    changeRole(changeRole)
                }
                if (changeRole == 1) {
                    checkAndDownLoadCurrSong()
                }
            } else if (baseDataRole >= 0 && lastRole == baseDataRole && type1DataRole != -1) {
                if (lastRole == 0) {
                    changeBtnStatus(lastRole)
                }
            } else if (baseDataRole >= 0) {
                changeRole(baseDataRole)
            }

            // Chorus seats are redrawn here only once base data has arrived, because seat 4 may
            // fall back to hostUserInfo, which this call has just updated.
            if (baseDataRole != -1 && null != chorusUserList) {
                initChorusSeatData()
            }
            // Stored after the decisions above so that they compare against the previous setData
            // result.
            type1DataRole = changeRole
        }
    }


    /**
     * Cancels any running countdown first, so only one timer writes to tvReadyTimer. The countdown
     * is given in seconds; 5 becomes 5000 ms.
     */
    private fun startTimer(tvTimer: TextView?, countdown: Long) {
        tvTimer?.text = "合唱即将开始 ${countdown}s"
        readyTimer?.cancel()
        val readyTimer = ChorusCountdownTimer(tvTimer, countdown * 1000)
        readyTimer.start()
        this.readyTimer = readyTimer
    }

    /**
     * Queues the score when an animation is already running. Otherwise it starts one right away.
     */
    private fun updateSongRecord(score: Int) {
        if (isScoreAnimting) {
            scoreList.add(score)
            return
        }
        startSongRecordAnim(score)
    }

    /**
     * Bounces the score label 15 dp up and back over 220 ms. The text changes when the animation
     * starts, not when the method is called.
     */
    private fun startSongRecordAnim(score: Int) {
        var anim: ObjectAnimator =
            ObjectAnimator.ofFloat(
                tvSongScore, "translationY",
                0f, DimensionUtil.dp2px(-15.0f).toFloat(), 0f
            )
        // With auto cancel, starting a new animator on the same label and property cancels a
        // running one. The cancel callback then resumes draining the queue.
        anim.setAutoCancel(true)
        anim.setDuration(220)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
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
        anim.setInterpolator(AccelerateDecelerateInterpolator())
        anim.start()
    }

    //改变合唱房间状态
    private fun changeChorusStatus() {
        when (chorusStatus) {
            //未开始
            1 -> {
                // Stage 1 resets the lyric view, shows the waiting panel and resets the score
                // label to 0.
                songLrcView.visibility = View.INVISIBLE
                tvReadyTips.visibility = View.VISIBLE
                groupReadyView.visibility = View.VISIBLE
                if (!isSingleChorus) {
                    tvReadyTips.text = "合唱即将开始"
                } else {
                    tvReadyTips.text = "一起来合唱"
                }
                tvReadyTimer.visibility = View.VISIBLE
                tvReadyTimer.text = "唱歌请戴耳机避免回音"
                tvSongTimer.text = TimeUtil.getCountDownTime(0)
                tvSingerNum.visibility = View.GONE
                tvSongName.visibility = View.GONE
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
                updateSongRecord(0)
            }
            //即将开始
            2, 4 -> {
                songLrcView.visibility = View.INVISIBLE
                tvReadyTips.visibility = View.VISIBLE
                //即将开始的歌曲名称
                val nextSongName = currSongInfo?.name ?: ""

                tvReadyTimer.visibility = View.VISIBLE
                //一起来合唱
                if (4 == chorusStatus) {
                    tvReadyTips.text = "一起来合唱"
                    tvReadyTimer.text = "合唱即将开始"
                    groupReadyView.visibility = View.VISIBLE
                    tvSongTimer.text = TimeUtil.getCountDownTime(0)
                } else {  //下一首
                    tvReadyTips.text = "下一首:$nextSongName"
                    groupReadyView.visibility = View.GONE
                }
                showSingerNum(chorusUserList)
                tvSongName.visibility = if (TextUtils.isEmpty(nextSongName)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
            }
            //合唱中
            else -> {
                songLrcView.visibility = View.VISIBLE
                songLrcView.lrcView.requestRefreshUi()
                tvReadyTips.visibility = View.GONE
                groupReadyView.visibility = View.GONE
                tvReadyTimer.visibility = View.GONE
                showSingerNum(chorusUserList)
                tvSongName.visibility = View.VISIBLE
                if (null != songLrcView.karaokeView.lyricData) {
                    songLrcView.onPlayStatus()
                }
            }
        }
    }

    /**
     * 改变用户在合唱中的角色
     */
    private fun changeRole(role: Int) {
        changeBtnStatus(role)
        when (role) {
            //观众
            0 -> {
                // Audience gets a lyrics-only load so the lyric view can follow the robot's time
                // messages.
                playSong(0)
                //订阅观众端需要把订阅的人关闭
                muteAllRemoteAudioStreams()
                if (robotUid > 0) {
                    // robot_uid_list is appended to on every audience switch, so repeated switches
                    // add the same uid again.
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList<Int>()
                    }
                    robot_uid_list.add(robotUid)
                    // The audience mutes every remote stream in the main channel but unmutes the
                    // robot in the sub channel.
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, false)
                }
                if (hostProgressUid > 0) {
                    AudioHelper.getInstance().muteAudioFromRoom(
                        "声网",
                        currUid,
                        hostProgressUid,
                        true
                    )
                }
                AudioHelper.getInstance().setSelfRole(currChannel, false)
                //ktv独唱、ktv合唱 切换成观众角色
                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.Audience, null)
                songLrcView.setRole(NewYsdKrcControlView.Role.Listener)
            }
            // Seat-2 user. Its setup depends on whether seat 2 is marked lead singer.
            1 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                // Lead singer: it mutes the host progress stream, takes the broadcaster role, and
                // stays muted unless the mic is already open. It switches to LeadSinger and
                // subscribes co-singers only after the chorus channel join succeeds.
                if (null != hostUserInfo && hostUserInfo!!.is_lead_singer) {
                    if (hostProgressUid > 0) {
                        AudioHelper.getInstance().muteAudioFromRoom(
                            "声网",
                            currUid,
                            hostProgressUid,
                            true
                        )
                    }
                    AudioHelper.getInstance().setSelfRole(currChannel, true)
                    if (!AudioHelper.getInstance().hasOpenMic()) {
                        AudioHelper.getInstance().muteSelf(currChannel, true)
                    }
                    checkAudioPermission(false)
                    //改变音频角色
                    AudioHelper.getInstance().switchYsdSingerRole(
                        currChannel,
                        KTVSingRole.LeadSinger,
                        object : YsdISwitchRoleStateListener {
                            override fun onJoinChorusChannelSuccess(
                                channel: String,
                                uid: Int
                            ) {
                                subscribeCoSinger(role)
                            }

                            override fun onSwitchRoleSuccess() {
                            }

                            override fun onSwitchRoleFail(reason: YsdSwitchRoleFailReason) {
                            }
                        })
                    songLrcView.setRole(NewYsdKrcControlView.Role.Singer)
                } else {
                    if (hostProgressUid > 0) {
                        if (robot_uid_list == null) {
                            robot_uid_list = ArrayList<Int>()
                        }
                        robot_uid_list.add(hostProgressUid)
                        AudioHelper.getInstance().muteAudioFromRoom(
                            "声网",
                            currUid,
                            hostProgressUid,
                            false
                        )
                    }

                    //改变音频角色
                    AudioHelper.getInstance()
                        .switchYsdSingerRole(currChannel, KTVSingRole.CoSinger, true, null)
                    subscribeCoSinger(role)
                }
            }
            //演唱者
            2 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                if (hostProgressUid > 0) {
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList<Int>()
                    }
                    robot_uid_list.add(hostProgressUid)
                    AudioHelper.getInstance().muteAudioFromRoom(
                        "声网",
                        currUid,
                        hostProgressUid,
                        false
                    )
                }
                AudioHelper.getInstance().setSelfRole(currChannel, true)
                AudioHelper.getInstance().openVoice(currChannel)
                //改变音频角色
                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.CoSinger, null)
                subscribeCoSinger(role)
                //合唱准备、合唱中状态下拉取歌曲
                checkCurrSongDownload(role)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }
            //合唱用户
            3 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                if (hostProgressUid > 0) {
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList<Int>()
                    }
                    robot_uid_list.add(hostProgressUid)
                    AudioHelper.getInstance().muteAudioFromRoom(
                        "声网",
                        currUid,
                        hostProgressUid,
                        false
                    )
                }
                checkAudioPermission(false)
                //改变音频角色
                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.CoSinger, null)
                subscribeCoSinger(role)
                //合唱准备、合唱中状态下拉取歌曲
                checkCurrSongDownload(role)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }

        }
        // The icon is refreshed only in stage 3 or later. In earlier stages the button is shown
        // with whatever icon it already had. The song volume defaults to 80 when nothing is
        // stored.
        if (role > 0) {
            ivAudioModeSwitch.visibility = View.VISIBLE
            ivAudiovudiom.visibility = View.VISIBLE
            if (chorusStatus >= 3) {
                if (mCurrentAudioMode == 1) {
                    ivAudioModeSwitch.setBackgroundResource(
                        R.drawable.ic_chorus_song_banzou
                    )
                } else {
                    ivAudioModeSwitch.setBackgroundResource(
                        R.drawable.ic_chorus_song_yuansheng
                    )
                }
            }
            val roomVoiceSong = MmkvConfigUtils.getInstance().readInt(
                "room_voice_song",
                80
            )
            AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(
                currChannel,
                roomVoiceSong,
                true
            )

        } else {
            ivAudioModeSwitch.visibility = View.GONE
            ivAudiovudiom.visibility = View.GONE
        }
        lastRole = role
    }

    /**
     * Loads the current song only in stages 2 and 3, using the seat-2 uid as leader.
     */
    private fun checkCurrSongDownload(role: Int) {
        if (2 == chorusStatus || 3 == chorusStatus) {
            currSongInfo?.let {
                checkLoadSongSuccess(it.song_code, currLeaderUid)
            }
        }
    }

    /**
     * 改变按钮状态
     */
    private fun changeBtnStatus(role: Int) {
        if (!TextUtils.isEmpty(downLoadSongCode)) {
            tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
            tvSongSelect.text = "伴奏下载中"
            tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            tvSongSelect.isEnabled = (false)
            tvSongSelect.setOnClickListener(null)
            pbSongLoad.visibility = (getVisibility())
            return
        }
        when (role) {
            //未加入合唱
            0 -> {
                tvSongSelect.text = "加入合唱"
                if (null == hostUserInfo) {
                    tvSongSelect.setBackgroundResource(
                        R.drawable.room_bg_chorus_center_btn_disable
                    )
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = (false)
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = (View.GONE)
                } else {
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                    tvSongSelect.isEnabled = (true)
                    tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            checkAudioPermission(true)
                        }
                    })
                    pbSongLoad.visibility = (View.GONE)
                }
            }
            // Seat 2 in single chorus opens the song picker with the current song code, or "" when
            // there is none. In other room modes the button is a disabled stage label.
            1 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                if (isSingleChorus) {
                    tvSongSelect.text = "选择歌曲"
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.isEnabled = (true)
                    tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            if (mContext is AppCompatActivity) {
                                var songCode = ""
                                currSongInfo?.let {
                                    if (it.song_code != null) {
                                        songCode = it.song_code
                                    }
                                }
                                BaseChorusSongsDialogFragment
                                    .getInstance(
                                        cid,
                                        typeid,
                                        songCode
                                    )
                                    .show(
                                        (mContext as AppCompatActivity).supportFragmentManager,
                                        "BaseChorusSongsDialogFragment"
                                    )
                            }
                        }
                    })
                } else {
                    if (chorusStatus < 3) {
                        tvSongSelect.text = "即将开始"
                    } else {
                        tvSongSelect.text = "合唱中"
                    }
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.isEnabled = (false)
                    tvSongSelect.setOnClickListener(null)
                }
                pbSongLoad.visibility = (View.GONE)
            }
            //合唱用户
            3 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                tvSongSelect.isEnabled = (false)
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.setOnClickListener(null)
                pbSongLoad.visibility = (View.GONE)
                if (chorusStatus < 3) {
                    tvSongSelect.text = "即将开始"
                } else {
                    tvSongSelect.text = "合唱中"
                }
            }
            //演唱者
            2 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_leave)
                tvSongSelect.text = "离开合唱"
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.isEnabled = (true)
                tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        quitChorus()
                    }
                })
                pbSongLoad.visibility = (View.GONE)
            }
        }
    }


    /**
     * 观众订阅合唱
     */
    private fun subscribeCoSinger(role: Int) {
        if (TextUtils.isEmpty(subChannel)) {
            return
        }
        // Roles 1 and 2 hear the guest seat; roles 3 and 2 hear the host seat.
        if (role != 0) {
            if (1 == role || 2 == role) {
                //订阅嘉宾的声音
                guestUserInfo?.let {
                    AudioHelper.getInstance().muteAudioFromRoom(
                        currChannel,
                        currUid,
                        it.uid,
                        false
                    )
                }
            }

            //订阅主播的声音
            if (3 == role || 2 == role) {
                hostUserInfo?.let {
                    AudioHelper.getInstance().muteAudioFromRoom(
                        currChannel,
                        currUid,
                        it.uid,
                        false
                    )
                }
            }
            //合唱用户、演唱用户，需要订阅其他合唱的声音
            val currAllSingerUids = ArrayList<Int>()
            chorusUserList?.let {
                for (value in it) {
                    currAllSingerUids.add(value.uid)
                }
            }
            // Example: subscribeUsers [10, 11] against chorus list [11, 12, 13] mutes and drops
            // 10. Candidates [12, 13] then go to getRandomUserIds with the count 1 and the limit
            // maxSubscribeNum - 2.
            var iterator = subscribeUsers.iterator()
            while (iterator.hasNext()) {
                var next = iterator.next()
                if (!currAllSingerUids.contains(next)) {
                    iterator.remove()
                    AudioHelper.getInstance().muteAudioFromRoom(
                        currChannel,
                        currUid,
                        /* uid = */next,
                        /* mute = */true
                    )
                }
            }
            currAllSingerUids.removeAll(subscribeUsers.toSet())
            if (currAllSingerUids.isNotEmpty()) {
                val randomUserIds = RoomUsersHelp.getInstance()
                    .getRandomUserIds(
                        currAllSingerUids,
                        subscribeUsers.size,
                        maxSubscribeNum - 2
                    )
                // Only the uids returned are unmuted and recorded. Any candidate left out stays
                // muted until a later call picks it.
                val tempSubUsers = randomUserIds.toList()
                for (uid in tempSubUsers) {
                    AudioHelper.getInstance().muteAudioFromRoom(
                        currChannel, currUid,
                        uid, false
                    )
                }
                subscribeUsers.addAll(tempSubUsers)
            }
        }
    }

    /**
     * 加入合唱前先校验下歌曲是否已下载加载
     */
    private fun downLoadMusicBeforeJoinChour() {
        try {
            val songCode: String
            if (currSongInfo == null || TextUtils.isEmpty(currSongInfo!!.song_code) || "0" == currSongInfo!!.song_code) {
                joinChorus()
                return
            } else {
                songCode = currSongInfo!!.song_code
            }
            pbSongLoad.progress = 0
            checkLoadSongSuccess(songCode, currLeaderUid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加入合唱前先要申请弹框
     */
    private fun checkAudioPermission(needJoinChour: Boolean) {
        if (XXPermissions.isGranted(
                AppContext.mAppContext,
                "android.permission.RECORD_AUDIO"
            )
        ) {
            if (needJoinChour) {
                downLoadMusicBeforeJoinChour()
            }
        } else {
            if (mContext !is FragmentActivity) {
                return
            }
            if (!showPermission) {
                showPermission = true
                XXPermissions.with(mContext as FragmentActivity)
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request { permissions, allGranted ->
                        if (allGranted) {
                            if (needJoinChour) {
                                downLoadMusicBeforeJoinChour()
                            }
                        }
                    }
            }
        }
    }

    /**
     * 关闭所有人的声音
     */
    private fun muteAllRemoteAudioStreams() {
        AudioHelper.getInstance().muteAllRemoteAudioStreams(currChannel, true)
        subscribeUsers.clear()
    }

    /**
     * Dispatches socket messages by "mark". Messages that arrive before the first updateChorusRole
     * are dropped.
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        if (-1 != baseDataRole && data != null) {
            Log.d(
                "Type52SeatView",
                data
            )
            var fromJson: TypeId33Type108? =
                GsonUtil.fromJson(data, TypeId33Type108::class.java)
            fromJson?.let {
                when (it.data.mark) {
                    //角色改变
                    "user_list" -> {
                        var uid_list: ArrayList<KtvChorusUserInfo>? = it.data.user_list
                        if (uid_list != null) {
                            updateChorusRole(uid_list)
                        } else {
                            val arrayList = ArrayList<KtvChorusUserInfo>()
                            updateChorusRole(arrayList)
                        }
                        subscribeCoSinger(lastRole)
                    }
                    //歌曲音量
                    "voice_print" -> {
                        var volumeList: ArrayList<AudioVolumeBean>? =
                            it.data.volume_list
                        if (null != volumeList) {
                            for (value in volumeList) {
                                if (currUid != value.uid) {
                                    val changeWaveUI = ArrayList<AudioVolumeBean>()
                                    changeWaveUI.add(value)
                                    changeWaveUI(changeWaveUI, -99)
                                }
                            }
                        } else {
                            changeWaveUI(ArrayList<AudioVolumeBean>(), -99)
                        }
                    }
                    //合唱准备、合唱中、合唱结束
                    "stage" -> {
                        currSongInfo = it.data.song_info

                        showSongInfo()
                        //合唱状态改变
                        if (chorusStatus != it.data.stage) {
                            chorusStatus = it.data.stage
                            // Stage 4 clears the song after showSongInfo has already posted it, so
                            // changeChorusStatus draws the ended state with no name.
                            if (4 == chorusStatus) {
                                currSongInfo = null
                            }
                            changeChorusStatus()
                            // Reapplies the current role so that button texts and audio setup
                            // match the new stage.
                            changeRole(lastRole)
                            if (2 == chorusStatus && it.data.countdown > 0) {
                                startTimer(tvReadyTimer, it.data.countdown)
                            } else {
                                readyTimer?.cancel()
                                readyTimer = null
                            }
                            if (3 == chorusStatus && 1 == lastRole) {
                                playSong(1)
                            }
                            // Stage 4 stops singing for any seated role and shows the room rank
                            // dialog when rank is above 0.
                            if (4 == chorusStatus) {
                                if (lastRole > 0) {
                                    AudioHelper.getInstance().stopYsdKtvSing()
                                }
                                //合唱结束
                                if (mContext is AppCompatActivity) {
                                    if (it.data.rank > 0) {
                                        chorusRoomRankDialogFragment =
                                            ChorusRoomRankDialogFragment(
                                                context,
                                                cid,
                                                10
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
                    //歌曲得分
                    "score" -> {
                        updateSongRecord(it.data.total_score)
                    }
                    //开始下载歌曲
                    "download_song" -> {
                        if (null != it.data.song_info) {
                            currSongInfo = it.data.song_info
                            showSongInfo()
                            changeChorusStatus()
                            //合唱用户、演唱用户下载歌曲
                            if (lastRole == 1) {
                                pbSongLoad.progress = 0
                                // currSongInfo was assigned from a non-null value just above, so
                                // the non-null assertion holds here.
                                checkLoadSongSuccess(currSongInfo!!.song_code, currLeaderUid)
                            }
                        } else {
                            currSongInfo = null
                        }
                    }
                    //是否完美
                    "perfect" -> {
                        val uid_list: ArrayList<Int>? = it.data.uid_list
                        if (null != uid_list) {
                            showPerfectSvga(uid_list)
                        }
                    }
                    "rank" -> {
                        if (null != it.data.text) {
                            SvgnImageUtils.getInstance().loadChorusRankSvgaAssets(
                                SVGAParser.shareParser(),
                                svgCurrRank,
                                it.data.text
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads music and lyrics for a song code with the given leader uid. The code must parse as
     * Long. Callbacks are run through ThreadUtils.runOnUiThread because they touch views and
     * shared fields.
     */
    private fun checkLoadSongSuccess(songCode: String, currLeaderUid: Int) {
        //第一次预加载歌词和歌曲数据
        var songLoadMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
        var ysdKTVLoadMusicConfiguration = YsdKTVLoadMusicConfiguration(
            songCode,
            false,
            currLeaderUid,
            songLoadMode
        )
        AudioHelper.getInstance().loadYsdMusic(
            songCode.toLong(),
            ysdKTVLoadMusicConfiguration, object : YsdIMusicLoadStateListener {
                override fun onMusicLoadSuccess(
                    songCode: Long,
                    lyricUrl: String,
                    pitchUrl: String
                ) {
                    ThreadUtils.runOnUiThread {
                        // Drops the result if the current song changed while loading, so a stale
                        // load cannot report or join.
                        if (currSongCode != songCode.toString()) {
                            return@runOnUiThread
                        }
                        onMusicLoadSuccess(songCode.toString())
                    }

                }

                override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                    Log.e(
                        "Type1003SeatView",
                        "onMusicLoadFail:${currSongCode}___songCode::$songCode"
                    )
                    ThreadUtils.runOnUiThread {

                        // The loading marker is cleared before the song check, so even a stale
                        // failure re-enables the button.
                        downLoadSongCode = ""
                        if (currSongCode != songCode.toString()) {
                            return@runOnUiThread
                        }
                        // Seat 2 falls back to stage 1 and announces that no song is set.
                        // chorusStatus is changed without calling changeChorusStatus.
                        if (lastRole == 1) {
                            chorusStatus = 1
                            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
                        }
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                    }
                }

                override fun onMusicLoadProgress(
                    songCode: Long,
                    percent: Int,
                    status: YsdMusicLoadStatus,
                    msg: String,
                    lyricUrl: String
                ) {
                    ThreadUtils.runOnUiThread {
                        // The marker is set to the current song code, not to the code being
                        // loaded. The button is redrawn only while percent is below 3, so the
                        // disabled state is drawn once near the start rather than on every tick.
                        downLoadSongCode = currSongCode
                        if (3 > percent) {
                            changeBtnStatus(lastRole)
                        }
                        pbSongLoad.setProgress(percent, true)
                    }
                }
            })
    }

    /**
     * Loads the current song for a role. Seated roles load fully and start scoring on success; the
     * audience loads lyrics only. Nothing happens without a song.
     */
    private fun playSong(role: Int) {
        if (null == currSongInfo) {
            return
        }
        var playSongLoadMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
        if (role > 0) {
            currSongInfo?.let {
                // A load already running for this code makes the call a no-op. The return inside
                // let leaves playSong itself.
                if (it.song_code == downLoadSongCode) {
                    return
                }
                downLoadSongCode = it.song_code
            }
            // Only seated roles announce the song through the event bus. A negative role loads
            // fully but neither marks nor announces.
            EventBus.getDefault().post(KtvSongsOrderEvent(3, currSongInfo))
        } else if (role == 0) {
            //只预加载歌词和歌曲数据,不自动播放
            playSongLoadMode = KTVLoadMusicMode.LOAD_LRC_ONLY
        }
        try {
            //加载歌曲
            var ysdKTVLoadMusicConfiguration = YsdKTVLoadMusicConfiguration(
                currSongInfo!!.song_code,
                false,
                currLeaderUid,
                playSongLoadMode
            )
            AudioHelper.getInstance().loadYsdMusic(
                currSongInfo!!.song_code.toLong(),
                ysdKTVLoadMusicConfiguration, object : YsdIMusicLoadStateListener {
                    override fun onMusicLoadSuccess(
                        songCode: Long,
                        lyricUrl: String,
                        pitchUrl: String
                    ) {
                        ThreadUtils.runOnUiThread {
                            downLoadSongCode = ""
                            changeBtnStatus(lastRole)
                            val song = currSongInfo
                            // Scoring starts only for seated roles, and only if a song is still
                            // set when the callback runs.
                            if (role > 0 && null != song) {
                                AudioHelper.getInstance()
                                    .startYsdScore(
                                        songCode,
                                        PlaySongScoreCallback(songCode, song)
                                    )
                            }
                        }
                    }

                    override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                        ThreadUtils.runOnUiThread {
                            downLoadSongCode = ""
                            // Failure redraws the button only for roles 1 to 3, but the failure
                            // toast is shown for every role.
                            if (1 == role || 2 == role || 3 == role) {
                                changeBtnStatus(lastRole)
                            }
                            BaseToastUtils.getInstance().showToast("歌曲加载失败")
                        }
                    }

                    override fun onMusicLoadProgress(
                        songCode: Long,
                        percent: Int,
                        status: YsdMusicLoadStatus,
                        msg: String,
                        lyricUrl: String
                    ) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取基础数据
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getChorusBaseData(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TypeId33Type108Data>>() {
                override fun onNext(model: BaseResp<TypeId33Type108Data>) {
                    super.onNext(model)
                    if (0 == model.code && model.data != null) {
                        robotUid = model.data.robot_uid
                        hostProgressUid = model.data.host_progress_uid
                        subChannel =
                            model.data.sub_channel ?: ""
                        subChannelKey =
                            model.data.sub_channel_key ?: ""
                        maxSubscribeNum = model.data.subscribe_num
                        chorusStatus = model.data.stage

                        currSongInfo = model.data.song_info
                        reportInterval = model.data.report_interval
                        // A song code of "0" or "" means no song and clears currSongInfo. A stored
                        // score above 0 is shown straight away.
                        if ("0" != currSongInfo?.song_code && "" != currSongInfo?.song_code) {
                            currSongInfo?.let {
                                if (it.score > 0) {
                                    updateSongRecord(it.score)
                                }
                            }
                            // Seat 2 starts loading the song right away if setData already
                            // assigned that role.
                            if (1 == lastRole && null != currSongInfo) {
                                checkAndDownLoadCurrSong()
                            }
                        } else {
                            currSongInfo = null
                        }
                        // The countdown starts only for stage 2 with a positive countdown.
                        if (2 == chorusStatus && model.data.countdown > 0) {
                            startTimer(tvReadyTimer, model.data.countdown)
                        }
                        hostBgmUid = model.data.host_bgm_uid
                        var hostBgmChannelKey = model.data.host_bgm_channel_key ?: ""
                        //合唱专用通道配置信息
                        AudioHelper.getInstance().updateYsdChorusChannelInfo(
                            /* channelId = */
                            subChannel,
                            /* token = */
                            subChannelKey,
                            /* uid = */
                            hostBgmUid,
                            /* mccToken = */
                            hostBgmChannelKey,
                            /* enableAuditoryEnvironment = */mWebRoomDetailsBean?.data?.isForward ?: false,
                            /* subScoreWatermarkVolume = */0
                        )
                        // The sub channel is joined after its configuration is pushed to
                        // AudioHelper.
                        joinSubChannelAsAudience()
                        showSongInfo()
                        changeChorusStatus()
                        model.data.user_list?.let {
                            updateChorusRole(it)
                        } ?: let {
                            updateChorusRole(arrayListOf())
                        }

                    }
                }

                // A failed request leaves baseDataRole at -1, so socket messages stay ignored.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取合唱数据失败")
                }
            })
    }

    /**
     * all用户观众身份加入合唱专用channel
     */
    private fun joinSubChannelAsAudience() {
        AudioHelper.getInstance().joinSubChannelAsAudience(
            subChannel, subChannelKey, currUid
        )
    }

    /**
     * 展示歌曲信息
     */
    private fun showSongInfo() {
        currSongInfo?.let {
            tvSongName.text = it.name
            tvSongTimer.text = TimeUtil.getCountDownTime(it.duration)
            EventBus.getDefault().post(KtvSongsOrderEvent(3, it))
        } ?: let {
            songLrcView.resetMusic()
            songLrcView.onIdleStatus()
            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
        }
    }

    /**
     * 演唱用户、听众 收听变更身份
     */
    private fun updateChorusRole(userList: ArrayList<KtvChorusUserInfo>) {
        var myUidPosition = -1
        for ((index, value) in userList.withIndex()) {
            if (currUid == value.uid) {
                myUidPosition = index
                break
            }
        }
        showSingerNum(userList)
        if (myUidPosition >= 0) {
            // changeRole(2) is skipped when already in role 2, so repeated lists do not reset
            // audio.
            if (lastRole != 2) {
                changeRole(2)
            }
            switchMyPosition(userList, myUidPosition)
        } else if (type1DataRole >= 0 && (lastRole != type1DataRole || baseDataRole == -1)) {
            changeRole(type1DataRole)
        }
        chorusUserList = userList
        if (type1DataRole != -1) {
            initChorusSeatData()
        }
        // Assigned last, so the fallback check above still sees -1 on the first call.
        baseDataRole = if (myUidPosition >= 0) {
            2
        } else {
            0
        }
    }

    /**
     * 展示合唱人数
     */
    private fun showSingerNum(userList: ArrayList<KtvChorusUserInfo>?) {
        if (null != userList) {
            if (userList.isEmpty()) {
                tvSingerNum.visibility = View.GONE
            } else {

                tvSingerNum.visibility = View.VISIBLE
                tvSingerNum.text = "${userList.size}人合唱"
            }
        } else {
            tvSingerNum.visibility = View.GONE
        }
    }

    /**
     * 检测指标音乐
     */
    private fun checkAndDownLoadCurrSong() {
        if (isSingleChorus && null != hostUserInfo && hostUserInfo!!.is_lead_singer) {
            return
        }
        currSongInfo?.let {
            if (TextUtils.isEmpty(it.song_code)) {
                return
            }
            pbSongLoad.progress = 0
            checkLoadSongSuccess(it.song_code, currLeaderUid)
        }
    }

    /**
     * 切换自己麦位
     */
    private fun switchMyPosition(userList: ArrayList<KtvChorusUserInfo>, myPosition: Int) {
        if (myPosition < 0) {
            return
        }
        var userInfo = userList.get(myPosition)
        var position = userInfo.position
        var switchPosition = -1
        for ((index, value) in userList.withIndex()) {
            if (4 == value.position) {
                switchPosition = index
                break
            }
        }
        userList[myPosition].position = 4
        if (switchPosition >= 0) {
            userList[switchPosition].position = position
        }
    }

    /**
     * 初始化麦位信息
     */
    private fun initChorusSeatData() {
        chorusUserList?.let { it ->
            val newData = HashMap<Int, KtvChorusUserInfo>()
            newData.clear()
            if (it.isNotEmpty() == true) {
                val size = it.size
                for (i in 0 until size) {
                    newData.put(it.get(i).position, it.get(i))
                }
            }
            val entries = viewMap.entries
            for ((position, value) in entries) {
                if (position <= 3) {
                    continue
                }
                //普通合唱用户麦位位置
                val seatView = viewMap[position]
                var mikePersonsBean = newData[position]
                // Position 4 is first cleared with null, then set to the fallback bean; when seat
                // 2 is empty, it stays null.
                if (4 == position && null == mikePersonsBean) {
                    if (null != hostUserInfo) {
                        var uid = hostUserInfo!!.uid
                        var nickname = hostUserInfo!!.nickname
                        var avatar = hostUserInfo!!.avatar
                        mikePersonsBean = KtvChorusUserInfo(uid, nickname, avatar, 4, -1)
                    }
                    if (seatView is BaseChorusItemView) {
                        seatView.setData(null)
                    }
                }

                if (seatView is BaseChorusItemView) {
                    seatView.setData(mikePersonsBean)
                }
            }
        }
    }

    /**
     * Switches the lyric view to play state only in stage 3 and only for a non-empty path.
     */
    private fun setLrcData(krcPath: String) {
        try {
            if (krcPath.length > 0) {
                if (3 != chorusStatus) {
                    return
                }
                //TwYsdKaraokeView加载歌词
                songLrcView.onPlayStatus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches each seat's tag, when it is an Int, against the uid list. A seat whose animation is
     * still running is made visible but not restarted.
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {
        for (itemView in viewMap.values) {
            val tag = itemView.tag
            if (tag is Int) {
                if (uids.contains(tag)) {
                    val svgaUserPerfect: SVGAImageView? = itemView.findViewById(R.id.ivPerfect)
                    if (null != svgaUserPerfect) {
                        svgaUserPerfect.visibility = VISIBLE
                        if (svgaUserPerfect.isAnimating) {
                            continue
                        }
                        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                            /* resName = */"perfect.svga",
                            /* parser = */SVGAParser.shareParser(),
                            /* view = */svgaUserPerfect,
                            /* loop = */false,
                            /* back = */PerfectSvgaLoadCallback(svgaUserPerfect)
                        )
                    }
                }
            }
        }
    }

    /**
     * Continues after a current song finishes loading. Seat 2 and chorus roles report the
     * download, and the audience path is the pre-join load, so it now joins.
     */
    private fun onMusicLoadSuccess(songCode: String) {
        downLoadSongCode = ""
        if (1 == lastRole) {
            reportDownload()
            // With single chorus and a lead singer, seat 2 only reports the download. Otherwise,
            // in stage 3 it fetches the play position so it can catch up.
            if (isSingleChorus && null != hostUserInfo && hostUserInfo!!.is_lead_singer) {
                return
            }
            if (3 == chorusStatus) {
                getCurrSongPlayPosition(songCode)
                changeBtnStatus(lastRole)
            }
        } else if (2 == lastRole || 3 == lastRole) {
            reportDownload()
            // Chorus and guest users start playback here only if singing has already begun;
            // otherwise the stage handling starts it.
            if (3 == chorusStatus) {
                playSong(
                    lastRole
                )
            }
            changeBtnStatus(lastRole)
        } else if (lastRole == 0) {
            joinChorus()
        }
    }

    /**
     * 上报下载成功
     */
    private fun reportDownload() {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .reportDownload(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(model: BaseResp<EmptyBean>) {
                    super.onNext(model)
                    if (0 != model.code) {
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
     * 观众初始化歌曲播放位置
     */
    private fun getCurrSongPlayPosition(songCode: String) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getSongProgress(cid, songCode)
            .compose(RxUtil.io_main())
            .subscribe(Type52SeatViewSongPositionObserver(songCode, this))
    }

    //获取当前播放歌曲id
    private val currSongCode: String
        get() {
            return currSongInfo?.let {
                return it.song_code
            } ?: ""
        }

    /**
     * 获取当前歌曲主唱用户uid
     */
    internal val currLeaderUid: Int
        get() {
            return hostUserInfo?.let {
                return it.uid
            } ?: 0
        }

    //加入合唱
    private fun joinChorus() {

        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .joinChorus(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(model: BaseResp<EmptyBean>) {
                    super.onNext(model)
                    if (0 == model.code) {
                        BaseToastUtils.getInstance()
                            .showToast("已自动开麦，开始演唱吧~ ")
                    } else {
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(model.message)) "加入合唱失败" else model.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    changeBtnStatus(lastRole)
                    BaseToastUtils.getInstance().showToast("加入合唱失败")
                }
            })
    }

    //退出合唱

    private fun quitChorus() {

        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .quitChorus(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(QuitChorusObserver())
    }

    //上报麦克音量
    override fun commitActiveVolume(volume: Int) {
        if (lastRole > 0) {
            val currTime = System.currentTimeMillis()
            if ((currTime - lastCommitTugVolumeTime) >= reportInterval) {
                CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService::class.java)
                    .reportVolume(cid, currSongCode, volume)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<ErrorMsgBean>() {
                        override fun onNext(model: ErrorMsgBean) {
                            super.onNext(model)
                            if (0 == model.error) {
                                lastCommitTugVolumeTime = currTime
                            }
                        }

                    })
            }
        }
    }

    //上报歌词分数
    fun commitSongScore(sentenceId: String, score: Int) {
        if (lastRole != 0 && 3 == chorusStatus) {
            if (0 == score) {
                return
            }
            CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .reportScore(cid, currSongCode, sentenceId, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommitSongScoreObserver())
        }
    }

    /**
     * Reports a hand clap for the current song code.
     */
    override fun reportHandClap() {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .reportHandClap(cid, currSongCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportHandClapObserver())
    }

    /**
     * Stops the countdown and drops the reference.
     */
    private fun cancelTimer() {
        readyTimer?.cancel()
        readyTimer = null
    }

    /**
     * When the player state is 1, seated roles reapply their stored track mode: mode 1 sends 1 and
     * mode 2 sends 0. The icon changes only when the call returns 0. Audience always gets mode 1
     * and the banzou icon.
     */
    override fun onMusicPlayerStateChanged(state: Int, error: Int) {
        super.onMusicPlayerStateChanged(state, error)
        if (state == 1) {
            if (lastRole > 0) {
                if (mCurrentAudioMode == 1) {
                    val flagSetKtvAudioDualMonoMode =
                        AudioHelper.getInstance()
                            .setYsdKtvAudioDualMonoMode(
                                currChannel,
                                1
                            )
                    if (flagSetKtvAudioDualMonoMode == 0) {
                        ivAudioModeSwitch.setBackgroundResource(
                            R.drawable.ic_chorus_song_banzou
                        )
                    }
                } else {
                    val flagSetKtvAudioDualMonoMode =
                        AudioHelper.getInstance()
                            .setYsdKtvAudioDualMonoMode(
                                currChannel,
                                0
                            )
                    if (flagSetKtvAudioDualMonoMode == 0) {
                        ivAudioModeSwitch.setBackgroundResource(
                            R.drawable.ic_chorus_song_yuansheng
                        )
                    }
                }
            } else {
                //默认有提示音
                ivAudioModeSwitch.setBackgroundResource(
                    R.drawable.ic_chorus_song_banzou
                )
                AudioHelper.getInstance()
                    .setYsdKtvAudioDualMonoMode(
                        currChannel,
                        1
                    )
            }
        }
    }

    /**
     * Syncs lyric time from stream messages, for the audience only and only from robotUid. The
     * payload must be JSON with cmd "setLrcTime" and a songIdentifier equal to the current song
     * code.
     */
    @Deprecated("change position sync from AudioMetadata")
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)
        if (lastRole > 0) {
            return
        }
        if (uid != robotUid) {
            return
        }
        if (null == data) {
            return
        }
        try {
            // Malformed JSON or a missing realTime key throws into the catch below, and the
            // message is dropped.
            var `object` = JSONObject(String(data))
            if (`object`.has("cmd")) {
                if ("setLrcTime" == `object`.getString("cmd")) {
                    var realTimeSongId: String? = `object`.optString("songIdentifier")
                    if (null != realTimeSongId && realTimeSongId.length > 0) {
                        if (realTimeSongId != currSongInfo?.song_code) {
                            return
                        }
                        var realTime: Long = `object`.getLong("realTime")
                        AudioHelper.getInstance()
                            .updateYsdKrcViewTime(realTime, false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the metadata as an LrcTime message and applies its ts when the type is LRC_TIME and
     * the song id matches. It has the same audience and robotUid filters as onStreamMessage.
     */
    override fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        super.onAudioMetadataReceived(uid, data)
        if (lastRole > 0) {
            return
        }
        if (uid != robotUid) {
            return
        }
        if (null == data) {
            return
        }
        try {
            var lrcTime: LrcTimeOuterClass.LrcTime = LrcTimeOuterClass.LrcTime.parseFrom(data)
            if (lrcTime.type == LrcTimeOuterClass.MsgType.LRC_TIME) {
                var realTimeSongId: String? = lrcTime.songId
                if (null != realTimeSongId && realTimeSongId.length > 0) {
                    if (realTimeSongId != currSongInfo?.song_code) {
                        return
                    }
                    AudioHelper.getInstance().updateYsdKrcViewTime(lrcTime.ts, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Clears the loading marker, stops the countdown and detaches the lyric listener, so later
     * lyric callbacks cannot reach this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        cancelTimer()
        songLrcView.setOnLrcClickListener(null)
    }

}
