package com.brarofen.pay

import com.google.gson.annotations.SerializedName

/**
 * A WeChat order as the server signs it (the fields of the SDK's PayReq). The server names the
 * package value "package", a Kotlin keyword, so it is read into packageX.
 */
data class WeChatPayData(
    val noncestr: String?,
    val appid: String?,
    val sign: String?,
    val partnerid: String?,
    val prepayid: String?,
    val timestamp: String?,
    @SerializedName("package")
    val packageX: String?
) {
    /** The amount to recharge, sent with code 8 (balance too low) for the recharge prompt. */
    var money: String? = null
}
