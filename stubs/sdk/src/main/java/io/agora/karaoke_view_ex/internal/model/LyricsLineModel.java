// Stand-in for Agora's karaoke view library (io.agora.karaoke_view_ex), used because no reachable registry serves it.
package io.agora.karaoke_view_ex.internal.model;

/** One line of a KRC lyric: its words and when it is sung (ms from the song's start). */
public class LyricsLineModel {
    public final long startTime;
    public final long duration;
    public final String content;

    public LyricsLineModel(long startTime, long duration, String content) {
        this.startTime = startTime;
        this.duration = duration;
        this.content = content;
    }

    public long getEndTime() {
        return startTime + duration;
    }
}
