/*
 * Exposes karaoke controls as a facade that logs each call and delegates it to one shared
 * YsdKTVApiImpl. Most operations first check a shared initState flag and return -2 until
 * initialize succeeds. initialize builds the config, hands it to the implementation and sets the
 * flag to 1; release clears it again. Exceptions are caught and printed, and in most methods they
 * turn into -1. Otherwise a call returns 1 or the value the implementation gives back. The
 * lyric-view, handler and score setters skip both the flag check and the try/catch, so they work
 * before initialize and let exceptions reach the caller.
 */
package com.brarofen.agora.api

import com.brarofen.agora.utils.AgoraLogUtils
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwYsdIKrcView

import io.agora.mccex.IMusicContentCenterEx
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.musiccontentcenter.Music
import io.agora.musiccontentcenter.MusicCacheInfo
import io.agora.musiccontentcenter.MusicChartInfo
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.RtcEngine

class AgoraYsdKtvApi {
    companion object {
        /**
         * Lives in the companion, so it is created once when the companion is first touched. Every
         * AgoraYsdKtvApi instance shares it, including any built with the public constructor
         * instead of get().
         */
        val ktvApiProtocol: YsdKTVApiImpl = YsdKTVApiImpl()
        private var instance: AgoraYsdKtvApi? = null
        /**
         * Set to 0 before initialize and after release, and to 1 only after the implementation's
         * initialize returned without throwing. Every gated method compares it with 0 to decide
         * whether to return -2.
         */
        private var initState = 0

        /**
         * Locked on the companion, so concurrent first calls create one instance; the !! cannot
         * fail because the assignment happens under the same lock just before.
         */
        @Synchronized
        fun get(): AgoraYsdKtvApi {
            if (null == instance) {
                instance = AgoraYsdKtvApi()
            }
            return instance!!
        }
    }

    /**
     * 初始化
     * @param appId                 声网视频 SDK 的 AppId
     * @param iMusicContentCenterEx 音乐中心 SDK 实例
     * @param engine                视频 SDK 实例
     * @param channelName           需要加入的合唱 channel 名
     * @param localUid              本地用户 uid
     * @param chorusChannelName     合唱 channel 名
     * @return 1 表示调用成功，-1 表示失败
     */
    fun initialize(
        appId: String,
        iMusicContentCenterEx: IMusicContentCenterEx,
        engine: RtcEngine,
        channelName: String,
        localUid: Int,
        chorusChannelName: String,
        chorusChannelToken: String,
        kTVType: Int,
        audioFrameObserver: IAudioFrameObserver
    ): Int {
        // Anything thrown while logging, building the config or initializing the implementation
        // lands in the catch. The method then returns -1 and initState keeps its previous value.
        try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "initialize($appId,$channelName,$localUid,$chorusChannelName)"
            )
            // kTVType 2 gives 50 and KTVType.Cantata; any other value, for example 1, gives 30 and
            // KTVType.Normal. The uid slot after localUid is fixed at 0, and the string after the
            // chorus token is empty.
            val config = YsdKTVApiConfig(
                appId, iMusicContentCenterEx, engine,
                channelName, localUid, 0, chorusChannelName, chorusChannelToken,
                "", if (2 == kTVType) 50 else 30,
                if (2 == kTVType) KTVType.Cantata else KTVType.Normal
            )
            ktvApiProtocol.initialize(config, audioFrameObserver)
            // Set only after the implementation accepted the config. A second initialize is not
            // rejected; it passes a fresh config to the implementation again and leaves the flag
            // at 1.
            initState = 1
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 添加监听器
     */
    fun addKTVApiEventHandler(ktvEventHandler: YsdIKTVApiEventHandler) {
        // Not gated by initState, so handlers can be registered before initialize. Any exception
        // from the implementation is not caught here.
        ktvApiProtocol.addEventHandler(ktvEventHandler)
    }

    /**
     * 传入KrcView
     */
    fun setKrcView(view: TwYsdIKrcView?) {
        // A null view is passed straight through; neither a null check nor initState gating
        // happens in this wrapper.
        ktvApiProtocol.setKrcView(view)
    }

    /**
     * 设置演唱得分
     */
    fun setSingingScore(score: Int) {
        ktvApiProtocol.setSingingScore(score)
    }

    /**
     * 更新合唱房间信息
     * @param chorusChannelName 加入到合唱房间的房间名
     * @param chorusChannelToken 加入到合唱房间的token
     * @param chorusUid 合唱用户的uid
     * @param hostBgmChannelKey 对方伴奏channel
     */
    fun updateChorusChannelInfo(
        chorusChannelName: String,
        chorusChannelToken: String,
        chorusUid: Int,
        hostBgmChannelKey: String,
        forward: Boolean,
        ktvScene: Int //歌曲第几段
    ) {
        // Only the channel name is logged; the token, uid, bgm key, forward flag and ktvScene go
        // to the implementation unlogged.
        AgoraLogUtils.getInstance().writeLog(
            RTCAgoraApi.ANDROID_RTC_AGORA_API,
            "updateChorusChannelInfo($chorusChannelName)"
        )
        ktvApiProtocol.updateChorusChannelInfo(
            chorusChannelName,
            chorusChannelToken,
            chorusUid,
            hostBgmChannelKey,
            forward,
            ktvScene
        )
    }

    /**
     * 实时更新歌词ui控件进度
     */
    fun updateLrcViewTime(realPosition: Long, isReset: Boolean = false, isMetaData: Boolean = false) {
        // Writes a log line for every position update, unlike updateLrcViewPitch, which forwards
        // without logging.
        AgoraLogUtils.getInstance().writeLog(
            RTCAgoraApi.ANDROID_RTC_AGORA_API,
            "updateLrcViewTime($realPosition)"
        )
        ktvApiProtocol.updateLrcViewTime(realPosition, isReset, isMetaData)
    }

    /**
     * 实时更新歌词ui控件唱歌音调
     */
    fun updateLrcViewPitch(realPitch: Double, isReset: Boolean = false) {
        ktvApiProtocol.updateLrcViewPitch(realPitch, isReset)
    }

    /**
     * 返回当前获取的Pitch
     */
    fun getYsdKrcPitch(): Double {
        // Not gated, so the value comes straight from the implementation even before initialize.
        return ktvApiProtocol.getYsdKrcPitch()
    }

    /**
     * 搜索歌曲
     * @param condition 搜索关键字
     * @return 1 表示调用成功，非 1 表示失败
     */
    fun searchSong(
        condition: String,
        page: Int,
        onMusicCollectionResultListener: (requestId: String, status: Int, page: Int, pageSize: Int, total: Int, list: Array<Music>?) -> Unit
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "searchSong($condition,$page)")
            // The same return codes apply to every gated method in this wrapper: -2 while
            // initState is 0, -1 when an exception is caught, and otherwise 1 or the
            // implementation's own result.
            if (initState == 0) {
                return -2
            }
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 获取所有榜单
     * @param onMusicChartResultListener  榜单回调
     * @return 1 表示调用成功，非 1 表示失败
     */
    fun fetchMusicCharts(
        onMusicChartResultListener: (
            requestId: String, status: Int,
            list: Array<MusicChartInfo>
        ) -> Unit
    ): Int {
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "fetchMusicCharts")
            if (initState == 0) {
                return -2
            }
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 根据榜单id搜索歌曲
     * @param type                            榜单id
     * @param page                            搜索结果列表页码（1 开始）
     * @param onMusicCollectionResultListener 歌曲列表回调
     * @return 1 表示调用成功，非 1 表示失败
     */
    fun searchSongWithRankingChartId(
        type: Int,
        page: Int,
        onMusicCollectionResultListener: (requestId: String, status: Int, page: Int, pageSize: Int, total: Int, list: Array<Music>?) -> Unit
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(
                    RTCAgoraApi.ANDROID_RTC_AGORA_API,
                    "searchSongWithRankingChartId($type,$page)"
                )
            if (initState == 0) {
                return -2
            }
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 加载歌曲
     * @param songCode               歌曲唯一ID
     * @param configuration          加载歌曲配置参数
     * @param musicLoadStateListener 歌曲加载状态回调
     */
    fun loadMusic(
        songCode: Long,
        configuration: YsdKTVLoadMusicConfiguration,
        musicLoadStateListener: YsdIMusicLoadStateListener
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "loadMusic($songCode)")
            // Checked after logging, so even a rejected call before initialize still leaves a log
            // entry.
            if (initState == 0) {
                return -2
            }
            // The 1 returned below only means this call returned without throwing; it says nothing
            // about whether the song finished loading.
            ktvApiProtocol.loadMusic(songCode, configuration, musicLoadStateListener)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
        return 1
    }

    /**
     * 加载歌曲
     * @param url           歌曲地址
     * @param configuration 加载歌曲配置参数
     */
    fun loadMusic(
        url: String,
        configuration: YsdKTVLoadMusicConfiguration
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "loadMusic2($url)")
            if (initState == 0) {
                return -2
            }
            // This overload takes no listener, and only the URL is logged, under the tag
            // loadMusic2.
            ktvApiProtocol.loadMusic(url, configuration)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
        return 1
    }

    /**
     * 演唱者角色变换
     * @param newRole 要变换的角色
     * @param switchRoleStateListener 变换角色状态回调
     */
    fun switchSingerRole(
        newRole: KTVSingRole,
        switchRoleStateListener: YsdISwitchRoleStateListener?
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "switchSingerRole(" + newRole.getValue() + ")")
            if (initState == 0) {
                return -2
            }
            // This overload always passes false for cloudConvergence; the other overload lets the
            // caller choose it.
            ktvApiProtocol.switchSingerRole(newRole, false, switchRoleStateListener)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
        return 1
    }

    /**
     * 演唱者角色变换
     * @param newRole 要变换的角色
     * @param cloudConvergence 云端混合
     * @param switchRoleStateListener 变换角色状态回调
     */
    fun switchSingerRole(
        newRole: KTVSingRole,
        cloudConvergence: Boolean,
        switchRoleStateListener: YsdISwitchRoleStateListener?
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "switchSingerRole(" + newRole.getValue() + ")")
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.switchSingerRole(newRole, cloudConvergence, switchRoleStateListener)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
        return 1
    }

    /**
     * 播放本地媒体文件
     * @param songCode 歌曲唯一ID
     */
    fun play(
        songCode: Long,
        startPos: Long
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "startSing($songCode)")
            if (initState == 0) {
                return -2
            }
            // The log text says startSing rather than play, matching the implementation method it
            // calls; startPos is forwarded but not logged.
            ktvApiProtocol.startSing(songCode, startPos)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
        return 1
    }

    /**
     * 播放本地媒体文件
     * @param url 播放本地文件的地址
     */
    fun play(
        url: String,
        startPos: Long
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "startSing($url)")
            if (initState == 0) {
                return -2
            }
            // Unlike the songCode overload, this one returns 1 inside the try, but both overloads
            // give the same codes.
            ktvApiProtocol.startSing(url, startPos)
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * 恢复音乐播放
     */
    fun resumeSing(): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "resumeSing()")
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.resumeSing()
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * 暂停播放
     */
    fun pauseSing(): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "pauseSing()")
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.pauseSing()
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * 停止播放
     */
    fun stopSing(): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "stopSing()")
            if (initState == 0) {
                return -2
            }
            // Stopping does not reset initState, so play and loadMusic stay usable afterwards.
            ktvApiProtocol.stopSing()
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * 调节音量
     */
    fun adjustPlayoutVolume(mpkPlayoutVolume: Int): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "adjustPlayoutVolume($mpkPlayoutVolume)")
            if (initState == 0) {
                return -2
            }
            // The implementation's own return value is passed back, so here 1 is not the only
            // success code.
            return ktvApiProtocol.adjustPlayoutVolume(mpkPlayoutVolume)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 移除缓存歌曲
     */
    fun removeCache(songCode: Long): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "removeCache($songCode)")
            if (initState == 0) {
                return -2
            }
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 获取所有缓存及状态
     */
    fun getAllCache(): List<MusicCacheInfo>? {
        // Unlike the other query methods, this one has no initState check before it returns.
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getAllCache()")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 跳转某个点
     */
    fun seekSing(time: Long): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "seekSing($time)")
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.seekSing(time)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
        return 1
    }

    /**
     * 设置音轨输出模式
     */
    fun setAudioDualMonoMode(mode: Int): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "setAudioDualMonoMode($mode)")
            if (initState == 0) {
                return -2
            }
            return ktvApiProtocol.setAudioDualMonoMode(mode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 判断歌曲是否已经预加载
     */
    fun isPreloaded(songCode: String): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "isPreloaded($songCode)")
            if (initState == 0) {
                return -2
            }
            // This method takes the song code as a String, while loadMusic and play take a Long.
            return ktvApiProtocol.isPreloaded(songCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 获取播放时间
     */
    fun getPlayPosition(): Long {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getPlayPosition()")
            if (initState == 0) {
                return -2
            }
            // The -2 and -1 sentinels travel in the same Long as a real position, so callers must
            // check for them before treating the result as a time.
            return ktvApiProtocol.playPosition
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 获取歌曲时间长度
     */
    fun getSongDuration(): Long {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getSongDuration()")
            if (initState == 0) {
                return -2
            }
            // Like getPlayPosition, the sentinel values share the return type with a real duration
            // and must be filtered by the caller.
            return ktvApiProtocol.songDuration
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 切换音轨
     */
    fun selectAudioTrack(index: Int): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "selectAudioTrack($index)")
            if (initState == 0) {
                return -2
            }
            // The index is forwarded unchecked; any range check belongs to the implementation.
            return ktvApiProtocol.selectAudioTrack(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 设置播放模式
     */
    fun setPlayMode(index: Int): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "setPlayMode($index)")
            if (initState == 0) {
                return -2
            }
            return ktvApiProtocol.setPlayMode(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 开始打分
     */
    fun startScore(
        songCode: Long,
        onStartScoreCallback: ScoreCallback
    ): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "startScore($songCode)")
            if (initState == 0) {
                return -2
            }
            // The 1 returned next only means the request was handed over; the outcome arrives
            // through onStartScoreCallback as a state and a reason.
            ktvApiProtocol.startScore(songCode, onStartScoreCallback)
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * A second release returns -2 without calling the implementation again, because initState is
     * already 0.
     */
    fun release(): Int {
        try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "release$initState")
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.release()
            // Cleared only after the implementation's release returns. If that release throws, the
            // flag stays 1, so a retry calls release again.
            initState = 0
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * status and msg are nullable, so implementations must handle a callback that carries neither
     * a state nor a reason.
     */
    interface ScoreCallback {
         fun onStartScore(songCode: Long, status: MccExState?, msg: MccExStateReason?)
    }
}
