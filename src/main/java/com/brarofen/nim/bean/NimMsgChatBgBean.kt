package com.brarofen.nim.bean

/**
 * is_selected is the only var, so selection can change without copying the object.
 */
data class NimMsgChatBgBean(
    val background_image: String,//图像
    val background_name: String,//名称
    val background_type: Int,//背景类型
    val id: Int,//背景ID
    var is_selected: Int,//是否已选
    val preview_image: String,//预览图
    val vip_icon: String//vip标签
)
