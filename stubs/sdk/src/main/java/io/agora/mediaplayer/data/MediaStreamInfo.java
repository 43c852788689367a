// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.mediaplayer.data;

/** One stream (audio or video track) of the opened media. */
public class MediaStreamInfo {
    public int streamIndex;
    public int mediaStreamType;
    public String codecName = "";
    public String language = "";
    public long duration;
}
