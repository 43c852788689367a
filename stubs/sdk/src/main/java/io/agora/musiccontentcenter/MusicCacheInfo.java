// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.musiccontentcenter;

/** A song kept in the local cache, with its state. */
public class MusicCacheInfo {
    public long songCode;
    public int status;

    public MusicCacheInfo(long songCode, int status) {
        this.songCode = songCode;
        this.status = status;
    }
}
