package com.brarofen.commonlist.fragment.music.entity

/**
 * @describe 个人关注的圈子列表实体
 */

data class GroupInfoEntity(
        /**
         *id.圈子ID
         *groupName.圈子名称
         *groupCover.圈子封面图
         *fansName.粉丝数格式化过后的数据
         *type.0未关注，1关注
         */
        val id: Int = 0,
        val groupName: String = "",
        val groupCover: String = "",
        var fansName: String = "",
        val members: Int = 0,
        var type: Int = 0
)
