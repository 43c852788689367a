/*
 * Describes one piece of announcement content to upload, told apart by type.
 */
package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * Only type and createTime have no defaults, so every caller must supply both.
 */
data class UploadAnnounceItem(
    val type: Int,               // 内容类型
    val content: String = "",    // 文本内容
    val videoCover: String = "", // 视频封面
    val url: String = "",        // 图片等服务器路径
    val radio: Float = 0.0f,     // 图文宽高比例
    val createTime: Long, // 创建时间
    val position: Int = 0     // 图片优先级
) : Serializable
