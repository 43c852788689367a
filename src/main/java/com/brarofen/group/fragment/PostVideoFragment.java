/*
 * Plays one video in an IjkVideoView, with a square controller that shows a thumbnail. The
 * constructor supplies the context, the thumbnail and video paths, and two positions; initData
 * starts playback only when the two positions are equal, and any other page has to call startVideo
 * itself. Completion is broadcast on EventBus as tag 5035. The shared VideoViewManager is stopped
 * in onDestroy.
 */
package com.brarofen.group.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.utils.video.StandardVideoControllerSquare;
import com.brarofen.mediaplayer.FullScreenInter;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.mediaplayer.player.VideoViewManager;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放页
 */
@SuppressLint("ValidFragment")
public class PostVideoFragment extends BaseAppFragment implements FullScreenInter {
    private Context mContext;
    private String filesVideoPicPath;
    private String filesVideoPath;
    private IjkVideoView ivv_vedio_play;
    /**
     * Together with firstPostion, this decides in initData whether the video starts on its own.
     */
    private int currentPosition;
    private int firstPostion;

    private int videoWidth;
    private int videoHeight;

    public PostVideoFragment() {
    }

    @SuppressLint("ValidFragment")
    public PostVideoFragment(Context context, String filesVideoPicPath, String filesVideoPath,
                             int currentPosition, int firstPostion) {
        this.mContext = context;
        this.filesVideoPicPath = filesVideoPicPath;
        this.filesVideoPath = filesVideoPath;
        this.currentPosition = currentPosition;
        this.firstPostion = firstPostion;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (getArguments() != null) {
            // Missing keys read as 0, and an absent arguments bundle leaves both values at 0.
            videoWidth = getArguments().getInt("videoWidth");
            videoHeight = getArguments().getInt("videoHeight");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_files_video;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ivv_vedio_play = rootView.findViewById(R.id.ivv_vedio_play);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();

        // After creation through the no-argument constructor, both positions are 0, so startVideo
        // runs, finds no path and shows the toast.
        if (currentPosition == firstPostion) {
            startVideo();
        }
    }

    //开始视频
    public void startVideo() {
        if (ivv_vedio_play != null) {
            //初始化控制器
            if (!TextUtils.isEmpty(filesVideoPath)) {
                // The controller reports full-screen changes back to this fragment through the
                // FullScreenInter callbacks.
                StandardVideoControllerSquare standardVideoController = new StandardVideoControllerSquare(mContext);
                standardVideoController.setFullScreenChange(this);
                GlideTools.loadImageCenterCrop(mContext, filesVideoPicPath,
                        standardVideoController.getThumb(),
                        0, R.color.group_black, R.color.group_black, R.color.group_black);
                PlayerConfig playerConfig = new PlayerConfig.Builder()
                        .setCustomMediaPlayer(new IjkPlayer(mContext) {
                            @Override
                            public void setOptions() {
                                // These Ijk options turn on accurate seeking and automatic
                                // rotation by the hardware codec.
                                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
                                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                            }
                        })
                        .addToPlayerManager()
                        .enableCache(true)
                        .build();
                // The config registers this player with the player manager and turns caching on;
                // that registration is what the VideoViewManager call in onDestroy stops.
                ivv_vedio_play.setPlayerConfig(playerConfig);
                //控制器添加设置到VideoView上
                ivv_vedio_play.setUrl(filesVideoPath);
                ivv_vedio_play.setVideoController(standardVideoController);
                ivv_vedio_play.setTitle("");
                ivv_vedio_play.setVideoListener(new VideoListener() {
                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onInfo(int what, int extra) {

                    }

                    @Override
                    public void onComplete() {
                        // Only completion is reported to other components, as tag 5035; the other
                        // callbacks do nothing.
                        EventBus.getDefault().post(new BaseEvenTagBean(5035));
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onVideoStarted() {

                    }

                    @Override
                    public void onVideoPaused() {

                    }
                });
                //开始视频播放
                ivv_vedio_play.start();

            } else {
                // An empty or null path never reaches the player, and only this toast is shown.
                BaseToastUtils.getInstance().showToast("视频url地址异常");
            }
        }
    }

    @Override
    public void fullScreen() {

    }

    @Override
    public void closeFullScreen() {
        // When the host is a BaseAppActivity, leaving full screen sets its bar type to 2; any
        // other host is left unchanged.
        if (getFragmentActivity() instanceof BaseAppActivity) {
            ((BaseAppActivity) getFragmentActivity()).setCurrentBarType(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops whatever playback the shared manager currently holds, not only the view of this
        // fragment.
        VideoViewManager.instance().stopPlayback();
    }
}
