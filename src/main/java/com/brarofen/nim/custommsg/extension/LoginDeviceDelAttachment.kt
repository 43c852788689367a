/*
 * Holds a flat JSON payload of ids, a time in seconds, device text, a client MAC and a message.
 * parseData copies the keys that are present, packData writes all six back, and isInExpires checks
 * whether time is at most 60 seconds old.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.nim.demo.session.extension.CustomAttachment

class LoginDeviceDelAttachment : CustomAttachment(403) {

    private var typeid: Int = 0
    private var uid: Int = 0
    private var time: Long = 0
    private var device: String = ""
    private var new_client_mac: String = ""
    var msg: String = ""
        private set


    /**
     * Read-only view of new_client_mac. It stays empty when the key was never parsed.
     */
    val clientMac: String
        get() = new_client_mac

    override fun parseData(jsonObject: JSONObject) {
        if (jsonObject.containsKey("typeid")) typeid = jsonObject.getInteger("typeid")
        if (jsonObject.containsKey("uid")) uid = jsonObject.getInteger("uid")
        if (jsonObject.containsKey("time")) time = jsonObject.getLong("time")
        if (jsonObject.containsKey("new_client_mac")) new_client_mac = jsonObject.getString("new_client_mac")
        if (jsonObject.containsKey("device")) device = jsonObject.getString("device")
        if (jsonObject.containsKey("msg")) msg = jsonObject.getString("msg")
    }

    fun isInExpires(): Boolean {
        // Example: now 130_000 ms is 130 s. Time 70 gives an age of 60 and returns true, while
        // time 69 gives 61 and returns false. With no parsed time the age is the whole clock value
        // in seconds, so the check fails.
        return (TimeUtils.getNowMills() / 1000 - time) <= 60
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data["typeid"] = typeid
        data["uid"] = uid
        data["time"] = time
        data["device"] = device
        data["new_client_mac"] = new_client_mac
        data["msg"] = msg
        return data
    }

}
