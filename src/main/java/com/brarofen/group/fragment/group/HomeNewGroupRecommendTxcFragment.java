/*
 * Shows a pull-to-refresh, paged feed of posts, with an optional recommended activity card above
 * it (a voice room or a live stream) and, on the top-level recommend list, a grid of up to four
 * topic labels. initData calls flushPagerData, which picks a presenter request from the label ids.
 * The contract callbacks updateSquareActivityData and updatePostListData then rebuild or extend
 * mListData, the list the adapter renders, and drive the refresh layout's finish states. The
 * paging cursor lives in the presenter and is reset to an empty string on every pull-to-refresh.
 * The getWindowFocus flag, set in onResume and cleared in onPause, decides whether room audio may
 * start, whether the player may auto-play and whether the room is muted. EventBus tags, exposure
 * reporting through mLastVisiablePosition and click reports complete the flow.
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
 * Lazy MVP fragment that is its own refresh/load-more listener and its own view contract. Clicks
 * on the card views reach the onClick override below.
 */
public class HomeNewGroupRecommendTxcFragment extends BaseLazyMvpFragment<HomeNewGroupRecommendContract.View,
		HomeNewGroupRecommendPresenter> implements OnRefreshLoadMoreListener, HomeNewGroupRecommendContract.View {

	private SmartRefreshLayout mRefreshLayout;
	private RecyclerView mRecyclerView;
	private MultiItemTypeExtendAdapter mAdapter;
	private ProgressBar pb_first_reflush;

	/**
	 * The same list instance is handed to the adapter in initRecyclerView, so changes must be made
	 * in place (clear, add, remove) and followed by a notify call.
	 */
	private List<PostInfoBean> mListData = new ArrayList<>();

	/**
	 * Page-type codes passed to flushPagerData and echoed back in updatePostListData: 0 rebuilds
	 * the list, 1 appends a page.
	 */
	private int REFLUSH_LIST = 0;
	private int LOADMORE_LIST = 1;
	/**
	 * Default 2 unless arguments override it. When both this and secondLabelId are -1 the fragment
	 * is in recommend mode: the activity card and the topic grid are used.
	 */
	private int firstLabelId = 2;
	/**
	 * When not -1, requests send -1 as the first label, updateSquareActivityData returns at once,
	 * and no label row is built.
	 */
	private int secondLabelId = -1;
	private int labelTabId = -1;
	/**
	 * Never reassigned in this class; passed as 0 to every post item delegate.
	 */
	private int source = 0;

	//主题图片配置
	private String topicPic;
	/**
	 * When topicPic is non-empty, each refresh puts a row built from these two values at the top
	 * of the list.
	 */
	private String topicPicUrl;

	//推荐房间/直播
	private AliyunGroundVideoPlayerView aliGroundPlayer;
	private ImageView ivMuteIcon;
	private View cslChatRoom;
	private View cslAliPlayer;
	private ImageView mIvWheatBg;
	private RoundTextView tvLiveDes;
	private TextView mTvRecommendRoomName;
	private ImageView mIvRecommendRoomMute;
	//推荐数据打点
	private int tabId = -1;
	private int subTabId = -1;
	private String tabTitle = "";
	private String subTabTitle = "";
	/**
	 * True disables pull-to-refresh in initView; load-more and scrollTop's autoRefresh are not
	 * affected here.
	 */
	private boolean noNeedRefresh = false;

	//只在第一次收到事件时刷新列表
	public boolean firstSuccess = true;
	/**
	 * Read by the auto-play listener, by Agora start-up and by checkRoomMute. A stale true would
	 * let room audio or the live player run while the page is hidden.
	 */
	private boolean getWindowFocus = false;
	/**
	 * Updated by event tag 5050; onResume does its focus and media work only while this is 1.
	 */
	private int curentHomePagerPosition = 1;

	// 上报曝光的位置
	private int mLastVisiablePosition = -1;
	//话题列表
	private ConstraintLayout clTopic;
	private RecyclerView rvTopic;
	private List<ItemLabelBean> mTopicData = new ArrayList<>();
	private CommonAdapter topicAdapter;
	/**
	 * Lets onResume trigger an exposure report only the first time it passes its guards.
	 */
	private boolean isFirstResume = false;
	/**
	 * Cleared for 4000 ms by event tag 5080. While false, onResume returns right after super,
	 * leaving getWindowFocus as onPause set it.
	 */
	private boolean allowInResume = true;

	@Override
	protected int getLayoutResId() {
		return R.layout.group_fragment_home_recommend_txc;
	}

	@Override
	protected HomeNewGroupRecommendPresenter createPresenter() {
		return new HomeNewGroupRecommendPresenter(getFragmentContext());
	}

	/**
	 * A missing argument keeps each label default. typeId and subTypeId have no default, so an
	 * argument bundle without them sets tabId and subTabId to 0, not -1. Missing titles become
	 * null.
	 */
	protected void initExtra() {
		if (getArguments() != null) {
			firstLabelId = getArguments().getInt("firstLabelId", 2);
			secondLabelId = getArguments().getInt("secondLabelId", -1);
			labelTabId = getArguments().getInt("labelTabId", -1);
			topicPic = getArguments().getString("topicPic", "");
			topicPicUrl = getArguments().getString("topicPicUrl", "");

			tabId = getArguments().getInt("typeId");
			subTabId = getArguments().getInt("subTypeId");
			tabTitle = getArguments().getString("typeTitle");
			subTabTitle = getArguments().getString("subTypeTitle");
			noNeedRefresh = getArguments().getBoolean("noNeedRefresh", false);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		// Must run before initData builds the item delegates, because they capture source,
		// firstLabelId and the tab ids and titles when constructed.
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

		clTopic = rootView.findViewById(R.id.clTopic);
		rvTopic = rootView.findViewById(R.id.rvTopic);

		// 这里通过 Presenter 进行初始化阿里视频播放器
		mPresenter.initAliPlayer(aliGroundPlayer, (ViewGroup) rootView.findViewById(R.id.cardViewPlayer));

		// Pull-to-refresh is disabled only when noNeedRefresh is true; otherwise the layout's own
		// setting stands.
		if (noNeedRefresh) {
			mRefreshLayout.setEnableRefresh(false);
		}

		// The guard avoids registering twice; onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void initListener() {
		super.initListener();
		ivMuteIcon.setOnClickListener(this);
		cslAliPlayer.setOnClickListener(this);
		cslChatRoom.setOnClickListener(this);
		mIvRecommendRoomMute.setOnClickListener(this);
		mRefreshLayout.setOnRefreshLoadMoreListener(this);
		// The scroll listener comes from the presenter, which also supplies the layout manager
		// read by the exposure report.
		mRecyclerView.addOnScrollListener(mPresenter.getOnScrollListener());

		aliGroundPlayer.addClickUpdateLive(() -> aliGroundPlayer.reTry());
		// A single tap on the player behaves like a tap on the live card, which opens the room.
		aliGroundPlayer.addClickSingleTab(() -> onClick(cslAliPlayer));
		// If auto-play starts while the fragment has no focus, such as after onPause, it is paused
		// straight away.
		aliGroundPlayer.setOnAutoPlayListener(() -> {
			if (!getWindowFocus) {
				aliGroundPlayer.onPause();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int vId = v.getId();
		// The icon's new selected state is the player's old mute state, so selected means sound
		// on. Example: player muted, so the icon becomes selected, the player is unmuted and
		// "lift_silence" is reported.
		if (vId == R.id.iv_mute_icon) {
			boolean selected = aliGroundPlayer.isMute();
			ivMuteIcon.setSelected(selected);
			aliGroundPlayer.setMute(!selected);
			//上报
			addReport(!selected ? "silence" : "lift_silence");
		} else if (vId == R.id.iv_recommend_room_mute) {
			if (ARouterUtil.navigationChatRoomService() == null) return;
			if (mPresenter == null || mPresenter.getCurentActivityData() == null) return;
			boolean selected = mIvRecommendRoomMute.isSelected();
			mPresenter.initializeSocket();
			mPresenter.initializeAgora(selected);
			mIvRecommendRoomMute.setSelected(!selected);

			//上报
			addReport(selected ? "silence" : "lift_silence");

		} else if (vId == R.id.csl_aliPlayer || vId == R.id.csl_chat_room) {
			// The room is opened only when the current activity has info with a non-empty channel
			// and the chat-room service exists. The join request, with entrance type 7, is sent as
			// JSON.
			if (mPresenter.getCurentActivityData() == null) return;
			if (mPresenter.getCurentActivityData().getInfo() == null) return;
			if (TextUtils.isEmpty(mPresenter.getCurentActivityData().getInfo().getChannel())) return;
			if (ARouterUtil.navigationChatRoomService() == null) return;
			int type = mPresenter.getCurentActivityData().getInfo().getTypeid();
			JoinInRoomBean joinInRoomBean = new JoinInRoomBean(type, mPresenter.getCurentActivityData().getInfo().getChannel(), 0, true);
			joinInRoomBean.setEntrance_type(7);
			ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(getContext(), null, GsonUtil.toJson(joinInRoomBean));
		}
	}

	@Override
	protected void initData() {
		// 下拉刷新头部
		initSmartRefreshLayout();
		// 初始化列表
		initRecyclerView();

		initTopicRecyclerView();

		// The first load goes through the combined activity-plus-posts request when in recommend
		// mode.
		flushPagerData(REFLUSH_LIST, false);
	}


	/**
	 * Assumes the layout's footer is a NewClassicsFooter; any other footer throws
	 * ClassCastException here.
	 */
	private void initSmartRefreshLayout() {
		((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
		mRefreshLayout.setFooterHeight(48f);
		((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
	}

	/**
	 * Every delegate gets the tab ids and titles once, at construction, so later changes to those
	 * fields do not reach existing rows.
	 */
	private void initRecyclerView() {
		// 初始化Adapter
		mAdapter = new MultiItemTypeExtendAdapter(getActivity(), mListData);
		TextMutiPostListItem textMutiPostListItem = new TextMutiPostListItem(getFragmentActivity(), source, firstLabelId);
		textMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);
		VideoSingleMutiPostListItem videoSingleMutiPostListItem = new VideoSingleMutiPostListItem(getFragmentActivity(), source, firstLabelId);
		videoSingleMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);
		//语音
		VoiceSingleMutiPostListItem1 voiceSingleMutiPostListItem = new VoiceSingleMutiPostListItem1(getFragmentActivity(), source, firstLabelId);
		voiceSingleMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);
		//图片
		MediaSingleMutiPostListItem mediaSingleMutiPostListItem = new MediaSingleMutiPostListItem(getFragmentActivity(), source, firstLabelId);
		mediaSingleMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);
		//图片
		MediaMoreMutiPostListItem mediaMoreMutiPostListItem = new MediaMoreMutiPostListItem(getFragmentActivity(), source, firstLabelId);
		mediaMoreMutiPostListItem.setExtendTypeInfo(tabId, tabTitle, subTabId, subTabTitle);


		TopicBannerMutiItem topicBannerMutiItem = new TopicBannerMutiItem(getFragmentActivity());
		TopicListMutiItem topicListMutiItem = new TopicListMutiItem(getFragmentActivity());

		mAdapter.addItemViewDelegate(textMutiPostListItem);
		mAdapter.addItemViewDelegate(mediaSingleMutiPostListItem);
		mAdapter.addItemViewDelegate(mediaMoreMutiPostListItem);
		mAdapter.addItemViewDelegate(videoSingleMutiPostListItem);
		mAdapter.addItemViewDelegate(voiceSingleMutiPostListItem);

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
			public void onExtendItemClick(View view, int status) {
				// Any extended-item click from a row triggers a full refresh, with the same
				// network check and cursor reset as a pull.
				onRefresh(mRefreshLayout);
			}
		});
		// 设置RecyclerView
		mRecyclerView.setLayoutManager(mPresenter.getLinearLayoutManager());
		DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
		mRecyclerView.setItemAnimator(defaultItemAnimator);
		mRecyclerView.setAdapter(mAdapter);
	}

	private void initTopicRecyclerView() {
		topicAdapter = new CommonAdapter<ItemLabelBean>(getActivity(), R.layout.item_group_top_topic, mTopicData) {
			@Override
			protected void convert(ViewHolder holder, ItemLabelBean itemLabelBean, int position) {
				// Reads mTopicData by position rather than the bound item; both come from the same
				// list given to the adapter.
				GlideTools.loadImageCenterCrop(getActivity(), mTopicData.get(position).getLabelPic(), (ImageView) holder.getView(R.id.ivItemTopicPic), 0, com.brarofen.android.R.color.base_f2f0f2);
				holder.setText(R.id.tvItemTopicName, "#" + mTopicData.get(position).getLabelName());
				holder.setText(R.id.tvItemTopicDec, mTopicData.get(position).getLabelDesc());
			}
		};
		topicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
				// Opens topic details with the clicked label's id as its secondLabelId extra.
				intent.putExtra("secondLabelId", mTopicData.get(position).getLabelId());
				getActivity().startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		//默认两列数据
		GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}

			@Override
			public boolean canScrollHorizontally() {
				//禁止滚动
				return false;
			}

			@Override
			public boolean canScrollVertically() {
				//禁止滚动
				return false;
			}
		};
		rvTopic.setNestedScrollingEnabled(false);
		rvTopic.setLayoutManager(linearLayoutManager);
		DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
		rvTopic.setItemAnimator(defaultItemAnimator);
		rvTopic.setAdapter(topicAdapter);
	}

	/**
	 * When offline, the footer animation is ended here because no request will complete it.
	 */
	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		if (NetworkUtil.isAvailable(getActivity())) {
			flushPagerData(LOADMORE_LIST, false);
		} else {
			BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
			mRefreshLayout.finishLoadMore();
		}
	}

	/**
	 * Load-more is disabled during the refresh and turned back on only by a successful refresh.
	 * The cursor reset makes the request fetch the first page.
	 */
	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		if (NetworkUtil.isAvailable(getActivity())) {
			mRefreshLayout.setEnableLoadMore(false);
			mPresenter.updatePageCursor("");
			flushPagerData(REFLUSH_LIST, false);
		} else {
			BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
			mRefreshLayout.finishRefresh();
		}
	}

	/**
	 * Same steps as onRefresh, for callers that hold no RefreshLayout.
	 */
	public void onRefreshData() {
		if (NetworkUtil.isAvailable(getActivity())) {
			mRefreshLayout.setEnableLoadMore(false);
			mPresenter.updatePageCursor("");
			flushPagerData(REFLUSH_LIST, false);
		} else {
			BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
			mRefreshLayout.finishRefresh();
		}
	}

	/**
	 * Routing examples. first -1, second -1, page 0, noPostList false goes to the combined
	 * activity-and-posts request. A load-more in recommend mode goes to getPostListRecom(1, -1,
	 * -1, tab). first 5, second -1 sends (5, -1). second 8 sends (-1, 8). noPostList true skips
	 * the activity request.
	 */
	private void flushPagerData(int pageType, boolean noPostList) {
		if (mAdapter == null) return;
		if (!NetworkUtil.isAvailable(getFragmentActivity())) {
			// When offline the adapter's notifyDataSetChanged(int) overload is called with 9999
			// and no request is made.
			mAdapter.notifyDataSetChanged(9999);
			return;
		}
		mLastVisiablePosition = -1;
		if (firstLabelId == -1 && secondLabelId == -1) {
			// 推荐列表，先拉取推荐活动数据
			if (pageType == REFLUSH_LIST && noPostList == false) {
				mPresenter.getNewRecommendActivityAndPostListRecom(pageType, firstLabelId);
				return;
			}
		}
		if (secondLabelId == -1) {
			mPresenter.getPostListRecom(pageType, firstLabelId, secondLabelId, labelTabId);
		} else {
			mPresenter.getPostListRecom(pageType, -1, secondLabelId, labelTabId);
		}
	}

	/**
	 * A missing activity, info or channel stops whichever card is showing and hides both.
	 * Otherwise the opposite kind's media is stopped before the new card is shown.
	 */
	@Override
	public void updateSquareActivityData(NewSquareActivityBean data) {
		if (mPresenter == null || secondLabelId != -1) return;
		ActivityData activityBean = (data == null ? null : data.getData());
		if (activityBean == null || activityBean.getInfo() == null || TextUtils.isEmpty(activityBean.getInfo().getChannel())) {
			if (cslAliPlayer.getVisibility() == View.VISIBLE) {
				if (aliGroundPlayer.isPlaying()) {
					aliGroundPlayer.onPause();
				}
			}
			if (cslChatRoom.getVisibility() == View.VISIBLE) {
				// closeAgoraOrSocket's first argument is true only when the chat-room service
				// exists, no floating window is shown and the fragment has focus.
				boolean isActivityShowing = ARouterUtil.navigationChatRoomService() != null
						&& !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()
						&& getWindowFocus;
				mPresenter.closeAgoraOrSocket(isActivityShowing, true);
			}
			// Both mute icons are cleared and the player is muted, so a card shown later starts
			// silent.
			ivMuteIcon.setSelected(false);
			aliGroundPlayer.setMute(true);
			mIvRecommendRoomMute.setSelected(false);
			cslAliPlayer.setVisibility(View.GONE);
			cslChatRoom.setVisibility(View.GONE);
			return;
		}
		// A type-1 activity stops the live player if its card is visible; any other type closes
		// the room connection if the room card is visible.
		if (data.getData().getTypeid() == 1) {
			if (cslAliPlayer.getVisibility() == View.VISIBLE) {
				ivMuteIcon.setSelected(false);
				aliGroundPlayer.setMute(true);
				if (aliGroundPlayer.isPlaying()) {
					aliGroundPlayer.onPause();
				}
			}
		} else {
			if (cslChatRoom.getVisibility() == View.VISIBLE) {
				mIvRecommendRoomMute.setSelected(false);
				if (ARouterUtil.navigationChatRoomService() == null) {
					mPresenter.closeAgoraOrSocket(getWindowFocus, true);
				} else {
					mPresenter.closeAgoraOrSocket(getWindowFocus && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow(), true);
				}
			}
		}
		if (data.getData().getTypeid() == 1) {
			mTvRecommendRoomName.setText(activityBean.getInfo().getTitle());
			GlideExtKt.loadCropRectImg(mIvWheatBg, activityBean.getInfo().getImg_bg(), R.color.group_bg_27b5fe);
			// The seat map is rebuilt only when the room type differs from the presenter's current
			// one.
			if (mPresenter.getCurrentRoomType() != activityBean.getInfo().getTypeid()) {
				mPresenter.initSeatMap(activityBean.getInfo().getTypeid());
			}
			cslAliPlayer.setVisibility(View.GONE);
			cslChatRoom.setVisibility(View.VISIBLE);
			//语音房间
			mPresenter.initializeSocket();
			if (ARouterUtil.navigationChatRoomService() == null || ARouterUtil.navigationChatRoomService().ifShowingFloatWindow() || !getWindowFocus) {
				return;
			}
			mPresenter.initializeAgora(!mIvRecommendRoomMute.isSelected());
		} else if (data.getData().getTypeid() == 2) {
			//直播
			cslAliPlayer.setVisibility(View.VISIBLE);
			cslChatRoom.setVisibility(View.GONE);
			//直播间描述
			tvLiveDes.setText(activityBean.getInfo().getDesc());
			//播放
			UrlSource urlSource = new UrlSource();
			urlSource.setUri(activityBean.getInfo().getUrl_recommend());
			aliGroundPlayer.setLocalSource(urlSource);
		}
	}

	/**
	 * Three outcomes: transport failure (isSuccess false), server error (null body, non-zero code
	 * or null data) and success. Every path ends by hiding the first-load progress bar.
	 */
	@Override
	public void updatePostListData(int pageType, boolean isSuccess, PostInfoListBean postInfoListBean) {
		if (isSuccess) {
			if (mListData == null) mListData = new ArrayList<>();
			if (postInfoListBean == null
					|| postInfoListBean.getCode() != 0
					|| postInfoListBean.getData() == null) {
				if (pageType == REFLUSH_LIST) {
					mRefreshLayout.finishRefresh();
					// For a failed refresh, the adapter's int overload with 9999 is called only
					// when the list is already empty, so existing rows stay visible.
					if (mListData != null && mListData.isEmpty()) {
						mAdapter.notifyDataSetChanged(9999);
					}
				} else if (pageType == LOADMORE_LIST) {
					mRefreshLayout.finishLoadMore();
				}
				String msg = (postInfoListBean == null || TextUtils.isEmpty(postInfoListBean.getMessage())) ? "数据加载失败" : postInfoListBean.getMessage();
				BaseToastUtils.getInstance().showToast(msg);
				if (pb_first_reflush != null) {
					pb_first_reflush.setVisibility(View.GONE);
				}
				return;
			}
			if (postInfoListBean.getData().getPostInfoBeans() != null && !postInfoListBean.getData().getPostInfoBeans().isEmpty()) {
				// The cursor advances only when the page has posts, so an empty page leaves it
				// unchanged.
				mPresenter.updatePageCursor(postInfoListBean.getData().getPageCursor());
			}
			if (pageType == REFLUSH_LIST) {
				// A refresh rebuilds from scratch: optional topic row, then labels when allowed,
				// then posts.
				mListData.clear();
				if (!TextUtils.isEmpty(topicPic)) {
					//发布的专题帖子加入一个推荐数据
					PostInfoBean postInfoBean = new PostInfoBean();
					postInfoBean.setAttachmentType(101);
					postInfoBean.setTopicPic(topicPic);
					postInfoBean.setTopicPicUrl(topicPicUrl);
					mListData.add(postInfoBean);
				}
				// In recommend mode labels go to the separate grid, not the feed, capped at four.
				// Example: six labels show the first four. The grid hides when there are none.
				if (firstLabelId == -1 && secondLabelId == -1) {
					//一级推荐数据下面的label数据
					mTopicData.clear();
					if (postInfoListBean.getData().getLabelDetail() != null && !postInfoListBean.getData().getLabelDetail().isEmpty()) {
						if (postInfoListBean.getData().getLabelDetail().size() > 4) {
							mTopicData.addAll(postInfoListBean.getData().getLabelDetail().subList(0, 4));
						} else {
							mTopicData.addAll(postInfoListBean.getData().getLabelDetail());
						}
					}
					clTopic.setVisibility(mTopicData.isEmpty() ? View.GONE : View.VISIBLE);
					topicAdapter.notifyDataSetChanged();
				} else {
					// For a first-level list the labels become one feed row of attachment type
					// 102, again capped at four. A second-level list gets no label row.
					if (secondLabelId == -1) {
						//二级label下面的label数据
						if (postInfoListBean.getData().getLabelDetail() != null && !postInfoListBean.getData().getLabelDetail().isEmpty()) {
							PostInfoBean postInfoBean = new PostInfoBean();
							postInfoBean.setAttachmentType(102);
							if (postInfoListBean.getData().getLabelDetail().size() > 4) {
								postInfoBean.setLabelList(postInfoListBean.getData().getLabelDetail().subList(0, 4));
							} else {
								postInfoBean.setLabelList(postInfoListBean.getData().getLabelDetail());
							}
							mListData.add(postInfoBean);
						}
					}
				}
				//帖流数据
				if (postInfoListBean.getData().getPostInfoBeans() != null && !postInfoListBean.getData().getPostInfoBeans().isEmpty()) {
					if (mPresenter != null)
						mPresenter.dealPostInfoBeans(postInfoListBean);
					mListData.addAll(postInfoListBean.getData().getPostInfoBeans());
				}
				if (!mListData.isEmpty()) {
					mAdapter.notifyDataSetChanged();
				} else {
					// An empty rebuilt list uses the adapter's int overload with 9998 instead of a
					// plain refresh.
					mAdapter.notifyDataSetChanged(9998);
				}
				mRefreshLayout.finishRefresh();
				// Turns load-more back on after onRefresh turned it off.
				mRefreshLayout.setEnableLoadMore(true);
			} else {
				if (postInfoListBean.getData().getPostInfoBeans() != null && !postInfoListBean.getData().getPostInfoBeans().isEmpty()) {
					if (mPresenter != null) mPresenter.dealPostInfoBeans(postInfoListBean);

					// Example: 20 rows and 10 new posts give notifyItemRangeInserted(20, 10), so
					// only the new rows are bound.
					int beforeSize = mListData.size();
					int rangSize = postInfoListBean.getData().getPostInfoBeans().size();
					mListData.addAll(postInfoListBean.getData().getPostInfoBeans());
					//mRecyclerView 停止滑动状态
					MotionEvent motionEventDown = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
							MotionEvent.ACTION_CANCEL, 0, 0, 0);
					mRecyclerView.dispatchTouchEvent(motionEventDown);
					mAdapter.notifyItemRangeInserted(beforeSize, rangSize);
				}
			}
			// Runs after refreshes too: isMore 1 keeps load-more open; any other value puts the
			// footer in its no-more-data state.
			if (postInfoListBean.getData().getIsMore() == 1) {
				mRefreshLayout.finishLoadMore();
			} else {
				mRefreshLayout.finishLoadMoreWithNoMoreData();
			}
			// The 201 ms delay lets the new rows lay out before the visible range is read; it is
			// skipped when the fragment is not resumed.
			if (isResumed()) {
				mRecyclerView.postDelayed(() -> prepareReportExposureCaptains(), 201);
			}
		} else {
			if (pageType == REFLUSH_LIST) {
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

	//获取房间静音状态
	@Override
	public boolean getRoomMuteState() {
		// False before the views are bound; otherwise the room icon's selected state.
		return mIvRecommendRoomMute != null && mIvRecommendRoomMute.isSelected();
	}

	/**
	 * Jumps to the top only when there are rows, then starts a refresh through the refresh layout.
	 */
	public void scrollTop() {
		if (mRecyclerView != null) {
			if (!mListData.isEmpty()) {
				mRecyclerView.scrollToPosition(0);
			}
			mRefreshLayout.autoRefresh();
		}
	}

	/**
	 * Clears focus, stops the shared video manager's playback, mutes a visible voice room when
	 * Agora was started and no floating window shows, and pauses a visible live stream.
	 */
	@Override
	public void onPause() {
		super.onPause();
		getWindowFocus = false;
		VideoViewManager.instance().stopPlayback();
		if (mPresenter != null && mPresenter.getCurentActivityData() != null
				&& mPresenter.getCurentActivityData().getTypeid() == 1
				&& cslChatRoom.getVisibility() == View.VISIBLE
				&& ARouterUtil.navigationChatRoomService() != null
				&& !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()
				&& GroupAgoraUtils.initializeGroupAgora) {
			ARouterUtil.navigationChatRoomService().muteRoom(true);
		}
		if (mPresenter != null && mPresenter.getCurentActivityData() != null
				&& mPresenter.getCurentActivityData().getTypeid() == 2
				&& cslAliPlayer.getVisibility() == View.VISIBLE
				&& aliGroundPlayer != null) {
			aliGroundPlayer.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (allowInResume == false) return;
		// Only when the home pager reports position 1 does the fragment take focus and restart
		// media.
		if (curentHomePagerPosition != 1)
			return; //判断第一页
		getWindowFocus = true;
		if (!isFirstResume) {
			prepareReportExposureCaptains();
			isFirstResume = true;
		}
		// The empty branch is the negated case: Agora restarts only for a visible type-1 room with
		// the service present and no floating window.
		if (mPresenter == null || mPresenter.getCurentActivityData() == null ||
				mPresenter.getCurentActivityData().getTypeid() != 1 ||
				cslChatRoom.getVisibility() != View.VISIBLE ||
				ARouterUtil.navigationChatRoomService() == null ||
				ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()) {

		} else {
			mPresenter.initializeAgora(!mIvRecommendRoomMute.isSelected());
		}

		if (mPresenter != null && mPresenter.getCurentActivityData() != null
				&& mPresenter.getCurentActivityData().getTypeid() == 2
				&& cslAliPlayer.getVisibility() == View.VISIBLE
				&& aliGroundPlayer != null) {
			aliGroundPlayer.onResume();
		}

	}

	@Override
	public void checkRoomMute() {
		try {
			// Mutes the room when it has focus, Agora is started and there is no floating window,
			// and either there is no current activity, it is not type 1, or the room icon is
			// unselected. Exceptions are swallowed.
			if (getWindowFocus && GroupAgoraUtils.initializeGroupAgora
					&& ARouterUtil.navigationChatRoomService() != null
					&& !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()
					&& mPresenter != null) {
				boolean isMute = (mPresenter.getCurentActivityData() == null ||
						mPresenter.getCurentActivityData().getTypeid() != 1 ||
						!mIvRecommendRoomMute.isSelected());
				if (isMute)
					ARouterUtil.navigationChatRoomService().muteRoom(true);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Posted on the main thread. Tag 5060 resets Agora, 5080 pauses onResume work, 5033 removes a
	 * post, 6000 loads posts once and 5050 sets the pager position.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
		if (baseEvenTagBean == null) return;
		if (baseEvenTagBean.getTag() == 5060) {
			//重置GroupAgora
			GroupAgoraUtils.resetGroupAgora();
			mIvRecommendRoomMute.setSelected(false);
		} else if (baseEvenTagBean.getTag() == 5080) {
			// 4秒内不执行onResume中的处理
			if (mRecyclerView != null) {
				allowInResume = false;
				mRecyclerView.postDelayed(() -> {
					allowInResume = true;
				}, 4000);
			}
		} else if (baseEvenTagBean.getTag() == 5033) {
			int removePosition = -1;
			// Removes only the first row whose getPostCommentId equals the value; a value of zero
			// or less never matches. Example: value 42 at index 3 removes row 3.
			int id = baseEvenTagBean.getValue();
			for (int i = 0; i < mListData.size(); i++) {
				if (id == mListData.get(i).getPostCommentId() && id > 0) {
					removePosition = i;
					break;
				}
			}
			if (removePosition >= 0) {
				mListData.remove(removePosition);
				mAdapter.notifyItemRemoved(removePosition);
				if (mListData.size() == 0) {
					mAdapter.notifyDataSetChanged(9998);
				}
			}
		} else if (baseEvenTagBean.getTag() == 6000) {
			if (firstSuccess) {
				firstSuccess = false;
				// noPostList true skips the activity request even in recommend mode.
				this.flushPagerData(REFLUSH_LIST, true);
			}
		} else if (baseEvenTagBean.getTag() == 5050) {
			curentHomePagerPosition = baseEvenTagBean.getValue();
		}
	}

	@Override
	public void onDestroy() {
		// Releases the presenter and player before dropping the EventBus subscription.
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.onDestory();
		}
		// 销毁阿里播放器的相关资源
		if (aliGroundPlayer != null) {
			aliGroundPlayer.onDestroy();
		}
		// 取消事件总线
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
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
	public void toastMsg(String msg) {
		if (!TextUtils.isEmpty(msg)) BaseToastUtils.getInstance().showToast(msg);
	}

	/**
	 * Sends the action with the fixed type "dynamic"; report errors are printed, not rethrown.
	 */
	public void addReport(String type) {
		try {
			HashMap<String, String> map = new HashMap<>();
			map.put("action", type);
			map.put("type", "dynamic");
			ReportEvenUtils.reportEven(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void prepareReportExposureCaptains() {
		try {
			// 未达到条件不上报
			if (!ReportUtils.isAppCanReport()) return;
			int lastVisiablePosition = mPresenter.getLinearLayoutManager().findLastVisibleItemPosition();
			if (lastVisiablePosition <= mLastVisiablePosition) return;
			// Skips when the layout reports a position beyond the list, leaving the marker
			// unchanged so a later call covers those rows.
			if (mListData == null || mListData.size() <= lastVisiablePosition) return;
			StringBuilder ids = new StringBuilder();
			for (int i = mLastVisiablePosition + 1; i <= lastVisiablePosition; i++) {
				ids.append(mListData.get(i).getPostCommentId());
				if (i < lastVisiablePosition) {
					ids.append(",");
				}
			}
			reportExposureCaptains(ids.toString());
			mLastVisiablePosition = lastVisiablePosition;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上报曝光的帖子
	 *
	 * @param ids 逗号分隔的帖子id
	 */
	private void reportExposureCaptains(String ids) {
		// Tab fields are included only when the ids are at least 0 and the titles are non-empty,
		// so a tabId of 0 from missing arguments is still sent.
		if (TextUtils.isEmpty(ids)) return;
		HashMap<String, String> map = new HashMap<>();
		map.put("media_id", ids);
		map.put("action", "slide");
		if (tabId >= 0) {
			map.put("type_id", tabId + "");
		}
		if (!TextUtils.isEmpty(tabTitle)) {
			map.put("type_title", tabTitle);
		}
		if (subTabId >= 0) {
			map.put("below_type_id", subTabId + "");
		}
		if (!TextUtils.isEmpty(subTabTitle)) {
			map.put("below_type_title", subTabTitle);
		}
		ReportEvenUtils.reportEven(map);
	}
}
