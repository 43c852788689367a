package com.brarofen.agora.api

/**
 * Presets of the virtual sound card (male / female magnetic, sweet, singing voice), or off.
 */
enum class SoundCardType(val presetValue: Int) {
    Close(-1),
    NanShengCiXing(0),
    NvShengCiXing(1),
    NanShengTianMei(2),
    NvShengTianMei(3),
    NanShengChangGe(4),
    NvShengChangGe(5)
}
