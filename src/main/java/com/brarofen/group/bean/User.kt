package com.brarofen.group.bean

import com.google.gson.annotations.SerializedName

/**
 * User : 用户信息的封装
 */
data class User(
    val userId:Int,
    @SerializedName("nickName")
    val nikeName:String,
    @SerializedName("headImg")
    val headImage:String?,
    val sex:Int,
    val age:Int
)
