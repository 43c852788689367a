/*
 * Immutable screen state: every account label defaults to toBindTxt and the bank row starts
 * hidden; copy() produces changed states.
 */
package com.brarofen.usercenter.setting.bindaccount

data class BindManagerUiState(
    val bindPhoneText: String = toBindTxt,
    val bindQQText: String = toBindTxt,
    val bindWeChatText: String = toBindTxt,
    val bindBankText: String = toBindTxt,
    val isShowBindBank: Boolean = false
) {
    companion object {
        const val toBindTxt = "去绑定"
        const val unBindTxt = "解绑"
    }
}
