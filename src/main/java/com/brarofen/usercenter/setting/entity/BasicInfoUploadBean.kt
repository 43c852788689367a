/*
 * Groups five required values into one immutable data object, with no defaults.
 */
package com.brarofen.usercenter.setting.entity

data class BasicInfoUploadBean(
        val avatar: String,
        val name: String,
        val sex: Int,
        val from: String,
        val navid: String
)
