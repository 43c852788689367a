/*
 * Drives the werewolf-game tab of the home screen: a header with the user's balances, rank and
 * avatar, four quick-match tiles, a horizontal list of recommended rooms, a two-column music-room
 * grid, two activity banners, a daily-task entry and a lucky-bag entry. Data comes from
 * YueWanService through RxJava calls that run on io threads and deliver on the main thread.
 * refreshHeaderListData(type) updates the header and tile counters for type 1 or 0, the
 * recommended list for type 2 or 0, and banners, task and lottery dots for every type; type 0 also
 * reloads the music grid. Response handlers replace the contents of the backing lists in place and
 * then notify the adapters, and click handlers read the same lists by position or player count.
 * Background music is started or stopped from onResume, onPause and EventBus messages, and every
 * route to a room, game or web page goes through an ARouterUtil service that is null-checked
 * first.
 */
package com.brarofen.yuewan.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.glide.GlideApp;
import com.brarofen.android.uitl.media.HomeBgmUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.adapter.CommonHomeAdapter;
import com.brarofen.common.adapter.MultiItemHomeTypeAdapter;
import com.brarofen.common.bean.JoinCocosRoomBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.android.entity.base.BaseBean2;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.common.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.common.utils.mmkv.MmkvCocosUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvCocosKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AppNewWolfHomePageBean;
import com.brarofen.yuewan.entity.GameMatch;
import com.brarofen.yuewan.entity.HomeItem;
import com.brarofen.yuewan.entity.HomeUser;
import com.brarofen.yuewan.entity.HotParty;
import com.brarofen.yuewan.entity.WolfCoinBoxData;
import com.brarofen.yuewan.entity.WolfMusicRoomListBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.popupwindow.BaseWolfIconBoxPop;
import com.brarofen.yuewan.view.ItemDecoration.ItemNewWolfDecoration;
import com.brarofen.yuewan.view.ItemDecoration.ItemWolfMusicDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the single click listener for every entry view, dispatching on view id, and as the
 * pull-to-refresh listener that triggers a full type-0 reload.
 */
public class HomeNewWolfPageFragment extends BaseAppFragment implements View.OnClickListener, OnRefreshListener {

    private SmartRefreshLayout swipeRefresh;
    private RelativeLayout rl_no_net;
    private RelativeLayout rl_loading;

    private RecyclerView recycle_host_living;
    private RelativeLayout rlQuickFirst;
    private RelativeLayout rlQuickSecond;
    private RelativeLayout rlQuickThird;
    private RelativeLayout rlQuickFourth;
    private LinearLayout llQuickEnterRoom;
    private LinearLayout llQuickEnterRoomRoot;
    private LinearLayout llQuickEnterMyRoom;

    /**充值和兑换*/
    private RelativeLayout rlDiamond,rlQuickTicket;
    private FrameLayout flHeaderLayout;
    private RelativeLayout llHeaderOtherLayout;
    private TextView tvQuickUserName, tvQuickTicket, tvQuickDiamond, tvQuickGoldCoin;
    private TextView tvRatingName;
    private ImageView ivRatingIcon;
    private LinearLayout llStars;
    private ImageView meIcon;
    private ImageView meTouxian;
    /**
     * Diamond count from the last header response; stays 0 until one arrives and is handed to the
     * diamond page when the diamond or ticket area is clicked.
     */
    private int diamondInt;

    private LinearLayout rlDayTask;
    private FrameLayout flActivityOne;

    private TextView rtxQuickFirst;
    private TextView rtxQuickSecond;
    private TextView rtxQuickThird;
    private TextView rtxQuickFourth;

    /**
     * Backgrounds cycled by adapter position modulo 3, so positions 0, 1, 2, 3 get green, blue,
     * gray, green.
     */
    public static Integer drawableIn[] = {
            R.drawable.bg_quick_room_green,
            R.drawable.bg_quick_room_blue,
            R.drawable.bg_quick_room_gray,
    };
    private LinearLayoutManager linearLayoutManagerFriends;
    private CommonHomeAdapter commonAdapterRecommendLiving;

    /**
     * Quick-match entries from the last non-empty response; tiles find their entry by room player
     * count, not by index.
     */
    private List<HomeItem> mListDataFleetQuick = new ArrayList<>();
    /**
     * Backing list shared by the recommended adapter and its click handler; it is refilled in
     * place so the adapter keeps the same reference.
     */
    private List<HotParty> mListDataRecommendLive = new ArrayList<>();
    private RecyclerView rcWolfMusicRoom;
    /**
     * Holds exactly four entries while the music card is visible, because fewer than four hides
     * the card instead.
     */
    private List<WolfMusicRoomListBean.DataBean> mListDataMusic = new ArrayList<>();
    private RadiusCardView cvMusicView;
    private ImageView ivActivityTwo;
    private FrameLayout flActivityTwo;
    private LinearLayout llIconBox;
    private ImageView ivWolfBoxRed;
    private ImageView ivActivityOne;
    private ImageView ivActivityRed;
    private CommonHomeAdapter commonAdapterMusic;
    /**
     * True only until the first onResume finishes, which loads all sections; later resumes refresh
     * just the header balances.
     */
    private boolean isFirstLoad = true;
    /**
     * One parser created in initViews and reused by every music cell when it binds its animation.
     */
    private SVGAParser mSVGAParser;
    /**
     * Empty until a response carries a user task; while empty the daily-task click does nothing
     * but play the button sound.
     */
    private String taskH5Url = "";
    /**
     * Page URLs of the first and second banners, null until a response brings that many banners;
     * the matching click skips navigation while the URL is null or empty.
     */
    private String activityBannerUrl1,activityBannerUrl2;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_new_wolf_page;
    }

    @Override
    protected void initViews() {
        // Binds every view from rootView, hides the header blocks until user data arrives, then
        // builds both lists; the parser must be created before initRecyclerView because the music
        // adapter's bind code uses it.
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

        rl_no_net = rootView.findViewById(R.id.rl_no_net_recommend);
        rl_loading = rootView.findViewById(R.id.rl_loading_recommend);

        recycle_host_living = rootView.findViewById(R.id.recycle_host_living);

        rlQuickFirst = rootView.findViewById(R.id.rl_quick_first);
        rlQuickSecond = rootView.findViewById(R.id.rl_quick_second);
        rlQuickThird = rootView.findViewById(R.id.rl_quick_third);
        rlQuickFourth = rootView.findViewById(R.id.rl_quick_fourth);
        llQuickEnterRoom = rootView.findViewById(R.id.rl_quick_enter_room);
        llQuickEnterRoomRoot = rootView.findViewById(R.id.ll_quick_enter_room);
        llQuickEnterMyRoom = rootView.findViewById(R.id.rl_enter_my_room);

        rlDayTask = rootView.findViewById(R.id.rl_day_task);
        ivActivityRed = rootView.findViewById(R.id.iv_activitys_center_red);

        llIconBox = rootView.findViewById(R.id.sl_icon_box);
        ivWolfBoxRed = rootView.findViewById(R.id.iv_wolf_box_red);

        rtxQuickFirst = rootView.findViewById(R.id.rtx_quick_first);
        rtxQuickSecond = rootView.findViewById(R.id.rtx_quick_second);
        rtxQuickThird = rootView.findViewById(R.id.rtx_quick_third);
        rtxQuickFourth = rootView.findViewById(R.id.rtx_quick_fourth);
        tvQuickUserName = rootView.findViewById(R.id.tvQuickUserName);
        tvQuickTicket = rootView.findViewById(R.id.tv_quick_ticket);
        tvQuickDiamond = rootView.findViewById(R.id.tv_quick_diamond);
        tvQuickGoldCoin = rootView.findViewById(R.id.tv_quick_gold_coin);
        tvRatingName =  rootView.findViewById(R.id.tvRatingName);
        ivRatingIcon =  rootView.findViewById(R.id.ivRatingIcon);
        meTouxian =  rootView.findViewById(R.id.me_touxian);
        meIcon = rootView.findViewById(R.id.me_icon);
        llStars = rootView.findViewById(R.id.llStars);
        rlDiamond =  rootView.findViewById(R.id.rlDiamond);
        rlQuickTicket = rootView.findViewById(R.id.rlQuickTicket);
        flHeaderLayout = rootView.findViewById(R.id.fl_header_layout);
        llHeaderOtherLayout = rootView.findViewById(R.id.ll_header_other_layout);
        /**活动入口*/
        ivActivityOne = rootView.findViewById(R.id.iv_activity_one);
        flActivityOne = rootView.findViewById(R.id.fl_activity_one);
        ivActivityTwo = rootView.findViewById(R.id.iv_activity_two);
        flActivityTwo = rootView.findViewById(R.id.fl_activity_two);
        /***音乐房间*/
        cvMusicView = rootView.findViewById(R.id.cv_music_view);
        rcWolfMusicRoom = rootView.findViewById(R.id.rc_wolf_music_room);

        // The cast assumes the layout's refresh header is a MaterialHeader; any other header type
        // throws here.
        MaterialHeader header = (MaterialHeader) swipeRefresh.getRefreshHeader();
        header.setProgressBackgroundColorSchemeColor(ResUtil.getColor(R.color.white));
        header.setColorSchemeColors(ResUtil.getColor(R.color.bg_999999));

        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // a previous initViews already registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both header blocks stay hidden until initQuickUserView makes them visible with the first
        // user data.
        flHeaderLayout.setVisibility(View.GONE);
        llHeaderOtherLayout.setVisibility(View.GONE);
        mSVGAParser = new SVGAParser(getFragmentActivity());
        initRecyclerView();
        initNavigation();
    }


    @Override
    protected void initListener() {
        //快速房间(6人，9人，10人，12人)
        rlQuickFirst.setOnClickListener(this);
        rlQuickSecond.setOnClickListener(this);
        rlQuickThird.setOnClickListener(this);
        rlQuickFourth.setOnClickListener(this);
        llQuickEnterRoom.setOnClickListener(this);
        llIconBox.setOnClickListener(this);
        rlDayTask.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        flActivityOne.setOnClickListener(this);
        flActivityTwo.setOnClickListener(this);
        rlDiamond.setOnClickListener(this);
        rlQuickTicket.setOnClickListener(this);
        llQuickEnterMyRoom.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Keeps the no-network panel hidden once the base class has loaded its data.
        rl_no_net.setVisibility(View.GONE);
    }


    private void initRecyclerView() {
        //初始化推荐房间列表
        initLivingRoom();
        //初始化音乐房间
        initMusicRoom();
    }

    private void initMusicRoom() {

        // Two columns, so the four music rooms fill a 2x2 grid.
        GridLayoutManager gridLayoutManagerMusic = new GridLayoutManager(getActivity(), 2);
        commonAdapterMusic = new CommonHomeAdapter<WolfMusicRoomListBean.DataBean>(getActivity(), R.layout.item_new_wolf_music_room_view, mListDataMusic) {
            @Override
            protected void convert(ViewHolder holder, WolfMusicRoomListBean.DataBean homeObject, int position) {
                // Each cell loads the host avatar with default header images for placeholder and
                // error, then starts the same bundled SVGA asset on every cell.
                if (homeObject == null) return;
                GlideTools.loadImageCenterCrop(getActivity(), homeObject.getHost_avatar(), holder.getView(R.id.iv_recommend_host_header), 1, R.color.transparent, R.drawable.ic_default_header, R.drawable.ic_default_header);
                SVGAImageView svga = holder.getView(R.id.svga);
                SvgnImageUtils.getInstance().loadSvgnAssetsHost("wolf_music_header.svga", mSVGAParser, svga);
            }
        };
        commonAdapterMusic.setOnItemClickListener(new MultiItemHomeTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores taps after the activity is gone, since joining a room needs a live
                // activity.
                if (getActivity() == null || getActivity().isDestroyed()) return;
                HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();

                // The list can be refilled between layout and tap, so the position is checked
                // against the current size before reading.
                if (mListDataMusic.size() > position) {
                    WolfMusicRoomListBean.DataBean homeObject = mListDataMusic.get(position);
                    // Joins with live set to 0; JoinInChatRoom applies live only when the type id
                    // is 5.
                    JoinInChatRoom(homeObject.getTypeid(), homeObject.getChannel_name(), 0);
                    // The report runs after the join and any exception it throws is only printed,
                    // so a reporting failure cannot undo the navigation.
                    try {
                        addActionReport("music", homeObject.getCid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        rcWolfMusicRoom.addItemDecoration(new ItemWolfMusicDecoration());
        rcWolfMusicRoom.setLayoutManager(gridLayoutManagerMusic);
        rcWolfMusicRoom.setHasFixedSize(true);
        rcWolfMusicRoom.setAdapter(commonAdapterMusic);
    }

    private void initLivingRoom() {
        // Horizontal, non-reversed list of recommended rooms.
        linearLayoutManagerFriends = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        commonAdapterRecommendLiving = new CommonHomeAdapter<HotParty>(getActivity(), R.layout.item_new_wolf_room_view, mListDataRecommendLive) {
            @Override
            protected void convert(ViewHolder holder, HotParty homeObject, int position) {
                if (homeObject == null) return;
                // Position 4 gives 4 % 3 = 1, the blue background.
                holder.setImageResource(R.id.iv_room_icon_bg, drawableIn[position % 3]);
                GlideTools.loadImageCenterCrop(getActivity(), homeObject.getImg(), holder.getView(R.id.iv_recommend_host_header), 1, R.color.transparent, R.drawable.ic_default_header, R.drawable.ic_default_header);

                // The title goes into the host-name view and the host field into the game-name
                // view; an empty title leaves the view's current text.
                String hostName = homeObject.getTitle();
                if (!TextUtils.isEmpty(hostName)) {
                    holder.setText(R.id.tv_recommend_host_name, hostName);
                }
                String gameName = homeObject.getHost();
                if (!TextUtils.isEmpty(gameName)) {
                    holder.setText(R.id.tv_recommend_game_name, gameName);
                    holder.setVisible(R.id.iv_gif_room, true);
                } else {
                    // A single space and a hidden animation mark entries that have no host value.
                    holder.setText(R.id.tv_recommend_game_name, " ");
                    holder.setVisible(R.id.iv_gif_room, false);
                }

            }
        };
        commonAdapterRecommendLiving.setOnItemClickListener(new MultiItemHomeTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same guard and button sound as the music grid.
                if (getActivity() == null || getActivity().isDestroyed()) return;
                HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();

                if (mListDataRecommendLive.size() > position) {
                    HotParty homeObject = mListDataRecommendLive.get(position);
                    // dataType 1 joins the room by its own type and channel; dataType 2 is a
                    // fleet: type ids 27, 30 and 31 join with the fleet type id, fleet channel and
                    // live flag, while any other type joins as type 5 with the fleet channel and
                    // live 0.
                    if (homeObject.getDataType() == 1) {
                        JoinInChatRoom(homeObject.getTypeId(), homeObject.getChannelName(), 0);
                    } else if (homeObject.getDataType() == 2) {
                        if (homeObject.getTypeId()==27||homeObject.getTypeId() == 30 || homeObject.getTypeId() == 31) {
                            //类型27、30、31按车队类型进入
                            JoinInChatRoom(homeObject.getFleetTypeId(), homeObject.getFleetChannelName(), homeObject.getLive());
                        } else {
                            //其他类型按类型5进入
                            JoinInChatRoom(5, homeObject.getFleetChannelName(), 0);
                        }
                    } else {
                        // Every other dataType opens a one-to-one chat with the host, but only
                        // when the host uid is positive and the IM service is available.
                        if (homeObject.getHostUid() > 0) {
                            if (ARouterUtil.navigationImService() != null)
                                ARouterUtil.navigationImService().startP2PMessageActivity(false, homeObject.getHostUid() + "");
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Fixed size is declared because item content changes never resize the RecyclerView
        // itself.
        recycle_host_living.addItemDecoration(new ItemNewWolfDecoration());
        recycle_host_living.setLayoutManager(linearLayoutManagerFriends);
        recycle_host_living.setHasFixedSize(true);
        recycle_host_living.setAdapter(commonAdapterRecommendLiving);
    }

    private void refreshHeaderListData(int type) {
        // Each response stops the pull-to-refresh spinner, on success or error, so a refresh
        // started by onRefresh always ends.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getAppNewWolfHomePageList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppNewWolfHomePageBean>() {
                    @Override
                    public void onNext(AppNewWolfHomePageBean bean) {
                        // The response can arrive after the activity is destroyed; the guard skips
                        // all view updates then, including finishRefresh.
                        if (getActivity() == null || getActivity().isDestroyed())
                            return;
                        swipeRefresh.finishRefresh();
                        if (bean != null && null != bean.getData()) {
                            // hasRoom is passed along so the header can size the my-room button.
                            if ((1 == type || 0 == type) && null != bean.getData().getHomeUser()) {
                                initQuickUserView(bean.getData().getHomeUser(), bean.getData().getHasRoom());
                            }
                            // An empty or missing hot-party list leaves the current
                            // recommendations in place instead of clearing them.
                            if ((2 == type || 0 == type) && null != bean.getData().getHotParty() && bean.getData().getHotParty().size() > 0) {
                                mListDataRecommendLive.clear();
                                mListDataRecommendLive.addAll(bean.getData().getHotParty());
                                commonAdapterRecommendLiving.notifyDataSetChanged();
                            }
                            // As with recommendations, only a non-empty list replaces the quick
                            // entries, and the tile counters are then redrawn from it.
                            if ((1 == type || 0 == type) && null != bean.getData().getHomeItems() && bean.getData().getHomeItems().size() > 0) {
                                mListDataFleetQuick.clear();
                                mListDataFleetQuick.addAll(bean.getData().getHomeItems());
                                initQuickRoomView();
                            }

                            //活动入口
                            List<GameMatch> bannerList = bean.getData().getGameMatchs();
                            // The first two GameMatch entries feed banner one and banner two; with
                            // one entry, banner two's image is hidden, and with none both images
                            // are hidden.
                            if (bannerList != null && bannerList.size() > 0) {
                                GameMatch banner = bannerList.get(0);
                                activityBannerUrl1 = banner.getPageUrl();
                                GlideApp.with(getFragmentActivity()).load(banner.getIconUrl()).centerInside().into(ivActivityOne);
                                ivActivityOne.setVisibility(View.VISIBLE);
                            } else {
                                ivActivityOne.setVisibility(View.GONE);
                            }

                            if (bannerList != null && bannerList.size() > 1) {
                                GameMatch banner = bannerList.get(1);
                                activityBannerUrl2 = banner.getPageUrl();
                                GlideApp.with(getFragmentActivity()).load(banner.getIconUrl()).centerInside().into(ivActivityTwo);
                                ivActivityTwo.setVisibility(View.VISIBLE);
                            } else {
                                ivActivityTwo.setVisibility(View.GONE);
                            }

                            // The task URL is taken as sent and the red dot shows when at least
                            // one reward can be claimed; without a task object the URL and dot
                            // keep their previous state.
                            if (null != bean.getData().getUserTask()) {
                                /**每日任务*/
                                taskH5Url = bean.getData().getUserTask().getTaskUrl();
                                int ableRecNum = bean.getData().getUserTask().getAbleRecNum();
                                ivActivityRed.setVisibility(ableRecNum > 0 ? View.VISIBLE:View.GONE);
                            }
                            if (null != bean.getData().getLotteryUpdateInfo()) {
                                long updateTime = bean.getData().getLotteryUpdateInfo().getUpdateTime();
                                // A positive update time shows the lucky-bag dot, zero or less
                                // hides it; a missing lottery object leaves the dot unchanged.
                                if (updateTime > 0) {
                                    ivWolfBoxRed.setVisibility(View.VISIBLE);
                                } else {
                                    ivWolfBoxRed.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Besides the base handling, the spinner is stopped so a failed
                        // pull-to-refresh does not hang.
                        swipeRefresh.finishRefresh();
                    }
                });
        // Started right after subscribing, not after the response, so both requests run together;
        // only type 0 includes the music list.
        if (type == 0) {
            refreshWolfMusicRoomList();
        }
    }

    private void refreshWolfMusicRoomList() {
        // Shows the music card only when at least four rooms come back and then takes the first
        // four; 3 rooms hides the card, 6 rooms shows rooms 0 to 3.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getWolfRoomList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<WolfMusicRoomListBean>() {
                    @Override
                    public void onNext(WolfMusicRoomListBean bean) {
                        // Skips the update once the activity is gone.
                        if (getActivity() == null || getActivity().isDestroyed())
                            return;

                        if (bean != null && null != bean.getData() && bean.getData().size() >= 4) {
                            /**音乐房间*/
                            cvMusicView.setVisibility(View.VISIBLE);
                            mListDataMusic.clear();
                            mListDataMusic.add(bean.getData().get(0));
                            mListDataMusic.add(bean.getData().get(1));
                            mListDataMusic.add(bean.getData().get(2));
                            mListDataMusic.add(bean.getData().get(3));
                            commonAdapterMusic.notifyDataSetChanged();
                        } else {
                            cvMusicView.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the card and its list as they were.
                        super.onError(e);


                    }
                });
    }

    private void initQuickUserView(HomeUser user, int hasRoom) {
        // Only the value 1 counts as owning a room.
        boolean hasMyRoom = hasRoom == 1;
        //设置自己房间模块的宽度
        ViewGroup.LayoutParams roomRootParams = llQuickEnterRoomRoot.getLayoutParams();
        // The room block is 200dp wide with a room and 178dp without, and the my-room button gets
        // weight 1 or 0 to match.
        roomRootParams.width = DimensionUtil.dp2px(hasMyRoom ? 200 : 178);
        llQuickEnterRoomRoot.setLayoutParams(roomRootParams);
        //设置进入我的房间按钮模块的动态权重，如果有房间显示大按钮，如果没房间就隐藏按钮
        LinearLayout.LayoutParams myRoomParams = (LinearLayout.LayoutParams) llQuickEnterMyRoom.getLayoutParams();
        myRoomParams.weight = hasMyRoom ? 1 : 0;
        llQuickEnterMyRoom.setLayoutParams(myRoomParams);

        // First user data arrives here, so both header blocks become visible now.
        flHeaderLayout.setVisibility(View.VISIBLE);
        llHeaderOtherLayout.setVisibility(View.VISIBLE);
        // Cached for the diamond and ticket clicks in onClick.
        diamondInt = user.getDiamondsInt();
        //设置用户信息及等级
        tvQuickUserName.setText(user.getUserName());
        tvQuickDiamond.setText(user.getDiamonds());
        tvQuickTicket.setText(user.getTicket());
        tvQuickGoldCoin.setText(user.getCoins());
        tvRatingName.setText(user.getRatingName());

        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) tvRatingName.getLayoutParams();
        // Without a rank icon the name gets a 2dp left margin and the icon is hidden; with one the
        // margin is 0 and the icon is loaded.
        if (TextUtils.isEmpty(user.getRatingIcon())) {
            ivRatingIcon.setVisibility(View.GONE);
            llParams.setMargins(DimensionUtil.dp2px(2), 0, 0, 0);
            tvRatingName.setLayoutParams(llParams);
        } else {
            llParams.setMargins(DimensionUtil.dp2px(0), 0, 0, 0);
            tvRatingName.setLayoutParams(llParams);
            ivRatingIcon.setVisibility(View.VISIBLE);
            GlideTools.loadImageCenterCrop(getFragmentActivity(), user.getRatingIcon(), ivRatingIcon, 0, -1);
        }


        // Stars are rebuilt from scratch on every call, so repeated refreshes do not add up; level
        // 3 adds three 12dp stars with a 1dp right gap, and level 0 or below adds none.
        llStars.removeAllViews();
        int ratingRankLevel = user.getRatingRankLevel();
        for (int i = 0; i < ratingRankLevel; i++) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DimensionUtil.dp2px(12), DimensionUtil.dp2px(12));
            linearLayoutParams.setMargins(0, 0, DimensionUtil.dp2px(1), 0);
            ImageView ivStar = new ImageView(getFragmentActivity());
            ivStar.setImageResource(R.drawable.ic_user_star);
            llStars.addView(ivStar, linearLayoutParams);
        }


        // The tag keeps the URL up to the text "random", so "abc?random=7" and "abc?random=9" give
        // the same tag "abc?" and the avatar is not reloaded for them.
        String url = user.getHeadImg();
        String tagName = "";
        if (!TextUtils.isEmpty(url)) {
            //去掉"random"之后的部分，避免同一头像重复加载
            int randomIndex = url.indexOf("random");
            tagName = randomIndex >= 0 ? url.substring(0, randomIndex) : url;
        }
        // Loads only when the view has no String tag or its tag differs from the trimmed URL, then
        // stores the new tag for the next comparison.
        if (!(meIcon.getTag() instanceof String)
                || !tagName.equals(meIcon.getTag().toString())) {
            GlideTools.loadImageCenterCrop(getActivity(), url, meIcon, 1, R.color.tralation, R.drawable.ic_default_header, R.drawable.ic_default_header);
            meIcon.setTag(tagName);
        }
        // The title icon is reloaded on every call, with transparent placeholder and error images.
        GlideTools.loadImageCenterCrop(getActivity(), user.getVipIcon(), meTouxian, 0,R.color.transparent,R.color.transparent, R.color.transparent);
    }

    private void initQuickRoomView() {
        // Room sizes 6, 9, 10 and 12 feed the four counters and any other size is ignored; a null
        // entry ends the loop, leaving later counters unchanged.
        for (int i = 0; i < mListDataFleetQuick.size(); i++) {
            HomeItem item = mListDataFleetQuick.get(i);
            if (item == null) return;
            if (6 == item.getRoomPlayers()) {
                rtxQuickFirst.setText(item.getGamingPlayers() + "");
            } else if (9 == item.getRoomPlayers()) {
                rtxQuickSecond.setText(item.getGamingPlayers() + "");
            } else if (10 == item.getRoomPlayers()) {
                rtxQuickThird.setText(item.getGamingPlayers() + "");
            } else if (12 == item.getRoomPlayers()) {
                rtxQuickFourth.setText(item.getGamingPlayers() + "");
            }
        }
    }

    private void JoinInChatRoom(int typeId, String channelName, int live) {
        // Does nothing when the chat-room service is unavailable.
        if (ARouterUtil.navigationChatRoomService() != null) {
            // Built with the given type id and channel plus the fixed values 0 and true; the live
            // flag is set only for type 5, and entrance type 9 is set on every join before the
            // bean is sent to the service as JSON.
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeId, channelName, 0, true);

            if (typeId == 5) {
                joinInRoomBean.setLive(live);
            }
            /**入口类型*/
            joinInRoomBean.setEntrance_type(9);

            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(getActivity(), null, GsonUtil.toJson(joinInRoomBean));
        }
    }



    private void initNavigation() {
        // Loading and no-network panels are hidden and nothing here shows them again.
        rl_loading.setVisibility(View.GONE);
        rl_no_net.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume loads the header, recommendations and music list in three requests; later
        // resumes only refresh balances.
        if (isFirstLoad) {
            refreshHeaderListData(1);//刷新用户数据
            refreshHeaderListData(2);//刷新推荐房间
            refreshWolfMusicRoomList();//刷新音乐房间列表
        } else {
            refreshHeaderListData(1);//只刷新用户数据【刷新金币，刷新钻石，刷新奖票】
        }
        // Music state is re-evaluated on each resume because onPause always stops it.
        startPlayWolfBgm();
        // Cleared after the first resume so later resumes take the lighter path.
        isFirstLoad = false;
        //修改上传数据的pagename
        ReportEvenUtils.setPageNameAndReport("werewolf_kill");
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

    }

    /**
     * 播放狼人背景音乐
     */
    private void startPlayWolfBgm() {
        // A showing float window takes priority and stops the music. Otherwise music plays only
        // when the host is HomeActivity on its wolf page and the game is not running; "running"
        // needs both the stored flag and a live task for the named activity, so a stale flag alone
        // does not block playback.
        if (ARouterUtil.navigationChatRoomService() != null && ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()) {
            HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
            return;
        }
        //如果首页在狼人页面，并且游戏没有玩，可播放狼人音乐
        if (getActivity() instanceof HomeActivity) {
            if (((HomeActivity) getActivity()).isCurrentWolfPage()) {
                if (MmkvCocosUtils.getInstance().readBoolean(MmkvCocosKey.COCOSKEY_GAME_RUNNING_STATU, false) && PublicUtils.isTaskAlive(AppContext.mAppContext, "com.brarofen.cocos.CocosActivity")) {
                    //游戏在运行，不弹音乐
                    HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
                } else {
                    //首页在狼人页面，播放狼人音乐
                    HomeBgmUtils.Companion.getInstance().startBgmPlay();
                }
            } else {
                //首页不在狼人页面，不弹音乐
                HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
            }
        } else {
            HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music stops whenever the fragment pauses and onResume decides again whether to restart
        // it.
        HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        // Tag checks come first, so an event whose tag is 5060, 5044 or 5080 is handled by tag and
        // its message string is never read.
        if (baseEvenTagBean == null) {
            return;
        }
        if (5060 == baseEvenTagBean.getTag() ||
                5044 == baseEvenTagBean.getTag()) {
            //关闭狼人bgm
            HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
        } else if (5080 == baseEvenTagBean.getTag()) {
            //刷新用户数据
            refreshHeaderListData(1);
        } else if (!TextUtils.isEmpty(baseEvenTagBean.getMessageStr())) {
            // Of the string messages, "stopWolfBgm" stops music, "floatWindowClose" re-runs the
            // playback decision, and "gameSigndSuccess" and "gameRefreshBalance" refresh the
            // header; unknown strings are ignored.
            if ("stopWolfBgm".equals(baseEvenTagBean.getMessageStr())) {
                //停止狼人背景音乐
                HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
            } else if ("floatWindowClose".equals(baseEvenTagBean.getMessageStr())) {
                //悬浮窗关闭，重新播放狼人背景音乐
                startPlayWolfBgm();
            } else if ("gameSigndSuccess".equals(baseEvenTagBean.getMessageStr())) {
                //签到成功，记录签到日期并刷新
                String time = TimeUtil.getBeijingNowTime("yyyyMMdd");
                // Stores today's date as yyyyMMdd in Beijing time under "game_sign_gift_get"
                // before refreshing the header.
                MmkvDataUtils.getInstance().writeString("game_sign_gift_get", time);
                refreshHeaderListData(1);
            }  else if ("gameRefreshBalance".equals(baseEvenTagBean.getMessageStr())) {
                //刷新我的余额
                refreshHeaderListData(1);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Each quick tile plays the button sound, looks up its entry by room size, and reports its
        // size even when no entry exists yet and nothing opens.
        int id = view.getId();
        if (id == R.id.rl_quick_first) {//点击6人房
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            HomeItem homeQuickItem = getFleetItem(6);
            if (homeQuickItem != null) {
                clickQuickRoom(homeQuickItem);
            }
            addActionReport("6");
        } else if (id == R.id.rl_quick_second) {//点击9人房
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            HomeItem homeQuickItem = getFleetItem(9);
            if (homeQuickItem != null) {
                clickQuickRoom(homeQuickItem);
            }
            addActionReport("9");
        } else if (id == R.id.rl_quick_third) {//点击10人房
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            HomeItem homeQuickItem = getFleetItem(10);
            if (homeQuickItem != null) {
                clickQuickRoom(homeQuickItem);
            }
            addActionReport("10");
        } else if (id == R.id.rl_quick_fourth) {//点击12人房
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            HomeItem homeQuickItem = getFleetItem(12);
            if (homeQuickItem != null) {
                clickQuickRoom(homeQuickItem);
            }
            addActionReport("12");
        } else if (id == R.id.rl_quick_enter_room) {
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            ModelYue.routerToRoomsList();
        } else if (id == R.id.sl_icon_box) {
            //请求福袋数据
            getWolfCoinBoxData();
        } else if (id == R.id.rl_enter_my_room) {
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            ModelYue.routerToMyRoomList();
        } else if (id == R.id.rlDiamond || id == R.id.rlQuickTicket) {//狼人大厅顶部，点击充值钻石
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                ARouterUtil.navigationCommonUserCenterService().startDiamondActivity(diamondInt);
            }
        } else if (id == R.id.rl_day_task) {
            //每日任务
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            // Navigation and its report happen only when a task URL has arrived and the chat-room
            // service exists.
            if (!TextUtils.isEmpty(taskH5Url)) {
                if (ARouterUtil.navigationChatRoomService()!=null){
                    ARouterUtil.navigationChatRoomService().startWebActivity(taskH5Url, false);
                    addActionReport("wolf_activity");
                }
            }
        } else if (id == R.id.fl_activity_one) {
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            // Banner pages open with the page name "werewolf_kill"; the report is sent even when
            // no URL is available.
            if (ARouterUtil.navigationChatRoomService()!=null&&!TextUtils.isEmpty(activityBannerUrl1)) {
                ARouterUtil.navigationChatRoomService().startWebActivity(activityBannerUrl1, false,"werewolf_kill");
            }
            addActionReport("activity");
        }else if (id == R.id.fl_activity_two) {
            HomeBgmUtils.Companion.getInstance().startButtonSoundPlay();
            if (ARouterUtil.navigationChatRoomService()!=null&&!TextUtils.isEmpty(activityBannerUrl2)) {
                ARouterUtil.navigationChatRoomService().startWebActivity(activityBannerUrl2, false,"werewolf_kill");
            }
            addActionReport("activity2");
        }
    }

    /**
     * 根据快速房间的人数获取快速数据
     *
     * @param roomPlayers 快速类型
     */
    private HomeItem getFleetItem(int roomPlayers) {
        // Returns the first entry whose room size matches, or null when the list is empty or none
        // matches.
        if (mListDataFleetQuick.size() > 0) {
            for (int i = 0; i < mListDataFleetQuick.size(); i++) {
                if (roomPlayers == mListDataFleetQuick.get(i).getRoomPlayers()) {
                    return mListDataFleetQuick.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 快速房间点击
     *
     * @param itemQuick 快速房间数据
     */
    public void clickQuickRoom(HomeItem itemQuick) {
        // Entries without a play limit are ignored. The stored "useNewGameEnter" switch, true by
        // default, picks the newer path, which hands a join bean with canPlay 3 and the quest
        // toast to the service's game check; the older path applies the play limit here.
        if (itemQuick == null || null == itemQuick.getPlayLimit()) return;
        if (MmkvDataUtils.getInstance().readBoolean("useNewGameEnter", true)) {
            JoinCocosRoomBean joinRoomBean = new JoinCocosRoomBean(-1, -1, 1, itemQuick.getRoomType(), "");
            joinRoomBean.questToast = itemQuick.getPlayLimit().getQuestToast();
            joinRoomBean.canPlay = 3;
            joinRoomBean.is_u3d = itemQuick.is_u3d();
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().onGameInfoCheck(getActivity(), GsonUtil.toJson(joinRoomBean),
                        null, -1, true);
            }
        } else {
            // Older path: any nonzero lock shows the lock toast; canPlay 1 enters at once, and any
            // other value opens the answer-questions popup, or the lock toast when the service is
            // missing.
            if (itemQuick.getPlayLimit().getLock() != 0) {
                //未满足进入条件
                BaseToastUtils.getInstance().showToast(itemQuick.getPlayLimit().getLockToast());
            } else {
                //满足进入条件
                if (itemQuick.getPlayLimit().getCanPlay() == 1) {
                    //可以立即进入
                    enterQuickCocosRoom(itemQuick);
                } else {
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        WolfAnswerQuestionsParmBean wolfAnswerQuestionsParmBean = new WolfAnswerQuestionsParmBean(getFragmentActivity(), itemQuick.getPlayLimit().getQuestToast(), itemQuick.getRoomType(),
                                -1, "0");
                        wolfAnswerQuestionsParmBean.setIs_u3d(itemQuick.is_u3d());
                        ARouterUtil.navigationChatRoomService().showWolfAnswerQuestionsPopRebuild(wolfAnswerQuestionsParmBean);
                    } else {
                        BaseToastUtils.getInstance().showToast(itemQuick.getPlayLimit().getLockToast());
                    }
                }
            }
        }
    }

    /**
     * 进入快速cocos房间
     *
     * @param item 房间详情
     */
    public void enterQuickCocosRoom(HomeItem item) {
        // Shows a blocking dialog and posts its dismissal 3000 ms later on a view's handler, then
        // leaves the current chat room before routing to the game activity with the entry's game
        // and room type.
        if (ARouterUtil.navigationChatRoomService() != null) {
            CommonDialog.show(getContext(), "", false, null);
            rlQuickFirst.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonDialog.cancelDialog();
                }
            }, 3000);
            //退出当前聊天室后进入游戏
            ARouterUtil.navigationChatRoomService().exitChatRoom();
            JoinCocosRoomBean joinRoomBean = new JoinCocosRoomBean(-1, -1, item.getGameType(), item.getRoomType(), null);
            joinRoomBean.setIs_u3d(item.is_u3d());
            ARouterUtil.navigationChatRoomService().routerToCocosAppActivityFromRoom(GsonUtil.toJson(joinRoomBean));
        }
    }


    /**
     * Blocks overlapping lucky-bag requests; it is cleared on error and when a response arrives
     * while the activity is still alive.
     */
    private boolean wolfCoinBoxDataRequesting = false;

    /**
     * 获取福袋信息
     */
    private void getWolfCoinBoxData() {
        // Taps while a request is outstanding are dropped.
        if (wolfCoinBoxDataRequesting) return;
        wolfCoinBoxDataRequesting = true;
        CommonServiceFactory.getInstance().createCommonService(YueWanService.class)
                .getWolfCoinBoxData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<WolfCoinBoxData>>() {
                    @Override
                    public void onNext(BaseBean2<WolfCoinBoxData> bean) {
                        super.onNext(bean);
                        if (null != activity && !activity.isFinishing()) {
                            wolfCoinBoxDataRequesting = false;
                            // A successful reply with data opens the lucky-bag popup; otherwise
                            // the server message is shown, or a fixed fallback text when the
                            // message is empty.
                            if (bean.isOk() && bean.data != null) {
                                BaseWolfIconBoxPop baseWolfIconBoxPop = new BaseWolfIconBoxPop(getContext(), bean.data);
                                baseWolfIconBoxPop.showPopupWindow();
                            } else {
                                BaseToastUtils.getInstance().showToast((bean != null && !TextUtils.isEmpty(bean.message)) ? bean.message : "获取福袋信息出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        wolfCoinBoxDataRequesting = false;
                        // The same fallback text is shown for any request failure.
                        BaseToastUtils.getInstance().showToast("获取福袋信息出错");
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads every section, including the music list.
        refreshHeaderListData(0);
    }

    private void addActionReport(String action) {
        // Each report carries only the action name.
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("action", action);
        ReportEvenUtils.reportEven(reportMap);
    }

    private void addActionReport(String action, int cid) {
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("action", action);
        // The room cid is sent as a decimal string next to the action.
        reportMap.put("cid", cid + "");
        ReportEvenUtils.reportEven(reportMap);
    }
}
