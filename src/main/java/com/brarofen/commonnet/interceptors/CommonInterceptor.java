/*
 * Cancels a request whose Activity-Name header names an inactive page, then strips that header and
 * forces a network fetch before passing the request on.
 */
package com.brarofen.commonnet.interceptors;

import android.text.TextUtils;

import com.brarofen.commonnet.NetworkCenter;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        try {
            String activityName = request.header(NetworkCenter.HEADER_ACT_NAME);

            if (!TextUtils.isEmpty(activityName)) {
                if (!NetworkCenter.isPageActive(activityName)) {
                    chain.call().cancel();
                }
            }
            // Runs even after a cancel. Since CommonProvider installs this interceptor at both
            // levels, the network-level pass no longer sees the header.
            request = request.newBuilder()
                    .removeHeader(NetworkCenter.HEADER_ACT_NAME)
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(request);

    }
}
