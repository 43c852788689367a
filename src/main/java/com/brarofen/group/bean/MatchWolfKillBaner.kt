/*
 * Payload with publish permission, label business type, labels and banner entries.
 */
package com.brarofen.group.bean

import com.brarofen.commonlist.entity.BannerBean

data class MatchWolfKillBaner(

    val canPublish: Boolean,
    val labelBizType: Int,
    val labels: List<Label>,
    val matchBanners: List<BannerBean>
)
