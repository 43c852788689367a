/*
 * Holds a type-25 reminder about a captain's newcomer task: a uid, the captain's and the user's
 * nicknames and avatars, a money amount, a time in seconds and a list of gift tiers. parseData
 * overwrites only the fields whose keys are present, and it decodes the gift list from a JSON
 * string. packData writes that list back as a string, and isInOneMinute checks how old the time
 * is. The no-argument constructor supplies empty values, so an instance can be created first and
 * filled by parseData.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.nim.demo.session.extension.CustomAttachment

/**
 * 船长新人任务
 */
class CaptainNewcomerTaskRemindAttachment constructor(

        var uid : String,
        var captainNickName:String,
        var captainAvatar:String,
        var userNickName:String,
        var time:Long=0,
        var userAvatar:String,
        var userCustomMoney:Int=0,
        var giftInfoList : List<GiftInfo>?
):CustomAttachment(25){

    override fun parseData(json: JSONObject?) {
        if (json != null) {
            if (json.containsKey("type")) {
                type = json.getInteger("type")
            }

            if (json.containsKey("uid")) {
                uid = json.getString("uid")
            }

            if (json.containsKey("captain_nickname")) {
                captainNickName = json.getString("captain_nickname")
            }

            // The JSON keys spell both avatars as avtar: captain_avtar fills captainAvatar and
            // avtar fills userAvatar.
            if (json.containsKey("captain_avtar")) {
                captainAvatar = json.getString("captain_avtar")
            }

            if (json.containsKey("avtar")) {
                userAvatar = json.getString("avtar")
            }

            if (json.containsKey("nickname")) {
                userNickName = json.getString("nickname")
            }

            if (json.containsKey("money")) {
                userCustomMoney = json.getInteger("money")
            }
            if (json.containsKey("time")) {
                time = json.getLong("time")
            }

            if (json.containsKey("gift")) {
                // The gift value is itself JSON text, which matches packData storing toJSONString
                // of the list rather than a nested array. parseArray then maps each element to a
                // GiftInfo.
                val gift: String = json.getString("gift")
                giftInfoList = JSON.parseArray(gift,GiftInfo::class.java)
            }
        }
    }


    /**
     * time 是否在最近60秒内
     */
    fun isInOneMinute():Boolean{
        // For example, with now at 1000 s, a time of 940 gives 60 and returns true, while 939
        // gives 61 and returns false.
        return (TimeUtils.getNowMills()/1000 - time <= 60)
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json["type"] = type
        json["uid"] = uid
        json["captain_nickname"] = captainNickName
        json["captain_avtar"] = captainAvatar
        json["avtar"] = userAvatar
        json["nickname"] = userNickName
        json["money"] = userCustomMoney
        json["gift"] = JSON.toJSONString(giftInfoList)
        return json
    }

    constructor() : this("","","","",0,"",0,null) {}

    class CaptainGift{
        lateinit var icon:String
        lateinit var title:String
    }

    class UserGift{
        var num:Int = 0
        lateinit var icon:String
        lateinit var title:String
    }

    /**
     * One gift tier holds a money value, a complet flag, and the captain and user rewards. The
     * lateinit rewards must be filled by JSON parsing before they are read.
     */
    class GiftInfo{
        var money:Int = 0
        var complet:Int = 0
        lateinit var captain_gift:CaptainGift
        lateinit var user_gift:UserGift

        /**
         * 是否达标
         */
        fun isCompleteLeve():Boolean{
            // Only complet equal to 1 counts as reached; 0 or any other value returns false.
            return (complet==1)
        }
    }
}
