/*
 * Gives the danmaku view an empty collection, so it starts with no preloaded items.
 */
package com.brarofen.chatroom.seatview

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * 返回空的弹幕集合
 */
class Type45DanmakuParser : BaseDanmakuParser() {

    override fun parse(): IDanmakus {
        return Danmakus()
    }
}
