/*
 * Reports song preload results to the web game. Each result is posted to the UI thread and sent
 * through manager as JSON holding the song code and the preload state.
 */
package com.brarofen.game.utils

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.twmusic.TwMusicCallBack
import java.util.HashMap

/**
 * 预加载回调
 */
class MusicPreloadCallBack constructor(
        private val manager: WebViewManager,
        private val gameType: Int,
        private val backType: String?) : TwMusicCallBack() {

    override fun onMusicPreLoadResult(requestId: String, songCode: String?, lyricPath: String, percent: Int, preloadState: Int) {
        ThreadUtils.runOnUiThread {
            val map = HashMap<String, String>()
            // The song code travels under the "songUrl" key; requestId, lyricPath and percent are
            // not forwarded.
            map["songUrl"] = songCode.orEmpty()
            map["preloadState"] = preloadState.toString()
            manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
        }
    }
}
