package com.brarofen.agora.api

/**
 * 合唱者加入合唱失败原因
 *
 * @property value
 */
enum class YsdKTVJoinChorusFailReason(val value: Int) {
    /**
     * Values are explicit codes, so reordering entries leaves each value unchanged.
     */
    JOIN_CHANNEL_FAIL(0),   // 加入合唱频道失败
    MUSIC_OPEN_FAIL(1)   // 歌曲下载失败
}
