/*
 * Shows a full-page preview of one video described by a PreviewVideoEntity. launchActivity packs
 * the entity into the intent, and initExtra unpacks it into previewVideoEntity. initData then
 * builds a square controller, loads the cover image into the controller's thumbnail and sets up an
 * IjkPlayer view with the entity's URL and title before starting it. The controller reports
 * full-screen changes back through FullScreenInter, which hides or shows the back button. Playback
 * is stopped through the VideoViewManager singleton both on back press and in onDestroy.
 */
package com.brarofen.usercenter.previewvideo

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.R
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.PlayerConfig
import com.brarofen.mediaplayer.player.VideoViewManager
import com.brarofen.usercenter.databinding.UcActivityPreviewVideoBinding
import com.brarofen.android.uitl.preview.StandardVideoController_Square

class PreviewVideoActivity : BaseBindActivity<UcActivityPreviewVideoBinding>(), FullScreenInter {

    companion object {
        @JvmStatic
        fun launchActivity(activity: Activity, previewVideoEntity: PreviewVideoEntity) {
            // The entity travels as a Parcelable extra under BUNDLE_KEY_PREVIEW_VIDEO_ENTITY, the
            // same key initExtra reads.
            Intent(activity, PreviewVideoActivity::class.java).let {
                it.putExtra(BUNDLE_KEY_PREVIEW_VIDEO_ENTITY, previewVideoEntity)
                activity.startActivity(it)
            }
        }

        const val BUNDLE_KEY_PREVIEW_VIDEO_ENTITY = "BUNDLE_KEY_PREVIEW_VIDEO_ENTITY"
    }

    private var previewVideoEntity: PreviewVideoEntity? = null

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityPreviewVideoBinding {
        return UcActivityPreviewVideoBinding.inflate(layoutInflater)
    }

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun initExtra() {
        super.initExtra()
        // If the extra is missing, this stays null and initData falls back to empty strings for
        // the cover, URL and title.
        previewVideoEntity = intent.getParcelableExtra(BUNDLE_KEY_PREVIEW_VIDEO_ENTITY)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            // Stops playback before finishing, so audio does not keep playing while the activity
            // closes.
            VideoViewManager.instance().stopPlayback()
            finish()
        }
    }

    override fun initData() {
        super.initData()

        val controller = StandardVideoController_Square(this)
        // Registers this activity as the full-screen listener, so fullScreen and closeFullScreen
        // below are driven by the controller.
        controller.setFullScreenChange(this)

        // The cover goes into the controller's thumb view, and an empty string is passed when the
        // entity is null.
        GlideTools.loadImageCenterCrop(
                this,
                previewVideoEntity?.videoCover ?: "",
                controller.thumb,
                0,
                R.color.base_black,
                R.color.base_black,
                R.color.base_black
        )
        binding.ijkPlayerView.setPlayerConfig(
                PlayerConfig.Builder()
                        .setCustomMediaPlayer(object : IjkPlayer(this) {
                            // Overrides the player's option setup so the "enable-accurate-seek"
                            // option is set to 1 on the underlying media player.
                            override fun setOptions() {
                                mMediaPlayer.setOption(4, "enable-accurate-seek", 1L)
                            }
                        } )
                        .addToPlayerManager()
                        .savingProgress()
                        .build()
        )
        binding.ijkPlayerView.setUrl(previewVideoEntity?.videoUrl ?: "")
        binding.ijkPlayerView.setVideoController(controller)
        binding.ijkPlayerView.setTitle(previewVideoEntity?.videoName ?: "")
        // Starts playback only after the URL, controller and title are all set.
        binding.ijkPlayerView.start()
    }

    override fun fullScreen() {
        binding.ivBack.visibility = View.GONE
    }

    override fun closeFullScreen() {
        // Leaving full screen resets the status bar to transparent before showing the back button
        // again.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
        binding.ivBack.visibility = View.VISIBLE
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops playback again here, which also covers leaving the screen by any path other than
        // the back button.
        VideoViewManager.instance().stopPlayback()
    }
}
