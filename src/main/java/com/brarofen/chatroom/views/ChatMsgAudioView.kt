/*
 * Shows a teacher voice clip as a vertical card whose play/pause icon and status image follow the
 * app-wide SingleMediaPlayerUtils player. setData and clicks both compare the player's currentUrl
 * with the card's speech url to tell whether this card's clip is loaded. They then call
 * updateAudioStatus with a start flag and a second flag saying whether to drive the player or only
 * redraw.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.TeacherCardInfo
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils

import org.greenrobot.eventbus.EventBus

import pl.droidsonroids.gif.GifImageView

class ChatMsgAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Play/pause icon, switched between room_ic_teacher_audio_open and
     * room_ic_teacher_audio_pause.
     */
    private var ivAudioOpen: ImageView? = null
    private var giftIv: GifImageView? = null
    /**
     * Last bound card. updateAudioStatus does nothing while it is null, and every start sets its
     * hasAutoPlay to true.
     */
    private var cardInfo: TeacherCardInfo? = null

    init {
        orientation = VERTICAL
        initView(context)
    }

    fun initView(context: Context) {
        val view: View = inflate(context, R.layout.chat_room_layout_msg_audio_view, this)
        ivAudioOpen = view.findViewById(R.id.ivAudioOpen)
        giftIv = view.findViewById(R.id.giftIv)
        initListener()
    }

    /**
     * If this card's url is the loaded one, state true only redraws as playing, and state false
     * shows stopped when hasAutoPlay is set and starts playback otherwise. If the url is not
     * loaded, a non-empty url without hasAutoPlay starts playback. Any other card calls
     * stopMediaAndCallback on the shared player and shows stopped.
     */
    fun setData(cardInfo: TeacherCardInfo?) {
        this.cardInfo = cardInfo
        if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl) &&
            SingleMediaPlayerUtils.getInstance().currentUrl == cardInfo?.speech?.url
        ) {
            if (SingleMediaPlayerUtils.getInstance().state) {
                updateAudioStatus(true, false)
            } else {
                if (cardInfo != null && cardInfo.hasAutoPlay) {
                    updateAudioStatus(false, false)
                } else {
                    updateAudioStatus(true, true)
                }
            }
        } else {
            if (!TextUtils.isEmpty(cardInfo?.speech?.url) && (cardInfo == null || !cardInfo.hasAutoPlay)) {
                updateAudioStatus(true, true)
            } else {
                updateAudioStatus(false, true)
            }
        }
    }

    fun initListener() {
        // A click on the loaded clip toggles it by the player's state. On any other card it starts
        // playback only when the url is non-empty and speech duration is above zero, so a duration
        // of 0 or null ignores the click.
        setOnClickListener {
            if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl) &&
                SingleMediaPlayerUtils.getInstance().currentUrl == cardInfo?.speech?.url
            ) {
                if (SingleMediaPlayerUtils.getInstance().state) {
                    updateAudioStatus(false, true)
                } else {
                    updateAudioStatus(true, true)
                }
            } else {
                if (!TextUtils.isEmpty(cardInfo?.speech?.url) && (cardInfo?.speech?.duration ?: 0L) > 0L) {
                    updateAudioStatus(true, true)
                }
            }
        }
    }

    private fun updateAudioStatus(start: Boolean, needInvoMedia: Boolean) {
        cardInfo?.run {
            if (speech != null) {
                if (start) {
                    if (needInvoMedia) {
                        // The listener is set before resetMedia. Completion or error of the new
                        // clip then returns this card to the stopped look without calling the
                        // player again.
                        SingleMediaPlayerUtils.getInstance()
                            .setOnPlayerStateListener(object : SingleMediaPlayerUtils.OnPlayerStateListener {
                                override fun onPrepare(player: MediaPlayer) {
                                }

                                override fun onCompletion(player: MediaPlayer) {
                                    updateAudioStatus(false, false)
                                    val baseEvenTagBean = BaseEvenTagBean()
                                    baseEvenTagBean.messageStr = ("MediaPlayerComplete@"
                                            + (cardInfo?.speech?.url ?: ""))
                                    EventBus.getDefault().post(baseEvenTagBean)
                                }

                                override fun onPlayError(player: MediaPlayer, errorType: Int) {
                                    super.onPlayError(player, errorType)
                                    updateAudioStatus(false, false)
                                }
                            })
                        SingleMediaPlayerUtils.getInstance().resetMedia(cardInfo?.speech?.url ?: "", false, -1)
                    }
                    ivAudioOpen?.setImageResource(R.drawable.room_ic_teacher_audio_pause)
                    giftIv?.setImageResource(R.drawable.room_teacher_audio_playing)
                    // Setting hasAutoPlay here keeps a later setData on the same card from
                    // starting playback again by itself.
                    cardInfo?.hasAutoPlay = true
                } else {
                    if (needInvoMedia) {
                        SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
                    }
                    ivAudioOpen?.setImageResource(R.drawable.room_ic_teacher_audio_open)
                    giftIv?.setImageResource(R.drawable.room_teacher_audio_stop)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the shared player on every detach, whether or not this card's clip is the one
        // loaded.
        SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
    }
}
