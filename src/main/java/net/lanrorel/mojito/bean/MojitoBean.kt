package net.lanrorel.mojito.bean

/**
 * One item to preview: the url shown first (originUrl, e.g. a thumbnail or cover), the full
 * content (targetUrl) and whether it is an image or a video.
 */
data class MojitoBean(
    val originUrl: String?,
    val targetUrl: String?,
    val previewType: PreviewType
)
