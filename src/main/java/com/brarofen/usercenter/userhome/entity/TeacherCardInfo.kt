package com.brarofen.usercenter.userhome.entity

/**
 * 名片信息
 */
data class TeacherCardInfo(
    val bgImgArr: List<String> = emptyList(),//名片背景环绕的技能图
    val baseItemArr: List<TeacherGameInfo> = emptyList(),//技能列表
    val userInfo: UserHomeInfoEntity,
    val speech: TeacherAudio,
    val desc: String? = "",
    var hasAutoPlay:Boolean = false
)
