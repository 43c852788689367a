/*
 * Reacts to the outcome of loading a chorus song. On success it switches to the UI thread, gives
 * the lyric and pitch URLs to the seat view's lyric view and, only when the user's role is 1,
 * starts chorus playback. On failure it shows a toast, and progress updates are ignored.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.tencent.api.TencentChorusLoadStateListener

/**
 * desc:合唱歌曲加载监听
 */
class ChorusLoadListener(
    private val view: Type56SeatView,
    private val response: BaseResp<KtvSongProgress>
) : TencentChorusLoadStateListener {
    override fun onMusicLoadSuccess(songCode: String, lyricUrl: String?, pitchUrl: String?) {
        ThreadUtils.runOnUiThread {
            // Missing URLs are passed on as empty strings.
            view.songLrcView.onDownloadLrcData(lyricUrl ?: "", pitchUrl ?: "")
            // role 1: joined the chorus
            if (1 == view.lastRole) {
                AudioHelper.getInstance()
                    .startTencentYsdChorusPlay(songCode, 1000L * response.data.play_duration)
            }
        }
    }

    override fun onMusicLoadFail(songCode: String?, reason: String?) {
        ThreadUtils.runOnUiThread {
            BaseToastUtils.getInstance().showToast("歌曲加载失败")
        }
    }

    override fun onMusicLoadProgress(songCode: String?, percent: Float) {

    }
}
