/*
 * Sub-shop list UI states: the initial state, or success with a nullable list of items.
 */
package com.brarofen.usercenter.shop.commonshop

import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

sealed interface SubShopListUiState {

    object Init : SubShopListUiState

    data class OnSuccess(
        val data: List<SubShoppingServiceData>?
    ) : SubShopListUiState
}
