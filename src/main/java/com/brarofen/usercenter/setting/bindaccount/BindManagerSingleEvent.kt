/*
 * A sealed set of events for the bind-account screen: confirm and unbind popups, navigation
 * targets carrying their arguments, and toast text, so a when over them needs no else branch.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent

sealed class BindManagerSingleEvent() {
    /**
     * Carries no data, so one shared instance serves every emission and matching by type suffices.
     */
    object ConfirmPopEvent : BindManagerSingleEvent()
    data class CustomBankUnbindPopEvent(val tipMsg: String, val phoneNumber: String) : BindManagerSingleEvent()
    data class CustomServicePopEvent(val tipMsg: String) : BindManagerSingleEvent()
    data class ToBindPhoneNumberPage(val bindPhoneNumberActIntent: Intent) : BindManagerSingleEvent()
    data class ToCheckPhoneMsgPage(val checkPhoneType: Int, val phoneNumber: String, val phoneMaskNumber: String) : BindManagerSingleEvent()
    data class ToastMsg(val toastMsg: String) : BindManagerSingleEvent()
    object ToBandBankPage : BindManagerSingleEvent()
}
