/*
 * Holds one reward entry read by Gson; every field has a default, so keys missing from the JSON
 * stay empty or zero.
 */
package com.brarofen.nim.ui.data.model

import com.google.gson.annotations.SerializedName

data class RewardItem(
    @SerializedName("unit") val unit: String = "",
    @SerializedName("num") val num: Int = 0,
    @SerializedName("icon") val icon: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: String = ""
)
