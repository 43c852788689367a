// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2;

import java.util.HashMap;
import java.util.Map;

/**
 * Engine with extra connections (joinChannelEx): each connection keeps its own handler and is
 * answered with its own join / leave callbacks.
 */
public abstract class RtcEngineEx extends RtcEngine {
    private final Map<String, IRtcEngineEventHandler> exHandlers = new HashMap<>();

    protected RtcEngineEx(RtcEngineConfig config) {
        super(config);
    }

    private static String key(RtcConnection c) {
        return c == null ? "" : c.channelId + "#" + c.localUid;
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler) {
        if (connection == null || connection.channelId == null || connection.channelId.isEmpty()) {
            return -2;
        }
        String k = key(connection);
        if (exHandlers.containsKey(k)) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        exHandlers.put(k, eventHandler);
        post(() -> {
            if (eventHandler != null) {
                eventHandler.onJoinChannelSuccess(connection.channelId, connection.localUid, 0);
            }
        });
        return ERR_OK;
    }

    public int leaveChannelEx(RtcConnection connection) {
        return leaveChannelEx(connection, new LeaveChannelOptions());
    }

    public int leaveChannelEx(RtcConnection connection, LeaveChannelOptions options) {
        IRtcEngineEventHandler h = exHandlers.remove(key(connection));
        if (h == null) {
            return ERR_LEAVE_CHANNEL_REJECTED;
        }
        post(() -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return ERR_OK;
    }

    public int getConnectionStateEx(RtcConnection connection) {
        return exHandlers.containsKey(key(connection)) ? Constants.CONNECTION_STATE_CONNECTED : Constants.CONNECTION_STATE_DISCONNECTED;
    }

    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        return exHandlers.containsKey(key(connection)) ? ERR_OK : ERR_NOT_INITIALIZED;
    }

    public int muteLocalAudioStreamEx(boolean muted, RtcConnection connection) {
        return exHandlers.containsKey(key(connection)) ? ERR_OK : ERR_NOT_INITIALIZED;
    }

    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        return exHandlers.containsKey(key(connection)) ? ERR_OK : ERR_NOT_INITIALIZED;
    }

    public int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection) {
        return exHandlers.containsKey(key(connection)) ? ERR_OK : ERR_NOT_INITIALIZED;
    }

    public int adjustRecordingSignalVolumeEx(int volume, RtcConnection connection) {
        return exHandlers.containsKey(key(connection)) ? ERR_OK : ERR_NOT_INITIALIZED;
    }

    public int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection) {
        return exHandlers.containsKey(key(connection)) ? ERR_OK : ERR_NOT_INITIALIZED;
    }

    public int setRemoteVoicePositionEx(int uid, double pan, double gain, RtcConnection connection) {
        return exHandlers.containsKey(key(connection)) ? ERR_OK : ERR_NOT_INITIALIZED;
    }

    @Override
    protected void release() {
        exHandlers.clear();
        super.release();
    }
}
