package com.brarofen.chatroom.ktvmusic.lrcview;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.chatroom.ktvmusic.krcview.KrcLyricsView;
import com.brarofen.chatroom.ktvmusic.lrcview.bean.LrcData;
import com.brarofen.chatroom.ktvmusic.lrcview.bean.LrcEntryData;

import java.util.ArrayList;
import java.util.List;

/**
 * The LRC lyrics of the KTV panel (LrcControlView): the lines of an LrcData, following the play
 * time; the song's total duration ends the last line.
 */
public class LrcView extends KrcLyricsView {
    private LrcData lrcData;
    private Long totalDuration;

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLrcData(LrcData data) {
        lrcData = data;
        showLines();
    }

    /** The song's length (ms), null until it is known. */
    public Long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long duration) {
        totalDuration = duration;
        showLines();
    }

    public void setTotalDuration(int duration) {
        setTotalDuration((long) duration);
    }

    public void updateTime(long time) {
        setProgress(time);
    }

    /** Clears the lyric and the song's duration. */
    @Override
    public void reset() {
        lrcData = null;
        totalDuration = null;
        super.reset();
    }

    private void showLines() {
        List<long[]> times = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        List<LrcEntryData> entries = lrcData == null ? null : lrcData.entrys;
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                long end = i + 1 < entries.size() ? entries.get(i + 1).time
                        : (totalDuration != null ? totalDuration : entries.get(i).time);
                times.add(new long[]{entries.get(i).time, end});
                texts.add(entries.get(i).text);
            }
        }
        setLines(times, texts);
    }
}
