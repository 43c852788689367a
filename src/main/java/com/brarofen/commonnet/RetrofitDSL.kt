/*
 * Collects, through builder-style setters, the suspend call to make and the callbacks for success,
 * failure, error and completion. The setters only store the lambdas. Reading api or normalApi
 * before its setter has run throws UninitializedPropertyAccessException, while callbacks that were
 * never set stay null.
 */
package com.brarofen.commonnet

import com.brarofen.commonnet.model.BaseResp

/**
 * Description: RetrofitDSL
 *
 */
class RetrofitDSL<Data> {

    internal lateinit var api: suspend () -> BaseResp<Data>

    internal lateinit var normalApi: suspend () -> Data

    internal var onSuccess: ((Data, String?) -> Unit)? = null

    internal var onFailed: ((Int, String?, Data?) -> Unit)? = null

    internal var onError: ((String?) -> Unit)? = null

    internal var onComplete: (() -> Unit)? = null


    fun api(block: suspend () -> BaseResp<Data>) {
        this.api = block
    }

    fun apiNormal(block: suspend () -> Data) {
        this.normalApi = block
    }

    fun onSuccess(block: (Data, String?) -> Unit) {
        onSuccess = block
    }

    fun onFailed(block: (Int, String?, Data?) -> Unit) {
        onFailed = block
    }

    fun onError(block: (String?) -> Unit) {
        onError = block
    }

    fun onComplete(block: () -> Unit) {
        onComplete = block
    }
}
