/*
 * Keeps code private, yet the data class's equals, hashCode and toString still use it.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

data class PhoneMsgCodeEncrypt (private val code: String)
