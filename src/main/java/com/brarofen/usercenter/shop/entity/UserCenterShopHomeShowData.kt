/*
 * Carries a typed row with an optional nav list or service item and three shop strings that
 * default to empty.
 */
package com.brarofen.usercenter.shop.entity

class UserCenterShopHomeShowData(
        var type: Int,
        var navList: MutableList<NavHome>? = null,
        var subShoppingServiceData: SubShoppingServiceData? = null,
        var shopTitle: String="",
        var shopType: String="",
        var shopNavid: String="") {

}
