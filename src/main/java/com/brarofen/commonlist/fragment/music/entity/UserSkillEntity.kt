/*
 * Holds one user skill with its name, icon, level, award text and a voice recording with its
 * duration in seconds.
 */
package com.brarofen.commonlist.fragment.music.entity

/**
 * Every field defaults to empty or zero, and only grading is a var, so it can be reassigned after
 * construction.
 */
data class UserSkillEntity(val game_name:String = "",  //技能名称
                      val app_icon:String = "",    //游戏图标
                      var grading:String = "",   //技能等级
                      val desc:String = "",   //技能获奖描述
                      val speech:String = "",     //录音url
                      val speech_durtion:Long = 0    //录音时长 秒
)
