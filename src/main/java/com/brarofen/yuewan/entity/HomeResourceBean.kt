/*
 * Holds optional home background theme resources; null when not supplied.
 */
package com.brarofen.yuewan.entity

data class HomeResourceBean(
    val homeBgResources: HomeBgThemeRes? = null,
)
