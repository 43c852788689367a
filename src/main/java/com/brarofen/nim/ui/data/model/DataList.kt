/*
 * Generic wrapper around a nullable list of items of type T.
 */
package com.brarofen.nim.ui.data.model

data class DataList<T>(
    val list: List<T>?,
)
