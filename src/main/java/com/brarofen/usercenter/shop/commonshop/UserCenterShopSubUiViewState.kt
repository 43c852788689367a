/*
 * Immutable holder for optional sub-shop service data, empty by default.
 */
package com.brarofen.usercenter.shop.commonshop

import com.brarofen.usercenter.shop.entity.SubShoppingServiceDataResp

data class UserCenterShopSubUiViewState(
    val shoppingServiceDataResp: SubShoppingServiceDataResp? = null
)
