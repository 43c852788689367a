/*
 * Handles the buttons of a song confirmation dialog. Confirming posts a song-handling event with
 * action 1 and the item's song code on the default EventBus; cancelling does nothing.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.chatroom.ktvmusic.bean.KtvMusicHandleSong
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem
import com.brarofen.chatroom.pop.BaseSureTextPop

import org.greenrobot.eventbus.EventBus

/**
 * 确认后发送点歌处理事件
 */
class Type41SureBack(private val ktvMusicItem: KtvMusicItem) : BaseSureTextPop.BaseSureBack {

    override fun clickSure() {
        EventBus.getDefault().post(
            KtvMusicHandleSong(
                1, ktvMusicItem.song_code
            )
        )
    }

    override fun clickNo() {
    }
}
