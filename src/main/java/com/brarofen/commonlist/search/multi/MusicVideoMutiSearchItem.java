/*
 * Renders a tag-13 search result as a music-video card with an author header, an optional
 * live-room link, an inline video player and like, message and report actions. convert binds the
 * shared header and action views through dealCommonView, then, when the post has attachments,
 * resets and reconfigures the row's player for the first attachment. postLike sends the like or
 * unlike request on the IO scheduler and updates the icon on the main thread, but only if the row
 * still shows the same post. As the player's full-screen callback target, the class posts an
 * EventBus event when full screen closes.
 */
package com.brarofen.commonlist.search.multi;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.JoinInRoomBean;
import com.brarofen.group.utils.video.StandardVideoControllerMusic;
import com.brarofen.commonlist.search.entity.AttachmentInfo;
import com.brarofen.commonlist.search.entity.NewsInfoEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.utils.MediaPlayerUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.mediaplayer.FullScreenInter;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class MusicVideoMutiSearchItem implements ItemViewDelegate<SearchRvItemType>, FullScreenInter {

    private Activity mActivity;
    protected int source = 0;
    /**
     * This is the player card height in pixels: a 16:9 box spanning the screen width minus a 30dp
     * allowance.
     */
    private int videoViewHeight;

    public MusicVideoMutiSearchItem(Activity context) {
        this(context, 0);
    }

    public MusicVideoMutiSearchItem(Activity context, int source) {
        this.mActivity = context;
        this.source = source;
        // For example, a 1080px screen at 3x density gives (1080 - 90) * 9 / 16 = 556.875, which
        // truncates to 556.
        videoViewHeight = (int) ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(30)) * 9.0F / 16);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_news_music_video;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        return item != null && item.getTag() == 13;
    }

    @Override
    public void convert(final ViewHolder holder, final SearchRvItemType searchResult2Bean, final int position) {
        if (searchResult2Bean.getNewsInfoBean() != null) {
            // The header and action views are bound whether or not the post has attachments.
            dealCommonView(holder, searchResult2Bean.getNewsInfoBean(), position);
        }
        if (searchResult2Bean.getNewsInfoBean() != null && searchResult2Bean.getNewsInfoBean().getAttachments() != null && searchResult2Bean.getNewsInfoBean().getAttachments().size() != 0) {
            // The card is shown again here because a recycled row may have been hidden by the else
            // branch below.
            holder.setVisible(R.id.cd_cardview, true);
            final AttachmentInfo info = searchResult2Bean.getNewsInfoBean().getAttachments().get(0);
            CardView cdCardview = holder.getView(R.id.cd_cardview);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cdCardview.getLayoutParams();
            layoutParams.height = videoViewHeight;
            cdCardview.setLayoutParams(layoutParams);
            final IjkVideoView videoHomepagePlayer = holder.getView(R.id.ijkv_post_list);
            // A non-empty tag means the recycled player was already bound; release it first
            if (videoHomepagePlayer.getTag() != null && videoHomepagePlayer.getTag() instanceof String && !TextUtils.isEmpty((CharSequence) (videoHomepagePlayer.getTag()))) {
                // Playback is stopped only if it is running. Config, controller and listener are
                // cleared in every case, so the previous item's listener, which captured that
                // item's data, is not left attached.
                if (videoHomepagePlayer.isPlaying()) {
                    videoHomepagePlayer.stopPlayback();
                }
                videoHomepagePlayer.setPlayerConfig(null);
                videoHomepagePlayer.setVideoController(null);
                videoHomepagePlayer.setVideoListener(null);
            }
            // A new controller is built on every bind to carry the title and thumbnail, and it
            // registers this delegate for full-screen callbacks.
            StandardVideoControllerMusic controllerMusic = new StandardVideoControllerMusic(mActivity);
            controllerMusic.setFullScreenChange(this);
            controllerMusic.setVideoTitle(TextUtils.isEmpty(searchResult2Bean.getNewsInfoBean().getPostTitle()) ? "" : searchResult2Bean.getNewsInfoBean().getPostTitle());
            GlideTools.loadImageCenterCrop(mActivity, info.getCoverUrl(), controllerMusic.getThumb(), 0, -1); // 完整模式视频预览图
            GlideTools.loadImageBlurCenterCrop(mActivity, info.getCoverUrl(), (ImageView) holder.getView(R.id.iv_video_bg), -1, 30); // 视频毛玻璃背景
            holder.setText(R.id.tv_video_title, TextUtils.isEmpty(searchResult2Bean.getNewsInfoBean().getPostTitle()) ? "" : searchResult2Bean.getNewsInfoBean().getPostTitle()); // 视频标题
            // Each bind builds a fresh config: the custom player sets the accurate-seek option
            // when its options are applied. The builder adds the player to the player manager,
            // enables caching and saves playback progress.
            videoHomepagePlayer.setPlayerConfig(new PlayerConfig.Builder()
                    .setCustomMediaPlayer(new IjkPlayer(mActivity){
                        @Override
                        public void setOptions() {
                            mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                        }
                    })
                    .addToPlayerManager()
                    .enableCache()
                    .savingProgress()
                    .build());
            // The low-definition file URL is the one played.
            videoHomepagePlayer.setUrl(info.getLdFileUrl());
            // The tag joins the URL, the position and the post content, so it differs between rows
            // and is never empty. A non-empty tag is what the release check above tests on the
            // next bind.
            videoHomepagePlayer.setTag(info.getLdFileUrl() + "position：" + position + (TextUtils.isEmpty(searchResult2Bean.getNewsInfoBean().getPostContent()) ? "" : searchResult2Bean.getNewsInfoBean().getPostContent())); // 设置视频标识
            videoHomepagePlayer.setVideoController(controllerMusic);
            videoHomepagePlayer.setTitle(TextUtils.isEmpty(searchResult2Bean.getNewsInfoBean().getPostTitle()) ? "" : searchResult2Bean.getNewsInfoBean().getPostTitle());
            videoHomepagePlayer.setVideoListener(new VideoListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onVideoStarted() {
                    // Starting this video stops any media playing through MediaPlayerUtils, then
                    // unmutes the player and records the unmuted state on the post.
                    MediaPlayerUtils.getInstance().stopMedia();
                    searchResult2Bean.getNewsInfoBean().setVideoMute(false);
                    videoHomepagePlayer.setMute(false);
                }

                @Override
                public void onVideoPaused() {

                }

                @Override
                public void onComplete() {
                    // On completion the player is muted again, and the post records that it is
                    // muted.
                    videoHomepagePlayer.setMute(true);
                    searchResult2Bean.getNewsInfoBean().setVideoMute(true);
                }

                @Override
                public void onError() {

                }

                @Override
                public void onInfo(int what, int extra) {

                }
            });
        } else {
            // Without attachments the whole player card is hidden, so a recycled row does not show
            // an old video.
            holder.setVisible(R.id.cd_cardview, false);
        }

    }

    /**
     * Binds the author header, the live-room link, the like icon and the like, message and report
     * buttons for one post. Each visibility is set in both branches so recycled rows do not keep
     * another post's state. The divider is hidden even when dataBean is null.
     */
    private void dealCommonView(final ViewHolder holder, final NewsInfoEntity dataBean, int position) {
        if (dataBean != null) {
            if (dataBean.getUserInfo() != null) {
                holder.setVisible(R.id.rl_top, true);
                GlideTools.loadImageCenterCrop(mActivity, dataBean.getUserInfo().getHeadImg(), (ImageView) holder.getView(R.id.riv_item_user_header), 1, -1);
                holder.setText(R.id.tv_item_user_nikename, TextUtils.isEmpty(dataBean.getUserInfo().getNickName()) ? "" : dataBean.getUserInfo().getNickName());
                holder.setVisible(R.id.tv_item_user_nikename, true);
                holder.setOnClickListener(R.id.riv_item_user_header, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Navigation happens only with a nonzero user id and an available
                        // user-center service.
                        if (mActivity != null && dataBean.getUserInfo().getUserId() != 0 && ARouterUtil.navigationCommonUserCenterService() != null){
                            ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(dataBean.getUserInfo().getUserId());
                        }
                    }
                });
                // A sex value of 1 selects the first drawable, text color and background; any
                // other value, including 0, selects the second set.
                holder.setImageDrawable(R.id.iv_item_user_sex, ResUtil.getDrawable(dataBean.getUserInfo().getSex() == 1 ? R.drawable.cl_ic_user_boy_music : R.drawable.cl_ic_user_girl_music));
                holder.setText(R.id.tv_item_user_age, "" + dataBean.getUserInfo().getAge());
                holder.setTextColor(R.id.tv_item_user_age, Color.parseColor(dataBean.getUserInfo().getSex() == 1 ? "#4e96ef" : "#ed7794"));
                holder.setBackgroundRes(R.id.ll_sex, dataBean.getUserInfo().getSex() == 1 ? R.drawable.cl_bg_cde3ff_noline_round12 : R.drawable.cl_bg_fbe2ea_noline_round12);
                holder.setVisible(R.id.tv_attention, false);
            } else {
                holder.setVisible(R.id.rl_top, false);
            }
            holder.setVisible(R.id.fl_post_status, false);
            // The room block appears only when a room with a non-empty name exists. Its click
            // passes a JSON JoinInRoomBean built from the room's type id and channel name.
            if (dataBean.getRoomInfo() != null && !TextUtils.isEmpty(dataBean.getRoomInfo().getRoomName())) {
                holder.setVisible(R.id.ll_room_info, true);
                GifImageView imageView = (GifImageView) holder.getView(R.id.gfv_room);
                imageView.setImageResource(R.drawable.cl_gif_room_wave);
                holder.setText(R.id.tv_room_title, !TextUtils.isEmpty(dataBean.getRoomInfo().getRoomName()) ? dataBean.getRoomInfo().getRoomName() : "");
                holder.setOnClickListener(R.id.fl_room_title, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mActivity, null, GsonUtil.toJson(new JoinInRoomBean(dataBean.getRoomInfo().getTypeId(), dataBean.getRoomInfo().getChannelName())));
                        }
                    }
                });
            } else {
                holder.setVisible(R.id.ll_room_info, false);
            }
            holder.setBackgroundRes(R.id.iv_like, dataBean.getIsLike() == 1 ? R.drawable.cl_ic_music_list_liked : R.drawable.cl_ic_music_list_unlike);
            // Tagging the like icon with the post lets postLike check, once the request returns,
            // that the row has not been rebound to another post.
            holder.getView(R.id.iv_like).setTag(dataBean);
            holder.setOnClickListener(R.id.fv_like, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // 1 likes the post, 2 cancels the like
                    postLike(dataBean.getIsLike() == 1 ? 2 : 1, dataBean, holder);
                }
            });
            holder.setOnClickListener(R.id.fv_im, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (ARouterUtil.navigationImService() != null) {
                        // The message screen receives the post's user id as a string, not the id
                        // from the header's user info.
                        ARouterUtil.navigationImService().startP2PMessageActivity(false, "" + dataBean.getUserId());
                    }
                }
            });
            holder.setOnClickListener(R.id.fv_more, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Reporting is offered only for other users: the current uid read from MMKV
                    // must differ from the author's id, and user info must be present.
                    if (dataBean.getUserInfo() != null && MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) != dataBean.getUserInfo().getUserId() && ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService().startReportActivity(dataBean.getUserId(), 0, dataBean.getUserInfo().getNickName());
                    }
                }
            });
        }
        holder.setVisible(R.id.view_line, false);
    }


    /**
     * Sends a like (type 1) or a cancel (type 2) for the post; without a network it only shows a
     * toast. The request subscribes on the IO scheduler and delivers on the main thread, so the
     * view updates in onNext run on the UI thread.
     */
    private void postLike(final int type, final NewsInfoEntity newsInfoBean, final ViewHolder viewHolder) {
        if (!NetworkUtil.isAvailable(mActivity)) {
            BaseToastUtils.getInstance().showToast(mActivity.getResources().getString(R.string.cl_network_is_not_available));
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(CommonListService.class).postLike(newsInfoBean.getPostCommentId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> resp) {
                        super.onNext(resp);
                        if (resp.getCode() == 0) {
                            // Type 1 stores 1 and any other type stores 0, so the next tap on the
                            // like button sends the opposite action.
                            newsInfoBean.setIsLike(type == 1 ? 1 : 0);
                            // This compares references with the tag: if the row was recycled to
                            // another post in the meantime, only the data object changes and the
                            // icon is left alone.
                            if (viewHolder.getView(R.id.iv_like).getTag() == newsInfoBean) {
                                viewHolder.setBackgroundRes(R.id.iv_like, type == 1 ? R.drawable.cl_ic_music_list_liked : R.drawable.cl_ic_music_list_unlike);
                            }
                        } else {
                            // A non-zero code shows the server's message when there is one,
                            // falling back to a fixed text chosen by type.
                            BaseToastUtils.getInstance().showToast(resp != null && !TextUtils.isEmpty(resp.getMessage()) ? resp.getMessage() : type == 1 ? "点赞失败" : "取消失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors show the same type-based fallback text after the base observer's
                        // own handling.
                        BaseToastUtils.getInstance().showToast(type == 1 ? "点赞失败" : "取消失败");
                    }
                });
    }


    /**
     * Entering full screen needs no action here.
     */
    @Override
    public void fullScreen() {

    }

    @Override
    public void closeFullScreen() {
        // Leaving full screen posts a tagged event on the default EventBus, and its message string
        // is the only data that tells subscribers which event it is.
        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
        baseEvenTagBean.setMessageStr("music_video_search_not_full_screen");
        EventBus.getDefault().post(baseEvenTagBean);
    }
}
