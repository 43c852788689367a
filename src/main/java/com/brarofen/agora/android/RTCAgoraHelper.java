/*
 * Acts as one process-wide receiver for engine, music-content and media-player callbacks, and
 * passes each one on to every handler registered under an integer id. initRTCEngine hands this
 * same object to RTCAgoraApi.create, so events land in the overrides below. Each override loops
 * over handlerMap, calls the same method on every non-null handler and drops anything a handler
 * throws. The map is copy-on-write: the two synchronized register methods build a new HashMap and
 * publish it through the volatile field, while callbacks read it without locking. Handlers
 * registered before or after initRTCEngine both receive later events, because each callback reads
 * the map at the moment it fires.
 */
package com.brarofen.agora.android;

import android.content.Context;

import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.agora.utils.AgoraLogUtils;

import io.agora.mccex.constants.MccExState;
import io.agora.mccex.constants.MccExStateReason;
import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 声网工具类，将引擎回调转发给已注册的监听
 */
public class RTCAgoraHelper extends AgoraEventHandler {

    /**
     * Created when the class is initialized, so the field is already non-null when any caller
     * reaches getInstance; nothing in this class assigns it afterwards.
     */
    private static RTCAgoraHelper instance = new RTCAgoraHelper();//声网单例
    /**
     * Kept for other code to read through getCurrUid. No callback here updates it, so it stays 0
     * until setCurrUid is called, even after onJoinChannelSuccess reports a uid.
     */
    private int mCurrUid;//用户ID
    /**
     * Tag passed as the first argument of every writeLog call in this class, so filtering logs by
     * it collects init failures and the logged callbacks together.
     */
    public static String ANDROID_RTC_HELPER = "android_sdk_rtc_helper";

    /**
     * 声网转调类监听集合
     */
    private volatile Map<Integer, AgoraEventHandler> handlerMap = new HashMap<>();

    /**
     * 单例方法获取对应工具类的实例
     *
     * @return 单例对象
     */
    public static RTCAgoraHelper getInstance() {
        // Double-checked locking on the class monitor. The lock is taken only if the first check
        // sees null, and the second check stops two threads that both saw null from building two
        // instances. Because the field initializer has already run, the usual path returns the
        // eager instance without locking.
        if (instance == null) {
            synchronized (RTCAgoraHelper.class) {
                if (instance == null) {
                    instance = new RTCAgoraHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置用户ID
     *
     * @param currentUid
     */
    public void setCurrUid(int currentUid) {
        // No check is made on the value: 0, negative uids and repeated calls are stored as given,
        // and the last call wins.
        this.mCurrUid = currentUid;
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public int getCurrUid() {
        return this.mCurrUid;
    }

    /**
     * 初始化声网引擎
     *
     * @param context 上下文
     * @param isDebug 传给引擎创建的开关
     */
    public void initRTCEngine(Context context, boolean isDebug) {
        // All setup shares one try. If any call throws, the calls after it are skipped and the
        // exception is written to the log. For example, a failing create leaves no profile, role, volume
        // indication or parameters applied. Keep create first, since the other calls act on the
        // engine it builds.
        try {
            // The helper is passed for all four handler arguments. Whatever callbacks create wires
            // to those arguments arrive at the overrides in this class, and they reach registered
            // handlers only through them. Calling initRTCEngine again runs create again with the
            // same object.
            RTCAgoraApi.getInstance().create(context, isDebug, this, this, this, this);//初始化声网引擎
            RTCAgoraApi.getInstance().setChannelProfile(1);//频道模式
            RTCAgoraApi.getInstance().setClientRole(2);//客户端角色
            RTCAgoraApi.getInstance().setAudioProfile(2, 3);//音质品质
            RTCAgoraApi.getInstance().enableAudioVolumeIndication(500, 3, true);
            // Each setParameters call sends a JSON object with a single key. The backslash escapes
            // keep the inner quotes inside the Java string literal.
            RTCAgoraApi.getInstance().setParameters("{\"che.audio.force_bluetooth_a2dp\":true}");//强制蓝牙
            RTCAgoraApi.getInstance().setParameters("{\"rtc.use_audio4\": true}");
            RTCAgoraApi.getInstance().setParameters("{\"rtc.video.end2end_bwe\": false}");
        } catch (Exception e) {
            // Only e.toString() is logged, which gives the exception class and message but no
            // stack trace. The method then returns normally, so callers get no signal that setup
            // stopped part way.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "initRTCEngine failed: " + e);
        }
    }

    //声网监听开始

    /**
     * 设置声网转调监听对象
     *
     * @param id
     * @param eventHandler
     */
    public synchronized void setIRtcEngineEventHandler(int id, AgoraEventHandler eventHandler) {
        // Copying the live map before changing it means a callback already iterating the old map
        // never sees a structural change. Registration therefore cannot cause a
        // ConcurrentModificationException in a running loop.
        Map<Integer, AgoraEventHandler> map = new HashMap<>(handlerMap);
        map.remove(id);
        // An id that is already present is overwritten, so id 5 registered twice keeps only the
        // second handler. A null handler is accepted and stored, and the null check in every
        // callback then skips it.
        map.put(id, eventHandler);
        // Publishing through the volatile field makes the fully built copy visible to callback
        // threads. The synchronized modifier matters here. Without it, two registrations running
        // at once could each copy the same old map, and the later assignment would drop the
        // other's entry. For example, ids 1 and 2 racing from an empty map could end as a map
        // holding only 2.
        handlerMap = map;
    }

    /**
     * 取消声网转调监听对象
     *
     * @param id
     */
    public synchronized void unSetIRtcEngineEventHandler(int id) {
        // Removing an id that is not present still publishes an unchanged copy. A loop that is
        // already running may still call the removed handler once, because it iterates the map it
        // started with.
        Map<Integer, AgoraEventHandler> map = new HashMap<>(handlerMap);
        map.remove(id);
        handlerMap = map;
    }

    /**
     * 重新加入房间成功
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        // The base class implementation runs before any registered handler sees the event. This
        // holds for every override that calls super; the music-content and media-player overrides
        // further down skip this call.
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        // The outer catch covers the loop itself and the log call. Registering or unregistering
        // replaces the map with a new copy, so a loop already running keeps the handlers it
        // started with. The same holds in every callback below.
        try {
            // Iteration follows HashMap bucket order, not registration order, so handlers cannot
            // rely on being called before one another. Each call has its own catch, so an
            // exception in one handler is dropped silently and the remaining handlers are still
            // called.
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onRejoinChannelSuccess(channel, uid, elapsed);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            // The log line is written only after every handler has returned, so a handler that
            // blocks delays it. The separators in the message are full-width commas.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onRejoinChannelSuccess(" + channel + "，" + uid + "，" + elapsed + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    /**
     * 加入房间成功
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Follows the same sequence as onRejoinChannelSuccess: super first, then the loop over
        // handlers, then one log line with channel, uid and elapsed.
        super.onJoinChannelSuccess(channel, uid, elapsed);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onJoinChannelSuccess(channel, uid, elapsed);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onJoinChannelSuccess(" + channel + "，" + uid + "，" + elapsed + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    /**
     * 错误回调
     */
    @Override
    public void onError(int err) {
        // Errors are logged by numeric code only. Nothing here maps the code to a message or
        // changes engine state, so any handling is up to the registered handlers.
        super.onError(err);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onError(err);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onError(" + err + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }

    }

    /**
     * User join and offline events are passed on as raw ints. The reason code from onUserOffline
     * is neither checked nor translated here, so handlers must interpret it themselves.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onUserJoined(uid, elapsed);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onUserJoined(" + uid + "，" + elapsed + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onUserOffline(uid, reason);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onUserOffline(" + uid + "，" + reason + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
        super.onClientRoleChanged(oldRole, newRole, newRoleOptions);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onClientRoleChanged(oldRole, newRole, newRoleOptions);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            // Only the two role ints are logged; newRoleOptions is passed to handlers but left out
            // of the log text.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onClientRoleChanged(" + oldRole + "，" + newRole + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        super.onChannelMediaRelayEvent(code);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onChannelMediaRelayEvent(code);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onChannelMediaRelayEvent(" + code + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

        @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        super.onChannelMediaRelayStateChanged(state, code);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onChannelMediaRelayStateChanged(state, code);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onChannelMediaRelayEvent(" + state + "，" + code + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // This override writes no log line. The speakers array is passed by reference to every
        // handler in turn, so a handler that changes an element changes what the handlers after it
        // receive.
        super.onAudioVolumeIndication(speakers, totalVolume);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onAudioVolumeIndication(speakers, totalVolume);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onUserMuteAudio(uid, muted);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            // muted is appended as true or false by string concatenation.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onUserMuteAudio(" + uid + "，" + muted + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onWarning(int warn) {
        super.onWarning(warn);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onWarning(warn);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            // Warnings take the same path as onError: every handler is called, then the code alone
            // is logged.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onWarning(" + warn + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        super.onAudioMixingStateChanged(state, errorCode);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onAudioMixingStateChanged(state, errorCode);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onAudioMixingStateChanged(" + state + "，" + errorCode + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        super.onLeaveChannel(stats);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onLeaveChannel(stats);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
            // stats is appended through its toString; a null stats produces the text null rather
            // than an exception.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onLeaveChannel(" + stats + ")");
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        // The first-frame, stream-message and metadata callbacks that follow pass events on
        // without writing any log line.
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        // data is the same byte array for every handler, so changes one handler makes are visible
        // to the handlers called after it.
        super.onStreamMessage(uid, streamId, data);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onStreamMessage(uid, streamId, data);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onAudioMetadataReceived(int uid, byte[] data) {
        super.onAudioMetadataReceived(uid, data);
        try {
            // The loop variable is typed as IRtcEngineEventHandler, a supertype of the stored
            // handlers. The call still dispatches to each handler's own override.
            for (IRtcEngineEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onAudioMetadataReceived(uid, data);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int code, int missed, int cached) {
        // missed and cached are passed on unchanged; no counting or retry happens here.
        super.onStreamMessageError(uid, streamId, code, missed, cached);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onStreamMessageError(uid, streamId, code, missed, cached);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // Connection state changes are not logged, so only the registered handlers see reconnect
        // sequences.
        super.onConnectionStateChanged(state, reason);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onConnectionStateChanged(state, reason);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
        } catch (Exception e) {
            //如果有报错不打印任何，防止连续引起crash
        }
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
        super.onAudioEffectFinished(soundId);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onAudioEffectFinished(soundId);
                    } catch (Exception e) {
                        //如果有报错不打印任何，防止连续引起crash
                    }
                }
            }
        } catch (Exception e) {
    //如果有报错不打印任何，防止连续引起crash
}
    }

    @Override
    public void onLastmileQuality(int quality) {
        // quality arrives as a raw int and is passed on without any range check.
        super.onLastmileQuality(quality);
        try {
            for (AgoraEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onLastmileQuality(quality);
                    } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
    }
}
}
} catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * From here through the int-only onAudioVolumeIndication, the overrides skip the super call and
 * write no log. They do nothing but the guarded loop over handlers, so the base-class
 * implementation for these events is never invoked through this helper.
 */
@Override
public void onInitializeResult(MccExState state, MccExStateReason reason) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onInitializeResult(state, reason);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * All seven arguments go to each handler unchanged and in the same order, including null values
 * such as lyricUrl or reason.
 */
@Override
public void onLyricResult(String requestId, long songCode, String lyricUrl, int lyricModelStatus, int percent, int lyricType, MccExStateReason reason) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onLyricResult(requestId, songCode, lyricUrl,  lyricModelStatus,  percent,  lyricType,  reason);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onPitchResult(String requestId, long songCode, String pitchUrl, int pitchResult, int percent, MccExStateReason reason) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPitchResult(requestId, songCode, pitchUrl,  pitchResult,  percent,  reason);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * This is a different method from onPreloadEvent further down. This one takes the song code plus
 * lyric and pitch results and an MccExState, while the lower-case-l version takes a source string
 * and a media-player preload event. Renaming or merging them changes which callback each handler
 * receives.
 */
@Override
public void onPreLoadEvent(String requestId, long songCode, int percent, String lyricUrl, String pitchUrl, int lyricResult, int pitchResult, int status, MccExState state, MccExStateReason reason) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPreLoadEvent(requestId, songCode, percent,  lyricUrl,  pitchUrl, lyricResult, pitchResult,
        status, state, reason);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * songCode stays a long throughout this class and is passed through without narrowing.
 */
@Override
public void onStartScoreResult(long songCode, MccExState state, MccExStateReason reason) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onStartScoreResult(songCode, state, reason);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * data is one shared LineScoreData object, passed to every handler in turn.
 */
@Override
public void onLineScore(long songCode, LineScoreData data) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onLineScore(songCode, data);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }

        }

/**
 * Raw pitch data arrives here, separately from onLineScore; both are passed on exactly as
 * received.
 */
@Override
public void onPitch(long songCode, RawScoreData data) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPitch(songCode, data);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * Constants in these player callbacks is io.agora.mediaplayer.Constants from the imports, which is
 * why the engine's Constants class further down must be written fully qualified.
 */
@Override
public void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError ec) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPlayerStateChanged(state, ec);
        } catch (Exception e) {
    //如果有报错不打印任何，防止连续引起crash

}
}
}
} catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * position and timestamp are passed through as longs without unit conversion.
 */
@Override
public void onPositionChanged(long position, long timestamp) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPositionChanged(position, timestamp);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onPlayerEvent(Constants.MediaPlayerEvent event, long elapsedTime, String message) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPlayerEvent(event, elapsedTime, message);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onMetaData(type, data);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onPlayBufferUpdated(long playCachedBuffer) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPlayBufferUpdated(playCachedBuffer);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onPreloadEvent(String src, Constants.MediaPlayerPreloadEvent event) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPreloadEvent(src, event);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onAgoraCDNTokenWillExpire() {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onAgoraCDNTokenWillExpire();
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * from and to are passed on as the same SrcInfo references, not copies made here.
 */
@Override
public void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPlayerSrcInfoChanged(from, to);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onPlayerInfoUpdated(PlayerUpdatedInfo info) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onPlayerInfoUpdated(info);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * This overload is separate from the array-based onAudioVolumeIndication above. It takes only
 * totalVolume, skips super, and has empty catch blocks. A handler that overrides only one of the
 * two forms receives only that form's events.
 */
@Override
public void onAudioVolumeIndication(int totalVolume) {
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onAudioVolumeIndication(totalVolume);
        } catch (Exception e) {
        }
        }
        }
        } catch (Exception e) {
        }
        }

@Override
public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Super calls resume here and continue in every override to the end of the class. None of
        // these video, audio-state and network overrides write a log line.
        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        try {

        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }

/**
 * io.agora.rtc2.Constants is written out in full because the imported Constants name already
 * refers to the media-player class.
 */
@Override
public void onLocalVideoStats(io.agora.rtc2.Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
        super.onLocalVideoStats(source, stats);
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onLocalVideoStats(source, stats);
        } catch (Exception e) {
        //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onRemoteVideoStats(stats);
        } catch (Exception e) {
     //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onLocalVideoStateChanged(io.agora.rtc2.Constants.VideoSourceType source, int state, int error) {
        super.onLocalVideoStateChanged(source, state, error);
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onLocalVideoStateChanged(source, state, error);
        } catch (Exception e) {
    //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        // uid, state, reason and elapsed are passed on unchanged; the state and reason ints are
        // not interpreted here.
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        } catch (Exception e) {
   //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onLocalAudioStateChanged(int state, int error) {
        super.onLocalAudioStateChanged(state, error);
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onLocalAudioStateChanged(state, error);
        } catch (Exception e) {
    //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }

@Override
public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // This is the last override. txQuality and rxQuality reach handlers as raw ints once per
        // call, and per-handler exceptions are dropped as in every other callback.
        super.onNetworkQuality(uid, txQuality, rxQuality);
        try {
        for (AgoraEventHandler eventHandler : handlerMap.values()) {
        if (eventHandler != null) {
        try {
        eventHandler.onNetworkQuality(uid, txQuality, rxQuality);
        } catch (Exception e) {
    //如果有报错不打印任何，防止连续引起crash
        }
        }
        }
        } catch (Exception e) {
//如果有报错不打印任何，防止连续引起crash
        }
        }
        //声网监听结束
        }
