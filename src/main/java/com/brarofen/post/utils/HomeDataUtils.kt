/*
 * Declares a singleton object that holds no members or state.
 */
package com.brarofen.post.utils

object HomeDataUtils {
}
