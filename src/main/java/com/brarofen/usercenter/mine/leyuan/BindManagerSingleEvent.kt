/*
 * Closed set of one-off events, each carrying only the data its handler needs, so a `when` over
 * the sealed class can cover every case.
 */
package com.brarofen.usercenter.mine.leyuan

import android.content.Intent

sealed class BindManagerSingleEvent {
    data class ToastMsg(val toastMsg: String) : BindManagerSingleEvent()

    data class ToBindPhoneNumberPage(val bindPhoneNumberActIntent: Intent) : BindManagerSingleEvent()

    /**
     * Carries the raw phone number, its masked form and an integer type code.
     */
    data class ToCheckPhoneMsgPage(
        val checkPhoneType: Int,
        val phoneNumber: String,
        val phoneMaskNumber: String,
    ) : BindManagerSingleEvent()

    /**
     * The two objects carry no data.
     */
    object ToBandBankPage : BindManagerSingleEvent()

    data class CustomServicePopEvent(val tipMsg: String) : BindManagerSingleEvent()

    object ConfirmPopEvent : BindManagerSingleEvent()

    data class CustomBankUnbindPopEvent(
        val tipMsg: String,
        val phoneNumber: String,
    ) : BindManagerSingleEvent()
}
