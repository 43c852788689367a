/*
 * Holds one page's content: a title image, three notice blocks, and video, game type and teacher
 * lists, each nullable and defaulting to null.
 */
package com.brarofen.yuewan.entity

data class BloodTowerPageBean(
    val titleImg: String? = null,
    val noticeInfo: BloodNoticeInfo? = null,
    val videoInfos: List<BloodVideoInfo>? = null,
    val itemGameTypes: List<BloodItemGameTypes>? = null,
    val faqInfo: BloodNoticeInfo? = null,
    val playDescInfo: BloodNoticeInfo? = null,
    val teachers: List<BloodTeacher>? = null
)
