package com.brarofen.commonnet

/**
 * Outcome of a request: [Success] holds the data, [Failure] the exception.
 * Reading [get] on a Failure throws its exception.
 */
sealed class Result<out T> {
    open fun get(): T {
        throw (this as Failure).exception
    }
}
