/*
 * Response envelope pairing an error code and message with user data.
 */
package com.brarofen.nim.bean

data class ImSettingUserInfoBean(
        val data: UserInfoData,
        val error: Int,
        val error_msg: String,
)
