/*
 * Toggles playback of a fleet member's voice intro. The fragment holds the shared state:
 * lastPlayingAudioPos (-1 when nothing plays), the single countdownTimer and the adapter. A click
 * on the playing item stops it; otherwise a new clip starts and, once AudioManager reports
 * success, the previously playing row is cleared and this position is recorded.
 */
package com.brarofen.post.fragment

import android.view.View
import android.widget.ImageView
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.HallFleetItem
import com.brarofen.post.utils.AudioManager

class TeamPlaySpeechClickListener(
    private val item: HallFleetItem,
    private val fragment: TxcNewHomeFragment,
    private val ivAudioStatus: ImageView,
    private val holder: ViewHolder,
    private val position: Int,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // Items with no speech or a non-positive duration ignore the click.
        if (item.speech.isNullOrEmpty() || item.speech_durtion <= 0) return
        // Captured now, before any callback runs, so the success callback can clear the old row's
        // flag.
        var lastPlayingItem: HallFleetItem? = null
        if (fragment.lastPlayingAudioPos > -1) {
            lastPlayingItem = fragment.teamPlayListData[fragment.lastPlayingAudioPos]
        }

        if (item.isItemAudioPlaying) {
            item.isItemAudioPlaying = false
            fragment.lastPlayingAudioPos = -1
            AudioManager.stop()
            fragment.countdownTimer?.cancel()
            ivAudioStatus.setImageResource(R.drawable.group_bg_txc_live_audio_btn)
            holder.setText(R.id.tvSpeedDuration, String.format("%d\"", item.speech_durtion))

            return
        } else {
            fragment.addReport("play", item.uid.toString())
            // Any running countdown is cancelled before starting, so an older timer stops writing
            // to its holder.
            fragment.countdownTimer?.cancel()

            // On success the countdown gets speech_durtion seconds plus 500 ms: a 3-second clip
            // gives 3500 ms, so the first tick shows 3 rather than a truncated 2.
            AudioManager.start(item.speech, onPlaySuccess = {
                //开始播放
                item.isItemAudioPlaying = true
                if (lastPlayingItem != null) {
                    lastPlayingItem.isItemAudioPlaying = false
                    // The old position is notified before lastPlayingAudioPos is overwritten
                    // below, so that row rebinds with the stopped icon.
                    fragment.mTeamPlayAdapter?.notifyItemChanged(fragment.lastPlayingAudioPos)
                }
                fragment.lastPlayingAudioPos = position
                ivAudioStatus.setImageResource(R.drawable.group_bg_txc_live_audio_btn_playing)
                val countDownTime = (item.speech_durtion * 1000L + 500)
                fragment.countdownTimer = TeamPlayCountDownTimer(holder, countDownTime)
                fragment.countdownTimer?.start()
            }, onPlayComplete = {
                //播放完毕回调
                item.isItemAudioPlaying = false
                fragment.lastPlayingAudioPos = -1
                AudioManager.stop()
                fragment.countdownTimer?.cancel()
                ivAudioStatus.setImageResource(R.drawable.group_bg_txc_live_audio_btn)
                holder.setText(R.id.tvSpeedDuration, String.format("%d\"", item.speech_durtion))

            })
        }
    }

}
