package com.brarofen.usercenter.mine.leyuan.bean

/**
 * 用户 基本信息
 *
 * @property uid String?  唯一标识
 * @property avatar String?  头像
 * @property name String?  昵称
 * @property vip Int  是否是vip
 * @property vipIcon String?    vip图
 * @property gameLv String?    游戏称号等级
 * @property gameLvImg String?游戏称号等级图
 * @property coins String?  乐币
 * @property diamond String?    钻石
 * @property ticket String?  点券
 * @property imSwitch Int 远程im推送开关
 * @property age Int 年龄
 * @property sex Int 性别
 */
data class UserInfo(val uid: String?,
                    val avatar: String?,
                    val name: String?,
                    var vip: Int,
                    var vipIcon: String?,
                    val gameLv: String?,
                    val gameLvImg: String?,
                    val coins: String?,
                    val diamond: String?,
                    val ticket: String?,
                    val imSwitch: Int = -1,
                    val age: Int,
                    val sex: Int = 0,
                    val isteacher: Int = 0,
                    var inviteType: Int = 0,
                    var inviteUrl: String = "",
                    var vipuserid: Int = 0,
                    var viplevel: Int = 0,
                    var numberShow: Int = 0,
                    var numberStr: String = "",
                    var number_recharge: Boolean = false)
