/*
 * Sealed set of competition page UI states, each wrapping one payload: tab tags, popup data, or
 * banners.
 */
package com.brarofen.group.fragment.group.wolf.competition

import com.brarofen.commonlist.entity.BannerBean
sealed interface CompetitionPageUiState {
    data class TabLayoutData(val data: List<TabTag>): CompetitionPageUiState
    data class PopData(val data: PopWindowVo): CompetitionPageUiState
    data class BannerData(val data: List<BannerBean>): CompetitionPageUiState
}
