/*
 * Sealed set of live hall list states: loading, live items paired with a page value, banners, or
 * sub-tab area tags.
 */
package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.AreaTag
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonservice.chartroom.bean.BaseBanner

sealed interface HallListLiveUiState {
    object Loading : HallListLiveUiState
    data class Success(val data: List<HallListLiveItem>, val page: Int) : HallListLiveUiState
    data class Banner(val data: List<BaseBanner>) : HallListLiveUiState
    data class TxcSubTab(val data: List<AreaTag>) : HallListLiveUiState
}
