package com.brarofen.chatroom.ktvmusic.lrcview.bean;

/**
 * One entry (line) of a lyric held by LrcData; nothing reads its fields yet.
 */
public class LrcEntryData {
}
