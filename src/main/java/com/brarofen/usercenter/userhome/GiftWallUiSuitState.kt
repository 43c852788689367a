/*
 * Same lifecycle states as GiftWallUiState, for suit data alone. Its LoadSuccess carries no
 * gift-wall list, and RedotState, declared inside GiftWallUiState, also extends this class.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.userhome.entity.GiftWallSuitData

sealed class GiftWallUiSuitState {

    //Ui页面状态
    object RefreshState : GiftWallUiSuitState()

    data class LoadError(val uiState: GiftWallUiSuitState) : GiftWallUiSuitState()

    data class LoadSuccess(val uiState: GiftWallUiSuitState, val data: List<GiftWallSuitData>) : GiftWallUiSuitState()

    object LoadMoreState : GiftWallUiSuitState()

    object LoadNoMoreDataState : GiftWallUiSuitState()

    object NetWorkErrorState : GiftWallUiSuitState()

    object RefreshDataEmptyState : GiftWallUiSuitState()
}
