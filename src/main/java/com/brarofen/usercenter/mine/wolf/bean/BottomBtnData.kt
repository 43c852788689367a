/*
 * Holds an optional list of bottom button items; null by default.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class BottomBtnData(
    val myList: List<BottomBtnItemModel>? = null
)
