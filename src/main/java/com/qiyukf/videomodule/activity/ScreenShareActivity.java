/*
 * Runs a screen share: it asks the user for screen-capture permission, binds ScreenShareService,
 * starts sub-stream capture through it with device-audio loopback, and offers buttons to toggle
 * shared audio and the microphone, to stop, or to move to a floating window. Control flows from
 * onCreate through requestScreenCapture to the permission launcher, which stores the result in
 * mData and binds the service. onServiceConnected then stores mShareService and calls
 * startScreenCapture(mData). Every service call depends on mShareService being set by that
 * connection. Stopping goes through stopScreenCapture, which unbinds the service and finishes the
 * activity.
 */
package com.qiyukf.videomodule.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.info.MeetingInfo;
import com.qiyukf.videomodule.manage.VideoManager;
import com.qiyukf.videomodule.manage.VideoUIKit;
import com.qiyukf.videomodule.service.FloatingScreenShareWindowService;
import com.qiyukf.videomodule.service.ScreenShareService;
import com.qiyukf.videomodule.types.VideoRatio;
import com.qiyukf.videomodule.util.MainThreadHandler;
import com.qiyukf.videomodule.util.ToastUtils2;
import com.qiyukf.videomodule.callback.OnReceiveListener;

public class ScreenShareActivity extends BaseActivity implements View.OnClickListener, OnReceiveListener {
    private final static String TAG = "ScreenShareActivity";
    private ImageView shareAudioIv;
    private TextView shareAudioTv;
    private ImageView shareStopIv;
    private ImageView shareSelfAudioIv;
    private ImageView shareFloatIv;

    /**
     * Starts true because startScreenCapture turns loopback on at once; it is flipped only after
     * the service confirms a change, or when loopback stops on its own.
     */
    private boolean isShareAudio = true;
    private MeetingInfo mMainMeetingInfo;
    /**
     * onStop opens the floating window only while this is true; it is cleared before stopping or
     * before an explicit float launch, so the window service is not started a second time.
     */
    private boolean isShowFloat = true;
    /**
     * Holds the projection result that is passed to every loopback call; it is non-null only once
     * capture has been attempted and is cleared on failure, so onStop reads it as "sharing is
     * active".
     */
    private Intent isShareAudioIntent;
    private MediaProjection.Callback isShareAudioCallback;

    private MediaProjectionManager manager;
    private ScreenShareService mShareService;
    private ScreenShareServiceConnection mServiceConnection;
    /**
     * Static, so it is shared by all instances; it keeps the permission result until the service
     * connects and is cleared in onDestroy.
     */
    private static Intent mData = null;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a context that is not an activity.
     */
    public static void startScreenShare(Context context) {
        Intent intent = new Intent(context, ScreenShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysf_activity_screen_share);
        initView();
        initData();
        requestScreenCapture();
        // These registrations route events to onReceive, which ends sharing; onDestroy removes
        // them with the same arguments.
        VideoUIKit.getInstance().addVideoCallback(6, this, false);
        VideoUIKit.getInstance().addCmdCallback(11091, this);
    }

    private void initView() {
        shareAudioIv = findViewById(R.id.iv_ysf_share_audio);
        shareAudioTv = findViewById(R.id.tv_ysf_share_audio);
        shareStopIv = findViewById(R.id.iv_ysf_share_stop);
        shareSelfAudioIv = findViewById(R.id.iv_ysf_share_self_audio);
        shareFloatIv = findViewById(R.id.iv_ysf_share_float);
        shareAudioIv.setOnClickListener(this);
        shareStopIv.setOnClickListener(this);
        shareSelfAudioIv.setOnClickListener(this);
        shareFloatIv.setOnClickListener(this);
    }

    private void initData() {
        mMainMeetingInfo = VideoManager.getInstance().getMainMeetingInfo();
        // setLocalAudio dereferences the meeting info, so a missing value must end the screen
        // before that call.
        if (mMainMeetingInfo ==null){
            ToastUtils2.showToast("数据传输错误");
            finish();
            return;
        }
        setLocalAudio();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> mIntentResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(androidx.activity.result.ActivityResult result) {
            // Capture does not start here; the data waits in mData until onServiceConnected uses
            // it.
            if (result.getResultCode() == RESULT_OK) {
                mData = result.getData();
                bindScreenService();
                return;
            }
            // stopScreenCapture returns at once while no service is bound, so the return to the
            // video screen and finish() below handle the refusal.
            ToastUtils2.showToast("屏幕录制请求被拒绝");
            stopScreenCapture(true);
            VideoManager.getInstance().startVideoBack(ScreenShareActivity.this);
            finish();
        }
    });

    /**
     * A null manager means permission has not been asked in this instance, because
     * createScreenCaptureIntent is what sets it; otherwise the service is rebound and the existing
     * mData is reused.
     */
    private void requestScreenCapture() {
        if (manager == null) {
            mIntentResult.launch(createScreenCaptureIntent(this));
        } else {
            bindScreenService();
        }
    }

    /**
     * Each call replaces mServiceConnection with a new object, so unbindScreenService always
     * releases the most recent binding.
     */
    private void bindScreenService() {
        Intent intent = new Intent();
        intent.setClass(this, ScreenShareService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mServiceConnection = new ScreenShareServiceConnection();
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The icon and the NERtc microphone both follow the meeting info's audio flag, so callers
     * change that flag and then call this.
     */
    private void setLocalAudio() {
        if (mMainMeetingInfo.isAudioEnabled()) {
            shareSelfAudioIv.setBackgroundResource(R.drawable.ysf_screen_self_audio);
        } else {
            shareSelfAudioIv.setBackgroundResource(R.drawable.ysf_screen_self_audio_off);
        }
        NERtcEx.getInstance().enableLocalAudio(mMainMeetingInfo.isAudioEnabled());
    }

    /**
     * Only onServiceConnected calls this, so mShareService is normally set; the null branch only
     * shows a toast.
     */
    private void startScreenCapture(Intent data) {
        if (mShareService == null) {
            ToastUtils2.showToast("屏幕录制服务启动失败");
            return;
        }
        // If the projection is stopped from outside, the activity stops everything and returns to
        // video; the stop is posted because it touches views and the activity lifecycle.
        MediaProjection.Callback screenCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                ToastUtils2.showToast("屏幕共享异常,请稍候重试!");
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        stopScreenCapture(true);
                    }
                });
            }
        };
        // When loopback audio stops, only the audio button changes; screen capture continues.
        isShareAudioCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        isShareAudio = false;
                        setShareAudio();
                    }
                });

            }
        };

        NERtcScreenConfig config=new NERtcScreenConfig();
        // video profile: 3 = 720p, 4 = 1080p, 2 = standard
        if (mMainMeetingInfo.getVideoRatio() == VideoRatio.RATIO_720) {
            config.videoProfile=3;
        } else if (mMainMeetingInfo.getVideoRatio() == VideoRatio.RATIO_1080) {
            config.videoProfile=4;
        }else {
            config.videoProfile=2;
        }
        // The frame rate stays at 15 fps whatever profile is chosen above.
        config.frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15;
        int result = mShareService.startScreenCapture(config, data, screenCallback);
        // This must be set before setLoopbackRecording, which reads it.
        isShareAudioIntent = data;

        // Loopback is turned on even before the capture result is checked; the failure branch
        // turns it off again.
        boolean isAudioShare = setLoopbackRecording(true);

        // A non-zero result counts as failure: loopback is undone, the service unbound, and the
        // intent cleared so that onStop does not open a floating window.
        if (result != 0) {
            setLoopbackRecording(false);
            unbindScreenService();
            isShareAudioIntent = null;
            ToastUtils2.showToast("开启屏幕共享失败,请重试");
            finish();
        }
        // Example: capture returns 0 but loopback returns non-zero, so the button shows "off" and
        // the screen is shared without device audio.
        if (!isAudioShare) {
            isShareAudio = false;
            setShareAudio();
            ToastUtils2.showToast("音频共享失败,请稍候重试");
        }
    }

    /**
     * Returns true only when the service reports 0; with no service bound it returns false, so
     * onClick shows its failure toast.
     */
    private boolean setLoopbackRecording(boolean open) {
        if (mShareService == null) {
            return false;
        }
        return mShareService.enableLoopbackRecording(open, isShareAudioIntent, isShareAudioCallback) == 0;
    }

    /**
     * The false argument is used when onReceive ends the share. Without a bound service nothing
     * happens at all, and the activity is not finished.
     */
    private void stopScreenCapture(boolean backToVideo) {
        if (mShareService == null) {
            return;
        }
        // Cleared first because finish() triggers onStop, which would otherwise start the floating
        // window.
        isShowFloat = false;
        mShareService.stopScreenCapture();
        NERtcEx.getInstance().setupLocalSubStreamVideoCanvas(null);
        setLoopbackRecording(false);
        unbindScreenService();
        if (backToVideo) {
            VideoManager.getInstance().startVideoBack(this);
        }
        finish();
    }

    /**
     * As a side effect this stores the manager, which requestScreenCapture checks.
     */
    private Intent createScreenCaptureIntent(Context context) {
        manager = (MediaProjectionManager) context.getSystemService(MEDIA_PROJECTION_SERVICE);
        return manager.createScreenCaptureIntent();
    }

    /**
     * Back presses are ignored, so the screen is left through the stop button, the float button or
     * a stop from outside.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ysf_share_audio) {
            // The opposite state is requested, and isShareAudio flips only if the service accepts
            // it, so the button keeps matching the real loopback state.
            boolean isAudioShare = setLoopbackRecording(!isShareAudio);
            if (isAudioShare) {
                isShareAudio = !isShareAudio;
                setShareAudio();
            } else {
                ToastUtils2.showToast("设置共享音频失败,请稍候重试");
            }
        } else if (v.getId() == R.id.iv_ysf_share_stop) {
            stopScreenCapture(true);
        } else if (v.getId() == R.id.iv_ysf_share_self_audio) {
            // The local microphone state is stored in the meeting info's audio-enabled flag.
            // setLocalAudio applies it to the icon and to NERtc.
            mMainMeetingInfo.setAudioEnabled(!mMainMeetingInfo.isAudioEnabled());
            setLocalAudio();
        } else if (v.getId() == R.id.iv_ysf_share_float) {
            startFloatVideoScreenService();
        }
    }

    private void setShareAudio() {
        if (isShareAudio) {
            shareAudioIv.setBackgroundResource(R.drawable.ysf_screen_audio_on);
            shareAudioTv.setText("共享设备音频:开");
        } else {
            shareAudioIv.setBackgroundResource(R.drawable.ysf_screen_audio_off);
            shareAudioTv.setText("共享设备音频:关");
        }

    }

    /**
     * Without overlay permission, the dialog opens this package's overlay settings, and
     * mScreenIntentResult continues the flow after the user returns.
     */
    private void startFloatVideoScreenService() {
        if (!Settings.canDrawOverlays(this)) {
            new AlertDialog.Builder(this).setMessage("当前未获取悬浮窗权限")
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            mScreenIntentResult.launch(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        intentToFloatScreenService();
    }

    private void intentToFloatScreenService() {
        // On success isShowFloat is cleared so that the coming onStop does not start the window
        // service a second time.
        boolean result = VideoUIKit.getInstance().getUnicornService().openActivity(this);
        if (result) {
            isShowFloat = false;
            startService(new Intent(this, FloatingScreenShareWindowService.class));
        } else {
            ToastUtils2.showToast("请配置屏幕共享后需要返回的界面");
        }
    }

    private ActivityResultLauncher<Intent> mScreenIntentResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<androidx.activity.result.ActivityResult>() {
        @Override
        public void onActivityResult(androidx.activity.result.ActivityResult result) {
            // The permission is checked again after returning from settings, and the float step
            // runs 1000 ms later.
            if (Settings.canDrawOverlays(ScreenShareActivity.this)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intentToFloatScreenService();
                    }
                }, 1000);
            } else {
                ToastUtils2.showToast("授权失败,请前往设置界面打开悬浮窗权限");
            }
        }
    });


    @Override
    protected void onStart() {
        super.onStart();
        // Becoming visible again re-arms the floating-window behaviour and sends a command that
        // closes any floating window already shown.
        isShowFloat = true;
        VideoUIKit.getInstance().parseReceiveCmd(-2, "关闭悬浮窗");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Example: the user switches apps while sharing with overlay permission and has not
        // pressed float or stop, so the floating window opens.
        if (isShowFloat && isShareAudioIntent != null && Settings.canDrawOverlays(this)) {
            startService(new Intent(this, FloatingScreenShareWindowService.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing manager and the static mData makes the next instance ask for permission again.
        VideoUIKit.getInstance().removeVideoCallback(6, this, false);
        VideoUIKit.getInstance().removeCmdCallback(11091,this);
        unbindScreenService();
        manager=null;
        mData=null;
        super.onDestroy();
    }

    /**
     * The null check makes repeated calls harmless; the failure path, stopScreenCapture and
     * onDestroy all call this.
     */
    private void unbindScreenService() {
        if (mServiceConnection != null) {
            unbindService(mServiceConnection);
            mServiceConnection = null;
        }
    }

    /**
     * Any registered command or video event ends the share without returning to the video screen;
     * command and extra are not used.
     */
    @Override
    public void onReceive(int command, String extra) {
        stopScreenCapture(false);
    }

    private class ScreenShareServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only this binder type is accepted, and capture starts right away with the stored
            // permission data.
            if (service instanceof ScreenShareService.ScreenShareBinder) {
                mShareService = ((ScreenShareService.ScreenShareBinder) service).getService();
                startScreenCapture(mData);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the service cleared, setLoopbackRecording and stopScreenCapture return without
            // doing anything.
            mShareService = null;
        }
    }

}
