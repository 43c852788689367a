/*
 * Three constants naming popup modes; these files attach no behavior to them.
 */
package com.brarofen.chatroom.pop.bgm

enum class PopType {
    TUI_JIAN_ADD,
    MY_SONG_ADD,
    MY_SONG_ORD_MANAGE
}
