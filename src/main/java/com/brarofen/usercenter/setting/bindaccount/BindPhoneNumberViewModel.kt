/*
 * Checks a phone number before an SMS code is requested. Spaces are removed, and if nothing is
 * left a toast event asks the user to enter the phone number to bind.
 */
package com.brarofen.usercenter.setting.bindaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.usercenter.setting.bindaccount.data.repository.GetPhoneMsgCodeRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BindPhoneNumberViewModel : ViewModel() {

    private val phoneMsgCodeRepository = GetPhoneMsgCodeRepository

    /**
     * No replay is set, so only current collectors get an event; one emitted while nobody collects
     * is lost.
     */
    private val _bindPhoneSingleEvent = MutableSharedFlow<BindPhoneSingEvent>()
    val bindPhoneSingleEvent = _bindPhoneSingleEvent.asSharedFlow()

    fun getPhoneMsgCode(phoneNumber: String) {
        viewModelScope.launch {
            // Only the space character is removed, so "138 0013 8000" becomes "13800138000" and "
            // " becomes empty.
            val currentPhoneNumber = phoneNumber.filter { it != ' ' }
            if (currentPhoneNumber.isEmpty()) {
                _bindPhoneSingleEvent.emit(
                    BindPhoneSingEvent.ToastMsg("请输入您要绑定的手机号！")
                )
                return@launch
            }
        }
    }

}
