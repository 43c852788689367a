/*
 * Every property has a default, id 0 and five nullable strings null, so construction may omit all
 * arguments.
 */
package com.brarofen.game.bean

data class WolfGameLoadingEntity(
    val id: Int = 0,
    val screenImg: String? = null,
    val progressBar: String? = null,
    val miniAnimation: String? = null,
    val progressBg: String? = null,
    val progressSvga: String? = null
)
