/*
 * Kotlin extensions that run Retrofit calls inside coroutines and turn the outcome into a Result,
 * a raw Response, DSL callbacks or a Flow. A call that was already executed is cloned before
 * awaiting, because a Retrofit Call can run only once. For BaseResp bodies, success needs both a
 * 2xx status and a body code of 0. Thrown exceptions become a NetAppException Failure in the
 * Result helpers, and the code -999 in the DSL and Flow helpers. The retry variants repeat a call
 * with quadratic backoff or a Retry-After delay, and cancellation is either rethrown or ends
 * quietly instead of being reported as a failure.
 */
package com.brarofen.commonnet

import com.brarofen.commonnet.model.BaseResp
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * 从Response中获取Body，当code不是200-299时抛出 HttpException
 */
inline fun <T> Response<T>.bodyOrThrow(): T {
    if (this.isSuccessful) {
        // A 2xx response with no body makes !! throw NullPointerException, which toResult catches
        // and turns into a Failure.
        return this.body()!!
    }
    throw HttpException(this)
}

fun <T> Response<T>.toException(): HttpException {
    return HttpException(this)
}

/**
 * 适用于返回值是BaseResp的Api，封装并业务异常转换为Failure
 */
inline fun <T> Response<BaseResp<T>>.toResult(): Result<T?> {
    return try {
        if (this.isSuccessful) {
            // This runs only on 2xx, so bodyOrThrow can fail here only on a null body, and the
            // outer catch maps that to Failure.
            this.bodyOrThrow().let {
                // A business code of 0 means success. Any other code keeps the server's code and
                // message in the NetAppException and drops the data.
                if (it.code == 0) {
                    val data: T? = it.data
                    Success<T?>(data)
                } else {
                    Failure(NetAppException(code = it.code, message = it.message))
                }
            }
        } else {
            Failure(NetAppException(exception = HttpException(this)))
        }
    } catch (e: Exception) {
        // Parsing or null-body errors become a Failure here instead of propagating to the caller.
        Failure(NetAppException(exception = e))
    }
}

suspend inline fun <T> Call<BaseResp<T>>.toResult(): Result<T?> {
    return try {
        this.run {
            // An already executed Call cannot run again, so it is cloned and the clone is awaited.
            if (this.isExecuted) {
                clone().awaitResponse()
            } else {
                awaitResponse()
            }
        }.toResult()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting a Failure. This
        // catch must come before the general Exception catch, or that catch would take it.
        throw e
    } catch (e: Exception) {
        Failure(NetAppException(exception = e))
    }
}

/**
 * A retry is allowed for an HttpException only when its status is 429. Any other exception is
 * retried only when it is an IOException, such as a timeout or a dropped connection.
 */
fun defaultShouldRetry(exception: Exception): Boolean {
    return when (exception) {
        is HttpException -> exception.code() == 429
        else -> exception is IOException
    }
}

@Suppress("RANGE_VIOLATES_OPERATOR_PRECEDENCE")
suspend inline fun <T> Call<BaseResp<T>>.toResultWithRetry(
    defaultDelay: Long = 100,
    maxAttempts: Int = 3,
    shouldRetry: (Exception) -> Boolean = ::defaultShouldRetry
): Result<T?> {
    try {
        // it is the zero-based attempt index, so backoff is the index squared times defaultDelay.
        // With the defaults that is 0 ms after the first attempt and 100 ms after the second, and
        // the third attempt is last and never waits.
        repeat(maxAttempts) { it ->
            val backoff = it * it * defaultDelay
            try {
                val response =
                    this.run {
                        if (this.isExecuted) {
                            clone().awaitResponse()
                        } else {
                            awaitResponse()
                        }
                    }
                // This return leaves the whole function from inside the inline repeat.
                // A non-2xx response is thrown as HttpException, so it reaches the retry branch
                // as well as thrown exceptions such as IOException.
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                return response.toResult()
            } catch (e: Exception) {
                // 在最后一次重试后的异常或者不允许重试的异常，直接抛出
                if (it == maxAttempts - 1 || !shouldRetry(e)) {
                    throw e
                } else {
                    var retryDelay = backoff
                    if (e is HttpException) {
                        val retryHeader = e.response()?.headers()?.get("Retry-After")
                        if (!retryHeader.isNullOrEmpty()) {
                            try {
                                // Retry-After is read as a plain number plus 10 and is never below
                                // defaultDelay. For example, a header of 2 gives 12, which is
                                // raised to 100. A date value fails to parse and keeps the
                                // backoff.
                                val gap = retryHeader.toLong() + 10
                                retryDelay = gap.coerceAtLeast(defaultDelay)
                            } catch (nfe: NumberFormatException) {
                                // ignore 无法解析错误，则按照指数级退避重试
                            }
                        }
                    }
                    delay(retryDelay)
                }
            }
        }
        // This is reached only when maxAttempts is 0 or less, because repeat then runs no
        // iteration, and the outer catch turns it into a Failure.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The exception from the last attempt, or a non-retryable one, ends up here, so callers
        // get a Failure rather than an exception.
        return Failure(NetAppException(exception = e))
    }
}

/**
 * Applies the same clone rule as toResult, with no retry and no mapping of the status.
 */
suspend inline fun <T> Call<T>.executeOnce(): Response<T> {
    return this.run {
        if (this.isExecuted) {
            clone().awaitResponse()
        } else {
            awaitResponse()
        }
    }
}

@Suppress("RANGE_VIOLATES_OPERATOR_PRECEDENCE")
suspend inline fun <T> Call<T>.executeWithRetry(
    defaultDelay: Long = 100,
    maxAttempts: Int = 3,
    shouldRetry: (Exception) -> Boolean = ::defaultShouldRetry
): Response<T> {
    repeat(maxAttempts) { it ->
        val backoff = it * it * defaultDelay
        try {
            val response = this.run {
                if (this.isExecuted) {
                    clone().awaitResponse()
                } else {
                    awaitResponse()
                }
            }
            // On the last attempt, or when shouldRetry rejects its HttpException, a non-2xx
            // response is returned as is instead of thrown. Only a retryable error status reaches
            // the throw below.
            if (response.isSuccessful || it == maxAttempts - 1 || !shouldRetry(HttpException(response))) {
                return response
            }
            throw HttpException(response)
        } catch (e: Exception) {
            // 在最后一次重试后的异常或者不允许重试的异常，直接抛出
            if (it == maxAttempts - 1 || !shouldRetry(e)) {
                // On this path only thrown errors such as IOException reach the caller, because
                // error statuses were already returned above.
                throw e
            } else {
                var retryDelay = backoff
                if (e is HttpException) {
                    val retryHeader = e.response()?.headers()?.get("Retry-After")
                    if (!retryHeader.isNullOrEmpty()) {
                        try {
                            val gap = retryHeader.toLong() + 10
                            retryDelay = gap.coerceAtLeast(defaultDelay)
                        } catch (nfe: NumberFormatException) {
                            // ignore 无法解析错误，则按照指数级退避重试
                        }
                    }
                }
                delay(retryDelay)
            }
        }
    }
    // This is reached only when maxAttempts is 0 or less, and unlike in toResultWithRetry it
    // propagates to the caller.
    throw IllegalStateException("Unknown exception from executeWithRetry")
}

fun <Data> CoroutineScope.networkRequest(dsl: RetrofitDSL<Data>.() -> Unit) {
    launch {
        val retrofitDSL = RetrofitDSL<Data>()
        // api is read only after the dsl block has run, so the block configures the request and
        // the callbacks, and any callback it leaves null is skipped.
        dsl.invoke(retrofitDSL)
        // 进行网络请求
        try {
            with(retrofitDSL.api()) {
                if (this.code == 0) {
                    retrofitDSL.onSuccess?.invoke(this.data, this.message)
                } else {
                    retrofitDSL.onFailed?.invoke(this.code, this.message, this.data)
                }
            }
        } catch (e: CancellationException) {
            // 协程被取消时不回调失败
        } catch (throwable: Exception) {
            // Any thrown Exception first gives onFailed the fixed code -999 with an empty message
            // and null data, then passes the exception's message to onError.
            retrofitDSL.onFailed?.invoke(-999, "", null)
            retrofitDSL.onError?.invoke(throwable.message)
        } finally {
            // onComplete runs after success, failure and error, and also after cancellation.
            retrofitDSL.onComplete?.invoke()
        }
    }
}

fun <Data> CoroutineScope.networkRequestNormal(dsl: RetrofitDSL<Data>.() -> Unit) {
    launch {
        val retrofitDSL = RetrofitDSL<Data>()
        dsl.invoke(retrofitDSL)
        // 进行网络请求
        try {
            with(retrofitDSL.normalApi()) {
                // onSuccess receives the whole result of normalApi and a null message. onFailed is
                // called only when an exception is thrown.
                retrofitDSL.onSuccess?.invoke(this, null)
            }
        } catch (e: CancellationException) {
            // 协程被取消时不回调失败
        } catch (throwable: Exception) {
            retrofitDSL.onFailed?.invoke(-999, "", null)
            retrofitDSL.onError?.invoke(throwable.message)
        } finally {
            retrofitDSL.onComplete?.invoke()
        }
    }
}

/**
 * This suspending version runs in the caller's coroutine. Because cancellation is swallowed, it
 * returns normally after calling onComplete instead of rethrowing.
 */
suspend fun <Data> networkRequest(dsl: RetrofitDSL<Data>.() -> Unit) {
    val retrofitDSL = RetrofitDSL<Data>()
    dsl.invoke(retrofitDSL)
    // 进行网络请求
    try {
        with(retrofitDSL.api()) {
            if (this.code == 0) {
                retrofitDSL.onSuccess?.invoke(this.data, this.message)
            } else {
                retrofitDSL.onFailed?.invoke(this.code, this.message, this.data)
            }
        }
    } catch (e: CancellationException) {
        // 协程被取消时不回调失败
    } catch (throwable: Exception) {
        retrofitDSL.onFailed?.invoke(-999, "", null)
        retrofitDSL.onError?.invoke(throwable.message)
    } finally {
        retrofitDSL.onComplete?.invoke()
    }
}

/**
 * This suspending version of networkRequestNormal handles cancellation the same way.
 */
suspend fun <Data> networkRequestNormal(dsl: RetrofitDSL<Data>.() -> Unit) {
    val retrofitDSL = RetrofitDSL<Data>()
    dsl.invoke(retrofitDSL)
    // 进行网络请求
    try {
        with(retrofitDSL.normalApi()) {
            retrofitDSL.onSuccess?.invoke(this, null)
        }
    } catch (e: CancellationException) {
        // 协程被取消时不回调失败
    } catch (throwable: Exception) {
        retrofitDSL.onFailed?.invoke(-999, "", null)
        retrofitDSL.onError?.invoke(throwable.message)
    } finally {
        retrofitDSL.onComplete?.invoke()
    }
}

/**
 * 后端返回的json是二层的json(int code,String message,T data) 根据实际情况处理 flow操作符必须在CoroutineScope执行
 */
fun <Data> networkRequestFlow(block: suspend () -> BaseResp<Data>): Flow<ApiResponse<Data>> {
    return flow {
        // block runs again on each collection, and each collection emits exactly one item, or none
        // if cancelled.
        val response: ApiResponse<Data> = try {
            with(block()) {
                if (this.code == 0) {
                    OnSuccess(this.data, this.message)
                } else {
                    OnFailed(this.code, this.message, this.data)
                }
            }
        } catch (throwable: CancellationException) {
            return@flow
        } catch (throwable: Exception) {
            // The exception itself is not carried, so collectors see only -999, an empty message
            // and null data.
            OnFailed(-999, "", null)
        }
        emit(response)
    }
}

/**
 * 后端返回的json是一层的Data json(T data) 根据实际情况处理 flow操作符必须在CoroutineScope执行
 */
fun <Data> networkRequestNormalFlow(block: suspend () -> Data): Flow<ApiResponse<Data>> {
    return flow {
        val response: ApiResponse<Data> = try {
            // block's value is wrapped without any code check, with a null message.
            OnSuccess(block(), null)
        } catch (throwable: CancellationException) {
            return@flow
        } catch (throwable: Exception) {
            OnFailed(-999, "", null)
        }
        emit(response)
    }
}
