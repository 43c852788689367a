package com.brarofen.commonlist.fragment.music.entity

/**
 *  个人关注的圈
 */
data class GroupInfosEntity(
        var code: Int = 0,
        val message: String? = "",
        val data: MutableList<GroupInfoEntity>?
)
