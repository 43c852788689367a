/*
 * Shows one video: a cover image loaded from the BloodVideoInfo passed in through arguments, and a
 * PlayerView that a caller binds to an ExoPlayer through the VideoPlaybackInterface methods. The
 * fragment never creates or releases a player. It keeps a reference only to the player attached
 * last, and it unbinds the view on detach or when the view is destroyed, leaving the player itself
 * running or stopped as the caller left it.
 */
package com.brarofen.yuewan.ui.activitykotlin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.BloodVideoInfo

class VideoPageFragment : Fragment(), VideoPlaybackInterface {
    private lateinit var playerView: PlayerView
    private var exoPlayerInstance: ExoPlayer? = null
    private var videoInfo: BloodVideoInfo? = null
    private var ivCover: ImageView? = null
    companion object {
        /**
         * The info goes into arguments under the key "videoInfo", which onCreateView reads back,
         * so the two keys must stay equal.
         */
        fun newInstance(videoInfo: BloodVideoInfo): VideoPageFragment {
            val fragment = VideoPageFragment()
            val args = Bundle().apply {
                putParcelable("videoInfo", videoInfo)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_video_pager, container, false)
        playerView = view.findViewById(R.id.playerView)
        ivCover = view.findViewById(R.id.ivCover)
        // 接收 Bundle 中的数据
        videoInfo = arguments?.getParcelable("videoInfo") // 使用 getParcelable
        ivCover?.loadCropRectImg(videoInfo?.coverImg, com.brarofen.android.R.color.base_transparent)
        return view
    }

    /**
     * A null player clears both the view and the stored reference, while a null url only unbinds
     * the view and keeps the reference. Otherwise the given player gets this url as its media
     * item, replacing any it had, is prepared, and starts as soon as it is ready.
     */
    override fun attachAndPlay(player: ExoPlayer?, url: String?) {
        if (!isAdded || context == null) return

        if (player == null) {
            playerView.player = null
            exoPlayerInstance = null
            return
        }
        if (url == null) {
            playerView.player = null
            return
        }
        // 绑定新的播放器到当前 PlayerView
        exoPlayerInstance = player
        playerView.player = exoPlayerInstance

        // 设置媒体
        val mediaItem = MediaItem.fromUri(url)
        exoPlayerInstance?.setMediaItem(mediaItem)
        exoPlayerInstance?.prepare()
        exoPlayerInstance?.playWhenReady = true
    }

    override fun isVisibleVideoCover(isVisible: Boolean) {
        ivCover?.isVisible = isVisible
    }

    override fun detachPlayerFromView() {
        if (!isAdded) return
        playerView.player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 视图销毁时断开连接，但不释放播放器
        playerView.player = null
    }
}
