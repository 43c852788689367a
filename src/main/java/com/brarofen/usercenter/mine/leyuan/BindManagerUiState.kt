/*
 * Binding-screen UI state: every label defaults to the bind text and the bank row starts hidden.
 */
package com.brarofen.usercenter.mine.leyuan

data class BindManagerUiState(
    val bindPhoneText: String = "绑定",
    val bindPhoneNumText: String = "绑定",
    val bindQQText: String = "绑定",
    val bindWeChatText: String = "绑定",
    val bindBankText: String = "绑定",
    val isShowBindBank: Boolean = false,
) {
    companion object {
        /**
         * Equal to every label default.
         */
        const val toBindTxt: String = "绑定"
        const val unBindTxt: String = "解绑"
    }
}
