/*
 * Binds a news item whose first attachment is a video into a row that can play it inline. convert
 * first detaches any player state left on a recycled view, then sizes the player and its card from
 * the attachment's own width and height. It then loads the cover and a blurred background and
 * attaches a fresh controller, player config and listener. The mute flag lives on the
 * NewsInfoBean, so the speaker button, playback start and completion all read and write that one
 * value. Taps on the card or the controller open the preview screen through startVideoPlayDetail.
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

/**
 * 新闻详情单视频样式
 */
public class VideoSingleMutiNewsDetailItem extends BaseNewsListItem implements ItemViewDelegate<NewsInfoBean> {

    public VideoSingleMutiNewsDetailItem(Activity mActivity) {
        super(mActivity);

    }

    public VideoSingleMutiNewsDetailItem(Activity mActivity, int source) {
        super(mActivity,source);

    }

    public VideoSingleMutiNewsDetailItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
    }

    public VideoSingleMutiNewsDetailItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_detail_single_video_lol;
    }

    @Override
    public boolean isForViewType(NewsInfoBean item, int position) {
        // Claims only non-null items whose attachment type is 2; other items are left to other
        // delegates.
        return item != null && item.getAttachmentType() == 2;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsInfoBean dataBean, final int position) {
        super.convert(holder, dataBean, position);

        // With no attachment the row shows only what super.convert bound, and the player views
        // keep whatever they last held.
        if (dataBean.getAttachments() == null
                || dataBean.getAttachments().size() == 0) {
            return;
        }
        // Only the first attachment is shown; any further ones are ignored.
        final Attachment attachment = dataBean.getAttachments().get(0);
        if (attachment == null) {
            return;
        }

        final IjkVideoView videoHomepagePlayer = holder.getView(R.id.ijkv_post_list);
        FrameLayout flVoiceOper = holder.getView(R.id.fl_voice_oper);
        final ImageView iv_video_voice_oper = holder.getView(R.id.iv_video_voice_oper);
        CardView cardView = holder.getView(R.id.cd_cardview);

        // A recycled view can still hold the previous item's player. The non-empty String tag set
        // further down marks that case, so playback is stopped and config, controller and listener
        // are cleared before new ones are attached.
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
        //获取视频的宽和高
        int videoWidth = attachment.getWidth();
        int videoHeight = attachment.getHeight();
        // Both params are cast to the parent layout types. Each branch below writes the player
        // size and copies its height to the card, so the card always matches the player.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoHomepagePlayer.getLayoutParams();
        LinearLayout.LayoutParams lpCardView = (LinearLayout.LayoutParams)cardView.getLayoutParams();

        // Landscape gets the full width, with the height scaled by the aspect ratio and capped at
        // maxViewWidth. For example, with maxViewWidth 1000 and a 1920x1080 video, 1000*1080/1920
        // = 562.5, which is cast to 562.
        if (videoWidth > videoHeight) {//横屏视频
            // A zero or negative height would give no usable ratio, so the default size is used.
            if (videoHeight <= 0) {

                layoutParams.width = maxViewWidth;
                layoutParams.height = mDefaultViewHeight;

                videoHomepagePlayer.setLayoutParams(layoutParams);
                lpCardView.height=layoutParams.height;
                cardView.setLayoutParams(lpCardView);
            } else {
                // The product is formed in int and divided as float, so the fraction survives
                // until the final cast truncates it.
                int height = (int) ((float) (maxViewWidth * videoHeight) / videoWidth);
                layoutParams.width = maxViewWidth;
                layoutParams.height = Math.min(height, maxViewWidth);
                videoHomepagePlayer.setLayoutParams(layoutParams);
                lpCardView.height=layoutParams.height;
                cardView.setLayoutParams(lpCardView);

            }
        } else if (videoHeight > videoWidth) {//竖屏视频
            // Portrait narrows to mDefaultViewWidth, with the height following the ratio and
            // capped at maxViewHeight; a non-positive width would give no usable ratio, so it
            // falls back to the default size. For example, with mDefaultViewWidth 500 and a
            // 1080x1920 video, 500*1920/1080 = 888.9, cast to 888, then limited by maxViewHeight.
            if (videoWidth <= 0) {
                layoutParams.width = maxViewWidth;
                layoutParams.height = mDefaultViewHeight;

                videoHomepagePlayer.setLayoutParams(layoutParams);
                lpCardView.height=layoutParams.height;
                cardView.setLayoutParams(lpCardView);
            } else {
                int height = (int) ((float) (mDefaultViewWidth * videoHeight) / videoWidth);
                layoutParams.width = mDefaultViewWidth;
                layoutParams.height = Math.min(height, maxViewHeight);
                videoHomepagePlayer.setLayoutParams(layoutParams);
                lpCardView.height=layoutParams.height;
                cardView.setLayoutParams(lpCardView);
            }

        } else {
            // Equal sides, including both being zero, also get the default size.
            layoutParams.width = maxViewWidth;
            layoutParams.height = mDefaultViewHeight;

            videoHomepagePlayer.setLayoutParams(layoutParams);
            lpCardView.height=layoutParams.height;
            cardView.setLayoutParams(lpCardView);
        }

        // A new controller is built on every bind, so its callbacks close over this bind's holder,
        // bean and attachment.
        final StandardVideoControllerNewsList controller = new StandardVideoControllerNewsList(mActivity);
        ImageView imageView = controller.getThumb();
        int duration;
        // Any exception while reading the duration gives 0, and the int cast drops any fractional
        // part.
        try {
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
                // Progress text replaces the duration label while playing.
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
        // Cleared here so a recycled row does not show the previous item's progress time.
        holder.setText(R.id.tv_media_duration, "");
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
        videoHomepagePlayer.setScreenScale(4);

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
                // After MediaPlayerUtils.stopMedia, the bean's saved mute flag is applied and the
                // icon is set to match it.
                MediaPlayerUtils.getInstance().stopMedia();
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
                // Completion forces mute and saves it on the bean, so the next start of this item
                // begins muted.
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
                // While playing, both player and bean are flipped and the icon follows the player.
                // Otherwise only the bean flag changes, the icon follows it, and the flag is
                // applied in onVideoStarted.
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
