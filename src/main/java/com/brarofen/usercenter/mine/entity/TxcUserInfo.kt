/*
 * Carries a user's profile and counters, with Gson's SerializedName mapping snake_case keys onto
 * camelCase properties; every property has a default, so the class can be built with no arguments.
 */
package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so it gets no generated equals or copy; followCount is
 * an Int while fansCount and favCount are nullable Strings.
 */
class TxcUserInfo(
    val id: Int = 0,
    val avatar: String? = null,
    val nickname: String? = null,
    val desc: String? = null,
    @SerializedName(value = "follow_count")
    val followCount: Int = 0,
    @SerializedName(value = "fans_count")
    val fansCount: String? = null,
    @SerializedName(value = "fav_count")
    val favCount: String? = null,
    @SerializedName(value = "bg_image")
    val bgImages:List<String>? = null,
    @SerializedName(value = "is_apply_desc")
    val isApplyDesc: Int = 0,
    val diamond: Int = 0,
    @SerializedName(value = "post_count")
    val postCount: Int = 0,
    @SerializedName(value = "like_count")
    val likeCount: Int = 0,
    val location: String? = null,
    val concern: Int = 0
)
