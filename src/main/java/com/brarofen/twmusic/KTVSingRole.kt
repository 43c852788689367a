/*
 * Enumerates karaoke singing roles, each carrying a fixed integer code.
 */
package com.brarofen.twmusic

enum class KTVSingRole(private val value: Int) {

    SoloSinger(0),

    CoSinger(1),

    LeadSinger(2),

    Audience(3);


    fun getValue(): Int {
        return value
    }
}
