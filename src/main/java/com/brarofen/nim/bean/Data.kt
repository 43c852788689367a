/*
 * Holds one gift record that Gson parses from JSON. Each @SerializedName gives the JSON key for
 * its property; for example, vap_app_md5 maps to vapAppMd.
 */
package com.brarofen.nim.bean

import com.google.gson.annotations.SerializedName
import com.brarofen.nim.gift.bean.GiftAttrBean

/**
 * attr alone has no default, so Kotlin callers must always pass it, and it is nullable, so a
 * missing list must be handled. Other fields fall back to an empty string or zero.
 */
data class Data (
    @SerializedName("vap_pc_url") val vapPcUrl: String = "",
    @SerializedName("vap_app_url") val vapAppUrl: String = "",
    @SerializedName("vap_pc_config") val vapPcConfig: String = "",
    @SerializedName("video_type") val videoType: Int = 0,
    @SerializedName("uid") val uid: Int = 0,
    @SerializedName("giftid") val giftid: Int = 0,
    @SerializedName("svga_app") val svgaApp: String = "",
    @SerializedName("video_app_url") val videoAppUrl: String = "",
    @SerializedName("teacherid") val teacherid: Int = 0,
    @SerializedName("svga_pc") val svgaPc: String = "",
    @SerializedName("vap_app_md5") val vapAppMd: String = "",
    @SerializedName("video_pc_url") val videoPcUrl: String = "",
    @SerializedName("attr") val attr: List<GiftAttrBean>?,
    @SerializedName("video_sound") val videoSound: Int = 0
)
