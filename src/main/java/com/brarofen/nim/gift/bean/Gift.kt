/*
 * One gift entry: id, name, count and picture.
 */
package com.brarofen.nim.gift.bean

data class Gift(
    val gift_id: Int,
    val gift_name: String,
    val gift_num: Int,
    val gift_pic: String
)
