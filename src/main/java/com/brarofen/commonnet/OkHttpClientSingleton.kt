/*
 * Lazily creates one process-wide OkHttpClient whose dispatcher allows 20 concurrent requests per
 * host instead of OkHttp's default of five.
 */
package com.brarofen.commonnet

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class OkHttpClientSingleton {
    companion object {
        @JvmStatic
        val instance: OkHttpClient by lazy {
            val dispatcher = Dispatcher()
            dispatcher.maxRequestsPerHost = 20
            OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .build()
        }
    }
}
