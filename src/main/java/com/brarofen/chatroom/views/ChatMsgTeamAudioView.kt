/*
 * Shows a team voice message as a hero image, play button, voice image and remaining-time label,
 * all driven by the shared SingleMediaPlayerUtils player. setData loads the hero image and resets
 * duration. By matching currentUrl against audio_url, it then redraws the card as playing or
 * stopped, or resets it to idle; clicks toggle or start the clip. A start registers a player
 * listener whose onPrepare spins the hero image, starts an RxTimerUtil countdown and calls
 * AudioHelper roomVolumeProcessing(1). The stop branch of updateAudioStatus undoes both and calls
 * roomVolumeProcessing(0), and the duration field is shared by setData, the countdown, cancelTimer
 * and the rotation period.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingTeamAudioMsgBean
import com.brarofen.chatroom.utils.RxTimerUtil
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils
import com.brarofen.chatroom.utils.agora.AudioHelper

import pl.droidsonroids.gif.GifImageView

class ChatMsgTeamAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var ivPlayHero: ImageView? = null
    private var ivTeamAudioPlay: ImageView? = null
    private var giftIv: GifImageView? = null
    private var tvAudioDuration: TextView? = null
    /**
     * Remaining-time base in milliseconds. It starts as audio_duration, is filled from the
     * player's duration when 0, and also sets the hero rotation period.
     */
    private var duration: Long = 0L
    private var cardInfo: KingTeamAudioMsgBean? = null

    /**
     * Drives the countdown. It is created once in initView and cancelled on stop, on idle rebind
     * and on detach.
     */
    private var mRxTimerUtil: RxTimerUtil? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val view: View = inflate(context, R.layout.chat_room_layout_msg_team_audio_view, this)
        ivPlayHero = view.findViewById(R.id.ivPlayHero)
        ivTeamAudioPlay = view.findViewById(R.id.ivTeamAudioPlay)
        giftIv = view.findViewById(R.id.giftIv)
        tvAudioDuration = view.findViewById(R.id.tvAudioDuration)
        initListener()

        mRxTimerUtil = RxTimerUtil()
    }

    fun setData(cardInfo: KingTeamAudioMsgBean?) {
        this.cardInfo = cardInfo
        GlideTools.loadImageCenterCrop(
            context,
            cardInfo?.hero_head,
            ivPlayHero,
            1,
            com.brarofen.android.R.color.base_transparent
        )
        // 剩余时长初始值
        duration = cardInfo?.audio_duration ?: 0L
        // The label shows the full length until the countdown poll starts rewriting it.
        tvAudioDuration?.text = TimeUtils.timeStamp2Date(cardInfo?.audio_duration ?: 0L)
        // When this card's clip is loaded, state true redraws the playing icons without restarting
        // the player. The spin and countdown start only in onPrepare, so they stay off here. State
        // false redraws stopped and calls roomVolumeProcessing(0).
        if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl)
            && SingleMediaPlayerUtils.getInstance().currentUrl == cardInfo?.audio_url
        ) {
            if (SingleMediaPlayerUtils.getInstance().state) {
                updateAudioStatus(true, false)
            } else {
                updateAudioStatus(false, false)
            }
        } else {
            // Any other card is reset to idle visuals and timer without touching the shared player
            // or room volume.
            ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_play)
            giftIv?.setImageResource(R.drawable.room_ic_team_audio_voice_stop)
            ivPlayHero?.animation?.cancel()
            ivPlayHero?.clearAnimation()
            cancelTimer()
        }
    }

    fun initListener() {
        // Toggles the loaded clip by player state. Other cards start on any non-empty audio_url,
        // with no duration check.
        setOnClickListener {
            if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl)
                && SingleMediaPlayerUtils.getInstance().currentUrl == cardInfo?.audio_url
            ) {
                if (SingleMediaPlayerUtils.getInstance().state) {
                    updateAudioStatus(false, true)
                } else {
                    updateAudioStatus(true, true)
                }
            } else {
                if (!TextUtils.isEmpty(cardInfo?.audio_url)) {
                    updateAudioStatus(true, true)
                }
            }
        }
    }

    /**
     * 更新英雄语音播放状态
     * @param start
     * @param needInvoMedia
     */
    private fun updateAudioStatus(start: Boolean, needInvoMedia: Boolean) {
        cardInfo?.run {
            if (audio_url != null) {
                if (start) {
                    if (needInvoMedia) {
                        // The listener goes in before resetMedia. The spin, countdown and volume
                        // change wait for onPrepare, and completion or error drop into the stop
                        // branch without calling the player.
                        SingleMediaPlayerUtils.getInstance()
                            .setOnPlayerStateListener(object : SingleMediaPlayerUtils.OnPlayerStateListener {
                                override fun onPrepare(mediaPlayer: MediaPlayer) {
                                    startPlayHeroAnim()
                                    AudioHelper.getInstance().roomVolumeProcessing(1)
                                }

                                override fun onCompletion(mediaPlayer: MediaPlayer) {
                                    updateAudioStatus(false, false)
                                }

                                override fun onPlayError(mediaPlayer: MediaPlayer, errorType: Int) {
                                    super.onPlayError(mediaPlayer, errorType)
                                    updateAudioStatus(false, false)
                                }
                            })
                        SingleMediaPlayerUtils.getInstance().resetMedia(cardInfo?.audio_url ?: "", false, -1)
                    }
                    ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_stop)
                    giftIv?.setImageResource(R.drawable.room_gif_team_audio_voice)
                } else {
                    // needInvoMedia is true only from a click, so setData, completion and error
                    // redraw without calling stopMediaAndCallback.
                    if (needInvoMedia) {
                        SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
                    }
                    ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_play)
                    giftIv?.setImageResource(R.drawable.room_ic_team_audio_voice_stop)
                    ivPlayHero?.animation?.cancel()
                    ivPlayHero?.clearAnimation()
                    cancelTimer()
                    /* 恢复声音调整 */
                    AudioHelper.getInstance().roomVolumeProcessing(0)
                }
            }
        }
    }

    /**
     * Starts the countdown, then spins the hero image about its centre at a linear rate, one full
     * turn per duration milliseconds. A repeatCount of -1 is Animation.INFINITE.
     */
    private fun startPlayHeroAnim() {
        // 开始时间倒计时
        initTimerInterval()
        ivPlayHero?.run {
            val rotate: Animation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            val lin: Interpolator = LinearInterpolator()
            rotate.interpolator = lin
            rotate.duration = duration
            rotate.repeatCount = -1
            rotate.fillAfter = true //一直在最后位置
            startAnimation(rotate)
        }
    }

    /**
     * Calls cancel before interval, so a restart begins a fresh poll. Every 800 ms while the
     * player is playing, the label shows duration minus currentPosition, e.g. 15000 - 4000 gives
     * 11000. Once the player is not playing, the timer cancels itself and the label returns to the
     * full duration.
     */
    private fun initTimerInterval() {
        mRxTimerUtil?.cancel()
        /* 毫秒 */
        mRxTimerUtil?.interval(800, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                if (SingleMediaPlayerUtils.getMediaPlayer().isPlaying) {
                    if (0L == duration) {
                        duration = SingleMediaPlayerUtils.getMediaPlayer().duration.toLong()
                    }
                    val currentDuration: Int = SingleMediaPlayerUtils.getMediaPlayer().currentPosition
                    tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration - currentDuration)
                } else {
                    mRxTimerUtil?.cancel()
                    tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration)
                }
            }
        })
    }

    /**
     * Public stop for the countdown. It always rewrites the label to the full duration, even when
     * the poll already stopped itself.
     */
    fun cancelTimer() {
        mRxTimerUtil?.cancel()
        tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window undoes everything a start set up: animation, timer and, when this
        // card's clip is loaded, shared player and room volume.
        ivPlayHero?.animation?.cancel()
        ivPlayHero?.clearAnimation()
        cancelTimer()
        if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl)
            && SingleMediaPlayerUtils.getInstance().currentUrl == cardInfo?.audio_url
        ) {
            SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
            /* 恢复声音调整 */
            AudioHelper.getInstance().roomVolumeProcessing(0)
        }
    }
}
