/*
 * Starts karaoke playback at the server-reported progress once a song has finished loading. The
 * seat view and the progress reply are fixed at construction, so the success callback can read
 * both. A failed load only shows a toast, and progress updates are ignored.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.IMusicLoadStateListener
import com.brarofen.agora.api.KTVLoadSongFailReason
import com.brarofen.agora.api.MusicLoadStatus
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.model.BaseResp

/**
 * 获取当前歌曲的进度  回调
 */
class GetCurrSongPlayPositionLoadListener(
    private val view: Type49SeatView,
    private val response: BaseResp<KtvSongProgress>
) : IMusicLoadStateListener {
    override fun onMusicLoadProgress(
        songCode: Long,
        percent: Int,
        status: MusicLoadStatus,
        msg: String?,
        lyricUrl: String?
    ) { }

    /**
     * Switches to the UI thread and starts singing only if the view's lastRole is still 1 at that
     * moment; play_duration is multiplied by 1000, so 12 becomes 12000.
     */
    override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String) {
        ThreadUtils.runOnUiThread {
            if (1 == view.lastRole){
                AudioHelper.getInstance().startKtvSing(
                    songCode.toString(),
                    response.data.play_duration * 1000L
                )
            }
        }
    }

    override fun onMusicLoadFail(songCode: Long, reason: KTVLoadSongFailReason) {
        ThreadUtils.runOnUiThread { BaseToastUtils.getInstance().showToast("歌曲加载失败") }
    }
}
