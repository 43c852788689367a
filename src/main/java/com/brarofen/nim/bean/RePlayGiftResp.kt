/*
 * Gson maps the data, typeid, type and cid JSON keys onto these fields by their SerializedName
 * annotations, and typeid, type and cid declare 0 as their default.
 */
package com.brarofen.nim.bean

import com.google.gson.annotations.SerializedName

data class RePlayGiftResp(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("typeid")
    val typeid: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("cid")
    val cid: Int = 0
)
