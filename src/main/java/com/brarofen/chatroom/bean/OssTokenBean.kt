package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

/**
 * Only bucketName and statusCode are var and can change after construction; statusCode starts as
 * the string "0". The server's JSON keys are capitalized (AccessKeyId, ...): @SerializedName keeps them.
 */
data class OssTokenBean(
        @SerializedName("AccessKeySecret") val accessKeySecret:String,
        @SerializedName("AccessKeyId") val accessKeyId:String,
        @SerializedName("BucketName") var bucketName:String,
        @SerializedName("Expiration") val expiration:String,
        @SerializedName("SecurityToken") val securityToken:String,
        @SerializedName("EndPoint") val endPoint:String,
        @SerializedName("StatusCode") var statusCode:String="0"
)
