/*
 * Serializable pairing of an optional hero and its fetters, empty by default.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class HeroDetailItem(val hero: HeroItem? = null, val jobList: List<HeroFetterItem> = emptyList()) : Serializable
