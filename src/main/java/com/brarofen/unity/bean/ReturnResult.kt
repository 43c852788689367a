/*
 * Pairs a mutable result type code, -1 until set, with an untyped payload.
 */
package com.brarofen.unity.bean

class ReturnResult {
    var backType = -1

    var data: Any? = null
}
