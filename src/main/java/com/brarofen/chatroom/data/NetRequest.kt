/*
 * Creates instances of a service interface through the shared CommonServiceFactory instance.
 */
package com.brarofen.chatroom.data

import com.brarofen.commonnet.CommonServiceFactory

object NetRequest {

    fun <T> createService(service: Class<T>): T {
        return CommonServiceFactory.getInstance().createCommonService(service)
    }
}
