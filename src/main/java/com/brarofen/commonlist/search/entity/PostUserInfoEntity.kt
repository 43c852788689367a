package com.brarofen.commonlist.search.entity

/**
 * Poster profile; sex, idCardBind, isFollow and online are integer flags, not booleans.
 */
data class PostUserInfoEntity(
    val age: Int,//年龄
    val headImg: String,//头像
    val nickName: String,//昵称
    val sex: Int,//性别 0是未知 1是男 2是女
    val userId: Int,//用户id
    //对人的描述|状态
    val mood: String,
    //是否认证标识 0:未认证 1已认证
    val idCardBind: Int,
    //是否粉丝 1是粉丝 0不是粉丝
    val isFollow: Int,
    /*是否在线
     */
    val online: Int,
    val userHotActionBean: UserHotEntity, //用户爱好展示
)
