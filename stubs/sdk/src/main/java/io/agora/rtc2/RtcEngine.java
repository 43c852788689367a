// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The voice engine. This stand-in has no audio device and no voice server: it keeps the engine's
 * state (channel, role, mute flags, volumes, the mixing track and its position) and answers with
 * the callbacks the real engine gives (join, leave, role change, mixing state, effect finished),
 * posted on the main thread. Nobody else is ever heard.
 */
public abstract class RtcEngine {
    public static final int ERR_OK = 0;
    public static final int ERR_FAILED = -1;
    public static final int ERR_NOT_INITIALIZED = -7;
    public static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    public static final int ERR_LEAVE_CHANNEL_REJECTED = -18;

    private static volatile RtcEngine sInstance;

    protected final Context context;
    protected final IRtcEngineEventHandler handler;
    protected final Handler main = new Handler(Looper.getMainLooper());

    protected String channel;
    protected int localUid;
    protected long joinedAt;
    protected int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    protected int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    protected boolean localAudioMuted;
    protected boolean allRemoteAudioMuted;
    protected boolean defaultMuteAllRemoteAudio;
    protected boolean audioEnabled = true;
    protected boolean localAudioEnabled = true;
    protected boolean videoEnabled;
    protected boolean localVideoMuted;
    protected boolean allRemoteVideoMuted;
    protected boolean speakerphone = true;
    protected boolean inEarMonitoring;
    protected boolean dualStream;
    protected boolean recordingMuted;
    protected int recordingVolume = 100;
    protected int playbackVolume = 100;
    protected int inEarVolume = 100;
    protected int audioProfile;
    protected int audioScenario;
    protected int volumeIndicationInterval;
    protected final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();
    protected final Map<Integer, Boolean> remoteVideoMuted = new HashMap<>();
    protected final Map<Integer, Integer> userPlaybackVolume = new HashMap<>();
    protected final Map<String, String> parameters = new HashMap<>();
    protected boolean screenCapturing;
    protected boolean relaying;

    // audio mixing (one track)
    protected String mixingPath;
    protected int mixingVolume = 100;
    protected int mixingDuration;
    protected int mixingPositionAtStart;
    protected long mixingStartedAt;
    protected int mixingLoopsLeft;
    protected boolean mixingPaused;
    /** Bumped by each start and stop: a length read for an older track is dropped. */
    private int mixingOpened;
    private final Runnable mixingEnd = this::onMixingEnd;

    private final AudioEffectManagerImpl effects = new AudioEffectManagerImpl();

    protected RtcEngine(RtcEngineConfig config) {
        this.context = config.mContext;
        this.handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("invalid RtcEngineConfig");
        }
        if (sInstance == null) {
            sInstance = new io.agora.rtc2.internal.RtcEngineImpl(config);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.release();
            sInstance = null;
        }
    }

    public static String getSdkVersion() {
        return "4.2.6-standin";
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    protected void release() {
        main.removeCallbacksAndMessages(null);
        channel = null;
    }

    protected void post(Runnable r) {
        main.post(r);
    }

    // ---- channel ----

    public int joinChannel(String token, String channelId, String optionalInfo, int uid) {
        return join(channelId, uid, null);
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        return join(channelId, uid, options);
    }

    private int join(String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelId;
        localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        if (options != null) {
            applyOptions(options);
        }
        final String ch = channel;
        final int u = localUid;
        post(() -> {
            if (handler != null) {
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 0);
                handler.onJoinChannelSuccess(ch, u, 0);
            }
        });
        return ERR_OK;
    }

    protected void applyOptions(ChannelMediaOptions options) {
        if (options.clientRoleType != null) {
            clientRole = options.clientRoleType;
        }
        if (options.channelProfile != null) {
            channelProfile = options.channelProfile;
        }
        if (options.publishMicrophoneTrack != null) {
            localAudioMuted = !options.publishMicrophoneTrack;
        }
        if (options.autoSubscribeAudio != null) {
            allRemoteAudioMuted = !options.autoSubscribeAudio;
        }
    }

    public int leaveChannel() {
        return leaveChannel(new LeaveChannelOptions());
    }

    public int leaveChannel(LeaveChannelOptions options) {
        if (channel == null) {
            return ERR_LEAVE_CHANNEL_REJECTED;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = 1;
        channel = null;
        if (options == null || options.stopAudioMixing) {
            stopAudioMixing();
        }
        if (options == null || options.stopAllEffect) {
            effects.stopAllEffects();
        }
        post(() -> {
            if (handler != null) {
                handler.onLeaveChannel(stats);
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, 5);
            }
        });
        return ERR_OK;
    }

    public int getConnectionState() {
        return channel != null ? Constants.CONNECTION_STATE_CONNECTED : Constants.CONNECTION_STATE_DISCONNECTED;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (options == null) {
            return -2;
        }
        int oldRole = clientRole;
        applyOptions(options);
        notifyRoleChange(oldRole);
        return ERR_OK;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return ERR_OK;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -2;
        }
        int oldRole = clientRole;
        clientRole = role;
        notifyRoleChange(oldRole);
        return ERR_OK;
    }

    private void notifyRoleChange(int oldRole) {
        final int newRole = clientRole;
        if (channel != null && oldRole != newRole) {
            post(() -> {
                if (handler != null) {
                    handler.onClientRoleChanged(oldRole, newRole, new ClientRoleOptions());
                }
            });
        }
    }

    // ---- audio ----

    public int enableAudio() {
        audioEnabled = true;
        return ERR_OK;
    }

    public int disableAudio() {
        audioEnabled = false;
        return ERR_OK;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return ERR_OK;
    }

    public int setAudioProfile(int profile) {
        audioProfile = profile;
        return ERR_OK;
    }

    public int setAudioScenario(int scenario) {
        audioScenario = scenario;
        return ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return ERR_OK;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return ERR_OK;
    }

    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        defaultMuteAllRemoteAudio = muted;
        return ERR_OK;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        remoteAudioMuted.put(uid, muted);
        return ERR_OK;
    }

    public int muteRecordingSignal(boolean muted) {
        recordingMuted = muted;
        return ERR_OK;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -2;
        }
        recordingVolume = volume;
        return ERR_OK;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -2;
        }
        playbackVolume = volume;
        return ERR_OK;
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        if (volume < 0 || volume > 100) {
            return -2;
        }
        userPlaybackVolume.put(uid, volume);
        return ERR_OK;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return ERR_OK;
    }

    public int enableInEarMonitoring(boolean enabled, int includeAudioFilters) {
        inEarMonitoring = enabled;
        return ERR_OK;
    }

    public int setInEarMonitoringVolume(int volume) {
        inEarVolume = volume;
        return ERR_OK;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return ERR_OK;
    }

    public int enableSoundPositionIndication(boolean enabled) {
        return ERR_OK;
    }

    public int setRemoteVoicePosition(int uid, double pan, double gain) {
        return ERR_OK;
    }

    public int setAudioEffectPreset(int preset) {
        return ERR_OK;
    }

    public int setVoiceConversionPreset(int preset) {
        return ERR_OK;
    }

    public int setParameters(String params) {
        parameters.put(String.valueOf(parameters.size()), params);
        return ERR_OK;
    }

    public int setLogFile(String filePath) {
        return ERR_OK;
    }

    public int queryDeviceScore() {
        return 90;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        return ERR_OK;
    }

    /** The format of the recorded frames an observer would get (kept; this engine records nothing). */
    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        if (sampleRate <= 0 || channel <= 0) {
            return ERR_FAILED;
        }
        parameters.put("recordingAudioFrame", sampleRate + "," + channel + "," + mode + "," + samplesPerCall);
        return ERR_OK;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effects;
    }

    // ---- audio mixing ----

    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        stopMixingSilently();
        if (filePath == null || !(filePath.startsWith("http") || new File(filePath).isFile())) {
            post(this::tellMixingCannotOpen);
            return ERR_OK;
        }
        mixingPath = filePath;
        mixingDuration = 0;
        mixingPositionAtStart = Math.max(0, startPos);
        mixingLoopsLeft = cycle;
        mixingPaused = false;
        mixingStartedAt = SystemClock.elapsedRealtime();
        post(() -> {
            if (handler != null) {
                handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK);
            }
        });
        // the track's length, from its file (an address's off the main thread): then its end is known
        final int opened = ++mixingOpened;
        new Thread(() -> {
            long length = io.agora.rtc2.internal.MediaLength.of(filePath);
            main.post(() -> {
                if (opened != mixingOpened || mixingPath == null) {
                    return;
                }
                if (length == io.agora.rtc2.internal.MediaLength.NOT_FOUND) {
                    stopMixingSilently();
                    tellMixingCannotOpen();
                    return;
                }
                mixingDuration = (int) length;
                if (!mixingPaused) {
                    scheduleMixingEnd();
                }
            });
        }, "RtcEngine-mixing").start();
        return ERR_OK;
    }

    private void tellMixingCannotOpen() {
        if (handler != null) {
            handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
        }
    }

    /** A local file's length (the effects'); an address's is not read here, on the caller's thread. */
    private static int durationOf(String path) {
        return path.startsWith("http") ? 0 : (int) Math.max(0, io.agora.rtc2.internal.MediaLength.of(path));
    }

    private void scheduleMixingEnd() {
        main.removeCallbacks(mixingEnd);
        if (mixingDuration > 0) {
            main.postDelayed(mixingEnd, Math.max(0, mixingDuration - getAudioMixingCurrentPosition()));
        }
    }

    private void onMixingEnd() {
        if (mixingPath == null || mixingPaused) {
            return;
        }
        if (mixingLoopsLeft < 0 || mixingLoopsLeft > 1) {
            if (mixingLoopsLeft > 1) {
                mixingLoopsLeft--;
            }
            mixingPositionAtStart = 0;
            mixingStartedAt = SystemClock.elapsedRealtime();
            scheduleMixingEnd();
            return;
        }
        mixingPath = null;
        // the SDK tells a track's end as stopped, all its loops completed (AudioHandlerHelper reads it so)
        if (handler != null) {
            handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
        }
    }

    private void stopMixingSilently() {
        mixingOpened++;
        main.removeCallbacks(mixingEnd);
        mixingPath = null;
        mixingPaused = false;
    }

    public int stopAudioMixing() {
        if (mixingPath == null) {
            return ERR_OK;
        }
        stopMixingSilently();
        post(() -> {
            if (handler != null) {
                handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
            }
        });
        return ERR_OK;
    }

    public int pauseAudioMixing() {
        if (mixingPath == null || mixingPaused) {
            return ERR_FAILED;
        }
        mixingPositionAtStart = getAudioMixingCurrentPosition();
        mixingPaused = true;
        main.removeCallbacks(mixingEnd);
        post(() -> {
            if (handler != null) {
                handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK);
            }
        });
        return ERR_OK;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null || !mixingPaused) {
            return ERR_FAILED;
        }
        mixingPaused = false;
        mixingStartedAt = SystemClock.elapsedRealtime();
        scheduleMixingEnd();
        post(() -> {
            if (handler != null) {
                handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK);
            }
        });
        return ERR_OK;
    }

    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) {
            return 0;
        }
        if (mixingPaused) {
            return mixingPositionAtStart;
        }
        long pos = mixingPositionAtStart + (SystemClock.elapsedRealtime() - mixingStartedAt);
        return (int) (mixingDuration > 0 ? Math.min(pos, mixingDuration) : pos);
    }

    public int getAudioMixingDuration() {
        return mixingPath == null ? 0 : mixingDuration;
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingPath == null) {
            return ERR_FAILED;
        }
        mixingPositionAtStart = Math.max(0, pos);
        mixingStartedAt = SystemClock.elapsedRealtime();
        if (!mixingPaused) {
            scheduleMixingEnd();
        }
        return ERR_OK;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return ERR_OK;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        mixingVolume = volume;
        return ERR_OK;
    }

    public int setAudioMixingDualMonoMode(Constants.AudioMixingDualMonoMode mode) {
        return mixingPath == null ? ERR_FAILED : ERR_OK;
    }

    // ---- effects ----

    public double getEffectsVolume() {
        return effects.volume;
    }

    public int getEffectCurrentPosition(int soundId) {
        return effects.position(soundId);
    }

    public int getEffectDuration(String filePath) {
        return filePath == null ? ERR_FAILED : durationOf(filePath);
    }

    private final class AudioEffectManagerImpl implements IAudioEffectManager {
        double volume = 100;
        final Map<Integer, String> preloaded = new HashMap<>();
        final Map<Integer, Long> playingSince = new HashMap<>();
        final Map<Integer, Runnable> finishers = new HashMap<>();

        int position(int soundId) {
            Long since = playingSince.get(soundId);
            return since == null ? 0 : (int) (SystemClock.elapsedRealtime() - since);
        }

        @Override
        public int preloadEffect(int soundId, String filePath) {
            preloaded.put(soundId, filePath);
            return ERR_OK;
        }

        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
            return playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish, 0);
        }

        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos) {
            stopEffect(soundId);
            String path = filePath != null ? filePath : preloaded.get(soundId);
            if (path == null) {
                return ERR_FAILED;
            }
            playingSince.put(soundId, SystemClock.elapsedRealtime() - Math.max(0, startPos));
            if (loopCount >= 0) {
                int duration = durationOf(path);
                Runnable done = () -> {
                    playingSince.remove(soundId);
                    finishers.remove(soundId);
                    if (handler != null) {
                        handler.onAudioEffectFinished(soundId);
                    }
                };
                finishers.put(soundId, done);
                main.postDelayed(done, (long) Math.max(0, duration - startPos) * (loopCount + 1));
            }
            return ERR_OK;
        }

        @Override
        public int pauseEffect(int soundId) {
            Runnable r = finishers.get(soundId);
            if (r != null) {
                main.removeCallbacks(r);
            }
            return ERR_OK;
        }

        @Override
        public int resumeEffect(int soundId) {
            Runnable r = finishers.get(soundId);
            if (r != null) {
                main.post(r);
            }
            return ERR_OK;
        }

        @Override
        public int stopEffect(int soundId) {
            Runnable r = finishers.remove(soundId);
            if (r != null) {
                main.removeCallbacks(r);
            }
            playingSince.remove(soundId);
            return ERR_OK;
        }

        @Override
        public int unloadEffect(int soundId) {
            preloaded.remove(soundId);
            return ERR_OK;
        }

        @Override
        public int pauseAllEffects() {
            for (Runnable r : finishers.values()) {
                main.removeCallbacks(r);
            }
            return ERR_OK;
        }

        @Override
        public int resumeAllEffects() {
            for (Runnable r : finishers.values()) {
                main.post(r);
            }
            return ERR_OK;
        }

        @Override
        public int stopAllEffects() {
            for (Runnable r : finishers.values()) {
                main.removeCallbacks(r);
            }
            finishers.clear();
            playingSince.clear();
            return ERR_OK;
        }

        @Override
        public int setEffectsVolume(double v) {
            volume = v;
            return ERR_OK;
        }

        @Override
        public int setVolumeOfEffect(int soundId, double v) {
            return ERR_OK;
        }
    }

    // ---- video / screen / relay (no camera or screen here) ----

    public int enableVideo() {
        videoEnabled = true;
        return ERR_OK;
    }

    public int disableVideo() {
        videoEnabled = false;
        return ERR_OK;
    }

    public int enableLocalVideo(boolean enabled) {
        return ERR_OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return ERR_OK;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        allRemoteVideoMuted = muted;
        return ERR_OK;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        remoteVideoMuted.put(uid, muted);
        return ERR_OK;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStream = enabled;
        return ERR_OK;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return ERR_OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return ERR_OK;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return ERR_OK;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return ERR_OK;
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        return ERR_OK;
    }

    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        return ERR_OK;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return ERR_OK;
    }

    public int startScreenCapture(ScreenCaptureParameters parameters) {
        screenCapturing = true;
        return ERR_OK;
    }

    public int updateScreenCaptureParameters(ScreenCaptureParameters parameters) {
        return screenCapturing ? ERR_OK : ERR_FAILED;
    }

    public int stopScreenCapture() {
        screenCapturing = false;
        return ERR_OK;
    }

    public int queryScreenCaptureCapability() {
        return 0;
    }

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        if (channel == null || config == null) {
            return ERR_FAILED;
        }
        relaying = true;
        post(() -> {
            if (handler != null) {
                handler.onChannelMediaRelayStateChanged(1, 0);
            }
        });
        return ERR_OK;
    }

    public int stopChannelMediaRelay() {
        if (!relaying) {
            return ERR_FAILED;
        }
        relaying = false;
        post(() -> {
            if (handler != null) {
                handler.onChannelMediaRelayStateChanged(0, 0);
            }
        });
        return ERR_OK;
    }
}
