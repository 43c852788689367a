/*
 * Turns a Throwable into a UiError, using its message or, failing that, its toString.
 */
@file:JvmName("UIErrorKt")

package com.brarofen.android.uitl

/**
 * @description: 自定义异常
 */
fun UiError(t: Throwable): UiError {
    return UiError(t.message ?: "Error occurred: $t")
}
