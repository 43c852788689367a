/*
 * Sealed set of states a gift wall screen can receive: refresh, load-more, no-more-data, network
 * error and empty refresh, plus success and error results that each wrap another state.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.userhome.entity.GiftWallAllData
import com.brarofen.usercenter.userhome.entity.GiftWallSuitData

sealed class GiftWallUiState {

    //Ui页面状态
    object RefreshState : GiftWallUiState()

    object RedotState : GiftWallUiSuitState()

    data class LoadError(val uiState: GiftWallUiState) : GiftWallUiState()

    /**
     * giftWall defaults to null, so a success can carry suit data alone.
     */
    data class LoadSuccess(val uiState: GiftWallUiState, val data: List<GiftWallSuitData>, val giftWall: List<GiftWallAllData>? = null) : GiftWallUiState()

    object LoadMoreState : GiftWallUiState()

    object LoadNoMoreDataState : GiftWallUiState()

    object NetWorkErrorState : GiftWallUiState()

    object RefreshDataEmptyState : GiftWallUiState()
}
