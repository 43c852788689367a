/*
 * Holds the shop index state: user id and avatar, balances kept as strings with coin also as a
 * float, nullable fragment activity lists, and navigation entries; coin, coin_float and
 * isFirstGetData can change after construction.
 */
package com.brarofen.usercenter.shop.entity

data class CommonShopIndexData(
    val uid: Int,
    val avtar: String,
    var coin: String = "0",// 金币
    var coin_float: Float = 0F,// 金币（浮点）
    val fragment: String = "0",// 个人碎片
    val number: String = "0",
    val number_show: Int = 0,
    val fragmentActive: List<FragmentActiveData>?,
    val roleFragment: String = "0",// 角色碎片
    val roleFagmentActive: List<FragmentActiveData>?,
    val diamond: String = "0",// 钻石
    val navList: ArrayList<NavSub>,
    var isFirstGetData: Boolean = false,
    val number_recharge: Boolean = false
)
