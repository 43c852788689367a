package com.brarofen.chatroom.ktvmusic.krcview;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;

/** What the karaoke controller (TwKrcKaraokeView) tells its owner. */
public interface TwKrcKaraokeEvent {
    /** The user dragged the lyrics to position (ms). */
    default void onDragTo(TwKrcKaraokeView view, long position) {
    }

    /** The reference pitch at time (ms) of the song. */
    default void onRefPitchUpdate(float pitch, int time) {
    }

    /** A line was sung to its end: its score, the sum so far, the most the song can give and its index. */
    default void onLineFinished(TwKrcKaraokeView view, LyricsLineModel line, int score, int cumulativeScore, int totalScore, int index) {
    }
}
