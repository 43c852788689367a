/*
 * Shop screen state with defaults: the response is null, success is -1 and basicInfo is false
 * until copy() replaces them.
 */
package com.brarofen.usercenter.wolf.viewmodel

import com.brarofen.usercenter.shop.entity.ShoppingServiceDataResp

data class UserCenterShopUiViewState(
    val shoppingServiceDataResp: ShoppingServiceDataResp? = null,
    val success: Int = -1,
    val basicInfo: Boolean = false
)
