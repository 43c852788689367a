/*
 * Mutable holder for an untyped, nullable data value and an integer backType that starts at -1
 * until set.
 */
package com.brarofen.nim.bean

class ReturnResult {
    var data: Any? = null
    var backType: Int = -1
}
