/*
 * Runs a one-to-one video call with a remote staff member on the NERtc SDK. It reads a MeetingInfo
 * from the intent and joins the channel; when the call is coming back from the floating window, it
 * only re-registers itself as the SDK callback and rebinds canvases. It reacts to SDK callbacks,
 * and to numbered server commands registered through VideoUIKit. Two NERtcTextureViews can swap
 * roles: revserLocalAndRemote decides which view renders the own camera, and every visibility,
 * hint, mute, network and rotation update reads that flag. Before handing over to the floating
 * window or screen share, saveConfig writes the call state into VideoManager's MeetingInfo; exit
 * leaves the channel, releases video and unregisters callbacks before finishing.
 */
package com.qiyukf.videomodule.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcTextureView;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.qiyukf.basemodule.ServiceHelper;
import com.qiyukf.basemodule.interfaces.UnicornService;
import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.callback.OnReceiveListener;
import com.qiyukf.videomodule.callback.SubStreamVideoCallback;
import com.qiyukf.videomodule.timer.OneSecondListener;
import com.qiyukf.videomodule.timer.TimeManager;
import com.qiyukf.videomodule.util.JsonUtils;
import com.qiyukf.videomodule.util.PreferenceHelper;
import com.qiyukf.videomodule.util.ToastUtils2;
import com.qiyukf.videomodule.info.MeetingInfo;
import com.qiyukf.videomodule.types.HangupReason;
import com.qiyukf.videomodule.types.VideoRatio;
import com.qiyukf.videomodule.manage.VideoHttpClient;
import com.qiyukf.videomodule.manage.VideoManager;
import com.qiyukf.videomodule.manage.VideoUIKit;
import com.qiyukf.videomodule.service.FloatingVideoWindowService;
import com.qiyukf.videomodule.service.MainVideoService;
import com.qiyukf.videomodule.view.headView.HeadImageView;
import com.qiyukf.videomodule.view.pickerView.OptionsPickerView;
import com.qiyukf.videomodule.view.pickerView.builder.OptionsPickerBuilder;
import com.qiyukf.videomodule.view.pickerView.listener.OnOptionsSelectChangeListener;
import com.qiyukf.videomodule.view.pickerView.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener for every control, ForegroundMonitor.Observer to move the call
 * into the floating window when the app goes to background, and SubStreamVideoCallback; the
 * activity itself is handed to VideoManager as the RTC callback in setupNERtc or setRtcCallback.
 */
public class MainMeetingActivity extends BaseActivity implements View.OnClickListener, ForegroundMonitor.Observer, SubStreamVideoCallback {

    private static final String TAG = "MainMeetingActivity";

    /**
     * Intent boolean; true means the call is already running, which makes onCreate skip SDK init,
     * the permission request and the channel join, and restore views instead.
     */
    public static final String EXTRA_BACK_FROM_FLOAT = "backFromFloat";

    /**
     * Intent key for the Serializable MeetingInfo that parseIntent reads; initViews and the rest
     * of onCreate dereference the parsed object.
     */
    public static final String EXTRA_MEETING_INFO = "main_meeting_info";
    private NERtcTextureView localUserVv;
    private NERtcTextureView remoteUserVv;
    private TextView waitHintTv;
    private TextView remoteHint;
    private OnReceiveListener cmdCallBack;
    private ImageView enableAudioIb;
    private ImageView leaveIb;
    private ImageView enableVideoIb;
    private ImageView cameraFlipImg;
    private ImageView localLiveWall;
    private ImageView remoteLiveWall;
    // 本地、远端用户的默认视频背景
    private View localUserBgV;
    //远程音视频mute的视图
    private ImageView localMute;
    private ImageView remoteMute;
    //屏幕共享
    private ImageView ivShare;
    private ImageView ivRatio;
    private ImageView ivFLoat;
    private TextView staffName;
    //客服头像
    private HeadImageView staffIcon;
    private ImageView localNetStatus;
    private ImageView remoteNetStatus;
    // 视频通话时长
    private TextView tvVideoDuration;
    /**
     * Own camera and mic state: seeded from MeetingInfo in parseIntent, flipped by the toolbar
     * buttons and written back by saveConfig.
     */
    private boolean enableLocalVideo = false;
    private boolean enableLocalAudio = false;

    /**
     * Remote mic state from onUserAudioStart/Stop, shown by updateMuteStatus; starting at true
     * means no remote mute badge appears before the first callback.
     */
    private boolean enableRemoteAudio = true;
    /**
     * Remote camera state, kept apart from enableRemoteSubVideo because the remote view stays
     * visible while either one is true.
     */
    private boolean enableRemoteVideo = false;
    /**
     * Follows the live-wall switch: when true the 11099 command callback is registered and both
     * live-wall icons are visible, as set by updateLiveWallAbility.
     */
    private boolean enableLiveWall = false;

    //点击悬浮窗设置按钮跳转
    private boolean clickFloatBtn = false;

    //从悬浮窗页面返回
    private boolean backFromFloat = false;
    private MeetingInfo mainMeetingInfo;

    //视频比例
    private VideoRatio videRadio = VideoRatio.RATIO_720;
    /**
     * Uid of the tracked remote user; 0 means nobody has joined yet, which makes startFloatVideo
     * and the share button refuse.
     */
    private long remoteUsrId = 0;

    // 视频通话时长
    private OneSecondListener timerListener;

    //本地和远端显示区域调换
    private boolean revserLocalAndRemote = false;
    private OptionsPickerView ratioOptions;
    //切换房间 置为true
    private boolean needChangeRoom = false;

    //控制远端画面旋转角度
    private int angleY = 0;
    //是否远端开启共享屏幕
    private boolean enableRemoteSubVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysf_activity_main_meeting);
        // parseIntent must run first because initViews and everything after it read
        // mainMeetingInfo and the flags it seeds.
        parseIntent();
        initViews();
        // A fresh call initialises the engine with this activity as callback; a call returning
        // from the floating window reuses the running engine and only re-registers this activity.
        if (!backFromFloat) {
            // 初始化音视频
            setupNERtc();
            checkAndRequestPermission();
        } else {
            VideoManager.getInstance().setRtcCallback(this);
        }
        // Any floating window still running is stopped because this screen now shows the call.
        stopFloatingVideoWindowService();
        // Pushes the parsed flags and ratio to the engine and reconciles the live-wall callback
        // with the stored preference, overriding what initViews registered from the mirrored flag.
        setViewsEnable();
        if (!backFromFloat) {
            // Only a fresh call joins; a returning call rebinds both SDK canvases to the new view
            // instances through restoreViews.
            joinChannel(mainMeetingInfo.getToken(), mainMeetingInfo.getUserId(), mainMeetingInfo.getRoomName());
        } else {
            restoreViews();
        }
        addTimer();
        VideoManager.getInstance().setVideoMeetingOpened(true);
        ForegroundMonitor.getInstance().addObserver(this);
    }

    private void stopFloatingVideoWindowService() {
        Intent intent = new Intent(this, FloatingVideoWindowService.class);
        stopService(intent);
    }

    /**
     * Starts MainVideoService only when both camera and microphone are granted, so a call after a
     * single grant does nothing until the other one is granted too. This private no-argument
     * method overloads Context.startForegroundService(Intent); the call inside that passes an
     * Intent goes to the framework method on Android O and later.
     */
    private void startForegroundService() {
        boolean cameraPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean recordPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (cameraPermissionGranted && recordPermissionGranted) {
            try {
                Intent intent = new Intent(this, MainVideoService.class);
                // 8.0以上，启动前台服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        enableLocalAudio = mainMeetingInfo.isAudioEnabled();
        setLocalAudioEnable(enableLocalAudio);
    }

    /**
     * Leaves the current channel and stores the new token, uid and room; the rejoin itself happens
     * in onLeaveChannel, which reads needChangeRoom and these updated fields. A null MeetingInfo,
     * or the same token, uid and room name, returns early, so a repeated switch to the same room
     * does not drop the call.
     */
    private void changeRoom(String token, long userId, String roomName) {
        if (mainMeetingInfo == null) {
            return;
        }
        //是不是同一个房间
        boolean isSameRoom = mainMeetingInfo.getToken().equals(token) && mainMeetingInfo.getUserId() == userId && mainMeetingInfo.getRoomName().equals(roomName);
        if (isSameRoom) {
            return;
        }
        NERtcEx.getInstance().leaveChannel();
        needChangeRoom = true;
        mainMeetingInfo.setToken(token);
        mainMeetingInfo.setUserId(userId);
        mainMeetingInfo.setRoomName(roomName);
    }

    /**
     * Requests only what the meeting uses: the mic when audio is enabled, the camera when video
     * is. With neither, or with no UnicornService registered, nothing is requested and the
     * foreground service is not started here.
     */
    private void checkAndRequestPermission() {
        UnicornService service = ServiceHelper.getService(UnicornService.class);
        if (service != null) {
            List<String> permissions = new ArrayList<>();
            if (mainMeetingInfo.isAudioEnabled()) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (mainMeetingInfo.isVideoEnabled()) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() == 0) {
                return;
            }
            // Failure only shows a toast and leaves the flags as parseIntent set them; an
            // exception is ignored.
            service.requestPermissions(this, permissions, 9, new VideoRequestCallback<String>() {
                @Override
                public void onSuccess(String param) {
                    // 打开本地音视频
                    if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                        // The field is set before setLocalAudioEnable because updateMuteStatus
                        // reads the field; the engine is first told to disable audio, then
                        // setLocalAudioEnable(true) enables it and refreshes the icon.
                        enableLocalAudio = true;
                        NERtcEx.getInstance().enableLocalAudio(false);
                        setLocalAudioEnable(true);
                    }
                    if (permissions.contains(Manifest.permission.CAMERA)) {
                        // Same order for video: the field is set first, the engine is disabled,
                        // then setLocalVideoEnable(true) enables it and updates view visibility
                        // and hint.
                        enableLocalVideo = true;
                        NERtcEx.getInstance().enableLocalVideo(false);
                        setLocalVideoEnable(true);
                    }
                    // startForegroundService rechecks both permissions, so the service only starts
                    // here when camera and mic are both granted.
                    startForegroundService();
                }

                @Override
                public void onFailed(int code) {
                    ToastUtils2.showResToast(R.string.ysf_no_enough_permission);
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    /**
     * Registers a once-per-second listener that formats the elapsed time as HH:MM:SS, dividing
     * time by 1000 so it is treated as milliseconds. Example: 3725000 gives 3725 s; hour 1 becomes
     * "01:", minute (3725 % 3600) / 60 = 2 becomes "02:", second 3725 % 60 = 5 becomes "05", so
     * "01:02:05". Only values under 10 get a leading zero, so 100 hours or more print three
     * digits.
     */
    private void addTimer() {
        timerListener = new OneSecondListener() {
            @Override
            public void oneSecond(long time) {
                String timerText = "";
                // 通话计时
                Long mm = time / 1000;
                if (mm != null && mm >= 0) {
                    Long hour = mm / 3600;
                    if (hour > 0) {
                        timerText = (hour < 10 ? "0" + hour : hour) + ":";
                    } else {
                        timerText = "00:";
                    }
                    Long minute = (mm % 3600) / 60;
                    timerText = timerText + (minute < 10 ? "0" + minute : minute) + ":";
                    Long seconds = mm % 60;
                    timerText = timerText + (seconds < 10 ? "0" + seconds : seconds);
                }
                tvVideoDuration.setText(timerText);
            }
        };
        TimeManager.getInstance();
        TimeManager.addListener(timerListener);
        // intentToFloatService and intentToScreenShare finish without removing their
        // timerListener, so on return TimeManager's oldest listener is removed after the new one
        // is added.
        if (backFromFloat) {
            TimeManager.getInstance();
            TimeManager.removeOldestListener();
        }
    }

    /**
     * Only acts for a call resumed from the floating window: it restores the remote uid tag and
     * both hints, then rebinds the SDK canvases to this activity's views.
     */
    private void restoreViews() {
        if (!backFromFloat) {
            return;
        }
        restoreRemoteUserVv();
        restoreLocalUserVv();
        setUpLocalAndRemote();
    }

    /**
     * Copies the call state carried in MeetingInfo into the activity's flags; the swap flag comes
     * from VideoManager instead of the intent. When the extra is missing, only a toast is shown
     * and the flags keep their field defaults.
     */
    private void parseIntent() {
        mainMeetingInfo = (MeetingInfo) getIntent().getSerializableExtra(EXTRA_MEETING_INFO);
        backFromFloat = getIntent().getBooleanExtra(EXTRA_BACK_FROM_FLOAT, false);
        if (mainMeetingInfo == null) {
            Toast.makeText(this, getString(R.string.ysf_meeting_info_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        // 初始化音视频的配置
        enableLocalVideo = mainMeetingInfo.isVideoEnabled();
        enableLocalAudio = mainMeetingInfo.isAudioEnabled();
        videRadio = mainMeetingInfo.getVideoRatio();
        //调换本地和远端区域
        revserLocalAndRemote = VideoManager.getInstance().isRevserLocalAndRemote();
        //接受客服是否打开摄像头
        enableRemoteVideo = mainMeetingInfo.isMuted();
        //是否打开共享屏幕
        enableRemoteSubVideo = mainMeetingInfo.isRecording();
        enableLiveWall = mainMeetingInfo.isMirrored();
    }

    /**
     * Builds the resolution picker. Row 0 selects 480, row 1 selects 720, row 2 selects 1080, and
     * any other index falls back to 720. Selecting a row toasts the chosen height and calls
     * setRatio, which reconfigures the engine and the icon. The initial selection follows
     * videRadio, with row 1 as default.
     */
    private void initRatioDialog() {
        // Three entries only make indexes 0 to 2 exist; onOptionsSelect maps by index and never
        // reads the item text.
        List<String> mOptionsItems = new ArrayList<String>(Arrays.asList("", "", ""));
        ratioOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int selectResult = 720;
                VideoRatio videoRatio = VideoRatio.RATIO_720;
                if (options1 == 0) {
                    selectResult = 480;
                    videoRatio = VideoRatio.RATIO_480;
                } else if (options1 == 1) {
                    selectResult = 720;
                    videoRatio = VideoRatio.RATIO_720;
                } else if (options1 == 2) {
                    selectResult = 1080;
                    videoRatio = VideoRatio.RATIO_1080;
                }
                Toast.makeText(MainMeetingActivity.this, getString(R.string.ysf_ratio_switching, selectResult), Toast.LENGTH_SHORT).show();
                setRatio(videoRatio);

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setItemVisibleCount(5)
            .build();
        ratioOptions.setNPicker(mOptionsItems, null, null);
        //默认选中索引index=1,即720p
        int index = 1;
        if (videRadio == VideoRatio.RATIO_480) {
            index = 0;
        } else if (videRadio == VideoRatio.RATIO_1080) {
            index = 2;
        }
        ratioOptions.setSelectOptions(index);
    }

    /**
     * Callers pass the meeting token first and the room name third, whatever the parameter names
     * say; they reach the SDK as joinChannel(token, room name, uid). The own camera canvas is then
     * bound to whichever view currently plays the local role.
     */
    private void joinChannel(String channelName, long uid, String channelId) {
        Log.i(TAG, "joinChannel userId: " + uid);
        NERtcEx.getInstance().joinChannel(channelName, channelId, uid);
        //通过调换渲染视图的方式，从模拟的本端和远端得到远端和本端区域
        if (revserLocalAndRemote) {
            NERtcEx.getInstance().setupLocalVideoCanvas(remoteUserVv);
        } else {
            NERtcEx.getInstance().setupLocalVideoCanvas(localUserVv);
        }
    }

    /**
     * Looks up all views and fills the staff name and avatar from the wait hints, falling back to
     * a string resource when hints are null or the name is empty. It wires every control to
     * onClick, then builds the ratio picker and registers the command callbacks.
     */
    private void initViews() {
        localUserVv = (NERtcTextureView) findViewById(R.id.vv_local_user);
        remoteUserVv = (NERtcTextureView) findViewById(R.id.vv_remote_user);
        waitHintTv = (TextView) findViewById(R.id.tv_wait_hint);
        remoteHint = (TextView) findViewById(R.id.tv_remote_hint);
        enableAudioIb = (ImageView) findViewById(R.id.ib_audio);
        leaveIb = (ImageView) findViewById(R.id.ib_leave);
        enableVideoIb = (ImageView) findViewById(R.id.ib_video);
        cameraFlipImg = (ImageView) findViewById(R.id.img_camera_flip);
        localUserBgV = findViewById(R.id.v_local_user_bg);
        localMute = (ImageView) findViewById(R.id.iv_local_mute);
        remoteMute = (ImageView) findViewById(R.id.iv_remote_mute);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivRatio = (ImageView) findViewById(R.id.iv_ratio);
        ivFLoat = (ImageView) findViewById(R.id.iv_float);
        staffName = (TextView) findViewById(R.id.tv_staff_name);
        localNetStatus = (ImageView) findViewById(R.id.iv_local_net_status);
        remoteNetStatus = (ImageView) findViewById(R.id.iv_remote_net_status);
        tvVideoDuration = (TextView) findViewById(R.id.tv_video_duration);
        localLiveWall = (ImageView) findViewById(R.id.iv_local_livewall);
        remoteLiveWall = (ImageView) findViewById(R.id.iv_remote_livewall);
        staffIcon = (HeadImageView) findViewById(R.id.iv_staff_icon);
        if (mainMeetingInfo.getWaitHints() != null && !TextUtils.isEmpty(mainMeetingInfo.getWaitHints().getStaffName())) {
            staffName.setText(mainMeetingInfo.getWaitHints().getStaffName());
        } else {
            staffName.setText(getString(R.string.remote_meeting_wait_hint));
        }
        enableAudioIb.setOnClickListener(this);
        leaveIb.setOnClickListener(this);
        enableVideoIb.setOnClickListener(this);
        cameraFlipImg.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivRatio.setOnClickListener(this);
        ivFLoat.setOnClickListener(this);
        localUserBgV.setOnClickListener(this);
        staffIcon.loadBuddyAvatar(mainMeetingInfo.getWaitHints() != null ? mainMeetingInfo.getWaitHints().getStaffAvatar() : null, (int) getResources().getDimension(R.dimen.ysf_margin_30dp));
        // Both views get the same scaling type, so swapping roles does not change how frames fit.
        localUserVv.setScalingType(1);
        remoteUserVv.setScalingType(1);
        updateHintText();
        // Live-wall icons start visible when the meeting was opened with the mirrored flag;
        // setViewsEnable later applies the stored preference.
        if (mainMeetingInfo.isMirrored()) {
            setLivewallVisibility(true);
        }
        initRatioDialog();
        registerCmdCb();
    }

    /**
     * Both overlay icons are shown or removed together, independent of the swap state.
     */
    private void setLivewallVisibility(boolean enable) {
        localLiveWall.setVisibility(enable ? View.VISIBLE : View.GONE);
        remoteLiveWall.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * One OnReceiveListener serves every server command and branches on the command number; it is
     * registered per number at the end of this method and removed per number in
     * removeCmdCbsAndUnregister.
     */
    private void registerCmdCb() {
        // 接收挂断等命令
        cmdCallBack = new OnReceiveListener() {
            @Override
            public void onReceive(int command, final String json) {
                switch (command) {
                    // Maps the hang-up type to a HangupReason and toasts its message when known,
                    // but exits even for unknown types; a parse failure is only logged and the
                    // call continues.
                    case 11091:
                        try {
                            JSONObject object = JsonUtils.parseJson(json);
                            final HangupReason reason = HangupReason.fromCode(JsonUtils.getInt(object, "type"));
                            if (reason != null) {
                                Toast.makeText(MainMeetingActivity.this, reason.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            exit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Hangs up only when the flagged uid is this user's; exit runs only after the
                    // hang-up request succeeds, so on failure or exception the call stays open.
                    case 11099:
                        try {
                            JSONObject object = new JSONObject(json);
                            long illegalUid = object.getLong("illegalUid");
                            if (illegalUid == mainMeetingInfo.getUserId()) {
                                Toast.makeText(MainMeetingActivity.this, R.string.ysf_local_live_wall_hang_up, Toast.LENGTH_LONG).show();
                                VideoHttpClient.videoHangUp(HangupReason.SAFE_ILLEGAL, new VideoRequestCallback<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject param) {
                                        exit();
                                    }

                                    @Override
                                    public void onFailed(int code) {

                                    }

                                    @Override
                                    public void onException(Throwable exception) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Command 6 is registered through the video callback channel instead of the
                    // command channel and simply exits.
                    case 6:
                        exit();
                        break;
                    // A type of 1 turns the feature on and anything else turns it off; the value
                    // is saved to preferences so setViewsEnable applies it on the next create.
                    case 11098:
                        try {
                            JSONObject object = JsonUtils.parseJson(json);
                            int type = JsonUtils.getInt(object, "type");
                            PreferenceHelper.putBoolean2("LIVE_WALL_SWITCH", type == 1);
                            updateLiveWallAbility(type == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //切换房间
                    case 11087: {
                        // Fetches the new room's token. On success, the token is written into
                        // VideoUIKit's MeetingInfo, and changeRoom compares it with this
                        // activity's copy. Failure or exception toasts and ends the call.
                        VideoRequestCallback<JSONObject> cmdCallback = new VideoRequestCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                String videoToken = JsonUtils.getString(json, "result");
                                VideoUIKit.getInstance().getMainMeetingInfo().setToken(videoToken);
                                changeRoom(videoToken, VideoUIKit.getInstance().getMainMeetingInfo().getUserId(), VideoUIKit.getInstance().getMainMeetingInfo().getRoomName());
                            }

                            @Override
                            public void onFailed(int code) {
                                ToastUtils2.showToast(code + "");
                                exit();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastUtils2.showToast("");
                                exit();
                            }
                        };
                        VideoManager.getInstance().fetchChangeRoomInfo(json, cmdCallback);
                    }
                    break;
                    // The angle is stored so switchLocalAndRemote can reapply it to whichever view
                    // shows the remote stream after a swap.
                    case 11107: {
                        try {
                            JSONObject object = JsonUtils.parseJson(json);
                            angleY = JsonUtils.getInt(object, "angle");
                            remoteRotate(angleY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // 11099 is registered here only when the meeting starts mirrored; updateLiveWallAbility
        // adds or removes it later.
        VideoUIKit.getInstance().addCmdCallback(11091, cmdCallBack);
        if (mainMeetingInfo.isMirrored()) {
            VideoUIKit.getInstance().addCmdCallback(11099, cmdCallBack);
        }
        VideoUIKit.getInstance().addVideoCallback(6, cmdCallBack, false);
        VideoUIKit.getInstance().addCmdCallback(11098, cmdCallBack);
        VideoUIKit.getInstance().addCmdCallback(11087, cmdCallBack);
        VideoUIKit.getInstance().addCmdCallback(11107, cmdCallBack);
    }

    /**
     * With roles swapped the remote stream renders in localUserVv, so the rotation goes there.
     */
    private void remoteRotate(int angleY) {
        //根据本地远端区域的调换，控制哪个视频画面来旋转
        if (revserLocalAndRemote) {
            rotateView(localUserVv, angleY);
        } else {
            rotateView(remoteUserVv, angleY);
        }
    }

    /**
     * Skips setRotation when the view already has that angle; the float from getRotation is
     * compared with the int angle.
     */
    private void rotateView(View v, int angleY) {
        if (v != null && v.getRotation() != angleY) {
            v.setRotation(angleY);
        }
    }

    /**
     * Toggles which view renders which stream. The own camera canvas and the remote canvas (screen
     * share if active, otherwise camera) are rebound to the opposite views, and visibility follows
     * the moved streams. The remote angle is reapplied to the view now showing the remote stream,
     * and the other view is reset to 0 so the own camera never stays rotated. Hint texts, mute
     * badges and hint visibility are recomputed because they all read the new flag.
     */
    private void switchLocalAndRemote() {
        revserLocalAndRemote = !revserLocalAndRemote;
        if (revserLocalAndRemote) {
            NERtcEx.getInstance().setupLocalVideoCanvas(remoteUserVv);
            if (enableRemoteSubVideo) {
                NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(localUserVv, remoteUsrId);
            } else {
                NERtcEx.getInstance().setupRemoteVideoCanvas(localUserVv, remoteUsrId);
            }
            remoteUserVv.setVisibility(enableLocalVideo ? View.VISIBLE : View.INVISIBLE);
            localUserVv.setVisibility(enableRemoteVideo || enableRemoteSubVideo ? View.VISIBLE : View.INVISIBLE);
            remoteRotate(angleY);
            rotateView(remoteUserVv, 0);
        } else {
            NERtcEx.getInstance().setupLocalVideoCanvas(localUserVv);
            if (enableRemoteSubVideo) {
                NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(remoteUserVv, remoteUsrId);
            } else {
                NERtcEx.getInstance().setupRemoteVideoCanvas(remoteUserVv, remoteUsrId);
            }
            remoteUserVv.setVisibility((enableRemoteVideo || enableRemoteSubVideo) ? View.VISIBLE : View.INVISIBLE);
            localUserVv.setVisibility(enableLocalVideo ? View.VISIBLE : View.INVISIBLE);
            remoteRotate(angleY);
            rotateView(localUserVv, 0);
        }
        updateHintText();
        updateMuteStatus();
        updateHintVisibility(!enableLocalVideo, true);
        updateHintVisibility(!(enableRemoteVideo || enableRemoteSubVideo), false);
    }

    /**
     * Both texts fall back to string resources when hints are null or the field is empty. The
     * staff text always lands in the area holding the remote role, and the wait text in the local
     * one.
     */
    private void updateHintText() {
        String remoteStaffHint = mainMeetingInfo.getWaitHints() == null || TextUtils.isEmpty(mainMeetingInfo.getWaitHints().getStaffName()) ? getString(R.string.remote_meeting_wait_hint) : mainMeetingInfo.getWaitHints().getStaffName();
        String waitHint = mainMeetingInfo.getWaitHints() == null || TextUtils.isEmpty(mainMeetingInfo.getWaitHints().getMeetingWaitHint()) ? getString(R.string.meeting_wait_hint) : mainMeetingInfo.getWaitHints().getMeetingWaitHint();
        if (revserLocalAndRemote) {
            waitHintTv.setText(remoteStaffHint);
            remoteHint.setText(waitHint);
        } else {
            waitHintTv.setText(waitHint);
            remoteHint.setText(remoteStaffHint);
        }
    }

    /**
     * Without overlay permission it asks the user and, on confirm, opens the overlay settings with
     * request code 0, which onActivityResult routes to the floating window. Setting clickFloatBtn
     * keeps onForegroundChanged from reacting to the app leaving the foreground for that settings
     * screen.
     */
    private void startFloatVideoService() {
        if (!Settings.canDrawOverlays(this)) {
            new AlertDialog.Builder(this)
                .setMessage("当前未获取悬浮窗权限")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickFloatBtn = true;
                        //启动Activity让用户授权
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 0);
                    }
                }).setNegativeButton("", null).show();
        } else {
            intentToFloatService();
        }
    }

    /**
     * livewall 功能的动态开启/关闭
     */
    private void updateLiveWallAbility(boolean enable) {
        // Keeps the 11099 registration in step with the flag, so flagged-uid commands are only
        // handled while the feature is on.
        enableLiveWall = enable;
        setLivewallVisibility(enable);
        if (enableLiveWall) {
            VideoUIKit.getInstance().addCmdCallback(11099, cmdCallBack);
        } else {
            VideoUIKit.getInstance().removeCmdCallback(11099, cmdCallBack);
        }
    }

    /**
     * 从主视频页面，跳转到悬浮窗页面
     *
     */
    private void intentToFloatService() {
        // saveConfig writes the current state into VideoManager before the floating window service
        // starts. The channel is not left; only this activity's command callbacks are removed
        // before it finishes.
        saveConfig();
        Intent intent = new Intent(this, FloatingVideoWindowService.class);
        startService(intent);
        removeCmdCbsAndUnregister();
        finish();
    }

    /**
     * 网络状态
     *
     * @param quality 网络质量
     * @param local   为true时表示远端用户
     */
    private void updateNetStatus(int quality, boolean local) {
        // Maps the SDK quality value to an icon: 0 and 6 give ysf_wifi_zero, 1 gives
        // ysf_wifi_four, 2 gives ysf_wifi_three, 3 gives ysf_wifi_two, and 4 and 5 give
        // ysf_wifi_one. Any other value leaves the icon unchanged.
        switch (quality) {
            case 0:
            case 6:
                updateNetStatuImage(R.drawable.ysf_wifi_zero, local);
                break;
            case 1:
                updateNetStatuImage(R.drawable.ysf_wifi_four, local);
                break;
            case 2:
                updateNetStatuImage(R.drawable.ysf_wifi_three, local);
                break;
            case 3:
                updateNetStatuImage(R.drawable.ysf_wifi_two, local);
                break;
            case 4:
            case 5:
                updateNetStatuImage(R.drawable.ysf_wifi_one, local);
                break;
        }
    }

    /**
     * The remote user's status (local true) goes to remoteNetStatus unless roles are swapped, and
     * the own status goes to the other icon; for example, the remote user with roles swapped
     * updates localNetStatus.
     */
    private void updateNetStatuImage(int resourceId, boolean local) {
        if (local && !revserLocalAndRemote || !local && revserLocalAndRemote) {
            remoteNetStatus.setImageResource(resourceId);
        } else {
            localNetStatus.setImageResource(resourceId);
        }
    }

    /**
     * Writes the activity's flags into VideoManager's MeetingInfo and swap flag. The remote uid
     * travels through setStartTime and is read back with getStartTime in restoreRemoteUserVv.
     * Remote video, screen share and live wall go into the mirrored, muted and recording fields.
     */
    private void saveConfig() {
        VideoManager.getInstance().getMainMeetingInfo().setAudioEnabled(enableLocalAudio);
        VideoManager.getInstance().getMainMeetingInfo().setVideoEnabled(enableLocalVideo);
        VideoManager.getInstance().getMainMeetingInfo().setVideoRatio(videRadio);
        VideoManager.getInstance().getMainMeetingInfo().setStartTime(remoteUsrId);
        VideoManager.getInstance().setRevserLocalAndRemote(revserLocalAndRemote);
        VideoManager.getInstance().getMainMeetingInfo().setMirrored(enableRemoteVideo);
        VideoManager.getInstance().getMainMeetingInfo().setMuted(enableRemoteSubVideo);
        VideoManager.getInstance().getMainMeetingInfo().setRecording(enableLiveWall);
    }

    private void setupNERtc() {
        VideoManager.getInstance().initNERtc(this, mainMeetingInfo, this);
    }

    /**
     * Applies the parsed flags to engine and UI, then installs a stats observer in which only
     * onNetworkQuality does anything.
     */
    private void setViewsEnable() {
        setLocalVideoEnable(enableLocalVideo);
        setLocalAudioEnable(enableLocalAudio);
        setRatio(videRadio);
        NERtcEx.getInstance().setStatsObserver(new NERtcStatsObserver() {
            @Override
            public void onRtcStats(NERtcStats neRtcStats) {

            }

            @Override
            public void onNetworkQuality(NERtcNetworkQualityInfo[] neRtcNetworkQualityInfos) {
                if (neRtcNetworkQualityInfos != null && neRtcNetworkQualityInfos.length > 0) {
                    for (NERtcNetworkQualityInfo q : neRtcNetworkQualityInfos) {
                        // Only reports for the tracked remote user and for this user are shown;
                        // upStatus is passed on, with true marking the remote user.
                        if (q.userId == remoteUsrId || q.userId == mainMeetingInfo.getUserId()) {
                            updateNetStatus(q.upStatus, q.userId == remoteUsrId);
                        }
                    }
                }
            }

            @Override
            public void onLocalAudioStats(NERtcAudioSendStats neRtcAudioSendStats) {

            }

            @Override
            public void onRemoteAudioStats(NERtcAudioRecvStats[] neRtcAudioRecvStats) {

            }

            @Override
            public void onLocalVideoStats(NERtcVideoSendStats neRtcVideoSendStats) {

            }

            @Override
            public void onRemoteVideoStats(NERtcVideoRecvStats[] neRtcVideoRecvStats) {

            }
        });
        // The stored preference decides live wall here, after initViews registered 11099 from the
        // mirrored flag, so the preference wins.
        boolean enableLiveWWall = PreferenceHelper.getBoolean2("LIVE_WALL_SWITCH");
        updateLiveWallAbility(enableLiveWWall);
    }

    /**
     * Sends width and height to the engine: 480 gives 480x848, 720 gives 720x1080, 1080 gives
     * 1080x1920. Any other value keeps the 720x1080 default and leaves the icon unchanged.
     * videRadio is updated last, so saveConfig stores the chosen ratio.
     */
    private void setRatio(VideoRatio ratio) {

        NERtcVideoConfig videoConfig = new NERtcVideoConfig();
        int[] dimensions = {720, 1080};
        if (ratio == VideoRatio.RATIO_480) {
            dimensions = new int[]{480, 848};
        } else if (ratio == VideoRatio.RATIO_720) {
            dimensions = new int[]{720, 1080};
        } else if (ratio == VideoRatio.RATIO_1080) {
            dimensions = new int[]{1080, 1920};
        }
        videoConfig.width = dimensions[0];
        videoConfig.height = dimensions[1];
        NERtcEx.getInstance().setLocalVideoConfig(videoConfig);
        if (ratio == VideoRatio.RATIO_480) {
            ivRatio.setImageResource(R.drawable.ysf_ratio_480);
        } else if (ratio == VideoRatio.RATIO_720) {
            ivRatio.setImageResource(R.drawable.ysf_ratio_720);
        } else if (ratio == VideoRatio.RATIO_1080) {
            ivRatio.setImageResource(R.drawable.ysf_ratio_1080);
        }
        videRadio = ratio;
    }

    /**
     * Removes every number registered in registerCmdCb, including 11099, which may instead have
     * been added by updateLiveWallAbility. Called from leaveChannel and intentToFloatService.
     */
    private void removeCmdCbsAndUnregister() {
        VideoUIKit.getInstance().removeCmdCallback(11099, cmdCallBack);
        VideoUIKit.getInstance().removeVideoCallback(6, cmdCallBack, false);
        VideoUIKit.getInstance().removeCmdCallback(11087, cmdCallBack);
        VideoUIKit.getInstance().removeCmdCallback(11107, cmdCallBack);
        VideoUIKit.getInstance().removeCmdCallback(11091, cmdCallBack);
        VideoUIKit.getInstance().removeCmdCallback(11098, cmdCallBack);
    }

    /**
     * Returns true when the engine reports 0 from leaveChannel; the release, timer removal and
     * unregistration run whatever that result is.
     */
    private boolean leaveChannel() {
        int ret = NERtcEx.getInstance().leaveChannel();
        VideoManager.getInstance().releaseVideo();
        TimeManager.getInstance();
        TimeManager.removeListener(timerListener);
        removeCmdCbsAndUnregister();
        return ret == 0;
    }

    /**
     * Leaves and releases the call, asks the host service to open its activity, then finishes; the
     * result of leaveChannel is not checked.
     */
    private void exit() {
        leaveChannel();
        VideoUIKit.getInstance().getUnicornService().openActivity(this);
        finish();
    }

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long clientId) {
        // A non-zero result is only logged. On success the own network icon appears in the area
        // that shows the local role.
        Log.i(TAG, "onJoinChannel result: " + result + " channelId: " + channelId + " elapsed: " + elapsed);
        if (result != 0) {
            return;
        }
        // 加入成功后显示本地视频视图
        localUserVv.setVisibility(View.VISIBLE);
        updateHintVisibility(false, true);

        if (revserLocalAndRemote) {
            remoteNetStatus.setVisibility(View.VISIBLE);
        } else {
            localNetStatus.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置提示显示状态
     */

    private void updateHintVisibility(boolean show, boolean isLocal) {
        // isLocal names the logical role: with roles swapped the local role's hint is remoteHint
        // and the remote role's hint is waitHintTv, so callers never check the swap themselves.
        if (revserLocalAndRemote && !isLocal || !revserLocalAndRemote && isLocal) {
            waitHintTv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            remoteHint.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onLeaveChannel(int result) {
        Log.i(TAG, "onLeaveChannel result: " + result);
        //切换房间的时候结束了房间 重新加入新的房间
        if (needChangeRoom) {
            joinChannel(mainMeetingInfo.getToken(), mainMeetingInfo.getUserId(), mainMeetingInfo.getRoomName());
            // Clearing the flag after the rejoin keeps a later ordinary leave from joining again.
            needChangeRoom = false;
        }
    }

    @Override
    public void onUserJoined(long userId, NERtcUserJoinExtraInfo neRtcUserJoinExtraInfo) {

    }

    @Override
    public void onUserJoined(long uid) {
        Log.i(TAG, "onUserJoined uid: " + uid);
        if (remoteUserVv.getTag() != null) {
            return;
        }
        remoteUserVv.setTag(uid);
        remoteUsrId = uid;
        if (revserLocalAndRemote) {
            localNetStatus.setVisibility(View.VISIBLE);
        } else {
            remoteNetStatus.setVisibility(View.VISIBLE);
        }
        saveConfig();
        //onUserJoined通知开启服务
        startForegroundService();
    }

    private void setRemoteVideoEnability(boolean enability) {
        // The remote role's hint is shown exactly when remote video is off.
        updateHintVisibility(!enability, false);
    }

    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo neRtcUserLeaveExtraInfo) {

    }

    @Override
    public void onUserLeave(long uid, int reason) {
        Log.i(TAG, "onUserLeave uid: " + uid + " reason: " + reason);
        if (!isCurrentUser(uid)) {
            return;
        }
        remoteUserVv.setTag(null);
        // 不再订阅远端数据流
        NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, false);
        NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uid, false);
        enableRemoteVideo = false;
        enableRemoteSubVideo = false;
        setRemoteVideoEnability(false);
        if (revserLocalAndRemote) {
            localUserVv.setVisibility(View.INVISIBLE);
            localNetStatus.setVisibility(View.INVISIBLE);
        } else {
            remoteUserVv.setVisibility(View.INVISIBLE);
            remoteMute.setVisibility(View.GONE);
            remoteNetStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUserAudioStart(long userId) {
        // The remote mic flag is updated for any uid, not only the tracked one.
        Log.i(TAG, "onUserAudioStart uid: " + userId);
        enableRemoteAudio = true;
        updateMuteStatus();
    }

    @Override
    public void onUserAudioStop(long userId) {
        Log.i(TAG, "onUserAudioStop, uid=" + userId);
        enableRemoteAudio = false;
        updateMuteStatus();
    }

    @Override
    public void onUserVideoStart(long userId, int maxProfile) {
        Log.i(TAG, "onUserVideoStart uid: " + userId + " profile: " + maxProfile);

        if (!isCurrentUser(userId)) {
            return;
        }
        // 订阅远端数据流
        NERtcEx.getInstance().subscribeRemoteVideoStream(userId, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
        if (revserLocalAndRemote) {
            NERtcEx.getInstance().setupRemoteVideoCanvas(localUserVv, userId);
            localUserVv.setVisibility(View.VISIBLE);
        } else {
            NERtcEx.getInstance().setupRemoteVideoCanvas(remoteUserVv, userId);
            remoteUserVv.setVisibility(View.VISIBLE);
        }
        enableRemoteVideo = true;
        setRemoteVideoEnability(true);
    }

    private void restoreRemoteUserVv() {
        // Reads back the remote uid saved by saveConfig; a non-zero id restores the tag so
        // isCurrentUser accepts that user's callbacks again.
        remoteUsrId = mainMeetingInfo.getStartTime();
        if (remoteUsrId != 0) {
            remoteUserVv.setTag(remoteUsrId);
        }
        updateHintVisibility(!enableRemoteVideo && !enableRemoteSubVideo, false);
    }

    private void restoreLocalUserVv() {
        updateHintVisibility(!enableLocalVideo, true);
    }

    private void setUpLocalAndRemote() {
        // After a return, the remote canvas uses the screen-share stream when enableRemoteSubVideo
        // is set, otherwise the camera stream; the own camera goes to the other view.
        if (revserLocalAndRemote) {
            if (enableRemoteSubVideo) {
                NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(localUserVv, remoteUsrId);
            } else {
                NERtcEx.getInstance().setupRemoteVideoCanvas(localUserVv, remoteUsrId);
            }
            NERtcEx.getInstance().setupLocalVideoCanvas(remoteUserVv);
        } else {
            NERtcEx.getInstance().setupLocalVideoCanvas(localUserVv);
            if (enableRemoteSubVideo) {
                NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(remoteUserVv, remoteUsrId);
            } else {
                NERtcEx.getInstance().setupRemoteVideoCanvas(remoteUserVv, remoteUsrId);
            }
        }
    }

    @Override
    public void onUserVideoStop(long userId) {
        Log.i(TAG, "onUserVideoStop, uid=" + userId);
        if (!isCurrentUser(userId)) {
            return;
        }
        enableRemoteVideo = false;

        // While screen share is active the remote view keeps showing it, so only the camera flag
        // changes.
        if (enableRemoteSubVideo) return;
        if (revserLocalAndRemote) {
            localUserVv.setVisibility(View.INVISIBLE);
        } else {
            remoteUserVv.setVisibility(View.INVISIBLE);
        }
        setRemoteVideoEnability(false);
    }

    @Override
    public void onDisconnect(final int reason) {
        Log.i(TAG, "onDisconnect reason: " + reason);
        // Reason 0 is ignored; any other reason reports a network-error hang-up without waiting
        // for a reply and exits.
        if (reason != 0) {
            VideoHttpClient.videoHangUp(HangupReason.NET_ERROR, null);
            exit();
        }

    }

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {
        Log.i(TAG, "onUserAudioStart old: " + oldRole + ", newRole : " + newRole);
    }

    private boolean isCurrentUser(long uid) {
        // The tag is a Long boxed from the long uid in onUserJoined or restoreRemoteUserVv, so
        // equals against the boxed uid compares by value; a null tag rejects every uid.
        Object tag = remoteUserVv.getTag();
        Log.i(TAG, "isCurrentUser tag=" + tag);
        return tag != null && tag.equals(uid);
    }

    private void changeAudioEnable() {
        enableLocalAudio = !enableLocalAudio;
        setLocalAudioEnable(enableLocalAudio);
    }

    private void changeVideoEnable() {
        enableLocalVideo = !enableLocalVideo;
        setLocalVideoEnable(enableLocalVideo);
    }

    /**
     * Keeps engine, button icon and mute badges in step; callers must set enableLocalAudio first
     * because updateMuteStatus reads the field, not the argument.
     */
    private void setLocalAudioEnable(boolean enable) {
        NERtcEx.getInstance().enableLocalAudio(enable);
        enableAudioIb.setImageResource(enable ? R.drawable.ysf_voice_on : R.drawable.ysf_voice_off);
        updateMuteStatus();
    }

    private void updateMuteStatus() {
        // A badge shows when the audio it stands for is off; with roles swapped localMute reflects
        // the remote mic and remoteMute the own mic.
        if (revserLocalAndRemote) {
            localMute.setVisibility(enableRemoteAudio ? View.GONE : View.VISIBLE);
            remoteMute.setVisibility(enableLocalAudio ? View.GONE : View.VISIBLE);
        } else {
            localMute.setVisibility(enableLocalAudio ? View.GONE : View.VISIBLE);
            remoteMute.setVisibility(enableRemoteAudio ? View.GONE : View.VISIBLE);
        }
    }


    private void setLocalVideoEnable(boolean enable) {
        NERtcEx.getInstance().enableLocalVideo(enable);
        enableVideoIb.setImageResource(enable ? R.drawable.ysf_video_on : R.drawable.ysf_video_off);
        // The view holding the local role shows only while video is on, and the local hint shows
        // while it is off.
        if (revserLocalAndRemote) {
            remoteUserVv.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        } else {
            localUserVv.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
        updateHintVisibility(!enable, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Turning audio off needs no permission. Turning it on first requests RECORD_AUDIO through
        // the host service and toggles only on success. Without a registered UnicornService
        // nothing happens.
        if (id == R.id.ib_audio) {
            if (enableLocalAudio) {
                changeAudioEnable();
            } else {
                UnicornService service = ServiceHelper.getService(UnicornService.class);
                if (service != null) {
                    service.requestPermissions(this, Arrays.asList(new String[]{Manifest.permission.RECORD_AUDIO}), 9, new VideoRequestCallback<String>() {
                        @Override
                        public void onSuccess(String param) {
                            changeAudioEnable();
                            startForegroundService();
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils2.showResToast(R.string.ysf_no_permission_audio);
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
            }
        } else if (id == R.id.ib_leave) {
            // The hang-up report is sent without a callback, MainVideoService is stopped, then
            // exit tears the call down.
            VideoHttpClient.videoHangUp(HangupReason.USER_HANGUP, null);
            stopFloatVideoService();
            exit();
        } else if (id == R.id.ib_video) {
            // Same pattern as audio: switching off is immediate, switching on waits for the CAMERA
            // permission.
            if (enableLocalVideo) {
                changeVideoEnable();
            } else {
                UnicornService service = ServiceHelper.getService(UnicornService.class);
                if (service != null) {
                    service.requestPermissions(this, Arrays.asList(new String[]{Manifest.permission.CAMERA}), 9, new VideoRequestCallback<String>() {
                        @Override
                        public void onSuccess(String param) {
                            changeVideoEnable();
                            startForegroundService();
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils2.showResToast(R.string.ysf_no_permission_camera);
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
            }
        } else if (id == R.id.img_camera_flip) {
            NERtcEx.getInstance().switchCamera();
        } else if (id == R.id.iv_ratio) {
            ratioOptions.show();
        } else if (id == R.id.iv_float) {
            startFloatVideo();
        } else if (id == R.id.v_local_user_bg) {
            switchLocalAndRemote();
        } else if (id == R.id.iv_share) {
            // Screen share is refused until a remote user has joined.
            if (remoteUsrId == 0) {
                Toast.makeText(this, "远端客服未加入房间，不能开启屏幕共享", Toast.LENGTH_LONG).show();
            } else {
                startScreenShare();
            }
        }
    }

    private void stopFloatVideoService(){
        // Stops MainVideoService, the service that startForegroundService starts.
        Intent intent = new Intent(this, MainVideoService.class);
        stopService(intent);
    }


    private void startFloatVideo() {
        // Floating is refused until a remote user has joined, since the floating window only makes
        // sense with a remote stream to show.
        if (remoteUsrId == 0) {
            Toast.makeText(this, R.string.float_forbidden_before_user_joined, Toast.LENGTH_LONG).show();
        } else {
            startFloatVideoService();
        }
    }

    private void intentToScreenShare() {
        // Stores state and hands over to ScreenShareActivity, finishing without leaving the
        // channel or removing command callbacks.
        saveConfig();
        ScreenShareActivity.startScreenShare(this);
        finish();
    }

    private void startScreenShare() {
        // Same overlay-permission flow as the floating window, but with request code 10, which
        // onActivityResult routes to screen share.
        if (!Settings.canDrawOverlays(this)) {
            new AlertDialog.Builder(this)
                .setMessage("请开启悬浮窗权限，以便于随时地回到屏幕共享控制页面")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //启动Activity让用户授权
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 10);
                    }
                }).setNegativeButton("", null).show();
        } else {
            intentToScreenShare();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both overlay requests end here, and the result code is ignored in favour of
        // Settings.canDrawOverlays. When granted, the next screen opens after 1000 ms; request
        // code 0 means floating window and any other code screen share.
        if (!Settings.canDrawOverlays(this)) {
            //未授予权限
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requestCode == 0) {
                        intentToFloatService();
                    } else {
                        intentToScreenShare();
                    }
                }
            }, 1000);
        }

    }

    @Override
    public void onUserSubStreamVideoStart(long uid, int maxProfile) {
        Log.i(TAG, "onUserSubStreamVideoStart uid: " + uid);
        // Screen share is subscribed and bound to the view holding the remote role, and the remote
        // hint is hidden.
        enableRemoteSubVideo = true;
        NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uid, true);
        setRemoteVideoEnability(true);
        if (revserLocalAndRemote) {
            NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(localUserVv, uid);
            localUserVv.setVisibility(View.VISIBLE);
        } else {
            NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(remoteUserVv, uid);
            remoteUserVv.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onUserSubStreamVideoStop(long uid) {
        enableRemoteSubVideo = false;
        NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uid, false);
        // The screen-share canvas is unbound by passing null. If the remote camera is still on,
        // the view stays visible; otherwise it is hidden and the remote hint shown.
        NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(null, uid);

        if (enableRemoteVideo) return;

        if (revserLocalAndRemote) {
            localUserVv.setVisibility(View.INVISIBLE);
        } else {
            remoteUserVv.setVisibility(View.INVISIBLE);
        }
        updateHintVisibility(true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate so a destroyed activity no longer reacts to
        // foreground changes.
        ForegroundMonitor.getInstance().removeObserver(this);
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        // Going to background moves the call into the floating window unless the user just left
        // for the overlay settings screen. The flag is reset on every change, so only that one
        // transition is skipped, and startFloatVideo still refuses before a remote user joins.
        if (!foreground && !clickFloatBtn) {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtils2.showToast("当前未获取悬浮窗权限,请开启悬浮窗权限");
            }
            startFloatVideo();
        }
        clickFloatBtn = false;
    }

    @Override
    public void onBackPressed() {
        // 不响应返回键
    }
}
