/*
 * Holds a single compile-time string constant, key, in a singleton object.
 */
package com.brarofen.yuewan.utils.homebg

object HomeBgResUtil {
    const val key = ""
}
