/*
 * Retrofit service that declares two GET requests, each returned as an RxJava Observable. The
 * loading-tips request carries a Domain-Name header naming its base URL key. The manifest fetch
 * goes to a full caller-supplied URL with a 20-second timeout.
 */
package com.brarofen.game.service;

import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.game.bean.GameMinifestBean;
import com.brarofen.game.bean.LeyuanLoadingTips;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface WebGameService {

    /**
     * 获取加载提示文案
     */
    @Headers({"Domain-Name:BASE_URL_GO_CENTER_SPACE_KILLER"})
    @GET("app/tips")
    Observable<BaseResp<LeyuanLoadingTips>> getLoadingTips();

    /**
     * @param url 获取线上配置
     */
    @GET
    @Timeout(value = 20, unit = TimeUnit.SECONDS)
    Observable<GameMinifestBean> getRemoteMinifest(@Url String url);


}
