package com.brarofen.usercenter.setting.bindaccount.data.repository

import com.brarofen.commonnet.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CheckPhoneMsgCodeRepository {
    /**
     * phoneNumber is not passed on; only the message code is checked.
     */
    suspend fun usePhoneMsgCodeCheckCurPhoneNumber(
        phoneNumber: String,
        phoneMsgCode: String
    ): Result<Boolean>{
        // Runs on the IO dispatcher, so callers may invoke this from the main thread.
        return withContext(Dispatchers.IO) {
            checkCurPhoneNumber(phoneMsgCode)
        }
    }

    suspend fun usePhoneMsgCodeCheckNewPhoneNumber(
        phoneNumber: String,
        phoneMsgCode: String,
        aliCertifyId: String = ""
    ): Result<Boolean>{
        return withContext(Dispatchers.IO) {
            checkNewPhoneNumber(phoneNumber, phoneMsgCode, aliCertifyId)
        }
    }

    suspend fun usePhoneMsgCodeCheckUnbindThirdPlatform(
        phoneMsgCode: String,
        unbindType: String
    ): Result<Boolean>{
        return withContext(Dispatchers.IO) {
            checkUnbindThirdPlatform(phoneMsgCode, unbindType)
        }
    }

    suspend fun usePhoneMsgCodeUnbindBank(
        phoneMsgCode: String
    ): Result<Boolean>{
        return withContext(Dispatchers.IO) {
            unbindBank(phoneMsgCode)
        }
    }
}
