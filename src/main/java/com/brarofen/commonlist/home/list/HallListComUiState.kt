/*
 * Sealed set of states for the common hall list: loading, error, a loaded list of hall items, or a
 * list of banners.
 */
package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonservice.chartroom.bean.BaseBanner

sealed interface HallListComUiState {
    object Loading : HallListComUiState
    object Error : HallListComUiState
    data class Success(val data: List<HallListItemBean>) : HallListComUiState
    data class Banner(val data: List<BaseBanner>) : HallListComUiState
}
