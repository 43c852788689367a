/*
 * The failing case of this package's Result, carrying the Throwable that caused it.
 */
package com.brarofen.commonnet

data class Failure<out T>(val exception: Throwable) : Result<T>()
