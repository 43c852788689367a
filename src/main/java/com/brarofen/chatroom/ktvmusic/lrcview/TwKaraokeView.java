package com.brarofen.chatroom.ktvmusic.lrcview;

import android.view.View;

import io.agora.karaoke_view.v11.model.LyricsLineModel;
import io.agora.karaoke_view.v11.model.LyricsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The karaoke controller of LRC lyrics: moves the lyrics view (TwLyricsView) with the play position
 * and tells its TwKaraokeEvent when a line has been sung or the lyrics were dragged to a line. An
 * LRC lyric has no reference pitch (so no onRefPitchUpdate), and a line scores 0.
 */
public class TwKaraokeView {
    private final TwLyricsView lyricsView;
    private final View scoringView;
    private TwKaraokeEvent event;
    private LyricsModel lyricsData;
    private int finishedLines;
    private float pitch;

    public TwKaraokeView(TwLyricsView lyricsView, View scoringView) {
        this.lyricsView = lyricsView;
        this.scoringView = scoringView;
        if (lyricsView != null) {
            lyricsView.setOnDragListener(new TwLyricsView.OnDragListener() {
                @Override
                public void onStartDrag() {
                }

                @Override
                public void onDragTo(long time) {
                    if (event != null) {
                        event.onDragTo(TwKaraokeView.this, time);
                    }
                }

                @Override
                public void onStopDrag() {
                }
            });
        }
    }

    public void setKaraokeEvent(TwKaraokeEvent event) {
        this.event = event;
    }

    public void setLyricsData(LyricsModel data) {
        lyricsData = data;
        finishedLines = 0;
        if (lyricsView != null) {
            List<long[]> times = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            if (data != null) {
                for (LyricsLineModel line : data.lines) {
                    times.add(new long[]{line.startTime, line.endTime});
                    texts.add(line.content);
                }
            }
            lyricsView.setLines(times, texts);
        }
    }

    public LyricsModel getLyricsData() {
        return lyricsData;
    }

    /** The singer's pitch of the moment (kept for the scoring view). */
    public void setPitch(float pitch) {
        this.pitch = pitch;
        if (scoringView != null) {
            scoringView.invalidate();
        }
    }

    /** The play position (ms): lines that ended before it are finished. */
    public void setProgress(long progress) {
        if (lyricsView != null) {
            lyricsView.setProgress(progress);
        }
        LyricsModel data = lyricsData;
        if (data == null) {
            return;
        }
        while (finishedLines > 0 && data.lines.get(finishedLines - 1).endTime > progress) {
            finishedLines--;
        }
        while (finishedLines < data.lines.size() && data.lines.get(finishedLines).endTime <= progress) {
            int index = finishedLines++;
            if (event != null) {
                event.onLineFinished(this, data.lines.get(index), 0, 0, index, data.lines.size());
            }
        }
    }

    public void reset() {
        lyricsData = null;
        finishedLines = 0;
        pitch = 0;
        if (lyricsView != null) {
            lyricsView.reset();
        }
    }
}
