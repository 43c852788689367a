/*
 * Manages one shared Ysd music session for a room. It fetches a user token over the network,
 * caches the token, user id and expiry in this singleton's fields, and drives AudioHelper to
 * start, renew or tear down the music content centre. The play and init paths reuse the cached
 * token only while it is non-empty and the current epoch second is below the stored expiry.
 * Otherwise they fetch a new token, renew it in an existing centre or initialise a new one, and
 * set the init flag in MMKV. The Tencent path fetches a per-song token on every call and plays
 * with it directly, while destroy clears both the flag and the cached fields.
 */
package com.brarofen.chatroom.ktvmusic

import android.content.Context
import android.text.TextUtils
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.YsdMusicUserBean
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

class KtvYSDRoomInitManager {
    /**
     * Token from the last successful getYsdUserToken, where empty means there is no session. The
     * fetch callbacks write it on the main thread, and destroy clears it.
     */
    var ysdUserToken: String =""
    var ysdUserId:String = ""
    /**
     * Compared against System.currentTimeMillis()/1000, so it is read as epoch seconds. A value of
     * 0 or less counts as unset and forces a refetch.
     */
    var ysdUserInfoExpire:Long = -1

    companion object{
        @JvmStatic
        val instance: KtvYSDRoomInitManager by lazy { KtvYSDRoomInitManager() }
    }

    /**
     * Runs on the io scheduler and delivers on the main thread. If data, token or yinsuda_uid is
     * empty, or the request errors, a toast is shown and callback.onFail is called.
     */
    fun getYsdUserToken(callback: YsdInfoBack){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getYsdUserToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CommonObserver<YsdMusicUserBean>(){
                override fun onNext(ysdMusicUserBean: YsdMusicUserBean) {
                    super.onNext(ysdMusicUserBean)
                    // Only data, token and yinsuda_uid are checked, not expire. An expire of 0 or
                    // less still reaches onYsdSongInfo, and the callers then treat the cached
                    // token as expired on their next call.
                    if (ysdMusicUserBean.data == null || TextUtils.isEmpty(ysdMusicUserBean.data.token) || TextUtils.isEmpty(
                            ysdMusicUserBean.data.yinsuda_uid
                        )
                    ) {
                        BaseToastUtils.getInstance().showToast("信息获取失败")
                        callback.onFail()
                        return
                    }
                    callback.onYsdSongInfo(ysdMusicUserBean.data.token,ysdMusicUserBean.data.yinsuda_uid,ysdMusicUserBean.data.expire)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("信息获取失败")
                    callback.onFail()
                }
            })
    }

    /**
     * Nothing is cached here; every call fetches a fresh token for this cid and song_id. On empty
     * data or an error a toast is shown and callback.onFail is called.
     */
    fun getYsdTencentUserToken(cid:Int,song_id: String,callback: YsdTencentInfoBack){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getTencentToken(cid,song_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CommonObserver<YsdMusicUserBean>(){
                override fun onNext(ysdMusicUserBean: YsdMusicUserBean) {
                    super.onNext(ysdMusicUserBean)
                    if (ysdMusicUserBean.data == null || TextUtils.isEmpty(ysdMusicUserBean.data.token) || TextUtils.isEmpty(
                            ysdMusicUserBean.data.song_id
                        )
                    ) {
                        BaseToastUtils.getInstance().showToast("信息获取失败")
                        callback.onFail()
                        return
                    }
                    // The !! operators are backed by the isEmpty checks above, which reject null
                    // as well as empty strings.
                    callback.onYsdSongInfo(ysdMusicUserBean.data.token!!,ysdMusicUserBean.data.song_id!!)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("信息获取失败")
                    callback.onFail()
                }
            })
    }

    fun playYsdMusicSongForFixedSongRoom(context: Context, ktvMusicItem: KtvMusicItem, onlyKrc: Boolean){
        val songCodeOrPath = ktvMusicItem.song_code
        val isNetSong = true
        val currentChannelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        // Seconds, to match ysdUserInfoExpire. For example, with expire 5000 and currentTime 4000
        // the cached token is used, but once currentTime reaches 5000 the method refetches.
        val currentTime = System.currentTimeMillis()/1000
        // Play directly while the cached token is still valid
        if (AudioHelper.getInstance()
                .hasInitKtvMusicContentCenterEx() && !TextUtils.isEmpty(ysdUserToken) && !TextUtils.isEmpty(
                ysdUserId
            ) && ysdUserInfoExpire>0 && currentTime<ysdUserInfoExpire
        ) {
            // onlyKrc picks playerGetSongKrcPitch in place of playerSong. The same choice is
            // repeated after a refetch.
            if (onlyKrc) {
                AudioHelper.getInstance().playerGetSongKrcPitch(songCodeOrPath)
            } else {
                AudioHelper.getInstance().playerSong(
                    currentChannelName,
                    songCodeOrPath,
                    isNetSong,
                    0,
                    null
                )
            }
            return
        }
        // On failure nothing happens here beyond the toast that getYsdUserToken already shows.
        getYsdUserToken(object : YsdInfoBack {
            override fun onFail() {

            }

            override fun onYsdSongInfo(token: String, userId: String, expire: Long) {
                // The credentials are cached first, so the renew and init calls below and the next
                // play call all see the new values.
                this@KtvYSDRoomInitManager.ysdUserToken = token
                this@KtvYSDRoomInitManager.ysdUserId = userId
                this@KtvYSDRoomInitManager.ysdUserInfoExpire = expire
                DeviceUtils.getUmengOaid(AppContext.mAppContext)
                val newMac = DeviceUtils.getNewMac()
                // The centre can already exist with an expired token, which is why the fast path
                // was skipped, so the token is renewed instead of building a new centre.
                if (AudioHelper.getInstance()
                        .hasInitKtvMusicContentCenterEx()
                ) {
                    AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                    if (onlyKrc) {
                        AudioHelper.getInstance().playerGetSongKrcPitch(songCodeOrPath)
                    } else {
                        AudioHelper.getInstance().playerSong(
                            currentChannelName,
                            songCodeOrPath,
                            isNetSong,
                            0,
                            null
                        )
                    }
                    return
                }
                // Audio mixing on the channel is stopped before the centre is created. The init
                // call is handed the song code and onlyKrc itself, so no separate play call
                // follows on this path.
                AudioHelper.getInstance().stopAudioMixing(currentChannelName)
                AudioHelper.getInstance().initYsdMusicContentCenterEx(
                    context,
                    currentChannelName,
                    newMac,
                    ysdUserToken,
                    ysdUserId,
                    songCodeOrPath,
                    isNetSong,
                    onlyKrc,
                    0,
                    null
                )
                // The MMKV flag records that the centre was initialised, and destroy resets it to
                // false.
                MmkvDataUtils.getInstance()
                    .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_KTV_INIT_YSD_API, true)
            }
        })
    }

    fun playYsdTencentMusicSongForFixedSongRoom(context: Context, ktvMusicItem: KtvMusicItem, onlyKrc: Boolean){
        val songCode = ktvMusicItem.song_code!!
        val isNetSong = true
        val currentChannelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        val currentTime = System.currentTimeMillis()/1000
        // The room cid is read from MMKV and sent with the song code to get a token that covers
        // that one song.
        val cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)
        getYsdTencentUserToken(cid,songCode,object : YsdTencentInfoBack {
            override fun onFail() {

            }
            // The songId returned by the server, not the item's song_code, is what reaches
            // playback.
            override fun onYsdSongInfo(token: String, songId: String) {
                if (onlyKrc) {
                    AudioHelper.getInstance().playerGetSongKrcPitchForTencent(context,token,songId,isNetSong)
                } else {
                    AudioHelper.getInstance().playerSongForTencent(
                        context,token,
                        currentChannelName,
                        songId,
                        isNetSong,
                        null
                    )
                }
            }
        })
    }

    /**
     * The channel is read before destroying, so the centre for the current room is the one torn
     * down. Clearing the fields afterwards makes the next play or init call fetch a fresh token.
     */
    fun destroy(){
        val currentChannelName = MmkvDataUtils.getInstance()
            .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        MmkvDataUtils.getInstance()
            .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_KTV_INIT_YSD_API, false)
        AudioHelper.getInstance().destroyYsdMusicContentCenterEx(currentChannelName)
        ysdUserToken = ""
        ysdUserId = ""
        ysdUserInfoExpire = -1
    }

    fun initOnlyYsdMusicContentCenterEx(
        context: Context,
        callback: YsdKtvInitBack?
    ) {
        val currentChannelName = MmkvDataUtils.getInstance()
            .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        val currentTime = System.currentTimeMillis()/1000
        // Already initialised with a valid token, nothing to do
        if (!TextUtils.isEmpty(ysdUserToken) && !TextUtils.isEmpty(
                ysdUserId
            ) && ysdUserInfoExpire>0 && currentTime<ysdUserInfoExpire
        ) {
            // If the token is valid but the centre is not initialised, control falls through and a
            // fresh token is fetched before initialising.
            if (AudioHelper.getInstance().hasInitKtvMusicContentCenterEx()){
                if (callback!=null)callback.onSuccess()
                return
            }
        }
        getYsdUserToken(object : YsdInfoBack {
            override fun onFail() {
                // A null callback is allowed here, so every notification is guarded.
                if (callback!=null)callback.onFail()
            }

            override fun onYsdSongInfo(token: String, userId: String, expire: Long) {
                this@KtvYSDRoomInitManager.ysdUserToken = token
                this@KtvYSDRoomInitManager.ysdUserId = userId
                this@KtvYSDRoomInitManager.ysdUserInfoExpire = expire
                val newMac = DeviceUtils.getNewMac()
                if (AudioHelper.getInstance()
                        .hasInitKtvMusicContentCenterEx()
                ) {
                    // Unlike the play path, success is reported after either renewing or
                    // initialising, and no song is started.
                    AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                } else {
                    AudioHelper.getInstance().initOnlyYsdMusicContentCenterEx(
                        context,
                        currentChannelName,
                        newMac,
                        ysdUserToken,
                        ysdUserId
                    )
                    MmkvDataUtils.getInstance()
                        .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_KTV_INIT_YSD_API, true)
                }
                if (callback!=null)callback.onSuccess()
            }
        })
    }


    /**
     * Called on the main thread by getYsdUserToken, with expire passed through unchecked.
     */
    interface YsdInfoBack{
        fun onYsdSongInfo(token: String, ysdUserId:String, expire:Long)
        fun onFail()
    }

    /**
     * Used only by initOnlyYsdMusicContentCenterEx, where the instance may be null.
     */
    interface YsdKtvInitBack{
        fun onSuccess()
        fun onFail()
    }
    /**
     * Both strings are non-empty whenever onYsdSongInfo is called.
     */
    interface YsdTencentInfoBack{
        fun onYsdSongInfo(token: String, song_id:String)
        fun onFail()
    }
}
