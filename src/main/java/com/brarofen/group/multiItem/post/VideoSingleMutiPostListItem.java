/*
 * Binds a post whose attachment type is 2 as one inline video inside a list row, and opens a
 * full-screen viewer when it is tapped. convert first lets the base class bind the shared post
 * parts. It then sizes the player and card from the first attachment's dimensions and wires a
 * controller, cover images, player config and playback callbacks. A tap on either the controller
 * or the card calls startVideoPlayDetail. Depending on a stored flag, that method either fetches
 * the post's video list and opens the Mojito viewer, or opens the base class's review activity. If
 * the fetch fails or returns nothing usable, the viewer opens with only the tapped video.
 */
package com.brarofen.group.multiItem.post;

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
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.PostVideosListBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.MediaPlayerUtils;
import net.lanrorel.mojito.wrap.IJKLoadFactory;
import com.brarofen.group.utils.video.StandardVideoControllerPostList;
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.bean.ViewParams;

public class VideoSingleMutiPostListItem extends BasePostListItem implements ItemViewDelegate<PostInfoBean> {

    public VideoSingleMutiPostListItem(Activity mActivity) {
        super(mActivity);
    }

    public VideoSingleMutiPostListItem(Activity mActivity, int source) {
        super(mActivity, source);
    }

    public VideoSingleMutiPostListItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
    }

    public VideoSingleMutiPostListItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        // When the platform id equals "164", an alternative layout is used; any other platform
        // gets the default layout.
        if ("164".equals(PlatformUtil.getPlatform())) {
            return R.layout.item_group_single_video_txc;
        } else {
            return R.layout.item_group_single_video;
        }
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        // Only posts with attachment type 2 use this row; a null item never matches.
        return item != null && item.getAttachmentType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, final PostInfoBean dataBean, final int position) {
        // The base class binds the shared post parts first. If there is no first attachment, the
        // method returns after that, leaving the player untouched.
        super.convert(holder, dataBean, position);
        //单视频
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            return;
        }
        List<Attachment> list = dataBean.getAttachments();
        final Attachment attachment = list.get(0);
        if (attachment == null) {
            return;
        }

        final IjkVideoView videoHomepagePlayer = holder.getView(R.id.ijkv_post_list);
        final CardView cardView = holder.getView(R.id.cd_cardview);
        // The player's tag is set to a non-empty string at the end of every bind. A non-empty
        // String tag therefore means this view was bound before and is being reused. Playback is
        // stopped and the old config, controller and listener are detached, so the previous post's
        // callbacks cannot fire for this one.
        if (null != videoHomepagePlayer.getTag() && videoHomepagePlayer.getTag() instanceof String) {
            if (!TextUtils.isEmpty((String) videoHomepagePlayer.getTag())) {
                if (videoHomepagePlayer.isPlaying()) {
                    videoHomepagePlayer.stopPlayback();
                }
                videoHomepagePlayer.setPlayerConfig(null);
                videoHomepagePlayer.setVideoController(null);
                videoHomepagePlayer.setVideoListener(null);
            }
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoHomepagePlayer.getLayoutParams();
        final LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        // For landscape video, the height is scaled to fill maxViewWidth. For example, with
        // maxViewWidth 600 and a 1920x1080 clip, the height is 600*1080/1920 = 337. The card
        // height follows the same value.
        if (attachment.getWidth() > attachment.getHeight() && attachment.getHeight() > 0) {
            int height = (int) ((float) (maxViewWidth * attachment.getHeight()) / attachment.getWidth());
            lp.width = maxViewWidth;
            lp.height = Math.min(height,maxViewWidth);
            layoutParams2.height = Math.min(height,maxViewWidth);
        } else if (attachment.getHeight() > attachment.getWidth() && attachment.getWidth() > 0) {
            int height = (int) ((float) (mDefaultViewWidth * attachment.getHeight()) / attachment.getWidth());
            lp.width = mDefaultViewWidth;
            lp.height = Math.min(height,maxViewHeight);
            layoutParams2.height = lp.height;
        } else {
            lp.width = maxViewWidth;
            lp.height = mDefaultViewHeight;
            layoutParams2.height = lp.height;
        }
        // The card takes the same height as the player so it wraps the player exactly.
        videoHomepagePlayer.setLayoutParams(lp);
        cardView.setLayoutParams(layoutParams2);
        final StandardVideoControllerPostList controller = new StandardVideoControllerPostList(mActivity);
        // If reading the duration throws, 0 is used, so the controller always receives an integer.
        int duration = 0;
        try {
            duration = (int) attachment.getDuration();
        } catch (Exception e) {
            duration = 0;
        }
        controller.setControllerType(1);
        controller.setMediaDuration(duration);
        // A tap on the video goes to the same detail flow as a card tap. Progress updates
        // overwrite the duration label with the current play time.
        controller.setOnVideoViewOnClickListener(new StandardVideoControllerPostList.OnVideoViewControllListener() {
            @Override
            public void onVideoViewOnClick() {
                if (dataBean.getUserInfo() == null) {
                    return;
                }
                startVideoPlayDetail(dataBean.getUserInfo().getUserId(), attachment, dataBean.getPostCommentId(), videoHomepagePlayer);
            }

            @Override
            public void onProgressChanged(String currTime) {
                holder.setText(R.id.tv_media_duration, currTime);
            }
        });
        // The card click goes through NoDoubleClickListener, so rapid repeated taps are filtered
        // out. Posts with no user info do nothing.
        cardView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dataBean.getUserInfo() == null) {
                    return;
                }
                startVideoPlayDetail(dataBean.getUserInfo().getUserId(), attachment, dataBean.getPostCommentId(), videoHomepagePlayer);
            }
        });
        final String movPicUrl =attachment.getCoverUrl();
        // The controller thumbnail shows the cover center-cropped, and the row background shows a
        // blurred copy of the same cover.
        GlideTools.loadImageCenterCrop(mActivity, movPicUrl, controller.getThumb(), true, 0, com.brarofen.android.R.color.base_f2f0f2);
        GlideTools.loadImageBlurCenterCrop(mActivity,attachment.getCoverUrl(),(ImageView) holder.getView(R.id.iv_video_bg),true,0,30);
        // The time label starts empty and is filled by the controller's progress callback once
        // playback runs.
        holder.setText(R.id.tv_media_duration, "");
        // A new player config is built on every bind. The custom IJK player enables accurate
        // seeking when its options are set.
        videoHomepagePlayer.setPlayerConfig(new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(mActivity) {
                    @Override
                    public void setOptions() {
                        mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                    }
                })//设置点直播准确seek
                .addToPlayerManager()
                .enableCache()
                .build());
        videoHomepagePlayer.setScreenScale(4);
        // Inline playback uses the low-definition file URL.
        String url = attachment.getLdFileUrl();

        videoHomepagePlayer.setUrl(url);//设置视频播放地址
        // The tag combines the URL, the position and the post text, so it is never empty. The
        // reuse check at the top of the next bind relies on that.
        videoHomepagePlayer.setTag(attachment.getLdFileUrl() + "position：" + position + (TextUtils.isEmpty(dataBean.getPostContent()) ? "" : dataBean.getPostContent()));
        videoHomepagePlayer.setVideoController(controller);//设置控制器
        videoHomepagePlayer.setTitle("");//设置视频标题开始播放
        // When playback starts, any audio playing through MediaPlayerUtils is stopped so voice and
        // video don't overlap. A "play" report is sent when user info exists.
        videoHomepagePlayer.setVideoListener(new VideoListener() {
            @Override
            public void onVideoStarted() {
                MediaPlayerUtils.getInstance().stopMedia();
                if (dataBean.getUserInfo() != null) {
                    addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "play");
                }
            }

            @Override
            public void onPrepared() {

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
            public void onInfo(int what, int extra) {

            }
        });
    }


    /**
     * The "share_element" flag is read from MMKV and defaults to true. When it is true, a "play"
     * report is sent and the pager data is fetched to open the viewer from the player view.
     * Otherwise the review activity opens with this single attachment at index 0, and this method
     * sends no report.
     */
    private void startVideoPlayDetail(int userId, Attachment attachment, int postCommentId, View view) {
        if (MmkvDataUtils.getInstance().readBoolean("share_element", true)) {
            addReport(userId, postCommentId, "play");
            getPagerData(postCommentId, attachment, view);
        } else {
            ArrayList<Attachment> attachmentArrayList = new ArrayList<>();
            attachmentArrayList.add(attachment);
            startImageOrVideoReViewActivity(userId, attachmentArrayList, 0, postCommentId);
        }
    }

    private void getPagerData(int postCommentId, Attachment attachment, View view) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the viewer is started and view positions are read.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .postVideosListWithGo(postCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PostVideosListBean>() {
                    @Override
                    public void onNext(PostVideosListBean postVideosListBean) {
                        // A non-zero code, missing data or an empty video list all fall back to
                        // the single-video viewer.
                        if (postVideosListBean.getCode() != 0
                                || postVideosListBean.getData() == null
                                || postVideosListBean.getData().getVideos() == null
                                || postVideosListBean.getData().getVideos().isEmpty()) {
                            startMojito(attachment, view);
                        } else {
                            // The current index from the server is treated as 1-based, and 0 is
                            // turned into 1. For example, current 3 with 5 videos starts at index
                            // 2. Current 7 with 5 videos is out of range, so index 0 is used.
                            if (postVideosListBean.getData().getCurrent() == 0) {
                                postVideosListBean.getData().setCurrent(1);
                            }
                            int currentIndex = 0;
                            if (postVideosListBean.getData().getCurrent() > 0 && postVideosListBean.getData().getVideos().size() > postVideosListBean.getData().getCurrent() - 1) {
                                currentIndex = postVideosListBean.getData().getCurrent() - 1;
                            }
                            ArrayList<String> attachments = new ArrayList<>();
                            ArrayList<String> videoAttachments = new ArrayList<>();
                            List<ViewParams> params = new ArrayList<>();
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            // Every video gets the same screen rectangle, taken from the tapped
                            // player view, so each page animates to or from that view. An empty
                            // cover URL becomes "" so the cover list keeps the same length as the
                            // video list.
                            for (int i = 0; i < postVideosListBean.getData().getVideos().size(); i++) {
                                String coverUrl = postVideosListBean.getData().getVideos().get(i).getCoverUrl();
                                if (TextUtils.isEmpty(coverUrl)) {
                                    coverUrl = "";
                                }
                                attachments.add(coverUrl);
                                // The pager uses the standard-definition URL, while the
                                // single-video fallback uses the low-definition URL.
                                videoAttachments.add(postVideosListBean.getData().getVideos().get(i).getSdFileUrl());

                                ViewParams viewParams = new ViewParams();
                                viewParams.left = location[0];
                                viewParams.top = location[1];
                                viewParams.width = view.getWidth();
                                viewParams.height = view.getHeight();
                                params.add(viewParams);
                            }
                            startMojito(view, attachments, videoAttachments, params, currentIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        startMojito(attachment, view);
                    }
                });
    }

    /**
     * Builds one-item lists from the tapped attachment: its cover, or "" if empty, and its
     * low-definition URL. The viewer then starts at index 0.
     */
    private void startMojito(Attachment attachment, View view) {
        ArrayList<String> attachments = new ArrayList<>();
        attachments.add(TextUtils.isEmpty(attachment.getCoverUrl()) ? "" : attachment.getCoverUrl());
        ArrayList<String> videoAttachments = new ArrayList<>();
        videoAttachments.add(attachment.getLdFileUrl());
        List<ViewParams> params = new ArrayList<>();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ViewParams viewParams = getViewParams(view);
        params.add(viewParams);
        startMojito(view, attachments, videoAttachments, params, 0);
    }

    /**
     * Captures the view's on-screen position and its current width and height, which Mojito uses
     * to animate into and out of the viewer.
     */
    private ViewParams getViewParams(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ViewParams viewParams = new ViewParams();
        viewParams.left = location[0];
        viewParams.top = location[1];
        viewParams.width = view.getWidth();
        viewParams.height = view.getHeight();

        return viewParams;
    }

    /**
     * The cover and video lists are paired by index. Every index gets a new IJKLoadFactory. The
     * viewer opens at currentIndex, with the tapped view and the params as its origin.
     */
    private void startMojito(View view, ArrayList<String> attachments, ArrayList<String> videoAttachments, List<ViewParams> params, int currentIndex) {
        Mojito.Companion.start(mActivity, builder -> {
            builder.urls(attachments, videoAttachments);
            builder.multiContentLoader(integer -> new IJKLoadFactory(), integer -> false);
            builder.setActivityCoverLoader(new TwActivityVideoCoverLoader());
            builder.position(currentIndex);
            builder.views(view);
            builder.viewParams(params);
            return null;
        });
    }
}
