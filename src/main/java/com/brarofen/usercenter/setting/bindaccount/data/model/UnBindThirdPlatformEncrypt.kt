/*
 * A data class holding two mutable strings, with value-based equality and copy.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

data class UnBindThirdPlatformEncrypt(
    var c: String,
    var t: String,
)
