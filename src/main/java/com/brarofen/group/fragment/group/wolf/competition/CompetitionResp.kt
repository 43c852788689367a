package com.brarofen.group.fragment.group.wolf.competition

import com.brarofen.commonlist.entity.BannerBean
/**
 * Competition page response; all three fields are nullable and default to null.
 */
data class CompetitionResp(
    val matchBanners: List<BannerBean>? = null,
    val popWindowVo: PopWindowVo? = null,
    val tags: List<TabTag>? = null
)
