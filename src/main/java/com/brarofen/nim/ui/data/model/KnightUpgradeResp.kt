/*
 * Response model whose properties bind to snake_case JSON keys through Gson's SerializedName
 * annotations.
 */
package com.brarofen.nim.ui.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reward has no default value, so direct construction must supply it, possibly as null; every
 * other property can be omitted and falls back to zero or an empty string.
 */
data class KnightUpgradeResp(
    @SerializedName("reward")
    val reward: List<RewardItem>?,
    @SerializedName("left_frame")
    val leftFrame: Int = 0,
    @SerializedName("images")
    val images: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("is_show")
    val isShow: Int = 0,
    @SerializedName("is_show_new")
    val isShowNew: Int = 0,
    @SerializedName("uid")
    val uid: Int = 0,
    @SerializedName("svga_app")
    val svgaApp: String = "",
    @SerializedName("svga_pc")
    val svgaPc: String = "",
    @SerializedName("time")
    val time: Int = 0,
    @SerializedName("playvip")
    val playvip: Int = 0,
    @SerializedName("frame")
    val frame: Int = 0
)
