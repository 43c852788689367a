/*
 * Handles the song progress response. When the response succeeds with data, its song is still the
 * seat view's current song and the role is 1, it starts loading the chorus music. It also hands
 * the same response to ChorusLoadListener, which later uses its play_duration to start playback. A
 * request error shows a toast instead.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class CurrSongPlayPositionObserver(
    private val songCode: String,
    private val view: Type56SeatView
) : CommonObserver<BaseResp<KtvSongProgress>>() {

    override fun onNext(response: BaseResp<KtvSongProgress>) {
        super.onNext(response)
        // A nonzero code or null data stops here with no message.
        if (!(response.code != 0 || response.data == null)) {
            // The role and current song are re-read at response time, because either may have
            // changed while the request was in flight.
            val currCode = view.currSongInfo?.song_code ?: ""
            // only load when the song is still current and the user joined the chorus (role 1)
            if (songCode == currCode && 1 == view.lastRole) {
                AudioHelper.getInstance().loadTencentChorusYsdMusic(
                    view.cid, songCode, ChorusLoadListener(
                        view, response
                    )
                )
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("歌曲进度获取失败")
    }
}
