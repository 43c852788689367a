/*
 * Holds an optional mobile number, which is null when no argument is passed.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model

data class MobileEntity (
        val mobile: String? = null
)
