package com.brarofen.usercenter.shop.commonshop

import com.brarofen.usercenter.shop.entity.SubShoppingServiceDataResp

/**
 *  Ui状态合集状态
 *
 *  @property shoppingServiceDataResp [SubShoppingServiceDataResp] 商品详情数据
 */
data class UserCenterShopTypeUiViewState(
    val shoppingServiceDataResp: SubShoppingServiceDataResp? = null
)
