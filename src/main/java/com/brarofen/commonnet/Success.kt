/*
 * Holds a single value that get hands back unchanged.
 */
package com.brarofen.commonnet

data class Success<T>(private val data: T) : com.brarofen.commonnet.Result<T>() {
    override fun get(): T {
        return data
    }
}
