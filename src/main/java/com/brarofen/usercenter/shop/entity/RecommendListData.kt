/*
 * Groups two RecommendShopData values with a list of banner popup entries.
 */
package com.brarofen.usercenter.shop.entity

data class RecommendListData(
    val dataList: RecommendShopData,
    val pack: RecommendShopData,
    val bannerPopupList: List<SubShoppingMeetingGiftData>
)
