package com.brarofen.game.ui

import com.brarofen.chatroom.bean.RoomInfoByFidBean
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.game.utils.WebGameCallNativeMethodUtils

/**
 * The room of the game's table (getRoomInfoByfid), for going back to it when the game had no room
 * name: goes back into that room (as a floating window when isShow) and closes the game; without a
 * room the game just closes.
 */
class RoomInfoObserver(
    private val isShow: Boolean,
    private val fragment: GameWebFragment
) : CommonObserver<RoomInfoByFidBean>() {

    override fun onNext(bean: RoomInfoByFidBean) {
        super.onNext(bean)
        val data = bean.data
        if (bean.code == 0 && data != null && !data.channelName.isNullOrEmpty()) {
            MmkvCocosUtils.getInstance()
                .writeString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME, data.channelName)
            WebGameCallNativeMethodUtils.backAndroidRoom(null, data.channelName, data.typeId, isShow, fragment.tableId)
        }
        fragment.activity?.finish()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.activity?.finish()
    }
}
