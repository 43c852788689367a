package io.agora.mccex.utils

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Digests of the music content center's request signatures.
 */
object EncryptUtils {
    /** The MD5 of the text (UTF-8) as 32 lower-case hex digits. */
    @JvmStatic
    fun MD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(StandardCharsets.UTF_8))
        val out = StringBuilder(digest.size * 2)
        for (b in digest) {
            out.append(String.format("%02x", b.toInt() and 0xff))
        }
        return out.toString()
    }
}
