/*
 * Carries three required strings plus two optional extras, one int and one string.
 */
package com.brarofen.usercenter.mine.entity

data class ModifyUserInfoParams @JvmOverloads constructor(
    val type: String,
    val value: String,
    val add: String,
    val extraIntValue: Int = 0,
    val extraStringValue: String? = null
)
