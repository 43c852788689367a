/*
 * Describes one pet level: its number and icon, animation resources with MD5 checksums, room frame
 * resources (current lists and older single strings), a speed text and a button status.
 */
package com.brarofen.chatroom.bean

/**
 * Every property has a default of zero or null, so PetLevel() with no arguments is valid and
 * readers must handle null lists and strings.
 */
data class PetLevel(
    val level: Int = 0,
    val icon: Int = 0,
    val svgas: List<String>? = null,
    val petAnimation: List<String>? = null,
    val petAnimationMd5: String? = null,// md5值,pet_animation的校验码
    val room_svgas: List<String>? = null,//房间内总贡献榜的边框
    val room_svgas_md5: List<String>? = null,// md5值
    val room_draw_svgas: List<String>? = null,//房间内抽卡增加次数的边框
    val room_draw_svgas_md5: List<String>? = null,//md5值

    val old_room_svgas: String? = null,//以前房间内总贡献榜的边框
    val old_room_draw_svgas: String? = null,//以前房间内抽卡增加次数的边框
    val speed: String? = null,  // 亲蜜度+指定数字
    val buttonStatus: Int = 0,
)
