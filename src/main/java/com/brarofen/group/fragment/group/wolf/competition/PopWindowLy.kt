/*
 * Holds popup content, an image link, and a channel id and name.
 */
package com.brarofen.group.fragment.group.wolf.competition

data class PopWindowLy(
    val content: String? = null,
    val banner_url: String? = null, // 图片链接
    val channel_id:Int,
    val channel_name:String? = null

)
