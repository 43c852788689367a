package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName

/**
 * The server's JSON keys are capitalized (AccessKeyId, ...); @SerializedName keeps them while the
 * Kotlin callers read accessKeyId, accessKeySecret and securityToken.
 */
data class OssTokenBean(
    @SerializedName("AccessKeySecret") val accessKeySecret: String,
    @SerializedName("AccessKeyId") val accessKeyId: String,
    @SerializedName("Expiration") val expiration: String,
    @SerializedName("SecurityToken") val securityToken: String
)
