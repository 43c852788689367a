/*
 * Lets the user pick one local video, preview it on loop in an Ijk player inside a 16:9 card, type
 * a song title, and hand both to the upload-and-publish utility before closing the activity.
 * initViews binds the views and builds the player, initListener wires the clicks and the start
 * listener, and initData registers with EventBus and sizes the card. A pick goes through a
 * storage-permission request, then the video picker, then dealSelectFiles, which replaces any
 * earlier selection and starts playback after a delay. Lifecycle and visibility callbacks pause
 * and resume the player, and onDestroy releases it and unregisters from EventBus.
 */
package com.brarofen.group.fragment.group.music;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.group.R;
import com.brarofen.group.bean.ReleaseFileBean;
import com.brarofen.group.utils.GroupUtils;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.mediaplayer.controller.StandardVideoControllerMusicRelease;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicVideoReleaseFragment extends BaseAppFragment {
    private CardView mCdview;
    private IjkVideoView videoView;
    private EditText mEtVideoReleaseTitle;
    private TextView mTvReleaseVideo;
    private TextView mTvVideoChoose;
    private TextView mTvVideoChooseAgain;
    private StandardVideoControllerMusicRelease controller;
    private ImageView mIvBgDetault;
    /**
     * Holds the converted selection that the release button sends. dealSelectFiles clears it
     * before adding a new pick, so it only ever holds the latest choice.
     */
    private List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_music_video_release;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCdview = rootView.findViewById(R.id.cd_cardview);
        mTvVideoChoose = rootView.findViewById(R.id.tv_video_choose);
        mTvVideoChooseAgain = rootView.findViewById(R.id.tv_video_choose_again);
        videoView = rootView.findViewById(R.id.videoView);
        mEtVideoReleaseTitle = rootView.findViewById(R.id.et_video_release_title);
        mTvReleaseVideo = rootView.findViewById(R.id.tv_release_video);
        mIvBgDetault = rootView.findViewById(R.id.iv_bg_detault);

        // initPlayerView uses videoView, so it has to run after the findViewById calls above.
        initPlayerView();
    }

    private void initPlayerView() {
        controller = new StandardVideoControllerMusicRelease(getFragmentActivity());
        GlideTools.loadImageCenterCropByDefault(getFragmentActivity(),"",controller.getThumb(),2, R.color.group_transparent);
        PlayerConfig config = new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(getFragmentActivity()) {
                    @Override
                    public void setOptions() {
                        //ijk的精确seek和自动旋转
                        mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                        mMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1L);
                    }
                })
                .addToPlayerManager()
                .setLooping()
                .build();
        videoView.setPlayerConfig(config);
        videoView.setVideoController(controller);
        videoView.setTitle("");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping anywhere in the content area dismisses the keyboard. The activity check keeps
        // this from running against a destroyed activity.
        rootView.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentActivity()!=null&&!getFragmentActivity().isDestroyed()){
                    KeyboardUtils.hideSoftInput(mEtVideoReleaseTitle);
                }

            }
        });
        // All three buttons are routed to this fragment's onClick override below.
        mTvVideoChoose.setOnClickListener(this);
        mTvVideoChooseAgain.setOnClickListener(this);
        mTvReleaseVideo.setOnClickListener(this);

        videoView.setVideoListener(new VideoListener() {
            @Override
            public void onVideoStarted() {
                if (getFragmentActivity()!=null&&!getFragmentActivity().isDestroyed()){
                    if (videoView.getCurrentPlayState()!= 4){
                        videoView. setScreenScale(4);
                    }
                }
            }

            @Override
            public void onVideoPaused() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onInfo(int currentPlayState, int playPercentage) {

            }

            @Override
            public void onPrepared() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The guard keeps a repeated initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCdview.getLayoutParams();
        // The width is the screen width minus 30dp, and the height keeps 16:9. For example, a
        // 1080px screen at density 3 gives 1080 - 90 = 990 wide, and 990 * 9 / 16f = 556.875,
        // truncated to 556 high.
        layoutParams.width = DimensionUtil.screenWidth() - DimensionUtil.dp2px(30.0F);
        layoutParams.height = (int) (layoutParams.width * 9 / 16f);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // "Choose" and "choose again" share one path, so re-picking asks for storage permission
        // again too.
        if (v.getId() == R.id.tv_video_choose || v.getId() == R.id.tv_video_choose_again) {
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // The picker only opens when every requested permission was granted; a
                            // partial grant stops here silently.
                            if (!allGranted) {
                                return;
                            }
                            selectAlbum();
                        }
                    });
        } else if (v.getId() == R.id.tv_release_video) {
            // Publishing needs a picked video first, so an empty list shows a toast and stops
            // here.
            if (mReleaseFilesListData == null || mReleaseFilesListData.isEmpty()) {
                BaseToastUtils.getInstance().showToast("请选择要上传的视频");
                return;
            }
            // The title is trimmed, so input made only of spaces counts as empty and is rejected.
            String titleStr = mEtVideoReleaseTitle.getText().toString().trim();
            if (TextUtils.isEmpty(titleStr)) {
                BaseToastUtils.getInstance().showToast("请输入歌曲名称");
                return;
            }
            // finish() runs as soon as this call returns, without waiting for any result from the
            // upload utility.
            UploadAttachmentsAndPublishUtils.getInstance().uploadAttachmentsAndPublish(getFragmentActivity(), 1, 3, mReleaseFilesListData, titleStr, "","-1",-1);
            getFragmentActivity().finish();
        }
    }

    private void selectAlbum() {
        SelectPicParameter mSelectPicParameter = new SelectPicParameter();
        // Only one video can be picked, which is why dealSelectFiles plays only element 0.
        mSelectPicParameter.setMaxVideoNum(1);
        mSelectPicParameter.setFreeStyleCropEnabled(true);
        mSelectPicParameter.setWithAspectRatio(false);
        mSelectPicParameter.setSelectionMode(SelectMimeType.ofImage());
        mSelectPicParameter.setGalleryMode(2);
        mSelectPicParameter.setVideoMaxSize(200);
        mSelectPicParameter.setPreviewVideo(true);
        SelectPicUtils.selectVideo(getFragmentActivity(), mSelectPicParameter, new OnResultCallbackListener() {
            @Override
            public void onResult(ArrayList result) {
                // A null or empty result only shows a toast; the current selection and preview
                // stay as they were.
                if (result != null && result.size() > 0) {
                    dealSelectFiles(result);
                } else {
                    BaseToastUtils.getInstance().showToast("图片资源获取失败");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // These hints pause and resume the preview alongside onResume and onPause. Both helpers
        // check videoView for null because a hint can arrive before initViews has bound the views.
        if (isVisibleToUser) {
            //创建活状态
            resumePlay();
        } else {
            //创建非活状态
            pausePlay();
            // Hiding the fragment also hides the keyboard, but only while the activity is still
            // alive.
            if (getFragmentActivity()!=null&&!getFragmentActivity().isDestroyed()){
                KeyboardUtils.hideSoftInput(mEtVideoReleaseTitle);
            }
        }
    }

    private void dealSelectFiles(List<LocalMedia> mLocalMediaList) {
        // An empty pick returns before anything is released, so the current preview survives.
        if (mLocalMediaList == null || mLocalMediaList.size() <= 0) {
            return;
        }
        // A second pick first releases the running player and drops the old file, so the list and
        // the player only ever reflect the newest video.
        if (mReleaseFilesListData != null && mReleaseFilesListData.size() > 0) {
            videoView.release();
            mReleaseFilesListData.clear();
        }
        mReleaseFilesListData.addAll(GroupUtils.byLocalMediaToReleaseFileBeanList(mLocalMediaList, getFragmentActivity()));
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setUrl("file://" + mReleaseFilesListData.get(0).getVideoFile().getFilePath());
                videoView.start();
            }
        },200);
        // After the first pick the placeholder image and the first choose button disappear and
        // "choose again" appears. The visibility checks make later picks leave them as they are.
        if (mIvBgDetault.getVisibility() == View.VISIBLE) {
            mIvBgDetault.setVisibility(View.GONE);
        }
        if (mTvVideoChooseAgain.getVisibility() == View.GONE) {
            mTvVideoChooseAgain.setVisibility(View.VISIBLE);
        }
        if (mTvVideoChoose.getVisibility() == View.VISIBLE) {
            mTvVideoChoose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlay();
    }

    private void resumePlay() {
        // Skips resume while the player is already playing, so repeated onResume or visibility
        // calls don't restart anything.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
    }

    private void pausePlay() {
        if (videoView != null) {
            // Pause is only called while playing, so repeated pause triggers are harmless.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    /**
     * Delivered on the main thread because it touches the keyboard. Only the "hideReleaseSoft" tag
     * is acted on; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean mBaseEvenTagBean) {
        if (mBaseEvenTagBean == null) {
            return;
        }
        if ("hideReleaseSoft".equals(mBaseEvenTagBean.getMessageStr())) {
            if (getFragmentActivity()!=null&&!getFragmentActivity().isDestroyed()){
                KeyboardUtils.hideSoftInput(mEtVideoReleaseTitle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here as well as in dealSelectFiles. Unregistering pairs with the
        // registration in initData, so the destroyed fragment gets no further events.
        if (videoView != null) {
            videoView.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
