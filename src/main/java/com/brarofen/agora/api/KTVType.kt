package com.brarofen.agora.api

enum class KTVType(val value: Int) {
    Normal(0),         // 普通KTV
    SingBattle(1),     // 唱堂
    Cantata(2),        // 轮唱
}
