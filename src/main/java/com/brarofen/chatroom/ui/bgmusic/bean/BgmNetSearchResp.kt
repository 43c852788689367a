/*
 * Wraps a page of BgmNetSongsResp items with a count and a page number; all three fields are
 * required.
 */
package com.brarofen.chatroom.ui.bgmusic.bean

data class BgmNetSearchResp(
        val list: List<BgmNetSongsResp>,
        val count: Int,
        val page: Int
)
