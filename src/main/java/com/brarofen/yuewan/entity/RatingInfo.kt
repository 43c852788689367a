/*
 * Holds season rating values: points needed to advance, points held, tier name, icon and levels.
 */
package com.brarofen.yuewan.entity

data class RatingInfo(
    val seasonsScore: Int = 0,//当前段位所需要的升段积分
    val seasonCurLevelScore: Int = 0,//当前已有的积分
    val seasonRatingName: String? = null,//段位的名称
    val seasonRatingIcon: String? = null,//段位的图标
    val seasonRatingLevel: Int = 0, //段位的级别
    val seasonRankLevel: Int = 0, //排位等级
)
