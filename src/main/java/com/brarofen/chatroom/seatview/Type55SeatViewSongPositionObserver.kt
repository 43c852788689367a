/*
 * Processes the server reply with a song's current progress. If the code is 0, data is present,
 * the requested song code still equals the seat view's current song, and lastRole is 1, it loads
 * only the music through AudioHelper. The load listener receives the reply and starts singing from
 * the reported position. Request errors show a toast.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class Type55SeatViewSongPositionObserver(val songCode: String, val seatView: Type55SeatView) :
        CommonObserver<BaseResp<KtvSongProgress>>() {

    override fun onNext(response: BaseResp<KtvSongProgress>) {
        super.onNext(response)

        // A nonzero code or missing data is dropped silently.
        if (response.code == 0 && response.data != null) {
            //再次确认 songCode 仍是当前歌曲
            if (songCode == seatView.currSongInfo?.song_code ?: "" && 1 == seatView.lastRole) {
                // If currSongInfo is null, the check above compares against an empty string and
                // nothing is loaded. The leader uid comes from getCurrLeaderUid(), and songCode
                // must be numeric for the toLong call below.
                val configuration = YsdKTVLoadMusicConfiguration("" + songCode, false,
                        seatView.getCurrLeaderUid(), KTVLoadMusicMode.LOAD_MUSIC_ONLY)
                AudioHelper.getInstance()
                        .loadYsdMusic(
                                songCode.toLong(),
                                configuration,
                                Type55SeatViewSongLoadListener(
                                        seatView,
                                        response
                                )
                        )
            }
        }
    }

    /**
     * On error nothing is loaded; the user only sees a toast.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("歌曲进度获取失败")
    }
}
