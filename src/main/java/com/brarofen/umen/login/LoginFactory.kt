/*
 * Singleton exposing one module-internal method, getLoginStrategy, returning Unit.
 */
package com.brarofen.umen.login

object LoginFactory {

    internal fun getLoginStrategy() {
    }

}
