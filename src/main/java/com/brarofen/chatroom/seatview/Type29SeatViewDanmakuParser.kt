/*
 * Danmaku parser whose parse returns a fresh, empty Danmakus on every call, so nothing is
 * preloaded from it.
 */
package com.brarofen.chatroom.seatview

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * 空弹幕解析器，parse 返回空的 Danmakus
 */
class Type29SeatViewDanmakuParser internal constructor() : BaseDanmakuParser() {
    override fun parse(): IDanmakus {
        return Danmakus()
    }
}
