/*
 * Holds the parameters for entering a room as a data class with constructor defaults of -1, 0 or
 * empty strings, except appVersion, which defaults to a fixed string, and platform, which
 * PlatformUtil.getPlatform() supplies at construction.
 */
package com.brarofen.unity.bean

import com.brarofen.android.uitl.PlatformUtil

/**
 * isAndroidPlatForm is declared in the body, so the generated equals, hashCode, toString and copy
 * skip it, and a copy starts it at 0 again.
 */
data class InitRoomData(
    val subType: Int = -1,
    val code: Int = -1,
    val cookie: String = "",
    val userId: Int = -1,
    val userName: String = "",
    val userImg: String = "",
    val cid: Int = -1,
    val gameid: Int = 0,
    val roomId: Int = 0,
    val roomType: Int = 0,
    val gameArea: String = "",
    val followUid: Int = -1,
    val gameEnvironment: Int = 0,
    val platform: String = PlatformUtil.getPlatform(),
    val appVersion: String = "1.0.0",
    val device_num: String = "",
    val device_type: String = "",
    val device_model: String = "",
    val device_version: String = "",
    val client_mac: String = "",
    val entrance_type: Int = -1,
    val umengcode: String = "",
    val subchannel: String = "",
    val wolf_open_eiji_switch: Int = 0,
    val loadThemeId: Int = 0,
    val pcid: Int = 0,
    val examine: Int = 0
) {
    /** 1 when the room data comes from Android (set before it is sent to Unity). */
    var isAndroidPlatForm: Int = 0
}
