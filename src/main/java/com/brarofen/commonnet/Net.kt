/*
 * Builds one shared Retrofit instance on first read of retrofit. It is backed by an OkHttp client
 * derived from OkHttpClientSingleton, with 10-second timeouts and the registered interceptors.
 * addInterceptors and addNetworkInterceptors only store suppliers, which are invoked once while
 * that client is built. They must therefore be set before retrofit is first read, and each call
 * replaces the earlier supplier.
 */
package com.brarofen.commonnet

import com.brarofen.commonnet.convert.MyGsonConverterFactory
import com.brarofen.commonnet.interceptors.CommonInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object Net {
    @JvmStatic
    var startCatch = true

    private const val DEFAULT_TIMEOUT = 10L

    /**
     * 添加多个Interceptor
     */
    fun addInterceptors(interceptors: () -> List<Interceptor>) {
        Net.interceptors = interceptors
    }

    private var interceptors: (() -> List<Interceptor>)? = null

    /**
     * 添加多个NetWorkInterceptors
     */
    fun addNetworkInterceptors(networkInterceptors: () -> List<Interceptor>) {
        Net.networkInterceptors = networkInterceptors
    }

    private var networkInterceptors: (() -> List<Interceptor>)? = null


    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(MyGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(createOkHttp())
            .build()
    }


    private fun createOkHttp(): OkHttpClient {
        // newBuilder keeps the singleton's dispatcher, so its 20-requests-per-host limit applies
        // here too; only the timeouts are overridden.
        val builder = OkHttpClientSingleton.instance.newBuilder()
        builder.apply {
            connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        }
        // 添加一些自定义拦截器
        networkInterceptors?.invoke()?.forEach {
            builder.addNetworkInterceptor(it)
        }

        // 添加一些自定义拦截器
        interceptors?.invoke()?.forEach {
            builder.addInterceptor(it)
        }

        // 添加公共参数拦截器
        builder.addInterceptor(CommonInterceptor())
        // Separate CommonInterceptor instances sit at both levels, each added after the custom
        // interceptors of that level, so they run after them on the way out.
        builder.addNetworkInterceptor(CommonInterceptor())
        builder.cache(null)
        return builder.build()
    }
}
