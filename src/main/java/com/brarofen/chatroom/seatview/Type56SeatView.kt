/*
 * Drives the seat panel of a karaoke chorus room: two host seats at positions 2 and 3, chorus
 * seats numbered from 4, and the song title, timer, score, lyric view and one action button. State
 * comes from three sources that are merged here: seat lists through setData, chorus base data
 * requested in initSeat, and JSON pushes through updateSocketData, which are ignored until the
 * base data has produced a chorus user list. Each source recomputes the user's role and the stage
 * held in chorusStatus, and changeRole then reconfigures the audio engine, the lyric view and the
 * button. Song files load through AudioHelper with callbacks posted to the UI thread, and while
 * downLoadSongCode is non-empty the button shows a disabled downloading state.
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

import com.hjq.permissions.Permission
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
import com.brarofen.chatroom.utils.DataSetUtils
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

import io.agora.karaoke_view_ex.internal.utils.LogUtils
import io.agora.mccex.model.LineScoreData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class Type56SeatView(context: Context) : BaseSeatView(context) {
    val TAG = "Type56SeatView"
    private lateinit var mLayoutInflate: LayoutInflater
    private val mContext: Context = context
    private lateinit var tvSongCidRank: TextView
    private lateinit var tvSingerNum: TextView
    private lateinit var tvSongScore: TextView
    private lateinit var tvSongName: TextView
    private lateinit var tvSongTimer: TextView
    private lateinit var tvSongSelect: TextView
    private lateinit var pbSongLoad: ProgressBar

    private lateinit var groupChorusSeatViews: Group //合唱席位

    internal lateinit var songLrcView: NewYsdKrcControlView
    //合唱筹备状态相关
    private lateinit var groupReadyView: Group
    private lateinit var tvReadyTips: TextView
    private lateinit var tvReadyTimer: TextView
    private lateinit var svgCurrRank: SVGAImageView

    private lateinit var ivAudioModeSwitch:ImageView
    private lateinit var ivAudiovudiom:ImageView

    /**
     * Role applied by the last changeRole call, using the numbering listed above changeRole.
     * changeRole writes it only at its end, so the code it calls still sees the previous role.
     */
    internal var lastRole = 0  //上一次的角色状态
    /**
     * Chorus singers from the latest base data or user_list push; initChorusSeatData draws seats 4
     * and up from this list.
     */
    private var chorusUserList:ArrayList<KtvChorusUserInfo>? = ArrayList()
    /**
     * Minimum milliseconds between volume reports in commitActiveVolume; replaced by the server's
     * report_interval when base data arrives.
     */
    private var reportInterval = 2 * 1000
    /**
     * Role derived from the chorus user list: -1 until updateChorusRole has run, then 2 when the
     * current user is in the list and 0 otherwise. It gates updateSocketData and feeds the role
     * choice in setData.
     */
    private var baseDataRole=-1   //是否是合唱中用户
    /**
     * Song code whose file is loading. While it is non-empty, changeBtnStatus shows the disabled
     * downloading state; each success and failure path sets it back to empty.
     */
    private var downLoadSongCode = ""

    /**
     * Total scores that arrived while the score animation was running, replayed first-in first-out
     * as each animation finishes.
     */
    private val scoreList:MutableList<Int> = ArrayList()
    private var isScoreAnimting = false

    /**
     * Occupant of host seat 2 from the last setData. While it is null, a listener's join button is
     * disabled and getCurrLeaderUid returns 0.
     */
    private var hostUserInfo: MikePersonsBean.DataBean?=null
    /**
     * Occupant of host seat 3 from the last setData.
     */
    private var guestUserInfo: MikePersonsBean.DataBean?=null
    private var readyTimer: CountDownTimer?=null
    /**
     * Song of the current round; null when the server sends no song, an empty or "0" code, or
     * stage 4.
     */
    internal var currSongInfo: KtvMusicSong? = null
    /**
     * Stage of the round, set from base data and stage pushes. changeChorusStatus has cases for 1,
     * 2 and 4 and treats any other value as singing; playback and score reports need 3.
     */
    private var chorusStatus = 1  //从合唱状态
    // The chorus lyric listener this view set on the engine, cleared again in onDestroyView.
    private var chorusKrcProgressListener: TencentChorusKrcProgressListener? = null
    /**
     * User id whose audio changeRole mutes for listeners and lead singers, and unmutes (adding it
     * to robot_uid_list) for the other singing roles; 0 means none.
     */
    private var hostProgressUid: Int = 0 //起拍主播
    /**
     * Passed with hostBgmChannelKey to every switchTencentChorusSingerRole call; both come from
     * base data.
     */
    private var hostBgmUid = 0
    private var hostBgmChannelKey = ""
    /**
     * Role derived from the host seats in the last setData: 1 on seat 2, 3 on seat 3, otherwise 0.
     * It stays -1 until setData has run with data.
     */
    private var type1DataRole = -1
    private var chorusRoomRankDialogFragment: ChorusRoomRankDialogFragment? = null
    /**
     * Track choice saved under "current_audio_mode": 1 pairs with dual mono mode 0 and the banzou
     * icon, 2 pairs with mode 1 and the yuansheng icon.
     */
    private var mCurrentAudioMode = 1
    init {
        // Restores the saved choice so a new seat view starts on the track picked before; the
        // default is 1.
        mCurrentAudioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
    }

    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_56_seat, this)
        val host_1 = findViewById<RelativeLayout>(R.id.rlHostOne)
        val host_2 = findViewById<RelativeLayout>(R.id.rlHostTwo)
        songLrcView = findViewById<NewYsdKrcControlView>(R.id.songKrcView)
        tvSongCidRank = findViewById<TextView>(R.id.tvSongCidRank)

        groupChorusSeatViews = findViewById<Group>(R.id.groupChorusView)
        // Chorus seats get positions 4, 5, 6 and so on, in the order the group lists its
        // referenced ids. Positions 2 and 3 go to the host seats, which the key checks in setData
        // and initChorusSeatData rely on.
        var postion = 0
        for (id in groupChorusSeatViews.referencedIds) {
            val layout = findViewById<View>(id) as RelativeLayout
            addItemSeat(layout, postion + 4)
            postion++
        }

        tvSongSelect = findViewById<TextView>(R.id.tvSongSelect)
        pbSongLoad = findViewById<ProgressBar>(R.id.pbSongLoad)
        tvSingerNum = findViewById<TextView>(R.id.tvSingerNum)
        tvSongTimer  = findViewById<TextView>(R.id.tvSongTimer)
        tvSongName  = findViewById<TextView>(R.id.tvSongName)
        tvSongScore  = findViewById<TextView>(R.id.tvSongScore)
        groupReadyView = findViewById<Group>(R.id.groupReadyView)
        tvReadyTips  = findViewById<TextView>(R.id.tvReadyTips)
        tvReadyTimer  = findViewById<TextView>(R.id.tvReadyTimer)
        svgCurrRank = findViewById<SVGAImageView>(R.id.svgCurrRank)
        ivAudioModeSwitch = findViewById<ImageView>(R.id.ivAudioModeSwitch)
        ivAudiovudiom = findViewById<ImageView>(R.id.ivAudiovudiom)
        addItemSeat(host_1!!, 2)
        addItemSeat(host_2!!, 3)

        // Runs last because the listeners reference the views looked up above; reading a lateinit
        // field before it is assigned would throw.
        initListener()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        // Base data is requested on every initSeat. Its response sets the stage, song and chorus
        // list, and through updateChorusRole it enables socket handling.
        getBaseData(webRoomDetailsBean.data.cid)
    }
    /**
     * Returns an empty string when there is no song or no code, so request paths and string
     * comparisons never see null.
     */
    private fun getCurrSongCode() = currSongInfo?.song_code?:""
    private fun initListener() {

        tvSongCidRank.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                // The dialogs open only when the view's context is an AppCompatActivity; in any
                // other context the click does nothing.
                if (this@Type56SeatView.mContext is AppCompatActivity) {
                        ChorusSongsRankDialogFragment.getInstance(cid, isSingleChorus)
                            .show((this@Type56SeatView.mContext as AppCompatActivity).supportFragmentManager, "ChorusSongsRankDialogFragment")
                }
            }
        })
        tvSingerNum.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                if (this@Type56SeatView.mContext is AppCompatActivity) {
                    ChorusUserListDialogFragment.getInstance(cid)
                        .show((this@Type56SeatView.mContext as AppCompatActivity).supportFragmentManager, "ChorusUserListDialogFragment")
                }
            }
        })
        songLrcView.setOnLrcClickListener(object: NewYsdKrcControlView.OnKaraokeEventListener{
            override fun onUpdateProgress(progress: Long, progressBuffer: Long) {
                super.onUpdateProgress(progress, progressBuffer)
                currSongInfo?.apply {
                    // Duration is scaled by 1000 to compare with progress. For a duration of 240
                    // and a progress of 60500, the result is (240000 - 60500) / 1000 = 179 whole
                    // seconds, truncated; a negative result shows "00:00".
                    var seconds = ((duration*1000 - progress)/1000).toInt()
                    if (seconds <0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        tvSongTimer.text = TimeUtil.getCountDownTime(seconds)

                    }

                }
            }

            override fun onLineScore(
                songCode: Long,
                value: LineScoreData
            ) {
                super.onLineScore(songCode, value)
                // performedLineIndex is zero-based, so the first line is reported as sentence "1".
                // commitSongScore drops the report unless the user sings in stage 3 with a
                // non-zero score.
                commitSongScore( (value.performedLineIndex+1).toString(), value.linePitchScore)
                AudioHelper.getInstance().setYsdSingingScore(value.linePitchScore)
                Log.e("devuser","onLineScore==${value.linePitchScore}")

            }

        })
        ivAudioModeSwitch.setOnClickListener(object:NoDoubleClickListener(){

            // A successful switch flips between the two modes, persists the choice and swaps the
            // icon, all only when the engine returns 0. A return of -9 shows msg, any other
            // non-zero value shows a generic failure, and in both cases the mode is left
            // unchanged.
            override fun onNoDoubleClick(v: View?) {
                val msg = "请播放歌曲后重试"
                if (mCurrentAudioMode == 1) {
                    val ret: Int =
                        AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
                    if (ret == 0) {
                        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 2)
                        mCurrentAudioMode = 2
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    } else {
                        BaseToastUtils.getInstance().showToast(if (ret == -9) msg else "切换失败")
                    }
                } else {
                    val ret: Int =
                        AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0)
                    if (ret == 0) {
                        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 1)
                        mCurrentAudioMode = 1
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    } else {
                        BaseToastUtils.getInstance().showToast(if (ret == -9) msg else "切换失败")
                    }
                }
            }
        })
        ivAudiovudiom.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (this@Type56SeatView.mContext is AppCompatActivity) {
                    ChorusVolumnDialogFragment.getInstance(currChannel, true)
                        .show((this@Type56SeatView.mContext as AppCompatActivity).supportFragmentManager, "ChorusVolumnDialogFragment")
                }
            }
        })
        // Each callback posts to the UI thread before touching the lyric view. The listener is
        // kept in chorusKrcProgressListener so that onDestroyView can recognise it.
        AudioHelper.getInstance().setTencentChorusKrcProgressListener(object :
            TencentChorusKrcProgressListener{
            override fun onUpdateKrcProgress(progress: Long, totalDuration: Long) {
                super.onUpdateKrcProgress(progress, totalDuration)
                ThreadUtils.runOnUiThread {
                    songLrcView.onUpdateProgress(progress,totalDuration)
                }
            }

            override fun onChorusStarted() {

            }

            override fun onChorusStopped() {
            }

            override fun onVoiceScoreUpdated(
                currentScore: Int,
                averageScore: Int,
                sentId: Int
            ) {
                super.onVoiceScoreUpdated(currentScore, averageScore, sentId)
                ThreadUtils.runOnUiThread {
                    // The engine's sentence score is wrapped as LineScoreData with sentId and
                    // currentScore. It is passed to the lyric view with the current song code as a
                    // Long, or 0 when there is no code.
                    val data = LineScoreData(0,sentId,currentScore,0,0.0f,0.0f)
                    songLrcView.onLineScore(if (TextUtils.isEmpty(getCurrSongCode())) 0L else getCurrSongCode().toLong(),data)
                }

            }

            override fun onVoicePitchUpdated(
                frequency: Int,
                isCorrectPitch: Boolean,
                timestampMs: Long
            ) {
                super.onVoicePitchUpdated(frequency, isCorrectPitch, timestampMs)
            }


        }.also { chorusKrcProgressListener = it })
    }

    /**
     * Registers a seat layout in viewMap under its position and wires its click. The tag holds the
     * occupant's uid as text; a missing tag gives -1, and a tag that does not parse as an int
     * throws inside the try, so the click is dropped.
     */
    private fun addItemSeat(layout: RelativeLayout, pos: Int) {
        layout.setOnClickListener {view->
            try {
                seatClickListener?.let {
                    var uid = if (null != layout.tag) {
                        val id = Integer.parseInt(layout.tag.toString())
                        // A click on one's own chorus seat (position above 3) does nothing; a
                        // click on one's own host seat still reaches the listener.
                        if (id ==getCurrUid() && pos >3) {
                            return@setOnClickListener
                        }
                        id
                    } else {
                        -1
                    }
                    // The third argument is true only for seat 2. Clicks do nothing while
                    // seatClickListener is null.
                    val sClick = SeatClickBean(view, -1, uid, pos == 2, false, false)
                    sClick.setPosition(pos)
                    it.seatClick(sClick)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewMap[pos] = layout
    }


    /**
     * 设置麦位信息
     */
    override fun setData(data: MikePersonsBean?) {
        super.setData(data)
        if (data != null && data.data != null) {

            var mode = 0
            var isSeatChanged = false
            // Seats are keyed by position; if two entries share a position, the later one wins.
            val seatPosMap: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
            seatPosMap.clear()

            val list = data.data
            if (!DataSetUtils.isNullOrEmpty(list)) {
                for (count in list.indices) {
                    seatPosMap[list[count].position] = list[count]
                }
            }
            // Only host seats are handled here. The loop stops at the first key other than 2 or 3,
            // so it relies on viewMap yielding those keys before any chorus key. Chorus seats are
            // drawn by initChorusSeatData.
            for ((key) in viewMap) {
                if (key != 2 && key != 3) {
                    break
                }
                val view = viewMap[key]
                val dataBean = seatPosMap[key]
                var seatViewItemView: BaseSeatItemView? = null
                if (view is BaseSeatItemView) {
                    seatViewItemView = view
                    seatViewItemView.setData(dataBean, SVGAParser.shareParser())
                }

                when (key) {
                    2 -> {
                        if (hostUserInfo!=null) {
                            // A change in the seat-2 occupant's lead-singer flag forces changeRole
                            // even when the role number stays the same. Role 1 sets up the engine
                            // differently for lead and backing singers.
                            if (hostUserInfo?.is_lead_singer()!=dataBean?.is_lead_singer()) {
                                isSeatChanged =true
                            }
                        }
                        hostUserInfo = dataBean
                        if (null != dataBean && dataBean.uid == getCurrUid()) {
                            mode = 1
                        }
                    }

                    3 -> {
                        guestUserInfo = dataBean
                        if (null != dataBean && dataBean.uid == getCurrUid()) {
                            mode = 3
                        }
                    }
                }
            }

            // When the user is on no host seat, the chorus-list role decides. If it equals the
            // applied role and setData has run before, only a listener's button is redrawn, since
            // that button depends on seat 2 being occupied. Otherwise the chorus-list role is
            // applied.
            if (mode != 1 && mode != 3) {
                if (baseDataRole>=0) {
                    if (lastRole == baseDataRole && type1DataRole != -1){
                        //这里要考虑baseDatarole ==2  但是socket还没有更新到该状态 再收到其它socket更新座位时候，要不要退出合唱
                        if (lastRole == 0) {
                            changeBtnStatus(lastRole)
                        }
                    } else {
                        changeRole(baseDataRole)
                    }
                }

            } else {
                // On a host seat, the seat role takes precedence over any chorus-list role.
                if (lastRole != mode || isSeatChanged) {
                    changeRole(mode)
                }
                if (mode == 1){
                    // A main host starts loading the current song at once, but
                    // checkAndDownLoadCurrSong does this only in multi-chorus rooms.
                    checkAndDownLoadCurrSong()
                }
            }
            // Together with the same call in updateChorusRole, this draws the chorus seats once
            // both the seat data and the chorus list have arrived, whichever comes second.
            if (baseDataRole!=-1 && chorusUserList!=null) {
                initChorusSeatData()
            }
            // Stored after the role decision, so the comparisons above use the value from the
            // previous call.
            type1DataRole = mode
        }
    }

    /**
     * Shows the starting text at once, then hands the view to a ChorusCountdownTimer for seconds *
     * 1000 ms. Any earlier timer is cancelled first, so only one countdown writes to the view.
     */
    private fun startTimer(tvTimer: TextView?, seconds: Long) {

        tvTimer?.apply {
            text = "合唱即将开始 " + seconds + "s"
        }

        readyTimer?.cancel()
        val readyTimer = ChorusCountdownTimer(tvTimer, seconds * 1000)
        readyTimer.start()
        this.readyTimer = readyTimer
    }
    /**
     * Queues the score while an animation runs, so every total is shown in the order it arrived;
     * otherwise the animation starts immediately.
     */
    private fun updateSongRecord(score: Int) {
        if (isScoreAnimting) {
            scoreList.add(score)
            return
        }
        startSongRecordAnim(score)

    }

    /**
     * Bounces the score text up 15 dp and back in 220 ms, and sets the new value when the
     * animation starts.
     */
    private fun startSongRecordAnim(score: Int) {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            tvSongScore,
            "translationY",
            0f,
            DimensionUtil.dp2px(-15f).toFloat(),
            0f
        )
        // Auto-cancel lets a newly started animator on the same target and property cancel a
        // running one. onAnimationCancel then clears the flag and drains the queue just as
        // onAnimationEnd does.
        animator.setAutoCancel(true)
        animator.duration = 220
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                tvSongScore.text=score.toString()
            }
            override fun onAnimationEnd(animation: Animator) {
                isScoreAnimting = false
                if (scoreList.isNotEmpty()) {
                    // Takes the oldest queued score. Because the flag was just cleared,
                    // updateSongRecord animates it instead of queueing it again.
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
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Sets up the centre panel and the lyric view for the current stage. It changes only the UI;
     * changeRole handles audio.
     */
    private fun changeChorusStatus() {
        LogUtils.d(" changeChorusStatus: $chorusStatus")
        when (chorusStatus) {
            // Stage 1 hides the lyrics, shows the ready panel with a headset hint, zeroes the
            // timer, and hides the singer count and title. It also resets the shown score to 0
            // through the queue.
            1 -> {
                songLrcView.visibility = View.INVISIBLE
                tvReadyTips.visibility = View.VISIBLE
                groupReadyView.visibility = View.VISIBLE
                tvReadyTips.text = if (!isSingleChorus) "合唱即将开始" else "一起来合唱"
                tvReadyTimer.visibility = View.VISIBLE
                tvReadyTimer.text = "唱歌请戴耳机避免回音"
                tvSongTimer.text =  TimeUtil.getCountDownTime(0)
                tvSingerNum.visibility = View.GONE
                tvSongName.visibility = View.GONE
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
                updateSongRecord(0)
            }
            // Stages 4 and 2 both reset the lyrics to prepare. Stage 4 keeps the ready group with
            // a fixed text; stage 2 hides it and names the next song. The title shows only when a
            // song name exists, and updateSocketData has already cleared the song for stage 4.
            4, 2 ->{
                songLrcView.visibility = View.INVISIBLE
                tvReadyTips.visibility = View.VISIBLE
                var songName:String =""
                currSongInfo?.apply {
                   songName = name
                }

                tvReadyTimer.visibility = View.VISIBLE
                if ( 4==chorusStatus) {
                    tvReadyTips.text = "一起来合唱"
                    tvReadyTimer.text = "合唱即将开始"
                    groupReadyView.visibility = View.VISIBLE
                    tvSongTimer.text = TimeUtil.getCountDownTime(0)
                }else {
                    tvReadyTips.text = "下一首:$songName"
                    groupReadyView.visibility = View.GONE
                }


                showSingerNum(chorusUserList)
                tvSongName.visibility = if (!TextUtils.isEmpty(songName)) View.VISIBLE else View.GONE
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
            }
            else -> {
                //合唱中
                songLrcView.visibility = View.VISIBLE
                songLrcView.lrcView.requestRefreshUi()
                tvReadyTips.visibility = View.GONE
                groupReadyView.visibility = View.GONE

                tvReadyTimer.visibility = View.GONE

                showSingerNum(chorusUserList)
                tvSongName.visibility = View.VISIBLE
                // Lyrics switch to play only once lyric data has been loaded; until then the lyric
                // view stays as it was.
                if (null != songLrcView.karaokeView.lyricData) {
                    songLrcView.onPlayStatus()
                }
            }
        }
    }

    // 角色：0 听众，1 主位，2 合唱者，3 副位
    private fun changeRole(mode: Int) {
        // The button is redrawn first, while lastRole still holds the previous role.
        changeBtnStatus(mode)
        when (mode) {
            0 -> {
                // A listener still loads the current song for its lyrics but never starts
                // playback. It then stops its own chorus playback and switches the engine to
                // audience.
                playSong(mode)
                if (hostProgressUid >0){
                    //关闭主播伴奏
                    AudioHelper.getInstance().muteAudioFromRoom("trtc_",currUid,hostProgressUid,true)
                }

                AudioHelper.getInstance().stopTencentYsdChorusPlay()
                AudioHelper.getInstance().switchTencentChorusSingerRole(currChannel,TXChorusMusicPlayer.TXChorusRole.TXChorusRoleAudience,hostBgmUid,hostBgmChannelKey)
                songLrcView.setRole(NewYsdKrcControlView.Role.Listener)
            }
            1 -> {
                // On seat 2, a lead singer mutes hostProgressUid's audio. A seat-2 user who is not
                // the lead singer joins as a backing singer, unmutes hostProgressUid and adds it
                // to robot_uid_list, again on each call.
                if (hostUserInfo?.is_lead_singer() == true) {
                    if (hostProgressUid >0){
                        //关闭主播伴奏
                        AudioHelper.getInstance().muteAudioFromRoom("trtc_",currUid,hostProgressUid,true)
                    }
                    // When hasOpenMic is false, muteSelf is called with true. The false passed to
                    // checkAudioPermission only asks for the permission and never joins.
                    if (!AudioHelper.getInstance().hasOpenMic()) {
                        AudioHelper.getInstance().muteSelf(currChannel,true)
                    }

                    checkAudioPermission(false)

                    AudioHelper.getInstance().switchTencentChorusSingerRole(currChannel,TXChorusMusicPlayer.TXChorusRole.TXChorusRoleLeadSinger,hostBgmUid,hostBgmChannelKey)
                    songLrcView.setRole(NewYsdKrcControlView.Role.Singer)
                } else {
                    if (hostProgressUid >0){
                        if (robot_uid_list == null) {
                            robot_uid_list = ArrayList()
                        }
                        robot_uid_list.add(hostProgressUid)
                        AudioHelper.getInstance().muteAudioFromRoom("trtc_",currUid,hostProgressUid,false)
                    }
                    AudioHelper.getInstance().switchTencentChorusSingerRole(currChannel,TXChorusMusicPlayer.TXChorusRole.TXChorusRoleBackSinger,hostBgmUid,hostBgmChannelKey)
                }

            }
            2 -> {
                if (hostProgressUid >0){
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList()
                    }
                    robot_uid_list.add(hostProgressUid)
                    AudioHelper.getInstance().muteAudioFromRoom("trtc_",currUid,hostProgressUid,false)
                }
                AudioHelper.getInstance().openVoice(currChannel)

                AudioHelper.getInstance().switchTencentChorusSingerRole(currChannel,TXChorusMusicPlayer.TXChorusRole.TXChorusRoleBackSinger,hostBgmUid,hostBgmChannelKey)
                // Chorus singers and the seat-3 user load the song only in stages 2 and 3. A
                // successful load reports the download and, in stage 3, starts playback through
                // onMusicLoadSuccess.
                checkCurrSongDownload(mode)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }
            3-> {
                if (hostProgressUid >0){
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList()
                    }
                    robot_uid_list.add(hostProgressUid)
                    AudioHelper.getInstance().muteAudioFromRoom("trtc_",currUid,hostProgressUid,false)
                }

                checkAudioPermission(false)

                AudioHelper.getInstance().switchTencentChorusSingerRole(currChannel,TXChorusMusicPlayer.TXChorusRole.TXChorusRoleBackSinger,hostBgmUid,hostBgmChannelKey)
                checkCurrSongDownload(mode)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }

        }
        // Any singing role shows the track and volume buttons, applies the saved song volume
        // (default 80) and reapplies the saved dual mono track. The icon follows the saved mode
        // only when the engine returns 0. Listeners have both buttons hidden.
        if (mode >0) {
            ivAudioModeSwitch.visibility = View.VISIBLE
            ivAudiovudiom.visibility = View.VISIBLE
            // From stage 3 on, the icon is set from the saved mode even before the engine call
            // below.
            if (chorusStatus >=3 ) {
                if (mCurrentAudioMode == 1) {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                } else {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                }
            }
            val musicVolum = MmkvConfigUtils.getInstance().readInt("room_voice_song",80)
            AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel,musicVolum,true)
            if (mCurrentAudioMode == 1) {
                val ret = AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0)
                if (ret == 0) {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                }
            } else {
                val ret = AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
                if (ret == 0) {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                }
            }

        } else {
            ivAudioModeSwitch.visibility = View.GONE
            ivAudiovudiom.visibility = View.GONE
        }
        lastRole = mode
    }

    private fun checkCurrSongDownload(mode: Int) {
        if (2 == chorusStatus || 3== chorusStatus) {
            currSongInfo?.apply {
                checkLoadSongSuccess(song_code,getCurrLeaderUid())
            }
        }
    }

    private fun changeBtnStatus(mode: Int) {

        // A load in progress overrides every role. The button stays disabled as downloading until
        // a success or failure callback clears downLoadSongCode and calls this again.
        val isDownloading = !TextUtils.isEmpty(downLoadSongCode)
        if (isDownloading) {
            tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
            tvSongSelect.text = "伴奏下载中"
            tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            tvSongSelect.setEnabled( false)
            tvSongSelect.setOnClickListener(null)
            pbSongLoad.visibility = visibility
            return
        }
        // A mode outside 0 to 3 leaves the button as it was.
        when(mode) {
            0 -> {
                tvSongSelect.text = "加入合唱"
                // A listener can join only while seat 2 is occupied; with seat 2 empty the button
                // keeps its join text but is disabled.
                hostUserInfo?: let{
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.setEnabled( false)
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = View.GONE
                    return
                }
                // 未加入合唱 -未中
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                tvSongSelect.setEnabled( true)
                tvSongSelect.setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        // Joining needs the record permission first, then the song file; see
                        // downLoadMusicBeforeJoinChour.
                        checkAudioPermission(true)
                    }
                })
                pbSongLoad.visibility = View.GONE
            }
            1 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                // In a single-chorus room the main host opens song selection. Otherwise the button
                // only reports the stage: "即将开始" before stage 3 and "合唱中" from stage 3 on.
                if (isSingleChorus) {
                    //独唱 是中主播
                    tvSongSelect.text = "选择歌曲"
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setEnabled(true)
                    tvSongSelect.setOnClickListener( object :NoDoubleClickListener(){
                        override fun onNoDoubleClick(v: View?) {
                            if (this@Type56SeatView.mContext is AppCompatActivity) {
                                BaseChorusSongsDialogFragment.getInstance(
                                    getCid(),
                                    typeid,
                                    currSongInfo?.song_code ?: ""
                                )
                                    .show(
                                        (this@Type56SeatView.mContext as AppCompatActivity).supportFragmentManager,
                                        "BaseChorusSongsDialogFragment"
                                    )
                            }

                        }
                    })
                } else {
                    if (chorusStatus<3) {
                        tvSongSelect.text = "即将开始"
                    } else {
                        tvSongSelect.text = "合唱中"
                    }
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setEnabled(false)
                    tvSongSelect.setOnClickListener(null)
                }

                pbSongLoad.visibility = View.GONE
            }
            2 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_leave)
                tvSongSelect.text = "离开合唱"
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.setEnabled( true)
                tvSongSelect.setOnClickListener(object :NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        quitChorus()
                    }
                })
                pbSongLoad.visibility = View.GONE
            }
            3 -> {

                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                tvSongSelect.setEnabled( false)
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.setOnClickListener(null)

                pbSongLoad.visibility = View.GONE
                if (chorusStatus<3) {
                    tvSongSelect.text = "即将开始"
                } else {
                    tvSongSelect.text = "合唱中"
                }
            }
        }
    }

    /**
     * With no song, or a code of "0", the user joins at once. Otherwise the song loads first, and
     * onMusicLoadSuccess calls joinChorus because lastRole is still 0, so the join request goes
     * out only after the file is in place.
     */
    private fun downLoadMusicBeforeJoinChour() {
        try {
            val songCode = getCurrSongCode()
            if (TextUtils.isEmpty(songCode) || "0" == songCode) {
                joinChorus()
                return
            } else {
                pbSongLoad.setProgress(0)
                checkLoadSongSuccess(songCode, getCurrLeaderUid())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Set by the first permission request and never cleared here. This view therefore asks at most
     * once, and later calls without the permission do nothing.
     */
    private var showPermission = false
    private fun checkAudioPermission(isJoinChorus:Boolean) {
        // When the permission is already granted, a call with false has no effect.
        if (XXPermissions.isGranted(AppContext.mAppContext, Permission.RECORD_AUDIO)) {
            if (isJoinChorus) {
                downLoadMusicBeforeJoinChour()
            }
        } else {
            if (mContext is FragmentActivity && !showPermission) {
                showPermission = true
                XXPermissions.with(mContext)
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(
                        PermissionInterceptor(
                            PermissionDesConstant.PERMISSION_AUDIO
                        )
                    ).request { permissions, all ->
                    if (all && isJoinChorus) {
                        downLoadMusicBeforeJoinChour()

                    }
                }
            }

        }

    }


    override fun updateSocketData(bean: String?) {
        super.updateSocketData(bean)
        // Pushes are dropped until updateChorusRole has run once, which happens after a successful
        // base data request.
        if (-1 != baseDataRole) {

            bean?.apply {
                Log.d("Type52SeatView",bean)
                val typebean: TypeId33Type108? = GsonUtil.fromJson(
                    this,
                    TypeId33Type108::class.java
                )
                // A parse result of null is ignored, as is any mark not listed below.
                typebean?.apply {
                    when (this.data.mark) {
                        "stage" -> {
                            // Every stage push refreshes the song and its display; the block below
                            // runs only when the stage number actually changes.
                            currSongInfo = this.data.song_info
                            showSongInfo()
                            if (chorusStatus != this.data.stage) {
                                chorusStatus = this.data.stage
                                // Stage 4 clears the song before the stage UI and the role are
                                // reapplied.
                                if (4 == chorusStatus) {
                                    currSongInfo = null
                                }
                                changeChorusStatus()
                                // The role is reapplied so that audio, lyrics and button text
                                // match the new stage. For example, a main host's "即将开始" becomes
                                // "合唱中" on reaching stage 3.
                                changeRole(lastRole)
                                // A countdown starts only for stage 2 with a positive countdown;
                                // any other change stops the old timer.
                                if (2 == chorusStatus && this.data.countdown >0) {
                                    startTimer(tvReadyTimer,this.data.countdown)
                                } else {
                                    readyTimer?.cancel()
                                    readyTimer = null
                                    // In stage 3 the main host starts the song. playSong returns
                                    // early if that song is still being downloaded.
                                    if (3 == chorusStatus&&1==lastRole) {
                                        playSong(lastRole)
                                    }
                                    if (4==chorusStatus) {
                                        if (lastRole >0) {
                                            AudioHelper.getInstance().stopTencentYsdChorusPlay()
                                        }
                                        // At stage 4, a room rank dialog appears when the push
                                        // carries a positive rank and the context is an
                                        // AppCompatActivity; a reference to it is kept in
                                        // chorusRoomRankDialogFragment.
                                        if (mContext is AppCompatActivity && this.data.rank >0) {
                                            val viewContext = this@Type56SeatView.context
                                            val rankDialog = ChorusRoomRankDialogFragment(viewContext, this@Type56SeatView.getCid(), 10L)
                                            chorusRoomRankDialogFragment = rankDialog
                                            rankDialog.showDialog(viewContext,"ChorusRoomRankDialogFragment")
                                        }
                                    }
                                }



                            }
                         }
                        "download_song" -> {

                            //加载歌曲
                            if (this.data.song_info!=null) {
                                currSongInfo = this.data.song_info
                                showSongInfo()
                                changeChorusStatus()
                                // On this push only the main host loads; other singers load on
                                // role or stage changes.
                                if (1==lastRole) {
                                    pbSongLoad.setProgress(0)
                                    checkLoadSongSuccess(currSongInfo!!.song_code,getCurrLeaderUid())
                                }
                            }  else {
                                currSongInfo = null
                            }

                        }
                        "user_list" ->{
                            // A missing list counts as empty, which returns the user to the
                            // seat-derived role.
                            updateChorusRole(this.data.user_list ?: ArrayList())

                        }
                        "score" ->{
                            //总分更新
                            updateSongRecord(this.data.total_score)

                        }
                        "rank" ->{
                            this.data.text?.apply {
                                    SvgnImageUtils.getInstance()
                                        .loadChorusRankSvgaAssets(SVGAParser.shareParser(),svgCurrRank,this)
                                }
                        }

                        "perfect" -> {
                            //歌曲完美任务
                            this.data.uid_list?.apply {
                                showPerfectSvga(this)
                            }

                        }
                        "voice_print"->{
                            this.data.volume_list?.apply {
                                // Each other user's entry goes to changeWaveUI on its own with
                                // -99. The current user's entry is skipped, and a missing list
                                // produces one empty call.
                                for (mInfo in this) {
                                    if (getCurrUid() != mInfo.uid) {
                                           var mlist:MutableList<AudioVolumeBean> =  ArrayList()
                                           mlist.add(mInfo)
                                           changeWaveUI(mlist, -99)
                                    }
                                }
                            } ?:run {
                                changeWaveUI(emptyList(), -99)
                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Loads a song through the engine and checks each callback against the current song. A
     * callback whose code no longer matches getCurrSongCode is ignored, so a song replaced
     * mid-load cannot reach the lyric view or trigger a join.
     */
    private fun checkLoadSongSuccess(songCode:String?,leaderUid:Int) {


        AudioHelper.getInstance().loadTencentChorusYsdMusic(cid,songCode,object :
            TencentChorusLoadStateListener {
            override fun onMusicLoadSuccess(songCode: String,lyricsFilePath: String?, pitchFilePath: String?) {
                ThreadUtils.runOnUiThread {
                    // The comparison is on strings; "" + songCode turns the callback's code into
                    // text.
                    if (getCurrSongCode()!="" + songCode) {
                        return@runOnUiThread
                    }
                    songLrcView.onDownloadLrcData(lyricsFilePath ?: "", pitchFilePath ?: "")
                    this@Type56SeatView.onMusicLoadSuccess(songCode)

                }


            }

            override fun onMusicLoadFail(songCode: String?, reason: String?) {
                Log.e(TAG,"onMusicLoadFail:${getCurrSongCode()}___songCode::$songCode")

                ThreadUtils.runOnUiThread {

                    // The downloading flag is cleared before the staleness check, so even a stale
                    // failure re-enables the button.
                    downLoadSongCode = ""
                    if (getCurrSongCode()!="" + songCode) {
                        return@runOnUiThread
                    }
                    // When a main host's load fails, the stage falls back to 1 and a
                    // KtvSongsOrderEvent with a null song is posted.
                    if (lastRole  ==1) {
                        chorusStatus = 1
                        EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
                    }
                    changeBtnStatus(lastRole)
                    BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                }
            }

            override fun onMusicLoadProgress(songCode: String?, percent: Float) {
                ThreadUtils.runOnUiThread {
                    // Each progress callback marks the current song as downloading. The button is
                    // redrawn only while percent is below 3.0, and the bar receives percent times
                    // 100, so 0.42 shows as 42.
                    downLoadSongCode = getCurrSongCode()
                    if (percent<3.0f) {

                        changeBtnStatus(lastRole)
                    }
                    pbSongLoad.setProgress((percent *100).toInt(),true)

                }

            }

        })
    }

    /**
     * Loads the current song and does nothing when there is none. For singing roles it returns
     * early if the song is already loading, and otherwise posts the song as an order event first.
     * Role 0 loads the lyrics only.
     */
    private fun playSong(role:Int) {
        currSongInfo?.apply {
            if (role > 0) {
                if (song_code == downLoadSongCode) {
                    return
                }
                EventBus.getDefault().post(KtvSongsOrderEvent(3, currSongInfo))
            }
            AudioHelper.getInstance().loadTencentChorusYsdMusic(cid,song_code,object :
                TencentChorusLoadStateListener {
                override fun onMusicLoadSuccess(songCode: String,lyricsFilePath: String?, pitchFilePath: String?) {
                    ThreadUtils.runOnUiThread {
                        downLoadSongCode = ""
                        changeBtnStatus(lastRole)
                        songLrcView.onDownloadLrcData(lyricsFilePath ?: "", pitchFilePath ?: "")
                        if (role >0) {
                            // Singers start chorus playback from position 0 once the files have
                            // loaded.
                            AudioHelper.getInstance().startTencentYsdChorusPlay(songCode,0)
                        }

                    }

                }

                override fun onMusicLoadFail(songCode: String?, reason: String?) {
                    ThreadUtils.runOnUiThread {
                        downLoadSongCode = ""
                        // A failed load redraws the button only for roles 1 and 3.
                        if (1 == role || 3 == role) {
                            changeBtnStatus(lastRole)
                        }
                        BaseToastUtils.getInstance().showToast("歌曲加载失败")
                    }
                }

                override fun onMusicLoadProgress(songCode: String?, percent: Float) {
                }

            })
        }
    }
    /**
     * This single request seeds the stage, song, report interval and audio ids. Its user list goes
     * to updateChorusRole, which sets baseDataRole and so lets updateSocketData handle pushes.
     */
    private fun getBaseData(cid:Int) {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getChorusBaseData(cid).compose(RxUtil.io_main()).subscribe(object :
                CommonObserver<BaseResp<TypeId33Type108Data>>() {
                override fun onNext(response: BaseResp<TypeId33Type108Data>) {
                    super.onNext(response)
                    // A non-zero code leaves all state as it was, with no message.
                    if (0 == response.code) {
                        response.data?.let {
                            hostProgressUid = it.host_progress_uid
                            chorusStatus = it.stage
                            currSongInfo = it.song_info
                            reportInterval = it.report_interval
                            // A code of "0" or "" means no song. A null song also passes this
                            // check, but the null checks inside skip it.
                            if ("0" != currSongInfo?.song_code && "" != currSongInfo?.song_code) {
                                currSongInfo?.apply {
                                    if (score >0) {
                                        updateSongRecord(score)
                                    }
                                }
                                // A main host already known from setData starts loading here;
                                // otherwise setData's mode 1 branch does it later.
                                if (1==lastRole && currSongInfo!=null)  {
                                    checkAndDownLoadCurrSong()
                                }

                            } else {
                                currSongInfo = null
                            }
                            if (2 == chorusStatus && it.countdown>0) {
                                startTimer(tvReadyTimer, it.countdown)
                            }
                            hostBgmUid = it.host_bgm_uid
                            hostBgmChannelKey = it.host_bgm_channel_key?:""

                            // The display, stage UI and roles are applied only after every field
                            // is set, so changeChorusStatus sees the new song and updateChorusRole
                            // sees the new stage.
                            showSongInfo()
                            changeChorusStatus()
                            updateChorusRole(it.user_list ?: ArrayList<KtvChorusUserInfo>())
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取合唱数据失败")
                }
            })
    }

    private fun showSongInfo() {
        // Both paths post a KtvSongsOrderEvent with 3 and the current song, null when there is
        // none. Without a song the lyric view is reset to idle.
        currSongInfo?.apply {
            tvSongName.text = name
            tvSongTimer.text = TimeUtil.getCountDownTime(duration)
            EventBus.getDefault().post(KtvSongsOrderEvent(3, this))
        }?: run {
            songLrcView.resetMusic()
            songLrcView.onIdleStatus()
            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
        }
    }

    private fun updateChorusRole(user_list: ArrayList<KtvChorusUserInfo>) {

        // Unmutes every chorus singer except the current user.
        user_list.apply {
            for (dataBean in this) {
                if (getCurrUid() != dataBean.uid) {
                    AudioHelper.getInstance().muteAudioFromRoom("trtc_",currUid,dataBean.uid,false)
                }
            }
        }
        val seatposition = user_list.indexOfFirst { getCurrUid() == it.uid}

        if (seatposition >= 0) {
            user_list[seatposition].run {
                this.is_report
            }



        }
        showSingerNum(user_list)
        // Being in the list makes the user a chorus singer (role 2) and moves them to the first
        // chorus seat. Otherwise the seat-derived role is reapplied when it differs from the
        // applied one, or on the first call.
        if (seatposition >=0) {
            if (lastRole !=2) {
                changeRole(2)
            }
            switchMyPosition(user_list, seatposition)
        } else {
            if (type1DataRole>=0) {
                if (lastRole!= type1DataRole || baseDataRole == -1) {
                    changeRole(type1DataRole)
                }
            }

        }
        chorusUserList = user_list
        // Seats are drawn here only if setData has already run; otherwise setData draws them.
        if (type1DataRole!=-1) {
            initChorusSeatData()
        }

        // Assigned last, so the checks above still see -1 on the first call.
        baseDataRole = if (seatposition>=0) 2 else 0
    }

    private fun showSingerNum(user_list: ArrayList<KtvChorusUserInfo>?) {
        // A null or empty list hides the count; three singers show as "3人合唱".
        user_list?.apply {
            if (isEmpty()) {
                tvSingerNum.visibility = View.GONE
            } else {
                tvSingerNum.visibility = View.VISIBLE
                tvSingerNum.text = size.toString()+"人合唱"
            }
        } ?:run {
            tvSingerNum.visibility = View.GONE
        }
    }

    private fun checkAndDownLoadCurrSong() {
        // Runs only in multi-chorus rooms with a non-empty song code, and resets the bar before
        // loading.
        if (!isSingleChorus) {
            currSongInfo?.let {
                if (!TextUtils.isEmpty(it.song_code)) {
                    pbSongLoad.progress = 0
                    checkLoadSongSuccess(it.song_code, getCurrLeaderUid())
                }
            }
        }
    }

    private fun switchMyPosition(
        user_list: ArrayList<KtvChorusUserInfo>,
        seatposition: Int
    ) {
        // Moves the current user to position 4 by swapping with whoever held it, changing the list
        // in place. A user at 6 and another at 4 become 4 and 6; if nobody held 4, only the user
        // moves.
        if (seatposition>=0) {
            val currPsotion = user_list[seatposition].position
            val hostPostion = user_list.indexOfFirst { 4==it.position }
            user_list[seatposition].position = 4
            if (hostPostion >=0) {
                user_list[hostPostion].position = currPsotion
            }
        }

    }

    private fun initChorusSeatData() {
        // Draws chorus seats 4 and up from chorusUserList by each user's position; a seat with no
        // user gets null.
        chorusUserList?.apply {
            val seatPosMap: MutableMap<Int, KtvChorusUserInfo> = HashMap()
            seatPosMap.clear()
            if (!DataSetUtils.isNullOrEmpty(this)) {
                for (count in this.indices) {
                    seatPosMap[this[count].position] = this[count]
                }
            }
            for ((key) in viewMap) {
                if (key <=3) {
                    continue
                }
                val view = viewMap[key]
                var dataBean = seatPosMap[key]
                var seatViewItemView: BaseChorusItemView? = null
                if (view is BaseChorusItemView) {
                    seatViewItemView = view
                    // An empty seat 4 shows the seat-2 host as a KtvChorusUserInfo with position 4
                    // and -1, after first being cleared with null. With no host, the seat stays
                    // null.
                    if (4 == key && null ==dataBean) {
                        hostUserInfo?.apply {
                            dataBean = KtvChorusUserInfo(uid,nickname,avatar,4,-1)
                        }
                        seatViewItemView.setData(null)

                    }
                    seatViewItemView.setData(dataBean)
                }



            }

        }



    }

    private fun setLrcData(pitchFilePath: String) {
         try {
             // A non-empty pitch file path switches the lyric view to play, but only in stage 3;
             // an empty path or any other stage leaves it unchanged.
             if (pitchFilePath.length >0) {
                 if (3 != chorusStatus) {
                     //合唱到3才可以播放
                     return
                 }
                 songLrcView.onPlayStatus()
             }
         } catch ( e: Exception) {
            e.printStackTrace()
         }

    }

    private fun showPerfectSvga(uidList: ArrayList<Int>) {
        for (value in viewMap.values) {
            // Only seats whose tag is an Int found in uidList match; string tags and missing tags
            // never do. A matching seat is always made visible, and its animation is loaded once
            // unless it is already running.
            when(val tag = value.getTag()) {
                is Int -> {
                    if (uidList.contains(tag)) {
                        val perfectView = value.findViewById<SVGAImageView>(R.id.ivPerfect)
                        if (perfectView != null) {
                            perfectView.visibility = View.VISIBLE
                            if (perfectView.isAnimating) {
                                continue
                            }
                            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("perfect.svga",SVGAParser.shareParser(), perfectView,false,
                                PerfectSvgaLoadCallback(perfectView))
                        }
                    }
                }

            }


        }
    }

    private fun onMusicLoadSuccess(songcode:String?) {
        // Cleared first, so the changeBtnStatus calls below draw the role's normal button instead
        // of the downloading state.
        downLoadSongCode =""
        // A main host reports the download and, in a multi-chorus room at stage 3, asks for the
        // current play position. Roles 2 and 3 report and play in stage 3. A user still at role 0
        // came here from the join button and now joins.
        if (1==lastRole) {
            reportDownload()
            if (!isSingleChorus && 3==chorusStatus) {
                getCurrSongPlayPosition(songcode)
                changeBtnStatus(lastRole)
            }
        } else if (2==lastRole || 3==lastRole){
            reportDownload()
            if (3 == chorusStatus) {
                playSong(lastRole)
            }
            changeBtnStatus(lastRole)
        } else  {
            if (lastRole==0) {
                //合唱按钮触发 没下载完 点击角色还是0
                joinChorus()
            }

        }
    }

    private fun reportDownload() {
        // Reports that the current song is loaded. Only a main host sees the outcome: a non-zero
        // code or an error redraws the button, and only an error shows a toast.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .reportDownload(cid,getCurrSongCode()).compose(RxUtil.io_main())
            .subscribe(object: CommonObserver<BaseResp<EmptyBean>>(){
                override fun onNext(beanBaseResp: BaseResp<EmptyBean>) {
                    super.onNext(beanBaseResp)
                    if (beanBaseResp.code != 0) {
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
     * 获取当前播放的歌曲进度
     */
    private fun getCurrSongPlayPosition(songcode: String?) {
        // Requests the song's play position from the server. The response goes to
        // CurrSongPlayPositionObserver along with the code (empty when null) and this view.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getSongProgress(cid,songcode).compose(RxUtil.io_main())
            .subscribe(CurrSongPlayPositionObserver(songcode ?: "", this))
    }

    /**
     * Returns 0 when seat 2 is empty.
     */
    private fun getCurrLeaderUid() = hostUserInfo?.uid?:0
    private fun joinChorus() {
        // Sends the current song code, empty when there is none. A non-zero code or an error
        // redraws the button for the unchanged role and shows the server's message or a default;
        // lastRole is not changed here.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .joinChorus(cid,getCurrSongCode())
            .compose(RxUtil.io_main())
            .subscribe(object: CommonObserver<BaseResp<EmptyBean>>(){
                override fun onNext(beanBaseResp: BaseResp<EmptyBean>) {
                    super.onNext(beanBaseResp)
                    if (beanBaseResp.code  != 0) {
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (TextUtils.isEmpty(beanBaseResp.message)) "加入合唱失败" else beanBaseResp.message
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

    private fun quitChorus() {
        // The response goes to QuitChorusObserver; lastRole is not changed here.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .quitChorus(cid,getCurrSongCode())
            .compose(RxUtil.io_main())
            .subscribe(QuitChorusObserver())
    }

    override fun commitActiveVolume(volum: Int) {
        // Reports volume for singing roles only, throttled by reportInterval against
        // lastCommitTugVolumeTime. The timestamp moves only when the server returns error 0, so a
        // failed report is retried on the next call. With an interval of 2000 and the last success
        // at 10000 ms, a call at 11500 is skipped and one at 12000 is sent.
        if (lastRole >0) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCommitTugVolumeTime >=reportInterval) {
                CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService::class.java)
                    .reportVolume(cid,getCurrSongCode(),volum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object: CommonObserver<ErrorMsgBean>() {

                        override fun onNext(beanBaseResp: ErrorMsgBean) {
                            super.onNext(beanBaseResp)
                            if (beanBaseResp.error == 0) {
                                lastCommitTugVolumeTime = currentTime
                            }
                        }

                    })
            }
        }
    }

    /**
     * 提交单句得分
     */
    fun commitSongScore(sentenceId: String, score:Int) {
        // Sentence scores are sent only while the user sings in stage 3, and never for a score of
        // 0; CommitSongScoreObserver handles the response.
        if (lastRole != 0 && 3 ==chorusStatus && score != 0) {
            CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .reportScore(cid, getCurrSongCode(), sentenceId, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommitSongScoreObserver())
        }

    }

    override fun reportHandClap() {
        // Sent for any role, unlike volume and score reports.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .reportHandClap(cid,getCurrSongCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportHandClapObserver())
    }

    private fun cancelTimer() {
        readyTimer?.cancel()
        readyTimer = null
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag and the timer stops any further downloading state or countdown text
        // from this view.
        downLoadSongCode = ""
        cancelTimer()
        songLrcView.setOnLrcClickListener(null)
        // The engine's listener field is static and shared. It is cleared only while it still
        // holds the listener this view set, so a listener installed later by another view
        // survives.
        if (RTCTencentEngineApi.txChorusKrcProgressListener === chorusKrcProgressListener) {
            RTCTencentEngineApi.txChorusKrcProgressListener = null
        }
    }
}
