/*
 * Serializable downloadable resource: URL, optional MD5 and a check flag, type, and mutable
 * download state.
 */
package com.brarofen.android.entity

import java.io.Serializable

data class DownloadResBean(
    val url: String,
    val md5: String = "",
    val checkMds: Boolean = false,
    val resType: Int,
    var downLoadState: Int = 0,
): Serializable
