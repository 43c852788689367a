/*
 * Serializable download task grouping resources under a request tag, with a mutable completed
 * count.
 */
package com.brarofen.android.entity

import java.io.Serializable

data class DownloadTaskBean(
    var requestTag: String = "",
    var downloadRes: List<DownloadResBean> = emptyList(),
    var downLoadCompleteSize: Int = 0,
): Serializable
