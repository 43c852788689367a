package com.brarofen.chatroom.ui.bgmusic.bean

/**
 * Describe:全部分类——》列表数据对象,标识一级菜单（一级菜单名称，和对应的二级菜单的集合）
 */
data class BgmNetTagDataResp (
    val list : List<BgmNetTagBean>,
    val tagCategoryId : Int,            // 一级菜单id
    val tagCategoryName : String        // 一级菜单名称（用于展示）
)
