/*
 * Holds a flat JSON payload of ids, flags, titles, image and animation strings and a reward
 * string. parseData copies only the keys that are present, and packData writes all twelve fields
 * back under the same names. giftReward decodes the reward list, and isInOneMinute judges
 * freshness from the stored time. Time is compared with the current clock divided by 1000, so it
 * is read as seconds.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.nim.demo.session.extension.CustomAttachment

/**
 * KnighthoodUpgradeAttachment
 *
 * 发现类型：骑士勋章升级系统信息
 */
class KnighthoodUpgradeAttachment : CustomAttachment(24) {

    private var uid: String? = null
    var playvip: Int = 0
        private set
    private var time: Long? = null
    var title: String? = null
        private set
    private var svga_pc: String? = null
    var svga_app: String? = null
        private set
    var images: String? = null
        private set
    private var reward: String? = null
    var frame: Int = 0
    var is_show_new: Int = 0
    var is_socket: Int = 0

    /**
     * Falls back to 0 when no time was parsed, which makes the age very large and isInOneMinute
     * false.
     */
    private val messageSendTime: Long
        get() = time ?: 0

    /**
     * Each read parses the reward string again into a new list of RewardBean.
     */
    val giftReward: List<RewardBean>?
        get() = JSON.parseArray(reward, RewardBean::class.java)

    class RewardBean {

        var icon: String = ""
        var name: String = ""
        var unit: String = ""
        var num: Int = 0

    }

    /**
     * An absent key leaves its field at the earlier value, so parsing a partial object onto a used
     * instance mixes old and new data.
     */
    override fun parseData(jsonObject: JSONObject?) {
        jsonObject?.run {
            if (this.containsKey("type")) this@KnighthoodUpgradeAttachment.type = this.getInteger("type")
            if (this.containsKey("uid")) uid = this.getString("uid")
            if (this.containsKey("playvip")) playvip = this.getInteger("playvip")
            if (this.containsKey("time")) time = this.getLong("time")
            if (this.containsKey("title")) title = this.getString("title")
            if (this.containsKey("svga_pc")) svga_pc = this.getString("svga_pc")
            if (this.containsKey("svga_app")) svga_app = this.getString("svga_app")
            if (this.containsKey("images")) images = this.getString("images")
            if (this.containsKey("reward")) reward = this.getString("reward")
            if (this.containsKey("frame")) frame = this.getInteger("frame")
            if (this.containsKey("is_show_new")) is_show_new = this.getInteger("is_show_new")
            if (this.containsKey("is_socket")) is_socket = this.getInteger("is_socket")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data["type"] = type
        data["uid"] = uid
        data["playvip"] = playvip
        data["time"] = time
        data["title"] = title
        data["svga_pc"] = svga_pc
        data["svga_app"] = svga_app
        data["images"] = images
        data["reward"] = reward
        data["frame"] = frame
        data["is_show_new"] = is_show_new
        data["is_socket"] = is_socket
        return data
    }

    fun isIgnoreMessage(): Boolean {
        return false
    }

    /**
     * 是否为一分钟内发送的消息（且 is_socket 为 0）
     */
    fun isInOneMinute(): Boolean {
        // Example: now 100_000 ms is 100 s, and time 40 gives an age of 60, which passes because
        // the bound is inclusive. Time 39 gives 61 and fails. A time in the future gives a
        // negative age and also passes. A non-zero is_socket always yields false.
        return (TimeUtils.getNowMills() / 1000 - messageSendTime) <= 60 && is_socket == 0
    }
}
