/*
 * Starts looping, control-less ExoPlayer playback in PlayerView instances. Each method builds a
 * new ExoPlayer, attaches it to a view, sets the media and repeat mode, then prepares and plays.
 * The view stays at alpha 0 until the first frame renders, so an empty surface is never shown. The
 * mute variants set volume to 0, and one of them also hides a cover view once video appears.
 * Exceptions, including a null context hitting `!!`, are only printed, so the caller gets no
 * failure signal. The caller owns each player's release; three methods release a view's previous
 * player before replacing it.
 */
package com.brarofen.android.uitl

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

import kotlin.jvm.JvmStatic

object ExoVideoUtils {

    /**
     * Builds its own PlayerView and inserts it into parentViewGroup at index, filling the parent;
     * a null parent does nothing, and an index outside the child range throws inside the try and
     * is only printed.
     */
    @JvmStatic
    fun playVideo(context: Context?, parentViewGroup: ViewGroup?, urlString: String, index: Int) {
        parentViewGroup?.let {
            try {
                val videoView = PlayerView(context!!)
                val exoPlayer = ExoPlayer.Builder(context).build()
                videoView.player = exoPlayer
                videoView.useController = false
                videoView.alpha = 0f
                videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(urlString)))
                // REPEAT_MODE_ONE restarts the single item each time it ends.
                exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                exoPlayer.addListener(object : Player.Listener{
                    override fun onRenderedFirstFrame() {
                        super.onRenderedFirstFrame()
                        videoView.alpha = 1f
                    }
                })
                exoPlayer.prepare()
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The view is added before play() starts, and it stays invisible until the
                // listener above sets alpha to 1.
                parentViewGroup.addView(videoView, index, layoutParams)
                exoPlayer.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Reuses a caller-supplied view; releasing its current player first stops a previous call's
     * player from playing on unseen.
     */
    @JvmStatic
    fun playVideo(context: Context?, videoView: PlayerView, urlString: String) {
        try {
            val exoPlayer = ExoPlayer.Builder(context!!).build()
            videoView.player?.release()
            videoView.player = exoPlayer
            videoView.useController = false
            videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(urlString)))
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            videoView.alpha = 0f
            exoPlayer.addListener(object : Player.Listener{
                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    videoView.alpha = 1f
                }
            })
            exoPlayer.prepare()
            exoPlayer.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playVideoMuteVolume(context: Context?, videoView: PlayerView, urlString: String) {
        try {
            val exoPlayer = ExoPlayer.Builder(context!!).build()
            // Volume 0 mutes audio only; the video still plays and loops.
            exoPlayer.volume = 0f
            videoView.player?.release()
            videoView.player = exoPlayer
            videoView.useController = false
            videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(urlString)))
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            videoView.alpha = 0f
            exoPlayer.addListener(object : Player.Listener{
                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    videoView.alpha = 1f
                }
            })
            exoPlayer.prepare()
            exoPlayer.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns early on a null view. This variant does not release a player already attached to the
     * view, and it hides coverView only once video is visible.
     */
    @JvmStatic
    fun playVideoMuteVolume(context: Context?, videoView: PlayerView?, urlString: String, coverView: View) {
        try {
            if (videoView == null) return
            val exoPlayer = ExoPlayer.Builder(context!!).build()
            exoPlayer.volume = 0f
            // A null videoView gets no player, so nothing is shown and the cover stays visible.
            videoView?.player = exoPlayer
            videoView?.useController = false
            videoView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(urlString)))
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            videoView?.alpha = 0f
            exoPlayer.addListener(object : Player.Listener{
                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    // Reveals the video and hides the cover only if the view is still attached to
                    // a parent when the first frame arrives; a view removed meanwhile leaves the
                    // cover as it is.
                    if(videoView?.parent != null) {
                        videoView.alpha = 1f
                        coverView.visibility = View.GONE
                    }
                }
            })
            exoPlayer.prepare()
            exoPlayer.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queues every URL as one playlist; REPEAT_MODE_ALL wraps from the last item back to the
     * first. RESIZE_MODE_FIT keeps the aspect ratio inside the view instead of filling it.
     */
    @JvmStatic
    fun playVideos(context: Context?, videoView: PlayerView, urlStrings: List<String>) {
        try {
            val exoPlayer = ExoPlayer.Builder(context!!).build()
            videoView.player?.release()
            videoView.player = exoPlayer
            videoView.useController = false
            videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            urlStrings.forEach {
                exoPlayer.addMediaItem(MediaItem.fromUri(Uri.parse(it)))
            }

            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            // Only the first rendered frame matters; later items that render a first frame just
            // set alpha to 1 again.
            videoView.alpha = 0f
            exoPlayer.addListener(object : Player.Listener{
                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    videoView.alpha = 1f
                }
            })
            exoPlayer.prepare()
            exoPlayer.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
