/*
 * Plays a single video whose URL, thumbnail and title arrive as Intent extras. initData builds a
 * square controller that shows the thumbnail and registers this activity as its FullScreenInter,
 * so fullScreen and closeFullScreen hide or restore the back bar. It then configures an
 * IjkPlayer-backed view and starts playback. Stopping goes through VideoViewManager.instance(),
 * both on the back click and in onDestroy.
 */
package com.brarofen.group.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.utils.video.StandardVideoControllerSquare;
import com.brarofen.group.R;
import com.brarofen.mediaplayer.FullScreenInter;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.mediaplayer.player.VideoViewManager;

public class ItemVideoDetailsActivity extends BaseAppActivity implements FullScreenInter {

    private IjkVideoView ivv_vedio_play;
    private String videoUrl;
    private String videoPic;
    private String videoTital;
    private RelativeLayout iv_titlebar_back;

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_item_video_details;
    }

    @Override
    protected void initExtra() {
        super.initExtra();

        // These extras are read without defaults, so any of them is null when the launcher leaves
        // it out.
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoPic = getIntent().getStringExtra("videoPic");
        videoTital = getIntent().getStringExtra("videoTital");
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivv_vedio_play = (IjkVideoView) findViewById(R.id.ivv_vedio_play);
        iv_titlebar_back = (RelativeLayout) findViewById(R.id.iv_titlebar_back);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The controller is created before the player config because the thumbnail load below
        // targets its getThumb() view.
        StandardVideoControllerSquare stdVideoControllerAli = new StandardVideoControllerSquare(this);
        stdVideoControllerAli.setFullScreenChange(this);
        // The thumbnail is center-cropped into the controller's thumb view, with the same black
        // color resource passed for each of the three color arguments.
        GlideTools.loadImageCenterCrop(this, videoPic, stdVideoControllerAli.getThumb(), 0, com.brarofen.android.R.color.base_black,
                com.brarofen.android.R.color.base_black, com.brarofen.android.R.color.base_black);
        // A custom IjkPlayer subclass overrides setOptions to turn on accurate seeking. The config
        // also calls addToPlayerManager and savingProgress before build.
        ivv_vedio_play.setPlayerConfig(new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(this) {
                    @Override
                    public void setOptions() {
                        // 4: player option category
                        mMediaPlayer.setOption(4,
                                "enable-accurate-seek", 1L);
                    }
                })
                .addToPlayerManager()
                .savingProgress()
                .build());
        // The URL, controller and title are all set before start() is called, so playback begins
        // with the controller attached.
        ivv_vedio_play.setUrl(videoUrl);
        ivv_vedio_play.setVideoController(stdVideoControllerAli); //设置控制器
        ivv_vedio_play.setTitle(videoTital); //设置视频标题
        ivv_vedio_play.start();
    }

    @Override
    public void fullScreen() {
        // The null checks cover callbacks that arrive before initViews has found the back bar.
        if (iv_titlebar_back != null)
            iv_titlebar_back.setVisibility(View.GONE);
    }

    @Override
    public void closeFullScreen() {
        // Leaving full screen reapplies the transparent status bar, then shows the back bar again.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        if (iv_titlebar_back != null)
            iv_titlebar_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        if (i == R.id.iv_titlebar_back) {
            // Playback is stopped through the manager before finishing; onDestroy does the same,
            // so leaving by any route stops it.
            VideoViewManager.instance().stopPlayback();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoViewManager.instance().stopPlayback();
    }
}
