// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player), used because no reachable registry
// serves it. The player (a GL renderer that blends a video's alpha half over its colour half) is not rebuilt:
// this plain stand-in only carries the calls the app makes; the app's controller plays the video as is.
package com.ss.ugc.android.alpha_player.player;

import android.view.Surface;

import com.ss.ugc.android.alpha_player.model.VideoInfo;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String desc);
    }

    interface OnFirstFrameListener {
        void onFirstFrame();
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnFirstFrameListener(OnFirstFrameListener listener);

    void initMediaPlayer() throws Exception;

    String getPlayerType();

    VideoInfo getVideoInfo() throws Exception;

    void setSurface(Surface surface);

    void setDataSource(String dataPath) throws Exception;

    void setLooping(boolean looping);

    void setScreenOnWhilePlaying(boolean onWhilePlaying);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();
}
