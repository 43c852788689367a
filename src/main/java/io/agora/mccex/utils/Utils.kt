package io.agora.mccex.utils

import android.content.Context
import android.os.StatFs
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.NetworkInterface
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

/**
 * Small helpers of the music content center: request ids and signatures, the device's IP address,
 * cache space, text files and audio buffers.
 */
object Utils {

    /** A new random request id (32 hex digits, no dashes). */
    @JvmStatic
    fun getUuid(): String = UUID.randomUUID().toString().replace("-", "")

    /** Seconds since the epoch. */
    @JvmStatic
    fun getCurrentTimestampSeconds(): Int = (System.currentTimeMillis() / 1000).toInt()

    /** The device's first non-loopback IPv4 address; "" when it has none. */
    @JvmStatic
    fun getIpAddress(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (nif in interfaces.toList()) {
                for (address in nif.inetAddresses.toList()) {
                    val host = address.hostAddress ?: continue
                    if (!address.isLoopbackAddress && host.indexOf(':') < 0) {
                        return host
                    }
                }
            }
        } catch (e: Exception) {
            // no address
        }
        return ""
    }

    /** Free space (MB) where the app keeps its cache (the external cache dir, else the internal one). */
    @JvmStatic
    fun getAvailableCacheSpaceInMB(context: Context): Long {
        val dir = context.externalCacheDir ?: context.cacheDir ?: return 0
        return try {
            val stat = StatFs(dir.absolutePath)
            stat.availableBytes / (1024 * 1024)
        } catch (e: Exception) {
            dir.usableSpace / (1024 * 1024)
        }
    }

    /** A 64-bit hash of the text: the first 8 bytes of its SHA-256, big-endian. */
    @JvmStatic
    fun hash64(text: String): Long {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(StandardCharsets.UTF_8))
        var value = 0L
        for (i in 0 until 8) {
            value = (value shl 8) or (digest[i].toLong() and 0xff)
        }
        return value
    }

    /** True when the text is a JSON object or array. */
    @JvmStatic
    fun isJsonString(text: String?): Boolean {
        val trimmed = text?.trim() ?: return false
        return try {
            when {
                trimmed.startsWith("{") -> { JSONObject(trimmed); true }
                trimmed.startsWith("[") -> { JSONArray(trimmed); true }
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    /** The file's text (UTF-8); "" when it cannot be read. */
    @JvmStatic
    fun readFileToString(path: String): String {
        return try {
            File(path).readText(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    /** Writes (or appends) the text to the file, making its folder; nothing for null text. */
    @JvmStatic
    fun saveTextToFile(text: String?, path: String, append: Boolean) {
        if (text == null) return
        try {
            val file = File(path)
            file.parentFile?.mkdirs()
            if (append) file.appendText(text, StandardCharsets.UTF_8) else file.writeText(text, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // not written
        }
    }

    /** A copy of the buffer's remaining bytes in a new direct buffer (the source's position is kept). */
    @JvmStatic
    fun copyNewByteBuffer(source: ByteBuffer): ByteBuffer {
        val view = source.duplicate()
        val copy = ByteBuffer.allocateDirect(view.remaining())
        copy.put(view)
        copy.flip()
        return copy
    }
}
