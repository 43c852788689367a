package com.brarofen.post.bean

// 零部件信息
data class ComponentBean(
    val id: Int,
    val picture: String,
    val name: String,
    val type: String,
    val count:Int
)
