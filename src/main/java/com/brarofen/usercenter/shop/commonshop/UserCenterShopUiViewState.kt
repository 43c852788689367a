package com.brarofen.usercenter.shop.commonshop

import com.brarofen.usercenter.shop.entity.ShoppingServiceDataResp

/**
 *  Ui状态合集状态
 *
 *  @property shoppingServiceDataResp [ShoppingServiceDataResp] 商品列表数据
 *  @property success [Int] 判定标志 未初始化(-1) 成功(1) 失败(0)
 */
data class UserCenterShopUiViewState(
    val shoppingServiceDataResp: ShoppingServiceDataResp? = null,
    val success: Int = -1,
    val basicInfo: Boolean = false
)
