/*
 * Plays one video page of the media preview through an IjkVideoView. getInstance stores the entity
 * index and VideoData in the arguments, and initExtra reads them. initData starts playback on its
 * own only when the shared MMKV autoplay flag is set and the stored position equals this page's
 * index. It then clears the flag, so later pages do not autoplay this way. The host activity also
 * calls startVideo and stopVideo as pages change, and onDestroyView stops playback.
 */
package com.brarofen.android.uitl.preview

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brarofen.android.R
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonui.preview.VideoData
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.controller.BaseVideoController
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig

class PreviewVideoFragment : BaseAppFragment(), FullScreenInter {
    companion object {
        private const val BUNDLE_KEY_CUR_INDEX = "BUNDLE_KEY_CUR_INDEX"
        private const val BUNDLE_KEY_VIDEO_ENTITY = "BUNDLE_KEY_VIDEO_ENTITY"

        @JvmStatic
        fun getInstance(curIndex: Int, videoData: VideoData): Fragment = PreviewVideoFragment().apply {
            arguments = Bundle().apply {
                putInt(BUNDLE_KEY_CUR_INDEX, curIndex)
                putParcelable(BUNDLE_KEY_VIDEO_ENTITY, videoData)
            }
        }
    }

    private var curIndex = 0
    private var videoData: VideoData? = null
    /**
     * Found in initViews. Until then it is null, and each ijkPlayerView call in startVideo and
     * stopVideo is skipped by its safe call.
     */
    private var ijkPlayerView: IjkVideoView? = null

    override fun getContentViewId(): Int = R.layout.con_fragment_preview_video

    override fun initViews() {
        ijkPlayerView = rootView.findViewById(R.id.ijkPlayerView)
    }

    override fun initExtra() {
        curIndex = arguments?.getInt(BUNDLE_KEY_CUR_INDEX) ?: 0
        // Missing arguments leave curIndex at 0 and an empty VideoData, so videoData is never null
        // after this runs.
        videoData = arguments?.getParcelable<VideoData>(BUNDLE_KEY_VIDEO_ENTITY) ?: VideoData()
    }

    override fun initData() {
        if (MmkvDataUtils.getInstance().readBoolean("AutoPlay") &&
                MmkvDataUtils.getInstance().readInt("AutoPlay_DefaultPosition", 0) == curIndex) {
            // The flag is cleared before starting, so a page recreated later with the same index
            // does not autoplay again until the activity writes the flag anew.
            MmkvDataUtils.getInstance().writeBoolean("AutoPlay", false)
            startVideo()
        }
    }

    fun startVideo() {
        val videoData = this.videoData ?: return
        if (videoData.videoPath.isNotEmpty()) {
            // Each call builds a new controller and a new player config, so repeated calls set up
            // the view from scratch.
            val controller = StandardVideoController_Square(fragmentActivity as Context)
            controller.setFullScreenChange(this)
            GlideTools.loadImageCenterCrop(fragmentActivity as Context,
                    if (videoData.isLocalRes) "file://" + videoData.videoImgCover else videoData.videoImgCover,
                    controller.thumb, 0, R.color.base_000000)
            ijkPlayerView?.apply {
                setPlayerConfig(PlayerConfig.Builder().apply {
                    setCustomMediaPlayer(object : IjkPlayer(fragmentActivity as Context) {
                        override fun setOptions() {
                            mMediaPlayer.setOption(4,
                                    "enable-accurate-seek", 1L)
                            mMediaPlayer.setOption(4,
                                    "mediacodec-auto-rotate", 1L)
                        }
                    })
                }.addToPlayerManager().enableCache(!videoData.isLocalRes).build())
            }
            ijkPlayerView?.setUrl(if (videoData.isLocalRes) "file://" + videoData.videoPath else videoData.videoPath)
            ijkPlayerView?.setVideoController(controller as BaseVideoController)
            ijkPlayerView?.setTitle("")
            ijkPlayerView?.setVideoListener(object : VideoListener {
                override fun onVideoStarted() {
                    if (fragmentActivity?.isDestroyed == false) {
                        // Picks the value passed to setScreenScale by whether videoViewWidth
                        // reaches DimensionUtil.screenWidth(). Nothing happens once the host
                        // activity is destroyed.
                        if (videoData.videoViewWidth >= DimensionUtil.screenWidth()) {
                            if (ijkPlayerView?.currentPlayState == 4) {
                                return
                            }
                            ijkPlayerView?.setScreenScale(4)
                        } else {
                            if (ijkPlayerView?.currentPlayState == 3) {
                                return
                            }
                            ijkPlayerView?.setScreenScale(3)
                        }
                    }
                }

                override fun onVideoPaused() {}
                override fun onComplete() {}
                override fun onError() {}
                override fun onInfo(what: Int, extra: Int) {}
                override fun onPrepared() {}
            })
            ijkPlayerView?.start()
        } else {
            BaseToastUtils.getInstance().showToast("视频url地址异常")
        }
    }

    fun stopVideo() {
        ijkPlayerView?.stopPlayback()
    }

    override fun onDestroyView() {
        // Stopping before super ends playback while the player view still exists.
        stopVideo()
        super.onDestroyView()
    }

    override fun closeFullScreen() {
        if (fragmentActivity is PreviewMediaActivity) {
            (fragmentActivity as PreviewMediaActivity).setCurrentBarType(2);
        }
    }

    override fun fullScreen() {}
}
