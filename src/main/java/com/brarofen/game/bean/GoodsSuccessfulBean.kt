package com.brarofen.game.bean

/**
 * One item shown after a purchase succeeds: its icon and the text under it.
 */
data class GoodsSuccessfulBean(
    val icon: String?,
    val name: String?
) : java.io.Serializable
