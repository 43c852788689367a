/*
 * Reports player state changes for one song to the web game. Each change is posted to the UI
 * thread and sent through manager as JSON holding the song URL and the state under "openState";
 * the error code is not forwarded.
 */
package com.brarofen.game.utils

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.twmusic.TwMusicCallBack
import java.util.HashMap

/**
 * 音乐状态回调
 */
class MusicStateCallBack constructor(
        private val songUrl: String?,
        private val manager: WebViewManager,
        private val gameType: Int,
        private val backType: String?) : TwMusicCallBack() {

    override fun onPlayerStateChanged(state: Int, error: Int) {
        ThreadUtils.runOnUiThread {
            val map = HashMap<String, String>()
            map["songUrl"] = songUrl.orEmpty()
            map["openState"] = state.toString()
            manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
        }
    }
}
