package com.brarofen.unity.bean

import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean

/**
 * One shape for many event payloads. Every field has a default, so a sender fills only what it
 * needs. subType defaults to -1, not 0.
 */
data class CommonData(
    val code: Int = 0,
    val message: String? = null,
    val result : Int = 0,
    val subType:Int = -1,
    val tag: Int = 0,
    val resultStr:String = "",
    val textChanged:String? = null,
    val speakers:List<AudioVolumeBean>? = null,
    val uid:Int = 0,
    val muted:Boolean = false,
    val state:Int = 0,
    val mixId:Int = 0,
    val reason:Int = 0,
    val warn :Int = 0,
    val soundId:Int = 0,
    val volume:Double = 0.0,
    val channelName:String? = null,
    val channelId:String? = null,
    val elapsed:Int = 0,
    val path:String? = null,
    val width :Int = 0,
    val height:Int = 0,
    val fileExtension:String? = null,
    val fileSize:Long = 0L,
    val md5:String? = null,
    val gameEnvironment:Int = 0,
    val unReadCount:Int = 0,
    val connectState: Int = 0,
    val userId:Int = 0,
    val examine :Int = 0,
)
