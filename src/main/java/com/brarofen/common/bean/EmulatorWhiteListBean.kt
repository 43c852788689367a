package com.brarofen.common.bean

/**
 * 模拟器白名单
 */

data class EmulatorWhiteListBean(
    val uid:Long = 0,

    val simStatus:Int = 0,

    )
