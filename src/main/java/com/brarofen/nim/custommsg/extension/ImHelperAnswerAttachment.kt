/*
 * Maps a JSON payload onto a time and an ImHelperQuestResp answer: parseData lets GsonUtil decode
 * the whole object into the nested ImHelperAnswerData and copies its fields out, and packData
 * writes time and data back.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.nim.bean.ImHelperQuestResp
import com.brarofen.nim.demo.session.extension.CustomAttachment

/**
 * ImHelperAnswerAttachment
 *
 * 发现类型：IM助手消息
 */
class ImHelperAnswerAttachment : CustomAttachment(41) {
    var time: Long = 0
    var imAnswerData: ImHelperQuestResp? = null

    override fun parseData(data: JSONObject?) {
        try {
            data?.run {
                // The object is turned back into text so Gson can build ImHelperAnswerData. If
                // decoding throws, the catch below leaves all three fields as they were.
                val msgData = GsonUtil.fromJson(this.toString(), ImHelperAnswerData::class.java)
                this@ImHelperAnswerAttachment.type = msgData.type
                time = msgData.time
                imAnswerData = msgData.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data["time"] = time
        data["data"] = imAnswerData
        return data
    }

    data class ImHelperAnswerData(
            val type: Int,
            val time: Long = 0,
            val data: ImHelperQuestResp? = null
    )
}
