// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.musiccontentcenter;

/** A song of the music content center's catalogue. */
public class Music {
    public long songCode;
    public String name;
    public String singer;
    public String poster;
    public int durationS;
}
