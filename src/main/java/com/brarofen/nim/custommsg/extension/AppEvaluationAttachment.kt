/*
 * Holds a type-27 custom attachment of typeid, uid and a timestamp in seconds; parseData and
 * packData map the same three keys, and isInExpires tests how old the timestamp is.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.nim.demo.session.extension.CustomAttachment

class AppEvaluationAttachment():CustomAttachment(27){
    private var typeid: Int = 0
    private var uid: Int = 0
    private var time: Long = 0

    /**
     * A key missing from the JSON leaves its field at its previous value, which is 0 on a fresh
     * instance.
     */
    override fun parseData(jsonObject: JSONObject) {
        if (jsonObject.containsKey("typeid")) {
            typeid = jsonObject.getInteger("typeid")
        }
        if (jsonObject.containsKey("uid")) {
            uid = jsonObject.getInteger("uid")
        }
        if (jsonObject.containsKey("time")) {
            time = jsonObject.getLong("time")
        }
    }

    /**
     * time 是否在最近20秒内
     */
    fun isInExpires():Boolean{
        // Milliseconds are divided down to whole seconds, so time must be in seconds. For example,
        // with now at 1000 s, a time of 985 gives 15 and returns true. A time later than now gives
        // a negative gap and also returns true.
        return (TimeUtils.getNowMills()/1000 - time <= 20)
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json["typeid"] = typeid
        json["uid"] = uid
        json["time"] = time
        return json
    }
}
