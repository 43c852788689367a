package com.brarofen.agora.api

import com.google.protobuf.InvalidProtocolBufferException
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwYsdIKrcView
import io.agora.mediaplayer.IMediaPlayer
import io.agora.rtc2.IAudioFrameObserver

interface YsdKTVApi {

    /**
     * The config must already hold a non-null engine and music center, because those fields are
     * non-nullable.
     */
    fun initialize(config: YsdKTVApiConfig, audioFrameObserver: IAudioFrameObserver)

    /**
     * 获取播放器实例
     */
    fun getMediaPlayer():IMediaPlayer

    /**
     * 设置KrcVIew
     *
     * @param view
     */
    fun setKrcView(view: TwYsdIKrcView)

    /**
     * Pass the same handler instance to removeEventHandler that was added here.
     */
    fun addEventHandler(ktvApiEventHandler: YsdIKTVApiEventHandler)

    fun removeEventHandler(ktvApiEventHandler: YsdIKTVApiEventHandler)

    /**
     * 加载歌曲
     * @param songCode
     * @param config
     */
    fun loadMusic(
        songCode: Long,
        config: YsdKTVLoadMusicConfiguration,
        musicLoadStateListener: YsdIMusicLoadStateListener
    )

    /**
     * The song-code and URL overloads both take startPos, so a start offset is always required.
     */
    fun startSing(songCode: Long,startPos: Long)

    fun startSing(url: String,startPos: Long)

    fun seekSing(time: Long)

    fun pauseSing()

    fun resumeSing()

    fun setAudioPlayoutDelay(audioPlayoutDelay:Int)

    fun release()

    fun setMicStatus(isOnMicOpen: Boolean)

    /**
     * 更新token
     * @param rtmToken rtm token
     * @param chorusChannelRtcToken 合唱者加入合唱者频道rtc token
     */
    fun renewToken(rtmToken: String, chorusChannelRtcToken: String)

    /**
     * 更新房主身份
     *
     * @param isRoomOwner boolean true房主；false非房主
     */
    fun upateRoomOwner(isRoomOwner:Boolean)

    /**
     * 切换播放源
     *
     * @param url
     * @param syncPts
     */
    fun switchPlaySrc(url:String,syncPts:Boolean){

    }

    /**
     * 设置用户参与评分
     * 通过回调{@link AgoraYsdKtvApi.ScoreCallback}评分结果
     *
     * @param songCode
     * @param onStartScoreCallback
     */
    fun startScore(songCode: Long,onStartScoreCallback: AgoraYsdKtvApi.ScoreCallback)

    /**
     * 设置虚拟歌手评分
     *
     * @param score
     */
    fun setSingingScore(score: Int)

    /**
     * 重新获取实时歌词校验失败数据流id
     *
     */
    fun renewInnerDataStreamId()

    /**
     * 设置音质模式
     *
     * @param enable
     */
    fun enableProfessionalStreamerMode(enable: Boolean) {}

    /**
     * 加载两首歌曲
     *
     * @param url1
     * @param url2
     * @param config
     */
    fun load2Music(url1: String, url2: String, config: YsdKTVLoadMusicConfiguration) {}

    /**
     * 加载音乐
     *
     * @param url
     */
    fun loadMusic(url: String, config: YsdKTVLoadMusicConfiguration)

    /**
     * 切换对唱者身份
     *
     * @param newRole {@link KTVSingRole}
     * @param sendCloudConvergence
     */
    fun switchSingerRole(
        newRole: KTVSingRole,
        sendCloudConvergence: Boolean,
        switchRoleStateListener: YsdISwitchRoleStateListener
    )

    /**
     * 设置真实歌词进度
     *
     * @param data
     */
    fun setLrcProgress(data: ByteArray)

    /**
     * 设置音频帧数据，用来传递时间戳等信息
     *
     * @param data
     */
    @Throws(InvalidProtocolBufferException::class)
    fun setAudioMetadata(data: ByteArray)

}
