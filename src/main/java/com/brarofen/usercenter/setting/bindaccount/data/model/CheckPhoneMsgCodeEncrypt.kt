/*
 * Request for checking a phone's SMS code; only tel and code must be given, while tp and
 * certify_id have defaults.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

data class CheckPhoneMsgCodeEncrypt (
    val tel: String,
    val code: String,
    val tp: String = "3",  //固定
    val certify_id: String = ""
)
