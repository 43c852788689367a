/*
 * Runs the recharge screen's requests: it loads two recharge lists, starts WeChat or Alipay
 * payment orders and buys coins. Each public method launches a coroutine in viewModelScope and
 * awaits one private suspend helper. It then emits the data on read-only LiveData backed by a
 * private mutable field, raises the authentication popup for code -1006, posts an error object for
 * special codes, or shows a toast. Each helper builds a Retrofit call through CommonServiceFactory
 * and awaits it inside a retry loop. It maps a body code of 0 to Success and every other outcome
 * to a Failure wrapping NetAppException.
 */
package com.brarofen.usercenter.mine.activity

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.mine.entity.PayPopListBean
import com.brarofen.usercenter.shop.entity.GoldRecharge
import com.brarofen.usercenter.util.extensions.getFailureCode
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class RechargeViewModel : ViewModel() {

    /**
     * Recharge list from getRechargeList; the isRefresh flag is written into the same object
     * before it is posted, so observers receive both together.
     */
    private val _rechargeListLiveData = MutableLiveData<PayPopListBean.DataBean>()
    val rechargeListLiveData: LiveData<PayPopListBean.DataBean> = _rechargeListLiveData

    private val _goldRechargeListLiveData = MutableLiveData<GoldRecharge>()
    val goldRechargeListLiveData: LiveData<GoldRecharge> = _goldRechargeListLiveData

    private val _getPayInfoLiveData = MutableLiveData<AlipayRecharge.DataBean>()
    val getPayInfoLiveData: LiveData<AlipayRecharge.DataBean> = _getPayInfoLiveData

    /**
     * Set to true when a payment or coin request fails with code -1006; this class never sets it
     * to false, so observers react to each emission of true.
     */
    private val _openAuthenticationPopLiveData = MutableLiveData<Boolean>()
    val openAuthenticationPopLiveData: LiveData<Boolean> = _openAuthenticationPopLiveData

    /**
     * Coin purchase outcome: error 0 with the coin amount as text on success, or error -2 when the
     * server returns that code.
     */
    private val _goldRechargeLiveData = MutableLiveData<ErrorBean>()
    val goldRechargeLiveData: LiveData<ErrorBean> = _goldRechargeLiveData

    /**
     * Payment failures with code 8 arrive here as an AlipayRecharge carrying error 8, the server
     * message and whatever data could be recovered.
     */
    private val _rechargeErrorLiveData = MutableLiveData<AlipayRecharge>()
    val rechargeErrorLiveData: LiveData<AlipayRecharge> = _rechargeErrorLiveData

    fun getRechargeList(platform: Int, place: Int, balance: Int, isRefresh: Boolean) {
        viewModelScope.launch {
            // The helper switches to Dispatchers.IO itself, so this when runs back on
            // viewModelScope's main dispatcher, where assigning LiveData.value directly is
            // allowed.
            when (val result = getRechargeListData(platform, place, balance)) {
                is Success -> {
                    // The flag is set on the returned object before it is posted, so the observer
                    // never sees the data without it.
                    result.get().setRefresh(isRefresh)
                    _rechargeListLiveData.value = result.get()
                }
                is Failure -> {
                    // Failures that are not NetAppException produce neither a toast nor an
                    // emission; the fallback text is used only when the exception has no message.
                    if (result.exception is NetAppException) {
                        BaseToastUtils.show(result.exception.message ?: "获取充值列表失败")
                    }
                }
            }
        }
    }

    fun getGoldRechargeList(isRefresh: Boolean) {
        viewModelScope.launch {
            when (val result = getGoldRechargeListData()) {
                is Success -> {
                    // Same pattern as getRechargeList: mark the refresh flag first, then post the
                    // same object.
                    result.get().isRefresh = isRefresh
                    _goldRechargeListLiveData.value = result.get()
                }
                is Failure -> {
                    if (result.exception is NetAppException) {
                        BaseToastUtils.show(result.exception.message ?: "获取充值列表失败")
                    }
                }
            }
        }
    }

    fun wxPayKt(aid: String, typeid: Int, source: Int, actid: Int) {
        viewModelScope.launch {
            when (val result = startWxPayKt(aid, typeid, source, actid)) {
                is Success -> {
                    // The dialog is closed on both outcomes, before any data, popup flag or toast
                    // is delivered.
                    CommonDialog.cancelDialog()
                    // payType 1 marks WeChat data so the shared getPayInfoLiveData observer can
                    // tell it apart from Alipay's payType 2.
                    result.get().payType = 1
                    _getPayInfoLiveData.value = result.get()
                }
                is Failure -> {
                    CommonDialog.cancelDialog()
                    when (result.exception) {
                        is NetAppException -> {
                            // -1006 raises the authentication popup, 8 reports the failed recharge
                            // through rechargeErrorLiveData, and any other code shows the server
                            // message as a toast.
                            when (getFailureCode(result)) {
                                -1006 -> _openAuthenticationPopLiveData.value = true
                                8 -> {
                                    // 设置充值结果
                                    val payResult = AlipayRecharge().apply {
                                        data = result.get()
                                        error = 8
                                        error_msg = result.exception.message
                                    }
                                    _rechargeErrorLiveData.value = payResult
                                }
                                else -> {
                                    BaseToastUtils.getInstance().showToast(
                                        result.exception.message ?: "支付失败"
                                    )
                                }
                            }
                        }
                        else -> {
                            BaseToastUtils.getInstance().showToast(
                                result.exception.message ?: "支付失败"
                            )
                        }
                    }
                }
            }
        }
    }

    fun aliPayKt(aid: String, typeid: Int, source: Int, actid: Int) {
        viewModelScope.launch {
            when (val result = startAliPayKt(aid, typeid, source, actid)) {
                is Success -> {
                    CommonDialog.cancelDialog()
                    val dataBean = AlipayRecharge.DataBean()
                    // The Alipay helper yields a bare String, so a DataBean is built here with
                    // that string as prepayid and payType 2.
                    dataBean.prepayid = result.get()
                    dataBean.payType = 2
                    _getPayInfoLiveData.value = dataBean
                }
                is Failure -> {
                    CommonDialog.cancelDialog()
                    when (result.exception) {
                        is NetAppException -> {
                            when {
                                getFailureCode(result) == -1006 -> _openAuthenticationPopLiveData.value = true
                                // Code 8 is reported as a recharge result only when the
                                // accompanying string is non-empty; otherwise it falls through to
                                // the toast branch.
                                getFailureCode(result) == 8 && !TextUtils.isEmpty(result.get()) -> {
                                    // 设置充值结果
                                    val payResult = AlipayRecharge().apply {
                                        data = AlipayRecharge.DataBean().apply {
                                            try {
                                                // The string is parsed as JSON only to take money;
                                                // optString gives its default when the key is
                                                // missing, and malformed JSON prints the trace and
                                                // leaves money unset.
                                                val json = JSONObject(result.get())
                                                money = json.optString("money")
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        error = 8
                                        error_msg = result.exception.message
                                    }
                                    _rechargeErrorLiveData.value = payResult
                                }
                                else -> {
                                    BaseToastUtils.getInstance().showToast(
                                        result.exception.message ?: "支付失败"
                                    )
                                }
                            }
                        }
                        else -> {
                            BaseToastUtils.getInstance().showToast(
                                result.exception.message ?: "支付失败"
                            )
                        }
                    }
                }
            }
        }
    }

    fun buyCoinsKt(money: Int, price: Int) {
        viewModelScope.launch {
            when (val result = buyCoinsKtData(money, price)) {
                is Success -> {
                    // Success reports error 0 and puts the requested coin amount in error_msg,
                    // e.g. money 100 gives "100"; price is only sent to the server.
                    val errorBean = ErrorBean().apply {
                        error = 0
                        error_msg = money.toString()
                    }
                    _goldRechargeLiveData.value = errorBean
                }
                is Failure -> {
                    if (result.exception is NetAppException) {
                        // -2 is posted as an ErrorBean for the observer to handle, -1006 raises
                        // the authentication popup, and any other code shows the server message as
                        // a toast.
                        when (getFailureCode(result)) {
                            -2 -> {
                                val errorBean = ErrorBean().apply {
                                    error = -2
                                }
                                _goldRechargeLiveData.value = errorBean
                            }
                            -1006 -> {
                                // 实名认证弹窗回调
                                _openAuthenticationPopLiveData.value = true
                            }
                            else -> {
                                BaseToastUtils.getInstance().showToast(
                                    result.exception.message ?: "金币充值失败"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the recharge list on Dispatchers.IO and turns every outcome, including thrown
     * exceptions, into a Result whose Failure always wraps NetAppException.
     */
    private suspend fun getRechargeListData(
        platform: Int,
        place: Int,
        balance: Int
    ): Result<PayPopListBean.DataBean> = withContext(Dispatchers.IO) {
        // The call is created once and reused on the first attempt; it is cloned only after it has
        // run, because a Retrofit Call can be executed a single time.
        val call = CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .getRechargeList(platform, place, balance)

        try {
            // 仅在 IO 异常或 429 时按退避时间重试
            val maxRetries = 1
            var currentRetry = 0
            val backoffTime = 100L
            var response: Response<BaseResp<PayPopListBean.DataBean>>? = null

            while (currentRetry < maxRetries) {
                // Attempt n waits n*n*100 ms, e.g. 0 ms for n=0 and 400 ms for n=2.
                var delayTime = currentRetry * currentRetry * backoffTime
                try {
                    // 每次重试都要克隆新的call实例
                    val newCall = if (call.isExecuted) call.clone() else call
                    val result = newCall.awaitResponse()
                    response = result
                    break

                } catch (e: Exception) {
                    // Rethrow on the last attempt, on an HttpException other than 429, or on
                    // anything that is not an IOException; only IO errors and 429 reach the delay.
                    if (currentRetry == maxRetries - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }

                    if (e is HttpException) {
                        // A numeric Retry-After replaces the delay with its value plus 10, but
                        // never less than 100: "5" gives max(15, 100) = 100 and "500" gives 510. A
                        // non-numeric value keeps the computed delay.
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                delayTime = Math.max(retryAfter.toLong() + 10, backoffTime)
                            } catch (ignored: NumberFormatException) {}
                        }
                    }

                    delay(delayTime)
                    currentRetry++
                }
            }
            // Reached only if the loop ends without storing a response and without throwing; the
            // exception is then turned into a Failure by the outer catch.
            if (response == null) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }

            response.let {
                if (it.isSuccessful) {
                    if (it.isSuccessful) {
                        // A 2xx response with a null body makes !! throw, and the outer catch
                        // turns that into a Failure. Body code 0 is success; any other code
                        // becomes a Failure carrying the server's code and message.
                        val baseResp = it.body()!!
                        if (baseResp.code == 0) {
                            return@withContext Success(baseResp.data)
                        } else {
                            return@withContext Failure(
                                NetAppException(
                                    code = baseResp.code,
                                    message = baseResp.message
                                )
                            )
                        }
                    } else {
                        throw HttpException(it)
                    }
                } else {
                    // A status outside 2xx becomes a Failure wrapping an HttpException built from
                    // that response.
                    Failure(NetAppException(HttpException(it)))
                }
            }
        } catch (e: Exception) {
            // Every Exception, including those rethrown from the loop, ends here as
            // Failure(NetAppException(e)), so callers receive a Result instead of a thrown error.
            Failure(NetAppException(e))
        }
    }

    /**
     * Same request, retry and mapping sequence as getRechargeListData, for the gold recharge list
     * requested with the "json" argument, also run on Dispatchers.IO.
     */
    private suspend fun getGoldRechargeListData(): Result<GoldRecharge> =
        withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java)
                .getGoldRechargeListKt("json")

            try {
                // 仅在 IO 异常或 429 时按退避时间重试
                val maxRetries = 1
                var currentRetry = 0
                val backoffTime = 100L
                var response: Response<BaseResp<GoldRecharge>>? = null

                while (currentRetry < maxRetries) {
                    var delayTime = currentRetry * currentRetry * backoffTime
                    try {
                        // 每次重试都要克隆新的call实例
                        val newCall = if (call.isExecuted) call.clone() else call
                        val result = newCall.awaitResponse()
                        response = result
                        break

                    } catch (e: Exception) {
                        // Same rethrow rule as the other helpers: on the single allowed attempt
                        // any exception goes straight to the outer catch.
                        if (currentRetry == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }

                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // Retry-After plus 10, floored at backoffTime, e.g. "2" gives
                                    // max(12, 100) = 100.
                                    delayTime = Math.max(retryAfter.toLong() + 10, backoffTime)
                                } catch (ignored: NumberFormatException) {}
                            }
                        }

                        delay(delayTime)
                        currentRetry++
                    }
                }
                if (response == null) {
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }

                response.let {
                    if (it.isSuccessful) {
                        if (it.isSuccessful) {
                            // Body code 0 yields Success with the body's data; other codes keep
                            // the server's code and message in the NetAppException.
                            val baseResp = it.body()!!
                            if (baseResp.code == 0) {
                                return@withContext Success(baseResp.data)
                            } else {
                                return@withContext Failure(
                                    NetAppException(
                                        code = baseResp.code,
                                        message = baseResp.message
                                    )
                                )
                            }
                        } else {
                            throw HttpException(it)
                        }
                    } else {
                        Failure(NetAppException(HttpException(it)))
                    }
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }

    /**
     * Same sequence for a WeChat payment order, run on Dispatchers.IO, passing the caller's aid,
     * typeid, source and actid plus a constant 1 on every request.
     */
    private suspend fun startWxPayKt(
        aid: String,
        typeid: Int,
        source: Int,
        actid: Int
    ): Result<AlipayRecharge.DataBean> =
        withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java)
                .wxPayKt("json", aid, typeid, source, actid, 1)

            try {
                // 仅在 IO 异常或 429 时按退避时间重试
                val maxRetries = 1
                var currentRetry = 0
                val backoffTime = 100L
                var response: Response<BaseResp<AlipayRecharge.DataBean>>? = null

                while (currentRetry < maxRetries) {
                    var delayTime = currentRetry * currentRetry * backoffTime
                    try {
                        // 每次重试都要克隆新的call实例
                        val newCall = if (call.isExecuted) call.clone() else call
                        val result = newCall.awaitResponse()
                        response = result
                        break

                    } catch (e: Exception) {
                        if (currentRetry == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }

                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // A Retry-After that does not parse as a number is ignored,
                                    // and the squared backoff stays in effect.
                                    delayTime = Math.max(retryAfter.toLong() + 10, backoffTime)
                                } catch (ignored: NumberFormatException) {}
                            }
                        }

                        delay(delayTime)
                        currentRetry++
                    }
                }
                if (response == null) {
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }

                response.let {
                    if (it.isSuccessful) {
                        if (it.isSuccessful) {
                            val baseResp = it.body()!!
                            if (baseResp.code == 0) {
                                // Only body code 0 produces Success; the returned DataBean is what
                                // wxPayKt tags with payType 1.
                                return@withContext Success(baseResp.data)
                            } else {
                                return@withContext Failure(
                                    NetAppException(
                                        code = baseResp.code,
                                        message = baseResp.message
                                    )
                                )
                            }
                        } else {
                            throw HttpException(it)
                        }
                    } else {
                        // A non-2xx status is reported as Failure, never thrown, so wxPayKt sees
                        // it in its NetAppException branch.
                        Failure(NetAppException(HttpException(it)))
                    }
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }

    /**
     * Same sequence for an Alipay order but without withContext, so it runs on the caller's
     * dispatcher, which for aliPayKt is viewModelScope's main dispatcher; awaitResponse suspends
     * there instead of blocking.
     */
    private suspend fun startAliPayKt(
        aid: String,
        typeid: Int,
        source: Int,
        actid: Int
    ): Result<String> {
        val call = CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .aliappPayKt("json", aid, typeid, source, actid, 1)

        // try is used as an expression here, so the value of the last branch reached becomes the
        // return value.
        return try {
            // 仅在 IO 异常或 429 时按退避时间重试
            val maxRetries = 1
            var currentRetry = 0
            val backoffTime = 100L
            var response: Response<BaseResp<String>>? = null

            while (currentRetry < maxRetries) {
                var delayTime = currentRetry * currentRetry * backoffTime
                try {
                    // 每次重试都要克隆新的call实例
                    val newCall = if (call.isExecuted) call.clone() else call
                    val result = newCall.awaitResponse()
                    response = result
                    break

                } catch (e: Exception) {
                    if (currentRetry == maxRetries - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }

                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // Retry-After plus 10, never less than 100 ms; parse errors keep
                                // the squared backoff.
                                delayTime = Math.max(retryAfter.toLong() + 10, backoffTime)
                            } catch (ignored: NumberFormatException) {}
                        }
                    }

                    delay(delayTime)
                    currentRetry++
                }
            }
            if (response == null) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }

            response.let {
                if (it.isSuccessful) {
                    if (it.isSuccessful) {
                        val baseResp = it.body()!!
                        if (baseResp.code == 0) {
                            // These returns exit startAliPayKt directly from inside let, because
                            // no withContext lambda wraps this body.
                            return Success(baseResp.data)
                        } else {
                            return Failure(
                                NetAppException(
                                    code = baseResp.code,
                                    message = baseResp.message
                                )
                            )
                        }
                    } else {
                        throw HttpException(it)
                    }
                } else {
                    // A non-2xx status becomes the let's value and so the function's result
                    // through the try expression.
                    Failure(NetAppException(HttpException(it)))
                }
            }
        } catch (e: Exception) {
            // Any Exception, including a null body or a rethrown network error, is reported as a
            // NetAppException failure.
            Failure(NetAppException(e))
        }
    }


    /**
     * Coin purchase request; like startAliPayKt it runs on the caller's dispatcher, and its
     * success value is a nullable RespNoData.
     */
    private suspend fun buyCoinsKtData(
        money: Int,
        price: Int
    ): Result<RespNoData?> {
        val call = CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .buyCoinsKt("json", money, price)
        return try {
            // 仅在 IO 异常或 429 时按退避时间重试
            val maxRetries = 1
            var currentRetry = 0
            val backoffTime = 100L
            var response: Response<BaseResp<RespNoData?>>? = null
            while (currentRetry < maxRetries) {
                var delayTime = currentRetry * currentRetry * backoffTime
                try {
                    // 每次重试都要克隆新的call实例
                    val newCall = if (call.isExecuted) call.clone() else call
                    val result = newCall.awaitResponse()
                    response = result
                    break
                } catch (e: Exception) {
                    // Same rethrow rule: on the single allowed attempt every exception goes
                    // straight to the outer catch.
                    if (currentRetry == maxRetries - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // Retry-After plus 10, floored at backoffTime; e.g. "300" gives
                                // 310.
                                delayTime = Math.max(retryAfter.toLong() + 10, backoffTime)
                            } catch (ignored: NumberFormatException) {}
                        }
                    }
                    delay(delayTime)
                    currentRetry++
                }
            }
            // Only reachable when no response was stored and nothing was thrown.
            if (response == null) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            response.let {
                if (it.isSuccessful) {
                    if (it.isSuccessful) {
                        val baseResp = it.body()!!
                        if (baseResp.code == 0) {
                            // Success may carry null data here, since this endpoint's body type is
                            // nullable; buyCoinsKt never reads it.
                            return Success(baseResp.data)
                        } else {
                            return Failure(
                                NetAppException(
                                    code = baseResp.code,
                                    message = baseResp.message
                                )
                            )
                        }
                    } else {
                        throw HttpException(it)
                    }
                } else {
                    // A non-2xx status becomes a Failure with an HttpException, which buyCoinsKt
                    // handles in its NetAppException branch.
                    Failure(NetAppException(HttpException(it)))
                }
            }
        } catch (e: Exception) {
            // Wraps any Exception in NetAppException so buyCoinsKt's code checks always apply to
            // failures from this helper.
            Failure(NetAppException(e))
        }
    }
}
