/*
 * Response to an SMS code request, with an error code, its message and a sessionid.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

data class GetPhoneMsgCodeEntity (
        val error: Int,
        val error_msg: String,
        val sessionid: String
)
