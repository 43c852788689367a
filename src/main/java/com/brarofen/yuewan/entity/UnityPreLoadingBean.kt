/*
 * Carries a preload theme's id, URL and MD5, defaulting to zero or null.
 */
package com.brarofen.yuewan.entity

data class UnityPreLoadingBean(
    val loadThemeId: Int = 0,
    val loadThemeUrl: String? = null,
    val loadThemeMd5: String? = null
)
