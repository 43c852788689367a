/*
 * Plays one video in an IjkVideoView page, started either on demand through startVideo or
 * automatically when a shared one-shot AutoPlay flag in MMKV matches this page's position.
 * startVideo builds a square controller that shows a thumbnail and a player config with a custom
 * IjkPlayer registered in the global VideoViewManager. It also attaches a listener that, once
 * playback starts, stops other media and picks a screen scale from the video width taken from the
 * fragment arguments. Leaving full screen tells a FilesPlayActivity host to switch its bar type,
 * and destroying the fragment stops playback through the global manager.
 */
package com.brarofen.group.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.group.mmkv.MmkvGroupUtils;
import com.brarofen.group.utils.MediaPlayerUtils;
import com.brarofen.group.utils.video.StandardVideoControllerSquare;
import com.brarofen.mediaplayer.FullScreenInter;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.mediaplayer.player.VideoViewManager;

public class FilesVideoFragment extends BaseAppFragment implements FullScreenInter {
    private IjkVideoView ivv_vedio_play;
    private Context mContext;
    private int currentPosition;
    private String filesVideoPicPath;
    private String filesVideoPath;
    private boolean ifLocation;
    private int videoWidth;
    private int videoHeight;

    /**
     * Leaves every field at its default: null paths, position 0 and ifLocation false.
     */
    public FilesVideoFragment() {

    }

    public FilesVideoFragment(Context context, String filesVideoPicPath, String filesVideoPath, int currentPosition, boolean ifLocation) {
        mContext = context;
        this.filesVideoPicPath = filesVideoPicPath;
        this.filesVideoPath = filesVideoPath;
        this.currentPosition = currentPosition;
        this.ifLocation = ifLocation;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Bundle.getInt returns 0 for a missing key, and without arguments both values stay 0. The
        // width check in onVideoStarted then takes the narrower branch.
        if (getArguments() != null) {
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
        // One-shot autoplay: the page whose currentPosition equals AutoPlay_DefaultPosition
        // (default 0) clears the flag before starting, so pages that reach initData later do not
        // also start. For example, with position 2 stored, pages 0 and 1 skip and page 2 plays.
        if (MmkvGroupUtils.getInstance().readBoolean("AutoPlay")) {
            int defaultPosition = MmkvGroupUtils.getInstance().readInt("AutoPlay_DefaultPosition", 0);
            if (defaultPosition == currentPosition) {
                MmkvGroupUtils.getInstance().writeBoolean("AutoPlay", false);
                startVideo();
            }
        }
    }

    /**
     * Public so a caller can start this page's video. It does nothing if initViews has not yet
     * bound the view, and shows a toast when filesVideoPath is empty or null.
     */
    public void startVideo() {
        if (ivv_vedio_play != null) {
            if (!TextUtils.isEmpty(filesVideoPath)) {
                StandardVideoControllerSquare controller = new StandardVideoControllerSquare(mContext);
                controller.setFullScreenChange(this);
                GlideTools.loadImageCenterCrop(mContext,ifLocation ? "file://" + filesVideoPicPath : filesVideoPicPath,controller.getThumb(),0,R.color.group_black);
                // The player is added to the global manager that onDestroy stops, and caching
                // while playing is enabled only for remote files (ifLocation false).
                PlayerConfig config = new PlayerConfig.Builder()
                        .setCustomMediaPlayer(new IjkPlayer(mContext) {
                            @Override
                            public void setOptions() {
                                // Overriding setOptions without calling super means only these two
                                // named options are set here, each with value 1.
                                mMediaPlayer.setOption(4, "enable-accurate-seek",1);
                                mMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1);
                            }
                        })
                        .addToPlayerManager() /*加入全局管理*/
                        .enableCache(!ifLocation) /*边播边存*/
                        .build();
                ivv_vedio_play.setPlayerConfig(config);
                ivv_vedio_play.setUrl(ifLocation ? "file://" + filesVideoPath : filesVideoPath);
                ivv_vedio_play.setVideoController(controller); /*设置控制器*/
                ivv_vedio_play.setTitle("");
                ivv_vedio_play.setVideoListener(new VideoListener() {
                    @Override
                    public void onPrepared() {
                    }

                    @Override
                    public void onVideoStarted() {
                        // Any media playing through MediaPlayerUtils is stopped once this video
                        // starts.
                        MediaPlayerUtils.getInstance().stopMedia();
                        // Skips scaling if the host activity is gone or already destroyed.
                        if (getFragmentActivity() != null && !getFragmentActivity().isDestroyed()) {
                            // Both platform branches scale alike: a video at least as wide as the
                            // screen gets scale 4 and a narrower one gets 3. For example,
                            // videoWidth 1080 on a 1080-pixel screen picks 4, while 720 picks 3.
                            // setScreenScale is skipped when getCurrentPlayState already returns
                            // that same number.
                            if("54".equals(PlatformUtil.getPlatform())) {
                                if (videoWidth >= DimensionUtil.screenWidth()) {
                                    if (ivv_vedio_play.getCurrentPlayState() != 4) {
                                        ivv_vedio_play.setScreenScale(4);
                                    }
                                } else {
                                    if (ivv_vedio_play.getCurrentPlayState() != 3) {
                                        ivv_vedio_play.setScreenScale(3);
                                    }
                                }
                            }else {
                                if (videoWidth >= DimensionUtil.screenWidth()) {
                                    if (ivv_vedio_play.getCurrentPlayState() != 4) {
                                        ivv_vedio_play.setScreenScale(4);
                                    }
                                } else {
                                    if (ivv_vedio_play.getCurrentPlayState() != 3) {
                                        ivv_vedio_play.setScreenScale(3);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onInfo(int what, int extra) {

                    }

                    @Override
                    public void onVideoPaused() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                // Playback starts only after the config, URL, controller and listener are all set,
                // so onVideoStarted runs against the finished setup.
                ivv_vedio_play.start();
            } else {
                BaseToastUtils.getInstance().showToast("视频url地址异常");
            }
        }
    }

    @Override
    public void closeFullScreen() {
        // Only a FilesPlayActivity host is told to switch to bar type 2; other hosts see no
        // change.
        if (getFragmentActivity() instanceof FilesPlayActivity) {
            ((FilesPlayActivity) getFragmentActivity()).setCurrentBarType(2);
        }
    }

    @Override
    public void fullScreen() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback through the global manager that the player config registered with, not
        // through ivv_vedio_play directly.
        VideoViewManager.instance().stopPlayback();
    }
}
