package com.brarofen.alphavideo

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.ss.ugc.android.alpha_player.player.IMediaPlayer

/**
 * Plays a gift video with the given media player into a TextureView that the manager attaches to
 * its container. It reports to the player action: startAction and the video size when playback
 * starts, and, for a [BrarofenIPlayerAction], endAction(this) when it completes and
 * endError(..., this) when it fails; the monitor gets every start and failure. It releases itself
 * when the lifecycle owner is destroyed.
 */
class BrarofenPlayerController private constructor(
    private val configuration: Configuration,
    private val mediaPlayer: IMediaPlayer
) : IPlayerController, DefaultLifecycleObserver {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val textureView = TextureView(configuration.context)
    private var playerAction: IPlayerAction? = null
    private var monitor: IMonitor? = null
    private var surface: Surface? = null
    private var pending: DataSource? = null
    private var scaleType: ScaleType = ScaleType.ScaleToFill
    private var released = false

    init {
        textureView.isOpaque = false
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(texture).also { mediaPlayer.setSurface(it) }
                pending?.let { pending = null; play(it) }
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
        mediaPlayer.setOnPreparedListener {
            mainHandler.post {
                if (released) return@post
                mediaPlayer.start()
                monitor?.monitor(true, mediaPlayer.playerType, 0, 0, "")
                playerAction?.startAction()
                val info = try { mediaPlayer.videoInfo } catch (e: Exception) { null }
                if (info != null) {
                    playerAction?.onVideoSizeChanged(info.videoWidth, info.videoHeight, scaleType)
                }
            }
        }
        mediaPlayer.setOnCompletionListener {
            mainHandler.post {
                if (released) return@post
                val action = playerAction
                if (action is BrarofenIPlayerAction) action.endAction(this) else action?.endAction()
            }
        }
        mediaPlayer.setOnErrorListener { what, extra, desc -> mainHandler.post { fail(what, extra, desc) } }
        configuration.lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun setPlayerAction(playerAction: IPlayerAction) {
        this.playerAction = playerAction
    }

    override fun setMonitor(monitor: IMonitor) {
        this.monitor = monitor
    }

    override fun start(dataSource: DataSource) {
        if (released) return
        if (surface == null) {
            // plays once the view has a surface
            pending = dataSource
        } else {
            play(dataSource)
        }
    }

    private fun play(dataSource: DataSource) {
        val orientation = configuration.context.resources.configuration.orientation
        val path = dataSource.getPath(orientation)
        scaleType = dataSource.getScaleType(orientation)
        if (path.isNullOrEmpty()) {
            fail(0, 0, "dataSource is invalid")
            return
        }
        try {
            mediaPlayer.reset()
            surface?.let { mediaPlayer.setSurface(it) }
            mediaPlayer.setDataSource(path)
            mediaPlayer.setLooping(dataSource.isLooping)
            mediaPlayer.setScreenOnWhilePlaying(true)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            fail(0, 0, e.toString())
        }
    }

    private fun fail(what: Int, extra: Int, errorInfo: String) {
        if (released) return
        monitor?.monitor(false, mediaPlayer.playerType, what, extra, errorInfo)
        (playerAction as? BrarofenIPlayerAction)?.endError(true, what, extra, errorInfo, this)
    }

    override fun attachAlphaView(parentView: ViewGroup) {
        if (textureView.parent == null) {
            parentView.addView(
                textureView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun detachAlphaView(parentView: ViewGroup) {
        parentView.removeView(textureView)
    }

    override fun getView(): View = textureView

    override fun release() {
        if (released) return
        released = true
        pending = null
        configuration.lifecycleOwner.lifecycle.removeObserver(this)
        try {
            mediaPlayer.release()
        } catch (e: Exception) {
            // a player that never started has nothing to release
        }
        surface?.release()
        surface = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    companion object {
        /** A controller for the media player, or null when the player cannot be set up. */
        @JvmStatic
        fun get(configuration: Configuration, mediaPlayer: IMediaPlayer): BrarofenPlayerController? {
            return try {
                mediaPlayer.initMediaPlayer()
                BrarofenPlayerController(configuration, mediaPlayer)
            } catch (e: Exception) {
                null
            }
        }
    }
}
