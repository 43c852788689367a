package com.brarofen.cocos.bean

import java.io.Serializable

/**
 * 充值数据：价格与描述
 */
data class CocosRechargeDataModel(
    var price: Float = 0f,
    var bewrite: String = ""
) : Serializable
