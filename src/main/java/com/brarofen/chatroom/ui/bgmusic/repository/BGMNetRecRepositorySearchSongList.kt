/*
 * Searches songs by keyword by passing keyword, page and limit unchanged to
 * ChatRoomService.searchSongList, and lets retryCall turn the reply into a Success holding
 * BgmNetSearchResp or a Failure.
 */
package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSearchResp
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Result

/**
 * 搜索关键字 获得音乐列表
 */
suspend fun searchSongList(keyword: String, page:Int,limit:Int): Result<BgmNetSearchResp> {
    val service = CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
    return retryCall(service.searchSongList(keyword,page,limit))
}
