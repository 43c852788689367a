/*
 * Handles the server reply holding the current song's progress. If the reply is for the song the
 * view is still showing, it asks AudioHelper to load that song. It passes the reply on to
 * GetCurrSongPlayPositionLoadListener, which starts playback from that progress once loading
 * succeeds. The song code to check is fixed at construction, while the view's current song and
 * role are read only when the reply arrives.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.KTVLoadMusicConfiguration
import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * 获取当前歌曲的进度
 */
class GetCurrSongPlayPositionObserver(
    private val songCode: String,
    private val view: Type49SeatView
) : CommonObserver<BaseResp<KtvSongProgress>>() {
    override fun onNext(response: BaseResp<KtvSongProgress>) {
        super.onNext(response)
        // Replies with a nonzero code or without data are dropped with no message.
        if (response.code == 0 && response.data != null) {
            // The view's current song is read now, not when the request was sent, so a reply for a
            // song that is no longer current loads nothing.
            val currSongCode = view.currSongInfo?.song_code ?: ""

            // 判断是否是点击播放的当前歌曲，
            // 如果是：播放歌曲
            if (songCode == currSongCode && 1 == view.lastRole) {
                // Only loads the music, using the view's currLeaderUid; singing starts later in
                // the listener.
                val configuration = KTVLoadMusicConfiguration(
                    "" + songCode,
                    false,
                    view.currLeaderUid,
                    KTVLoadMusicMode.LOAD_MUSIC_ONLY
                )
                // toLong throws NumberFormatException if songCode is not numeric.
                AudioHelper.getInstance().loadMusic(
                    songCode.toLong(),
                    configuration,
                    GetCurrSongPlayPositionLoadListener(view, response)
                )
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("歌曲进度获取失败")
    }
}
