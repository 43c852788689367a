/*
 * Wraps the raw is_show flag and exposes it as a Boolean.
 */
package com.brarofen.nim.bean

data class IsKnighthoodShowState(
        val is_show: Int,
) {
    /**
     * Only is_show equal to 1 gives true; 0, 2 or any other value gives false.
     */
    val isShow: Boolean
        get() = is_show == 1
}
