package com.brarofen.yuewan.entity

/**
 *  任务
 */
data class UserTask(

    /**
     *  可以计数多少次
     */
    val ableRecNum: Int,

    val taskUrl: String,
)
