/*
 * Keeps a background-music playlist that mixes network songs and local files, tracks which entry
 * is playing, and drives playback through AudioHelper on the room channel stored in MMKV. Local
 * files are wrapped as BgmNetSongsResp entries marked with LOCAL_SONG_CODE and carry their file
 * path. saveCurrentSong maps a song back to the index mCurrentMusic, which currentSong and the
 * next/previous helpers read. Before content-center playback, the cached user token, id and expiry
 * are checked and, when stale, refetched through KtvYSDRoomInitManager; the center is then either
 * given the new token or initialised. destroy resets all of this state when the room is left.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.bean.KtvMusicSongInfoBean
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.beans.MusicItem
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.twmusic.TwMusicCallBack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class BGMNetPlayManager {

    /**
     * Set to 1 before every playback start and in destroy; this class never assigns another value.
     */
    var play_net_bgm = 1
    var bgmAllowNet=false
    /**
     * Chooses between the YSD player calls and plain audio mixing in the pause, resume, stop and
     * score methods; destroy sets it back to false.
     */
    var bgmUseYsd=false
    /**
     * A value of 4 sends playback down the Tencent token path in playNetYsdMusicSongMethod; any
     * other value uses the content-center path.
     */
    var bgmYsdType=3
    @Volatile
    var mCurrentMusic = -1 // 正在播放的音乐
    /**
     * Becomes true when playback starts with a non-null callback. resumePlayingMusic and
     * stopPlayingMusic do nothing unless it is true.
     */
    var isSmallGameMusic = false
    /**
     * Decides which half of a "|"-separated URL getPlayUrl returns.
     */
    var current_play_original_bgm = false
    var current_top_song_code = ""
    var upwheat_top_song_flag = false
    /**
     * Marker song_code for entries built from local files; playback substitutes their
     * localPlayPath for the code.
     */
    val LOCAL_SONG_CODE = "-1000"

    /**
     * Cached token, user id and expiry, in seconds, for the content center. An expiry of -1, or
     * any value that is zero or less, forces a refetch before the next play.
     */
    var ysdUserToken = ""
    var ysdUserId = ""
    var ysdUserInfoExpire: Long = -1
    /**
     * Holds the song code or URL from the last play, preload or open request.
     */
    var reqSongCode=""

    /**
     * Returns the entry at mCurrentMusic, or null when the list is empty or the index is -1. An
     * index past the end falls back to the first entry: with 3 songs and mCurrentMusic 5, item 0
     * is returned.
     */
    val currentSong:BgmNetSongsResp?
      get() = if (mCurrentPlayList != null && mCurrentPlayList!!.size != 0 && mCurrentMusic != -1) {
        if (mCurrentMusic >= mCurrentPlayList!!.size) {
          mCurrentPlayList!![0]
        } else {
          mCurrentPlayList!![mCurrentMusic]
        }
      } else null

    /**
     * getCurrentPlayList hands out this same list typed as read-only List, so callers see later
     * changes made here.
     */
    private val mCurrentPlayList = mutableListOf<BgmNetSongsResp>()



    /**
     * Replaces the contents but leaves mCurrentMusic alone, so the index may point at a different
     * song, or past the end, until saveCurrentSong runs.
     */
    fun setCurrentPlayList(playMusicList: List<BgmNetSongsResp>) {
        mCurrentPlayList!!.clear()
        mCurrentPlayList!!.addAll(playMusicList)
    }

    fun setCurrentPlayListLocal(path: String, playMusicList: List<MusicItem>) {
      mCurrentPlayList!!.clear()
      for (item in playMusicList) {
        // Duration is period divided by 1000, so 215000 becomes 215. A missing title or artist
        // falls back to a fixed placeholder.
        val innerBgmTestBean= BgmNetSongsResp("-1", (item.period.toInt() / 1000),false
          , item.id3name ?: "未知歌曲","",item.id3artist ?: "未知艺术家",LOCAL_SONG_CODE
          , "","",false,0,item.path)
          mCurrentPlayList!!.add(innerBgmTestBean)
      }
      // Marks the entry whose file path equals path as current. If none matches, mCurrentMusic
      // keeps its old value.
      for (testBean in mCurrentPlayList!!) {
          if (testBean.localPlayPath==path){
              saveCurrentSong(testBean)
              break
          }
      }
    }

    fun getCurrentPlayList(): List<BgmNetSongsResp> { //限制外部不可改变内容
        return mCurrentPlayList
    }

    /**
     * Appends the song unless an entry with the same song_code is already present, in which case
     * it shows a toast and adds nothing.
     */
    fun addBGMSong(bgmNetSongsResp: BgmNetSongsResp) {
        if (mCurrentPlayList != null) {
            for (testBean in mCurrentPlayList!!) {
                if (testBean.song_code == bgmNetSongsResp.song_code) {
                    BaseToastUtils.getInstance().showToast("当前播放列表已存在")
                    return
                }
            }
          mCurrentPlayList!!.add(bgmNetSongsResp)
        }
    }

    fun addBGMSongLocal(music: MusicItem) {
        if (mCurrentPlayList != null) {
            for (testBean in mCurrentPlayList!!) {
                // Every local entry shares the marker code, so a local duplicate is one whose file
                // path is also the same.
                if (testBean.song_code == LOCAL_SONG_CODE&&testBean.localPlayPath==music.path) {
                    BaseToastUtils.getInstance().showToast("当前播放列表已存在")
                    return
                }
            }
            val innerBgmTestBean= BgmNetSongsResp("-1", (music.period.toInt() / 1000),false
              , music.id3name ?: "未知歌曲","",music.id3artist ?: "未知艺术家",LOCAL_SONG_CODE
              , "","",false,0,music.path)
            mCurrentPlayList!!.add(innerBgmTestBean)
        }
    }

    /**
     * Only reads the next entry and does not move mCurrentMusic; callers must pass the result to
     * saveCurrentSong. The last index wraps: with 4 songs, current 3 gives index 0.
     */
    fun getNext(): BgmNetSongsResp? {
        var testBean: BgmNetSongsResp? = null
        if (mCurrentPlayList == null || mCurrentMusic < 0 || mCurrentPlayList!!.size <= 0) {
            return null
        }
        if (mCurrentMusic < mCurrentPlayList!!.size - 1) {
            testBean = mCurrentPlayList!![mCurrentMusic + 1]
        } else {
            testBean = mCurrentPlayList!![0]
        }
        return testBean
    }

    //出错时跳过一首，取下下首
  fun getNextErrorPlayInterval(): BgmNetSongsResp? {
        var testBean: BgmNetSongsResp? = null
        if (mCurrentPlayList == null || mCurrentMusic < 0 || mCurrentPlayList!!.size <= 0) {
            return null
        }
        // Skips one song. With 5 songs: current 2 gives index 4, current 3 wraps to index 0 and
        // current 4 wraps to index 1. A single-song list always returns index 0.
        if (mCurrentMusic < mCurrentPlayList!!.size - 2) {
            testBean = mCurrentPlayList!![mCurrentMusic + 2]
        }else {
            testBean = mCurrentPlayList!![(mCurrentMusic + 2) % mCurrentPlayList!!.size]
        }
        return testBean
    }

    /**
     * Synchronized on the instance. Index 0 wraps to the last entry: with 4 songs, current 0 gives
     * index 3.
     */
    @Synchronized
    fun getPrevious(): BgmNetSongsResp? {
        var testBean: BgmNetSongsResp? = null
        if (mCurrentPlayList == null || mCurrentMusic < 0 || mCurrentPlayList!!.size <= 0) {
            return null
        }
        if (mCurrentMusic > 0) {
            testBean = mCurrentPlayList!![mCurrentMusic - 1]
        } else {
            testBean = mCurrentPlayList!![mCurrentPlayList!!.size - 1]
        }
        return testBean
    }


    /**
     * Requests song info on the io scheduler and handles it on the main thread. onSongInfo fires
     * only when data, playUrl and song_code are all present; otherwise a toast is shown and the
     * callback is never called.
     */
    fun getNetMusicSongInfo(
      bgmNetSongsResp: BgmNetSongsResp,
      callback: BGMSongInfoBack
    ) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getSongInfoYjx(bgmNetSongsResp.song_code,bgmNetSongsResp.token,1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
              CommonObserver<KtvMusicSongInfoBean>() {
                override fun onNext(ktvMusicSongListBean: KtvMusicSongInfoBean) {
                    super.onNext(ktvMusicSongListBean)
                    if (ktvMusicSongListBean.data != null && !TextUtils.isEmpty(ktvMusicSongListBean.data.playUrl)&&
                        !TextUtils.isEmpty(ktvMusicSongListBean.data.song_code)
                    ) {
                        callback.onSongInfo(ktvMusicSongListBean.data.playUrl,ktvMusicSongListBean.data.song_code)
                    } else {
                        BaseToastUtils.getInstance().showToast("歌曲信息获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A request failure reports the song's code, or an empty string when it is
                    // null.
                    callback.onSongInfoError(bgmNetSongsResp.song_code?:"")
                }
            })
    }


    //ysd
    fun playNetYsdMusicSong(context: Context, bgmNetSongsResp: BgmNetSongsResp){
        isSmallGameMusic = false
        // Passes highPart 0 and no callback, so the overload leaves isSmallGameMusic false.
        playNetYsdMusicSong(context,bgmNetSongsResp,0,null)
    }

    fun playNetYsdMusicSong(context: Context, bgmNetSong: BgmNetSongsResp, highPart: Int, callBack: TwMusicCallBack?) {
        isSmallGameMusic = callBack != null
        // If the KTV player is still playing, it is stopped and the start is delayed by 1000 ms.
        // The no-argument Handler posts to the calling thread's Looper, so the caller needs one.
        if (KtvMusicPlayer.getInstance().isPlaying()){
            KtvMusicPlayer.getInstance().stop()
            Handler().postDelayed(Runnable { playNetYsdMusicSongMethod(context,bgmNetSong,highPart,callBack) }, 1000)
        }else {
            playNetYsdMusicSongMethod(context,bgmNetSong,highPart,callBack)
        }
    }

    private fun playNetYsdMusicSongMethod(context: Context, bgmNetSong: BgmNetSongsResp, highPart: Int, callBack: TwMusicCallBack?) {

        reqSongCode=bgmNetSong.song_code?:""
        var playUrl = bgmNetSong.song_code?:""
        var isNetSong = true
        // A local entry plays its file path instead of a song code and is flagged as not a network
        // song.
        if (playUrl == LOCAL_SONG_CODE) {
            playUrl = bgmNetSong.localPlayPath
            isNetSong = false
        }
      // Both the channel and the cid come from stored room config, so they reflect whatever room
      // was last written.
      val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
      val cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)

        // Tencent path: a local file plays at once with an empty token, while a network song first
        // fetches a token and play id for this cid. onFail does nothing, so a failed fetch means
        // no playback.
        if (bgmYsdType==4){
            if (!isNetSong){
                play_net_bgm=1
                KtvMusicPlayer.is_bgm=1
              AudioHelper.getInstance().playerSongForTencent(context,"",channel,playUrl,false,callBack)
            }else{
              KtvYSDRoomInitManager.instance.getYsdTencentUserToken(
                cid,
                playUrl,
                object : KtvYSDRoomInitManager.YsdTencentInfoBack {
                  override fun onYsdSongInfo(actionToken: String, bgmPlayId: String) {
                    play_net_bgm=1
                    KtvMusicPlayer.is_bgm=1

                    AudioHelper.getInstance().playerSongForTencent(context,actionToken,channel,bgmPlayId,isNetSong,callBack)
                  }
                  override fun onFail() {

                  }
                })
            }
        }else {
            // Compared in seconds. The token is refetched when the center is not initialised, the
            // token or id is empty, no expiry is set, or now has reached it; with an expiry of
            // 1000 and now 1000, it refetches.
            val curTime = System.currentTimeMillis() / 1000
            if (!AudioHelper.getInstance().hasInitMusicContentCenterEx()
                || TextUtils.isEmpty(ysdUserToken) || TextUtils.isEmpty(ysdUserId)
                || ysdUserInfoExpire <= 0 || curTime >= ysdUserInfoExpire) {
                KtvYSDRoomInitManager.instance.getYsdUserToken(object : KtvYSDRoomInitManager.YsdInfoBack {
                    override fun onYsdSongInfo(actionToken: String, udid: String, expireTime: Long) {
                        ysdUserToken = actionToken
                        ysdUserId = udid
                        ysdUserInfoExpire = expireTime
                        //准备播放
                        play_net_bgm = 1
                        KtvMusicPlayer.is_bgm = 1
                        val mac = DeviceUtils.getNewMac()
                        // The center may have been initialised while the token was being fetched.
                        // If so, only the token is renewed and the song played; otherwise mixing
                        // is stopped and the song and callback are handed to the init call.
                        if (AudioHelper.getInstance().hasInitMusicContentCenterEx()) {
                          AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                          AudioHelper.getInstance().playerSong(channel, playUrl, isNetSong, highPart, callBack)
                        } else {
                          AudioHelper.getInstance().stopAudioMixing(channel)
                          AudioHelper.getInstance().initYsdMusicContentCenterEx(context,channel, mac,ysdUserToken, ysdUserId, playUrl, isNetSong,false, highPart, callBack)

                          // Marks the content center as initialised; destroy writes false.
                          MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, true)
                        }
                    }

                    override fun onFail() {
                    }
                })
            } else {
                // Cached credentials are still valid, so the song plays with no network round
                // trip.
                play_net_bgm = 1
                KtvMusicPlayer.is_bgm = 1
                AudioHelper.getInstance().playerSong(channel, playUrl, isNetSong, highPart, callBack)
            }
        }

    }

    /**
     * Uses the same token check and refresh as playback, but preloads songUrl from startPos. When
     * the center still needs initialising, startPos is not part of that call.
     */
    fun preloadComMusic(context: Context, songUrl: String, startPos: Long, callBack: TwMusicCallBack?) {
      reqSongCode=songUrl
      val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        val curTime = System.currentTimeMillis() / 1000
        if (!AudioHelper.getInstance().hasInitMusicContentCenterEx()
            || TextUtils.isEmpty(ysdUserToken) || TextUtils.isEmpty(ysdUserId)
            || ysdUserInfoExpire <= 0 || curTime >= ysdUserInfoExpire) {
            KtvYSDRoomInitManager.instance.getYsdUserToken(object : KtvYSDRoomInitManager.YsdInfoBack {
                override fun onYsdSongInfo(actionToken: String, udid: String, expireTime: Long) {
                    ysdUserToken = actionToken
                    ysdUserId = udid
                    ysdUserInfoExpire = expireTime
                    //准备播放
                    play_net_bgm = 1
                    KtvMusicPlayer.is_bgm = 1
                    val mac = DeviceUtils.getNewMac()
                    if (AudioHelper.getInstance().hasInitMusicContentCenterEx()) {
                      AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                      AudioHelper.getInstance().preloadComMusic(songUrl, startPos, callBack)
                    } else {
                      AudioHelper.getInstance().stopAudioMixing(channel)
                      AudioHelper.getInstance().initYsdMusicContentCenterEx(context,channel,mac, ysdUserToken, ysdUserId, songUrl, true,false, -100, callBack)
                      MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, true)
                    }
                }

                override fun onFail() {
                }
            })
        } else {
          play_net_bgm = 1
          KtvMusicPlayer.is_bgm = 1
          AudioHelper.getInstance().preloadComMusic(songUrl, startPos, callBack)
        }
    }

    /**
     * Uses the same token gate as preloadComMusic, but ends in openComMusic with startPos. The
     * init branch again receives the URL and callback without startPos.
     */
    fun openComMusic(context: Context, songUrl: String, startPos: Long, callBack: TwMusicCallBack?) {
      reqSongCode=songUrl
      val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        val curTime = System.currentTimeMillis() / 1000
        if (!AudioHelper.getInstance().hasInitMusicContentCenterEx()
            || TextUtils.isEmpty(ysdUserToken) || TextUtils.isEmpty(ysdUserId)
            || ysdUserInfoExpire <= 0 || curTime >= ysdUserInfoExpire) {
            KtvYSDRoomInitManager.instance.getYsdUserToken(object : KtvYSDRoomInitManager.YsdInfoBack {
                override fun onYsdSongInfo(actionToken: String, udid: String, expireTime: Long) {
                    ysdUserToken = actionToken
                    ysdUserId = udid
                    ysdUserInfoExpire = expireTime
                    //准备播放
                    play_net_bgm = 1
                    KtvMusicPlayer.is_bgm = 1

                    val mac = DeviceUtils.getNewMac()
                    if (AudioHelper.getInstance().hasInitMusicContentCenterEx()) {
                      AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                        AudioHelper.getInstance().openComMusic(songUrl, startPos, true, callBack)
                    } else {
                        AudioHelper.getInstance().stopAudioMixing(channel)
                        AudioHelper.getInstance().initYsdMusicContentCenterEx(context,channel,mac, ysdUserToken, ysdUserId, songUrl, true,false, -101, callBack)
                        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, true)
                    }
                }

                override fun onFail() {
                }
            })
        } else {
            play_net_bgm = 1
            KtvMusicPlayer.is_bgm = 1
            AudioHelper.getInstance().openComMusic(songUrl, startPos, true, callBack)
        }
    }

    /**
     * Splits a "original|other" value: "a|b" gives "a" when current_play_original_bgm is true and
     * "b" otherwise. A value with no "|" is returned unchanged, and null or empty gives "".
     */
    fun getPlayUrl(playUrl: String?): String {
        var cacheUrl = ""
        if (!playUrl.isNullOrEmpty()) {
            if (playUrl.contains("|")) {
                val temp = playUrl.split("|")
                cacheUrl =
                    if (current_play_original_bgm) temp[0] else temp[1]
            } else {
                cacheUrl = playUrl
            }
        }
        return cacheUrl
    }

    //保存当前playice
    fun saveCurrentSong(bgmTestBean: BgmNetSongsResp?) {
        if (mCurrentPlayList != null && bgmTestBean != null) {
            // The first match wins. A local target matches on file path and any other target
            // matches on song_code; entries with a null song_code are skipped. No match leaves
            // mCurrentMusic unchanged.
            for ((i, testBean) in mCurrentPlayList!!.withIndex()) {
                if (testBean.song_code!=null && bgmTestBean.song_code==LOCAL_SONG_CODE){
                    if (testBean.localPlayPath==bgmTestBean.localPlayPath){
                        mCurrentMusic = i
                        return
                    }
                }else{
                    if (testBean.song_code != null && testBean.song_code == bgmTestBean.song_code) {
                        mCurrentMusic = i
                        return
                    }
                }
            }
        }
    }

    fun getTopSongCode(): String {
        return current_top_song_code
    }

    fun pausePlayingMusic() {
        // Skipped only when there is no current song and no small-game playback; otherwise it
        // pauses whichever player bgmUseYsd selects.
        if (mCurrentMusic == -1 && !isSmallGameMusic) {
            return
        }
      val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        if (bgmUseYsd) {
            AudioHelper.getInstance().pauseYsdMusicPlayer(channel)
        } else {
            AudioHelper.getInstance().pauseAudioMixing(channel, 997)
        }
    }

    fun resumePlayingMusic() {
        // Acts only for playback started with a callback, even when a playlist song is current.
        if (!isSmallGameMusic) {
            return
        }
      val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        if (bgmUseYsd) {
            AudioHelper.getInstance().resumeYsdMusicPlayer(channel)
        } else {
            AudioHelper.getInstance().resumeAudioMixing(channel, 997)
        }
    }

    fun stopPlayingMusic() {
        // Like resume, stops only small-game playback; playlist playback is left running.
        if (!isSmallGameMusic) {
            return
        }
      val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        if (bgmUseYsd) {
            AudioHelper.getInstance().stopYsdMusicPlay(channel,false)
        } else {
            AudioHelper.getInstance().stopAudioMixing(channel)
        }
    }

    fun startMusicScore(songCodeOrPath: String, highPart: Int, callBack: TwMusicCallBack?) {
      val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        // Scoring exists only on the YSD path; with bgmUseYsd false the call does nothing.
        if (bgmUseYsd) {
            AudioHelper.getInstance().startYsdMusicScore(channel, songCodeOrPath, highPart, callBack)
        }
    }

    fun setClearPlayList(){
        // Leaves mCurrentMusic set, but currentSong returns null while the list is empty.
        mCurrentPlayList!!.clear()
    }

    /**
     * Sends a report only when reporting is allowed. A null or empty name or singer is sent as
     * "未知", the room cid is added as a string, and any exception is printed and swallowed.
     */
    fun addReport(action: String, music_name: String?, music_type: String, singer: String?, online_songs: String,position:String,song_code:String) {
        if (ReportUtils.isAppCanReport()) {
            try {
              val cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)
                val map: MutableMap<String, String> = HashMap()
                map["action"] = action
                if (music_name != null && !TextUtils.isEmpty(music_name)) {
                    map["music_name"] = music_name
                } else {
                    map["music_name"] = "未知"
                }
                map["music_type"] = music_type
                if (singer != null && !TextUtils.isEmpty(singer)) {
                    map["singer"] = singer
                } else {
                    map["singer"] = "未知"
                }
                map["online_songs"] = online_songs
                map["position"] = position
                map["cid"] = cid.toString()
                map["song_code"] = song_code
                ReportEvenUtils.reportEven(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //退出房间时重置播放状态并销毁音乐资源
    fun destroy() {
      val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
      // Clearing this flag lets the next playback initialise the content center again.
      MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, false)
        play_net_bgm = 1
        mCurrentMusic = -1
        current_top_song_code = ""
        upwheat_top_song_flag = false
        // Must run before bgmUseYsd is reset below, or the content center would never be
        // destroyed.
        if (bgmUseYsd) {
            AudioHelper.getInstance().destroyYsdMusicContentCenterEx(channel)
        }
        ysdUserToken = ""
        ysdUserId = ""
        ysdUserInfoExpire = -1
        bgmUseYsd = false
        reqSongCode=""
        mCurrentPlayList!!.clear()
    }

    /**
     * Used by getNetMusicSongInfo, which calls it on the main thread: onSongInfo for complete
     * info, onSongInfoError on request failure.
     */
    interface BGMSongInfoBack {
        fun onSongInfo(playUrl: String?, song_code: String?)
        fun onSongInfoError(song_code: String)
    }

    companion object {

        /**
         * Created on first access by Kotlin's default synchronized lazy, so every caller shares
         * one instance and one playlist.
         */
        @JvmStatic
        val instance: BGMNetPlayManager by lazy { BGMNetPlayManager() }

    }


}
