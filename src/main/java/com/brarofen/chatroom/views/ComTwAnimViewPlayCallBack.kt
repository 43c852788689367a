package com.brarofen.chatroom.views

/**
 * 播放回调
 */
interface ComTwAnimViewPlayCallBack {
    /**
     * 播放成功
     */
    fun onPlaySuccess()

    /**
     * 播放失败
     */
    fun onPlayError()
}
