/*
 * Receives the result of loading a song and, on success, starts singing at the position the server
 * reported in the progress reply given to the constructor. Both outcomes hop to the UI thread
 * before showing a toast or reading the seat view. Progress updates are ignored.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.YsdIMusicLoadStateListener
import com.brarofen.agora.api.YsdKTVLoadSongFailReason
import com.brarofen.agora.api.YsdMusicLoadStatus
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.model.BaseResp

/**
歌曲加载回调,加载成功后按服务端进度开始演唱
 */
class Type52SeatViewSongLoadListener(val seatView: Type52SeatView, val response: BaseResp<KtvSongProgress>) :
        YsdIMusicLoadStateListener {
    /**
     * The fail reason is not inspected; every failure shows the same toast.
     */
    override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
        ThreadUtils.runOnUiThread {
            BaseToastUtils.getInstance().showToast("歌曲加载失败")
        }
    }

    /**
     * lastRole is read again when loading finishes, so singing does not start if the role changed
     * while the song was loading.
     */
    override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String) {
        ThreadUtils.runOnUiThread {
            //仅 lastRole 为 1 时开始演唱
            if (1 == seatView.lastRole) {
                // play_duration is multiplied by 1000 to get milliseconds, so a reported 42 starts
                // singing 42000 ms into the song.
                AudioHelper.getInstance()
                        .startYsdKtvSing(songCode.toString(), response.data.play_duration * 1000L)
            }
        }
    }

    override fun onMusicLoadProgress(songCode: Long, percent: Int, status: YsdMusicLoadStatus, msg: String, lyricUrl: String) {
    }
}
