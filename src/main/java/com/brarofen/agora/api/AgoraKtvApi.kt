/*
 * Exposes karaoke song search, chart lookup, loading, playback, cache and track control as one
 * facade over a single KTVApiImpl held in the companion object. Most calls first log through
 * AgoraLogUtils. They then return -2 (or null for getAllCache) while initState is 0. Otherwise
 * they forward to ktvApiProtocol inside a try block that turns any Exception into -1 (or null).
 * The handler, lyric-view, score and chorus-channel methods skip both the guard and the try block.
 * initialize must succeed first to set initState to 1, and release tears down and resets it to 0,
 * after which guarded calls are refused again until the next initialize.
 */
package com.brarofen.agora.api

import com.brarofen.agora.utils.AgoraLogUtils
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwILrcView
import io.agora.musiccontentcenter.Music
import io.agora.musiccontentcenter.MusicCacheInfo
import io.agora.musiccontentcenter.MusicChartInfo
import io.agora.rtc2.RtcEngine

/**
 * All state lives in the companion object, so an instance made with the public constructor and the
 * one returned by get() drive the same ktvApiProtocol and see the same initState.
 */
class AgoraKtvApi {

    companion object {
        /**
         * Shared flag: 0 at start and after a successful release, 1 once initialize returns
         * without an exception; the guarded methods only compare it against 0.
         */
        private var initState = 0//1：已初始化 0 :未初始化
        /**
         * Created lazily by get() and null until its first call.
         */
        private var instance: AgoraKtvApi? = null

        /**
         * Synchronized on the companion, so two threads calling get() at the same moment cannot
         * both see null and build two instances; later calls return the stored one.
         */
        @Synchronized
        fun get(): AgoraKtvApi {
            if (instance == null) {
                instance = AgoraKtvApi()
            }
            return instance!!
        }

        /**
         * Created when the companion is first used, not in initialize; initialize and release set
         * it up and tear it down but never replace it.
         */
        val ktvApiProtocol = KTVApiImpl()
    }


    /**
     * 初始化唱歌模块
     */
    fun initialize(
        appId: String,
        rtmToken: String,
        engine: RtcEngine,
        channelName: String,
        localUid: Int,
        chorusChannelName: String,
        chorusChannelToken: String,
        kTVType: Int//2 为 Cantata，其余为 Normal
    ): Int {
        // Returns 1 once ktvApiProtocol.initialize completes, or -1 if building the config or
        // initializing throws. It does not check initState, so a second call initializes the same
        // ktvApiProtocol again with a new config.
        return try {
            // The log line carries appId, channelName, localUid and chorusChannelName but neither
            // token.
            AgoraLogUtils.getInstance()
                .writeLog(
                    RTCAgoraApi.ANDROID_RTC_AGORA_API,
                    "initialize($appId,$channelName,$localUid,$chorusChannelName)"
                )
            // Positional arguments: the sixth is fixed at 0 and the ninth at an empty string.
            // kTVType picks both the tenth argument and the mode, so kTVType 2 gives 50 with
            // KTVType.Cantata, while any other value, say 1, gives 30 with KTVType.Normal.
            val config = KTVApiConfig(
                appId,
                rtmToken,
                engine,
                channelName,
                localUid,
                0,
                chorusChannelName,
                chorusChannelToken,
                "",
                if (2 == kTVType) 50 else 30,
                if (2 == kTVType) KTVType.Cantata else KTVType.Normal
            )
            ktvApiProtocol.initialize(config)
            // Set only after initialize returned, so a throwing initialize leaves every guarded
            // method returning -2.
            initState = 1
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Forwarded with no initState check and no try block, so it can be called before initialize
     * and any exception reaches the caller.
     */
    fun addKTVApiEventHandler(ktvEventHandler: IKTVApiEventHandler) {
        ktvApiProtocol.addEventHandler(ktvEventHandler)
    }

    /**
     * Same direct forwarding as addKTVApiEventHandler; a null view is passed on unchanged.
     */
    fun setLrcView(view: TwILrcView?) {
        ktvApiProtocol.setLrcView(view)
    }

    fun setSingingScore(score: Int) {
        ktvApiProtocol.setSingingScore(score)
    }

    /**
     * 更新子频道信息
     */
    fun updateChorusChannelInfo(
        chorusChannelName: String,
        chorusChannelToken: String,
        chorusUid: Int,
        hostBgmChannelKey: String,
        forward: Boolean,
        ktvScene: Int
    ) {
        // Logs only the chorus channel name; there is no initState guard or try block here, so
        // failures inside ktvApiProtocol propagate to the caller.
        AgoraLogUtils.getInstance()
            .writeLog(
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
     * Both flags default to false, so the usual call passes only the position; forwarded without a
     * guard.
     */
    fun updateLrcViewTime(
        realPosition: Long,
        isReset: Boolean = false,
        isMetaData: Boolean = false
    ) {
        ktvApiProtocol.updateLrcViewTime(realPosition, isReset, isMetaData)
    }

    /**
     * Same defaults and direct forwarding as updateLrcViewTime, applied to pitch.
     */
    fun updateLrcViewPitch(
        realPitch: Double,
        isReset: Boolean = false
    ) {
        ktvApiProtocol.updateLrcViewPitch(realPitch, isReset);
    }

    /**
     * 根据关键字搜索歌曲
     *
     * @param condition                     关键字
     * @param page                          页码
     * @param onMusicCollectionResultListener  歌曲数据回调
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun searchSong(
        condition: String,
        page: Int,
        onMusicCollectionResultListener: (String, Int, Int, Int, Int, Array<Music>) -> Unit
    ): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "searchSong($condition,$page)"
            )
            // Checked after logging, so refused calls still leave a log entry; this -2 is returned
            // from inside the try and is not listed in the KDoc above.
            if (initState == 0) {
                return -2
            }
            // Requests pages of 50 results and passes the JSON options string through unchanged;
            // the results arrive later through onMusicCollectionResultListener.
            ktvApiProtocol.searchMusicByKeyword(
                condition, page, 50, "{\"pitchType\":1,\"needLyric\":true}",
                onMusicCollectionResultListener
            )
            // 1 means only that the search was issued without throwing, not that any song was
            // found.
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 查询歌曲榜单的信息列表
     *
     * @param onMusicChartResultListener      歌曲数据回调
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun fetchMusicCharts(
        onMusicChartResultListener: (String, Int, Array<MusicChartInfo>) -> Unit
    ): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "fetchMusicCharts"
            )
            if (initState == 0) {
                return -2
            }
            // As in searchSong, 1 only reports that the request was handed off; chart data comes
            // later through the listener.
            ktvApiProtocol.fetchMusicCharts(onMusicChartResultListener)
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 通过业务定义的榜单ID查找对应歌曲列表
     *
     * @param type                               榜单ID
     * @param page                               页码
     * @param onMusicCollectionResultListener       歌曲数据回调
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun searchSongWithRankingChartId(
        type: Int,
        page: Int,
        onMusicCollectionResultListener: (String, Int, Int, Int, Int, Array<Music>) -> Unit
    ): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "searchSongWithRankingChartId($type,$page)"
            )
            if (initState == 0) {
                return -2
            }
            // Uses the same page size of 50 and options string as searchSong, keyed by the chart
            // id in type instead of a keyword.
            ktvApiProtocol.searchMusicByMusicChartId(
                type,
                page,
                50,
                "{\"pitchType\":1,\"needLyric\":true}",
                onMusicCollectionResultListener
            )
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 加载歌曲
     *
     * @param songCode                歌曲唯一编号
     * @param configuration         配置
     * @param musicLoadStateListener 回调
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun loadMusic(
        songCode: Long,
        configuration: KTVLoadMusicConfiguration,
        musicLoadStateListener: IMusicLoadStateListener
    ): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "loadMusic($songCode)"
            )
            if (initState == 0) {
                return -2
            }
            // Load progress and outcome are reported through musicLoadStateListener; the 1
            // returned here means only that loadMusic did not throw.
            ktvApiProtocol.loadMusic(
                songCode, configuration, musicLoadStateListener
            )
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 加载歌曲
     *
     * @param url               歌曲地址
     * @param configuration     配置
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun loadMusic(url: String, configuration: KTVLoadMusicConfiguration): Int {
        // Logged under loadMusic2, which separates it in the log from the songCode overload; no
        // listener is passed, so the caller gets no load status from this call.
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "loadMusic2($url)"
            )
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.loadMusic(url, configuration)
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 切换角色
     *
     * @param newRole                   需要切换为的角色
     * @param switchRoleStateListener   监听切换情况回调状态
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun switchSingerRole(
        newRole: KTVSingRole,
        switchRoleStateListener: ISwitchRoleStateListener?
    ): Int {
        // The listener may be null and is handed on as is; the log records newRole.getValue()
        // rather than the enum name.
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "switchSingerRole(${newRole.getValue()})"
            )
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.switchSingerRole(newRole, switchRoleStateListener)
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 播放歌曲
     */
    fun play(songCode: Long, startPos: Long): Int {
        // Logged under the startSing tag with the song code only; startPos is not written to the
        // log.
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API, "startSing($songCode)"
            )
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            ktvApiProtocol.startSing(songCode, startPos)
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 播放歌曲
     */
    fun play(
        url: String, startPos: Long
    ): Int {
        // URL form of play, with the same guard and return codes, logging the URL under the
        // startSing tag.
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "startSing($url)")
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            ktvApiProtocol.startSing(url, startPos)
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 恢复播放
     *
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun resumeSing(): Int {
        // Returns 1 after forwarding; pauseSing and stopSing below follow the same pattern and
        // differ only in the call and the log text.
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "resumeSing()")
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            ktvApiProtocol.resumeSing()
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 暂停播放MPK
     *
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun pauseSing(): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "pauseSing()")
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            ktvApiProtocol.pauseSing()
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 停止播放MPK
     */
    fun stopSing(): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "stopSing()")
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            ktvApiProtocol.stopSing()
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 调节旋律音量
     *
     * @param mpkPlayoutVolume 音量大小
     * @return 底层调用结果，-1 : API_CALL_FAILED
     */
    fun adjustPlayoutVolume(mpkPlayoutVolume: Int): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "adjustPlayoutVolume($mpkPlayoutVolume)"
            )
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            // Unlike the methods above, this returns ktvApiProtocol's own result. A caller must
            // tell -2 from the guard and -1 from an exception apart from whatever codes the
            // underlying call returns.
            ktvApiProtocol.adjustPlayoutVolume(mpkPlayoutVolume)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 移除指定歌曲缓存
     *
     * @param songCode              歌曲唯一编号
     */
    fun removeCache(songCode: Long): Int {
        // The result of ktvApiProtocol.removeCache is discarded, so 1 is returned whenever the
        // call does not throw.
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(
                    RTCAgoraApi.ANDROID_RTC_AGORA_API, "removeCache(" + songCode + ")"
                )
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            ktvApiProtocol.removeCache(songCode)
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 获取所有歌曲缓存
     */
    fun getAllCache(): MutableList<MusicCacheInfo>? {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API, "getAllCache()"
            )
            if (initState == 0) {//1：已初始化 0 :未初始化
                // Null is returned both here and on exception, so a null result does not
                // distinguish an uninitialized API from a failure.
                return null
            }
            ktvApiProtocol.getAllCache()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 设置歌曲的位置进度
     *
     * @param time          时间
     * @return 1 : API_CALL_SUCCESS
     * -1 : API_CALL_FAILED
     */
    fun seekSing(time: Long): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "seekSing($time)")
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            // The time is passed through unchanged; 1 means only that no exception was thrown.
            ktvApiProtocol.seekSing(time)
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 设置旋律是单声道还是双声道
     *
     * @param mode 声道模式
     * @return 底层调用结果，-1 : API_CALL_FAILED
     */
    fun setAudioDualMonoMode(mode: Int): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(
                    RTCAgoraApi.ANDROID_RTC_AGORA_API,
                    "setAudioDualMonoMode($mode)"
                )
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            // Returns the underlying result directly, as adjustPlayoutVolume does.
            ktvApiProtocol.setAudioDualMonoMode(mode)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * @return 歌曲缓存状态
     */
    fun isPreloaded(songCode: Long): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API, "isPreloaded(" + songCode + ")"
            )
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            // Returns the underlying cache status as is, so -2 and -1 share the range with
            // whatever status codes isPreloaded reports.
            ktvApiProtocol.isPreloaded(songCode)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 获取歌曲进度时间
     *
     * @return  歌曲进度时间
     */
    fun getPlayPosition(): Long {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getPlayPosition()")
            if (initState == 0) {//1：已初始化 0 :未初始化
                // The literal -2 is typed as Long here, so a returned position of -2 or -1 means
                // refused or failed, not a real position.
                return -2
            }
            ktvApiProtocol.getPlayPosition()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 获取歌曲duration
     *
     * @return  歌曲duration
     */
    fun getSongDuration(): Long {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getSongDuration()")
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            // Same Long sentinels as getPlayPosition: -2 when uninitialized, -1 on exception.
            ktvApiProtocol.getSongDuration()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 选择音轨
     */
    fun selectAudioTrack(index: Int): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(
                    RTCAgoraApi.ANDROID_RTC_AGORA_API, "selectAudioTrack($index)"
                )
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            // Returns the underlying result of selecting track index directly.
            ktvApiProtocol.selectAudioTrack(index)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 释放API
     */
    fun release(): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "release$initState")
            // Releasing before initialize, or a second time, returns -2 without touching
            // ktvApiProtocol.
            if (initState == 0) {//1：已初始化 0 :未初始化
                return -2
            }
            ktvApiProtocol.release()
            // Reset only after ktvApiProtocol.release returns; if it throws, initState stays 1,
            // the method returns -1, and guarded calls keep reaching ktvApiProtocol.
            initState = 0
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }


}
