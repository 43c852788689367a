package com.brarofen.tencent.android;

import android.content.Context;
import android.media.MediaPlayer;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * Plays a room's karaoke / background song for the Tencent voice engine. The copyright-music
 * service behind it (licensed downloads, lyrics, singing scores) is a Tencent cloud service that
 * cannot be had here, so this is a plain player: it plays the song file or URL it is given with
 * Android's MediaPlayer, has no lyrics file and gives no score (onStartScore reports failure).
 * playState: 1 playing, 2 paused or loading, 3 idle, stopped, finished or failed.
 */
public class TXMusicPlayer {

    public enum TXMusicPlayerState {
        IDLE, PRELOADING, PRELOADED, PLAYING, PAUSED, STOPPED, FINISHED, FAILED, ERROR
    }

    public interface TXMusicPlayerListener {
        void onStateChanged(TXMusicPlayer player, TXMusicPlayerState state);

        void onLoadingProgress(TXMusicPlayer player, float progress);

        void onPlayProgress(TXMusicPlayer player, long progressMs);

        void onStartScore(TXMusicPlayer player, String musicId, boolean isStartSuccess);

        void onScoreUpdated(TXMusicPlayer player, String musicId, int score, int lineIndex);
    }

    private final Context context;
    private final TRTCCloud trtcCloud;
    private MediaPlayer mediaPlayer;
    private TXMusicPlayerListener listener;
    private TXMusicPlayerState state = TXMusicPlayerState.IDLE;
    private String musicPath;
    private boolean useOriginal = true;
    private int playoutVolume = 100;
    private int publishVolume = 100;

    public TXMusicPlayer(Context context, String licenseUrl, String licenseKey, TRTCCloud trtcCloud) {
        this.context = context.getApplicationContext();
        this.trtcCloud = trtcCloud;
    }

    public void setListener(TXMusicPlayerListener listener) {
        this.listener = listener;
    }

    /** Loads a local song. */
    public void preload(String path) {
        preload(path, null);
    }

    /** Loads a song; the copyright token is not used by this player. */
    public void preload(String path, String token) {
        releasePlayer();
        musicPath = path;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onLoadingProgress(this, 100f);
            }
            setState(TXMusicPlayerState.PRELOADED);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(TXMusicPlayerState.FINISHED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // a song that never loaded failed; one that was playing broke off
            setState(state == TXMusicPlayerState.PRELOADING ? TXMusicPlayerState.FAILED : TXMusicPlayerState.ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            applyVolume();
            setState(TXMusicPlayerState.PRELOADING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(TXMusicPlayerState.FAILED);
        }
    }

    public void start() {
        if (mediaPlayer != null && (state == TXMusicPlayerState.PRELOADED || state == TXMusicPlayerState.PAUSED
                || state == TXMusicPlayerState.STOPPED || state == TXMusicPlayerState.FINISHED)) {
            mediaPlayer.start();
            setState(TXMusicPlayerState.PLAYING);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == TXMusicPlayerState.PLAYING) {
            mediaPlayer.pause();
            setState(TXMusicPlayerState.PAUSED);
        }
    }

    public void resume() {
        if (mediaPlayer != null && state == TXMusicPlayerState.PAUSED) {
            mediaPlayer.start();
            setState(TXMusicPlayerState.PLAYING);
        }
    }

    public void stop() {
        if (mediaPlayer != null && (state == TXMusicPlayerState.PLAYING || state == TXMusicPlayerState.PAUSED)) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            setState(TXMusicPlayerState.STOPPED);
        }
    }

    public void destroy() {
        releasePlayer();
        listener = null;
    }

    /** No scoring service here: scoring never starts. */
    public void startScore() {
        if (listener != null) {
            listener.onStartScore(this, musicPath, false);
        }
    }

    /** The song has one track here, so the choice is only kept. */
    public void switchOriginal(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    /** Volume heard locally, 0-100. */
    public void setPlayoutVolume(int volume) {
        playoutVolume = Math.max(0, Math.min(100, volume));
        applyVolume();
    }

    /** Volume sent to the room, 0-100 (kept; this player only plays locally). */
    public void setPublishVolume(int volume) {
        publishVolume = Math.max(0, Math.min(100, volume));
    }

    /** Captured microphone frames, used by the scoring service (none here). */
    public void processFrame(TRTCCloudDef.TRTCAudioFrame audioFrame) {
    }

    public long getPlayPosition() {
        if (mediaPlayer == null || state == TXMusicPlayerState.IDLE || state == TXMusicPlayerState.PRELOADING
                || state == TXMusicPlayerState.FAILED) {
            return -1L;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public int getPlayState() {
        switch (state) {
            case PLAYING:
                return 1;
            case PAUSED:
            case PRELOADING:
            case PRELOADED:
                return 2;
            default:
                return 3;
        }
    }

    /** No lyrics service here. */
    public String getLyricsFilePath() {
        return null;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float v = playoutVolume / 100f;
            mediaPlayer.setVolume(v, v);
        }
    }

    private void setState(TXMusicPlayerState newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(this, newState);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = TXMusicPlayerState.IDLE;
    }
}
