/*
 * Holds one user's profile as parsed by Gson. Three fields take differently named JSON keys, and
 * every Kotlin default is null or zero.
 */
package com.brarofen.yuewan.entity

import com.google.gson.annotations.SerializedName

data class UserInfoBean(
    val uid: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val nickname: String? = null,
    val avatar: String? = null,
    @SerializedName("viplevel")
    val vipLevel: Int = 0,
    @SerializedName("vipicon")
    val vipIcon: String? = null,
    @SerializedName("is_captain")
    val isCaptain: Int = 0
)
