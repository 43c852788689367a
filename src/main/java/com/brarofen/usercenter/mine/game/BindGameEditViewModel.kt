/*
 * Loads, validates, saves and deletes one bound game account's editable fields through
 * ApiUserCenterService, publishing results as StateFlows for the UI. Each public action runs in
 * viewModelScope, calls a private wrapper that switches to Dispatchers.IO, and gets a Success or
 * Failure from awaitResult. Outcome flags go to a UiState flow and messages go to the error flow.
 * Loading fills each item's paramsResult, and saving requires every item to have a non-empty
 * paramsResult before a request is sent.
 */
package com.brarofen.usercenter.mine.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.UiError
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class BindGameEditViewModel : ViewModel() {
    companion object {
        /**
         * Values matched against GameEditEntity.typeid to decide how paramsResult is prefilled.
         */
        const val ITEM_INPUT_TYPE = 1
        const val ITEM_SELECT_TYPE = 2
    }

    /**
     * Holds both failure messages and success notices, so the UI reacts to any new UiError here.
     */
    private val _error = MutableStateFlow<UiError?>(null)
    val error: StateFlow<UiError?> = _error.asStateFlow()

    private val _gameEditUiState = MutableStateFlow<List<GameEditEntity>>(listOf())
    val gameEditUiState: Flow<List<GameEditEntity>> = _gameEditUiState.asStateFlow().filterNotNull()

    /**
     * Each action copies from the value read when it starts, so fields changed by another action
     * while it runs are overwritten.
     */
    private val _bindGameEditUiState = MutableStateFlow(UiState())
    val bindGameEditUiState = _bindGameEditUiState

    /**
     * An empty list is reported as dataSuccess false and is not published. A non-empty list has
     * its paramsResult values prefilled before it is emitted.
     */
    fun getEditGameData(gameId: String, itemGameId: Int) {
        val curState = _bindGameEditUiState.value
        viewModelScope.launch {
            when (val result = getEditGameDataServer(gameId, itemGameId)) {
                is Success -> {
                    val data = result.get()
                    if (data.isEmpty()) {
                        _bindGameEditUiState.value = curState.copy(dataSuccess = false)
                    } else {
                        data.forEach { item ->
                            item?.let {
                                when (item.typeid) {
                                    ITEM_INPUT_TYPE -> {
                                        if (!item.gameName.isNullOrEmpty()) {
                                            // Input items are prefilled with the stored name only
                                            // when it is non-empty.
                                            item.paramsResult = item.gameName
                                        }
                                    }
                                    ITEM_SELECT_TYPE -> {
                                        item.data?.let {
                                            if (it.isNotEmpty()) {
                                                // Ids of selected options that have a title are
                                                // joined, for example selected ids 3 and 7 give
                                                // "3,7". If none qualify, paramsResult keeps its
                                                // previous value.
                                                val filterData = it
                                                    .asSequence()
                                                    .filter { !it.title.isNullOrEmpty() }
                                                    .filter { it.selected }
                                                    .map { it.id }
                                                    .joinToString(",")
                                                if (filterData.isNotEmpty()) {
                                                    item.paramsResult = filterData
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The flag is set before the list is emitted.
                        _bindGameEditUiState.value = curState.copy(dataSuccess = true)
                        _gameEditUiState.value = data
                    }
                }
                is Failure -> {
                    // awaitResult wraps every failure in NetAppException, so this cast matches
                    // what the wrappers return.
                    val error = result.exception as NetAppException
                    _error.value = UiError(error.message ?: "")
                }
            }
        }
    }

    fun saveBindGame(
        gameId: String,
        itemGameId: Int,
        data: List<GameEditEntity>
    ) {
        // The request is skipped and a prompt is shown unless every item has a value.
        if (!observeSaveBtnState(data)) {
            _error.value = UiError("请补全信息~")
            return
        }
        val curState = _bindGameEditUiState.value
        viewModelScope.launch {
            // The form is sent as flat key/value pairs. A field whose key matches an earlier key,
            // including "id" or "navid", replaces that earlier value.
            val paramsMap = mutableMapOf<String, String>()
            paramsMap.apply {
                clear()
                put("id", itemGameId.toString())
                put("navid", gameId)
                data.forEach {
                    val requestKey = it.key
                    // After the check above, paramsResult is non-empty here.
                    val requestValue = it.paramsResult ?: ""
                    put(requestKey, requestValue)
                }
            }
            // Saving sets isLoading only after the coroutine starts, while deleting sets it before
            // launching.
            _bindGameEditUiState.value = curState.copy(isLoading = true)
            when (val result = saveBindGameServer(paramsMap)) {
                is Success -> {
                    _bindGameEditUiState.value = curState.copy(saveSuccess = true, isLoading = false)
                    _error.value = UiError("保存成功！")
                }
                is Failure -> {
                    _bindGameEditUiState.value = curState.copy(saveSuccess = false, isLoading = false)
                    val error = result.exception as NetAppException
                    _error.value = UiError(error.message ?: "")
                }
            }
        }
    }

    /**
     * Returns false for an empty list or when any item's paramsResult is null or empty. Otherwise
     * it returns true.
     */
    fun observeSaveBtnState(itemsData: List<GameEditEntity>): Boolean {
        if (itemsData.isEmpty()) {
            return false
        }
        itemsData.forEach { item ->
            if (item.paramsResult.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    fun deleteBindGameAccount(itemGameId: Int) {
        val curState = _bindGameEditUiState.value
        // Every later state is copied from curState, which has isLoading false, so finishing
        // always clears the flag.
        _bindGameEditUiState.value = curState.copy(isLoading = true)
        viewModelScope.launch {
            when (val result = deleteBindGameAccountServer(itemGameId)) {
                is Success -> {
                    _bindGameEditUiState.value = curState.copy(deleteSuccess = true, isLoading = false)
                    _error.value = UiError("删除成功！")
                }
                is Failure -> {
                    _bindGameEditUiState.value = curState.copy(deleteSuccess = false, isLoading = false)
                    val error = result.exception as NetAppException
                    _error.value = UiError(error.message ?: "")
                }
            }
        }
    }

    /**
     * Each wrapper builds the service and runs the call on the IO dispatcher, returning the mapped
     * Result.
     */
    private suspend fun getEditGameDataServer(gameId: String, game_number_id: Int) = withContext(Dispatchers.IO) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).getEditGameData(gameId, game_number_id).awaitResult()
    }

    private suspend fun saveBindGameServer(paramsMap: Map<String,String>) = withContext(Dispatchers.IO) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).saveBindGameServer(paramsMap).awaitResult()
    }

    private suspend fun deleteBindGameAccountServer(gameNumberId: Int) = withContext(Dispatchers.IO) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).deleteBindGameAccount(gameNumberId).awaitResult()
    }


    /**
     * Flags are independent and persist across actions through copy, so a saveSuccess of true
     * stays set until a later copy changes it.
     */
    data class UiState(
        val dataSuccess: Boolean = false,
        val saveSuccess: Boolean = false,
        val deleteSuccess: Boolean = false,
        val isLoading: Boolean = false
    )
}

// Executes the call and maps the response: code 0 is a success, anything else or any error becomes a NetAppException failure.
private suspend fun <T> Call<BaseResp<T>>.awaitResult(): Result<T> = try {
    // With times = 1 the single attempt's errors propagate immediately and are caught below.
    val response = executeWithRetry(times = 1, initialDelay = 100L)
    if (response.isSuccessful) {
        // A null body throws here and is turned into a Failure by the catch below.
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

// Retries only on HTTP 429 or IO errors, honouring a Retry-After header when present.
private suspend fun <T> Call<T>.executeWithRetry(times: Int, initialDelay: Long): Response<T> {
    // Waits attempt² × initialDelay before the next try, for example 100 ms after attempt 1 and
    // 400 ms after attempt 2 with initialDelay 100. Attempt 0 has a delay of 0.
    repeat(times) { attempt ->
        var delayTime = attempt * attempt * initialDelay
        try {
            // A Retrofit Call can run only once, so later attempts use a fresh clone.
            val call = if (isExecuted) clone() else this
            val response = call.awaitResponse()
            // A 429 is turned into an exception so the catch block handles it like a retryable
            // error.
            if (response.code() == 429) throw HttpException(response)
            return response
        } catch (e: Exception) {
            // The last attempt always rethrows. Earlier attempts rethrow any HttpException other
            // than 429 and any non-IO exception.
            if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                throw e
            }
            if (e is HttpException) {
                val retryAfter = e.response()?.headers()?.get("Retry-After")
                if (!retryAfter.isNullOrEmpty()) {
                    try {
                        // A numeric header value plus 10 replaces the backoff, but never drops
                        // below initialDelay. A non-numeric value leaves the computed backoff in
                        // place.
                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                    } catch (_: NumberFormatException) {
                    }
                }
            }
        }
        delay(delayTime)
    }
    // Reached only when times is zero or less, because with at least one attempt the last one
    // either returns or throws.
    throw IllegalStateException("Unknown exception from executeWithRetry")
}
