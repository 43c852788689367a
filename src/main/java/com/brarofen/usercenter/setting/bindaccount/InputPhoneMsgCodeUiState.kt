package com.brarofen.usercenter.setting.bindaccount

import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.R

/**
 * Default color is looked up again for each new instance, not once.
 */
data class InputPhoneMsgCodeUiState(
    val countdownText: String = "",
    val isClickBtn: Boolean = false,
    val countdownTextColor: Int = ResUtil.getColor(R.color.uc_color_c3c4d6)
)
