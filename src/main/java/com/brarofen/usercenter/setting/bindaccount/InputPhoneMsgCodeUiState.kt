package com.brarofen.usercenter.setting.bindaccount

import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.R

/**
 * The resend line of the code input page: its text, whether a new code may be asked for, and its
 * colour. Default color is looked up again for each new instance, not once.
 */
data class InputPhoneMsgCodeUiState(
    val reObtainSmsCodeText: String = "",
    val enableSendMsgCode: Boolean = false,
    val textColor: Int = ResUtil.getColor(R.color.uc_color_c3c4d6)
)
