package com.brarofen.commonlist.fragment.music.entity

/**
 * 用户资料
 */
data class UserMaterialEntity(
        val skill:List<UserSkillEntity>?,    //用户技能
        val user_info:UserInfoEntity? = null,    //用户信息
        val is_uid:Int = 0,    //用户是否是老用户（1：是，0：否）
        val is_teacher:Int = 1,    //正式老师 1，护士 2
        val charm: UserCharmEntity? = null,
        val vip_info: VipInfo? = null,
        val award:List<AwardBean> = emptyList() //老师的暖心奖项
)
