package com.brarofen.chatroom.ktvmusic.lrcview.bean;

/**
 * One entry (line) of a lyric held by LrcData: when it starts (ms from the song's start) and its text.
 */
public class LrcEntryData {
    public long time;
    public String text;

    public LrcEntryData(long time, String text) {
        this.time = time;
        this.text = text;
    }
}
