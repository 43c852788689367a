/*
 * Single-field response that holds is_certify as a raw Int.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

data class CheckCertifyResp(
    val is_certify: Int,
)
