/*
 * Holds a type-31 follow-reminder attachment with a content text and a linkmsg string; parseData
 * fills them from JSON, and packData writes type, content and linkmsg back.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment

/**
 * 关注提醒
 */
class FollowBackAttachment : CustomAttachment(31) {
    /**
     * The setters are private, so content and linkmsg change only through parseData. Both stay
     * null until a parse supplies their keys, and until then packData writes null for them.
     */
    var content: String? = null
        private set
    var linkmsg: String? = null
        private set

    override fun parseData(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            if (jsonObject.containsKey("type")) {
                type = jsonObject.getInteger("type")
            }
            if (jsonObject.containsKey("content")) {
                content = jsonObject.getString("content")
            }
            if (jsonObject.containsKey("linkmsg")) {
                linkmsg = jsonObject.getString("linkmsg")
            }
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json["type"] = type
        json["content"] = content
        json["linkmsg"] = linkmsg
        return json
    }
}
