package com.brarofen.commonlist.data.model

/**
 * h5_type defaults to 1, meaning no parameters; 2 appends userid and token. Larger sort values
 * come first.
 */
data class HallListActivityItem(
    val typeid: Int = 0, // 链接类型
    val value: String? = null, // 参数值
    val pic: String? = null, // banner图
    val sort: Int = 0, // 排序 从大到小
    val title: String? = null, // 标题
    val describe: String? = null, // banner描述
    val channel_name: String? = null, // 频道名
    val chatroom_typeid: String? = null, // 房间类型id
    val h5_type: Int = 1, // 1不带参数   2带参数（userid=用户ID&token=用户token）
)
