/*
 * String helpers exposed to Java as StringUtils: a blank check, an MD5 hex digest, null-safe list
 * joining and a null-aware empty check. toMd5 relies on bytesToHexString to format its digest.
 */
@file:JvmName("StringUtils")

package com.brarofen.android.uitl

import java.security.MessageDigest

/*
 * description：默认的字符串 工具类
 */

/**
 * 判空字符串(null，空字符串，空格) 字符串
 */
fun String?.isSpace(): Boolean {
    if (this == null) return true
    val len = this.length
    for (i in 0 until len) {
        // The scan stops at the first non-whitespace character; null, "" and all-whitespace input
        // all return true.
        if (!Character.isWhitespace(this[i])) {
            return false
        }
    }
    return true
}

/**
 * 换成 MD5 字符串
 */
fun String.toMd5(): String {
    return try {
        val instance: MessageDigest = MessageDigest.getInstance("MD5")
        // toByteArray encodes with UTF-8, so the digest is taken over those bytes.
        instance.update(this.toByteArray())
        val digest = instance.digest()
        bytesToHexString(digest)
    } catch (e: Exception) {
        e.printStackTrace()
        // If MD5 fails, the fallback is the decimal hashCode, which has a different length and
        // format from a hex digest.
        this.hashCode().toString()
    }
}

// 该函数会将字节数组转换为十六进制的字符串。
// 具体的实现方法是先将字节数组转换为 StringBuilder 对象，然后将每个字节转换为十六进制数，并将其拼接到字符串中。
// 最后，将 StringBuilder 转换为字符串并返回该字符串。
private fun bytesToHexString(bytes: ByteArray): String {
    val sb = StringBuilder()
    for (i in bytes.indices) {
        // Masking with 0xFF turns the signed byte into the range 0..255, so -1 becomes "ff"
        // instead of "ffffffff".
        val hex = Integer.toHexString(bytes[i].toInt() and 0xFF)
        // Single digits get a leading zero, so 0x0a gives "0a" and every byte takes exactly two
        // characters.
        if (hex.length == 1) {
            sb.append('0')
        }
        sb.append(hex)
    }
    return sb.toString()
}

/**
 * A null list gives "" instead of "null".
 */
@JvmOverloads
fun <E> List<E>?.joinToString(separator: CharSequence = ","): String {
    // Viewed as Iterable so the standard library joinToString is called, not this one
    return (this as Iterable<E>?)?.joinToString(separator) ?: ""
}

/**
 * Unlike isSpace, a string of spaces counts as not empty.
 */
fun String?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()
