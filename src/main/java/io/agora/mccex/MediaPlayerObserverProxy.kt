/*
 * Fans out media player callbacks from a single dynamic proxy to registered listeners.
 * createObserverProxy builds an IMediaPlayerObserver whose invocation handler switches on the
 * called method's name, casts the raw arguments and forwards them to each entry in observers. An
 * exception from one listener is caught and logged so the rest still run. State changes are also
 * stored in currentState and passed to every PlayerStateHandler in players before the observers
 * hear of them. Where callback signatures differ between SDK versions, SongCacheManager.sdkVersion
 * chooses between direct calls and reflective lookups, and equals, hashCode and toString use
 * identity.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo

import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A process-wide singleton, so the registries and currentState below are shared by every proxy
 * that createObserverProxy returns.
 */
object MediaPlayerObserverProxy {
    /**
     * Listeners that receive the forwarded callbacks; CopyOnWriteArrayList iterates over a
     * snapshot, so adding or removing a listener during dispatch does not disturb the loop in
     * progress.
     */
    val observers = CopyOnWriteArrayList<IMediaPlayerObserver>()
    /**
     * Pairs each state handler with the player it is told about; only onPlayerStateChanged reads
     * it, visiting entries in insertion order.
     */
    val players = LinkedHashMap<PlayerStateHandler, IMusicPlayer>()
    /**
     * Holds the last state received through onPlayerStateChanged, written before any handler or
     * observer is notified; it stays idle until the first state callback arrives.
     */
    var currentState = Constants.MediaPlayerState.PLAYER_STATE_IDLE
    /**
     * Each call creates a new proxy instance, but every instance dispatches to the same shared
     * observers and players.
     */
    fun createObserverProxy() : IMediaPlayerObserver{
        return Proxy.newProxyInstance(
            IMediaPlayerObserver::class.java.classLoader,
            arrayOf(IMediaPlayerObserver::class.java)
        ) { proxy, method, args ->
            when (method?.name) {
                "onPlayerStateChanged" -> {
                    // The first argument is cast to a non-null state, so a missing or differently
                    // typed argument throws here, before anything is recorded or forwarded.
                    val state = args.getOrNull(0) as Constants.MediaPlayerState
                    // Old-signature reason: for a version string such as 4.1.3 the second argument
                    // is read as a MediaPlayerError, while for 4.3.0 this stays null and reason
                    // below is filled instead, so at most one of the two is non-null.
                    val reason44 =
                        if (SongCacheManager.sdkVersion.startsWith("4.0") ||
                            SongCacheManager.sdkVersion.startsWith("4.1") ||
                            SongCacheManager.sdkVersion.startsWith("4.2")
                        ) {
                            args.getOrNull(1) as Constants.MediaPlayerError
                        } else {
                            null
                        }
                    // Newer SDKs report a MediaPlayerReason, which is looked up reflectively
                    val reason =
                        if (SongCacheManager.sdkVersion.startsWith("4.0") ||
                            SongCacheManager.sdkVersion.startsWith("4.1") ||
                            SongCacheManager.sdkVersion.startsWith("4.2")
                        ) {
                            null
                        } else {
                            // Class.forName takes the binary name with $ for the nested class and
                            // sits outside any try, so a class that cannot be found makes the
                            // exception leave the handler; a null argument leaves reason null.
                            val clazz = Class.forName("io.agora.mediaplayer.Constants\$MediaPlayerReason")
                            args.getOrNull(1)?.let { clazz.cast(it) }
                        }
                    LogManager.instance().debug(
                        "MccExService",
                        "MediaPlayerObserverProxy onPlayerStateChanged : $state $reason44 $reason"
                    )
                    currentState = state
                    // State handlers hear about the change before the observers, each together
                    // with its paired player, and a failing handler is logged without stopping the
                    // others.
                    this.players.forEach { (handler: PlayerStateHandler, player: IMusicPlayer) ->
                        try {
                            handler.onPlayerStateChanged(player, state)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPlayerStateChanged: $e"
                            )
                        }
                    }

                    // Each observer is called through the signature that matches the running SDK,
                    // and an exception from one observer is logged so the remaining observers are
                    // still notified.
                    this.observers.forEach { observer: IMediaPlayerObserver ->
                        try {
                            if (SongCacheManager.sdkVersion.startsWith("4.0") ||
                                SongCacheManager.sdkVersion.startsWith("4.1") ||
                                SongCacheManager.sdkVersion.startsWith("4.2")) {
                                if (reason44 != null)
                                    observer.onPlayerStateChanged(state, reason44)
                            } else {
                                // On newer SDKs the two-argument overload taking MediaPlayerReason
                                // is resolved by name and parameter types for every observer; if
                                // that overload is absent, getMethod raises NoSuchMethodException,
                                // which the catch below logs.
                                val clazz =
                                    Class.forName("io.agora.mediaplayer.Constants\$MediaPlayerReason")
                                val paramTypes = arrayOf(
                                    Constants.MediaPlayerState::class.java,
                                    clazz
                                )
                                // The numbered debug lines mark progress, so a log that ends after
                                // 1 or 2 shows whether the lookup or the call failed.
                                LogManager.instance().debug(
                                    "MccExService",
                                    "MediaPlayerObserverProxy onPlayerStateChanged 1"
                                )
                                val stateChangedMethod = IMediaPlayerObserver::class.java.getMethod(
                                    "onPlayerStateChanged", *paramTypes
                                )
                                LogManager.instance().debug(
                                    "MccExService",
                                    "MediaPlayerObserverProxy onPlayerStateChanged 2"
                                )
                                // Method.invoke wraps an exception thrown by the observer in
                                // InvocationTargetException, which is still an Exception and so is
                                // caught and logged.
                                stateChangedMethod.invoke(observer, state, reason)
                                LogManager.instance().debug(
                                    "MccExService",
                                    "MediaPlayerObserverProxy onPlayerStateChanged 3"
                                )
                            }
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPlayerStateChanged: $e"
                            )
                        }
                    }
                }

                "onAudioVolumeIndication" -> {
                    // The volume arrives boxed and is unboxed to Int; a missing argument throws on
                    // this cast.
                    val volume = args.getOrNull(0) as Int
                    this.observers.forEach { observer: IMediaPlayerObserver ->
                        try {
                            observer.onAudioVolumeIndication(volume)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onAudioVolumeIndication: $e"
                            )
                        }
                    }
                }

                "onPositionChanged" -> {
                    val position = args.getOrNull(0) as Long
                    // The second argument is optional: for a single-argument call getOrNull(1)
                    // returns null and timestamp becomes 0.
                    val timestamp = args.getOrNull(1) as Long? ?: 0L
                    this.observers.forEach { observer: IMediaPlayerObserver ->
                        try {
                            // SDK 4.2 only has the single-argument variant
                            if (SongCacheManager.sdkVersion.startsWith("4.2")) {
                                // javaPrimitiveType yields long, matching the primitive parameter
                                // of the single-argument overload; the timestamp is dropped on
                                // this path.
                                IMediaPlayerObserver::class.java.getMethod("onPositionChanged",
                                    Long::class.javaPrimitiveType
                                ).invoke(observer, position)
                            } else {
                                observer.onPositionChanged(position, timestamp)
                            }
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPositionChanged: $e"
                            )
                        }
                    }
                }

                "onPlayBufferUpdated" -> {
                    val playCachedBuffer = args.getOrNull(0) as Long
                    this.observers.forEach {
                        try {
                            it.onPlayBufferUpdated(playCachedBuffer)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPlayBufferUpdated: $e"
                            )
                        }
                    }
                }

                "onAgoraCDNTokenWillExpire" -> {
                    this.observers.forEach {
                        try {
                            it.onAgoraCDNTokenWillExpire()
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onAgoraCDNTokenWillExpire: $e"
                            )
                        }
                    }
                }

                "onPlayerInfoUpdated" -> {
                    val playerInfo = args.getOrNull(0) as PlayerUpdatedInfo
                    this.observers.forEach {
                        try {
                            it.onPlayerInfoUpdated(playerInfo)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPlayerInfoUpdated: $e"
                            )
                        }
                    }
                }

                "onPlayerPlaybackStats" -> {
                    // PlayerPlaybackStats is loaded by name outside the try, so a missing class
                    // propagates out of the handler, while a null argument is forwarded as null.
                    val clazz = Class.forName("io.agora.mediaplayer.data.PlayerPlaybackStats")
                    val stats = args.getOrNull(0)?.let { clazz.cast(it) }
                    this.observers.forEach {
                        try {
                            // The overload is looked up again for each observer on every callback,
                            // and a failed lookup is logged per observer.
                            IMediaPlayerObserver::class.java.getMethod(
                                "onPlayerPlaybackStats",
                                clazz
                            ).invoke(it, stats)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPlayerPlaybackStats: $e"
                            )
                        }
                    }
                }

                "onPlayerSrcInfoChanged" -> {
                    // The previous and the new source info are both cast to non-null types and
                    // forwarded in that order.
                    val from = args.getOrNull(0) as SrcInfo
                    val to = args.getOrNull(1) as SrcInfo
                    this.observers.forEach {
                        try {
                            it.onPlayerSrcInfoChanged(from, to)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPlayerSrcInfoChanged: $e"
                            )
                        }
                    }
                }

                "onPlayerEvent" -> {
                    // Event, elapsed time and message are all cast to non-null types, so each one
                    // must be present.
                    val event = args.getOrNull(0) as Constants.MediaPlayerEvent
                    val elapsedTime = args.getOrNull(1) as Long
                    val message = args.getOrNull(2) as String
                    this.observers.forEach {
                        try {
                            it.onPlayerEvent(event, elapsedTime, message)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPlayerEvent: $e"
                            )
                        }
                    }
                }

                "onMetaData" -> {
                    val metaType = args.getOrNull(0) as Constants.MediaPlayerMetadataType
                    val data = args.getOrNull(1) as ByteArray
                    this.observers.forEach {
                        try {
                            it.onMetaData(metaType, data)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onMetaData: $e"
                            )
                        }
                    }
                }

                "onPlayerCacheStats" -> {
                    val stats = args.getOrNull(0) as CacheStatistics
                    this.observers.forEach {
                        try {
                            // The statistics are cast directly, but the callback is still resolved
                            // and invoked reflectively for each observer.
                            IMediaPlayerObserver::class.java.getMethod(
                                "onPlayerCacheStats",
                                CacheStatistics::class.java
                            ).invoke(it, stats)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPlayerCacheStats: $e"
                            )
                        }
                    }
                }

                "onPreloadEvent" -> {
                    val src = args.getOrNull(0) as String
                    val event = args.getOrNull(1) as Constants.MediaPlayerPreloadEvent
                    this.observers.forEach {
                        try {
                            it.onPreloadEvent(src, event)
                        } catch (e: Exception) {
                            LogManager.instance().error(
                                "MccExService",
                                "MediaPlayerObserverProxy onPreloadEvent: $e"
                            )
                        }
                    }
                }

                "equals" -> return@newProxyInstance proxy === args?.getOrNull(0)

                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)

                "toString" -> return@newProxyInstance "MediaPlayerObserverProxy@" +
                        Integer.toHexString(System.identityHashCode(proxy))

                else -> {
                    // Any other interface method is only logged at info level and is forwarded to
                    // no one.
                    LogManager.instance().info(
                        "MccExService",
                        "MediaPlayerObserverProxy method: ${method?.name} not support"
                    )
                }
            }

            // The invocation handler must return a value, so Unit is returned after every other branch.
            Unit
        } as IMediaPlayerObserver
    }
}
