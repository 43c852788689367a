package com.brarofen.yuewan.entity

/**
 * 服务是否是审核中的状态
 */
data class ServerExamineBean(val examine:Int = 0)
