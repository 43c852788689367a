package com.brarofen.nim.ui.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @desc: 通讯录好友对象
 */
data class FriendUser(
    override var itemType: Int = 0,
    val uid:Int = 0,//用户uid
    val nickName :String? = null,//昵称
    val avatar: String? = null,//头像
    val name : String? = null,// 备注名字
    val onlineStatus:Int = 0,// 在线状态
    val playCount:Int = 0,//接单总数
    val rankName: String? = null,//段位头衔
    val rankImg: String? = null,//段位图标
    val titleName: String? = null,//标签名称
    val titleColor: String? = null,//标签颜色
    val roomId: String? = null, //房间id
    val templateName: String? = null,//房间模板
    val lastLoginStr: String? = null,//最后登陆时间文字
    val sex :Int = 0,//性别
    val ctime:Long = 0L,// 时间戳
    val lastLogin: Long = 0L ,// 最后登录时间
    val isFriend :Int = 0, // 是否是好友
    var isTop:Int = 0,  // 是否置顶
    var is_new :Int = 0 // 是否新的好友
):MultiItemEntity
