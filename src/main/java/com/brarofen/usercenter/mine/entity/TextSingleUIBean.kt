package com.brarofen.usercenter.mine.entity

import android.view.Gravity

/**
 * hintStr  提示文字
 * content  保存输入框的内容
 * contentGravity  输入框文字对齐方式
 * content2  输入框内容2
 * subHintStr  第二个提示文字
 */
data class TextSingleUIBean @JvmOverloads constructor(
    var hintStr : String = "",
    var content : String = "",
    var contentGravity :Int = Gravity.CENTER_HORIZONTAL,
    var content2 :String = "",
    var subHintStr : String = "",
)
