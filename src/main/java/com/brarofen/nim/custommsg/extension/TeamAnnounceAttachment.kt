/*
 * Holds a type, a raw msg string and an id read from JSON. parseData sets only the keys that are
 * present, and packData writes the same three keys, so a packed object parses back to the same
 * values.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment

class TeamAnnounceAttachment : CustomAttachment(33) {
    var teamAnnounceJsonArray: String? = null
        private set
    var announcementId: String? = null
        private set

    override fun parseData(jsonObject: JSONObject?) {
        jsonObject?.also {
            if (it.containsKey("type")) {
                type = it.getInteger("type")
            }
            if (it.containsKey("msg")) {
                // The value is kept in fastjson's string form, not decoded.
                teamAnnounceJsonArray = it.getString("msg")
            }
            if (it.containsKey("id")) {
                announcementId = it.getString("id")
            }
        }
    }

    override fun packData(): JSONObject {
        val dat = JSONObject()
        dat["type"] = type
        dat["msg"] = teamAnnounceJsonArray
        dat["id"] = announcementId
        return dat
    }
}
