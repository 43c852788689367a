// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.mediaplayer.data;

public class MediaPlayerSource {
    private String url;
    private long startPos;
    private boolean autoPlay = true;
    private boolean enableCache;
    private boolean enableMultiAudioTrack;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isEnableMultiAudioTrack() {
        return enableMultiAudioTrack;
    }

    public void setEnableMultiAudioTrack(boolean enableMultiAudioTrack) {
        this.enableMultiAudioTrack = enableMultiAudioTrack;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }
}
