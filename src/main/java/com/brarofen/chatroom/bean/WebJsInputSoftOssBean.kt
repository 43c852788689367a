/*
 * Carries keys, token, bucket, endpoint and file name; bucket and secure are mutable.
 */
package com.brarofen.chatroom.bean

data class WebJsInputSoftOssBean constructor(
    val accessKeySecret: String,
    val accessKeyId: String,
    var bucket: String,
    val stsToken: String,
    val endpoint: String,
    val fileName: String,
    val imgHost: String,
    var secure: Boolean = false
)
