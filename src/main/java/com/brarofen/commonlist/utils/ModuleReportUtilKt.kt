/*
 * Takes a sublist whose end index is inclusive (subListInclusive(1,3) on [a,b,c,d,e] gives
 * [b,c,d]); invalid indices return null instead of throwing.
 */
@file:JvmName("ModuleReportUtilKt")

package com.brarofen.commonlist.utils

/**
 * 安全的切割数组
 */
fun <T> List<T>.subListInclusive(fromIndex: Int, toIndex: Int): List<T>? {
    return try {
        this.subList(fromIndex, toIndex + 1)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
