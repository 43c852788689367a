/*
 * Models the activity list's three states: loading, a loaded list of items, or an error.
 */
package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.HallListActivityItem

sealed interface HallListActivitiesUiState {

    object Loading : HallListActivitiesUiState
    data class Success(val data: List<HallListActivityItem>) : HallListActivitiesUiState
    object Error : HallListActivitiesUiState
}
