package com.brarofen.alphavideo.utils

import com.google.gson.Gson
import java.io.File

/**
 * Reads an alpha video's config.json (the portrait and landscape videos and their align modes).
 */
object JsonUtil {

    /** Parses dirPath/config.json into clazz; a missing or unreadable file throws. */
    @JvmStatic
    fun <T> parseConfigModel(dirPath: String, clazz: Class<T>): T {
        val file = File(dirPath, "config.json")
        return Gson().fromJson(file.readText(), clazz)
    }
}
