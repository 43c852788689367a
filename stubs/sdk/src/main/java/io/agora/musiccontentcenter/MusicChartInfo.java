// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.musiccontentcenter;

/** A chart (song list) of the music content center. */
public class MusicChartInfo {
    public int id;
    public String chartName;
}
