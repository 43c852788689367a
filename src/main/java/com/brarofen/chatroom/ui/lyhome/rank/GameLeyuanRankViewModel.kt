/*
 * Fetches a game ranking list for a type id and publishes the outcome through LiveData. geRankList
 * launches a coroutine that calls getRankListData on the IO dispatcher. getRankListData turns
 * every outcome, including thrown exceptions, into a Success or a Failure wrapping
 * NetAppException. Back on the main thread, success updates gameRankLiveData, while failure shows
 * a toast and updates failureLiveData.
 */
package com.brarofen.chatroom.ui.lyhome.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.LeyuanGameRankList
import com.brarofen.chatroom.service.LeYuanCallApiService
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

class GameLeyuanRankViewModel : ViewModel() {
    private val _gameRankLiveData = MutableLiveData<LeyuanGameRankList>()
    val gameRankLiveData: LiveData<LeyuanGameRankList> = _gameRankLiveData
    /**
     * Receives the exception from every failed load, so observers can react even after the toast.
     */
    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> = _failureLiveDataLiveData


    /**
     * viewModelScope ties the request to this ViewModel's lifetime, and results are assigned with
     * value on its main-thread dispatcher.
     */
    fun geRankList(typeId: Int) {
        viewModelScope.launch {
            when (val bean = getRankListData(typeId)) {
                is Success -> {
                    _gameRankLiveData.value = bean.get()
                }
                is Failure -> {
                    // Every Failure built by getRankListData wraps a NetAppException, so this
                    // toast is shown for each failure, with fixed fallback text when the message
                    // is null.
                    if(bean.exception is NetAppException)
                    {
                        BaseToastUtils.show(bean.exception.message ?: "数据异常")
                    }
                    _failureLiveDataLiveData.value = bean.exception
                }
            }
        }
    }

    private suspend fun getRankListData(typeId:Int):Result<LeyuanGameRankList> = withContext(Dispatchers.IO){
        val call = CommonServiceFactory.getInstance().createCommonService(LeYuanCallApiService::class.java).getLeyuanRankList(typeId)
        try{
            val maxRetries = 1
            val baseDelayMs = 100L
            // Retries on HTTP 429 or I/O errors, honouring a Retry-After header when present
            val result = run retry@{
                for (attempt in 0 until maxRetries) {
                    // The delay grows quadratically with the attempt number, for example 400 ms at
                    // attempt 2. Attempt 0 waits 0 ms.
                    var delayMs = attempt * attempt * baseDelayMs
                    try {
                        // A Retrofit Call can run only once, so later attempts use a clone.
                        val request = if (call.isExecuted) call.clone() else call
                        return@retry request.awaitResponse()
                    } catch (e: Exception) {
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        // With maxRetries at 1, the first attempt is also the last, so any
                        // exception is rethrown to the outer catch.
                        if (attempt == maxRetries - 1 || !retryable) throw e
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // A numeric Retry-After value gets 10 added and is floored at
                                    // 100. For example, "5" becomes 100 and "250" becomes 260.
                                    // Non-numeric values keep the computed delay.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(baseDelayMs)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            if (result.isSuccessful){
                if (!result.isSuccessful) throw HttpException(result)
                val body = result.body()!!
                // A body code of 0 means success. Any other code and its server message become the
                // failure.
                if (body.code==0)
                    Success(body.data)
                else
                    Failure(NetAppException(code = body.code, message = body.message))
            }else{
                Failure(NetAppException(HttpException(result)))
            }
        }catch (
            e:Exception
        ){
            // Any exception raised above, including ones rethrown from the retry loop, is returned
            // as a Failure rather than thrown.
            Failure(NetAppException(e))
        }
    }
}
