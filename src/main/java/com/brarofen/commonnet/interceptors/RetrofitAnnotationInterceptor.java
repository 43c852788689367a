/*
 * Call factory placed between Retrofit and OkHttp that reads per-method annotations from the
 * Invocation tag Retrofit attaches to each request. @Timeout sets a whole-call timeout. @CookieJar
 * builds a derived client, adjusted by the ConfigurationOkHttp callback, and issues the call from
 * it instead.
 */
package com.brarofen.commonnet.interceptors;

import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Invocation;

public class RetrofitAnnotationInterceptor implements Call.Factory {
    private final Call.Factory delegate;
    private final ConfigurationOkHttp mConfigurationOkHttp;

    public RetrofitAnnotationInterceptor(Call.Factory delegate, ConfigurationOkHttp configurationOkHttp) {
        this.delegate = delegate;
        this.mConfigurationOkHttp = configurationOkHttp;
    }

    @Override
    public Call newCall(Request request) {
        Call call = delegate.newCall(request);

        Invocation tag = request.tag(Invocation.class);

        Method method = tag.method();

        Timeout timeout = method.getAnnotation(Timeout.class);
        if (timeout != null) {
            call.timeout().timeout(timeout.value(), timeout.unit());
        }

        CookieJar cookieJar = method.getAnnotation(CookieJar.class);
        if (cookieJar != null) {
            if (delegate instanceof OkHttpClient) {
                OkHttpClient.Builder okHttpBuilder = ((OkHttpClient) delegate).newBuilder();
                if (mConfigurationOkHttp != null) {
                    mConfigurationOkHttp.configuration(okHttpBuilder);
                }
                Call cookieCall = okHttpBuilder.build().newCall(request);
                // The timeout is applied again because cookieCall is a new call; the one set on
                // call above does not carry over.
                if (timeout != null) {
                    cookieCall.timeout().timeout(timeout.value(), timeout.unit());
                }
                return cookieCall;
            } else {
                // When the delegate is not an OkHttpClient, @CookieJar is ignored and the plain
                // call, with any timeout, is returned.
                return call;
            }

        }

        return call;

    }

    public interface ConfigurationOkHttp {
        void configuration(OkHttpClient.Builder builder);
    }
}
