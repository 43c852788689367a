/*
 * Carries a meeting payload. parseData rebuilds every field from the JSON through three
 * containsKey helpers that fall back to a default. packData writes the same keys back, and
 * isInExpires reports whether timestamp, read as seconds, lies within 10 seconds of now. Because
 * of the helpers, a present key replaces a field and a missing key resets it.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.nim.demo.session.extension.CustomAttachment

class MeetingEndingAttachment : CustomAttachment(37) {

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
        // Every field is reassigned. Absent keys reset strings to "" and numbers other than type
        // to 0, so nickname and avatar get "" rather than null.
        uid = getValueString(data, "uid")
        nickname = getValueString(data, "nickname")
        avatar = getValueString(data, "avatar")
        // type comes from the payload. Without a "type" key it is left at the current type.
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

    fun isInExpires(): Boolean {
        // Example: now 50_000 ms is 50 s. Timestamp 40 gives an age of 10 and returns true, while
        // timestamp 39 gives 11 and returns false. With no timestamp key the value is 0, so the
        // check fails.
        return (TimeUtils.getNowMills() / 1000 - timestamp) <= 10
    }

    /**
     * The key check alone decides the result. A present key yields fastjson's converted value, and
     * an absent one yields defaultValue, which is 0 unless given.
     */
    private fun getValueInt(obj: JSONObject, key: String?, defaultValue: Int = 0): Int {
        return if (obj.containsKey(key)) {
            obj.getInteger(key)
        } else defaultValue
    }

    /**
     * Same pattern for longs. timestamp relies on the default 0 when its key is absent.
     */
    private fun getValueLong(obj: JSONObject, key: String?, defaultValue: Long = 0): Long {
        return if (obj.containsKey(key)) {
            obj.getLong(key)
        } else defaultValue
    }

    /**
     * Same pattern for strings. The "" default keeps every non-null String field filled after
     * parsing.
     */
    private fun getValueString(obj: JSONObject, key: String?, defaultValue: String = ""): String {
        return if (obj.containsKey(key)) {
            obj.getString(key)
        } else defaultValue
    }

    /**
     * Each key written here is one that parseData reads, so parsing this output again restores
     * those fields.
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
