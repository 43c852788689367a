/*
 * Raw binding status that uses Int flags and nullable strings, unlike BindStatusEntity.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

/**
 * @Description 原始账号绑定状态，是否绑定手机  绑定手机号  绑定qq  绑定微信  绑定账号标识
 */
data class BindStatusSourceEntity (
    val qq: Int,
    val wx: Int,
    val phone: String?,
    val mobile: String?,
    val bank: Int,
    val teacher: Int,
    val untips: String?
) {
    companion object {
        /**
         * Default instance with zero flags and empty strings rather than nulls.
         */
        val empty = BindStatusSourceEntity(0, 0, "", "", 0, 0, "")
    }
}
