/*
 * Requests an SMS verification code for a phone number through two user-center endpoints, each
 * suspending on the IO dispatcher. Both build a JSON payload, prefix it with a fixed marker,
 * RSA-encrypt it with a loaded public key and Base64-encode it before sending. The first returns
 * the server's session id from a Retrofit response and maps each failure to a Failure. The second
 * also forwards fields parsed from a captcha result JSON and reports only whether the server code
 * was zero. Both rethrow cancellation so that coroutine cancellation is not turned into a Failure.
 */
package com.brarofen.usercenter.setting.bindaccount.data.repository

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.common.bean.RequestCodeBean
import com.brarofen.usercenter.setting.bindaccount.data.model.GetPhoneMsgCodeEncrypt
import com.brarofen.usercenter.setting.bindaccount.data.model.Gt4CodeBean
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.chatroom.utils.Urls
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

object GetPhoneMsgCodeRepository {

    /**
     * Returns the session id on success. A server error keeps its code and message in the
     * NetAppException, while a null body, a non-2xx HTTP response or any exception ends in a
     * default NetAppException.
     */
    suspend fun getPhoneMsgCode(
        phoneNumber: String,
        getPhoneMsgCodeType: String
    ): Result<String> {
        return withContext(Dispatchers.IO) {

            try {
                // The request payload is RSA-encrypted and then Base64-encoded
                val encrypt = RSAUtils.encryptData(
                    "||brarofen|${
                        GsonUtil.toJson(
                            GetPhoneMsgCodeEncrypt(
                                mobile = phoneNumber,
                                type = getPhoneMsgCodeType
                            )
                        )
                    }".toByteArray(),
                    RSAUtils.loadPublicKey(Urls.LOGIN_KEY)
                )
                val encode = Base64Utils.encode(encrypt)
                val result = CommonServiceFactory.getInstance()
                    .createCommonService(ApiUserCenterService::class.java)
                    .getPhoneMsgCode(encode).awaitResponse()
                // Non-successful HTTP responses skip this block and fall through to the default
                // Failure at the end.
                if (result.isSuccessful) {
                    val obj = result.body()
                    if (obj != null) {
                        if (obj.error == 0) {
                            return@withContext Success(obj.sessionid)
                        } else {
                            return@withContext Failure(
                                NetAppException(
                                    code = obj.error,
                                    message = obj.error_msg
                                )
                            )
                        }
                    } else return@withContext Failure(NetAppException())
                }

            } catch (e: Exception) {
                // Rethrowing cancellation keeps the coroutine cancellable instead of converting it
                // into a Failure.
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
            return@withContext Failure(NetAppException())
        }
    }

    /**
     * Success(true) means the server returned code 0. Other codes become a Failure carrying the
     * code and message, with a null message replaced by an empty string.
     */
    suspend fun getPhoneMsgCodeByGeeTest(
        geeTestResult: String,
        phoneNumber: String,
        isLoginAction: Boolean
    ): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            // Captcha parsing and payload encryption run before the try, so their exceptions reach
            // the caller rather than becoming a Failure.
            val fromJson: Gt4CodeBean =
                GsonUtil.fromJson(geeTestResult, Gt4CodeBean::class.java)
            val g = RequestCodeBean(phoneNumber, "", "", "").apply {
                // The login flow tags the request with "sms_login", and any other flow sends an
                // empty value.
                setG(if (isLoginAction) {
                    "sms_login"
                } else "")
            }
            // The request payload is RSA-encrypted and then Base64-encoded
            val encrypt = RSAUtils.encryptData(
                "||brarofen|${
                    GsonUtil.toJson(g)
                }".toByteArray(),
                RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
            )
            val encode = Base64Utils.encode(encrypt)
            try {
                // The encrypted phone payload and the five captcha fields go to the Kotlin
                // service, whose call yields the body directly rather than a Retrofit Response.
                val result = CommonServiceFactory.getInstance()
                    .createCommonService(ApiUserCenterServiceKt::class.java)
                    .getPhoneMsgCode(
                        encode!!,
                        fromJson.captcha_id,
                        fromJson.lot_number,
                        fromJson.pass_token,
                        fromJson.gen_time,
                        fromJson.captcha_output
                    )
                return@withContext if (result.code == 0) {
                    Success(true)
                } else {
                    Failure(NetAppException(code = result.code, message = result.message ?: ""))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                return@withContext Failure(NetAppException())
            }
        }
    }
}
