/*
 * Phone-number checks and text cleanup for TextView content, based only on character counts.
 */
package com.brarofen.common.utils.extensionfile

import android.widget.TextView

/**
 * textView判断手机号是否有效(只判断长度是否等于11)
 * */
fun TextView?.isPhoneNumberValid(): Boolean {
    val phone: String? = this?.text?.toString()
    // A null view or text gives a null length, so the result is false. "138 0013 8000" has 13
    // characters and fails here, but it passes the whitespace-stripping check below.
    return phone?.length == 11
}

/**
 * textView判断手机号是否有效(只判断 去除所有空格后 长度是否等于11位)
 * */
fun TextView?.isPhoneNumberValidWhiteSpaces(): Boolean {
    if (this != null) {
        val phone =
            this.text?.toString()?.filterNot { it.isWhitespace() }
        return phone?.length == 11
    }
    return false
}

/**
 * 获取textView text并去除所有空格
 * */
fun TextView.getContentRemoveWhiteSpaces(): String {
    // filterNot drops every whitespace character, including tabs and newlines, so " 1 2\n3"
    // becomes "123".
    return this.text?.toString()?.filterNot { it.isWhitespace() }.toString()
}
