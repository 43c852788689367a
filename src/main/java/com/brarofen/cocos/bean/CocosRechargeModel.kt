/*
 * Serializable recharge order record holding goods, order, pricing, platform and type fields.
 */
package com.brarofen.cocos.bean

import java.io.Serializable

data class CocosRechargeModel(
    var goodsId: String = "",
    var orderNo: String = "",
    var orderToken: String = "",
    var data: CocosRechargeDataModel?,
    var platform: Int = -1,
    var typeId: Int? = 2118,
    /** 是否关联购买*/
    var buyProduct: Boolean = false,
    var orderType: Int = 0
) : Serializable {
}
