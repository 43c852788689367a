/*
 * Extensions on nullable strings that return an empty result for null or empty input before taking
 * a suffix or MD5.
 */
package com.brarofen.unity

import com.brarofen.android.uitl.md5.MD5Utils
import kotlin.text.substringAfterLast

fun String?.postSuffix(): String {
    if (isNullOrEmpty()) return ""
    return substringAfterLast(".", "")
}

fun String?.fileMd5(): String {
    if (isNullOrEmpty()) return ""
    return MD5Utils.getStreamMD5(this)
}

fun String?.isStrNullOrEmptyOrNull(): Boolean = this == null || "null" == this || this.isEmpty()
