package com.brarofen.game.utils

import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.game.bean.LeyuanLoadingTips
import com.brarofen.game.service.WebGameService

/**
 * The web games' loading tips: fetched from the server (WebGameService.getLoadingTips) and kept, so
 * that a loading screen can fall back on the tips of the last answer.
 */
object WebGameUtils {

    /** The tips of the last successful answer; no tips until then. */
    var gameLoadTips: LeyuanLoadingTips = LeyuanLoadingTips(emptyList(), 0)
        private set

    /**
     * Fetches the tips; the callback gets them on the main thread, or null when the request fails
     * or the server answers with an error code.
     */
    fun getGameLoadingTips(callBack: WebGameCallBack) {
        CommonServiceFactory.getInstance().createCommonService(WebGameService::class.java)
            .getLoadingTips()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<LeyuanLoadingTips>>() {
                override fun onNext(resp: BaseResp<LeyuanLoadingTips>) {
                    super.onNext(resp)
                    val tips: LeyuanLoadingTips? = resp.data
                    if (resp.code == 0 && tips != null) {
                        gameLoadTips = tips
                        callBack.getGameLoding(tips)
                    } else {
                        callBack.getGameLoding(null)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callBack.getGameLoding(null)
                }
            })
    }
}
