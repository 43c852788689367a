package com.brarofen.usercenter.mine.entity

/**
 * desc   :USER_CENTER模块
 */
data class UploadUserAvatarEntity(
    val small: String = ""
)
