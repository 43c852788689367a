// Stand-in for Agora's karaoke lyrics view library (io.agora.karaoke_view), used because no reachable registry serves it.
package io.agora.karaoke_view.v11.model;

/** One line of an LRC lyric: its text and when it is sung (ms from the song's start). */
public class LyricsLineModel {
    public final long startTime;
    public long endTime;
    public final String content;

    public LyricsLineModel(long startTime, long endTime, String content) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }
}
