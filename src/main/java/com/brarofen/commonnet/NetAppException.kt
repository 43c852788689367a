/*
 * Carries an optional cause plus an error code that defaults to -999 and a message.
 */
package com.brarofen.commonnet

data class NetAppException(
    val exception: Exception? = null,
    val code: Int = DEFAULT_ERROR_CODE,
    override val message: String? = null
) : AppException(exception = exception) {
    companion object {
        const val DEFAULT_ERROR_CODE = -999
    }
}
