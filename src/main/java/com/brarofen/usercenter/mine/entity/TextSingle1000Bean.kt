/*
 * Mutable holder of certificate number, name and uid, each defaulted so it can be constructed
 * without arguments.
 */
package com.brarofen.usercenter.mine.entity

data class TextSingle1000Bean(
    /**
     * 身份证
     */
    var cert_no: String = "",
    /**
     * 名字
     */
    var cert_name: String = "",
    var uid: Int = 0,
)
