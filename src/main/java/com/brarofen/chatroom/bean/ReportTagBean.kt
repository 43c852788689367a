/*
 * Immutable pair of a tag name and an integer type code.
 */
package com.brarofen.chatroom.bean

data class ReportTagBean (

    val tagName:String, //标签名字段

    val type:Int //类型

)
