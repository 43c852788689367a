/*
 * One room record parsed by Gson from JSON, where @SerializedName maps snake_case keys such as
 * channel_name onto camelCase properties.
 */
package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default of zero or null; only timestamp is var, so callers may reassign it
 * after parsing.
 */
data class TxcFootPrintRoomItem(
    val cid: Int = 0,
    val title: String? = null,
    @SerializedName("channel_name")
    val channelName: String? = null,
    @SerializedName("typeid")
    val typeId: Int = 0,
    var timestamp: Long = 0L,
    @SerializedName("img_cover")
    val imgCover: String? = null,
    val time: String? = null,
    val nickname: String? = null,
    @SerializedName("game_icon")
    val gameIcon: String? = null,
    val host: String? = null,
    val tags: String? = null,
    @SerializedName("title_naming")
    val titleNaming: String? = null,
    val num: Int = 0
)
