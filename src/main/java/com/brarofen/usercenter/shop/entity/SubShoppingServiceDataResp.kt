/*
 * Mirrors ShoppingServiceDataResp, but holds one flat SubShoppingServiceData list and NavSub
 * entries instead of grouped lists and NavHome.
 */
package com.brarofen.usercenter.shop.entity

data class SubShoppingServiceDataResp(
        val avtar: String,
        val coin: String = "0",
        val dataList: List<SubShoppingServiceData>,
        val fragment: String = "0",
        val diamond: String = "0",
        val navList: List<NavSub>,
        val uid: Int
)
