/*
 * Binds a comment row of attachment type 13 that plays one video inline. After the base class
 * draws the comment part, convert takes the first attachment and builds a new controller and
 * player configuration on each bind. It then loads the cover into the controller's thumbnail and
 * sets the low-definition URL on the player view. Tapping the video opens the base class preview
 * for that one attachment. Progress callbacks rewrite the duration label. Starting playback stops
 * whatever the shared MediaPlayerUtils instance is playing.
 */
package com.brarofen.group.multiItem.comment;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.utils.MediaPlayerUtils;
import com.brarofen.group.utils.video.StandardVideoControllerPostList;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 一个视频评论列表视图
 */
public class VideoSingleMutiCommentListItem extends BaseCommentListItem implements ItemViewDelegate<PostInfoBean> {

    public VideoSingleMutiCommentListItem(Activity activity) {
        // Source defaults to -1 and postId to 0, the same defaults as the text and voice
        // delegates.
        this(activity, -1);
    }

    public VideoSingleMutiCommentListItem(Activity activity, int source) {
        this(activity, source, null);
    }

    public VideoSingleMutiCommentListItem(Activity activity, int source, OnItemClickListener onItemClickListener) {
        this(activity, source, 0, onItemClickListener);
    }

    public VideoSingleMutiCommentListItem(Activity activity, int source, int postId, OnItemClickListener onItemClickListener) {
        super(activity, source, postId, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        // 区分 P1 & 自媒体
        if ("54".equals(PlatformUtil.getPlatform())) {
            return R.layout.item_comment_single_video_news;
        }
        return R.layout.item_comment_single_video;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        return item != null && item.getAttachmentType() == 13;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        super.convert(holder, dataBean, position);

        // With no attachments, only the base comment part is bound, and the player view keeps its
        // previous setup.
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            return;
        }

        List<Attachment> attachments = dataBean.getAttachments();
        // Only the first attachment is used; later ones are ignored, and a null first entry skips
        // all video binding.
        final Attachment attachment = attachments.get(0);
        if (attachment != null) {
            StandardVideoControllerPostList videoController = new StandardVideoControllerPostList(mActivity);

            // Duration stays 0 if reading it throws; the cast to int drops any fractional part.
            int duration = 0;
            try {
                duration = (int) attachment.getDuration();
            } catch (Exception e) {
            }
            videoController.setControllerType(1);
            videoController.setMediaDuration(duration);
            // The listener captures this holder and attachment, so its label updates and the
            // preview it opens belong to the item bound now.
            videoController.setOnVideoViewOnClickListener(new StandardVideoControllerPostList.OnVideoViewControllListener() {
                @Override
                public void onVideoViewOnClick() {
                    List<Attachment> itemDatas = new ArrayList<>();
                    itemDatas.add(attachment);
                    // The preview receives a one-item list at index 0, so it shows only this video
                    // rather than the post's other attachments.
                    startImageOrVideoReViewActivity(itemDatas, 0);
                }

                @Override
                public void onProgressChanged(String time) {
                    // The time string from the controller goes straight into the label that is
                    // cleared on bind below.
                    holder.setText(R.id.tv_media_duration, time);
                }
            });

            // Cleared on every bind so a recycled row does not show the previous video's time
            // until progress reports.
            holder.setText(R.id.tv_media_duration, "");

            final IjkVideoView videoHomepagePlayer = (IjkVideoView) holder.getView(R.id.ijkv_comment_list);
            // The cover is loaded into the controller's thumbnail view, not the player, with
            // transparent colour resources for the three extra arguments.
            GlideTools.loadImageCenterCrop(mActivity, attachment.getCoverUrl(), videoController.getThumb(), 0, R.color.group_transparent, R.color.group_transparent, R.color.group_transparent);

            // Each bind installs a new config whose custom IjkPlayer applies the accurate-seek
            // option when its options are set.
            videoHomepagePlayer.setPlayerConfig(new PlayerConfig.Builder()
                    .setCustomMediaPlayer(new IjkPlayer(mActivity) {
                        @Override
                        public void setOptions() {
                            mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                        }
                    })
                    .addToPlayerManager()
                    .enableCache()
                    .build());
            videoHomepagePlayer.setScreenScale(5);
            // Inline playback uses the low-definition URL; the tap preview gets the whole
            // attachment object instead.
            videoHomepagePlayer.setUrl(attachment.getLdFileUrl());
            videoHomepagePlayer.setVideoController(videoController);
            videoHomepagePlayer.setTitle("");
            videoHomepagePlayer.setVideoListener(new VideoListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onVideoPaused() {
                }

                @Override
                public void onVideoStarted() {
                    // Stops media held by the shared MediaPlayerUtils instance so that it does not
                    // play alongside this video.
                    MediaPlayerUtils.getInstance().stopMedia();
                    // The screen scale chosen at bind is applied again on each start unless the
                    // play state is 5.
                    if (videoHomepagePlayer.getCurrentPlayState() != 5) {
                        videoHomepagePlayer.setScreenScale(5);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onInfo(int info, int extra) {

                }
            });
        }
    }
}
