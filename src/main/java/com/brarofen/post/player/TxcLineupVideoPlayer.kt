/*
 * A FrameLayout that inflates a player view and drives one ExoPlayer, which it builds while its
 * properties are initialized, using decoder fallback and a default track selector. The Iplayer
 * methods pass straight through to that player, and playVideo loads a URL as a progressive source,
 * prepares it and starts it. As a DefaultLifecycleObserver it plays on resume, pauses on pause and
 * releases on destroy, but only once it has been added to a lifecycle. Declaration order matters:
 * renderersFactory and trackSelector must exist before mPlayer is built, and the binding is
 * inflated in init, after mPlayer, so that initPlayer can attach the player to the view.
 */
package com.brarofen.post.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.brarofen.group.databinding.ViewTxcPlayviewBinding

class TxcLineupVideoPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), Iplayer, DefaultLifecycleObserver {

    /**
     * Returns exactly what MediaCodecUtil lists for the MIME type and the secure and tunneling
     * flags, with no filtering or reordering.
     */
    val mediaCodecSelector = object : MediaCodecSelector {
        override fun getDecoderInfos(
            mimeType: String,
            requiresSecureDecoder: Boolean,
            requiresTunnelingDecoder: Boolean
        ): MutableList<MediaCodecInfo> {
            return MediaCodecUtil.getDecoderInfos(
                mimeType,
                requiresSecureDecoder,
                requiresTunnelingDecoder
            )
        }
    }
    /**
     * With decoder fallback on, if the first listed decoder fails to initialize, the renderer
     * tries the next one from the selector's list.
     */
    val renderersFactory =
        DefaultRenderersFactory(context)
        .setMediaCodecSelector(mediaCodecSelector)
        .setEnableDecoderFallback(true)
    private val trackSelector: TrackSelector = DefaultTrackSelector(context)
    /**
     * Built during property initialization, so it already exists when init runs initPlayer.
     */
    val mPlayer:ExoPlayer = ExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).build()
    private var binding: ViewTxcPlayviewBinding

    init {
        // The last argument, true, attaches the inflated layout directly to this FrameLayout.
        binding = ViewTxcPlayviewBinding.inflate(LayoutInflater.from(context), this, true)
        initPlayer()
    }

    // 尝试自动管理播放器生命周期
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resumes whatever media is already set; if playVideo has not been called yet, there is
        // nothing to play.
        play()
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
       pause()
    }
    /**
     * Only calls super, because playback has already been paused in onPause.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After release the ExoPlayer must not be used again, so this view cannot play anything
        // once its owner is destroyed.
        release()
    }


    private fun initPlayer(){
        binding.playerview.setPlayer(mPlayer)
        binding.playerview.useController = false
        // Prepared media starts as soon as it has buffered enough, with no explicit play call.
        mPlayer.playWhenReady = true
        // Loops the loaded item without end, so playback never reaches an ended state by itself.
        mPlayer.repeatMode = Player.REPEAT_MODE_ALL
    }
    override fun playVideo(url: String) {
        // A null-safe emptiness check; an empty URL is ignored and any current media keeps
        // playing.
        if (TextUtils.isEmpty(url)) return
        val mediaItem = MediaItem.fromUri(url)
        val mediaSource = ProgressiveMediaSource
            .Factory(DefaultDataSource.Factory(context))
            .createMediaSource(mediaItem)
        // Replaces any media set earlier, so each call switches to the new URL.
        mPlayer.setMediaSource(mediaSource)//设置资源
        mPlayer.prepare()
        mPlayer.play()// 播放
    }
    override fun getplayer(): ExoPlayer {
        return mPlayer
    }

    override fun pause() {
        mPlayer.pause()
    }

    override fun play() {
        mPlayer.play()
    }

    override fun stop() {
        mPlayer.stop()
    }

    override fun release() {
        mPlayer.release()
    }

    override fun isPlaying(): Boolean {
        return mPlayer.isPlaying
    }
}
