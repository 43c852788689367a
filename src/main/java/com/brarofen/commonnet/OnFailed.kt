package com.brarofen.commonnet

/**
 * Description: 数据加载失败的Result
 *
 * @param data 请求到的数据，不一定为null
 * @param msg 请求失败描述
 * @param code 请求失败码
 */
data class OnFailed<T>(val code: Int, val msg: String?, val data: T?) : ApiResponse<T>()
