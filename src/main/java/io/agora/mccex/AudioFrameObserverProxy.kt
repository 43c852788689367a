/*
 * Builds one dynamic IAudioFrameObserver that fans each engine callback out to every entry in
 * observers and also feeds recorded frames to frameSinks. The invocation handler dispatches on the
 * method name. Getters poll every observer and keep the last answer. Frame callbacks unpack the
 * positional argument array and call each observer with the result of its own copyNewByteBuffer
 * call. Recorded frames are additionally queued as jobs on SongCacheManager.ioScope. Both lists
 * are shared singletons, so entries can be added or removed while the proxy stays installed.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.utils.Utils
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.audio.AudioParams
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

/**
 * Dynamic proxy for IAudioFrameObserver that forwards every callback to the registered observers
 * and hands a copy of each recorded frame to the registered frame sinks.
 */
internal object AudioFrameObserverProxy {

    /**
     * Iteration works on a snapshot of the array, so an observer added or removed during a
     * callback does not break the running loop; it takes effect from the next callback.
     */
    @JvmField
    val observers = CopyOnWriteArrayList<IAudioFrameObserver>()
    /**
     * Only onRecordAudioFrame reads this list; each entry's payload must offer
     * recordAudioFrameJob(buffer, samplesPerSec, channels).
     */
    @JvmField
    val frameSinks = CopyOnWriteArrayList<ValueHolder>()

    /**
     * Each call returns a new proxy instance, but all of them read the same observers and
     * frameSinks lists. equals and hashCode are based on identity.
     */
    fun createProxy(): IAudioFrameObserver {
        // The handler's return value becomes the interface method's result, so every branch must
        // yield a value of the matching type: AudioParams, Int or Boolean.
        return Proxy.newProxyInstance(
            IAudioFrameObserver::class.java.classLoader,
            arrayOf(IAudioFrameObserver::class.java),
            InvocationHandler { proxy, method, args ->
                when (method?.name) {
                    // 5 methods with AudioParams return value; the last observer's value wins
                    "getRecordAudioParams", "getPlaybackAudioParams", "getMixedAudioParams",
                    "getEarMonitoringAudioParams", "getPublishAudioParams" -> {
                        // With no observers this zeroed AudioParams is what the engine receives.
                        var result: AudioParams = AudioParams(0,0,0,0)
                        // Each pass overwrites result, so with observers [A, B] the engine gets
                        // B's params and A's are discarded.
                        for (observer in observers) {
                            result = when (method.name) {
                                "getRecordAudioParams" -> observer.recordAudioParams
                                "getPlaybackAudioParams" -> observer.playbackAudioParams
                                "getMixedAudioParams" -> observer.mixedAudioParams
                                "getEarMonitoringAudioParams" -> observer.earMonitoringAudioParams
                                "getPublishAudioParams" -> observer.publishAudioParams
                                else -> AudioParams(0,0,0,0)
                            }
                        }
                        // The second `when` on method.name repeats the outer match so the five
                        // getters can share one loop.
                        result
                    }
                    // getObservedAudioFramePosition returns value
                    "getObservedAudioFramePosition" -> {
                        // With no observers the engine is told position 0.
                        var result = 0
                        for (observer in observers) {
                            // Last observer wins, as with the AudioParams getters.
                            result = observer.observedAudioFramePosition
                        }
                        result
                    }

                    // Audio frame callbacks: forwarded with a copy of the buffer for each observer
                    "onRecordAudioFrame" -> {
                        // Arguments are read by index, so the indices here must follow the
                        // interface's parameter order; the buffer sits at index 6 for this
                        // callback.
                        val channelId = args.getOrNull(0) as String?
                        val type = args.getOrNull(1) as Int
                        val samplesPerChannel = args.getOrNull(2) as Int
                        val bytesPerSample = args.getOrNull(3) as Int
                        val channels = args.getOrNull(4) as Int
                        val samplesPerSec = args.getOrNull(5) as Int
                        val buffer = args.getOrNull(6) as ByteBuffer?
                        val renderTimeMs = args.getOrNull(7) as Long
                        val avsyncType = args.getOrNull(8) as Int

                        // Hand a copy of the recorded frame to each frame sink asynchronously
                        for (sink in frameSinks) {
                            // The job is launched and may run after this callback returns, so each
                            // sink gets its own copyNewByteBuffer result instead of the engine's
                            // buffer. A null buffer launches no job for any sink.
                            val bufferCopy: ByteBuffer? = buffer?.let { Utils.copyNewByteBuffer(it) }
                            if (bufferCopy != null) {
                                // The payload is read here, at dispatch time, so the launched job
                                // keeps the payload the sink held when the frame arrived.
                                val state = sink.payload
                                // Sinks do not block the audio callback. Their jobs run on ioScope
                                // and their order relative to the observer calls below is not
                                // fixed.
                                SongCacheManager.ioScope.launch { state.recordAudioFrameJob(bufferCopy, samplesPerSec, channels) }
                            }
                        }


                        // copyNewByteBuffer is called once per observer, so no observer is handed
                        // the engine's own buffer object; a null buffer is passed on as null.
                        for (observer in observers) {
                            val copyBuffer = buffer?.let { Utils.copyNewByteBuffer(it) }
                            observer.onRecordAudioFrame(channelId, type, samplesPerChannel, bytesPerSample, channels, samplesPerSec, copyBuffer, renderTimeMs, avsyncType)
                        }
                        // The engine always gets true, whatever each observer returned.
                        true
                    }
                    "onPlaybackAudioFrame" -> {
                        val channelId = args.getOrNull(0) as String?
                        val type = args.getOrNull(1) as Int
                        val samplesPerChannel = args.getOrNull(2) as Int
                        val bytesPerSample = args.getOrNull(3) as Int
                        val channels = args.getOrNull(4) as Int
                        val samplesPerSec = args.getOrNull(5) as Int
                        val buffer = args.getOrNull(6) as ByteBuffer?
                        val renderTimeMs = args.getOrNull(7) as Long
                        val avsyncType = args.getOrNull(8) as Int

                        // Same fan-out as onRecordAudioFrame, but there are no frame sinks for
                        // playback.
                        for (observer in observers) {
                            val copyBuffer = buffer?.let { Utils.copyNewByteBuffer(it) }
                            observer.onPlaybackAudioFrame(channelId, type, samplesPerChannel, bytesPerSample, channels, samplesPerSec, copyBuffer, renderTimeMs, avsyncType)
                        }
                        true
                    }
                    "onMixedAudioFrame" -> {
                        val channelId = args.getOrNull(0) as String?
                        val type = args.getOrNull(1) as Int
                        val samplesPerChannel = args.getOrNull(2) as Int
                        val bytesPerSample = args.getOrNull(3) as Int
                        val channels = args.getOrNull(4) as Int
                        val samplesPerSec = args.getOrNull(5) as Int
                        val buffer = args.getOrNull(6) as ByteBuffer?
                        val renderTimeMs = args.getOrNull(7) as Long
                        val avsyncType = args.getOrNull(8) as Int

                        // Mixed frames go to observers only.
                        for (observer in observers) {
                            val copyBuffer = buffer?.let { Utils.copyNewByteBuffer(it) }
                            observer.onMixedAudioFrame(channelId, type, samplesPerChannel, bytesPerSample, channels, samplesPerSec, copyBuffer, renderTimeMs, avsyncType)
                        }
                        true
                    }
                    "onEarMonitoringAudioFrame" -> {
                        // This callback has no channelId, so every index is one lower than in the
                        // other frame callbacks and the buffer sits at index 5.
                        val type = args.getOrNull(0) as Int
                        val samplesPerChannel = args.getOrNull(1) as Int
                        val bytesPerSample = args.getOrNull(2) as Int
                        val channels = args.getOrNull(3) as Int
                        val samplesPerSec = args.getOrNull(4) as Int
                        val buffer = args.getOrNull(5) as ByteBuffer?
                        val renderTimeMs = args.getOrNull(6) as Long
                        val avsyncType = args.getOrNull(7) as Int

                        for (observer in observers) {
                            val copyBuffer = buffer?.let { Utils.copyNewByteBuffer(it) }
                            observer.onEarMonitoringAudioFrame(type, samplesPerChannel, bytesPerSample, channels, samplesPerSec, copyBuffer, renderTimeMs, avsyncType)
                        }
                        true
                    }
                    "onPublishAudioFrame" -> {
                        val channelId = args.getOrNull(0) as String?
                        val type = args.getOrNull(1) as Int
                        val samplesPerChannel = args.getOrNull(2) as Int
                        val bytesPerSample = args.getOrNull(3) as Int
                        val channels = args.getOrNull(4) as Int
                        val samplesPerSec = args.getOrNull(5) as Int
                        val buffer = args.getOrNull(6) as ByteBuffer?
                        val renderTimeMs = args.getOrNull(7) as Long
                        val avsyncType = args.getOrNull(8) as Int

                        // Published frames go to observers only.
                        for (observer in observers) {
                            val copyBuffer = buffer?.let { Utils.copyNewByteBuffer(it) }
                            observer.onPublishAudioFrame(channelId, type, samplesPerChannel, bytesPerSample, channels, samplesPerSec, copyBuffer, renderTimeMs, avsyncType)
                        }
                        true
                    }
                    "onPlaybackAudioFrameBeforeMixing" -> {
                        val channelId = args.getOrNull(0) as String?
                        val type = args.getOrNull(1) as Int
                        val samplesPerChannel = args.getOrNull(2) as Int
                        val bytesPerSample = args.getOrNull(3) as Int
                        val channels = args.getOrNull(4) as Int
                        val samplesPerSec = args.getOrNull(5) as Int
                        // samplePosition sits at index 6, so the buffer, timestamp and avsyncType
                        // shift to indices 7 to 9.
                        val samplePosition = args.getOrNull(6) as Int
                        val buffer = args.getOrNull(7) as ByteBuffer?
                        val renderTimeMs = args.getOrNull(8) as Long
                        val avsyncType = args.getOrNull(9) as Int
                        // getOrNull yields null when the engine passes only ten arguments, so
                        // rtpTs falls back to 0 instead of throwing.
                        val rtpTs = (args.getOrNull(10) as Int?) ?: 0

                        for (observer in observers) {
                            // For example, an sdkVersion starting with "4.1" takes the
                            // ten-argument call. Any other prefix takes the eleven-argument
                            // overload with rtpTs.
                            val isOldSdk = SongCacheManager.sdkVersion.let { it.startsWith("4.0") || it.startsWith("4.1") }
                            val copyBuffer = buffer?.let { Utils.copyNewByteBuffer(it) }
                            if (isOldSdk) {
                                observer.onPlaybackAudioFrameBeforeMixing(
                                    channelId, type, samplesPerChannel, bytesPerSample,
                                    channels, samplesPerSec, samplePosition, copyBuffer, renderTimeMs, avsyncType
                                )
                            } else {

                                // Other SDK versions take an extra int parameter; call that overload through reflection
                                val clazz = IAudioFrameObserver::class.java
                                // The eleven-argument overload is looked up by exact parameter
                                // types each time it is used. It must exist on
                                // IAudioFrameObserver, or getMethod throws NoSuchMethodException.
                                val method = clazz.getMethod("onPlaybackAudioFrameBeforeMixing",
                                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, ByteBuffer::class.java, Long::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                // rtpTs is passed last, after avsyncType, matching the parameter
                                // list looked up above.
                                method.invoke(observer, channelId, type, samplesPerChannel, bytesPerSample,
                                    channels, samplesPerSec, samplePosition, copyBuffer, renderTimeMs, avsyncType, rtpTs)
                            }
                        }
                        true
                    }

                    "equals" -> proxy === args?.getOrNull(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "AudioFrameObserverProxy@" + Integer.toHexString(System.identityHashCode(proxy))

                    else -> {
                        // Any other interface method is only logged. The handler then returns Unit
                        // for it.
                        val msg = "AudioFrameObserverProxy method: ${method?.name} not support"
                        LogManager.instance().info("MccExService", msg)
                    }
                }
            }
        ) as IAudioFrameObserver
    }
}
