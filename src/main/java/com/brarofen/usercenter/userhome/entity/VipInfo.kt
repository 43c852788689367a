/*
 * Holds a user's current devote level, score and icon, plus the next level's name, number, icon
 * and score.
 */
package com.brarofen.usercenter.userhome.entity

data class VipInfo(
        val devoteBaseScore: Int=0,
        val devoteLevel: Int=0,
        val devoteLevelIcon: String="",
        val nextLevelName: String="",
        val devoteScore: Int = 0,
        val nextDevoteLevel: Int=0,
        val nextDevoteLevelIcon: String="",
        val nextDevoteScore: Int = 0
)
