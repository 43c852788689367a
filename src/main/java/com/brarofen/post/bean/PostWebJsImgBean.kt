/*
 * Gson fills clickUrl from the JSON key "clickurl"; both fields are nullable and default to null.
 */
package com.brarofen.post.bean

import com.google.gson.annotations.SerializedName

data class PostWebJsImgBean(
    @SerializedName("clickurl")
    val clickUrl: String? = null,
    val images: List<String>? = null
)
