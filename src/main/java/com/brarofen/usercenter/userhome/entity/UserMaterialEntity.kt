package com.brarofen.usercenter.userhome.entity

/**
 * 个人资料
 */
data class UserMaterialEntity (
        val skill:List<UserSkillEntity>?,
        val user_info: UserInfoEntity? = null,
        val is_uid:Int=0,
        val is_teacher:Int=1,   //是否是老师
        val charm: UserCharmEntity? = null,
        val vip_info: VipInfo? = null,
        val award:List<AwardBean> = emptyList(),
        val label_list: List<UserLabel>? = null,
        val game_card_base: TeacherCardInfo? = null
)
