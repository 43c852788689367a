// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player), used because no reachable registry
// serves it. The player (a GL renderer that blends a video's alpha half over its colour half) is not rebuilt:
// this plain stand-in only carries the calls the app makes; the app's controller plays the video as is.
package com.ss.ugc.android.alpha_player.player;

import android.content.Context;

/** Keeps the listeners a player reports to. */
public abstract class AbsPlayer implements IMediaPlayer {
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnFirstFrameListener firstFrameListener;

    public AbsPlayer(Context context) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnFirstFrameListener(OnFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public OnPreparedListener getPreparedListener() {
        return preparedListener;
    }

    public OnCompletionListener getCompletionListener() {
        return completionListener;
    }

    public OnErrorListener getErrorListener() {
        return errorListener;
    }

    public OnFirstFrameListener getFirstFrameListener() {
        return firstFrameListener;
    }
}
