/*
 * Handles the reply to a song-info lookup for one BgmNetSongsResp: a non-empty play URL is stored
 * on that song, which is flagged as top song, saved as current and mixed into the view's channel.
 * An empty URL or a lookup error makes the view skip to the next song.
 */
package com.brarofen.chatroom.views.room

import android.text.TextUtils

import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.agora.AudioHelper

class BgmSongInfoCallback(private val bgmNetSongsResp: BgmNetSongsResp, private val view: RoomTopBtnView) : BGMNetPlayManager.BGMSongInfoBack {

    override fun onSongInfo(playUrl: String?, songCode: String?) {
        if (!TextUtils.isEmpty(playUrl)) {

            // The assertion cannot fail, since TextUtils.isEmpty is true for null.
            bgmNetSongsResp.playUrlSave = playUrl!!
            bgmNetSongsResp.isTopSong = true
            BGMNetPlayManager.instance.saveCurrentSong(bgmNetSongsResp)
            val verityFormatPlayUrl = BGMNetPlayManager.instance.getPlayUrl(playUrl)
            // 播放 BGM
            AudioHelper.getInstance().startAudioMixingForBGM(view.mChannel, verityFormatPlayUrl,
                    false, true, 1, 997, 0)
        } else {
            view.clickNextSongErrorNetMethod()
        }
    }

    override fun onSongInfoError(songCode: String) {
        view.clickNextSongErrorNetMethod()
    }
}
