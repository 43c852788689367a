package com.brarofen.post.bean

// 基础描述
data class EquipBasicDesc(
    val icon: String,
    val desc: String
)
