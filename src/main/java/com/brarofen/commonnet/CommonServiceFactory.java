/*
 * Lazy singleton that creates Retrofit service proxies using Gson conversion, RxJava2 call
 * adapters and a RetrofitAnnotationInterceptor call factory around the shared OkHttpClient. Setup
 * order matters. Call setLogger first, since setOkHttpConfiguration builds the client at once with
 * the current logger flag. Call setRetrofitInterceptor next. The first service creation then
 * builds Retrofit once from whatever client and callback are set and caches it.
 */
package com.brarofen.commonnet;

import com.brarofen.commonnet.convert.MyGsonConverterFactory;
import com.brarofen.commonnet.interceptors.RetrofitAnnotationInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class CommonServiceFactory {

    private Retrofit mRetrofit;
    /**
     * Public and static, so it can be replaced directly, but createRetrofit reads it only when it
     * first builds Retrofit.
     */
    public static OkHttpClient mOkHttpClient;

    private static CommonProvider.OkHttpConfiguration mOkHttpConfiguration;
    private static RetrofitAnnotationInterceptor.ConfigurationOkHttp mConfigurationOkHttp;
    private boolean isLogger = false;

    private static class CommonServiceHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the instance is
         * created then and only once.
         */
        private static final CommonServiceFactory INSTANCE = new CommonServiceFactory();
    }

    public static CommonServiceFactory getInstance() {
        return CommonServiceHolder.INSTANCE;
    }


    public void createRetrofit() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")//没有时候baseUrl默认
                .callFactory(new RetrofitAnnotationInterceptor(mOkHttpClient, mConfigurationOkHttp))
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public CommonServiceFactory setOkHttpConfiguration(CommonProvider.OkHttpConfiguration okHttpConfiguration) {
        this.mOkHttpConfiguration = okHttpConfiguration;
        mOkHttpClient = CommonProvider.getCommonOkHttpClient(mOkHttpConfiguration, isLogger);
        return this;
    }

    public CommonServiceFactory setRetrofitInterceptor(RetrofitAnnotationInterceptor.ConfigurationOkHttp configurationOkHttp) {
        this.mConfigurationOkHttp = configurationOkHttp;
        return this;
    }

    public <S> S createCommonService(final Class<S> serviceClz) {
        if (mRetrofit == null) {
            createRetrofit();
        }
        // Behaves exactly like createService; both use the one cached Retrofit.
        return mRetrofit.create(serviceClz);
    }

    public <S> S createService(final Class<S> serviceClz) {
        if (mRetrofit == null) {
            createRetrofit();
        }
        return mRetrofit.create(serviceClz);
    }


    public CommonServiceFactory setLogger(boolean logger) {
        isLogger = logger;
        return this;
    }

}
