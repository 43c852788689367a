package com.brarofen.usercenter.userhome.entity

/**
 * 技能信息model
 */
data class UserSkillEntity (
        val game_name: String = "",             //游戏名称
        val app_icon: String = "",              //游戏logo
        var grading: String = "",               //技术段位
        val desc: String = "",                  //大神秀
        val speech: String = "", //语音留言
        val speech_durtion: Long = 0,   //时长
)
