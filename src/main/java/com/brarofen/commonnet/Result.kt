package com.brarofen.commonnet

/**
 * Outcome of a request: [Success] holds the data, [Failure] the exception.
 * Reading [get] on a Failure throws its exception.
 */
sealed class Result<out T> {
    open fun get(): T {
        throw (this as Failure).exception
    }

    /** True for a [Success]. */
    val isSuccess: Boolean
        get() = this is Success

    /** True for a [Failure]. */
    val isFailure: Boolean
        get() = this is Failure

    /** This result as the [Failure] it is; throws ClassCastException on a Success. */
    fun asFailure(): Failure<T> = this as Failure<T>
}
