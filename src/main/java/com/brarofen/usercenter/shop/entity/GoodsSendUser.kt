/*
 * Carries one user's profile fields as plain values; all are required and immutable except
 * nickname, which is nullable and defaults to null.
 */
package com.brarofen.usercenter.shop.entity

data class GoodsSendUser(
    val city: String,
    val onlinetime: Long,
    val sex: Int,
    val channel: String,
    val avatar: String,
    val icons: List<String>,
    val onlinetimeShow: String,
    val RefreshTime: String,
    val teacherid: String,
    val teacherInfoId: String,
    val nickname: String? = null,
    val typeid: Int,
    val short_desc: String,
    val chatname: String,
    val age: Int,
    val cid: Int
)
