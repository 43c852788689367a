/*
 * Adapts AliPlayer to the alpha player library's AbsPlayer contract. initMediaPlayer must run
 * before any other override, because it assigns the lateinit player; it also sets up a disk cache
 * of up to 1024 MB and forwards player events to the listeners held by the base class. Most other
 * overrides hand the call straight to the AliPlayer, and the video size is recorded from
 * size-change callbacks for getVideoInfo.
 */
package com.brarofen.chatroom.utils.alphavideo

import android.content.Context
import android.view.Surface

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.ss.ugc.android.alpha_player.model.VideoInfo
import com.ss.ugc.android.alpha_player.player.AbsPlayer
import com.ss.ugc.android.alpha_player.player.IMediaPlayer
import com.brarofen.mediaplayer.util.StorageUtil

/**
 * 阿里云播放器实现
 **/
class AliyunPlayerImpl(private val context: Context) : AbsPlayer(context) {
    //视频宽高
    private var currVideoHeight = 0
    /**
     * Both values stay zero until the size-change callback fires, so getVideoInfo reports 0x0
     * before then.
     */
    private var currVideoWidth = 0
    /**
     * Calling any override before initMediaPlayer throws UninitializedPropertyAccessException.
     */
    private lateinit var mMediaPlayer: AliPlayer
    private var isCache : Boolean = true

    override fun getPlayerType(): String = "AliyunPlayerImpl"

    override fun initMediaPlayer() {
        /**
         * 创建播放器并设置状态监听
         */
        mMediaPlayer = AliPlayerFactory.createAliPlayer(context)
        mMediaPlayer.setTraceId("traceId")
        val config = CacheConfig()
        config.mEnable = true //开启缓存功能
        config.mMaxSizeMB = 1024 //缓存目录的最大大小，单位 MB
        // The cache lives in a directory from StorageUtil, resolved against the application
        // context.
        config.mDir = StorageUtil.getIndividualCacheDirectory(context.applicationContext).absolutePath //缓存目录
        mMediaPlayer.setCacheConfig(config)
        mMediaPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL) // 画面拉伸满播放器
        //错误回调
        mMediaPlayer.setOnErrorListener { error ->
            val code = error.code
            val msg = error.msg
            // The numeric value of the error code is passed as the first argument, and the second
            // argument is always 0.
            errorListener?.onError(code.value, 0, msg!!)
        }
        //准备完成后回调
        mMediaPlayer.setOnPreparedListener {
            preparedListener?.onPrepared()
        }
        //完成后回调
        mMediaPlayer.setOnCompletionListener {
            completionListener?.onCompletion()
        }
        //首帧渲染回调
        mMediaPlayer.setOnRenderingStartListener{
            // Render start is reported to the base class as the first frame.
            firstFrameListener?.onFirstFrame()
        }
        //监听视频宽高
        mMediaPlayer.setOnVideoSizeChangedListener { width, height ->
            currVideoWidth = width
            currVideoHeight = height
        }
    }

    override fun setScreenOnWhilePlaying(onWhilePlaying: Boolean) {

    }

    override fun getVideoInfo(): VideoInfo = VideoInfo(currVideoWidth, currVideoHeight)

    override fun pause() {
        mMediaPlayer.pause()
    }

    override fun prepareAsync() {
        // Completion is reported through the prepared listener that initMediaPlayer set up.
        mMediaPlayer.prepare()
    }

    override fun release() {
        mMediaPlayer.release()
    }

    override fun reset() {
        mMediaPlayer.reset()
    }

    override fun setDataSource(dataPath: String) {
        val source: UrlSource = UrlSource()
        source.uri = dataPath
        mMediaPlayer.setDataSource(source)
    }

    override fun setLooping(looping: Boolean) {
        mMediaPlayer.isLoop = looping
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
}
