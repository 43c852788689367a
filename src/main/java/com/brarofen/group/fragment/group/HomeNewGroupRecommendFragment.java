/*
 * Shows a paged feed of posts with pull-to-refresh and load-more, topped by a header that shows
 * either a recommended voice chat room or a live video stream, plus a grid of up to four topics.
 * initView binds the views, starts the video player through the presenter and registers for
 * EventBus. initData builds both lists and issues the first request through flushPagerData, and
 * results come back through the contract callbacks updatePostListData and
 * updateSquareActivityData. The getWindowFocus flag, set in onResume and cleared in onPause,
 * decides whether room audio or video may start. The page cursor is cleared before each refresh,
 * and mLastVisiablePosition tracks which rows have already been reported as seen.
 */
package com.brarofen.group.fragment.group;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.source.UrlSource;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.aliplayer.type.ground.AliyunGroundVideoPlayerView;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseLazyMvpFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.group.R;
import com.brarofen.group.activity.TopicDetailsActivity;
import com.brarofen.group.adapter.MultiItemTypeExtendAdapter;
import com.brarofen.group.bean.ActivityData;
import com.brarofen.group.bean.ItemLabelBean;
import com.brarofen.group.bean.JoinInRoomBean;
import com.brarofen.group.bean.NewSquareActivityBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.PostInfoListBean;
import com.brarofen.group.multiItem.post.MediaMoreMutiPostListItem;
import com.brarofen.group.multiItem.post.MediaSingleMutiPostListItem;
import com.brarofen.group.multiItem.post.TextMutiPostListItem;
import com.brarofen.group.multiItem.post.TopicBannerMutiItem;
import com.brarofen.group.multiItem.post.TopicListMutiItem;
import com.brarofen.group.multiItem.post.VideoSingleMutiPostListItem;
import com.brarofen.group.multiItem.post.VoiceSingleMutiPostListItem1;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.chat.GroupAgoraUtils;
import com.brarofen.mediaplayer.player.VideoViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐页面
 */
public class HomeNewGroupRecommendFragment extends BaseLazyMvpFragment<HomeNewGroupRecommendContract.View, HomeNewGroupRecommendPresenter>
        implements HomeNewGroupRecommendContract.View, OnRefreshLoadMoreListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * recycleView数据
     */
    private List<PostInfoBean> mListData = new ArrayList<>();
    /**
     * Wraps mListData itself, so every change to that list below is followed by a matching notify
     * call on this adapter.
     */
    private MultiItemTypeExtendAdapter mAdapter;

    /**
     * Hidden at the end of updatePostListData, whatever the outcome of the request.
     */
    private ProgressBar pb_first_reflush;

    /**
     * Selected means the live video's sound is on: onClick selects it when the player was muted,
     * then unmutes the player.
     */
    private ImageView ivMuteIcon;
    private View cslChatRoom;
    private View cslAliPlayer;
    private AliyunGroundVideoPlayerView aliGroundPlayer;
    private ImageView mIvWheatBg;
    private RoundTextView tvLiveDes;

    private TextView mTvRecommendRoomName;
    /**
     * Selected means room audio is on: checkRoomMute leaves the room unmuted only while this is
     * selected and the current activity is type 1.
     */
    private ImageView mIvRecommendRoomMute;//房间静音icon
    private AppBarLayout appbar_layout;

    /**
     * These two status codes are passed to the presenter by flushPagerData and come back unchanged
     * in updatePostListData, which branches on them.
     */
    private int REFLUSH_LIST = 0;    //刷新列表
    private int LOADMORE_LIST = 1;   //加载更多列表

    /**
     * Defaults to 2 and is replaced from the arguments. When both this and secondLabelId are -1,
     * the page is the combined recommend page, which also loads the header activity and the topic
     * grid.
     */
    private int firstLabelId = 2;
    /**
     * A value other than -1 makes the page a single-topic page: header activity updates are
     * ignored and the request sends the first label as -1.
     */
    private int secondLabelId = -1;
    private int labelTabId = -1;
    /**
     * Passed to the post item delegates when they are built; nothing in this class changes it.
     */
    private int source = 0;

    /**
     * Tab id and titles go to the post delegates and to exposure reports. Reports include an id
     * only when it is at least 0 and a title only when it is not empty.
     */
    private int tabId = -1;
    private String tabTitle = "";
    private int subTabId = -1;
    private String subTabTitle = "";
    /**
     * Only pull-to-refresh is turned off; load-more stays active.
     */
    private boolean noNeedRefresh = false;//外部传入不能刷新

    /**
     * Cleared by the first tag 6000 event, so that event triggers at most one refresh.
     */
    public boolean firstSuccess = true;

    /**
     * True only between an allowed onResume and the next onPause. The auto-play callback and the
     * room audio start both check it.
     */
    private boolean getWindowFocus = false;

    /**
     * Set by tag 5050 events; onResume does its work only while this is 1.
     */
    private int curentHomePagerPosition = 1;

    /**
     * Index of the last row already included in an exposure report; -1 means none yet. Reset on
     * every request.
     */
    private int mLastVisiablePosition = -1;

    /**
     * Makes the exposure report on resume happen only on the first resume that is allowed to do
     * work.
     */
    private boolean isFirstResume = false;

    /**
     * Set false for 4000 ms by a tag 5080 event, so that onResume does nothing during that time.
     */
    private boolean allowInResume = true;

    private ConstraintLayout clTopic;

    private RecyclerView rvTopic;

    /**
     * Backs the topic grid and is capped at four entries when filled in updatePostListData.
     */
    private List<ItemLabelBean> mTopicData = new ArrayList<>();

    /**
     * When not empty, each refresh puts a banner row built from this and topicPicUrl at index 0 of
     * the feed.
     */
    private String topicPic;

    private String topicPicUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.group_fragment_home_recommend;
    }

    @Override
    protected HomeNewGroupRecommendPresenter createPresenter() {
        return new HomeNewGroupRecommendPresenter(getFragmentContext());
    }

    /**
     * Must run before initRecyclerView, because the item delegates copy source, firstLabelId and
     * the tab fields when they are constructed.
     */
    protected void initExtra() {

        if (null != getArguments()) {
            firstLabelId = getArguments().getInt("firstLabelId", 2);
            secondLabelId = getArguments().getInt("secondLabelId", -1);
            labelTabId = getArguments().getInt("labelTabId", -1);
            topicPic = getArguments().getString("topicPic", "");
            topicPicUrl = getArguments().getString("topicPicUrl", "");
            // These getInt calls have no default, so a missing key gives 0, which passes the
            // at-least-0 check in reportExposureCaptains. The getString calls can give null, which
            // TextUtils.isEmpty treats as empty.
            tabId = getArguments().getInt("typeId");
            subTabId = getArguments().getInt("subTypeId");
            tabTitle = getArguments().getString("typeTitle");
            subTabTitle = getArguments().getString("subTypeTitle");
            noNeedRefresh = getArguments().getBoolean("noNeedRefresh", false);
        }

    }

    /**
     * Looks up the views, applies the extras and registers for EventBus. The isRegistered check
     * avoids registering twice if this runs again on the same instance.
     */
    @Override
    protected void initView() {
        super.initView();
        initExtra();
        mRefreshLayout = rootView.findViewById(R.id.srl_refresh);
        mRecyclerView = rootView.findViewById(R.id.rv_group_other);
        pb_first_reflush = rootView.findViewById(R.id.pb_first_reflush);

        ivMuteIcon = rootView.findViewById(R.id.iv_mute_icon);

        cslChatRoom = rootView.findViewById(R.id.csl_chat_room);
        cslAliPlayer = rootView.findViewById(R.id.csl_aliPlayer);
        aliGroundPlayer = rootView.findViewById(R.id.ali_ground_player);
        mIvWheatBg = rootView.findViewById(R.id.iv_wheat_bg);

        tvLiveDes = rootView.findViewById(R.id.tv_live_des);

        mTvRecommendRoomName = rootView.findViewById(R.id.tv_recommend_room_name);
        mIvRecommendRoomMute = rootView.findViewById(R.id.iv_recommend_room_mute);
        appbar_layout = rootView.findViewById(R.id.appbar_layout);

        //话题
        clTopic = rootView.findViewById(R.id.clTopic);
        rvTopic = rootView.findViewById(R.id.rvTopic);
        // The presenter receives the player together with its card container.
        mPresenter.initAliPlayer(aliGroundPlayer, (ViewGroup) rootView.findViewById(R.id.cardViewPlayer));

        if (noNeedRefresh) {
            mRefreshLayout.setEnableRefresh(false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The four header views route their clicks to onClick, and the feed's scroll listener is
     * supplied by the presenter.
     */
    @Override
    protected void initListener() {
        super.initListener();
        ivMuteIcon.setOnClickListener(this);
        cslAliPlayer.setOnClickListener(this);
        cslChatRoom.setOnClickListener(this);
        mIvRecommendRoomMute.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(mPresenter.getOnScrollListener());

        aliGroundPlayer.addClickUpdateLive(() -> {
            // The player's refresh-live control simply retries the current source.
            aliGroundPlayer.reTry();
        });

        // A single tap on the player acts like tapping the live container, which opens the room.
        aliGroundPlayer.addClickSingleTab(() -> onClick(cslAliPlayer));

        // If playback starts on its own while the fragment is not focused, it is paused at once,
        // so a page that is not showing stays silent.
        aliGroundPlayer.setOnAutoPlayListener(() -> {
            if (!getWindowFocus)
                aliGroundPlayer.onPause();
        });

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_mute_icon) {
            // Example: if the player is muted (true), the icon becomes selected, the player is
            // unmuted and "lift_silence" is reported.
            boolean mute1 = aliGroundPlayer.isMute();
            ivMuteIcon.setSelected(mute1);
            aliGroundPlayer.setMute(!mute1);
            addReport(!mute1 ? "silence" : "lift_silence");
        } else if (v.getId() == R.id.iv_recommend_room_mute) {
            // Does nothing unless the chat room service exists and a current activity is loaded.
            if (null != ARouterUtil.navigationChatRoomService() && mPresenter != null && mPresenter.getCurentActivityData() != null) {
                boolean isMuted = mIvRecommendRoomMute.isSelected();
                // Socket first, then Agora. initializeAgora gets the icon's old state, which is
                // the opposite of the state it is switched to on the next line.
                mPresenter.initializeSocket();
                mPresenter.initializeAgora(isMuted);
                mIvRecommendRoomMute.setSelected(!isMuted);
                addReport(isMuted ? "silence" : "lift_silence");
            }

        } else if (v.getId() == R.id.csl_aliPlayer || v.getId() == R.id.csl_chat_room) {
            // Both header containers open the same room, but only when the activity has a
            // non-empty channel. The join request carries the room's type id and channel, uses
            // entrance type 7 and is sent as JSON.
            if (mPresenter.getCurentActivityData() != null && mPresenter.getCurentActivityData().getInfo() != null) {
                if (!TextUtils.isEmpty(mPresenter.getCurentActivityData().getInfo().getChannel())) {
                    if (null != ARouterUtil.navigationChatRoomService()) {
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mPresenter.getCurentActivityData().getInfo().getTypeid(), mPresenter.getCurentActivityData().getInfo().getChannel(), 0, true);
                        joinInRoomBean.setEntrance_type(7);
                        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(getContext(), null,
                                GsonUtil.toJson(joinInRoomBean));

                    }
                }
            }

        }
    }

    /**
     * Both adapters are created before the first request because flushPagerData returns early
     * while mAdapter is null.
     */
    @Override
    protected void initData() {
        initSmartRefreshLayout();
        initRecyclerView();
        //话题列表
        initTopicRecyclerView();
        flushPagerData(REFLUSH_LIST, false);
    }

    private void initSmartRefreshLayout() {
        // The cast assumes the layout's footer is a NewClassicsFooter; any other footer throws
        // ClassCastException here.
        NewClassicsFooter refreshFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }

    //初始化recyclerView
    private void initRecyclerView() {
        mAdapter = new MultiItemTypeExtendAdapter(getActivity(), mListData);
        // The five post delegates get source, firstLabelId and the tab fields; the banner and
        // topic-list delegates get only the activity.
        TextMutiPostListItem textMutiPostListItem = new TextMutiPostListItem(getFragmentActivity(), source, firstLabelId);
        textMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);

        VideoSingleMutiPostListItem videoSingleMutiPostListItem = new VideoSingleMutiPostListItem(getFragmentActivity(), source, firstLabelId);
        videoSingleMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);

        VoiceSingleMutiPostListItem1 voiceSingleMutiPostListItem1 = new VoiceSingleMutiPostListItem1(getFragmentActivity(), source, firstLabelId);
        voiceSingleMutiPostListItem1.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);

        MediaSingleMutiPostListItem mediaSingleMutiPostListItem = new MediaSingleMutiPostListItem(getFragmentActivity(), source, firstLabelId);
        mediaSingleMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);

        MediaMoreMutiPostListItem mediaMoreMutiPostListItem = new MediaMoreMutiPostListItem(getFragmentActivity(), source, firstLabelId);
        mediaMoreMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);

        TopicBannerMutiItem topicBannerMutiItem = new TopicBannerMutiItem(getFragmentActivity());

        TopicListMutiItem topicListMutiItem = new TopicListMutiItem(getFragmentActivity());

        mAdapter.addItemViewDelegate(textMutiPostListItem);
        mAdapter.addItemViewDelegate(mediaSingleMutiPostListItem);
        mAdapter.addItemViewDelegate(mediaMoreMutiPostListItem);
        mAdapter.addItemViewDelegate(videoSingleMutiPostListItem);
        mAdapter.addItemViewDelegate(voiceSingleMutiPostListItem1);
        mAdapter.addItemViewDelegate(topicBannerMutiItem);
        mAdapter.addItemViewDelegate(topicListMutiItem);

        mAdapter.setOnItemClickListener(new MultiItemTypeExtendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onExtendItemClick(View view, int position) {
                // An extend click in a row starts a full refresh, the same as pulling down.
                onRefresh(mRefreshLayout);
            }
        });
        // The presenter's layout manager is also the one prepareReportExposureCaptains asks for
        // the last visible row, so the two must stay the same instance.
        mRecyclerView.setLayoutManager(mPresenter.getLinearLayoutManager());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }


    private CommonAdapter topicAdapter;

    /**
     * Builds the two-column topic grid. Scrolling is turned off in both directions and nested
     * scrolling is disabled, so the grid lays out all its rows inside the surrounding scroll.
     */
    private void initTopicRecyclerView() {
        topicAdapter = new CommonAdapter<ItemLabelBean>(getActivity(), R.layout.item_group_top_topic, mTopicData) {
            @Override
            protected void convert(ViewHolder holder, ItemLabelBean labelBean, int position) {
                GlideTools.loadImageCenterCrop(getActivity(), mTopicData.get(position).getLabelPic(),
                        (ImageView) holder.getView(R.id.ivItemTopicPic), 0, com.brarofen.android.R.color.base_f2f0f2);

                // The topic name is shown with a leading "#".
                holder.setText(R.id.tvItemTopicName, "#" + mTopicData.get(position).getLabelName());

                holder.setText(R.id.tvItemTopicDec, mTopicData.get(position).getLabelDesc());

            }
        };

        topicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent secondActivity = new Intent(getActivity(),
                        TopicDetailsActivity.class);

                // The clicked label's id is passed to TopicDetailsActivity under the key
                // "secondLabelId".
                secondActivity.putExtra("secondLabelId", mTopicData.get(position).getLabelId());

                getActivity().startActivity(secondActivity);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Each cell fills the width of its column and wraps its height.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTopic.setNestedScrollingEnabled(false);
        rvTopic.setLayoutManager(gridLayoutManager);
        rvTopic.setItemAnimator(new DefaultItemAnimator());
        rvTopic.setAdapter(topicAdapter);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When offline, the footer is finished at once so it does not spin forever; the cursor is
        // left as it is, so a later load-more asks for the same page.
        if (NetworkUtil.isAvailable(getActivity())) {
            flushPagerData(LOADMORE_LIST, false);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getActivity())) {
            // Load-more stays off until a refresh with a valid response turns it back on in
            // updatePostListData.
            mRefreshLayout.setEnableLoadMore(false);//刷新时先设置不能往后刷新
            // An empty cursor makes the next request start from the first page.
            mPresenter.updatePageCursor("");
            flushPagerData(REFLUSH_LIST, false);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishRefresh();
        }

    }

    /**
     * Does the same as onRefresh without a RefreshLayout argument, so it can be called from
     * outside the fragment.
     */
    public void onRefreshData() {
        if (NetworkUtil.isAvailable(getActivity())) {
            mRefreshLayout.setEnableLoadMore(false);//刷新时先设置不能往后刷新
            mPresenter.updatePageCursor("");
            flushPagerData(REFLUSH_LIST, false);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Sends the request that matches the page type. The results arrive in updatePostListData, and
     * for the combined request also in updateSquareActivityData.
     */
    private void flushPagerData(int status, boolean notFreshActivity) {
        if (mAdapter == null) {
            return;
        }
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            // When offline, no request is made and the adapter is notified with code 9999 instead.
            mAdapter.notifyDataSetChanged(9999);
            return;
        }
        // Reset for load-more too, so the first exposure report after any request starts again
        // from row 0.
        mLastVisiablePosition = -1;
        // The combined activity-and-posts request is used only for a refresh of the combined page.
        // Example: a tag 6000 event passes notFreshActivity as true, so it falls through to
        // getPostListRecom(REFLUSH_LIST, -1, -1, labelTabId).
        if (firstLabelId == -1 && secondLabelId == -1 && status == REFLUSH_LIST && !notFreshActivity) {
            mPresenter.getNewRecommendActivityAndPostListRecom(REFLUSH_LIST, firstLabelId);
            return;
        }
        if (secondLabelId == -1) {
            mPresenter.getPostListRecom(status, firstLabelId, secondLabelId, labelTabId);
        } else {
            // When a second label is set, the first label is always sent as -1.
            mPresenter.getPostListRecom(status, -1, secondLabelId, labelTabId);
        }
    }


    /**
     * 更新推荐活动（聊天室/直播）
     */
    @Override
    public void updateSquareActivityData(NewSquareActivityBean newSquareActivityBean) {

        // Single-topic pages, where secondLabelId is not -1, never show the header activity.
        if(mPresenter == null)
            return;
        if(secondLabelId!=-1)
            return;

        ActivityData data = newSquareActivityBean == null ? null : newSquareActivityBean.getData();
        // With no usable channel, the header is removed. A playing live video is paused. A visible
        // room is closed, with the first flag true only when the service exists, no floating
        // window shows and the page is focused. Both mute states are reset.
        if (data == null || data.getInfo() == null || TextUtils.isEmpty(data.getInfo().getChannel())) {
            if (cslAliPlayer.getVisibility() == View.VISIBLE && aliGroundPlayer.isPlaying())
                aliGroundPlayer.onPause();
            if (cslChatRoom.getVisibility() == View.VISIBLE) {
                boolean closeSocket = ARouterUtil.navigationChatRoomService() != null
                        && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow() && getWindowFocus();
                mPresenter.closeAgoraOrSocket(closeSocket, true);
            }
            ivMuteIcon.setSelected(false);
            aliGroundPlayer.setMute(true);
            mIvRecommendRoomMute.setSelected(false);
            cslAliPlayer.setVisibility(View.GONE);
            cslChatRoom.setVisibility(View.GONE);
            return;
        }

        // Switching to a chat room while the live video is showing mutes the video and pauses it
        // first.
        if (data.getTypeid() == 1) {
            if (cslAliPlayer.getVisibility() == View.VISIBLE) {
                ivMuteIcon.setSelected(false);
                aliGroundPlayer.setMute(true);
                if (aliGroundPlayer.isPlaying())
                    aliGroundPlayer.onPause();
            }
        }

        // Switching away from a chat room resets the room mute icon and closes it. Without the
        // service, the close flag depends only on focus.
        if (data.getTypeid() != 1) {
            if (cslChatRoom.getVisibility() == View.VISIBLE) {
                mIvRecommendRoomMute.setSelected(false);
                if (null == ARouterUtil.navigationChatRoomService()) {
                    mPresenter.closeAgoraOrSocket(getWindowFocus(), true);
                } else {
                    mPresenter.closeAgoraOrSocket(getWindowFocus() && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow(), true);
                }
            }
        }

        if (data.getTypeid() == 1) {
            mTvRecommendRoomName.setText(data.getInfo().getTitle());
            GlideExtKt.loadCropRectImg(mIvWheatBg, data.getInfo().getImg_bg(), R.color.group_bg_27b5fe);

            // The seat map is rebuilt only when the room type differs from the one currently set
            // up.
            if (mPresenter.getCurrentRoomType() != data.getInfo().getTypeid()) {
                mPresenter.initSeatMap(data.getInfo().getTypeid());
            }
            cslAliPlayer.setVisibility(View.GONE);
            cslChatRoom.setVisibility(View.VISIBLE);

            //加入频道并播放
            mPresenter.initializeSocket();
            if (null != ARouterUtil.navigationChatRoomService() && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow() && getWindowFocus()) {
                mPresenter.initializeAgora(!mIvRecommendRoomMute.isSelected());
            }
        } else if (newSquareActivityBean.getData().getTypeid() == 2) {
            cslAliPlayer.setVisibility(View.VISIBLE);
            cslChatRoom.setVisibility(View.GONE);
            tvLiveDes.setText(data.getInfo().getDesc());
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(data.getInfo().getUrl_recommend());
            aliGroundPlayer.setLocalSource(urlSource);
        }
    }

    /**
     * Handles three outcomes: a response with code 0 and data, a response without usable data, and
     * a failed call. Each one finishes the matching refresh or load-more indicator.
     */
    @Override
    public void updatePostListData(int status, boolean isSuccess, PostInfoListBean postInfoBean) {
        if (isSuccess) {
            if (mListData == null) {
                mListData = new ArrayList<>();
            }
            if (postInfoBean != null && postInfoBean.getCode() == 0 && postInfoBean.getData() != null) {
                // The cursor moves on only when the page has posts, so an empty page keeps the
                // previous cursor.
                if (postInfoBean.getData().getPostInfoBeans() != null && !postInfoBean.getData().getPostInfoBeans().isEmpty()) {
                    mPresenter.updatePageCursor(postInfoBean.getData().getPageCursor());
                }

                // A refresh rebuilds the list in this order: optional banner, then either the
                // topic grid or a label row, then the posts.
                if (status == REFLUSH_LIST) {// 刷新
                    mListData.clear();

                    //获取了banner就在第一个位置插入一个
                    if (!TextUtils.isEmpty(topicPic)) {
                        PostInfoBean banerData = new PostInfoBean();
                        banerData.setAttachmentType(101);
                        banerData.setTopicPic(topicPic);
                        banerData.setTopicPicUrl(topicPicUrl);
                        mListData.add(banerData);
                    }

                    // On the combined page, labels go to the separate grid rather than the feed.
                    // Example: six labels give the grid the first four, and the grid is hidden
                    // when there are none.
                    if (firstLabelId == -1 && secondLabelId == -1) {
                        mTopicData.clear();
                        if (postInfoBean.getData().getLabelDetail() != null && !postInfoBean.getData().getLabelDetail().isEmpty()) {
                            if (postInfoBean.getData().getLabelDetail().size() > 4) {
                                mTopicData.addAll(postInfoBean.getData().getLabelDetail().subList(0, 4));
                            } else {
                                mTopicData.addAll(postInfoBean.getData().getLabelDetail());
                            }

                        }
                        clTopic.setVisibility(mTopicData.isEmpty() ? View.GONE : View.VISIBLE);
                        topicAdapter.notifyDataSetChanged();
                    } else if ((secondLabelId == -1) && postInfoBean.getData().getLabelDetail() != null && !postInfoBean.getData().getLabelDetail().isEmpty()) {
                        PostInfoBean labelData = new PostInfoBean();
                        labelData.setAttachmentType(102);
                        if (postInfoBean.getData().getLabelDetail().size() > 4) {
                            labelData.setLabelList(postInfoBean.getData().getLabelDetail().subList(0, 4));
                        } else {
                            labelData.setLabelList(postInfoBean.getData().getLabelDetail());
                        }
                        mListData.add(labelData);
                    }

                    if (postInfoBean.getData().getPostInfoBeans() != null && !postInfoBean.getData().getPostInfoBeans().isEmpty()) {
                        if (mPresenter != null) {
                            mPresenter.dealPostInfoBeans(postInfoBean);
                        }
                        mListData.addAll(postInfoBean.getData().getPostInfoBeans());
                    }

                    // The banner and label rows count here, so an empty post page with a banner
                    // still uses the plain notify instead of code 9998.
                    if (!mListData.isEmpty()) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyDataSetChanged(9998);
                    }
                    mRefreshLayout.finishRefresh();
                    // Load-more is turned back on only on this path.
                    mRefreshLayout.setEnableLoadMore(true);

                } else { // 加载更多

                    if (postInfoBean.getData().getPostInfoBeans() != null && !postInfoBean.getData().getPostInfoBeans().isEmpty()) {
                        if (mPresenter != null) {
                            mPresenter.dealPostInfoBeans(postInfoBean);
                        }
                        // Example: with 20 rows and a page of 10, rows 20 to 29 are reported as
                        // inserted.
                        int startInDex = mListData.size();
                        int lngth = postInfoBean.getData().getPostInfoBeans().size();
                        mListData.addAll(postInfoBean.getData().getPostInfoBeans());
                        // A synthetic ACTION_CANCEL ends any touch in progress on the list before
                        // the rows are inserted.
                        mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                        mAdapter.notifyItemRangeInserted(startInDex, lngth);
                    }

                }
                // An isMore of 1 keeps load-more available; any other value shows the no-more-data
                // footer. This applies after a refresh as well.
                if (postInfoBean.getData().getIsMore() == 1) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The 201 ms delay lets the new rows lay out before the visible range is read for
                // exposure.
                if (isResumed()) {
                    mRecyclerView.postDelayed(() -> prepareReportExposureCaptains(), 201);
                }
            } else {
                if (status == REFLUSH_LIST) {
                    mRefreshLayout.finishRefresh();
                    // Existing rows are kept on an error; code 9999 is sent only when the list is
                    // already empty.
                    if (mListData != null && mListData.isEmpty()) {
                        mAdapter.notifyDataSetChanged(9999);
                    }
                } else if (status == LOADMORE_LIST) {
                    mRefreshLayout.finishLoadMore();
                }
                // Shows the server's message, or the built-in fallback text when there is none.
                String msg1 = (postInfoBean != null && !TextUtils.isEmpty(postInfoBean.getMessage()) ? postInfoBean.getMessage() : "数据加载失败");
                BaseToastUtils.getInstance().showToast(msg1);
            }

        } else {
            if (status == REFLUSH_LIST) {
                mRefreshLayout.finishRefresh();
                if (mListData != null && mListData.isEmpty()) {
                    mAdapter.notifyDataSetChanged(9999);
                }
            } else {
                mRefreshLayout.finishLoadMore();
            }
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
        }

        if (pb_first_reflush != null) {
            pb_first_reflush.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean getRoomMuteState() {
        // Returns false when the view has not been bound yet.
        if (mIvRecommendRoomMute != null) {
            return mIvRecommendRoomMute.isSelected();
        } else
            return false;
    }


    /**
     * Jumps to the first row, then autoRefresh starts a refresh through onRefresh and the app bar
     * is expanded. Does nothing before the views are bound.
     */
    public void scrollTop() {

        if (mRecyclerView != null) {
            if (!mListData.isEmpty())
                mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
            appbar_layout.setExpanded(true);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so checks that run during and after pausing see the page as not focused.
        getWindowFocus = false;
        // Stops the shared player used by the feed's video rows.
        VideoViewManager.instance().stopPlayback();
        if (mPresenter != null && mPresenter.getCurentActivityData() != null && mPresenter.getCurentActivityData().getTypeid() == 1
                && cslChatRoom.getVisibility() == View.VISIBLE) {
            // The room is muted only if Agora was set up and no floating window is showing, so
            // audio that continues in the floating window is left alone.
            if (null != ARouterUtil.navigationChatRoomService() && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow() && GroupAgoraUtils.initializeGroupAgora) {
                ARouterUtil.navigationChatRoomService().muteRoom(true);
            }
        }
        if (mPresenter != null && mPresenter.getCurentActivityData() != null && mPresenter.getCurentActivityData().getTypeid() == 2
                && cslAliPlayer.getVisibility() == View.VISIBLE) {
            if (aliGroundPlayer != null) {
                aliGroundPlayer.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first home pager position is allowed to take focus and restart media, and not
        // during the 4000 ms after a tag 5080 event.
        if (allowInResume && curentHomePagerPosition == 1) {
            getWindowFocus = true;
            if (!isFirstResume) {

                prepareReportExposureCaptains();
                isFirstResume = true;
            }

            if (mPresenter != null && mPresenter.getCurentActivityData() != null && mPresenter.getCurentActivityData().getTypeid() == 1
                    && cslChatRoom.getVisibility() == View.VISIBLE) {
                if (null != ARouterUtil.navigationChatRoomService() && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()) {
                    // Rejoins room audio with the mute state taken from the icon, as in
                    // updateSquareActivityData.
                    mPresenter.initializeAgora(!mIvRecommendRoomMute.isSelected());
                }
            }
            if (mPresenter != null && mPresenter.getCurentActivityData() != null && mPresenter.getCurentActivityData().getTypeid() == 2
                    && cslAliPlayer.getVisibility() == View.VISIBLE) {
                if (aliGroundPlayer != null) {
                    aliGroundPlayer.onResume();
                }

            }
        }
    }

    @Override
    public void checkRoomMute() {
        try {
            // Mutes the room when the page is focused, Agora is set up and no floating window
            // shows, unless the current activity is a chat room and its audio icon is selected.
            // Any exception is ignored.
            if (getWindowFocus && GroupAgoraUtils.initializeGroupAgora) {
                if (null != ARouterUtil.navigationChatRoomService() && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow() && mPresenter != null) {
                    if (mPresenter.getCurentActivityData() == null || (mPresenter.getCurentActivityData().getTypeid() != 1 || !mIvRecommendRoomMute.isSelected()))
                        ARouterUtil.navigationChatRoomService().muteRoom(true);
                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Releases the presenter and the player, and unregisters from EventBus to match the
     * registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        if (aliGroundPlayer != null) {
            aliGroundPlayer.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean getWindowFocus() {
        return getWindowFocus;
    }

    @Override
    public void toastMsg(String text) {
        if (!TextUtils.isEmpty(text)) {
            BaseToastUtils.getInstance().showToast(text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean == null) {
            return;
        }
        // Called on the main thread, so views can be changed directly here.
        if (baseEvenTagBean.getTag() == 5060) { // 离麦
            // Also clears the room audio icon to match the reset Agora state.
            GroupAgoraUtils.resetGroupAgora();
            mIvRecommendRoomMute.setSelected(false);
        } else if (baseEvenTagBean.getTag() == 5080) {// 暂时不允许onResume中恢复播放
            if (mRecyclerView != null) {
                allowInResume = false;
                // Posted on the list view, so the flag comes back 4000 ms later.
                mRecyclerView.postDelayed(() -> allowInResume = true, 4000);
            }
        } else if (baseEvenTagBean.getTag() == 5033) { // 删除动态
            int postCommentId = baseEvenTagBean.getValue();
            // Only the first row whose id matches is removed, and only if that id is positive, so
            // rows with an id of 0 or less are never removed.
            int location = -1;
            for (int i = 0; i < mListData.size(); i++) {
                if (postCommentId == mListData.get(i).getPostCommentId()) {
                    if (postCommentId > 0) {
                        location = i;
                        break;
                    }
                }
            }
            if (location >= 0) {
                mListData.remove(location);
                mAdapter.notifyItemRemoved(location);
                if (mListData.size() == 0) {
                    // When the last row is removed, the adapter gets code 9998, the same code used
                    // for an empty refresh.
                    mAdapter.notifyDataSetChanged(9998);
                }
            }
        } else if (baseEvenTagBean.getTag() == 6000) {
            if (firstSuccess) {
                firstSuccess = false;
                // Reloads the posts without the header activity, because notFreshActivity is true.
                flushPagerData(REFLUSH_LIST, true);
            }
        } else if (baseEvenTagBean.getTag() == 5050) {
            curentHomePagerPosition = baseEvenTagBean.getValue();
        }

    }

    /**
     * Sends a report with type "dynamic"; any exception is printed and ignored.
     */
    public void addReport(String action) {
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("action", action);
            hashMap.put("type", "dynamic");
            ReportEvenUtils.reportEven(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 曝光记录
     */
    @Override
    public void prepareReportExposureCaptains() {
        try {
            if (ReportUtils.isAppCanReport()) {
                int visiedPosition = mPresenter.getLinearLayoutManager().findLastVisibleItemPosition();
                if (visiedPosition <= mLastVisiablePosition) {
                    return;
                }
                // Stops if the visible index is beyond the data, for example while the adapter has
                // not yet caught up.
                if (mListData == null || mListData.size() <= visiedPosition) {
                    return;
                }
                StringBuilder reportIds = new StringBuilder("");
                for (int i = mLastVisiablePosition + 1; i <= visiedPosition; i++) {
                    reportIds.append(mListData.get(i).getPostCommentId());
                    if (i < visiedPosition) {
                        reportIds.append(",");
                    }
                }
                reportExposureCaptains(reportIds.toString());
                mLastVisiablePosition = visiedPosition;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 曝光上报
     */
    private void reportExposureCaptains(String reportDatas) {
        if (TextUtils.isEmpty(reportDatas)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("media_id", reportDatas);
        hashMap.put("action", "slide");
        if (tabId >= 0)
            hashMap.put("type_id", tabId + "");
        if (!TextUtils.isEmpty(tabTitle))
            hashMap.put("type_title", tabTitle);
        if (subTabId >= 0)
            hashMap.put("below_type_id", subTabId + "");
        if (!TextUtils.isEmpty(subTabTitle))
            hashMap.put("below_type_title", subTabTitle);

        ReportEvenUtils.reportEven(hashMap);

    }
}
