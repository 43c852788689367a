/*
 * Wraps a nullable banner list; as a plain class, equality is by reference.
 */
package com.brarofen.yuewan.entity

class HotPanelTabBean (
    val bannerList: List<HotTabBean>? = null
) {
}
