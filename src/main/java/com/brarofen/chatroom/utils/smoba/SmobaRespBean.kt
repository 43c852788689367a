/*
 * Serializable response model; every field has a default except is_bind, which callers must always
 * supply.
 */
package com.brarofen.chatroom.utils.smoba

import java.io.Serializable

data class SmobaRespBean(
    val err_code: Int = 0,

    // 兑换密钥
    val secret: String = "",

    // 兑换密钥
    val key: String = "",

    // 是否已绑定
    val is_bind: Boolean,

    // 绑定子ID
    val child_id: String = "",
): Serializable
