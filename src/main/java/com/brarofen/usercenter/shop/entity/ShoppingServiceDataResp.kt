/*
 * Carries a user's uid and avtar, coin, fragment and diamond values as strings, grouped item lists
 * and NavHome entries.
 */
package com.brarofen.usercenter.shop.entity

data class ShoppingServiceDataResp(
        val avtar: String,
        val coin: String = "0",
        val dataList: List<ShoppingServiceDataList>,
        val fragment: String = "0",
        val diamond: String = "0",
        val navList: List<NavHome>,
        val uid: Int
)
