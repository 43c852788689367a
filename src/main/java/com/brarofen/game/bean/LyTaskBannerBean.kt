/*
 * Mutable holder whose image URL and description both default to null, allowing no-argument
 * construction.
 */
package com.brarofen.game.bean

data class LyTaskBannerBean(
    var imgUrl: String? = null,
    var desc: String? = null
)
