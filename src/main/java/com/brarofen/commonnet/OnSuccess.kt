package com.brarofen.commonnet

/**
 * Description: 数据加载成功的Result
 *
 * @param msg 请求成功描述
 * @param data 请求到的数据，不一定为null
 */
data class OnSuccess<T>(val data: T, val msg: String?) : ApiResponse<T>()
