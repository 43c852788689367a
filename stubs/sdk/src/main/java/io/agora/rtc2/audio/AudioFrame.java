// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2.audio;

/** One block of 16-bit PCM samples. */
public class AudioFrame {
    public byte[] samples;
    public int samplesPerChannel;
    public int channels;
    public int samplesPerSec;
    public int bytesPerSample = 2;
}
