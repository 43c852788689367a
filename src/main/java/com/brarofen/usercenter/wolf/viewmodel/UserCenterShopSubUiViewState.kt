/*
 * Holds the sub shop response for the screen; it is null until a response is assigned.
 */
package com.brarofen.usercenter.wolf.viewmodel

import com.brarofen.usercenter.shop.entity.SubShoppingServiceDataResp

data class UserCenterShopSubUiViewState(
    val shoppingServiceDataResp: SubShoppingServiceDataResp? = null
)
