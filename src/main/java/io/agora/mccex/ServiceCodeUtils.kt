package io.agora.mccex

import io.agora.mccex.constants.ServiceCode

/**
 * Utility class for service code operations
 */
object ServiceCodeUtils {
    /**
     * Returns the numeric code carried by the given service code as an Int.
     */
    fun getCodeValue(serviceCode: ServiceCode): Int {
        return serviceCode.code.toInt()
    }
}
