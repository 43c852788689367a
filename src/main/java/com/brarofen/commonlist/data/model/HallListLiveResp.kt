/*
 * Bundles a hall-list reply of navs, area tags, live items and banners, each null by default.
 */
package com.brarofen.commonlist.data.model

import com.brarofen.commonservice.chartroom.bean.BaseBanner

data class HallListLiveResp(
    val navs: MutableList<HallLiveLiveNav>? = null,
    val areaTagList: List<AreaTag>? = null,
    val list: List<HallListLiveItem>? = null,
    val banner: List<BaseBanner>? = null
)
