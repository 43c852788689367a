/*
 * Account binding status with Boolean flags and non-null strings for phone, QQ, WeChat, bank and
 * teacher binding.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

/**
 * @Description 账号绑定状态，是否绑定手机  绑定手机号  绑定qq  绑定微信  绑定账号标识
 */
class BindStatusEntity (
    val isBindPhone: Boolean,
    val phoneNumber: String,
    val maskPhoneNumber: String,
    val isBindQQ: Boolean,
    val isBindWeChat: Boolean,
    val isBindBank: Boolean,
    val isTeacher: Boolean,
    val untips: String) {
    companion object {
        /**
         * Default instance in which every flag is false and every string is empty.
         */
        val empty = BindStatusEntity(false, "", "", false, false, false, false, "")
    }
}
