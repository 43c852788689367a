/*
 * Closed set of GeeTest check events: one signals to continue without data, the other carries a
 * dialog result string.
 */
package com.brarofen.usercenter.setting.bindaccount.data

sealed class GeeCheckSingEvent {

    object Continue : GeeCheckSingEvent()

    data class OnDialogResult(val result: String) : GeeCheckSingEvent()

}
