/*
 * Wraps one process-wide RTC engine, a music content center built on it and that center's music
 * player behind static methods. Each wrapper checks its object for null and catches exceptions, so
 * callers get -1, 0, null or an idle state instead of a crash. create() must run first: it builds
 * the engine and stores the caller's listeners. initMusicContentCenterEx() then builds the content
 * center on that engine; its initialize callback creates the player, publishes it to the channel
 * and starts the song flow that highPart selects. The center callbacks chain preload, lyric and
 * pitch requests and report progress to the TwMusicCallBack set by the latest play, preload or
 * score call, or else to the stored listeners. Many engine wrappers repeat a call once when it
 * first returns a negative code.
 */
package com.brarofen.agora.api;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.brarofen.agora.R;
import com.brarofen.agora.utils.AgoraLogUtils;
import com.brarofen.twmusic.TwMusicCallBack;

import io.agora.mccex.IMusicContentCenterEx;
import io.agora.mccex.IMusicContentCenterExEventHandler;
import io.agora.mccex.IMusicContentCenterExScoreEventHandler;
import io.agora.mccex.IMusicPlayer;
import io.agora.mccex.MusicContentCenterExConfiguration;
import io.agora.mccex.constants.ChargeMode;
import io.agora.mccex.constants.LyricType;
import io.agora.mccex.constants.MccExState;
import io.agora.mccex.constants.MccExStateReason;
import io.agora.mccex.constants.MusicPlayMode;
import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;
import io.agora.mccex.model.YsdVendorConfigure;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IAudioEffectManager;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.LeaveChannelOptions;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.ScreenCaptureParameters;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;

public class RTCAgoraApi {

    /**
     * Tag passed to every writeLog call in this class. It is public and not final, so any code can
     * reassign it, and later log lines then carry the new tag.
     */
    public static String ANDROID_RTC_AGORA_API = "android_sdk_rtc_agora_api";
    /**
     * Holder for the lazily built wrapper object. Only the instance methods need it (play, pause,
     * resume, token renewal, position, state and destroyYsdMusic). All state they touch is in the
     * static fields, so every instance shares it.
     */
    private static RTCAgoraApi instance;
    /**
     * Set by create(), cleared by destroy() and read by every engine wrapper. Null means create()
     * has not run, has failed, or destroy() has run.
     */
    private static volatile RtcEngineEx mRtcEngine;//语音通话管理类
    /**
     * Assigned by initMusicContentCenterEx, and by initKtvMusicContentCenterEx when an engine
     * exists. Cleared by destroyYsdMusic. The event callbacks check it for null before they use
     * it, so a result that arrives after destroyYsdMusic does no further work.
     */
    private static volatile IMusicContentCenterEx iMusicContentCenterEx;
    //云键科星曲库sdk相关
    private static IMusicPlayer musicPlayer;
    /**
     * Fetched from the engine by the first effect wrapper that needs it and reused after that.
     * destroy() drops it, so the next engine's manager is fetched again instead of the old one
     * being kept.
     */
    private static IAudioEffectManager audioEffectManager;
    /**
     * Listener given to create(). Each content center callback forwards to it first, when it is
     * not null, before any routing of its own.
     */
    private static IMusicContentCenterExEventHandler iMusicEventHandler; //回调
    /**
     * Score listener given to create(). The score handler registered in initMusicContentCenterEx
     * forwards to it. initKtvMusicContentCenterEx puts this same object straight into its
     * configuration.
     */
    private static IMusicContentCenterExScoreEventHandler iMusicScoreEventHandler; //回调
    /**
     * Kept in a field so that destroyYsdMusic can detach the event handler from it before the
     * center is destroyed.
     */
    private static MusicContentCenterExConfiguration musicContentCenterExConfiguration; //配置信息
    /**
     * Replaced by each start, preload, play or score method that takes a callback, and set to null
     * first thing in destroyYsdMusic. While it is set, player state and position events go to it
     * instead of iMediaPlayerObserver, and preload, lyric and pitch results are turned into its
     * calls.
     */
    private static TwMusicCallBack twMusicCallBack;

    /**
     * Player observer given to create(). It receives state and position events only while
     * twMusicCallBack is null. It always receives the other player events, including preload
     * events.
     */
    private static IMediaPlayerObserver iMediaPlayerObserver; //回调
    /**
     * Set to true only in the initialize callback, after an OK result while the center still
     * exists. Set to false in destroyYsdMusic. initKtvMusicContentCenterEx never sets it.
     */
    public static boolean hasInitMusicContentCenterEx = false;//是否实例化了歌曲对象

    /**
     * Set to !mute after a successful muteLocalAudioStream. Set to false by a successful
     * leaveChannel, by a successful setClientRole(2) and by destroy(). It is a public field, so
     * callers read it directly.
     */
    public static boolean hasOpenLicaoAudio = false;//是否利口识别在使用mic

    /**
     * Checks, locks on the class, then checks again, so that two threads making the first call
     * build only one object.
     */
    public static RTCAgoraApi getInstance() {
        if (instance == null) {
            synchronized (RTCAgoraApi.class) {
                if (instance == null) {
                    instance = new RTCAgoraApi();
                }
            }
        }
        return instance;
    }

    public static RtcEngineEx getRtcEngine() {
        return mRtcEngine;
    }

    /**
     * 创建
     *
     * @param mContext        上下文
     * @param isTest          是否是测试环境
     * @param mEventHandler   声网回调
     * @param iMusicEventHandler 云键科星曲库回调
     */
    public static void create(Context mContext,
                              boolean isTest,
                              IRtcEngineEventHandler mEventHandler,
                              IMusicContentCenterExEventHandler iMusicEventHandler,
                              IMusicContentCenterExScoreEventHandler iMusicScoreEventHandler,
                              IMediaPlayerObserver iMediaPlayerObserver) {
        // The whole setup is in one try. An exception while building the config or the engine is
        // printed and swallowed. mRtcEngine then keeps its previous value, which is null on a
        // first run, and the three listener fields are not stored, because they are assigned after
        // the engine is created.
        try {
            RtcEngineConfig config = new RtcEngineConfig();
            config.mContext = mContext;
            config.mEventHandler = mEventHandler;
            // Both extensions are named on the config before RtcEngineEx.create consumes it. The
            // engine is built from this config.
            config.addExtension("agora_ai_noise_suppression_extension");
            config.addExtension("agora_ai_echo_cancellation_extension");

            // isTest only decides which app id resource is read into the config. Both branches log
            // which one was chosen.
            if (isTest) {
                AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "create():测试appid");
                config.mAppId = mContext.getResources().getString(R.string.android_agora_app_id_test);

            } else {
                AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "create():正式appid");
                config.mAppId = mContext.getResources().getString(R.string.android_agora_app_id);
            }
            // The engine is written to the volatile field, so wrappers called later from other
            // threads see it once create returns.
            mRtcEngine = (RtcEngineEx) RtcEngineEx.create(config);
            // The listeners are stored after the engine exists. The center callbacks read these
            // static fields at event time, so calling create() again swaps the targets for later
            // events.
            RTCAgoraApi.iMusicEventHandler = iMusicEventHandler;
            RTCAgoraApi.iMusicScoreEventHandler = iMusicScoreEventHandler;
            RTCAgoraApi.iMediaPlayerObserver = iMediaPlayerObserver;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the content center and defers all song work to the initialize callback. The
     * arguments song_code, audioVolume, isOriginalMusic, isPlayUrl, isShowTopData, highPart and
     * tempMusicCallBack are captured by the handler and used only once initialize reports success.
     * highPart -100 preloads song_code as a player source without publishing the player track.
     * -101 opens it directly. Any other value either fetches KRC lyrics (when isShowTopData is
     * true) or starts play with that highPart.
     */
    public static void initMusicContentCenterEx(Context context,
                                                boolean isTest,
                                                String token,
                                                String customerKey,
                                                String customerSecret,
                                                String song_code,
                                                int audioVolume,
                                                boolean isOriginalMusic,
                                                boolean isPlayUrl,
                                                boolean isShowTopData,
                                                IAudioFrameObserver observer,
                                                int highPart,
                                                TwMusicCallBack tempMusicCallBack ) {
        // getRtcEngine() is dereferenced without a null check, so create() must have succeeded
        // first. Unlike most methods here, this one has no try, so any exception it throws reaches
        // the caller. Clearing the engine's frame observer comes before the observer argument is
        // set on the center configuration further down.
        getRtcEngine().registerAudioFrameObserver(null);
        String pid, pKey;
        // The same test or production choice as in create(), here picking the vendor id and key
        // pair from resources.
        if (isTest) {//测试环境
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "initMusicContentCenterEx():测试pid");
            pid = context.getResources().getString(R.string.android_agora_ysd_pid_test);
            pKey = context.getResources().getString(R.string.android_agora_ysd_pKey_test);
        } else {//正式环境
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "initMusicContentCenterEx():正式pid");
            pid = context.getResources().getString(R.string.android_agora_ysd_pid);
            pKey = context.getResources().getString(R.string.android_agora_ysd_pKey);
        }
        // Combines the chosen pair with the caller's customer key, customer secret and token,
        // ChargeMode.ONCE and 15 * 60 = 900. initKtvMusicContentCenterEx builds an identical
        // vendor configuration.
        YsdVendorConfigure vendorConfigure = new YsdVendorConfigure(pid, pKey, customerKey, customerSecret, token, ChargeMode.ONCE, 15 * 60);
        musicContentCenterExConfiguration = new MusicContentCenterExConfiguration();
        musicContentCenterExConfiguration.setContext(context);
        musicContentCenterExConfiguration.setVendorConfigure(vendorConfigure);
        musicContentCenterExConfiguration.setEnableLog(true);
        musicContentCenterExConfiguration.setEnableSaveLogToFile(true);
        // SDK logging is on and is also saved to a file under the app's external files directory.
        musicContentCenterExConfiguration.setLogFilePath(context.getExternalFilesDir(null).getPath());

        // Anonymous handler that captures this call's arguments. Its initialize result starts the
        // song flow. Preload completion requests the lyric, a lyric result requests the pitch, and
        // a pitch result reports ready. Each step also forwards to iMusicEventHandler.
        musicContentCenterExConfiguration.setEventHandler(new IMusicContentCenterExEventHandler() {
            @Override
            public void onInitializeResult(MccExState status, MccExStateReason reason) {
                // The outer listener is told about every initialize result, success or failure,
                // before any check below.
                if (null != iMusicEventHandler){
                    iMusicEventHandler.onInitializeResult(status, reason);
                }
                // If destroyYsdMusic cleared the center before this result arrived, nothing more
                // happens and no player is created.
                if (null == iMusicContentCenterEx){
                    return;
                }
                // Any reason other than STATE_REASON_OK stops here, so the player, the volume, the
                // mode and the song flow are all skipped.
                if (reason != MccExStateReason.STATE_REASON_OK){
                    return;
                }
                // The flag is set only on a successful initialize result while the center still
                // exists. The status value is only passed on to iMusicEventHandler.
                hasInitMusicContentCenterEx = true;
                // The player must exist before the options below, because getYSdMediaPlayerId
                // reads it. With no player that id would be -1.
                musicPlayer = iMusicContentCenterEx.createMusicPlayer();
                ChannelMediaOptions options = new ChannelMediaOptions();
                options.autoSubscribeAudio = true;
                // Example: highPart -100 (the preload-only path) gives false, so the player track
                // is not published. highPart 0 or -101 gives true.
                options.publishMediaPlayerAudioTrack = -100 != highPart;
                options.publishMediaPlayerId = getYSdMediaPlayerId();
                // Uses mRtcEngine directly, so it relies on create() having set the engine. The
                // options only change subscribe and publish settings of the channel already joined
                // or joined later.
                mRtcEngine.updateChannelMediaOptions(options);
                // Each player event is forwarded. State and position go to twMusicCallBack when
                // one is set, otherwise to iMediaPlayerObserver. Preload events go to both. All
                // other events go only to iMediaPlayerObserver.
                musicPlayer.registerPlayerObserver(new IMediaPlayerObserver() {
                    @Override
                    public void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError ec) {
                        // The SDK enums are turned into ints with getValue, because the callback
                        // takes plain numbers.
                        if (null != twMusicCallBack){
                            twMusicCallBack.onPlayerStateChanged(Constants.MediaPlayerState.getValue(state),Constants.MediaPlayerError.getValue(ec));
                        }else{
                            if (null != iMediaPlayerObserver){
                                iMediaPlayerObserver.onPlayerStateChanged(state, ec);
                            }
                        }
                    }

                    @Override
                    public void onPositionChanged(long l, long l1) {
                        if (null != twMusicCallBack){
                            twMusicCallBack.onPositionChanged(l, l1);
                        }else{
                            if (null != iMediaPlayerObserver){
                                iMediaPlayerObserver.onPositionChanged(l, l1);
                            }
                        }
                    }

                    // Events with no TwMusicCallBack counterpart go only to the observer from
                    // create(), whether or not a callback is set.
                    @Override
                    public void onPlayerEvent(Constants.MediaPlayerEvent mediaPlayerEvent, long l, String s) {
                        if (null != iMediaPlayerObserver){
                            iMediaPlayerObserver.onPlayerEvent(mediaPlayerEvent, l, s);
                        }
                    }

                    @Override
                    public void onMetaData(Constants.MediaPlayerMetadataType mediaPlayerMetadataType, byte[] bytes) {
                        if (null != iMediaPlayerObserver){
                            iMediaPlayerObserver.onMetaData(mediaPlayerMetadataType, bytes);
                        }
                    }

                    @Override
                    public void onPlayBufferUpdated(long l) {
                        if (null != iMediaPlayerObserver){
                            iMediaPlayerObserver.onPlayBufferUpdated(l);
                        }
                    }

                    @Override
                    public void onPreloadEvent(String s, Constants.MediaPlayerPreloadEvent mediaPlayerPreloadEvent) {
                        if (null != twMusicCallBack){
                            // Maps the preload event to an int. PLAYER_PRELOAD_EVENT_COMPLETE
                            // gives 1, PLAYER_PRELOAD_EVENT_ERROR gives -1, and any other event,
                            // such as a begin event, gives 0.
                            int preloadResult = 0;
                            if (mediaPlayerPreloadEvent == Constants.MediaPlayerPreloadEvent.PLAYER_PRELOAD_EVENT_COMPLETE) {
                                preloadResult = 1;
                            } else if (mediaPlayerPreloadEvent == Constants.MediaPlayerPreloadEvent.PLAYER_PRELOAD_EVENT_ERROR) {
                                preloadResult = -1;
                            }
                            // Fields that a player preload does not have are passed as "" or 0.
                            // The preloaded src string goes in the second slot, where center
                            // preloads put the request id, so callers must tell the two cases
                            // apart.
                            twMusicCallBack.onMusicPreLoadResult("",s,"",0,preloadResult);
                        }
                        if (null != iMediaPlayerObserver){
                            iMediaPlayerObserver.onPreloadEvent(s, mediaPlayerPreloadEvent);
                        }
                    }

                    @Override
                    public void onAgoraCDNTokenWillExpire() {
                        if (null != iMediaPlayerObserver){
                            iMediaPlayerObserver.onAgoraCDNTokenWillExpire();
                        }
                    }

                    @Override
                    public void onPlayerSrcInfoChanged(SrcInfo srcInfo, SrcInfo srcInfo1) {
                        if (null != iMediaPlayerObserver){
                            iMediaPlayerObserver.onPlayerSrcInfoChanged(srcInfo, srcInfo1);
                        }
                    }

                    @Override
                    public void onPlayerInfoUpdated(PlayerUpdatedInfo playerUpdatedInfo) {
                        if (null != iMediaPlayerObserver){
                            iMediaPlayerObserver.onPlayerInfoUpdated(playerUpdatedInfo);
                        }
                    }

                    @Override
                    public void onAudioVolumeIndication(int i) {
                        if (null != iMediaPlayerObserver){
                            iMediaPlayerObserver.onAudioVolumeIndication(i);
                        }
                    }
                });

                // Volume and play mode are applied only now, because both methods do nothing while
                // musicPlayer is null.
                setYsdMediaPlayerVolume(audioVolume);//播放器声音大小
                setYsdPlayMode(isOriginalMusic);//原唱，伴唱设置
                // highPart doubles as a selector. Both the -100 and -101 paths pass position 0 and
                // register tempMusicCallBack as twMusicCallBack.
                if (-100 == highPart){
                    preloadComMusic(song_code,0,tempMusicCallBack);
                }else if (-101 == highPart){
                    openComMusic(song_code,0,isPlayUrl,tempMusicCallBack);
                }else{
                    // Example: highPart 0 with isShowTopData true only requests KRC lyrics and
                    // leaves twMusicCallBack unchanged. With isShowTopData false the same call
                    // preloads or opens the song and registers tempMusicCallBack.
                    if (isShowTopData) {//是否显示打分歌词，是预加载歌曲文件，还是直接歌曲文件播放
                        startGetYsdMusicKrc(song_code);
                    } else {
                        startYsdMusicPlay(song_code, isPlayUrl,highPart,tempMusicCallBack);
                    }
                }
            }

            // Forwards to the listener, then gives twMusicCallBack -1 for START_SCORE_STATE_FAIL
            // and 0 for every other state. The long request id is passed as a string made by
            // concatenation.
            @Override
            public void onStartScoreResult(long requestId, MccExState state, MccExStateReason reason) {
                if (null != iMusicEventHandler){
                    iMusicEventHandler.onStartScoreResult(requestId, state, reason);
                }
                if(null != twMusicCallBack){
                    int result = 0;
                    if (state == MccExState.START_SCORE_STATE_FAIL){
                        result = -1;
                    }
                    twMusicCallBack.onStartScoreResult("" + requestId,result);
                }
            }

            // On PRELOAD_STATE_COMPLETED, requests the KRC lyric for the same request id, which
            // leads to onLyricResult. twMusicCallBack then receives 1 for completed, -1 for failed
            // or removed and 0 for any other state, along with the percent.
            @Override
            public void onPreLoadEvent(String songCode, long RequestId, int percent, String lyricUrl, String pitchUrl, int count, int index, int size, MccExState state, MccExStateReason reason) {
                if (null != iMusicEventHandler){
                    iMusicEventHandler.onPreLoadEvent(songCode, RequestId, percent, lyricUrl, pitchUrl, count, index, size, state, reason);
                }
                // The lyric request is made whether or not a callback is set, as long as the
                // center still exists.
                if (null != iMusicContentCenterEx){
                    if (state == MccExState.PRELOAD_STATE_COMPLETED){
                        iMusicContentCenterEx.getLyric(RequestId, LyricType.KRC);
                    }
                }
                if (null != twMusicCallBack) {
                        int preloadResult = 0;
                        if (state == MccExState.PRELOAD_STATE_COMPLETED) {
                            preloadResult = 1;
                        }else if (state == MccExState.PRELOAD_STATE_FAILED || state == MccExState.PRELOAD_STATE_REMOVED){
                            preloadResult = -1;
                        }
                        twMusicCallBack.onMusicPreLoadResult(songCode,""+RequestId,lyricUrl,percent,preloadResult);
                }else{
                    // With no callback set, the player opens the preloaded song itself, by request
                    // id at position 0, but only when the state is completed and percent is
                    // exactly 100. A completed event with 99 does not open it.
                    if (state == MccExState.PRELOAD_STATE_COMPLETED && percent == 100) {
                        if (null != musicPlayer){
                            musicPlayer.open(RequestId, 0);
                        }
                    }
                }
            }

            // With a callback set, an OK result with the center present requests the pitch for the
            // same request id. Any other reason, or a missing center, ends the chain and reports
            // -1 through onMusicPreLoadResult with percent 0. Without a callback, only the
            // listener hears about it.
            @Override
            public void onLyricResult(String songCode, long RequestId, String lyricUrl, int count, int index, int size, MccExStateReason reason) {
                if (null != iMusicEventHandler){
                    iMusicEventHandler.onLyricResult(songCode, RequestId, lyricUrl, count, index, size, reason);
                }
                if (null != twMusicCallBack){
                    if (null != iMusicContentCenterEx && reason == MccExStateReason.STATE_REASON_OK){
                        iMusicContentCenterEx.getPitch(RequestId);
                    }else{
                        twMusicCallBack.onMusicPreLoadResult(songCode,""+RequestId,lyricUrl,0,-1);
                    }

                }
            }

            // The last link of the chain. An OK pitch result calls onMusicReady with the request
            // id. Any other reason reports -1 with empty url and percent 0. Without a callback,
            // only the listener hears about it.
            @Override
            public void onPitchResult(String songCode, long RequestId, String pitchUrl, int count, int index, MccExStateReason reason) {
                if (null != iMusicEventHandler){
                    iMusicEventHandler.onPitchResult(songCode, RequestId, pitchUrl, count, index, reason);
                }
                if (null != twMusicCallBack){
                    if (reason == MccExStateReason.STATE_REASON_OK) {
                        twMusicCallBack.onMusicReady(RequestId);
                        Log.i("ktvdev","getPitch ok and startScore");
                    }else{
                        twMusicCallBack.onMusicPreLoadResult(songCode,""+RequestId,"",0,-1);
                    }
                }
            }
        });

        // The frame observer argument goes into the configuration before initialize reads it.
        musicContentCenterExConfiguration.setAudioFrameObserver(observer);
        // The new center replaces the field before initialize. The handler above reads this field,
        // so its null checks see this center when results arrive.
        iMusicContentCenterEx = IMusicContentCenterEx.create(mRtcEngine);
        iMusicContentCenterEx.initialize(musicContentCenterExConfiguration);
        // The score handler is registered right after initialize, on the same center. Pitch data
        // goes only to the listener from create(). Line scores also reach twMusicCallBack.
        iMusicContentCenterEx.registerScoreEventHandler(new IMusicContentCenterExScoreEventHandler() {
            @Override
            public void onPitch(long l, RawScoreData rawScoreData) {
                if(null != iMusicScoreEventHandler){
                    iMusicScoreEventHandler.onPitch(l, rawScoreData);
                }
            }

            @Override
            public void onLineScore(long l, LineScoreData lineScoreData) {
                if(null != iMusicScoreEventHandler){
                    iMusicScoreEventHandler.onLineScore(l, lineScoreData);
                }
                // Passes the request id as a string, with the performed line index and line pitch
                // score from the same LineScoreData given to the listener.
                if (null != twMusicCallBack){
                    twMusicCallBack.onLineScore("" + l, lineScoreData.getPerformedLineIndex(), lineScoreData.getLinePitchScore());
                }
            }
        });
    }

    /*云键ktv初始化*/
    public static void initKtvMusicContentCenterEx(Context context, boolean isTest, String token, String customerKey, String customerSecret) {
        // Builds the same vendor configuration as initMusicContentCenterEx but sets no event
        // handler, so no player is created, hasInitMusicContentCenterEx stays as it was and the
        // preload chain above never runs for this center. Scoring goes only to the score listener
        // stored by create(), which is null if create() has not run.
        String pid, pKey;
        if (isTest) {//测试环境
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"initKtvMusicContentCenterEx():测试pid");
            pid = context.getResources().getString(R.string.android_agora_ysd_pid_test);
            pKey = context.getResources().getString(R.string.android_agora_ysd_pKey_test);
        } else {//正式环境
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"initKtvMusicContentCenterEx():正式pid");
            pid = context.getResources().getString(R.string.android_agora_ysd_pid);
            pKey = context.getResources().getString(R.string.android_agora_ysd_pKey);
        }
        YsdVendorConfigure vendorConfigure = new YsdVendorConfigure(pid, pKey, customerKey, customerSecret, token, ChargeMode.ONCE, 15 * 60);
        musicContentCenterExConfiguration = new MusicContentCenterExConfiguration();
        musicContentCenterExConfiguration.setContext(context);
        musicContentCenterExConfiguration.setVendorConfigure(vendorConfigure);
        musicContentCenterExConfiguration.setEnableLog(true);
        musicContentCenterExConfiguration.setEnableSaveLogToFile(true);
        musicContentCenterExConfiguration.setLogFilePath(context.getExternalFilesDir(null).getPath());
        musicContentCenterExConfiguration.setScoreEventHandler(iMusicScoreEventHandler);
        // Without an engine, the configuration is still stored, but no center is created and
        // iMusicContentCenterEx keeps its previous value.
        if (null != mRtcEngine) {
            iMusicContentCenterEx = IMusicContentCenterEx.create(mRtcEngine);
            iMusicContentCenterEx.initialize(musicContentCenterExConfiguration);
        }
    }

    /**
     * 获取云键播放器id
     * @return
     */
    public static int getYSdMediaPlayerId() {
        // Returns the player's media player id, or -1 when there is no player or when the call
        // throws. The initialize callback publishes with this value.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "getYSdMediaPlayerId()");
            if (null != musicPlayer){
                return musicPlayer.getMediaPlayerId();
            }else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the player field as it is, or null when there is none. Callers may keep this
     * reference after destroyYsdMusic has destroyed the player.
     */
    public static IMusicPlayer getYSdMediaPlayer() {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "getYSdMediaPlayer()");
            if (null != musicPlayer){
                return musicPlayer;
            }else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 播放云键歌曲：在线歌曲预加载，本地文件直接打开
     *
     * @param songCode
     */
    public static void startYsdMusicPlay(String songCode,boolean isPlayUrl,int highPart,TwMusicCallBack twMusicCallBack) {
        // Does nothing at all without a center, not even setting the callback. extraInfo is a JSON
        // string that carries highPart, so highPart 3 gives {"format":{"highPart":3}}. With
        // isPlayUrl true, the song is preloaded by internal code and continues in onPreLoadEvent.
        // Otherwise songCode is used as a file path and opened at position 0 only if that file
        // exists and a player is present. A missing file does nothing and reports nothing.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "startYsdMusicPlay(" + songCode + ")");
            if (null != iMusicContentCenterEx) {
                RTCAgoraApi.twMusicCallBack = twMusicCallBack;
                String extraInfo = "{\"format\":{\"highPart\":"+highPart+"}}";
                long songCodes = iMusicContentCenterEx.getInternalSongCode(songCode,extraInfo);
                if (isPlayUrl){
                    iMusicContentCenterEx.preload(songCodes);
                }else{
                    if (null != musicPlayer){
                        // In this branch the same string is read as a local file path instead of a
                        // catalog code.
                        File f = new File(songCode);
                        if (f.exists()){
                            musicPlayer.open(Uri.fromFile(f), 0);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens by internal code at position 0, with no preload step. Only the player is checked. If
     * the center is null while a player remains, the resulting exception is caught and printed and
     * nothing opens.
     */
    public static void openYsdMusic(String songCode,int highPart) {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "openYsdMusic(" + songCode + ")");
            if (null != musicPlayer) {
                String extraInfo = "{\"format\":{\"highPart\":" + highPart+"}}";
                long songCodes = iMusicContentCenterEx.getInternalSongCode(songCode, extraInfo);
                musicPlayer.open(songCodes, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the callback, then starts scoring for the song code combined with highPart. The
     * result arrives in onStartScoreResult and line scores arrive in onLineScore. Nothing happens
     * without a center.
     */
    public static void startYsdMusicScore(String songCode,int highPart,TwMusicCallBack twMusicCallBack) {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "startYsdMusicScore(" + songCode + ")");
            if (null != iMusicContentCenterEx) {
                RTCAgoraApi.twMusicCallBack = twMusicCallBack;
                String extraInfo = "{\"format\":{\"highPart\":"+highPart+"}}";
                long songCodes = iMusicContentCenterEx.getInternalSongCode(songCode, extraInfo);
                iMusicContentCenterEx.startScore(songCodes);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops scoring on the current center. It does nothing when there is no center.
     */
    public static void stopYsdMusicScore() {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"stopYsdMusicScore");
            if (null != iMusicContentCenterEx) {
                iMusicContentCenterEx.stopScore();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取打分歌词
     *
     * @param songCode
     */
    public static void startGetYsdMusicKrc(String songCode) {
        // highPart is fixed at 0 here. The lyric arrives in onLyricResult. That handler requests
        // the pitch only if a twMusicCallBack is already set, because this method does not set
        // one.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "startGetYsdMusicKrcPitch(" + songCode + ")");
            if (null != iMusicContentCenterEx) {
                String extraInfo = "{\"format\":{\"highPart\":0}}";
                long songCodes = iMusicContentCenterEx.getInternalSongCode(songCode, extraInfo);
                iMusicContentCenterEx.getLyric(songCodes, LyricType.KRC);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true selects the original track, false the accompaniment. There is no try here, so an
     * exception from the player reaches the caller. It does nothing with no player.
     */
    public static void setYsdPlayMode(boolean isOriginDisk) {
        if (null != musicPlayer) {
            musicPlayer.setPlayMode(isOriginDisk ? MusicPlayMode.MUSIC_PLAY_MODE_ORIGINAL : MusicPlayMode.MUSIC_PLAY_MODE_ACCOMPANY);
        }
    }

    /*停止云键播放音乐*/
    public static void stopYsdMusicPlay() {
        // Stops the player if there is one. Errors are printed, not returned.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "stopYsdMusicPlay()");
            if (null != musicPlayer) {
                musicPlayer.stop();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*移动云键的位置*/
    public static void seekMusic(long sec) {
        // Passes the value unchanged to the player's seek.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "seekMusic()");
            if (null != musicPlayer) {
                musicPlayer.seek(sec);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取播放器全曲时间*/
    public static long getDuration() {
        // Returns 0 when there is no player or when the call throws, so a caller cannot tell that
        // apart from a zero-length track.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "getDuration()");
            if (null != musicPlayer) {
                return musicPlayer.getDuration();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*获取播放器播放的位置*/
    public static long getPlayPosition() {
        // Returns 0 with no player or on error. getYsdPlayerPosition reads the same position but
        // falls back to -1.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "getPlayPosition()");
            if (null != musicPlayer) {
                return musicPlayer.getPlayPosition();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * One volume is applied both to what plays locally and to what is published to the channel.
     * The initialize callback uses it with audioVolume.
     */
    public static int setYsdMediaPlayerVolume(int volume) {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "setYsdMediaPlayerVolume(" + volume + ")");
            if (null != musicPlayer) {
               int ret1 = musicPlayer.adjustPlayoutVolume(volume);
               int ret2 = musicPlayer.adjustPublishSignalVolume(volume);
               // Returns 1 only when both the playout and the publish adjustment return a
               // non-negative value. Any other result, an exception, or no player gives -1.
               if (ret1 >= 0 && ret2 >= 0){
                   return 1;
               }else {
                   return -1;
               }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Registers the callback, then asks the player to preload src from pos. The outcome comes back
     * through onPreloadEvent as 1, -1 or 0. Play it later with playPreloadedSrc and the same src
     * string. Nothing happens without a player.
     */
    public static void preloadComMusic(String src,long pos,TwMusicCallBack twMusicCallBack){
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "preloadComMusic(" + src + ")");
            if (null != musicPlayer) {
                RTCAgoraApi.twMusicCallBack = twMusicCallBack;
                musicPlayer.preloadSrc(src,pos);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a source already preloaded with preloadComMusic and replaces the callback first, so
     * state and position events go to the new one.
     */
    public static void playPreloadedSrc(String src,TwMusicCallBack twMusicCallBack){
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "playPreloadedSrc(" + src + ")");
            if (null != musicPlayer) {
                RTCAgoraApi.twMusicCallBack = twMusicCallBack;
                musicPlayer.playPreloadedSrc(src);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isPlayUrl true, src is opened as given. Otherwise src is a local path, opened from a
     * file Uri only if it exists. Both open at pos. The callback is replaced whenever a player
     * exists, even if the file is missing.
     */
    public static void openComMusic(String src,long pos,boolean isPlayUrl,TwMusicCallBack twMusicCallBack){
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "startComMusicPlay(" + src + ")");
            if (null != musicPlayer) {
                RTCAgoraApi.twMusicCallBack = twMusicCallBack;
                if (isPlayUrl) {
                    musicPlayer.open(src, pos);
                }else{
                    File f = new File(src);
                    if (f.exists()){
                        musicPlayer.open(Uri.fromFile(f), pos);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Instance method, reached through getInstance(). It starts the current player. Events still
     * go to whichever callback was set last.
     */
    public void playerPlay(){
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "playerPlay()");
            if (null != musicPlayer) {
                musicPlayer.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as playerPlay() but first makes this callback the target for player state and position
     * events. The inner null check repeats the outer one.
     */
    public void playerPlay(TwMusicCallBack twMusicCallBack){
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "playerPlay");
            if (null != musicPlayer) {
                RTCAgoraApi.twMusicCallBack = twMusicCallBack;
                if (null != musicPlayer)
                musicPlayer.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the current player. It does nothing without a player.
     */
    public void pauseYsdMusicPlayer() {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "pauseYsdMusicPlayer()");
            if (null != musicPlayer) {
                musicPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the player after pauseYsdMusicPlayer. It does nothing without a player.
     */
    public void resumeYsdMusicPlayer() {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "resumeYsdMusicPlayer()");
            if (null != musicPlayer) {
                musicPlayer.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands a new token to the current center. It does nothing before a center exists or after
     * destroyYsdMusic.
     */
    public void ysdReNewToken(String token) {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "ysdReNewToken()");
            if (null != iMusicContentCenterEx) {
                iMusicContentCenterEx.renewToken(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when there is no player or on error, unlike the static getPlayPosition, which
     * returns 0 in those cases.
     */
    public long getYsdPlayerPosition() {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "getPlayPosition()");
            if (null != musicPlayer) {
                return musicPlayer.getPlayPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns PLAYER_STATE_IDLE both when no player exists and when the call throws, so an idle
     * state does not prove that a player is present.
     */
    public Constants.MediaPlayerState getPlayerPlayStatus() {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "getPlayerPlayStatus()");
            if (null != musicPlayer) {
                return musicPlayer.getState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Constants.MediaPlayerState.PLAYER_STATE_IDLE;
    }



    /**
     * 销毁云键播放器及曲库对象
     */
    public void destroyYsdMusic() {
        // The callback is cleared first, before the check, so late events stop reaching it even if
        // no center exists. With a center, the player is unregistered and destroyed through the
        // center, then the center's event handler is removed and detached from the configuration,
        // and then the center is destroyed and both fields and the flag are reset. If a step
        // throws, the later fields keep their values.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, "destroyYsdMusic()");
            twMusicCallBack = null;
            if (null != iMusicContentCenterEx) {
                if (null != musicPlayer) {
                    musicPlayer.unRegisterPlayerObserver(iMediaPlayerObserver);
                    iMusicContentCenterEx.destroyMusicPlayer(musicPlayer);
                    musicPlayer = null;
                }
                iMusicContentCenterEx.unregisterEventHandler();
                musicContentCenterExConfiguration.setEventHandler(null);
                musicContentCenterExConfiguration = null;
                // A static teardown that takes no reference, so it acts on the SDK's center
                // itself. The field is only nulled after that.
                IMusicContentCenterEx.destroy();
                hasInitMusicContentCenterEx = false;
                iMusicContentCenterEx = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 声网方法调用
     */


    /**
     *销毁
     */
    public static void destroy() {
        // Destroys the engine and nulls it, so every engine wrapper returns -1 afterwards. It
        // drops the cached effect manager, so the next engine supplies a fresh one, and clears
        // hasOpenLicaoAudio. The content center and player fields are left as they are;
        // destroyYsdMusic clears those.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"destroy()");
            if (null != mRtcEngine) {
                RtcEngineEx.destroy();
                mRtcEngine = null;
            }
            if (null != audioEffectManager){
                audioEffectManager = null;
            }
            hasOpenLicaoAudio = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置频道模式
     *
     * @param profile
     * @return
     */
    public static int setChannelProfile(int profile) {
        // Returns the engine's code for the profile, or -1 when there is no engine or the call
        // throws. A -1 from the engine itself looks the same.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setChannelProfile(" + profile + ")");
            if (null != mRtcEngine) {
                //用于设置频道模式
                return mRtcEngine.setChannelProfile(profile);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置直播频道中用户的角色
     *
     * @param role
     * @return
     */
    public static int setClientRole(int role) {
        // Makes no retry. Only a 0 result with role 2 clears hasOpenLicaoAudio. For example, role
        // 2 returning 0 sets it to false, role 2 returning -5 leaves it unchanged, and role 1
        // never changes it.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setClientRole(" + role + ")");
            int code;
            if (null != mRtcEngine) {
                code = mRtcEngine.setClientRole(role);
            } else {
                code = -1;
            }
            if (code == 0 && role == 2) {
                hasOpenLicaoAudio = false;
            }
            return code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置音频编码属性和场景
     *
     * @param profile 设置音频编码属性和场景 AUDIO_PROFILE_DEFAULT = 0, // 使用默认的音频属性
     *                AUDIO_PROFILE_SPEECH_STANDARD = 1, // 编码采样率为16kHz，音频编码采样率16kHz，编码码率18Kbps，单声道，语音编码。
     *                AUDIO_PROFILE_MUSIC_STANDARD = 2, // 编码采样率为48kHz，音乐编码，单声道，编码码率为约 50 Kbps
     *                AUDIO_PROFILE_MUSIC_STANDARD_STEREO = 3, // 编码采样率为48kHz，音乐编码，双声道，编码码率为约 50 Kbps
     *                AUDIO_PROFILE_MUSIC_HIGH_QUALITY = 4, // 编码采样率为48kHz，音乐编码，单声道，编码码率为约 128 Kbps
     *                AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO = 5, // 编码采样率为48kHz，音乐编码，双声道，编码码率为约 128 Kbps
     *                AUDIO_PROFILE_IOT = 6,
     *                AUDIO_PROFILE_NUM = 7,
     * @param scenario AUDIO_SCENARIO_DEFAULT = 0,
     *                 AUDIO_SCENARIO_CHATROOM = 3,   聊天室
     *                 AUDIO_SCENARIO_EDUCATION = 4,  教育
     *                 AUDIO_SCENARIO_GAME_STREAMING = 5, 游戏
     *                 AUDIO_SCENARIO_SHOWROOM = 6,       秀场
     *                 AUDIO_SCENARIO_CHATROOM_GAMING = 7,  游戏语聊
     *                 AUDIO_SCENARIO_IOT = 8,
     *                 AUDIO_SCENARIO_NUM = 9,
     * @return
     */
    public static int setAudioProfile(int profile, int scenario) {
        // The code from setAudioProfile is ignored and only the scenario call's code is returned.
        // A profile failure followed by a scenario success therefore returns 0.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setAudioProfile(" + profile + "," + scenario + ")");
            if (null != mRtcEngine) {
                mRtcEngine.setAudioProfile(profile);
                return mRtcEngine.setAudioScenario(scenario);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 设置音频场景
     *
     * @param scenario AUDIO_SCENARIO_DEFAULT = 0,
     *                 AUDIO_SCENARIO_CHATROOM = 3,   聊天室
     *                 AUDIO_SCENARIO_EDUCATION = 4,  教育
     *                 AUDIO_SCENARIO_GAME_STREAMING = 5, 游戏
     *                 AUDIO_SCENARIO_SHOWROOM = 6,       秀场
     *                 AUDIO_SCENARIO_CHATROOM_GAMING = 7,  游戏语聊
     *                 AUDIO_SCENARIO_IOT = 8,
     *                 AUDIO_SCENARIO_NUM = 9,
     * @return
     */
    public static int setAudioScenario(int scenario) {
        // Sets only the scenario. Returns the engine's code, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setAudioScenario(" + scenario + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.setAudioScenario(scenario);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 启用说话者音量提示
     *
     * @param interval  指定 SDK 返回 reportAudioVolumeIndication 回调的时间间隔：
     *                  小于等于 0 禁用音量提示功能
     *                  大于 0 提示间隔，单位毫秒。建议设置到大于 200 毫秒。最小不得少于 10 毫秒
     * @param smooth    提示音量的灵敏度，开启或滚动条显示该功能时使用。取值范围在 0 到 10 之间 建议值为 3
     * @param report_vad true启用语音活动检测， false禁用语音活动检测
     * @return
     */
    public static int enableAudioVolumeIndication(int interval, int smooth, boolean report_vad) {
        // Passes interval, smooth and report_vad through unchanged. Returns the engine's code, or
        // -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"enableAudioVolumeIndication(" + interval + "," + smooth + "," + report_vad + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.enableAudioVolumeIndication(interval, smooth, report_vad);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * SDK 接受到此方法指定的私有设置信息， Joining指定频道之前调用此 API
     *
     * @param parameters
     * @return
     */
    public static int setParameters(String parameters) {
        // Logs the whole parameter string before passing it to the engine unchanged.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setParameters(" + parameters + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.setParameters(parameters);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 离开频道
     *
     * @return
     */
    public static int leaveChannel() {
        // A negative first result is retried once, and the second result is returned. The flag
        // clears only when the final code is 0. For example, -1 then 0 returns 0 and clears it; -1
        // then -1 returns -1 and leaves it.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"leaveChannel()");
            if (null != mRtcEngine) {
                int code = mRtcEngine.leaveChannel();
                if (code < 0){
                    code = mRtcEngine.leaveChannel();
                }
                if (code == 0) hasOpenLicaoAudio = false;
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 离开频道
     *
     * @param leaveChannelOptions : SDK使用选项退出频道
     * @return
     */
    public static int leaveChannel(LeaveChannelOptions leaveChannelOptions) {
        // Same retry and flag rule as leaveChannel(), with the given options passed to both
        // attempts.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"leaveChannel(leaveChannelOptions)");
            if (null != mRtcEngine) {
                int code = mRtcEngine.leaveChannel(leaveChannelOptions);
                if (code < 0){
                    code = mRtcEngine.leaveChannel(leaveChannelOptions);
                }
                if (code == 0) hasOpenLicaoAudio = false;
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 是否取消订阅所有远端音频流
     *
     * @param mute
     * @return
     */
    public static int setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        // A negative first result is retried once with the same argument, and the second code is
        // returned.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setDefaultMuteAllRemoteAudioStreams(" + mute + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.setDefaultMuteAllRemoteAudioStreams(mute);
                if (code < 0) {
                    code = mRtcEngine.setDefaultMuteAllRemoteAudioStreams(mute);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 打开语音模式
     *
     * @return
     */
    public static int enableAudio() {
        // A negative first result is retried once. Returns -1 when there is no engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"enableAudio()");
            if (null != mRtcEngine) {
                int code = mRtcEngine.enableAudio();
                if (code < 0) {
                    code = mRtcEngine.enableAudio();
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 停止/继续发送本地音频流
     *
     * @param mute
     * @return
     */
    public static int muteLocalAudioStream(boolean mute) {
        // Retried once on a negative code. A final 0 sets hasOpenLicaoAudio to the opposite of
        // mute: mute true gives false and mute false gives true. A failure leaves the flag
        // unchanged.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"muteLocalAudioStream(" + mute + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.muteLocalAudioStream(mute);
                if (code < 0) {
                    code = mRtcEngine.muteLocalAudioStream(mute);
                }
                if (code == 0) hasOpenLicaoAudio = !mute;
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置变声效果
     *
     * @param preset 变声预设
     * @return
     */
    public static int setVoiceConversionPreset(int preset) {
        // The log call sits outside any try, so an exception from logging reaches the caller. Only
        // the engine call is guarded. There is no retry.
        AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setVoiceConversionPreset(" + preset + ")");
        if (null != mRtcEngine) {
            try {
                return mRtcEngine.setVoiceConversionPreset(preset);
            }catch (Exception e){
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }
    }


    /**
     * 停止/继续接收指定远端用户的音频流
     *
     * @param uid  :指定用户的 ID。
     * @param mute :是否停止接收。true:取消订阅。false:（默认值）订阅
     * @return
     */
    public static int muteRemoteAudioStream(int uid, boolean mute) {
        // A negative first result is retried once for the same uid and mute value.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"muteRemoteAudioStream(" + uid + "," + mute + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.muteRemoteAudioStream(uid, mute);
                if (code < 0) {
                    code = mRtcEngine.muteRemoteAudioStream(uid, mute);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 关闭音频模式
     *
     * @return
     */
    public static int disableAudio() {
        // A negative first result is retried once. Returns -1 when there is no engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"disableAudio()");
            if (null != mRtcEngine) {
                int code = mRtcEngine.disableAudio();
                if (code < 0) {
                    code = mRtcEngine.disableAudio();
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 加入频道
     *
     * @param token       动态加密秘钥
     * @param channelName 频道名称
     * @param info        开发人员加入频道的信息
     * @param uid         不指定 uid ，让 Agora 服务器自动分配一个
     * @return
     */
    public static int joinChannel(String token, String channelName, String info, int uid) {
        // Joins with the info string and uid passed through. The token is not written to the log.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"joinChannel(" + channelName + "," + info + "," + uid + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.joinChannel(token, channelName, info, uid);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 加入频道
     *
     * @param token          动态加密秘钥
     * @param channelName    频道名称
     * @param info           开发人员加入频道的信息
     * @param uid            不指定 uid ，让 Agora 服务器自动分配一个
     * @param mediaInoptions 频道媒体的选项
     * @return
     */
    public static int joinChannel(String token, String channelName, String info, int uid, ChannelMediaOptions mediaInoptions) {
        // info is written to the log but not passed to the engine. This overload joins with the
        // token, channel, uid and the given media options.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"joinChannel(" + channelName + "," + info + "," + uid + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.joinChannel(token, channelName, uid, mediaInoptions);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 加入KTV频道
     *
     * @param token       动态加密秘钥
     * @param channelName 频道名称
     * @param info        开发人员加入频道的信息
     * @param userId      玩家userId
     * @param uid         cloud 接口使用,玩家uid，不能使用 0
     * @param role_ktv    模式模式ktv (观众或主播)
     * @return
     */
    public static int joinKtvChannel(String appid, String token, String channelName, String info, String userId, int uid,
                                     int role_ktv, ChannelMediaOptions mediaInoptions) {
        // Delegates to the full overload with empty room key and room secret.
        return joinKtvChannel(appid, token, channelName, info, userId, uid, "", "", role_ktv, mediaInoptions);
    }


    /**
     * Calls AgoraKtvApi.Companion.get().initialize with the app id, info, engine, channel, uid,
     * room key, room secret and role before joining. If that throws, no join happens and -1 is
     * returned. userId is only written to the log.
     */
    public static int joinKtvChannel(String appid, String token, String channelName, String info, String userId, int uid,
                                     String roomKey, String roomSecret, int role_ktv, ChannelMediaOptions mediaInoptions) {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"joinKtvChannel(" + channelName + "," + userId + "," + uid + ")");
            if (null != mRtcEngine) {
                AgoraKtvApi.Companion.get().initialize(appid, info, mRtcEngine, channelName, uid, roomKey, roomSecret, role_ktv);
                return mRtcEngine.joinChannel(token, channelName, uid, mediaInoptions);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 加入云键KTV频道
     *
     * @param token       动态加密秘钥
     * @param channelName 频道名称
     * @param info        开发人员加入频道的信息
     * @param userId      玩家userId
     * @param uid         cloud 接口使用,玩家uid，不能使用 0
     * @param role_ktv    模式模式ktv (观众或主播)
     * @return
     */
    public static int joinYsdKtvChannel(String appid, String token, String channelName, String info, String userId, int uid,
                                        String roomKey, String roomSecret, int role_ktv, ChannelMediaOptions mediaInoptions, IAudioFrameObserver observer) {
        // Needs both the engine and a content center, otherwise it returns -1 without joining.
        // AgoraYsdKtvApi.Companion.get().initialize receives the center, the engine and the frame
        // observer before the join.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"joinYsdKtvChannel(" + channelName + "," + userId + "," + uid + ")");
            if (null != mRtcEngine && null != iMusicContentCenterEx) {
                AgoraYsdKtvApi.Companion.get().initialize(appid, iMusicContentCenterEx, mRtcEngine, channelName, uid, roomKey, roomSecret, role_ktv, observer);
                return mRtcEngine.joinChannel(token, channelName, uid, mediaInoptions);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 开启/关闭扬声器播放
     *
     * @param enabled : true开启扬声器播放 false关闭扬声器播放。
     */
    public static int setEnableSpeakerphone(boolean enabled) {
        // Returns the engine's code, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setEnableSpeakerphone(" + enabled + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.setEnableSpeakerphone(enabled);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 播放混合音乐
     *
     * @param filePath             音乐文件路径，包括文件名称。支持file:///sdcard/xxx.mp3.mp3
     * @param earMonitoring        是否进行耳返播放 true耳返播放混音 false耳返不播放混音
     * @param cycle                循环次数
     * @param startPos:设置音乐文件从某个位置开始播放 主播频道，如果播放结束，会自动发送回调onAudioMixingFinished mode = 2
     *                    受限模式：如果 cycle = -1, 不受限
     * @return
     */
    public static int startAudioMixing(String filePath, boolean earMonitoring, int cycle, int startPos) {
        // Arguments reach the engine in the order filePath, earMonitoring, cycle, startPos. The
        // log prints startPos before cycle, so the logged order differs from the call order.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"startAudioMixing(" + filePath + "," + earMonitoring+","+startPos+","+cycle+")");
            if (null != mRtcEngine) {
                return mRtcEngine.startAudioMixing(filePath, earMonitoring, cycle, startPos);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 暂停播放混合音乐
     *
     * @return
     */
    public static int pauseAudioMixing() {
        // Returns the engine's code, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"pauseAudioMixing()");
            if (null != mRtcEngine) {
                return mRtcEngine.pauseAudioMixing();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 恢复混合音乐的播放
     *
     * @return
     */
    public static int resumeAudioMixing() {
        // Returns the engine's code, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"resumeAudioMixing()");
            if (null != mRtcEngine) {
                return mRtcEngine.resumeAudioMixing();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 调整音乐播放音量
     *
     * @param volume volume 设置播放音乐的音量。0 静音，100 为原始音量
     * @return
     */
    public static int adjustAudioMixingVolume(int volume) {
        // Passes volume unchanged. There is no retry.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"adjustAudioMixingVolume(" + volume + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.adjustAudioMixingVolume(volume);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取混音的时长
     *
     * @return
     */
    public static int getAudioMixingDuration() {
        // Returns the engine's value, or -1 when there is no engine or on error. That fallback
        // looks the same as a -1 from the engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"getAudioMixingDuration()");
            if (null != mRtcEngine) {
                return mRtcEngine.getAudioMixingDuration();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取混音播放的进度
     *
     * @return 混音播放的进度
     */
    public static int getAudioMixingCurrentPosition() {
        // Returns the engine's position, or -1 when there is no engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"getAudioMixingCurrentPosition()");
            if (null != mRtcEngine) {
                return mRtcEngine.getAudioMixingCurrentPosition();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 停止/继续 接收所有远端的音频流
     *
     * @param mute
     * @return
     */
    public static int muteAllRemoteAudioStreams(boolean mute) {
        // A negative first result is retried once with the same mute value.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"muteAllRemoteAudioStreams(" + mute + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.muteAllRemoteAudioStreams(mute);
                if (code < 0) {
                    code = mRtcEngine.muteAllRemoteAudioStreams(mute);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 调整所有远端信号播放音量
     *
     * @param volume 设置播放音量，0 静音，100 为原始音量
     * @return
     */
    public static int adjustPlaybackSignalVolume(int volume) {
        // A negative first result is retried once with the same volume.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"adjustPlaybackSignalVolume(" + volume + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.adjustPlaybackSignalVolume(volume);
                if (code < 0) {
                    code = mRtcEngine.adjustPlaybackSignalVolume(volume);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 调整指定远端成员信号播放音量
     *
     * @param uid    远端成员uid
     * @param volume 设置播放音量，0 静音，100 为原始音量
     * @return
     */
    public static int adjustUserPlaybackSignalVolume(int uid,int volume) {
        // A negative first result is retried once for the same uid and volume.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"adjustUserPlaybackSignalVolume(" + uid +"," + volume + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.adjustUserPlaybackSignalVolume(uid, volume);
                if (code < 0) {
                    code = mRtcEngine.adjustUserPlaybackSignalVolume(uid, volume);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 调整混音音频远程播放音量
     *
     * @param volume 设置播放音乐的音量。0 静音，100 为原始音量
     * @return
     */
    public static int adjustAudioMixingPlayoutVolume(int volume) {
        // A negative first result is retried once with the same volume.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"adjustAudioMixingPlayoutVolume(" + volume + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.adjustAudioMixingPlayoutVolume(volume);
                if (code < 0) {
                    code = mRtcEngine.adjustAudioMixingPlayoutVolume(volume);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置本地日志文件
     *
     * @param path 本地日志文件路径
     * @return
     */
    public static int setLogFile(String path) {
        // Passes the path to the engine and logs it first. Returns -1 without an engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setLogFile(" + path + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.setLogFile(path);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 启用本地音频
     *
     * @param enable
     * @return
     */
    public static int enableLocalAudio(boolean enable) {
        // Makes no retry. Returns the engine's code, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"enableLocalAudio(" + enable + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.enableLocalAudio(enable);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /*****************************************视频相关*************************************************/

    /**
     * 开启视频模式，调用disableVideo恢复默认值
     *
     * @return
     */
    public static int enableVideo() {
        // A negative first result is retried once. Returns -1 without an engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"enableVideo()");
            if (null != mRtcEngine) {
                int code = mRtcEngine.enableVideo();
                if (code < 0) {
                    code = mRtcEngine.enableVideo();
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 关闭视频模式
     *
     * @return
     */
    public static int disableVideo() {
        // A negative first result is retried once. Returns -1 without an engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"disableVideo()");
            if (null != mRtcEngine) {
                int code = mRtcEngine.disableVideo();
                if (code < 0) {
                    code = mRtcEngine.disableVideo();
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 启用本地视频功能
     *
     * @param enable
     * @return
     */
    public static int enableLocalVideo(boolean enable) {
        // A negative first result is retried once with the same enable value.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"enableLocalVideo(" + enable + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.enableLocalVideo(enable);
                if (code < 0) {
                    code = mRtcEngine.enableLocalVideo(enable);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 停止/恢复发送本地视频流。
     *
     * @param muted
     */
    public static int muteLocalVideoStream(boolean muted) {
        // A negative first result is retried once with the same muted value.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"muteLocalVideoStream(" + muted + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.muteLocalVideoStream(muted);
                if (code < 0) {
                    code = mRtcEngine.muteLocalVideoStream(muted);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 停止 / 继续接收指定远端视频流
     *
     * @param uid
     * @param muted true : 停止接收远端用户视频流 false : 接收特定用户视频流
     * @return
     */
    public static int muteRemoteVideoStream(int uid, boolean muted) {
        // A negative first result is retried once for the same uid.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"muteRemoteVideoStream(" + uid + "," + muted + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.muteRemoteVideoStream(uid, muted);
                if (code < 0) {
                    code = mRtcEngine.muteRemoteVideoStream(uid, muted);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 停止/继续接受所有远端视频流
     *
     * @param muted
     * @return
     */
    public static int muteAllRemoteVideoStreams(boolean muted) {
        // A negative first result is retried once with the same muted value.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"muteAllRemoteVideoStreams(" + muted + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.muteAllRemoteVideoStreams(muted);
                if (code < 0) {
                    code = mRtcEngine.muteAllRemoteVideoStreams(muted);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 初始化本地显示视图
     *
     * @param canvas
     * @return
     */
    public static int setupLocalVideo(VideoCanvas canvas) {
        // Logging has its own try with an empty catch. If canvas.toString() throws, for example on
        // a null canvas, the line is simply not logged and the canvas is still passed to the
        // engine below.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setupLocalVideo(" + canvas.toString() + ")");
        }catch (Exception e){

        }
        try {
            if (null != mRtcEngine) {
                int code = mRtcEngine.setupLocalVideo(canvas);
                if (code < 0) {
                    code = mRtcEngine.setupLocalVideo(canvas);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 初始化远端视图
     *
     * @param canvas
     * @return
     */
    public static int setupRemoteVideo(VideoCanvas canvas) {
        // Same split as setupLocalVideo: a failure while logging is ignored, and the engine call
        // is retried once on a negative code.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setupRemoteVideo(" + canvas.toString() + ")");
        }catch (Exception e){

        }
        try {
            if (null != mRtcEngine) {
                int code = mRtcEngine.setupRemoteVideo(canvas);
                if (code < 0) {
                    code = mRtcEngine.setupRemoteVideo(canvas);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 更新本地视图显示属性
     *
     * @param renderMode 视频显示模式。
     *                   RENDER_MODE_HIDDEN: 1: 优先保证视窗被填满。视频尺寸等比缩放，录像尺寸大于显示视窗的视频部分被截掉。
     *                   RENDER_MODE_FIT: 2: 优先保证视频内容全部显示。视频尺寸等比缩放，可能有视窗填充区域。
     *                   RENDER_MODE_ADAPTIVE: 3: 自适应优先保证视窗被填满
     * @param mirrorMode 镜像模式
     *                   VIDEO_MIRROR_MODE_AUTO = 0,
     *                   VIDEO_MIRROR_MODE_ENABLED = 1,本地渲染镜
     *                   VIDEO_MIRROR_MODE_DISABLED = 2
     * @return
     */
    public static int setLocalRenderMode(int renderMode, int mirrorMode) {
        // Logging failures are ignored. The engine call is retried once on a negative code.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setLocalRenderMode(" + renderMode + "," + mirrorMode+  ")");
        }catch (Exception e){

        }
        try {
            if (null != mRtcEngine) {
                int code = mRtcEngine.setLocalRenderMode(renderMode, mirrorMode);
                if (code < 0) {
                    code = mRtcEngine.setLocalRenderMode(renderMode, mirrorMode);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 更新远端视图显示属性
     *
     * @param uid        用户ID
     * @param renderMode 视频显示模式
     * @param MirrorMode 镜像模式
     * @return
     */
    public static int setRemoteRenderMode(int uid, int renderMode, int MirrorMode) {
        // The log joins renderMode and MirrorMode with no separator, so 1 and 2 are printed as
        // "12". The engine call is retried once on a negative code.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setRemoteRenderMode(" + uid + "," + renderMode + MirrorMode+")");
        }catch (Exception e){

        }
        try {
            if (null != mRtcEngine) {
                int code = mRtcEngine.setRemoteRenderMode(uid, renderMode, MirrorMode);
                if (code < 0) {
                    code = mRtcEngine.setRemoteRenderMode(uid, renderMode, MirrorMode);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 检测特定设备的性能
     *
     * @return
     */
    public static int queryDeviceScore() {
        // Returns the engine's value, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"queryDeviceScore()");
            if (null != mRtcEngine) {
                return mRtcEngine.queryDeviceScore();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 查询设备是否支持屏幕共享功能（仅适用于 Android API 21 以上版本）
     *
     * @return
     */
    public static int queryScreenCaptureCapability() {
        // Returns the engine's value, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"queryScreenCaptureCapability()");
            if (null != mRtcEngine) {
                return mRtcEngine.queryScreenCaptureCapability();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 开启屏幕共享功能（仅适用于 Android API 21 以上版本）
     *
     * @param screenCaptureParameters 屏幕共享参数设置
     * @return
     */
    public static int startScreenCapture(ScreenCaptureParameters screenCaptureParameters) {
        // The parameters' toString() runs inside the main try. A null argument therefore makes it
        // return -1 without calling the engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"startScreenCapture(" + screenCaptureParameters.toString() + ")");
            if (null != mRtcEngine) {
                return mRtcEngine.startScreenCapture(screenCaptureParameters);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 关闭屏幕共享，仅支持 Android API 21 以上 Android SDK
     *
     * @return
     */
    public static int stopScreenCapture() {
        // Returns the engine's code, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"stopScreenCapture()");
            if (null != mRtcEngine) {
                return mRtcEngine.stopScreenCapture();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 更新屏幕共享的编码参数
     *
     * @param screenCaptureParameters 屏幕共享参数设置
     * @return
     */
    public static int updateScreenCaptureParameters(ScreenCaptureParameters screenCaptureParameters) {
        // Passes the parameters unchanged. Returns -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"updateScreenCaptureParameters()");
            if (null != mRtcEngine) {
                return mRtcEngine.updateScreenCaptureParameters(screenCaptureParameters);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 设置视频编码属性
     *
     * @param config
     * @return
     */
    public static int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        // Logging has its own ignored try. The engine call is retried once on a negative code.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setVideoEncoderConfiguration()");
        }catch (Exception e){

        }
        try {
            if (null != mRtcEngine) {
                int code = mRtcEngine.setVideoEncoderConfiguration(config);
                if (code < 0) {
                    code = mRtcEngine.setVideoEncoderConfiguration(config);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 开启/关闭双流
     *
     * @param enabled 是否单双流
     * @return
     */
    public static int enableDualStreamMode(boolean enabled) {
        // A negative first result is retried once with the same enabled value.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"enableDualStreamMode("+enabled+")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.enableDualStreamMode(enabled);
                if (code < 0) {
                    code = mRtcEngine.enableDualStreamMode(enabled);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 设置远端视频流类型（大小双流）
     *
     * @param uid        指定用户ID
     * @param streamType 视频流类型 0高清，1低清
     * @return
     */
    public static int setRemoteVideoStreamType(int uid, int streamType) {
        // A negative first result is retried once for the same uid and stream type.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"enableDualStreamMode(" + uid + " , " + streamType + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.setRemoteVideoStreamType(uid, streamType);
                if (code < 0) {
                    code = mRtcEngine.setRemoteVideoStreamType(uid, streamType);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /******************************音频特效相关**********************************************/

    /**
     * 设置美颜效果
     *
     * @param enable
     * @param options
     * @return
     */
    public static int setBeautyEffectOptions(boolean enable, BeautyOptions options) {
        // A negative first result is retried once with the same enable flag and options object.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setBeautyEffectOptions("+enable+")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.setBeautyEffectOptions(enable, options);
                if (code < 0) {
                    code = mRtcEngine.setBeautyEffectOptions(enable, options);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置语音美化和音效
     *
     * @return
     */
    public static int setAudioEffectPreset(int preset) {
        // A negative first result is retried once with the same preset.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setAudioEffectPreset("+preset+")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.setAudioEffectPreset(preset);
                if (code < 0) {
                    code = mRtcEngine.setAudioEffectPreset(preset);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置混音文件的播放位置
     *
     * @param positionMs:混音文件的播放位置
     * @return 0代表方法调用成功
     */
    public static int setAudioMixingPosition(int positionMs) {
        // A negative first result is retried once with the same position.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setAudioMixingPosition("+positionMs+")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.setAudioMixingPosition(positionMs);
                if (code < 0) {
                    code = mRtcEngine.setAudioMixingPosition(positionMs);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 调整录音音量
     *
     * @return 0代表方法调用成功
     */
    public static int adjustRecordingSignalVolume(int volume) {
        // A negative first result is retried once with the same volume.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"adjustRecordingSignalVolume("+volume+")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.adjustRecordingSignalVolume(volume);
                if (code < 0) {
                    code = mRtcEngine.adjustRecordingSignalVolume(volume);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 停止播放音乐文件及混音
     *
     * @return
     */
    public static int stopAudioMixing() {
        // A negative first result is retried once. Returns -1 without an engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"stopAudioMixing");
            if (null != mRtcEngine) {
                int code =  mRtcEngine.stopAudioMixing();
                if (code < 0) {
                    code = mRtcEngine.stopAudioMixing();
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置单双声道模式
     *
     * @param mode 0 AUDIO_MIXING_DUAL_MONO_AUTO,
     *             1 AUDIO_MIXING_DUAL_MONO_L,
     *             2 AUDIO_MIXING_DUAL_MONO_R,
     *             3 AUDIO_MIXING_DUAL_MONO_MIX
     * @return
     */
    public static int setAudioMixingDualMonoMode(int mode) {
        // Only 1, 2 and 3 map to L, R and MIX. Any other value, including 0, negatives or 7, falls
        // back to AUTO instead of failing. The engine call is retried once on a negative code.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setAudioMixingDualMonoMode("+mode+")");
            if (null != mRtcEngine) {
                io.agora.rtc2.Constants.AudioMixingDualMonoMode mode_ = io.agora.rtc2.Constants.AudioMixingDualMonoMode.AUDIO_MIXING_DUAL_MONO_AUTO;
                if (1 == mode) {
                    mode_ = io.agora.rtc2.Constants.AudioMixingDualMonoMode.AUDIO_MIXING_DUAL_MONO_L;
                } else if (2 == mode) {
                    mode_ = io.agora.rtc2.Constants.AudioMixingDualMonoMode.AUDIO_MIXING_DUAL_MONO_R;
                } else if (3 == mode) {
                    mode_ = io.agora.rtc2.Constants.AudioMixingDualMonoMode.AUDIO_MIXING_DUAL_MONO_MIX;
                }
                int code =  mRtcEngine.setAudioMixingDualMonoMode(mode_);
                if (code < 0) {
                    code = mRtcEngine.setAudioMixingDualMonoMode(mode_);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A negative first result is retried once for the same path, and the second value is returned.
     */
    public static int getEffectDuration(String filePath) {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"getEffectDuration(" + filePath + ")");
            if (null != mRtcEngine) {
                int code = mRtcEngine.getEffectDuration(filePath);
                if (code < 0) {
                    code = mRtcEngine.getEffectDuration(filePath);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A negative first result is retried once. Returns -1 without an engine.
     */
    public static int getConnectionState() {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"getConnectionState()");
            if (null != mRtcEngine) {
                int code = mRtcEngine.getConnectionState();
                if (code < 0) {
                    code = mRtcEngine.getConnectionState();
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置音效音量的播放值
     *
     */
    public static int setEffectsVolume(float volume) {
        // This method and the other effect methods below fetch the engine's audio effect manager
        // on first use and keep it in audioEffectManager. They return -1 when there is no engine
        // or the manager is null. This one writes no log line.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.setEffectsVolume(volume);
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置音效播放音量
     *
     * @param soundId 音频指定的 ID
     * @param volume  音效播放音量值 取值范围为 [0, 100]。100 为默认值，代表原始音量
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int setVolumeOfEffect(int soundId, float volume) {
        // Uses the cached effect manager and passes soundId and volume to it unchanged.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setVolumeOfEffect("+soundId + " , " + volume+ ")");
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.setVolumeOfEffect(soundId, volume);
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 播放本地音效文件
     *
     * @param soundId        音频指定的 ID
     * @param filePath       音频文件的绝对路径或 URL 地址，URL 地址注意要编码
     * @param loopCount      音效循环播放次数 小于等于 0,无限循环播放音设置为 1，代表循环播放 1 次，即总共播放 2 次
     * @param pitch          声调，取值范围为 [0.5,2.0]。 1.0 代表原始声调
     * @param pan            空间位置, 取值范围为 [-1.0,1.0]
     *                       -1.0 代表音效出现在左边
     *                       0 代表音效出现在中间
     *                       1.0 代表音效出现在右边
     * @param gain           音效音量, 取值范围为 [0,100] 。100 为原始音量。
     * @param muted          true 音效只在远端播放 false 本地和远端都播放
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int playEffect(int soundId, String filePath, int loopCount, float pitch, float pan, float gain, boolean muted) {
        // Passes every argument to the effect manager unchanged. It is not retried, unlike many
        // engine wrappers.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"playEffect("+soundId + " , " + filePath + ")");
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.playEffect(soundId, filePath, loopCount, pitch, pan, gain, muted);
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 播放本地音效文件
     *
     * @param soundId        音频指定的 ID
     * @param filePath       音频文件的绝对路径或 URL 地址，URL 地址注意要编码
     * @param loopCount      音效循环播放次数 小于等于 0,无限循环播放音设置为 1，代表循环播放 1 次，即总共播放 2 次
     * @param pitch          声调，取值范围为 [0.5,2.0]。 1.0 代表原始声调
     * @param pan            空间位置, 取值范围为 [-1.0,1.0]
     *                       -1.0 代表音效出现在左边
     *                       0 代表音效出现在中间
     *                       1.0 代表音效出现在右边
     * @param gain           音效音量, 取值范围为 [0,100] 。100 为原始音量。
     * @param muted          true 音效只在远端播放 false 本地和远端都播放
     * @param startPositionMS 音频文件播放开始的位置： 如果在播放本地文件时设置了从指定位置开始播放，本地文件播放和循环播放都会从指定位置开始
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int playEffect(int soundId, String filePath, int loopCount, float pitch, float pan, float gain, boolean muted, int startPositionMS) {
        // This overload logs only when an engine exists, and passes startPositionMS as the last
        // argument.
        try {
            if (null != mRtcEngine) {
                AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"playEffect("+soundId + " , " + filePath + "，"+ startPositionMS +")");
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.playEffect(soundId, filePath, loopCount, pitch, pan, gain, muted, startPositionMS);
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Asks the engine directly, not the cached effect manager. Returns -1 without an engine.
     */
    public static int getEffectCurrentPosition(int soundId) {
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"getEffectCurrentPosition("+soundId+")");
            if (null != mRtcEngine) {
                return mRtcEngine.getEffectCurrentPosition(soundId);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 停止播放本地音效文件
     *
     * @param soundId 音效的 ID。该 ID 用于控制对应音效文件的播放。每个音效文件都应有唯一的 ID。
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int stopEffect(int soundId) {
        // Stops one effect through the cached manager. This wrapper writes no log line.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.stopEffect(soundId);
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 停止播放所有本地音效文件
     *
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int stopAllEffects() {
        // Stops every effect through the cached manager. It writes no log line.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.stopAllEffects();
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 暂停播放本地音效文件
     *
     * @param soundId 音效的 ID。该 ID 用于控制对应音效文件的播放。每个音效文件都应有唯一的 ID。
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int pauseEffect(int soundId) {
        // Pauses one effect by soundId. Returns -1 without an engine or manager.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.pauseEffect(soundId);
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 暂停播放所有音效文件
     *
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int pauseAllEffects() {
        // Pauses every effect through the cached manager.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.pauseAllEffects();
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 恢复播放本地音效文件
     *
     * @param soundId 音效的 ID。该 ID 用于控制对应音效文件的播放。每个音效文件都应有唯一的 ID。
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int resumeEffect(int soundId) {
        // Resumes one effect paused by pauseEffect.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.resumeEffect(soundId);
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 恢复播放所有音效文件
     *
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int resumeAllEffects() {
        // Resumes every effect paused through the manager.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.resumeAllEffects();
                }else {
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 预加载音效文件到内存
     *
     * @param soundId  音效的 ID。该 ID 用于控制对应音效文件的播放。每个音效文件都应有唯一的 ID。
     * @param filePath 音效文件的绝对路径或 URL 地址。URL 地址注意编码。
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int preloadEffect(int soundId, String filePath) {
        // Preloads the file under soundId, so that later playEffect calls can use that id.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.preloadEffect(soundId, filePath);
                }else {
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 释放指定的预加载音效文件
     *
     * @param soundId 音效的 ID。该 ID 用于控制对应音效文件的播放。每个音效文件都应有唯一的 ID。
     * @return 方法执行状态码  0:方法调用成功
     */
    public static int unloadEffect(int soundId) {
        // Releases the effect that preloadEffect stored under soundId.
        try {
            if (null != mRtcEngine) {
                if (null == audioEffectManager){
                    audioEffectManager = mRtcEngine.getAudioEffectManager();
                }
                if (null != audioEffectManager) {
                    return audioEffectManager.unloadEffect(soundId);
                }else{
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 开始跨频道媒体流转发
     *
     * @param srcChannelName  源频道channelName
     * @param srcToken        源频道token
     * @param srcUid          在源频道转发谁的媒体流
     * @param destChannelName 目标频道
     * @param destToken       目标频道token
     * @param destUid         用户id，如果不指定，则系统生成
     * @return
     */
    public static int startChannelMediaRelay(String srcChannelName, String srcToken, int srcUid, String destChannelName, String destToken, int destUid) {
        // Builds one relay configuration with a single source and a single destination. The
        // destination is keyed by its own channel name. The engine's code is returned with no
        // retry.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"startChannelMediaRelay()");
            if (null != mRtcEngine) {

                ChannelMediaInfo mSrcChannelInfo = new ChannelMediaInfo(srcChannelName, srcToken, srcUid);
                ChannelMediaRelayConfiguration cfg = new ChannelMediaRelayConfiguration();
                cfg.setSrcChannelInfo(mSrcChannelInfo);
                cfg.setDestChannelInfo(destChannelName, new ChannelMediaInfo(destChannelName, destToken, destUid));

                return mRtcEngine.startChannelMediaRelay(cfg);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 停止跨频道媒体流转发
     *
     * @return
     */
    public static int stopChannelMediaRelay() {
        // Stops the relay started by startChannelMediaRelay. Returns -1 without an engine.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"startChannelMediaRelay()");
            if (null != mRtcEngine) {

                return mRtcEngine.stopChannelMediaRelay();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 启用说话人声音位置提示
     *
     * @param enabled 启用说话人声音位置提示
     * @return
     */
    public static int enableSoundPositionIndication(boolean enabled) {
        // Returns the engine's code, or -1 without an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"enableSoundPositionIndication("+enabled+")");
            if (null != mRtcEngine) {
                return mRtcEngine.enableSoundPositionIndication(enabled);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置远端用户音频空间位置
     *
     * @param uid  设置远端用户 ID。
     * @param pan  远端用户音频的空间位置，范围在 [-1.0,1.0]
     *             -1.0 代表音效出现在左边
     *             0 代表音效出现在中间
     *             1.0 表示音效出现在右方
     * @param gain 远端用户音频的增益。取值范围为 [0.0,100.0]。默认值为 100.0。该值越接近 0，音量越小。
     * @return
     */
    public static int setRemoteVoicePosition(int uid, double pan, double gain) {
        // A negative first result is retried once with the same pan and gain.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"setRemoteVoicePosition("+uid+","+pan+","+gain+")");
            if (null != mRtcEngine) {
                int code =  mRtcEngine.setRemoteVoicePosition(uid, pan, gain);
                if (code < 0) {
                    code = mRtcEngine.setRemoteVoicePosition(uid, pan, gain);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前 SDK 的版本号
     *
     * @return
     */
    public static String getAgorSdkVersion() {
        // A static SDK call that needs no engine. It returns the string "-1" only if that call
        // throws.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"getSdkVersion()");
            return RtcEngineEx.getSdkVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-1";
    }

    /**
     * 是否取消录音
     *
     * @param mute 是否取消录音 true为取消 false为正常
     * @return
     */
    public static int muteRecordingSignal(boolean mute) {
        // A negative first result is retried once with the same mute value.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"muteRecordingSignal("+mute+")");
            if (null != mRtcEngine) {
                int code =  mRtcEngine.muteRecordingSignal(mute);
                if (code < 0) {
                    code = mRtcEngine.muteRecordingSignal(mute);
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取音效音量
     *
     * @return 方法执行状态码 <0 方法调用失败
     */
    public static double getEffectsVolume() {
        // Returns a double. A negative first reading is retried once, and -1 is returned without
        // an engine or on error.
        try {
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"getEffectsVolume()");
            if (null != mRtcEngine) {
                double code =  mRtcEngine.getEffectsVolume();
                if (code < 0) {
                    code = mRtcEngine.getEffectsVolume();
                }
                return code;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 更新加入频道时使用的 ChannelMediaOption
     *
     * @param mediaOptions 媒体选项
     * @return 方法执行状态码 0 方法调用成功
     */
    public static int updateChannelMediaOptions(ChannelMediaOptions mediaOptions) {
        try {
            // toString() runs inside the try. A null options argument therefore returns -1 without
            // reaching the engine.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API,"updateChannelMediaOptions("+mediaOptions.toString()+")");
            if (null != mRtcEngine) {
                return mRtcEngine.updateChannelMediaOptions(mediaOptions);
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
