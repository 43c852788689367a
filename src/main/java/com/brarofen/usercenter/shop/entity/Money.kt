/*
 * Immutable record of an item's icon, ids, amounts, title and payment fields; limitBuyCount is a
 * string defaulting to "1".
 */
package com.brarofen.usercenter.shop.entity

data class Money(
    val icon: String,
    val id: Int,
    val money: Int,
    val original_money: Int,
    val num: Int,
    val unit: String,
    val title: String,
    val typeid: Int,
    val limitBuyCount: String = "1",
    val isPermanent: Int,
    val real_pay_money: String,
    val real_pay_title: String,
    val real_pay_type: Int
)
