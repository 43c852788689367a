/*
 * Holds one lineup's display data: its main heroes, other heroes, videos, tags, core components,
 * expand and favourite flags, and counts. The counts are kept as strings.
 */
package com.brarofen.post.bean

/**
 * Only lineUpPicture lacks a default, so every caller must pass it. collectValue and commentValue
 * start at "0", while hotValue and likeValue start empty.
 */
data class LineupData(

    var lineupCode: String? = "",
    var lineupId: String = "",
    var rateLabelIcon: String? = "",
    var lineupOperateDesc: String? = "",

    var mainCHero: JccHero? = null,
    var mainTHero: JccHero? = null,
    var name: String? = "",
    var otherHeroList: MutableList<JccHero>? = ArrayList(),
    var videoInfoList: MutableList<LineupVideoInfo>? = ArrayList(),
    var tagInfoList: MutableList<TagInfo>? = ArrayList(),

    var isContentExpand: Boolean = false,
    var isFavs: Boolean = false,
    var hotValue: String = "",
    var likeValue: String = "",
    var collectValue: String = "0",
    var commentValue: String = "0",

    // 核心组件
    val coreComponentList: MutableList<ComponentBean> = ArrayList(),
    var lineUpPicture: String?,
) {
}
