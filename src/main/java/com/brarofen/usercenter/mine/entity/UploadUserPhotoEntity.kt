/*
 * Pairs an uploaded photo's id with its image string, both defaulting empty.
 */
package com.brarofen.usercenter.mine.entity

data class UploadUserPhotoEntity(
    val id:String = "",
    val img:String = ""
)
