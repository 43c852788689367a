/*
 * Holds a type-38 custom attachment with the same fields, helper rules and JSON layout as
 * BookMeetingAttachment: meeting details, sender identity, status and a timestamp. parseData sets
 * every field on each call, using a default for any missing key. packData emits the same thirteen
 * keys, and the getters give read-only access. Because both classes use one layout, a JSON object
 * packed by either can be parsed by the other, apart from the type number each starts with.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment

class BookMeetingTipAttachment : CustomAttachment(38) {

    private var uid: String = ""
    private var nickname: String? = null
    private var avatar: String? = null

    private var timestamp: Long = 0

    private var subject: String = ""
    private var detail: String = ""
    private var start_time: String = ""
    private var end_time: String = ""
    private var status_text: String = ""
    private var status: Int = 0
    private var meeting_id: String = ""
    private var cid: String = ""
    private var durationText: String = ""


    override fun parseData(data: JSONObject?) {
        // With null input nothing is touched, so a fresh instance keeps its empty strings, null
        // nickname and avatar, and zero numbers.
        if (data == null) {
            return
        }

        uid = getValueString(data, "uid")
        // getValueString never yields null for an absent key, so a parse turns a missing nickname
        // or avatar into "" instead of leaving it null.
        nickname = getValueString(data, "nickname")
        avatar = getValueString(data, "avatar")
        // This replaces the type from the constructor. With no "type" key it is left at its current
        // value.
        type = getValueInt(data, "type", type)
        timestamp = getValueLong(data, "timestamp")
        subject = getValueString(data, "subject")
        detail = getValueString(data, "detail")
        start_time = getValueString(data, "start_time")
        end_time = getValueString(data, "end_time")
        status_text = getValueString(data, "status_text")
        // A missing status becomes 0 here, even if an earlier parse had set it.
        status = getValueInt(data, "status")
        meeting_id = getValueString(data, "meeting_id")
        cid = getValueString(data, "cid")
        durationText = getValueString(data, "durationText")
    }

    /**
     * Returns defaultValue only when the key is absent. A present key is converted by fastjson's
     * getInteger, as the Long and String helpers below do with their own getters.
     */
    private fun getValueInt(json: JSONObject, key: String, defaultValue: Int = 0): Int {
        if (json.containsKey(key)) {
            return json.getInteger(key)
        }
        return defaultValue
    }

    private fun getValueLong(json: JSONObject, key: String, defaultValue: Long = 0): Long {
        if (json.containsKey(key)) {
            return json.getLong(key)
        }
        return defaultValue
    }

    private fun getValueString(json: JSONObject, key: String, defaultValue: String = ""): String {
        if (json.containsKey(key)) {
            return json.getString(key)
        }
        return defaultValue
    }


    /**
     * The keys match parseData one for one, so every field written here comes back on the next
     * parse.
     */
    override fun packData(): JSONObject {
        val json = JSONObject()
        json["uid"] = uid
        json["nickname"] = nickname
        json["avatar"] = avatar
        json["timestamp"] = timestamp
        json["subject"] = subject
        json["detail"] = detail
        json["start_time"] = start_time
        json["end_time"] = end_time
        json["status_text"] = status_text
        json["status"] = status
        json["meeting_id"] = meeting_id
        json["cid"] = cid
        json["durationText"] = durationText
        return json
    }

    /**
     * These are read-only views, and no setter exists, so parseData is the only way to change the
     * fields.
     */
    fun getUid(): String = uid
    fun getNickname(): String? = nickname
    fun getAvatar(): String? = avatar
    fun getSubject(): String = subject
    fun getDetail(): String = detail
    fun getStatus(): Int = status
    fun getStatus_text(): String = status_text
    fun getTimestamp(): Long = timestamp

    fun getStart_time(): String = start_time

    fun getEnd_time(): String = end_time

    fun getMeeting_id(): String = meeting_id

    fun getCid(): String = cid

    fun getDurationText(): String = durationText

}
