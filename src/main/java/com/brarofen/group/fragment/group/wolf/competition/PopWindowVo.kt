/*
 * Holds popup content, an image link, a type id and a channel string.
 */
package com.brarofen.group.fragment.group.wolf.competition

data class PopWindowVo(
        val content: String? = null,
        val pic: String? = null, // 图片链接
        val typeId:Int,
        val channel: String? = null,
)
