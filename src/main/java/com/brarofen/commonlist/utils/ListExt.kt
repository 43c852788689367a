package com.brarofen.commonlist.utils

/**
 * The items from start to end, both included; empty when the range does not fit the list.
 */
fun <T> subListInclusive(list: List<T>, start: Int, end: Int): List<T> {
    if (start < 0 || end >= list.size || start > end) return emptyList()
    return list.subList(start, end + 1)
}
