package com.brarofen.usercenter.shop.entity

/**
 * @Descpt:商品分区展示（商品分区）
 */

data class UserCenterShopRecShowData(
        var type: Int,
        var packData: SubShoppingServiceData? = null,  //银币等
        var recData: MutableList<SubShoppingServiceData>? = null,  //其他
        var shopTitle: String="",
        var recMeetingGiftData: MutableList<SubShoppingMeetingGiftData>? = null
)
