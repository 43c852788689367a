// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.mediaplayer;

/** A media player callback the app hands in (the app implements none of its methods). */
public interface IMediaPlayerCustomDataProvider {
}
