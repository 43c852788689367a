/*
 * Binds a news list row whose first attachment is a video into an inline player of fixed 16:9
 * size. Each constructor calls initWidthAndHeight after the base constructor, so maxViewWidth and
 * maxViewHeight are set before any bind. convert clears player state left on a recycled view,
 * sizes the player and card, and loads the cover and a blurred background. It then attaches a
 * fresh controller, player config and listener, and the screen scale is picked when playback
 * starts. The mute flag on the NewsInfoBean is shared by the speaker button and the start and
 * completion handlers.
 */
package com.brarofen.group.multiItem.news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.NewsInfoBean;
import com.brarofen.group.utils.MediaPlayerUtils;
import com.brarofen.group.utils.video.StandardVideoControllerNewsList;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;

import java.util.ArrayList;

public class VideoSingleMutiNewsListItem extends BaseNewsListItem implements ItemViewDelegate<NewsInfoBean> {

    public VideoSingleMutiNewsListItem(Activity mActivity) {
        super(mActivity);
        initWidthAndHeight();
    }

    public VideoSingleMutiNewsListItem(Activity mActivity, int source) {
        super(mActivity,source);
        initWidthAndHeight();
    }

    public VideoSingleMutiNewsListItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
        initWidthAndHeight();
    }

    public VideoSingleMutiNewsListItem(Activity ctx, int source, OnItemClickListener onItemClickListener) {
        super(ctx, source, onItemClickListener);
        initWidthAndHeight();
    }

    private void initWidthAndHeight(){
        // Width is the screen width less 16dp on each side, and height is 9/16 of that width. For
        // example, a 1080px screen at 3x density gives 1080 - 2*48 = 984, and 984/16*9 = 553.5,
        // cast to 553.
        maxViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(16.0F) * 2;
        maxViewHeight = (int) ((maxViewWidth / 16f) * 9f);
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_single_video;
    }

    @Override
    public boolean isForViewType(NewsInfoBean item, int position) {
        // Selects non-null items whose news item type is 2.
        return item != null && item.getNewsItemType() == 2;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsInfoBean dataBean, final int position) {
        super.convert(holder, dataBean, position);

        // With no attachment, only what super.convert bound is shown, and the player views keep
        // their previous contents.
        if (dataBean.getAttachments() == null
                || dataBean.getAttachments().size() == 0) {
            return;
        }
        // Only the first attachment is used.
        final Attachment attachment = dataBean.getAttachments().get(0);
        if (attachment == null) {
            return;
        }


        final IjkVideoView videoHomepagePlayer = holder.getView(R.id.ijkv_post_list);
        FrameLayout flVoiceOper = holder.getView(R.id.fl_voice_oper);
        final ImageView iv_video_voice_oper = holder.getView(R.id.iv_video_voice_oper);
        CardView cardView = holder.getView(R.id.cd_cardview);

        // A non-empty String tag, set further down on an earlier bind, means this recycled view
        // still carries a player. It is stopped and stripped of config, controller and listener
        // before new ones are attached.
        if (videoHomepagePlayer.getTag() != null) {
            if (videoHomepagePlayer.getTag() instanceof String) {
                if (!TextUtils.isEmpty((String) videoHomepagePlayer.getTag())) {
                    if (videoHomepagePlayer.isPlaying()) {
                        videoHomepagePlayer.stopPlayback();
                    }
                    videoHomepagePlayer.setPlayerConfig(null);
                    videoHomepagePlayer.setVideoController(null);
                    videoHomepagePlayer.setVideoListener(null);
                }
            }
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoHomepagePlayer.getLayoutParams();
        LinearLayout.LayoutParams lpCardView = (LinearLayout.LayoutParams)cardView.getLayoutParams();
        // Every video gets the same box whatever its own size, and the card height is copied so
        // the card wraps the player.
        layoutParams.width = maxViewWidth;
        layoutParams.height = maxViewHeight;
        lpCardView.height=layoutParams.height;
        videoHomepagePlayer.setLayoutParams(layoutParams);
        cardView.setLayoutParams(lpCardView);
        // A new controller per bind keeps its callbacks bound to this row's holder, bean and
        // attachment.
        final StandardVideoControllerNewsList controller = new StandardVideoControllerNewsList(mActivity);
        ImageView imageView = controller.getThumb();
        int duration;
        try {
            // Any exception while reading the duration yields 0, and the int cast drops any
            // fraction.
            duration = (int) attachment.getDuration();
        } catch (Exception e) {
            duration = 0;
        }


        controller.setControllerType(1);
        controller.setMediaDuration(duration);
        controller.setOnVideoViewOnClickListener(new StandardVideoControllerNewsList.OnVideoViewControllListener() {
            @Override
            public void onVideoViewReplay() {


            }

            @Override
            public void onVideoViewOnClick() {
                startVideoPlayDetail(attachment, dataBean.getPostCommentId());
            }

            @Override
            public void onVideoShareClick() {
                showShare(holder, dataBean);
            }

            @Override
            public void onProgressChanged(String currTime, int currPosition) {
                // Progress text takes over the duration label during playback.
                holder.setText(R.id.tv_media_duration, currTime);
            }


        });
        cardView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startVideoPlayDetail(attachment, dataBean.getPostCommentId());
            }
        });

        GlideTools.loadImageCenterCrop(mActivity,
                attachment.getCoverUrl(),
                imageView,
                0, -1);


        //模糊封面背景
        ImageView iv_video_bg = holder.getView(R.id.iv_video_bg);
        GlideTools.loadImageBlurCenterCrop(mActivity,
                attachment.getCoverUrl(),
                iv_video_bg, -1, 30);
        // Reset so a reused row does not keep the previous item's progress text.
        holder.setText(R.id.tv_media_duration, "");
        //使用ijkPlayer播放器
        videoHomepagePlayer.setPlayerConfig(new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(mActivity) {
                    @Override
                    public void setOptions() {
                        // 4: 播放器类别选项
                        mMediaPlayer.setOption(4,
                                "enable-accurate-seek", 1L);
                    }
                })
                //保存当前的播放配置到PlayerManager
                .addToPlayerManager()
                .enableCache()
                .build());

        videoHomepagePlayer.setUrl(attachment.getLdFileUrl());//视频播放地址
        // The clean-up at the top of convert tests this tag. It is never empty, because the
        // literal and the position are always appended.
        videoHomepagePlayer.setTag(attachment.getLdFileUrl() + "position：" + position + (TextUtils.isEmpty(dataBean.getPostContent()) ? "" : dataBean.getPostContent())); //设置这个视频的tag，用于列表播放

        videoHomepagePlayer.setVideoController(controller);
        videoHomepagePlayer.setTitle("");

        videoHomepagePlayer.setVideoListener(new VideoListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onVideoStarted() {
                MediaPlayerUtils.getInstance().stopMedia();
                // 可视宽度不小于屏幕宽度时用缩放模式 4，否则用 3
                if ("54".equals(PlatformUtil.getPlatform())) {
                    // With the value set by initWidthAndHeight, maxViewWidth is below the screen
                    // width whenever dp2px(16) is positive, so the scale-3 branch is taken.
                    if (maxViewWidth >= DimensionUtil.screenWidth()) {

                        if (videoHomepagePlayer.getCurrentPlayState() != 4) {
                            videoHomepagePlayer.setScreenScale(4);
                        }
                    } else {

                        if (videoHomepagePlayer.getCurrentPlayState() != 3) {
                            videoHomepagePlayer.setScreenScale(3);
                        }
                    }
                } else {

                    if (maxViewWidth >= DimensionUtil.screenWidth()) {

                        if (videoHomepagePlayer.getCurrentPlayState() != 4) {
                            videoHomepagePlayer.setScreenScale(4);
                        }
                    } else {

                        if (videoHomepagePlayer.getCurrentPlayState() != 3) {
                            videoHomepagePlayer.setScreenScale(3);
                        }
                    }
                }

                // The bean's mute flag is applied on every start, so a state chosen while stopped
                // takes effect here.
                videoHomepagePlayer.setMute(dataBean.getVideoMute());
                iv_video_voice_oper.setBackgroundResource(dataBean.getVideoMute() ? R.drawable.news_ic_item_video_voice_close : R.drawable.news_ic_item_video_voice_open);
            }

            @Override
            public void onVideoPaused() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
                // Completion forces mute and stores it on the bean, so a replay starts muted.
                videoHomepagePlayer.setMute(true);
                dataBean.setVideoMute(true);
                iv_video_voice_oper.setBackgroundResource(R.drawable.news_ic_item_video_voice_close);
            }

            @Override
            public void onInfo(int what, int extra) {
            }

        });

        flVoiceOper.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // While playing, player and bean are both flipped and the icon follows the player.
                // Otherwise only the bean changes, and onVideoStarted applies it later.
                if (videoHomepagePlayer.isPlaying()) {
                    videoHomepagePlayer.setMute(!videoHomepagePlayer.isMute());
                    dataBean.setVideoMute(!dataBean.getVideoMute());
                    iv_video_voice_oper.setBackgroundResource(videoHomepagePlayer.isMute() ? R.drawable.news_ic_item_video_voice_close : R.drawable.news_ic_item_video_voice_open);
                } else {
                    dataBean.setVideoMute(!dataBean.getVideoMute());
                    iv_video_voice_oper.setBackgroundResource(dataBean.getVideoMute() ? R.drawable.news_ic_item_video_voice_close : R.drawable.news_ic_item_video_voice_open);
                }
            }
        });

    }


    /**
     * Wraps the single attachment in a one-element list and opens the base class's preview at
     * index 0 with the post's comment id.
     */
    private void startVideoPlayDetail(Attachment attachment, int postCommentId) {
        ArrayList<Attachment> imageLists = new ArrayList<>();
        imageLists.add(attachment);
        startImageOrVideoReViewActivity(imageLists, 0, postCommentId);

    }


}
