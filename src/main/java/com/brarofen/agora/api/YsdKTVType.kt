package com.brarofen.agora.api

/**
 * KTV room mode; value is the integer code for each mode.
 */
enum class YsdKTVType(val value: Int) {
    Normal(0),         // 普通KTV
    SingBattle(1),     // 唱堂
    Cantata(2),        // 轮唱
}
