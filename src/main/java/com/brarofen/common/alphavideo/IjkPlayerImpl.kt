/*
 * Adapts IjkPlayer to alpha_player's AbsPlayer: control calls are forwarded to mMediaPlayer, and
 * events arriving through PlayerEventListener are relayed to the listeners that AbsPlayer holds.
 * initMediaPlayer must run before any other control call, since mMediaPlayer is lateinit and would
 * throw otherwise. setDataSource can route http(s) sources through a local caching proxy. The
 * video size reported by onVideoSizeChanged is kept for getVideoInfo.
 */
package com.brarofen.common.alphavideo

import android.content.Context
import android.util.Log
import android.view.Surface
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.ss.ugc.android.alpha_player.model.VideoInfo
import com.ss.ugc.android.alpha_player.player.AbsPlayer
import com.brarofen.mediaplayer.listener.PlayerEventListener
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.PlayerConfig
import com.brarofen.mediaplayer.player.VideoCacheManager
import java.util.HashMap

/**
 * 描述：可替换的动画播放器
 */
class IjkPlayerImpl(private  val context: Context): AbsPlayer(context), PlayerEventListener {
    private lateinit var mMediaPlayer: IjkPlayer

    /**
     * Read only in setDataSource, so setCache affects later sources, not the one already set.
     */
    private var isCache = true //是否支持缓存

    private var mPlayerConfig: PlayerConfig = PlayerConfig.Builder()
            .setCustomMediaPlayer(object : IjkPlayer(context) {
                override fun initPlayer() {
                    mMediaPlayer.setOption(4, "enable-accurate-seek", 1)
                }
            })
            .addToPlayerManager()
            .enableCache()
            .build()


    /**
     * Only logs download progress; setDataSource registers it per URL and release removes it.
     */
    private val cacheListener = CacheListener { file, url, percent ->
        Log.i("cacheListener", "cacheListener:$percent");
    }

    override fun getPlayerType(): String {
        return "IjkPlayerImpl"
    }

    override fun initMediaPlayer() {
        mMediaPlayer = IjkPlayer(context)
        mMediaPlayer.bindVideoView(this)
        mMediaPlayer.initPlayer()
        mMediaPlayer.setEnableMediaCodec(true)
    }

    private  var currVideoWidth = 0
    private  var currVideoHeight = 0

    /**
     * Reports 0x0 until onVideoSizeChanged has run.
     */
    override fun getVideoInfo(): VideoInfo {
        return VideoInfo(currVideoWidth,currVideoHeight)
    }

    override fun pause() {
        mMediaPlayer.pause()
    }

    override fun prepareAsync() {
        mMediaPlayer.prepareAsync()
    }

    override fun release() {
        cacheServer?.unregisterCacheListener(cacheListener)
        mMediaPlayer.release()
    }

    override fun reset() {
        mMediaPlayer.reset()
    }

    /**
     * With caching on, an http or https path is swapped for the proxy URL, falling back to the
     * original when there is no proxy or it returns null or empty. The listener is unregistered
     * before registering so it is never attached twice. Other paths reach the player unchanged,
     * with an empty header map.
     */
    override fun setDataSource(dataPath: String) {
        var cachePath: String? = dataPath
        if (isCache && (dataPath.startsWith("http://") || dataPath.startsWith("https://"))) {
            val proxy = cacheServer
            cachePath= proxy?.getProxyUrl(dataPath)
            if (cachePath == null || cachePath.isEmpty()) {
                cachePath = dataPath
            }
            proxy?.unregisterCacheListener(cacheListener)
            proxy?.registerCacheListener(cacheListener, dataPath)
        }
        mMediaPlayer.setDataSource(cachePath,HashMap())
    }

    /**
     * Looked up from VideoCacheManager on every access rather than stored.
     */
    private val cacheServer: HttpProxyCacheServer?
        get() = VideoCacheManager.getProxy(context.applicationContext)
    override fun setLooping(looping: Boolean) {
        mMediaPlayer.setLooping(looping)
    }

    fun setCache(cache: Boolean) {
        isCache = cache
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        mMediaPlayer.setScreenOnWhilePlaying(screenOn)
    }

    override fun setSurface(surface: Surface) {
        mMediaPlayer.setSurface(surface)
    }

    override fun start() {
        mMediaPlayer.start()
    }

    override fun stop() {
        mMediaPlayer.stop()
    }

    override fun onInfo(what: Int, extra: Int) {
        if (what == 3) { // 3：视频首帧开始渲染
            if (firstFrameListener != null) {
                firstFrameListener!!.onFirstFrame()
            }
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        currVideoWidth = width
        currVideoHeight = height
    }

    override fun onPrepared() {
        if (preparedListener != null) {
            preparedListener!!.onPrepared()
        }
    }

    override fun onCompletion() {
        if (completionListener != null) {
            completionListener!!.onCompletion()
        }
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onError() {
        // The player's error callback carries no codes, so 0 and 0 are passed on with a fixed
        // message.
        if (errorListener != null) {
            errorListener!!.onError(0, 0, "IjkPlayer on error: ")
        }
    }
}
