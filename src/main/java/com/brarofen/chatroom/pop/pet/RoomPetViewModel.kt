/*
 * Loads four kinds of room-pet data for a chat room id and publishes each through its own
 * LiveData. Each public method launches a coroutine in viewModelScope and awaits a private suspend
 * loader that switches to Dispatchers.IO. The loader builds a Retrofit call from the common
 * service factory, runs it inside an attempt loop, and maps the reply to a Result: Success when
 * the response envelope's code is 0, otherwise a Failure wrapping NetAppException. Back on the
 * scope's thread, the public method either stores the value in its LiveData or shows a toast. The
 * four loaders differ only in the service method they call and the type they return.
 */
package com.brarofen.chatroom.pop.pet

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.RoomPetAwards
import com.brarofen.chatroom.bean.RoomPetExchangeData
import com.brarofen.chatroom.bean.RoomPetInfo
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * Exposes each result only as read-only LiveData while the mutable fields stay private, so only
 * the methods below can publish; clearing the ViewModel cancels pending loads through
 * viewModelScope.
 */
class RoomPetViewModel:ViewModel() {
    /**
     * Set only on a successful load; a failed load leaves the previous value in place, so
     * observers never see a failure through this field.
     */
    private val _petInfoLiveData = MutableLiveData<RoomPetInfo>()
    val  petInfoLiveData:LiveData<RoomPetInfo>  = _petInfoLiveData

    private val _roomPetAwardsLiveData = MutableLiveData<List<RoomPetAwards>>()
    val  roomPetAwardsLiveData:LiveData<List<RoomPetAwards>>  = _roomPetAwardsLiveData

    private val _exchangePayListLiveData = MutableLiveData<RoomPetExchangeData>()
    val  exchangePayListLiveData:LiveData<RoomPetExchangeData>  = _exchangePayListLiveData

    /**
     * Carries no data of its own: an emitted EmptyBean means the rename check returned code 0,
     * while a non-zero code leads only to a toast and no emission.
     */
    private val _canRenameLiveData = MutableLiveData<EmptyBean>()
    val  canRenameLiveData:LiveData<EmptyBean>  = _canRenameLiveData

    /**
     * 获取宠物信息
     */
    fun getPetInfo(cid: Int) {
        // Runs on viewModelScope's main dispatcher, so the LiveData can be set through value
        // rather than postValue; repeated calls start independent loads, and the last one to
        // finish decides the stored value.
        viewModelScope.launch {
            val result = getPetInfoData(cid)
            when (result) {
                is Success -> {
                    val value: RoomPetInfo = result.get()
                    _petInfoLiveData.value = value
                }

                is Failure -> {
                    val exceptionData = result.exception
                    // A NetAppException shows its own message, with fixed fallback text when that
                    // message is null or empty; any other exception type shows a different fixed
                    // message.
                    if (exceptionData is NetAppException) {
                        // The !! comes after an isEmpty check on the same property, and that check
                        // also rejects null.
                        val errMsg =
                            if (!TextUtils.isEmpty(exceptionData.message)) exceptionData.message!! else "数据异常"
                        BaseToastUtils.show(errMsg)
                    } else {
                        BaseToastUtils.show("厅宠数据请求异常")
                    }
                }
            }
        }
    }


    /**
     * 获取抽奖奖池
     */
    fun getPetLotteryPool(cid: Int) {
        // Same flow as getPetInfo, but a failure that is not a NetAppException shows no toast.
        viewModelScope.launch {
            val result = getPetLotteryPoolData(cid)
            when (result) {
                is Success -> {
                    val value: List<RoomPetAwards> = result.get()
                    _roomPetAwardsLiveData.value = value
                }

                is Failure -> {
                    val exceptionData = result.exception
                    if (exceptionData is NetAppException) {
                        // Only a null message takes the fallback text here; getPetInfo also
                        // replaces an empty one.
                        BaseToastUtils.show(exceptionData.message ?: "数据异常")
                    }
                }
            }
        }
    }


    /**
     * 获取兑换列表
     */
    fun getExchangePayList(cid: Int) {
        // Each call requests the list again, and a success replaces the whole RoomPetExchangeData
        // held by the LiveData.
        viewModelScope.launch {
            val result = getExchangePayListData(cid)
            when (result) {
                is Success -> {
                    val value: RoomPetExchangeData = result.get()
                    _exchangePayListLiveData.value = value
                }

                is Failure -> {
                    val exceptionData = result.exception
                    if (exceptionData is NetAppException) {
                        BaseToastUtils.show(exceptionData.message ?: "数据异常")
                    }
                }
            }
        }
    }


    /**
     * 是否可以修改名字
     */
    fun checkCanRename(cid: Int) {
        // Observers react to the emission itself, because the EmptyBean value carries nothing to
        // read.
        viewModelScope.launch {
            val result = checkCanRenameData(cid)
            when (result) {
                is Success -> {
                    val value: EmptyBean = result.get()
                    _canRenameLiveData.value = value
                }

                is Failure -> {
                    val exceptionData = result.exception
                    if (exceptionData is NetAppException) {
                        BaseToastUtils.show(exceptionData.message ?: "数据异常")
                    }
                }
            }
        }
    }


    /**
     * 获取宠物信息
     */
    private suspend fun getPetInfoData(cid: Int): Result<RoomPetInfo> = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO; the service is requested from the factory on every load, and the
        // Call is created once and then reused or cloned for each attempt.
        val service =
            CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
        val call = service.getPetInfo(cid)
        // With a value of 1 the loop makes a single attempt: at attempt 0 the check attempt ==
        // maxRetries - 1 already holds, so any exception is rethrown at once and no wait or retry
        // happens.
        val maxRetries = 1  // 最多请求次数
        // Base of the quadratic wait: after a failed attempt n the wait is n*n*100 ms, which gives
        // 0 after attempt 0, 100 ms after attempt 1 and 400 ms after attempt 2.
        val initialDelay = 100L
        // 封装请求执行逻辑
        suspend fun executeRequest(): Result<RoomPetInfo> {
            // 重试逻辑：只对429和IO异常重试，优先使用Retry-After
            val response = try {
                // The labelled run block lets return@retry leave the loop with the Response as the
                // block's value; any exception thrown inside reaches the outer catch and becomes a
                // Failure.
                run retry@{
                    var attempt = 0
                    while (attempt < maxRetries) {
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so a later attempt clones
                            // it to get a fresh call for the same request.
                            val currentCall = if (call.isExecuted) call.clone() else call
                            return@retry currentCall.awaitResponse()
                        } catch (e: Exception) {
                            // Rethrows on the last attempt, on an HttpException other than 429, or
                            // on any other exception that is not an IOException; only a 429 or an
                            // IO error with attempts left goes on to the wait.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (retryAfter != null && retryAfter.isNotEmpty()) {
                                    try {
                                        // The header is parsed as a number, 10 is added, and the
                                        // result is floored at initialDelay: a value of 2 gives
                                        // 12, raised to 100, while 500 gives 510.
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // 无法解析时沿用默认延迟
                                    }
                                }
                            }
                            // delay suspends without blocking the IO thread and is cancelled
                            // together with the coroutine.
                            delay(delayTime)
                        }
                        attempt++
                    }
                    // Reached only when maxRetries is 0 or less, in which case no attempt runs;
                    // the outer catch turns this into a Failure.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
            } catch (e: Exception) {
                // Returns from executeRequest itself, so the response-mapping step below is
                // skipped.
                return Failure(NetAppException(e))
            }
            return try {
                // isSuccessful means an HTTP status from 200 to 299; any other status skips the
                // body and becomes a Failure holding an HttpException built from the response.
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        // A 2xx reply with no body makes !! throw, and the catch below turns that
                        // into a Failure.
                        val bean = response.body()!!
                        // The envelope's code decides the outcome, not the HTTP status: 0 yields
                        // its data, and any other value gives a Failure carrying the server's code
                        // and message.
                        if (bean.code==0){
                            Success(bean.data)
                        }else{
                            Failure(NetAppException(code = bean.code, message = bean.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
        // The local function is called once; its return statements end only executeRequest, whose
        // Result becomes the value of withContext.
        return@withContext executeRequest()
    }



    /**
     * 获取抽奖奖池
     */
    private suspend fun getPetLotteryPoolData(cid: Int): Result<List<RoomPetAwards>> = withContext(Dispatchers.IO) {
        // Follows the same retry and mapping steps as getPetInfoData, typed for the list of awards
        // in the lottery pool.
        val service =
            CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
        val call = service.getPetLotteryPool(cid)
        val maxRetries = 1  // 最多请求次数
        val initialDelay = 100L
        // 封装请求执行逻辑
        suspend fun executeRequest(): Result<List<RoomPetAwards>> {
            // 重试逻辑：只对429和IO异常重试，优先使用Retry-After
            val response = try {
                run retry@{
                    var attempt = 0
                    while (attempt < maxRetries) {
                        // Computed before the attempt so that a parsed Retry-After header can
                        // replace it inside the catch.
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            val currentCall = if (call.isExecuted) call.clone() else call
                            return@retry currentCall.awaitResponse()
                        } catch (e: Exception) {
                            // Because maxRetries is 1, this condition is true on the first failure
                            // whatever its type, so every exception here ends the load.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                // Read from the HTTP response carried by the exception; a missing
                                // response or header keeps the quadratic value.
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (retryAfter != null && retryAfter.isNotEmpty()) {
                                    try {
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // 无法解析时沿用默认延迟
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                        attempt++
                    }
                    // Not reached while maxRetries is at least 1, because each pass of the loop
                    // either returns or throws on its last attempt.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
            } catch (e: Exception) {
                return Failure(NetAppException(e))
            }
            return try {
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        val bean = response.body()!!
                        if (bean.code==0){
                            // bean.data goes to Success unchanged, with no check on it.
                            Success(bean.data)
                        }else{
                            Failure(NetAppException(code = bean.code, message = bean.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                // Catches failures of the mapping step itself, such as the missing-body case, so
                // they come back as a Failure instead of propagating to the caller.
                Failure(NetAppException(e))
            }
        }
        return@withContext executeRequest()
    }


    /**
     * 获取兑换列表
     */
    private suspend fun getExchangePayListData(cid: Int): Result<RoomPetExchangeData> = withContext(Dispatchers.IO) {
        // Same shape as the other loaders, returning the exchange list data.
        val service =
            CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
        val call = service.getExchangePayList(cid)
        val maxRetries = 1  // 最多请求次数
        val initialDelay = 100L
        // 封装请求执行逻辑
        suspend fun executeRequest(): Result<RoomPetExchangeData> {
            // 重试逻辑：只对429和IO异常重试，优先使用Retry-After
            val response = try {
                run retry@{
                    var attempt = 0
                    while (attempt < maxRetries) {
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // Cloning matters only from the second attempt on, because only then
                            // has the original Call already been executed.
                            val currentCall = if (call.isExecuted) call.clone() else call
                            return@retry currentCall.awaitResponse()
                        } catch (e: Exception) {
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (retryAfter != null && retryAfter.isNotEmpty()) {
                                    try {
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // 无法解析时沿用默认延迟
                                    }
                                }
                            }
                            // A non-positive delay returns at once, so the 0 ms wait after attempt
                            // 0 does not suspend.
                            delay(delayTime)
                        }
                        attempt++
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
            } catch (e: Exception) {
                return Failure(NetAppException(e))
            }
            return try {
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        val bean = response.body()!!
                        if (bean.code==0){
                            // A zero envelope code is the only path to Success.
                            Success(bean.data)
                        }else{
                            Failure(NetAppException(code = bean.code, message = bean.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } else {
                    // A non-2xx reply is reported as an HTTP error, and the body is never read.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
        return@withContext executeRequest()
    }



    /**
     * 是否可以修改名字
     */
    private suspend fun checkCanRenameData(cid: Int): Result<EmptyBean> = withContext(Dispatchers.IO) {
        // Same flow as the other loaders; success here carries only the fact that the envelope
        // code was 0.
        val service =
            CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
        val call = service.checkCanRename(cid)
        val maxRetries = 1  // 最多请求次数
        val initialDelay = 100L
        // 封装请求执行逻辑
        suspend fun executeRequest(): Result<EmptyBean> {
            // 重试逻辑：只对429和IO异常重试，优先使用Retry-After
            val response = try {
                run retry@{
                    var attempt = 0
                    while (attempt < maxRetries) {
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            val currentCall = if (call.isExecuted) call.clone() else call
                            return@retry currentCall.awaitResponse()
                        } catch (e: Exception) {
                            // The rethrown exception leaves the retry block and is wrapped by the
                            // catch that follows it.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (retryAfter != null && retryAfter.isNotEmpty()) {
                                    try {
                                        // A header that fails to parse as a number leaves
                                        // delayTime at its quadratic value.
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // 无法解析时沿用默认延迟
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                        attempt++
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
            } catch (e: Exception) {
                return Failure(NetAppException(e))
            }
            return try {
                // The inner check repeats the outer one, so only its first branch can run.
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        val bean = response.body()!!
                        if (bean.code==0){
                            Success(bean.data)
                        }else{
                            // The server's code and message are kept, so the toast in
                            // checkCanRename shows that message, or the fallback text when it is
                            // null.
                            Failure(NetAppException(code = bean.code, message = bean.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
        // The Result is returned to checkCanRename on the viewModelScope thread once withContext
        // completes.
        return@withContext executeRequest()
    }

}
