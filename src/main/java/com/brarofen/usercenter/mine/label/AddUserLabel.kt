/*
 * A label entry whose is_true flag can change, unlike its id and name.
 */
package com.brarofen.usercenter.mine.label

data class AddUserLabel(
        /* 标签id */
        val id: Int,
        /* 标签名称 */
        val label_name: String,
        /* 是否选定的标签 */
        var is_true: Int
)
