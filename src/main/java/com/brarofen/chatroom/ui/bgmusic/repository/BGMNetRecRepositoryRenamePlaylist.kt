/*
 * Renames a playlist on the server by passing the name and playlist id to
 * ChatRoomService.renamePlaylist, and lets retryCall turn the reply into Success or a
 * NetAppException Failure.
 */
package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.model.RespNoData

/**
 * 修改歌单名
 */
suspend fun renamePlaylist(name:String,playlistId:String):Result<RespNoData>{
    val service = CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
    return retryCall(service.renamePlaylist(name, playlistId))
}
