/*
 * Wraps OSS SDK failures in an unchecked exception, taking the service error's message and cause
 * before the client error's.
 */
package com.brarofen.nim.ui.data

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException

class AliOssException(private val clientException: ClientException? = null, private val serviceException: ServiceException? = null) : RuntimeException(serviceException?.message ?: clientException?.message, serviceException ?: clientException) {
}
