package com.brarofen.chatroom.ktvmusic.lrcview;

import io.agora.karaoke_view.v11.model.LyricsLineModel;

/** What the LRC karaoke controller (TwKaraokeView) tells its owner. */
public interface TwKaraokeEvent {
    /** The user dragged the lyrics to position (ms). */
    default void onDragTo(TwKaraokeView view, long position) {
    }

    /** The reference pitch and how many reference pitches the song has. */
    default void onRefPitchUpdate(float refPitch, int numberOfRefPitches) {
    }

    /** A line was sung to its end: its score, the sum so far, its index and the number of lines. */
    default void onLineFinished(TwKaraokeView view, LyricsLineModel line, int score, int cumulativeScore, int index, int total) {
    }
}
