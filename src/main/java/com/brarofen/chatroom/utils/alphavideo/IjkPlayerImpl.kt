/*
 * Adapts IjkPlayer to the alpha player's AbsPlayer contract, so the alpha player can drive
 * playback through it. The object also implements PlayerEventListener, and its callbacks pass
 * prepared, completion, error and first-frame events on to the listeners that AbsPlayer holds.
 * initMediaPlayer must run before any other call, because the player field is lateinit. HTTP
 * sources are routed through a shared HttpProxyCacheServer unless caching is turned off, and
 * release unregisters the cache listener.
 */
package com.brarofen.chatroom.utils.alphavideo

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import android.view.Surface

import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.ss.ugc.android.alpha_player.model.VideoInfo
import com.ss.ugc.android.alpha_player.player.AbsPlayer
import com.brarofen.mediaplayer.listener.PlayerEventListener
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.VideoCacheManager

class IjkPlayerImpl constructor(context: Context):AbsPlayer(context),PlayerEventListener {

    /**
     * The width and height stay 0 until onVideoSizeChanged fires, so getVideoInfo reports 0x0
     * before then.
     */
    private var currVideoWidth = 0

    private var currVideoHeight = 0

    /**
     * Calling any playback method before initMediaPlayer throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMediaPlayer: IjkPlayer

    private val context: Context = context

    /**
     * setCache only affects later setDataSource calls, so it must be called before the source is
     * set.
     */
    private var isCache = true

    private val cacheListener : CacheListener = CacheListener { file, url, percent ->
        Log.i("cacheListener","cacheListener:"+percent)
    }

    override fun initMediaPlayer() {
        mMediaPlayer = IjkPlayer(context)
        // Passes this object, which implements PlayerEventListener, to the player.
        mMediaPlayer.bindVideoView(this)
        mMediaPlayer.initPlayer()
        //启用 MediaCodec 硬解码
        mMediaPlayer.setEnableMediaCodec(true)

    }

    override fun getPlayerType(): String {
        return "IjkPlayerImpl"
    }

    override fun getVideoInfo(): VideoInfo? {
        return VideoInfo(currVideoWidth, currVideoHeight)
    }

    override fun pause() {
        mMediaPlayer.pause()
    }

    override fun prepareAsync() {
        mMediaPlayer.prepareAsync()
    }

    override fun release() {
        getCacheServer().unregisterCacheListener(cacheListener)
        mMediaPlayer.release()
    }

    override fun reset() {
        mMediaPlayer.reset()
    }

    override fun setDataSource(dataPath: String) {
        var path = dataPath
        // The "http" prefix also matches https URLs. Local paths are passed through unchanged.
        if (isCache && dataPath.startsWith("http")) {
            val proxy = getCacheServer()
            // The listener is unregistered before it is registered, so switching sources does not
            // leave it attached more than once.
            proxy.unregisterCacheListener(cacheListener)
            proxy.registerCacheListener(cacheListener, dataPath)
            path = proxy.getProxyUrl(dataPath)
        }
        mMediaPlayer.setDataSource(path, HashMap<String,String>())
    }

    private fun getCacheServer(): HttpProxyCacheServer {
        // The proxy is looked up with the application context, so every instance works with the
        // same cache server.
        return VideoCacheManager.getProxy(context.applicationContext)
    }

    override fun setLooping(looping: Boolean) {

        mMediaPlayer.setLooping(looping)
    }

    fun setCache(isCache: Boolean) {
        this.isCache = isCache
    }

    override fun setScreenOnWhilePlaying(onWhilePlaying: Boolean) {
        mMediaPlayer.setScreenOnWhilePlaying(onWhilePlaying)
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

    override fun onBufferingUpdate(percent: Int) {

    }

    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            // Only the start of video rendering is handled. It is reported to the alpha player as
            // the first frame. Other info codes are ignored.
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> getFirstFrameListener()?.onFirstFrame()
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        currVideoWidth = width
        currVideoHeight = height
    }

    override fun onPrepared() {
        getPreparedListener()?.onPrepared()
    }

    override fun onCompletion() {
        getCompletionListener()?.onCompletion()
    }

    override fun onError() {
        // The callback carries no details, so the error is reported with codes 0 and 0.
        getErrorListener()?.onError(0,0,"IjkPlayer on error: ")
    }
}
