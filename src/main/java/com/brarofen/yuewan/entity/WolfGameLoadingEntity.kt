/*
 * Describes loading-screen assets under an id; each asset field is nullable and defaults to null.
 */
package com.brarofen.yuewan.entity

data class WolfGameLoadingEntity(
    val id: Int = 0,
    val screenImg: String? = null,
    val progressBar: String? = null,
    val miniAnimation: String? = null,
    val progressBg: String? = null,
    val progressSvga: String? = null
) {
    /**
     * Lists the same fields as the generated toString, so adding or renaming a field means
     * updating this string by hand.
     */
    override fun toString(): String {
        return "WolfGameLoadingEntity(id=$id, screenImg=$screenImg, progressBar=$progressBar, miniAnimation=$miniAnimation, progressBg=$progressBg, progressSvga=$progressSvga)"
    }
}
