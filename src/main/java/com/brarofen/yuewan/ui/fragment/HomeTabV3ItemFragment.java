/*
 * Shows one category (dtid) of player entries as a paged two-column grid, with an optional banner,
 * three sort tabs and a filter popup above it. initData builds the refresh layout and grid, then,
 * when the network is up, calls setReflush; pull-to-refresh and load-more come back through
 * onRefresh and onLoadMore. All three paths end in getListData, which asks for page pageNum, 20
 * items at a time, with the current typeid, sex, grading and price. A refresh replaces mListData,
 * which the adapter reads by position, and a load-more appends to it. The first response that has
 * banner or filter data also sets up the banner and the filter bar, each once. Changing a sort tab
 * or confirming a filter stores the new value and calls autoRefresh; a filter confirmed while
 * loading sets ifShaiXuanWait so the state listener refreshes once the layout is idle.
 */
package com.brarofen.yuewan.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.convenientbanner.ConvenientBanner;
import com.brarofen.android.widget.convenientbanner.holder.CBViewHolderCreator;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.entity.MapListV3Bean;
import com.brarofen.yuewan.multiitem.banner.NetworkImageHolderView;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.view.popwindow.ShaiXuanPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeTabV3ItemFragment extends BaseAppFragment implements OnRefreshLoadMoreListener, ShaiXuanPop.ShaiXuanPopBack {
    /**
     * Sort tabs for typeid 0, 2 and 1; changeShaiXuanData colours the selected one dark and the
     * other two grey.
     */
    private TextView tvZonghe;
    private TextView tvRemen;
    private TextView tvXinren;
    private ConvenientBanner mBanner;
    private RelativeLayout rlShaixuan;
    private RelativeLayout rlNoNet;
    private RelativeLayout rlLoading;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    /**
     * Taken from the first refresh response that carries banners and kept across later refreshes;
     * the banner click handler indexes it by page position.
     */
    private List<MapListV3Bean.BannerBean> mListBanner;
    /**
     * llOne is made visible only by initBanner; rlTwo only when filter data first arrives, and it
     * anchors the filter popup.
     */
    private LinearLayout llOne;
    private RelativeLayout rlTwo;
    private ImageView ivOpenIcon;
    private Button btNetConnect;
    /**
     * Built on the first filter tap once both filter beans exist, then reused for later taps.
     */
    private ShaiXuanPop shaiXuanPop;
    private AppBarLayout ablAppbar;


    /**
     * 从服务器分页获取用户列表
     */
    private int dtid = 0; //分类标签id
    /**
     * Incremented after every successful response, refresh included, so once page 1 has loaded the
     * next load-more asks for page 2.
     */
    private int pageNum = 1; //请求第几页
    /**
     * Zero means not yet known, and onLoadMore then always requests; with totalPage 3, the load
     * after page 3 finds pageNum 4 and stops.
     */
    private int totalPageNum = 0;//服务端计算明确告诉我们最大页码是多少
    /**
     * Cleared and refilled on refresh, appended on load-more; the adapter's convert reads entries
     * from this list by position.
     */
    private List<MapListBean.Data> mListData = new ArrayList<MapListBean.Data>();
    /**
     * Passed to getListData as handleType to choose between replacing and appending.
     */
    private static final int REFLUSH_LIST = 0;
    private static final int LOADMORE_LIST = 1;

    private int tagId = -1;
    private int mTag;//为0时显示实际价格，否则显示9.9
    private String tabName;

    private int typeid = 0; //0:综合/1:新人/2:热门
    private int sex = 0; //性别
    /**
     * mFilternameBean and mFilterBean are read together from the first response with a filter, and
     * the popup is only built once both are set.
     */
    private MapListV3Bean.FilternameBean mFilternameBean;
    private int grading = 0; //等级
    private int price = 0; //价格
    private boolean ifHasInitBanner = false;//是否已经加载了banner
    private boolean ifHasInitShaiXuan = false;//是否已经加载了筛选条件，只加载一次
    private boolean ifHasInitFirst = false;//首次加载时判断是否要置顶
    private boolean ifShaiXuanWait = false;//刷新或加载中确认的筛选，空闲后再刷新
    private MapListV3Bean.FilterBean mFilterBean;

    /**
     * Used when the system recreates the fragment; initExtra takes dtid and mTag back from the
     * arguments.
     */
    public HomeTabV3ItemFragment() {
    }

    /**
     * dtid selects the category this tab lists. tabName and mTag are kept as given; dtid and mTag
     * also in the arguments.
     */
    public HomeTabV3ItemFragment(int mTagId, String tabName, int mTag) {
        this.dtid = mTagId;
        this.tabName = tabName;
        this.mTag = mTag;
        // Only dtid and mTag go into the arguments, so after the system recreates the fragment
        // tabName stays null.
        Bundle args = new Bundle();
        args.putInt("dtid", mTagId);
        args.putInt("mTag", mTag);
        setArguments(args);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (getArguments() != null) {
            // A missing key keeps the field's current value as the default.
            dtid = getArguments().getInt("dtid", dtid);
            mTag = getArguments().getInt("mTag", mTag);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cv_fragment_tab_v3;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvZonghe = rootView.findViewById(R.id.tv_zonghe);
        tvRemen = rootView.findViewById(R.id.tv_remen);
        tvXinren = rootView.findViewById(R.id.tv_xinren);
        rlShaixuan = rootView.findViewById(R.id.rl_shaixuan);
        rlNoNet = rootView.findViewById(R.id.rl_no_net);
        btNetConnect = rootView.findViewById(R.id.bt_net_connect);
        rlLoading = rootView.findViewById(R.id.rl_loading);
        mRecyclerView = rootView.findViewById(R.id.rv_video_list_first);
        mRefreshLayout = rootView.findViewById(R.id.srl_article_details);
        llOne = rootView.findViewById(R.id.ll_one);
        rlTwo = rootView.findViewById(R.id.rl_two);
        ivOpenIcon = rootView.findViewById(R.id.iv_open_icon);
        mBanner = rootView.findViewById(R.id.convenientBanner);
        ablAppbar = rootView.findViewById(R.id.abl_appbar);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvZonghe.setOnClickListener(this);
        tvRemen.setOnClickListener(this);
        tvXinren.setOnClickListener(this);
        rlShaixuan.setOnClickListener(this);
        // Pull-down calls onRefresh and pull-up calls onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // A filter confirmed while a refresh or load ran refreshes the list once that has ended.
        mRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (newState == RefreshState.None && ifShaiXuanWait) {
                    ifShaiXuanWait = false;
                    HomeTabV3ItemFragment.this.onRefresh(refreshLayout);
                }
            }
        });
        btNetConnect.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The footer and adapter are set up before any request, so the adapter exists when the
        // response notifies it.
        initSmartRefreshLayout();
        initRecyclerView();
        // Offline, refresh and load-more stay disabled and the no-network panel shows; its retry
        // button is handled in onClick.
        if (NetworkUtil.isAvailable(activity)) {
            rlNoNet.setVisibility(View.GONE);
            setReflush();
        } else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
            rlLoading.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A sort tab is ignored when it is already selected or while the layout is not idle, so a
        // tap cannot start a second request over a running one.
        if (id == R.id.tv_zonghe) {
            if (typeid == 0 || mRefreshLayout.getState() != RefreshState.None) {
                return;
            }
            changeShaiXuanData(0);
        } else if (id == R.id.tv_remen) {
            if (typeid == 2 || mRefreshLayout.getState() != RefreshState.None) {
                return;
            }
            changeShaiXuanData(2);
        } else if (id == R.id.tv_xinren) {
            if (typeid == 1 || mRefreshLayout.getState() != RefreshState.None) {
                return;
            }
            changeShaiXuanData(1);
        } else if (id == R.id.rl_shaixuan) {
            // The popup is only built when both filter beans have arrived; a later tap reopens the
            // same instance if it is not already showing.
            if (shaiXuanPop == null && mFilterBean != null && mFilternameBean != null) {
                //            初始化筛选
                ivOpenIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.icon_up));
                shaiXuanPop = new ShaiXuanPop(getActivity(), mFilterBean, mFilternameBean, this);
                shaiXuanPop.showAsDropDown(rlTwo);
                // The arrow turns up when the popup opens, and this dismiss listener turns it back
                // down; it is attached once, to the instance that stays in use.
                shaiXuanPop.setOnDismissListener(() -> ivOpenIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.icon_down)));
            } else if (shaiXuanPop != null && !shaiXuanPop.isShowing()) {
                ivOpenIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.icon_up));
                shaiXuanPop.showAsDropDown(rlTwo);
            }
        } else if (id == R.id.bt_net_connect) {
            // Retry checks the network again, and on success also re-enables refresh and
            // load-more, which the offline branch of initData turned off.
            if (NetworkUtil.isAvailable(activity)) {
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setEnableLoadMore(true);
                rlNoNet.setVisibility(View.GONE);
                setReflush();
            } else {
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
                rlLoading.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initSmartRefreshLayout() {
        // The cast needs the layout's footer to be a NewClassicsFooter; the Translate style moves
        // the footer along with the content, and the height is given in dp.
        NewClassicsFooter newClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        newClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter(getActivity(), R.layout.item_home_v3,
                mListData) {
            @Override
            protected void convert(ViewHolder holder, Object object, int position) {
                // The entry is read from mListData by position rather than from the object
                // argument.
                final MapListBean.Data playerData = mListData.get(position);
                ImageView image = holder.getView(R.id.riv_item_image);
                GlideTools.glideLoadeTop(getActivity(), playerData.getAvatar(), image, 8,
                        com.brarofen.common.R.color.bg_f2f2f2, com.brarofen.common.R.color.bg_f2f2f2,
                        com.brarofen.common.R.color.bg_f2f2f2);
                //第一行段位
                if (!TextUtils.isEmpty(playerData.getGrading().trim())) {
                    holder.setText(R.id.riv_item_user_tag, playerData.getGrading());
                    holder.setVisible(R.id.riv_item_user_tag, true);
                } else {
                    holder.setVisible(R.id.riv_item_user_tag, false);
                }
                //名字
                if (playerData.getNickname().contains("♕")) {
                    CharSequence str = PublicUtils.replaceTextToPic(mContext, playerData.getNickname(), "♕",
                            R.drawable.nianguan);
                    str = str.length() > 8 ? str.subSequence(0, 8) : str;
                    TextView text = (TextView) holder.getView(R.id.tv_user_name);
                    text.setText(str);
                } else {
                    String userNameText = playerData.getNickname();
                    userNameText = userNameText.length() > 8 ? (userNameText.substring(0,
                            8)) : userNameText;
                    holder.setText(R.id.tv_user_name, userNameText);
                }
                //第二行价格
                String priceText = playerData.getPrice() + "";
                String lastTwoText = priceText.substring(priceText.length() - 2, priceText.length());
                if (priceText.length() > 2 && lastTwoText.equals(".0")) {
                    priceText = priceText.replace(".0", "");
                }
                if (mTag == 0) {
                    holder.setText(R.id.tv_order_price, priceText + "点点币/" + playerData.getUnit
                            ());
                } else {
                    holder.setText(R.id.tv_order_price, "9.9" + "点点币/" + playerData.getUnit());
                }
                // The order count is shown after a fixed prefix.
                holder.setText(R.id.tv_order_num, "接单" + playerData.getNum());
                GlideTools.loadImageCenterCrop(activity, playerData.getLevelicon(), (ImageView)
                        holder.getView(R.id.iv_level), 0, com.brarofen.android.R.color.base_white,
                        com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder,
                                      int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                           int position) {
                return false;
            }
        });
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置添加删除item的动画
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * handleType decides whether the response replaces or extends the list; typeid, dtid, sex,
     * grading, price and pageNum come from fields, the page size is 20, and the other arguments
     * are fixed.
     */
    public void getListData(int handleType) {
        YueWanService service = CommonServiceFactory.getInstance().createService
                (YueWanService.class);
        service.mappV3List("json", 0, typeid, dtid, sex, grading, price, pageNum, 20, "", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MapListV3Bean>() {

                    @Override
                    public void onNext(MapListV3Bean v3Bean) {
                        // pageNum only moves forward here, on success; a failed request leaves it
                        // unchanged, so a retry asks for the same page.
                        pageNum++;
                        totalPageNum = v3Bean.getTotalPage();
                        List<MapListBean.Data> listData = v3Bean.getData();
                        if (handleType == REFLUSH_LIST) {
                            // The banner list is adopted only while it is still empty, so later
                            // refreshes never replace it; initBanner runs at most once, guarded by
                            // ifHasInitBanner.
                            if ((mListBanner == null || mListBanner.size() == 0) && v3Bean
                                    .getBanner() != null && v3Bean
                                    .getBanner().size() > 0) {
                                mListBanner = v3Bean.getBanner();
                            }
                            if (!ifHasInitBanner && mListBanner != null && mListBanner.size() > 0) {
                                //如果告诉我们了banner的话就加载
                                initBanner();
                                ifHasInitBanner = true;
                            }
                            // Filter data is taken from the first response that has it and ignored
                            // afterwards; showing rlTwo makes the filter button reachable.
                            if (!ifHasInitShaiXuan && v3Bean.getFilter() != null) {
                                //仅在初次进来判断
                                mFilterBean = v3Bean.getFilter();
                                mFilternameBean = v3Bean.getFiltername();
                                rlTwo.setVisibility(View.VISIBLE);//加载筛选控件
                                ifHasInitShaiXuan = true;
                            }
                            // Re-enables the pull-to-refresh that setReflush disabled and hides
                            // its loading panel.
                            mRefreshLayout.setEnableRefresh(true);
                            rlLoading.setVisibility(View.GONE);
                            // A null data list leaves the grid empty after the clear.
                            mListData.clear();
                            if (listData != null) {
                                mListData.addAll(listData);
                            }
                            mAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh();
                            // Only after the first successful refresh, the app bar expands when a
                            // banner exists and the grid scrolls to the top.
                            if (!ifHasInitFirst) {
                                if (mListBanner != null && mListBanner.size() > 0) {
                                    ablAppbar.setExpanded(true);
                                }
                                //首次判断是否置顶
                                if (mListData.size() > 0) {
                                    mRecyclerView.scrollToPosition(0);
                                }
                                ifHasInitFirst = true;
                            }
                        } else {
                            if (listData != null) {
                                // positionStart is the old size: with 20 entries and 20 new ones,
                                // positions 20 to 39 are reported as inserted.
                                int positionStart = mListData.size();
                                int itemCount = listData.size();
                                mListData.addAll(listData);
                                // A cancel event goes to the RecyclerView before the insert is
                                // announced, which ends any touch gesture it is tracking.
                                mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock
                                        .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent
                                        .ACTION_CANCEL, 0, 0, 0));
                                mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                                //此处进行加载完成的处理
                                mRefreshLayout.finishLoadMore();
                            } else {
                                //此处进行加载完成的处理
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // Both finish calls run whatever handleType is, so whichever spinner is
                        // active stops; only a refresh also restores pull-to-refresh and hides the
                        // loading panel.
                        super.onError(exception);
                        if (handleType == REFLUSH_LIST) {
                            mRefreshLayout.setEnableRefresh(true);
                            rlLoading.setVisibility(View.GONE);
                        }
                        //此处进行加载完成的处理
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }

                });
    }

    /**
     * Banner picture URLs handed to setPages, in the same order as mListBanner.
     */
    private List<String> mListBannerPics = new ArrayList<>();

    private void initBanner() {
        if (mListBanner != null && mListBanner.size() > 0) {
            llOne.setVisibility(View.VISIBLE);
            // Pictures are collected in banner order so a page position also indexes mListBanner
            // in the click handler.
            for (int i = 0; i < mListBanner.size(); i++) {
                mListBannerPics.add(mListBanner.get(i).getPic());
            }
            // With two or more pictures the banner turns every 5000 ms and shows dots; with
            // exactly one it neither loops nor shows dots. An empty list never gets here because
            // of the outer check.
            if (mListBannerPics.size() != 1) {
                //设置轮播
                mBanner.startTurning(5000);
                //设置指示器可见
                mBanner.setPointViewVisible(true);
            } else {
                //如果只有一张就不设置轮播
                mBanner.setCanLoop(false);
                //并且隐藏指示器
                mBanner.setPointViewVisible(false);
            }

            // Dots use the normal and checked drawables, centred horizontally, with a 20 dp bottom
            // margin.
            mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, mListBannerPics).setPageIndicator(new int[]{R.drawable.ic_home_dot_normal, R.drawable
                    .ic_home_dot_checked}).setPageIndicatorAlign(ConvenientBanner
                    .PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicatorMargin(0, 0, 0,
                    DimensionUtil.dp2px(20));
            mBanner.setOnItemClickListener(new com.brarofen.android.widget.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //1:跳转站内web  2跳转外部app
                    if (mListBanner.get(position).getTypeid() == 1) {
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().startWebActivity
                                    (mListBanner.get(position).getValue(), false);
                        }
                    } else if (mListBanner.get(position).getTypeid() == 2) {
                        //跳转第三方浏览器页面

                        Intent intent = new Intent();
                        // Type 2 sends the value as a URI in a view intent for the system to open.
                        intent.setAction("android.intent.action.VIEW");
                        Uri url = Uri.parse(mListBanner.get(position).getValue());
                        intent.setData(url);
                        startActivity(intent);
                    } else {
                        mListBanner.get(position).getTypeid();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Unlike setReflush, this leaves pull-to-refresh enabled and shows no loading panel, since
        // the refresh header is already visible.
        pageNum = 1;
        totalPageNum = 0;
        mRefreshLayout.setNoMoreData(false);
        getListData(REFLUSH_LIST);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Stops only when the total is known and the next page is past it; a total of 0 always
        // lets the request through.
        if (totalPageNum != 0 && pageNum > totalPageNum) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            getListData(LOADMORE_LIST);
        }
    }

    /**
     * Used for full-screen loads: shows the loading panel and blocks pull-to-refresh until
     * getListData answers.
     */
    public void setReflush() {
        rlLoading.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableRefresh(false);
        pageNum = 1;
        totalPageNum = 0;
        mRefreshLayout.setNoMoreData(false);
        getListData(REFLUSH_LIST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 returns listGuanZhu, a list of positions in mListData; each position within
        // range is marked as followed and the others are skipped.
        if (requestCode == 20 && data != null) {
            List<Integer> listGuanZhu = (List<Integer>) data.getSerializableExtra("listGuanZhu");
            for (int i = 0; i < listGuanZhu.size(); i++) {
                if (listGuanZhu.get(i) < mListData.size()) {
                    mListData.get(listGuanZhu.get(i)).setAttention(true);
                }
            }
        }
    }

    /**
     * Index 0, 1 or 2 recolours the tabs as in the typeid comment; any other value leaves the
     * colours but is still stored as typeid.
     */
    public void changeShaiXuanData(int regionIndex) {
        switch (regionIndex) {
            case 0:
                //综合
                tvZonghe.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                tvRemen.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
                tvXinren.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
                break;
            case 1:
                //新人
                tvXinren.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                tvZonghe.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
                tvRemen.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
                break;
            case 2:
                //热门
                tvRemen.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                tvZonghe.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
                tvXinren.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
                break;
        }
        typeid = regionIndex;
        // The app bar expands only when a banner exists, so the list's top area shows again before
        // reloading.
        if (mListBanner != null && mListBanner.size() > 0) {
            ablAppbar.setExpanded(true);
        }
        //判断是否置顶
        if (mListData.size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
        // Runs only from onClick while the layout is idle, so autoRefresh starts and reaches
        // onRefresh through the listener.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void clickSure(int sexBack, int gradingBack, int priceBack) {
        // Returns early when sex, grading and price are all unchanged.
        if (this.sex == sexBack && this.grading == gradingBack && this.price == priceBack) {
            return;
        }
        // The stored values are what the next getListData sends.
        this.sex = sexBack;
        this.grading = gradingBack;
        this.price = priceBack;
        if (mListBanner != null && mListBanner.size() > 0) {
            ablAppbar.setExpanded(true);
        }
        //判断是否置顶
        if (mListData.size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
        // autoRefresh does nothing while a refresh or load runs; the list then refreshes when it ends.
        ifShaiXuanWait = !mRefreshLayout.autoRefresh();
    }
}
