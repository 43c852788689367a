/*
 * Binds search post rows tagged 2 to an inline video player. After the base binding it takes the
 * first attachment and releases any player setup a previous binding left on the reused view. It
 * then sizes the player and its card from the attachment's aspect ratio, and attaches a fresh
 * controller and a player config with accurate seek and caching. Tapping the video opens the
 * preview activity with that single attachment. When playback starts, other media is stopped
 * through MediaPlayerUtils and a "play" report is sent.
 */
package com.brarofen.commonlist.search.multi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.R;
import com.brarofen.group.utils.video.StandardVideoControllerPostList;
import com.brarofen.commonlist.search.entity.AttachmentInfo;
import com.brarofen.commonlist.search.entity.SearchPostEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.utils.MediaPlayerUtils;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;

import java.util.ArrayList;

/**
 * 单视频.
 */
public class VideoSingleMutiSearchPostListItem extends BaseSearchPostListItem implements ItemViewDelegate<SearchRvItemType> {
    public VideoSingleMutiSearchPostListItem(Activity activity) {
        super(activity);
    }

    public VideoSingleMutiSearchPostListItem(Activity activity, int userId) {
        super(activity, userId);
    }

    public VideoSingleMutiSearchPostListItem(Activity activity, int userId, OnItemClickListener onItemClickListener) {
        super(activity, userId, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_group_single_video;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        return item!= null && item.getTag() == 2;
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType groupBean, int position) {
        super.convert(holder, groupBean, position);
        // The base binding has already run at this point, so a missing post still leaves the
        // shared fields filled.
        if (groupBean == null || groupBean.getPostInfoBean() == null) {
            return;
        }

        final SearchPostEntity dataBean = groupBean.getPostInfoBean();

        // Only the first attachment is used. An empty or null list leaves the video views as they
        // were.
        if (dataBean.getAttachments() != null && dataBean.getAttachments().size() != 0) {
            //视频
        final AttachmentInfo attachment = dataBean.getAttachments().get(0);
            if (attachment != null) {

                CardView cd_cardview =  holder.getView(R.id.cd_cardview);
                final IjkVideoView videoHomepagePlayer = holder.getView(R.id.ijkv_post_list);
                // A non-empty String tag is what a previous binding writes below, so its presence
                // means this view still carries an older video. That video is stopped and its
                // config, controller and listener are cleared before new ones are attached.
                if (videoHomepagePlayer.getTag() != null &&
                    videoHomepagePlayer.getTag() instanceof String && !TextUtils.isEmpty((CharSequence) videoHomepagePlayer.getTag())) {
                    //取消当前播放的视频,释放资源
                    if (videoHomepagePlayer.isPlaying()) {
                        videoHomepagePlayer.stopPlayback();
                    }
                    videoHomepagePlayer.setPlayerConfig(null);
                    videoHomepagePlayer.setVideoController(null);
                    videoHomepagePlayer.setVideoListener(null);
                }

                // The existing layout params are changed in place and then set again, so the views
                // request a new layout.
                ViewGroup.LayoutParams layoutParams = videoHomepagePlayer.getLayoutParams();
                LinearLayout.LayoutParams cardviewParams = (LinearLayout.LayoutParams) cd_cardview.getLayoutParams();
                //横图
                if (attachment.getWidth() > attachment.getHeight() && attachment.getHeight() > 0) {
                    // For a landscape video the height stays at the default and the width scales
                    // with the aspect ratio. For example, a default height of 200 and a 1600x900
                    // video give 200*1600/900 = 355, which is then capped at maxViewWidth.
                    int height = (int) ((float) (mDefaultViewHeight * attachment.getWidth()) / attachment.getHeight());
                    layoutParams.width = Math.min(height, maxViewWidth);
                    layoutParams.height = mDefaultViewHeight;
                    // The card is given the same height as the player, so it wraps the player
                    // exactly.
                    cardviewParams.height = layoutParams.height;

                } else if (attachment.getHeight() > attachment.getWidth() && attachment.getWidth() > 0) {
                    //竖图
                    int width = (int) ((float) (mDefaultViewWidth * attachment.getHeight()) / attachment.getWidth());
                    // For a portrait video the width stays at the default and the height scales.
                    // For example, a default width of 200 and a 720x1280 video give 200*1280/720 =
                    // 355, which is then capped at maxViewHeight.
                    layoutParams.width = mDefaultViewWidth;
                    layoutParams.height = Math.min(width, maxViewHeight);
                    cardviewParams.height = layoutParams.height;


                } else {
                    // Square videos, and any attachment with a zero or negative side, fall back to
                    // the default size. This also avoids dividing by zero.
                    layoutParams.width = mDefaultViewWidth;
                    layoutParams.height = mDefaultViewHeight;
                    cardviewParams.height = layoutParams.height;
                }


                videoHomepagePlayer.setLayoutParams(layoutParams);
                cd_cardview.setLayoutParams(cardviewParams);


                StandardVideoControllerPostList videoController = new StandardVideoControllerPostList(mActivity);
                int duration = 0;
                // If reading the duration throws, the duration stays 0 and binding continues.
                try {
                    duration = (int) attachment.getDuration();
                } catch (Exception e) {

                }

                videoController.setControllerType(1);
                videoController.setMediaDuration(duration);
                videoController.setOnVideoViewOnClickListener(new StandardVideoControllerPostList.OnVideoViewControllListener() {

                    @Override
                    public void onVideoViewOnClick() {
                        ArrayList<AttachmentInfo> listBean = new ArrayList<>();
                        listBean.add(attachment);
                        // The preview receives a one-element list opened at index 0, together with
                        // the post's comment id.
                        startImageOrVideoReViewActivity(listBean, 0, dataBean.getPostCommentId());
                        try {
                            // The report reads the author's user id. Any exception, such as
                            // missing user info, is printed and ignored.
                            addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "play");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgressChanged(String text) {
                        // The controller pushes its progress text into the duration label of this
                        // holder.
                        holder.setText(R.id.tv_media_duration, text);
                    }
                });

                // The label is cleared on every bind, so a reused view does not show the previous
                // video's progress.
                holder.setText(R.id.tv_media_duration, "");
                // The cover image goes to the controller's thumbnail, and a blurred copy of the
                // same cover is used as the background.
                GlideTools.loadImageCenterCrop(mActivity, attachment.getCoverUrl(), videoController.getThumb(), 0, -1);
                GlideTools.loadImageBlurCenterCrop(mActivity, attachment.getCoverUrl(), (ImageView) holder.getView(R.id.iv_video_bg), -1, 30);
                // A new config is built on every bind. The custom player's setOptions turns on
                // accurate seek for each player it creates.
                videoHomepagePlayer.setPlayerConfig(new PlayerConfig.Builder().setCustomMediaPlayer(new IjkPlayer(mActivity) {
                    @Override
                    public void setOptions() {
                        //播放器类选项：精确 seek
                        mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                    }
                }).addToPlayerManager().enableCache().build());

                videoHomepagePlayer.setScreenScale(5);
                videoHomepagePlayer.setUrl(attachment.getLdFileUrl());
                // The tag combines the low-definition URL, the position and the post text. Its
                // non-emptiness is what the next bind checks.
                videoHomepagePlayer.setTag(attachment.getLdFileUrl() + "position：" + position + (TextUtils.isEmpty(dataBean.getPostContent()) ? "" : dataBean.getPostContent()));
                videoHomepagePlayer.setVideoController(videoController);
                videoHomepagePlayer.setTitle("");
                videoHomepagePlayer.setVideoListener(new VideoListener() {
                    @Override
                    public void onVideoStarted() {
                        //同一时间点，保证只有一个视频播放
                        MediaPlayerUtils.getInstance().stopMedia();
                        if (videoHomepagePlayer.getCurrentPlayState() != 5) {
                            videoHomepagePlayer.setScreenScale(5);
                        }

                        try {
                            // Playback start sends a second "play" report, independent of the one
                            // sent on the tap.
                            addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "play");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The remaining player callbacks do nothing.
                    @Override
                    public void onVideoPaused() {

                    }

                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onInfo(int what, int extra) {

                    }
                });

            }

        }

    }

}
