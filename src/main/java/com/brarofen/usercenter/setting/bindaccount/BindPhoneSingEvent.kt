/*
 * One-time events for the phone-binding screen; the single subtype carries text to toast.
 */
package com.brarofen.usercenter.setting.bindaccount

sealed class BindPhoneSingEvent {
    data class ToastMsg(val toastMsg: String) : BindPhoneSingEvent()
}
