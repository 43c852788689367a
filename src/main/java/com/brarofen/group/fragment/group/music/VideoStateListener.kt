package com.brarofen.group.fragment.group.music

import com.brarofen.group.bean.NewsInfoBean
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.group.utils.MediaPlayerUtils

/**
 * A music video's playback: starting it stops other media and unmutes, finishing mutes it again;
 * the mute state is kept on the post too.
 */
class VideoStateListener(private val dataBean: NewsInfoBean?, private val ijkVideo: IjkVideoView) :
    VideoListener {
    override fun onPrepared() {
    }

    override fun onVideoStarted() {
        MediaPlayerUtils.getInstance().stopMedia()
        dataBean?.videoMute = false
        ijkVideo.setMute(false)
    }

    override fun onComplete() {
        ijkVideo.setMute(true)
        dataBean?.videoMute = true
    }

    override fun onError() {
    }

    override fun onInfo(what: Int, extra: Int) {
    }

    override fun onVideoPaused() {
    }
}
