/*
 * Turns a click in a confirm popup into a JSON message for the web game. Both buttons send the
 * caller's key and a result code, wrapped in NativeToCocosData under backType, through manager for
 * gameType.
 */
package com.brarofen.game.utils

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.game.bean.NativeToCocosData
import java.util.HashMap

class GameSureTextCallBack constructor(
        private val key: String,
        private val manager: WebViewManager,
        private val gameType: Int,
        private val backType: String?
) : BaseSureTextPop.BaseSureBack {

    override fun clickSure() {
        val map = HashMap<String, String>()
        // Sure is reported as "2" and no as "1", so the page tells the two buttons apart only by
        // this value.
        map["result"] = "2"
        map["key"] = key
        manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
    }

    override fun clickNo() {
        val map = HashMap<String, String>()
        map["result"] = "1"
        map["key"] = key
        manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
    }
}
