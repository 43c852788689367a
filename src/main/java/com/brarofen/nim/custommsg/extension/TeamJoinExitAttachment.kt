/*
 * Keeps one text read from either content or msg, plus the type, and packs them back under type
 * and content.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment

class TeamJoinExitAttachment : CustomAttachment(34) {
    var msg: String? = null
        private set

    override fun parseData(jsonObject: JSONObject?) {
        jsonObject?.also {
            if (it.containsKey("type")) {
                type = it.getInteger("type")
            }
            if (it.containsKey("content")) {
                msg = it.getString("content")
            }
            // Read after content, so msg wins when both exist: {"content":"a","msg":"b"} leaves
            // msg as b.
            if (it.containsKey("msg")) {
                msg = it.getString("msg")
            }
        }
    }

    /**
     * The text is packed under "content", which parseData reads along with "msg".
     */
    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject["type"] = type
        jsonObject["content"] = msg
        return jsonObject
    }
}
