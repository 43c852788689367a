/*
 * Sends a tips-click log to the server through a Retrofit-style CommonListService. This
 * CommonListService comes from com.brarofen.commonlist and is a different type from the router
 * service of the same name.
 */
package com.brarofen.commonlist.utils

import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.ErrorMsgBean

/**
 * 上报相关tool类
 */
object ReportUtil {

    /**
     * 上报tips点击日志
     */
    fun reportTipsClickLog(content: String) {
        // The request goes out with "json" as its first argument and is composed with
        // RxUtil.io_main(); the empty observer leaves both the response and any error to
        // CommonObserver's defaults.
        CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java)
            .addTipsClickLog("json", content)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {

            })
    }
}
