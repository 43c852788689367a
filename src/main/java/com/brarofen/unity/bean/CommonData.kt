package com.brarofen.unity.bean

import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean

/**
 * One shape for many event payloads. Every field has a default, so a sender fills only what it
 * needs (by name, or by setting it afterwards). subType defaults to -1, not 0.
 */
data class CommonData(
    var code: Int = 0,
    var message: String? = null,
    var result : Int = 0,
    var subType:Int = -1,
    var tag: Int = 0,
    var resultStr:String = "",
    var textChanged:String? = null,
    var speakers:List<AudioVolumeBean>? = null,
    var uid:Int = 0,
    var muted:Boolean = false,
    var state:Int = 0,
    var mixId:Int = 0,
    var reason:Int = 0,
    var warn :Int = 0,
    var soundId:Int = 0,
    var volume:Double = 0.0,
    var channelName:String? = null,
    var channelId:String? = null,
    var elapsed:Int = 0,
    var path:String? = null,
    var width :Int = 0,
    var height:Int = 0,
    var fileExtension:String? = null,
    var fileSize:Long = 0L,
    var md5:String? = null,
    var gameEnvironment:Int = 0,
    var unReadCount:Int = 0,
    var connectState: Int = 0,
    var userId:Int = 0,
    var examine :Int = 0,
    var isAdaptive: Int = 0,
    var msg: String? = null,
    var function: Int = 0,
    var releaseEnum: Int = 0,
    var channelConnectionState: Int = 0,
    var errCode: Int = 0,
    var rtcType: Int = 0,
    var rtcUid: Int = 0,
    var channelTime: Int = 0,
    var effectSwitch: Int = 0,
    var audioVolumeBeans: List<AudioVolumeBean>? = null,
    var audioFlag: Boolean = false,
    var audioState: Int = 0,
    var audioError: Int = 0,
    var audioSwitch: Int = 0,
    var inputLabel: String? = null,
    var picUrl: String? = null,
) {
    /** The sound effects' volume (Unity's "get effects volume" call). */
    var effectsVolume: Double = 0.0
}
