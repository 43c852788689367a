/*
 * Events for a screen where the user enters an SMS code: either text to toast or a signal that one
 * verified operation succeeded.
 */
package com.brarofen.usercenter.setting.bindaccount

sealed class InputPhoneMsgCodeSingEvent {
    data class ToastMsg(val toastMsg: String) : InputPhoneMsgCodeSingEvent()
    /**
     * The success cases carry no data, so each is a singleton object.
     */
    object UsePhoneMsgCodeCheckCurPhoneNumberSuccess : InputPhoneMsgCodeSingEvent()
    object UsePhoneMsgCodeCheckNewPhoneNumberSuccess : InputPhoneMsgCodeSingEvent()
    object UsePhoneMsgCodeUnBindBankSuccess : InputPhoneMsgCodeSingEvent()
    object UsePhoneMsgCodeCheckUnBindSuccess : InputPhoneMsgCodeSingEvent()
    object CloseCaptainQualificationSuccess : InputPhoneMsgCodeSingEvent()
}
