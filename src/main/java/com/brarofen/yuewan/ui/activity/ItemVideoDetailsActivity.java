/*
 * Plays a single video whose URL, cover image and title arrive as intent extras. It is reached
 * through the "/yuewan/item_video_details" route. initData builds a square standard controller and
 * loads the cover into its thumbnail. It then configures an IjkPlayer with accurate seeking and
 * progress saving, and starts playback. The activity is the controller's full-screen callback: it
 * hides the back bar on entering full screen and restores the bar and status bar on leaving.
 * Playback is stopped through VideoViewManager both on the back tap and in onDestroy.
 */
package com.brarofen.yuewan.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.preview.StandardVideoController_Square;
import com.brarofen.mediaplayer.FullScreenInter;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.mediaplayer.player.VideoViewManager;
import com.brarofen.yuewan.R;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/*视频详情页*/
@Route(path = "/yuewan/item_video_details")
public class ItemVideoDetailsActivity extends BaseAppActivity implements FullScreenInter {

    private IjkVideoView ivv_vedio_play;
    private RelativeLayout iv_titlebar_back;
    private String videoUrl,videoPic,videoTital;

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
        // Any of these extras may be absent and then stays null; they are passed unchecked to the
        // image loader and the player.
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoPic = getIntent().getStringExtra("videoPic");
        videoTital = getIntent().getStringExtra("videoTital");
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivv_vedio_play = findViewById(R.id.ivv_vedio_play);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        StandardVideoController_Square controller = new StandardVideoController_Square(this);
        // This registers the activity so the controller can call fullScreen and closeFullScreen.
        controller.setFullScreenChange(this);
        //第一步，加载视频封面
        GlideTools.loadImageCenterCrop(this, videoPic,  controller.getThumb(), 0, com.brarofen.android.R.color.base_black, com.brarofen.android.R.color.base_black, com.brarofen.android.R.color.base_black);

        //第二步，配置播放器属性，具体属性可以前往PlayerConfig进行查看
        PlayerConfig playerConfig = new PlayerConfig.Builder().setCustomMediaPlayer(new IjkPlayer(this) {
                    @Override
                    public void setOptions() {
                        // Accurate seek is set on the player category so that seeking lands on the
                        // requested position.
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                                "enable-accurate-seek", 1L);
                    }
                })
                .addToPlayerManager()
                .savingProgress()
                .build();
        // The config must be applied before setUrl and start below, since it supplies the media
        // player they use.
        ivv_vedio_play.setPlayerConfig(playerConfig);

        //第三步，设置视频地址
        ivv_vedio_play.setUrl(videoUrl);
        //第四步，设置Controller
        ivv_vedio_play.setVideoController(controller);
        ivv_vedio_play.setTitle(videoTital);
        //第五步，开始播放
        ivv_vedio_play.start();
    }

    @Override
    public void fullScreen() {
        // This guards against the callback arriving while the back bar has not been looked up.
        if (iv_titlebar_back!=null) {
            iv_titlebar_back.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeFullScreen() {
        // Leaving full screen resets the status bar to transparent, with no fragment view to
        // offset, before the back bar is shown again.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        if (iv_titlebar_back!=null) {
            iv_titlebar_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_titlebar_back) {
            // Playback is stopped before finishing so the video does not keep playing while the
            // activity closes; onDestroy repeats this for exits that skip this button.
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
