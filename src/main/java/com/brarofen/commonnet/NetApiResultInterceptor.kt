package com.brarofen.commonnet

import okhttp3.Request

/**
 * 对于进行基本的过滤
 * */
interface NetApiResultInterceptor {

    /**
     * 网络请求前过滤，这里可以过滤地址，自行添加屏蔽的地址
     * 通过-返回 true，不通过返回-false
     *
     * @param request Request
     */
    fun shouldProceed(request: Request): Boolean

    /**
     * 数据接收后前过滤，用于判断数据之后的阻断过滤
     * 1.用于对于错误api返回的数据过滤
     * 2.服务不可用可以走阻断
     * @return 通过-返回 true，不通过返回-false
     */
    fun isProcessContinueAction(): Boolean
}
