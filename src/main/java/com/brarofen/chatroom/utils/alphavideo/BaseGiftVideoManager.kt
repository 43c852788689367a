/*
 * Default no-op hooks that a gift video manager can override to end playback, optionally with
 * animation, and to free its player.
 */
package com.brarofen.chatroom.utils.alphavideo

import android.app.Activity

import java.lang.ref.WeakReference

interface BaseGiftVideoManager {

    /**
     * 视频播放结束，渲染到指定点上
     */
    fun videoPlayEnd(mActivity : WeakReference<Activity?>?, ifShowAnima : Boolean, moveIn: IntArray?) {}

    /**
     * 释放播放器资源
     */
    fun releasePlayerView() {}
}
