/*
 * Sends SMS verification codes for phone-number checks, third-party unbinding and bank unbinding,
 * and reports each outcome as a Result<Boolean>. Every public method switches to Dispatchers.IO
 * and calls a private helper. The helper puts the inputs in a payload object, encrypts it into a
 * Base64 string and passes it to an ApiUserCenterService call; bank unbinding is the exception and
 * sends the code unencrypted. The answer helper then sends the call and maps the BaseResp code to
 * Success or Failure.
 */
package com.brarofen.usercenter.setting.bindaccount.data.repository

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.chatroom.utils.Urls
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.setting.bindaccount.data.model.CheckPhoneMsgCodeEncrypt
import com.brarofen.usercenter.setting.bindaccount.data.model.PhoneMsgCodeEncrypt
import com.brarofen.usercenter.setting.bindaccount.data.model.UnBindThirdPlatformEncrypt
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.awaitResponse

object CheckPhoneMsgCodeRepository {
    suspend fun usePhoneMsgCodeCheckCurPhoneNumber(
        phoneNumber: String,
        phoneMsgCode: String
    ): Result<Boolean>{
        return withContext(Dispatchers.IO) {
            checkCurPhoneNumber(phoneMsgCode)
        }
    }

    suspend fun usePhoneMsgCodeCheckNewPhoneNumber(
        phoneNumber: String,
        phoneMsgCode: String,
        aliCertifyId: String? = ""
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

    /**
     * As a getter, this asks the factory for a service on every access, and each helper reads it
     * once.
     */
    private val api get() = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)

    private suspend fun checkCurPhoneNumber(phoneMsgCode: String) =
        answer(api.usePhoneMsgCodeCheckCurPhoneNumber(encrypt(PhoneMsgCodeEncrypt(phoneMsgCode))))

    private suspend fun checkNewPhoneNumber(phoneNumber: String, phoneMsgCode: String, aliCertifyId: String?) =
        answer(
            api.usePhoneMsgCodeCheckNewPhoneNumber(
                encrypt(CheckPhoneMsgCodeEncrypt(tel = phoneNumber, code = phoneMsgCode, certify_id = aliCertifyId ?: ""))
            )
        )

    private suspend fun checkUnbindThirdPlatform(phoneMsgCode: String, unbindType: String) =
        answer(api.usePhoneMsgCodeCheckUnbindThirdPlatform(encrypt(UnBindThirdPlatformEncrypt(phoneMsgCode, unbindType))))

    /**
     * Unlike the other helpers, this one passes the code to the API as is, without building and
     * encrypting a payload.
     */
    private suspend fun unbindBank(phoneMsgCode: String) = answer(api.unbindBank(phoneMsgCode))

    /**
     * The payload goes out as GetPhoneMsgCodeRepository sends it: "||brarofen|" + JSON, RSA-encrypted
     * with the login key, Base64-encoded.
     */
    private fun encrypt(payload: Any): String = Base64Utils.encode(
        RSAUtils.encryptData(
            "||brarofen|${GsonUtil.toJson(payload)}".toByteArray(),
            RSAUtils.loadPublicKey(Urls.LOGIN_KEY)
        )
    )!!

    /**
     * Code 0 is a Success; another code a Failure with the server's message; no answer a generic
     * Failure.
     */
    private suspend fun answer(call: Call<BaseResp<*>>): Result<Boolean> = try {
        // Retrofit returns a null body for a non-2xx response, so the first branch also covers
        // HTTP error statuses.
        val body = call.awaitResponse().body()
        when {
            body == null -> Failure(NetAppException())
            body.code == 0 -> Success(true)
            else -> Failure(NetAppException(code = body.code, message = body.message ?: ""))
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation propagates instead of being
        // reported as a Failure. On the JVM, the kotlinx coroutines CancellationException is this
        // same class.
        if (e is CancellationException) throw e
        Failure(NetAppException(e))
    }
}
