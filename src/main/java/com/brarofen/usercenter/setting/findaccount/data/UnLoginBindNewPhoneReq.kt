/*
 * Immutable value holding tel, code and certify_id together as one request object.
 */
package com.brarofen.usercenter.setting.findaccount.data

data class UnLoginBindNewPhoneReq(
    val tel:String,
    val code:String,
    val certify_id:String
)
