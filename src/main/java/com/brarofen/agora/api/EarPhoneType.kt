/*
 * Enumerates five earphone presets, each holding its integer preset value.
 */
package com.brarofen.agora.api

enum class EarPhoneType(val presetValue: Int) {
    EQ0(0), EQ1(1), EQ2(2), EQ3(3), EQ4(4);
}
