/*
 * Request for sending an SMS code; only mobile and type are required, token defaults to empty and
 * platform to "4".
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

data class GetPhoneMsgCodeEncrypt (
        val token: String = "",
        val mobile: String,
        val type: String,
        val platform: String = "4"
)
