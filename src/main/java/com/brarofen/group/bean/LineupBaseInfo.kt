package com.brarofen.group.bean

import com.brarofen.post.bean.LineupVideoInfo

/**
 * The lineup base info.
 */
data class LineupBaseInfo(
    val videoInfoList: List<LineupVideoInfo>?,
    val lineupCode: String?,
    val contactInfoList: List<ContactInfo>,
    val heroInfoList: List<HeroInfo>,
    val hotValue: String,
    val lineupName: String?
)
