/*
 * State of the sub shop list: Init before any result, then OnSuccess, whose list can be null as
 * well as empty.
 */
package com.brarofen.usercenter.wolf.viewmodel

import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

sealed interface SubShopListUiState {

    object Init : SubShopListUiState

    data class OnSuccess(val data : List<SubShoppingServiceData>?) : SubShopListUiState
}
