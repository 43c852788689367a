/*
 * Carries a meeting payload with the same keys and parsing as MeetingEndingAttachment, but with no
 * expiry check. parseData rebuilds every field through containsKey helpers that substitute a
 * default for a missing key, and packData writes the fields back under the names it reads.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment

class MeetingStartAttachment : CustomAttachment(36) {

    var uid: String = ""
        private set
    var nickname: String? = null
        private set
    var avatar: String? = null
        private set

    var timestamp: Long = 0
        private set

    var subject: String = ""
        private set
    var detail: String = ""
        private set
    var end_time: String = ""
        private set
    var start_time: String = ""
        private set
    var status_text: String = ""
        private set
    var status: Int = 0
        private set
    var meeting_id: String = ""
        private set
    var cid: String = ""
        private set

    override fun parseData(data: JSONObject?) {
        if (data == null) return
        // Each field is overwritten. A missing key gives "" for strings, including nickname and
        // avatar, and 0 for timestamp and status.
        uid = getValueString(data, "uid")
        nickname = getValueString(data, "nickname")
        avatar = getValueString(data, "avatar")
        // This replaces the type given to the constructor. With no "type" key it is left at the
        // current type.
        type = getValueInt(data, "type", type)
        timestamp = getValueLong(data, "timestamp")
        subject = getValueString(data, "subject")
        detail = getValueString(data, "detail")
        start_time = getValueString(data, "start_time")
        end_time = getValueString(data, "end_time")
        status_text = getValueString(data, "status_text")
        status = getValueInt(data, "status")
        meeting_id = getValueString(data, "meeting_id")
        cid = getValueString(data, "cid")
    }

    /**
     * A present key yields fastjson's converted value, and a missing one yields defaultValue,
     * which is 0 unless the caller passes another.
     */
    private fun getValueInt(obj: JSONObject, key: String?, defaultValue: Int = 0): Int {
        return if (obj.containsKey(key)) {
            obj.getInteger(key)
        } else defaultValue
    }

    /**
     * Same pattern for longs. A missing timestamp becomes 0.
     */
    private fun getValueLong(obj: JSONObject, key: String?, defaultValue: Long = 0): Long {
        return if (obj.containsKey(key)) {
            obj.getLong(key)
        } else defaultValue
    }

    /**
     * Same pattern for strings. The "" default means no String field is left null by parsing.
     */
    private fun getValueString(obj: JSONObject, key: String?, defaultValue: String = ""): String {
        return if (obj.containsKey(key)) {
            obj.getString(key)
        } else defaultValue
    }

    /**
     * The keys written here all match keys that parseData reads, so feeding the result back
     * restores these fields.
     */
    override fun packData(): JSONObject {
        val data = JSONObject()
        data["uid"] = uid
        data["nickname"] = nickname
        data["avatar"] = avatar
        data["timestamp"] = timestamp
        data["subject"] = subject
        data["detail"] = detail
        data["start_time"] = start_time
        data["end_time"] = end_time
        data["status_text"] = status_text
        data["status"] = status
        data["meeting_id"] = meeting_id
        return data
    }


}
