/*
 * Holds a custom attachment made of a uid, a url, a time, a socket flag and a nested JSON object.
 * parseData fills these from an incoming JSONObject, and packData writes them back under the same
 * five keys.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment

class TeanInviteAttachment : CustomAttachment(28) {
    private val KEY_UID = "uid"
    private val KEY_URL = "url"
    private val KEY_DATA = "data"
    private val KEY_TIME = "time"
    private val KEY_IS_SOCKET = "is_socket"

    var uid = 0
        private set
    var url = ""
        private set
    private var dataJson = JSONObject()

    var time = 0L
        private set

    private var isSocket = 0


    /**
     * Each field is set only when its key is present, so absent keys keep their current values,
     * and a null data leaves every field unchanged.
     */
    override fun parseData(data: JSONObject?) {
        data?.apply {
            if (containsKey(KEY_UID)) uid = getInteger(KEY_UID)
            if (containsKey(KEY_TIME)) time = getLong(KEY_TIME)
            if (containsKey(KEY_IS_SOCKET)) isSocket = getInteger(KEY_IS_SOCKET)
            if (containsKey(KEY_URL)) url = getString(KEY_URL)
            if (containsKey(KEY_DATA)) dataJson = getJSONObject(KEY_DATA)
        }
    }

    /**
     * Serializes the nested object, giving "{}" when no data key was ever parsed.
     */
    fun getData(): String {
        return dataJson.toString()
    }

    fun getIsSocket(): Int {
        return isSocket
    }

    override fun packData(): JSONObject = JSONObject().apply {
        put(KEY_UID, uid)
        put(KEY_TIME, time)
        put(KEY_URL, url)
        put(KEY_DATA, dataJson)
        put(KEY_IS_SOCKET, isSocket)
    }
}
