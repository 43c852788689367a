/*
 * Holds the user's shop balances as nullable strings in one shared instance, and each balance
 * starts as "0".
 */
package com.brarofen.usercenter.shop

class ShopDataManager{
    var shopCoin : String? = "0"//橙钻
    var shopDiamond : String? = "0"//紫钻
    var shopFragment : String? = "0"//印记碎片
    var roleFragment : String? = "0"//亲密度碎片

    companion object{
        val instance : ShopDataManager = ShopDataManager()
    }
}
