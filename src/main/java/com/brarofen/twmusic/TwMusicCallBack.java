/*
 * Abstract callback with empty default bodies for player state, readiness, position, line score,
 * preload and score-start events, so a subclass overrides only what it needs.
 */
package com.brarofen.twmusic;

public abstract class TwMusicCallBack {
    public void onPlayerStateChanged(int oldState, int newState) {}
    public void onMusicReady(long lancheTimeStamp) {}
    public void onPositionChanged(long position, long progress) {}
    public void onLineScore(String uId, int lineScore, int index) {}
    public void onMusicPreLoadResult(String path, String key, String uri, int costTime, int state) {}
    public void onStartScoreResult(String uri, int ret) {}
}
