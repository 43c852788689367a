/*
 * Holds input settings where only oss is nullable and defaults to null.
 */
package com.brarofen.chatroom.bean

data class WebJsInputSoftBean(
    val buttonText: String,
    val extraDate: String,
    val initValue: String,
    val isNeedUpload: Int,
    val multipleImg: Int,
    val oss: WebJsInputSoftOssBean? = null,
    val placeHolder: String
)
