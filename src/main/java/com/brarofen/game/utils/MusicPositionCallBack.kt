/*
 * Forwards playback position updates for one song to the web game. Each update is posted to the UI
 * thread, then sent through manager under gameType and backType as JSON holding the song URL and
 * the position in milliseconds; timestampMs is dropped.
 */
package com.brarofen.game.utils

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.twmusic.TwMusicCallBack
import java.util.HashMap

/**
 * 音乐位置回调
 */
class MusicPositionCallBack constructor(
        private val songUrl: String?,
        private val manager: WebViewManager,
        private val gameType: Int,
        private val backType: String?) : TwMusicCallBack() {

    override fun onPositionChanged(positionMs: Long, timestampMs: Long) {
        ThreadUtils.runOnUiThread {
            val map = HashMap<String, String>()
            map["songUrl"] = songUrl.orEmpty()
            map["positionMs"] = "$positionMs"
            manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
        }
    }
}
