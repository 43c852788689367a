/*
 * Passes every request on unchanged; it adds no host selection of its own.
 */
package com.brarofen.common.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * HTTP请求host 拦截器
 */
public class HostSelectionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
