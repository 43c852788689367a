/*
 * Immutable payment parameters covering product, amount, role, server and order. Only the three
 * role fields and payCallBack may be null, and every property is private.
 */
package com.brarofen.gamesdk.entity.params

data class PayParams(
    private val productId: String,
    private val productName: String,
    private val productDesc: String,
    private val money: Int,
    private val roleId: String?,// 角色ID
    private val roleName: String?, // 角色名
    private val roleLevel: String?, // 角色等级
    private val serverID: String,
    private val serverName: String,
    private val gameOrderId: String, // 游戏订单号
    private val payCallBack: String?
)
