/*
 * Gives Java and Kotlin callers a BrarofenImService from the shared factory, asking the factory
 * again on every call.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.service.BrarofenImService

object IMServer {

    /**
     * 获取Im Server实例
     */
    @JvmStatic
    fun getIMApiService(): BrarofenImService {
        return CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
    }
}
