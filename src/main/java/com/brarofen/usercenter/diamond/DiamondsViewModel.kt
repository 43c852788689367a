/*
 * Backs a recharge screen: it loads a balance, recharge details and an activity list from the
 * user-center service, and starts balance, Alipay or WeChat payments. Screen data that persists
 * goes into two LiveData holders. One-off results, such as balance refresh, success,
 * authentication prompt, limit and tip dialogs and payment payloads, are emitted on a shared flow
 * that the screen collects. Calls returning Call<BaseResp<T>> pass through awaitResult, which
 * wraps executeWithRetry and turns the response into Success or Failure. The two payment-info
 * functions hand a coroutine launched in viewModelScope back to their caller through
 * suspendCoroutine, resuming only when the server returns usable payment data.
 */
package com.brarofen.usercenter.diamond

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven.FlushDiamondInfo
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven.OpenAuthenticationPop
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven.PayAli
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven.PayWeChat
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven.RechargeLimit
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven.RechargeSuccess
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven.RechargeTips
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DemonInfoBean
import com.brarofen.usercenter.mine.entity.DiamondRechargeData
import com.brarofen.usercenter.util.extensions.apiUserCenterService
import com.brarofen.usercenter.util.extensions.getFailureCode
import com.brarofen.usercenter.util.extensions.getFailureMessage
import com.brarofen.usercenter.util.extensions.toast
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Every coroutine here runs in viewModelScope, so the work is cancelled when the ViewModel is
 * cleared and LiveData values are set on the main dispatcher.
 */
class DiamondsViewModel(application: Application) : AndroidViewModel(application) {
    //选择充值金额方式 校验可能触发 -1006
    sealed class DimondsEven {
        /**
         * Carries whichever balance field netUserDiamondsInfo picked for the requested recharge
         * type.
         */
        data class FlushDiamondInfo(val dimond: Int) : DimondsEven()  //刷新列表头部点点币余额信息
        object  RechargeSuccess : DimondsEven() //点点币充值成功
        object OpenAuthenticationPop : DimondsEven() //当前认证状态未过认证弹窗再次提醒用户
        /**
         * Emitted for payment error 8; tips holds the money value read from the response, or an
         * empty string when it could not be read.
         */
        data class RechargeTips(val msg: String, val tips: String) : DimondsEven()
        /**
         * Emitted for payment error 7; hasLimit comes from the diamond flag when the type id is 1
         * and from the number flag otherwise, and is false when the flag cannot be read.
         */
        data class RechargeLimit(val msg: String, val tips: String, val hasLimit: Boolean) :
            DimondsEven()

        /**
         * Raw Alipay order string handed to the screen to start the payment.
         */
        data class PayAli(val data: String) : DimondsEven()           //支付宝信息
        data class PayWeChat(val data: AlipayRecharge.DataBean) : DimondsEven()  //微信支付信息
    }

    private val diamondsMutaLiveData = MutableLiveData<DemonInfoBean.DataBean>()
    val diamondsLiveData: LiveData<DemonInfoBean.DataBean> = diamondsMutaLiveData
    private val diamondListMutaLiveData = MutableLiveData<DiamondRechargeData>()
    val diamondsListLiveData: LiveData<DiamondRechargeData> = diamondListMutaLiveData
    /**
     * Created with default settings, so it has no replay and no buffer: an event emitted while
     * nothing collects is dropped, and emit suspends until the active collectors take the value.
     */
    internal var diamondsMutableSharedFlow = MutableSharedFlow<DimondsEven>()
    val diamondsSharedFlow = diamondsMutableSharedFlow.asSharedFlow()

    //刷新金币充值页面头部余额数据信息
    fun netUserDiamondsInfo(rechargeType: Int) {
        // Any exception from the request is swallowed, which leaves the screen's balance unchanged
        // and emits nothing.
        viewModelScope.launch {
            try {
                val userBalance = CommonServiceFactory.getInstance()
                    .createCommonService(ApiUserCenterServiceKt::class.java).getUserDimondKt()
                when (rechargeType) {
                    // Type 1 shows the number field of the balance; every other type, including 0,
                    // shows the diamond field.
                    1 -> diamondsMutableSharedFlow.emit(FlushDiamondInfo(userBalance.number))
                    else -> diamondsMutableSharedFlow.emit(FlushDiamondInfo(userBalance.diamond))
                }
            } catch (e: Exception) {
            }
        }
    }

    //获取点点币充值列表信息
    fun netDeiamondInfo(rechargeType: Int) {
        viewModelScope.launch {
            val result = apiUserCenterService.getDeiamondKtInfo(rechargeType).awaitResult()
            // A network error, a non-2xx status or a non-zero body code all end here without
            // touching the LiveData.
            if (result.isFailure) {
                return@launch
            }
            // A successful response whose data is null also leaves the current value in place;
            // value can be assigned directly because viewModelScope runs on the main thread.
            result.get()?.apply {
                diamondsMutaLiveData.value = this
            }
        }
    }

    fun getDeiamondListInfo(rechargeType: Int) {
        viewModelScope.launch {
            // Same pattern as netDeiamondInfo, but it fills the activity list LiveData.
            val result = apiUserCenterService.getActivityData(rechargeType).awaitResult()
            if (result.isFailure) {
                return@launch
            }
            result.get()?.apply {
                diamondListMutaLiveData.value = this
            }
        }
    }

    //点点币充值
    fun netBalancePay(money: Int, typeId: Int) {
        viewModelScope.launch {
            val newSuccess =
                apiUserCenterService.diamondrRecharge(money, typeId).awaitResult()
            // Success means an HTTP 2xx response whose body code was 0; the screen then reacts to
            // RechargeSuccess.
            if (newSuccess.isSuccess) {
                diamondsMutableSharedFlow.emit(RechargeSuccess)
            } else {
                // Code 2 only shows a toast; -1006 asks the screen to open the authentication
                // prompt; any other failure shows the server message or the default text.
                when (getFailureCode(newSuccess)) {
                    2 -> {
                        toast("点点币不足，请重新选择充值方式")//点点币不足
                    }

                    -1006 -> diamondsMutableSharedFlow.emit(OpenAuthenticationPop)//需要身份认证
                    else -> {
                        toast(getFailureMessage(newSuccess, "点点币充值失败"))
                    }
                }
            }
        }
    }

    //选择微信支付
    fun netWChatPay(
        money: Int,
        typeId: Int,
        diamondPackType: Boolean,
        actid: String = "",
        rechargeType: Int = 0
    ) {
        viewModelScope.launch {
            // Suspends until netWChatPayInfo resumes, which happens only when error is 0 and data
            // is present, so PayWeChat is emitted only for a usable order.
            val weChatDataInfo =
                netWChatPayInfo(money, typeId, diamondPackType, actid, rechargeType)
            diamondsMutableSharedFlow.emit(PayWeChat(weChatDataInfo))
        }
    }

    //选择支付宝支付
    fun netAliPay(
        money: Int,
        typeId: Int,
        diamondPackType: Boolean,
        actid: String = "",
        rechargeType: Int = 0
    ) {
        viewModelScope.launch {
            // The result is nullable by type, so the emit is guarded; the continuation is only
            // ever resumed with a non-empty string.
            netAliPayInfo(money, typeId, diamondPackType, actid, rechargeType)?.apply {
                diamondsMutableSharedFlow.emit(PayAli(this))
            }
        }
    }

    suspend fun netAliPayInfo(
        money: Int,
        typeId: Int,
        diamondPackType: Boolean,
        actid: String = "",
        rechargeType: Int = 0
    ): String? {
        // The request runs in a child launch and its result is passed back through the
        // continuation; the failure branches report through the flow or a toast instead of
        // resuming.
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                //请求支付宝支付信息
                try {
                    val payResult = CommonServiceFactory.getInstance()
                        .createCommonService(ApiUserCenterServiceKt::class.java)
                        .aliAppPay(
                            "json",
                            money.toString(),
                            if (typeId == 1) 2200 else 2003,
                            4,
                            if (diamondPackType) 1 else 0,
                            actid,
                            rechargeType,
                            1
                        )
                    // An error of 0 with empty data does not resume; it falls through to the else
                    // branch and shows the server message or the default text.
                    if (payResult.error == 0 && !payResult.data.isNullOrEmpty()) {
                        continuation.resume(payResult.data)
                        return@launch
                    }
                    when (payResult.error) {
                        -1006 -> {
                            diamondsMutableSharedFlow.emit(OpenAuthenticationPop)
                        }

                        7 -> {
                            val infoObj = payResult.data
                            // For error 7 the data field is read as a JSON string; empty data
                            // means no limit.
                            val hasLimit = if (infoObj.isNullOrEmpty()) {
                                false
                            } else {
                                try {
                                    val jsonObject = JSONObject(infoObj)
                                    // optBoolean gives false when the key is missing, and
                                    // malformed JSON is caught below and also yields false.
                                    if (1 == typeId) { //点点币
                                        jsonObject.optBoolean("limited_diamond")
                                    } else {
                                        jsonObject.optBoolean("limited_number")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    false
                                }
                            }
                            diamondsMutableSharedFlow.emit(
                                RechargeLimit(payResult.error_msg, payResult.tips, hasLimit)
                            )
                        }

                        8 -> {
                            var showMoney = ""
                            // Without data there is no amount to show, so only a toast appears and
                            // no tip event is emitted.
                            if (TextUtils.isEmpty(payResult.data)) {
                                toast(if (payResult.error_msg.isNullOrEmpty()) "支付失败" else payResult.error_msg)
                                return@launch
                            }
                            try {
                                val dataObj = JSONObject(payResult.data)
                                // optString returns an empty string if money is absent; a parse
                                // error also leaves showMoney empty, and RechargeTips is still
                                // emitted.
                                showMoney = dataObj.optString("money")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            diamondsMutableSharedFlow.emit(
                                RechargeTips(
                                    payResult.error_msg,
                                    showMoney
                                )
                            )
                        }

                        else -> {
                            toast(if (payResult.error_msg.isNullOrEmpty()) "支付失败" else payResult.error_msg)
                        }
                    }
                } catch (e: Exception) {
                    // Network or conversion errors from the service call end with a generic toast
                    // and, as with the other failure branches, no resume.
                    toast("支付失败")
                }
            }
        }
    }

    suspend fun netWChatPayInfo(
        money: Int,
        typeid: Int,
        diamondPackType: Boolean,
        actid: String,
        rechargeType: Int
    ): AlipayRecharge.DataBean {
        // Same bridging as netAliPayInfo, but the WeChat response carries a typed data bean
        // instead of a JSON string.
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                //请求微信支付信息
                try {
                    val payResult = CommonServiceFactory.getInstance()
                        .createCommonService(ApiUserCenterServiceKt::class.java).wxpayKt(
                            "json",
                            money.toString(),
                            if (typeid == 1) 2200 else 2003,
                            4,
                            if (diamondPackType) 1 else 0,
                            actid,
                            rechargeType,
                            1
                        )
                    // A null data bean with error 0 falls to the else branch and shows a toast
                    // rather than resuming.
                    if (payResult.error == 0 && payResult.data != null) {
                        continuation.resume(payResult.data)
                        return@launch
                    }
                    when (payResult.error) {
                        -1006 -> {
                            diamondsMutableSharedFlow.emit(OpenAuthenticationPop)
                        }

                        7 -> {
                            // The limit flags come straight from the bean here; a null bean gives
                            // false.
                            val hasLimit = if (1 == typeid) {
                                payResult.data?.isLimited_diamond ?: false
                            } else {
                                payResult.data?.isLimited_number ?: false
                            }
                            diamondsMutableSharedFlow.emit(
                                RechargeLimit(payResult.error_msg, payResult.tips, hasLimit)
                            )
                        }

                        8 -> {
                            // Error 8 needs the bean for its money field; without it only a toast
                            // is shown.
                            if (payResult.data == null) {
                                toast(if (payResult.error_msg.isNullOrEmpty()) "支付失败" else payResult.error_msg)
                                return@launch
                            }
                            diamondsMutableSharedFlow.emit(
                                RechargeTips(payResult.error_msg, payResult.data.money)
                            )
                        }

                        else -> {
                            toast(if (payResult.error_msg.isNullOrEmpty()) "支付失败" else payResult.error_msg)
                        }
                    }
                } catch (e: Exception) {
                    toast("支付失败")
                }
            }
        }
    }

    //请求接口并转换为 Result，code 为 0 时视为成功
    private suspend fun <T> Call<BaseResp<T>>.awaitResult(): Result<T?> {
        // Worked cases: HTTP 200 with body code 0 gives Success(data); HTTP 200 with code 5 gives
        // a Failure carrying code 5 and the message; HTTP 500 gives a Failure wrapping an
        // HttpException.
        return try {
            // With maxRetries 1 the call is attempted once, and any exception, including a 429, is
            // rethrown at once into the catch below.
            val response = executeWithRetry(1, 100L)
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body throws here and is turned into a Failure by the outer catch.
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    //仅在 IO 异常或 429 时重试，优先按 Retry-After 等待
    private suspend fun <T> Call<T>.executeWithRetry(maxRetries: Int, initialDelay: Long): Response<T> {
        // The wait after a failed attempt is attempt squared times initialDelay; with 3 attempts
        // and 100 ms it waits 0 ms, then 100 ms, and the third failure is thrown.
        repeat(maxRetries) { attempt ->
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can be executed only once, so later attempts run a clone of it.
                val call = if (isExecuted) clone() else this
                val response = call.awaitResponse()
                // Turning 429 into an exception lets the catch block decide on a retry; other
                // error statuses are returned as ordinary responses.
                if (response.code() == 429) {
                    throw HttpException(response)
                }
                return response
            } catch (e: Exception) {
                // Only IOExceptions and 429 responses are retried; anything else, or any failure
                // on the last attempt, is rethrown.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == maxRetries - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value plus 10 is used, never below initialDelay, so "2"
                            // gives 12, raised to 100 when initialDelay is 100; a non-numeric
                            // value keeps the quadratic delay.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (formatException: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when maxRetries is zero or negative, because repeat then runs no attempt.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
