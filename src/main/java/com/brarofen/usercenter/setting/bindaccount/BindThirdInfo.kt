/*
 * Result of binding a third-party account; by default it is unsuccessful, has no login info and
 * has error code 0.
 */
package com.brarofen.usercenter.setting.bindaccount

import com.brarofen.umen.login.ThirdLoginInfo

data class BindThirdInfo(
    val isSuccess: Boolean = false,
    val thirdLoginInfo: ThirdLoginInfo? = null,
    val errorCode: Int = 0
)
