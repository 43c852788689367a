package com.brarofen.chatroom.bean

import com.brarofen.usercenter.userhome.entity.TeacherGameInfo

/**
 *
 * 房间里陪玩老师对象处理
 * [bgImgArr] :老师背景地址(选一显示)
 * [baseItemArr]:老师游戏技能集合
 * [userInfo]:老师角色信息
 * [speech]:老师语音
 * [desc]: 老师语录
 * [hasAutoPlay]: 是否需要自动播放语录
 * [fid] : 房间id
 */
data class TeacherCardInfo(
    val bgImgArr: List<String> = emptyList(),
    val baseItemArr: List<TeacherGameInfo> = emptyList(),
    val userInfo: ChatUserInfo,
    val speech: TeacherAudio,
    val desc: String? = "",
    var hasAutoPlay: Boolean = false,
    var fid: Int = 0
)
