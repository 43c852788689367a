/*
 * ApiResponse is a sealed response type, and mapToData returns the success payload, or null on
 * failure.
 */
package com.brarofen.commonnet

sealed class ApiResponse<out T>

fun <T> ApiResponse<T>.mapToData(): T? {
    return when (this) {
        is OnFailed -> null
        is OnSuccess -> this.data
    }
}
