/*
 * Mutable result holder; a plain class, so no generated equals or copy.
 */
package com.brarofen.nim.bean

class IMReturnUnityData(
    var code: Int = 0,
    var msg: String = "",
    var result: String = "",
    var subType: Int = 0,
    var unReadCount: Int = 0,
    var tag: String = ""
)
