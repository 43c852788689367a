/*
 * Binds a post of item type 2 to a single-video card in a list adapter: a tag label, the time, the
 * text, the comment count and an inline IjkVideoView with its own controller. Player views are
 * reused across bindings. convert therefore first tears down whatever a previous binding attached,
 * which it detects through the view's String tag, and then installs a new controller, config, URL
 * and listener. Mute state is kept on the bound data object, so it survives rebinding and is
 * applied each time playback starts. Tapping the video opens a full-screen viewer, and play,
 * replay, auto-play and mute actions become report events through addReport.
 */
package com.brarofen.group.multiItem.intation;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.PostTagBean;
import com.brarofen.group.bean.PostVideosListBean;
import com.brarofen.group.bean.ReportParamsBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.MediaPlayerUtils;
import com.brarofen.chatroom.utils.MoonUtil;
import net.lanrorel.mojito.wrap.IJKLoadFactory;
import com.brarofen.group.utils.video.StandardVideoControllerNewsList;
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.bean.ViewParams;

/**
 * @Description: 单视频
 */
public class VideoSingleMutiIntationListItem extends BaseIntationListItem implements ItemViewDelegate<InvitationListBean.DataBean.PostInfoBeansBean> {


    public VideoSingleMutiIntationListItem(Activity mActivity) {
        super(mActivity);
        initWidthAndHeight();
    }

    public VideoSingleMutiIntationListItem(Activity mActivity, String colors, ReportParamsBean reportParamsBean) {
        super(mActivity, colors, reportParamsBean, null);
        initWidthAndHeight();
    }

    private void initWidthAndHeight() {
        // Width is the screen width minus a 16dp margin on each side: on a 1080px screen at 3x
        // density that is 1080 - 48 * 2 = 984px. Height is fixed at 194dp, which is 582px at 3x.
        maxViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(16.0F) * 2;
        maxViewHeight = DimensionUtil.dp2px(194.0F);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_intation_item_single_video;
    }

    @Override
    public boolean isForViewType(InvitationListBean.DataBean.PostInfoBeansBean item, int position) {
        // Returns true only for a non-null item whose news item type is exactly 2; a null item or
        // any other type gives false.
        if (item != null && item.getNewsItemType() == 2) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, final InvitationListBean.DataBean.PostInfoBeansBean dataBean, final int position) {
        // The base class binds the shared parts first. Everything below uses only the first
        // attachment and runs only when that attachment exists and is non-null, so a post without
        // attachments skips all video binding.
        super.convert(holder, dataBean, position);
        if (dataBean.getAttachments() != null && dataBean.getAttachments().size() != 0) {
            final Attachment attachment = dataBean.getAttachments().get(0);
            if (attachment != null) {
                // Only the first tag is shown. A non-empty name makes the label visible. A missing
                // text color falls back to gray #999999 and a missing background color falls back
                // to white.
                if (dataBean.getPostTags() != null && dataBean.getPostTags().size() > 0) {
                    RoundTextView tvPostTag = holder.getView(R.id.tv_post_tag);
                    PostTagBean tagBean = dataBean.getPostTags().get(0);
                    if (!TextUtils.isEmpty(tagBean.getTagName())) {
                        tvPostTag.setText(dataBean.getPostTags().get(0).getTagName());
                        holder.setVisible(R.id.tv_post_tag, true);
                    } else {
                        tvPostTag.setText("");
                        holder.setVisible(R.id.tv_post_tag, false);
                    }
                    if (!TextUtils.isEmpty(tagBean.getTagColor())) {
                        tvPostTag.setTextColor(Color.parseColor(tagBean.getTagColor()));
                    } else {
                        tvPostTag.setTextColor(Color.parseColor("#999999"));
                    }
                    if (!TextUtils.isEmpty(tagBean.getTagBgColor())) {
                        tvPostTag.getDelegate().setBackgroundColor(Color.parseColor(tagBean.getTagBgColor()));
                    } else {
                        tvPostTag.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                } else {
                    holder.setVisible(R.id.tv_post_tag, false);
                }
                holder.setText(R.id.tv_news_time, dataBean.getShowTime());
                TextView tvContent = holder.getView(R.id.tv_content);
                // A null or empty post content hides the text view. Any other content is rendered
                // into tvContent through MoonUtil.identifyFaceExpression.
                String showContent = "";
                if (TextUtils.isEmpty(dataBean.getPostContent())) {
                    showContent = "";
                } else {
                    showContent = dataBean.getPostContent();
                }
                if (TextUtils.isEmpty(showContent)) {

                    tvContent.setVisibility(View.GONE);
                } else {

                    tvContent.setVisibility(View.VISIBLE);
                    MoonUtil.identifyFaceExpression(mActivity, tvContent, showContent, 0);
                }

                // Concatenating with an empty string turns the count into the String passed to
                // setText.
                holder.setText(R.id.tv_review_num, dataBean.getCommentCount() + "");


                // Tapping the bottom area opens the post detail through the base class, with true
                // as the second argument.
                holder.setOnClickListener(R.id.ll_bottom, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        startPostDetail(dataBean, true);
                    }
                });
                final IjkVideoView videoHomepagePlayer = holder.getView(R.id.ijkv_post_list);
                FrameLayout flVoiceOper = holder.getView(R.id.fl_voice_oper);
                ImageView ivVideoVoiceOper = holder.getView(R.id.iv_video_voice_oper);
                CardView cardView = holder.getView(R.id.cd_cardview);
                // A non-empty String tag means this view was bound before, because the tag is
                // written further down. The old playback is stopped and the old config, controller
                // and listener are detached so callbacks from the earlier post stop reaching this
                // view. On the first bind the tag is null and this is skipped.
                if (videoHomepagePlayer.getTag() != null && videoHomepagePlayer.getTag() instanceof String && !TextUtils.isEmpty((String) videoHomepagePlayer.getTag())) {
                    if (videoHomepagePlayer.isPlaying()) {
                        videoHomepagePlayer.stopPlayback();
                    }
                    videoHomepagePlayer.setPlayerConfig(null);
                    videoHomepagePlayer.setVideoController(null);
                    videoHomepagePlayer.setVideoListener(null);
                }
                // A new controller is made on every bind, so its callbacks capture this binding's
                // holder and dataBean.
                final StandardVideoControllerNewsList controller = new StandardVideoControllerNewsList(mActivity);
                int mediaDuration = 0;
                // If reading the attachment duration fails, the controller is given 0.
                try {
                    mediaDuration = (int) attachment.getDuration();
                } catch (Exception e) {

                }
                controller.setControllerType(1);
                controller.setMediaDuration(mediaDuration);
                // A tap inside the controller opens the viewer and sends a "play" report with no
                // play type. A replay sends a "play" report of type "replay".
                controller.setOnVideoViewOnClickListener(new StandardVideoControllerNewsList.OnVideoViewControllListener() {
                    @Override
                    public void onVideoViewOnClick() {
                        startVideoPlayDetail(attachment, dataBean.getPostCommentId(), videoHomepagePlayer);
                        addReport(dataBean.getUserId(), dataBean.getPostCommentId(), "", "play");
                    }

                    @Override
                    public void onVideoViewReplay() {
                        addReport(dataBean.getUserId(), dataBean.getPostCommentId(), "replay", "play");
                    }

                    @Override
                    public void onVideoShareClick() {
                        showShare(holder, dataBean);
                    }

                    @Override
                    public void onProgressChanged(String showTime, int currPosition) {
                        // The duration label, cleared to an empty string further down, is
                        // refreshed with the controller's formatted time on each progress tick.
                        holder.setText(R.id.tv_media_duration, showTime);
                        // While auto play is on and the position reaches 5000, an "auto" play
                        // report is sent and the controller's play mode is set to false.
                        if (controller.isAutoPlay() && currPosition >= 5000) {
                            addReport(dataBean.getUserId(), dataBean.getPostCommentId(), "auto", "play");
                            controller.setPlayMode(false);
                        }
                    }
                });


                // A card tap opens the same viewer as a controller tap but sends no report.
                cardView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        startVideoPlayDetail(attachment, dataBean.getPostCommentId(), videoHomepagePlayer);
                    }
                });
                // The cover is loaded with the application context into the controller's thumbnail
                // view.
                GlideTools.loadImageCenterCrop(AppContext.mAppContext, attachment.getCoverUrl(), controller.getThumb(), true, 0, -1);
                holder.setText(R.id.tv_media_duration, "");

                // Each bind builds a new config around a custom IjkPlayer that sets the
                // enable-accurate-seek option to 1. The config also registers the player with the
                // player manager and enables caching.
                videoHomepagePlayer.setPlayerConfig(new PlayerConfig.Builder().setCustomMediaPlayer(new IjkPlayer(mActivity) {
                    @Override
                    public void setOptions() {
                        mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                    }
                }).addToPlayerManager().enableCache().build());
                videoHomepagePlayer.setUrl(attachment.getLdFileUrl());
                // The tag joins the low-definition URL, "position：", the position and the post
                // text, for example "a.mp4position：3hi". It is non-empty, which is what the
                // teardown check above tests on the next bind.
                videoHomepagePlayer.setTag(attachment.getLdFileUrl() + "position：" + position + (TextUtils.isEmpty(dataBean.getPostContent()) ? "" : dataBean.getPostContent()));
                videoHomepagePlayer.setVideoController(controller);

                videoHomepagePlayer.setTitle("");
                VideoListener videoListener = new VideoListener() {
                    @Override
                    public void onVideoStarted() {
                        // Starting a video stops any other media through the MediaPlayerUtils
                        // singleton.
                        MediaPlayerUtils.getInstance().stopMedia();
                        // Both platform branches apply the same rule. Screen scale 4 is used when
                        // maxViewWidth is at least the screen width, and 3 otherwise. Each call is
                        // skipped when the current play state already equals that number.
                        if ("54".equals(PlatformUtil.getPlatform())) {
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


                        // Applies the mute flag stored on dataBean to the player and sets the
                        // matching icon, so a choice made while the video was stopped takes effect
                        // here.
                        videoHomepagePlayer.setMute(dataBean.isVideoMute());
                        ivVideoVoiceOper.setBackgroundResource(dataBean.isVideoMute() ? R.drawable.news_ic_item_video_voice_close : R.drawable.news_ic_item_video_voice_open);
                    }

                    @Override
                    public void onVideoPaused() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onComplete() {
                        // When playback completes, the player and the stored flag are forced to
                        // muted and play mode is turned off, so the next start begins muted.
                        videoHomepagePlayer.setMute(true);
                        dataBean.setVideoMute(true);
                        ivVideoVoiceOper.setBackgroundResource(R.drawable.news_ic_item_video_voice_close);
                        controller.setPlayMode(false);
                    }

                    @Override
                    public void onInfo(int what, int extra) {

                    }

                    @Override
                    public void onPrepared() {

                    }
                };
                videoHomepagePlayer.setVideoListener(videoListener);
                flVoiceOper.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // While the video is playing, the player and the stored flag are flipped
                        // together and the icon follows the player. While it is stopped, only the
                        // stored flag and the icon change, and the player picks the flag up at the
                        // next start.
                        if (videoHomepagePlayer.isPlaying()) {
                            videoHomepagePlayer.setMute(!videoHomepagePlayer.isMute());
                            dataBean.setVideoMute(!dataBean.isVideoMute());
                            ivVideoVoiceOper.setBackgroundResource(videoHomepagePlayer.isMute() ? R.drawable.news_ic_item_video_voice_close : R.drawable.news_ic_item_video_voice_open);

                            // The action is "lift_silence" when the result is unmuted and
                            // "silence" when it is muted.
                            addReport(dataBean.getUserId(), dataBean.getPostCommentId(), "", !videoHomepagePlayer.isMute() ? "lift_silence" : "silence");
                        } else {
                            dataBean.setVideoMute(!dataBean.isVideoMute());
                            ivVideoVoiceOper.setBackgroundResource(dataBean.isVideoMute() ? R.drawable.news_ic_item_video_voice_close : R.drawable.news_ic_item_video_voice_open);

                            addReport(dataBean.getUserId(), dataBean.getPostCommentId(), "", !dataBean.isVideoMute() ? "lift_silence" : "silence");
                        }

                    }
                });


            }
        }

    }

    /**
     * 查看视频原视频
     *
     * @param attachment
     * @param postId
     */
    private void startVideoPlayDetail(Attachment attachment, int postId, View clickView) {

        // The "share_element" preference defaults to true. When it is true, the viewer is fed from
        // a network list of the post's videos. When it is false, the single attachment goes to the
        // base class review activity at index 0.
        boolean shareElement = MmkvDataUtils.getInstance().readBoolean("share_element", true);
        if (shareElement) {
            getPagerData(postId, attachment, clickView);
        } else {
            ArrayList<Attachment> attachmentArrayList = new ArrayList<>();
            attachmentArrayList.add(attachment);
            startImageOrVideoReViewActivity(attachmentArrayList, 0, postId);
        }


    }

    /**
     * 通过网络获取视频列表，无网络时使用当前视频
     *
     * @param postId
     * @param attachment
     * @param clickView
     */
    private void getPagerData(int postId, Attachment attachment, View clickView) {
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the views are read.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).postVideosListWithGo(postId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<PostVideosListBean>() {
            @Override
            public void onNext(PostVideosListBean postVideosListBean) {
                // Only code 0 with a non-empty video list builds the multi-video viewer. Any other
                // reply falls back to this single attachment.
                if (postVideosListBean.getCode() == 0 && postVideosListBean.getData() != null && postVideosListBean.getData().getVideos() != null && !postVideosListBean.getData().getVideos().isEmpty()) {

                    // current from the server counts from 1. A 0 is treated as 1, and the index is
                    // current - 1 when that index is inside the list, otherwise 0. With 5 videos,
                    // current 3 gives index 2, current 7 gives 0 and current 0 gives 0.
                    if (postVideosListBean.getData().getCurrent() == 0) {
                        postVideosListBean.getData().setCurrent(1);
                    }
                    final int current =
                            postVideosListBean.getData().getCurrent() > 0 &&
                                    postVideosListBean.getData().getVideos().size() > postVideosListBean.getData().getCurrent() - 1 ? postVideosListBean.getData().getCurrent() - 1 : 0;

                    final ArrayList<String> urls = new ArrayList<>();
                    final ArrayList<String> videoUrls = new ArrayList<>();
                    final List<ViewParams> viewParamsList = new ArrayList<>();
                    // The clicked view's screen position is read once, so every entry gets the
                    // same rectangle as its transition origin.
                    int[] location = new int[2];
                    clickView.getLocationOnScreen(location);
                    for (int i = 0; i < postVideosListBean.getData().getVideos().size(); i++) {
                        String coverUrl = postVideosListBean.getData().getVideos().get(i).getCoverUrl();
                        // A null or empty cover URL becomes an empty string, so the cover and
                        // video lists keep the same length. Videos use the standard-definition
                        // URL.
                        if (TextUtils.isEmpty(coverUrl)) {
                            coverUrl = "";
                        }
                        urls.add(coverUrl);
                        videoUrls.add(postVideosListBean.getData().getVideos().get(i).getSdFileUrl());

                        ViewParams viewParams = new ViewParams();
                        viewParams.left = location[0];
                        viewParams.top = location[1];
                        viewParams.width = clickView.getWidth();
                        viewParams.height = clickView.getHeight();

                        viewParamsList.add(viewParams);
                    }
                    startMojito(clickView, urls, videoUrls, viewParamsList, current);

                } else {
                    startMojito(attachment, clickView);
                }
                // The browse is recorded after either branch of onNext, but not when the request
                // fails.
                addPostBrowse(postId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a network error the viewer opens with only this attachment.
                startMojito(attachment, clickView);
            }
        });

    }

    /**
     * 使用mojito播放
     *
     * @param attachment
     * @param clickView
     */
    private void startMojito(Attachment attachment, View clickView) {
        // Builds one-item lists from the attachment: the cover, or an empty string when it has
        // none, and the low-definition URL. The viewer starts at index 0.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(TextUtils.isEmpty(attachment.getCoverUrl()) ? "" : attachment.getCoverUrl());
        ArrayList<String> videoUrls = new ArrayList<>();
        videoUrls.add(attachment.getLdFileUrl());
        List<ViewParams> viewParamsList = new ArrayList<>();
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        viewParamsList.add(getViewParams(clickView));
        startMojito(clickView, urls, videoUrls, viewParamsList, 0);

    }

    /**
     * Captures the view's current on-screen position and size as the origin rectangle for the
     * viewer transition.
     */
    private ViewParams getViewParams(View clickView) {
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        ViewParams viewParams = new ViewParams();
        viewParams.left = location[0];
        viewParams.top = location[1];
        viewParams.width = clickView.getWidth();
        viewParams.height = clickView.getHeight();
        return viewParams;
    }

    /**
     * @param clickView
     * @param urls
     * @param videoUrls
     * @param viewParamsList
     * @param startIndex
     */
    private void startMojito(View clickView, ArrayList<String> urls, ArrayList<String> videoUrls, List<ViewParams> viewParamsList, int startIndex) {
        // Opens the Mojito viewer with parallel cover and video URL lists, the starting index, the
        // clicked view and one origin rectangle per entry.
        Mojito.Companion.start(mActivity, builder -> {
            builder.urls(urls, videoUrls);
            // Every index gets an IJKLoadFactory loader, and the second function returns false for
            // every index.
            builder.multiContentLoader(integer -> new IJKLoadFactory(), integer -> false);
            builder.setActivityCoverLoader(new TwActivityVideoCoverLoader());
            builder.position(startIndex);
            builder.views(clickView);
            builder.viewParams(viewParamsList);
            // The builder block is a Kotlin function returning Unit, so the Java lambda returns
            // null.
            return null;
        });
    }

    /**
     * Builds a report map and sends it through ReportEvenUtils. Any exception is printed and
     * swallowed, so reporting never interrupts the caller.
     */
    public void addReport(int faceUserId, int postId, String type, String action) {
        try {
            HashMap<String, String> maps = new HashMap<>();

            maps.put("action", action);

            maps.put("media_user_id", faceUserId + "");
            maps.put("media_id", postId + "");
            // play_type is added only when a type is given. Click and mute reports pass an empty
            // string and leave it out.
            if (!TextUtils.isEmpty(type)) {
                maps.put("play_type", type);
            }
            maps.put("media_type", "视频");
            if (mReportParamsBean != null) {
                // With no top-level type title, the lower-level id and title are sent as type_id
                // and type_title. Otherwise both levels are sent under their own keys. Without
                // report parameters neither is sent.
                if (TextUtils.isEmpty(mReportParamsBean.getType_title())) {
                    maps.put("type_id", mReportParamsBean.getBelow_type_id() + "");
                    maps.put("type_title", mReportParamsBean.getBelow_type_title());
                } else {
                    maps.put("type_id", mReportParamsBean.getType_id() + "");
                    maps.put("type_title", mReportParamsBean.getType_title());
                    maps.put("below_type_id", mReportParamsBean.getBelow_type_id() + "");
                    maps.put("below_type_title", mReportParamsBean.getBelow_type_title());
                }
            }

            ReportEvenUtils.reportEven(maps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
