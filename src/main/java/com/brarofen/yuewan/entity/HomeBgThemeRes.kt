/*
 * Groups theme resources under a home background id, and the resource list may be null.
 */
package com.brarofen.yuewan.entity

data class HomeBgThemeRes(
    val homeBgId: Int = 0,
    val resources: List<HomeBgThemeItemRes>? = null
)
