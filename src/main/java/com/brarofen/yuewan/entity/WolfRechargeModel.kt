/*
 * Serializable, mutable recharge order record that nests an optional price model.
 */
package com.brarofen.yuewan.entity

import java.io.Serializable

data class WolfRechargeModel(
    var goodsId: String = "",
    var orderNo: String = "",
    var orderToken: String = "",
    var data: WolfRechargeDataModel? = null,
    var platform: Int = -1,
    var typeId: Int? = 2118
) : Serializable
