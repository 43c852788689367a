/*
 * Builds and caches one process-wide OkHttpClient with 10-second connect, write and read timeouts,
 * CommonInterceptor at both the application and network levels, optional body logging, no HTTP
 * cache and RetrofitUrlManager support. The first call to getCommonOkHttpClient fixes the
 * configuration and logger flag. Later calls return the cached client and ignore their arguments
 * until resetOkHttpClient clears it, and the next call after that builds afresh.
 */
package com.brarofen.commonnet;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.brarofen.commonnet.amp.ApmConfig;
import com.brarofen.commonnet.interceptors.BaseLoggingInterceptor;
import com.brarofen.commonnet.interceptors.CommonInterceptor;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class CommonProvider {

    private static OkHttpClient okHttpClient;

    private static final long DEFAULT_TIMEOUT = 10L;

    public static OkHttpClient getCommonOkHttpClient(OkHttpConfiguration configuration,boolean logger) {
        return getOkHttpClient(new CommonInterceptor(),configuration,logger);
    }

    private static OkHttpClient getOkHttpClient(Interceptor networkInterceptor,OkHttpConfiguration configuration,boolean logger){
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = OkHttpClientSingleton.getInstance().newBuilder();
            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            builder.addNetworkInterceptor(networkInterceptor);
            builder.addInterceptor(new CommonInterceptor());
            if (logger) {
                BaseLoggingInterceptor loggingInterceptor = new BaseLoggingInterceptor();
                loggingInterceptor.setLevel(BaseLoggingInterceptor.Level.BODY);
                builder.addNetworkInterceptor(loggingInterceptor);
            }
            builder.cache(null);

            // The caller's configuration runs on the builder returned here, after all defaults, so
            // it can override the timeouts or interceptors set above.
            OkHttpClient.Builder okHttpBuilder = RetrofitUrlManager.getInstance().with(builder);
            if (null != configuration) {
                configuration.configOkHttp(okHttpBuilder);
            }

            // ApmConfig.runApm is read only at build time; changing it later does not affect a
            // cached client.
            if (ApmConfig.runApm) {
                okHttpClient = OkHttp3Instrumentation.build(okHttpBuilder);
            } else {
                okHttpClient = okHttpBuilder.build();
            }

        }
        return okHttpClient;
    }

    public static void resetOkHttpClient() {
        okHttpClient = null;
    }

    public interface OkHttpConfiguration {
        void configOkHttp(OkHttpClient.Builder builder);
    }
}
