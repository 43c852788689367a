package com.brarofen.chatroom.ktvmusic.lrcview;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.chatroom.ktvmusic.krcview.KrcLyricsView;

/**
 * The lyrics of the LRC karaoke panel (NewLrcControlView): drawn like the KRC lyrics, driven by
 * TwKaraokeView.
 */
public class TwLyricsView extends KrcLyricsView {
    public TwLyricsView(Context context) {
        super(context);
    }

    public TwLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the count-down before the first verse is shown. */
    public void enableStartOfVerseIndicator(boolean enable) {
        enablePreludeEndPositionIndicator(enable);
    }
}
