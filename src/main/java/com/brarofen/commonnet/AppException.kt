/*
 * Sealed runtime exception base with an optional message and cause, plus a network error code.
 */
package com.brarofen.commonnet

sealed class AppException(message: String? = null, exception: Exception? = null) : RuntimeException(message, exception) {

    companion object {
        const val NET_ERROR_CODE = -999
    }

}
