/*
 * Wraps a hall response, with error fields, banner and nav lists and integer flags. The lists
 * default to null rather than empty.
 */
package com.brarofen.commonlist.data.model

data class ChatRoomHallResp(
    val error: Int = 0,
    val error_msg: String? = null,
    val banner: MutableList<ChatRoomBannerData>? = null,
    val nav: MutableList<ChatRoomTabData>? = null,
    val is_show_banner: Int = 0,
    val open: Int = 0,
    val active_num: Int = 0

)
