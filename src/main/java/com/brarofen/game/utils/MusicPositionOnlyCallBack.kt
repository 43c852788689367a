/*
 * Forwards playback position updates to the web game without naming a song. Each update is posted
 * to the UI thread and sent through manager as JSON holding only positionMs; for example, 1500 ms
 * becomes "1500". timestampMs is dropped.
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
class MusicPositionOnlyCallBack constructor(
        private val manager: WebViewManager,
        private val gameType: Int,
        private val backType: String?) : TwMusicCallBack() {

    override fun onPositionChanged(positionMs: Long, timestampMs: Long) {
        ThreadUtils.runOnUiThread {
            val map = HashMap<String, String>()
            map["positionMs"] = "$positionMs"
            manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
        }
    }
}
