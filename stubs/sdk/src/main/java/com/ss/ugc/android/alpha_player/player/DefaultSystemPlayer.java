// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player), used because no reachable registry
// serves it. The player (a GL renderer that blends a video's alpha half over its colour half) is not rebuilt:
// this plain stand-in only carries the calls the app makes; the app's controller plays the video as is.
package com.ss.ugc.android.alpha_player.player;

import android.media.MediaPlayer;
import android.view.Surface;

import com.ss.ugc.android.alpha_player.model.VideoInfo;

/** Plays with Android's MediaPlayer. */
public class DefaultSystemPlayer extends AbsPlayer {
    private MediaPlayer mediaPlayer;

    public DefaultSystemPlayer() {
        super(null);
    }

    @Override
    public void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (getPreparedListener() != null) getPreparedListener().onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (getCompletionListener() != null) getCompletionListener().onCompletion();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (getErrorListener() != null) getErrorListener().onError(what, extra, "MediaPlayer error");
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && getFirstFrameListener() != null) {
                getFirstFrameListener().onFirstFrame();
            }
            return false;
        });
    }

    @Override
    public String getPlayerType() {
        return "DefaultSystemPlayer";
    }

    @Override
    public VideoInfo getVideoInfo() {
        return new VideoInfo(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(String dataPath) throws Exception {
        mediaPlayer.reset();
        mediaPlayer.setDataSource(dataPath);
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean onWhilePlaying) {
        mediaPlayer.setScreenOnWhilePlaying(onWhilePlaying);
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }
}
