// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.mediaplayer.data;

/** Cache figures of a media file the player plays. */
public class CacheStatistics {
    public long fileSize;
    public long cacheSize;
    public long downloadSize;
}
