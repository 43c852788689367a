package com.brarofen.chatroom.bean

/**
 * Only BucketName and StatusCode are var and can change after construction; StatusCode starts as
 * the string "0".
 */
data class OssTokenBean(
        val AccessKeySecret:String,
        val AccessKeyId:String,
        var BucketName:String,
        val Expiration:String,
        val SecurityToken:String,
        val EndPoint:String,
        var StatusCode:String="0"
)
