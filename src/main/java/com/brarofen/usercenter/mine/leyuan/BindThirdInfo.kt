/*
 * Third-party bind result; defaults mean failure, no login info, error code 0.
 */
package com.brarofen.usercenter.mine.leyuan

import com.brarofen.umen.login.ThirdLoginInfo

data class BindThirdInfo(
    val isSuccess: Boolean = false,
    val thirdLoginInfo: ThirdLoginInfo? = null,
    val errorCode: Int = 0
)
