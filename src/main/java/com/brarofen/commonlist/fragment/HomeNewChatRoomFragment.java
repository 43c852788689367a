/*
 * Builds a home screen of chat room category tabs. initData sets up two image banners and, when
 * the network is available, requests nav data from CommonListService.getAppNavV4. The response
 * fills the banners and, on the first load or when a relabel is requested, builds one
 * CommonRoomPagerFragment per nav entry inside a ViewPager driven by a sliding tab strip.
 * mFragments and mLabelTags are parallel lists indexed by tab position. positionGZ,
 * positionSingleRadio and defaultOutTabPosition are derived from the nav list during that rebuild
 * and later pick which pages to refresh or select. Page changes, EventBus events and lifecycle
 * callbacks send reporting, refresh, scroll and playback calls to the page at the pager's current
 * index.
 */
package com.brarofen.commonlist.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ImageUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.BannerBean;
import com.brarofen.commonlist.entity.ClHomeChatRoomLabelBean;
import com.brarofen.commonlist.entity.ClReortClickNavBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.commonlist.entity.LabelTagBean;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.wiget.ClBaseGameLabelSelectPop;
import com.brarofen.commonlist.wiget.ClHomeRoomsSlidingTabLayoutOne;
import com.brarofen.commonlist.wiget.ClViewPagerFixed;
import com.brarofen.commonlist.wiget.ImageBannerAdapter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Both tab callbacks below act only on platform "124"; on any other platform they return without
 * doing anything.
 */
public class HomeNewChatRoomFragment extends BaseAppFragment implements RoomClickItemInter, IOnTabSelected {


    /**
     * Has source retention and no members, so it only marks setHideMode's parameter as meant to
     * take the HIDE_* constants; any int still compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HideMode {
    }

    /**
     * initViews reads these once: 1 hides the fake status bar, 2 sets the tab strip's top margin
     * to zero, 3 hides every banner and keeps them hidden for later updates, and 4 hides the
     * header row.
     */
    public static final int HIDE_STATUS_BAR = 1;
    public static final int HIDE_BANNER_TOP = 2;
    public static final int HIDE_BANNER = 3;
    public static final int HIDE_HEADER = 4;//隐藏头部

    private Banner bannerLeft;
    private Banner bannerRight;
    private ClHomeRoomsSlidingTabLayoutOne magicIndicator;
    private RelativeLayout rlLoading;
    private ClViewPagerFixed vpRoomlist;
    /**
     * Nav id that getAppNavData matches against each entry's getId() to set positionGZ. It is
     * public, static and mutable, so changing it before a load changes which page reflushGuanZhu
     * refreshes.
     */
    public static int TABIDGUANZHU = 1;
    private AppBarLayout appbarLayout;
    private View fakeStatusBar;
    private ImageView ivIcon;
    private int screenWith;
    private ConstraintLayout clBannerLeft;
    private ConstraintLayout clBannerRight;
    private LinearLayout llAllBanners;
    public int[] mHideModes;
    /**
     * Set only by HIDE_BANNER in initViews. While it is true, resetBannerLayout returns at once,
     * so nothing sets llAllBanners back to visible, even when event data still reaches the
     * banners.
     */
    private boolean outHintBanner = false;//隐藏顶部banner
    /**
     * Nav id that sets positionSingleRadio; selecting the page with this id makes onPageSelected
     * reload that page's data.
     */
    public static int TABIDSINGLERADIO = 5;
    private LinearLayout llSearch;
    /**
     * Parallel to mLabelTags: index i in both lists is tab i. They stay aligned because
     * initViewPager builds one page per label, in order.
     */
    private List<CommonRoomPagerFragment> mFragments = new ArrayList<CommonRoomPagerFragment>();
    private List<LabelTagBean> mLabelTags = new ArrayList<>();
    /**
     * active_num from the last nav response that rebuilt the tabs; each new page receives it as a
     * constructor argument.
     */
    private int mActivityNumber;
    private ClBaseGameLabelSelectPop baseGameLabelSelectPop;
    /**
     * Becomes false after a failed load or an offline check. reflushFragment reloads only while it
     * is false, so a retry after a successful load does nothing.
     */
    private boolean ifHasNetWork = true;
    private EmptyStatusView mEmptyStatusView;
    private ImageView mIvCup;
    private ImageView mIvSearch;

    /**
     * Stay -1 until a nav item with the matching id is found. Each tab rebuild resets them to -1
     * first, so a load that lacks that tab leaves them at -1.
     */
    private int positionGZ = -1, positionSingleRadio = -1;
    private ViewGroup rlMain;
    private TextView tvLoading;
    private RelativeLayout rlHeader;

    /**
     * Its pending callbacks and messages are removed in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Incremented by each rebuild and combined as initCount * 20 + i into the per-page argument.
     * Example: on the second rebuild, tab 3 gets 43. Values from different rebuilds differ only
     * while there are fewer than 20 tabs, because tab 20 of rebuild 1 and tab 0 of rebuild 2 both
     * give 40.
     */
    private int initCount = 0;
    /**
     * Kept so a rebuild can remove the previous listener before adding a new one. Without that,
     * each rebuild would stack another listener, and each page switch would send one report per
     * listener.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private ImageBannerAdapter bannerLeftAdapter;

    /**
     * Index of the last nav entry with selected == 1. It is not reset per load, so a nav list with
     * no selected entry keeps the earlier value.
     */
    private int defaultOutTabPosition = 0;
    /**
     * Cleared by the first global layout that applies defaultOutTabPosition and never set back to
     * true. Listeners added by later rebuilds therefore do not change the current page.
     */
    private boolean firstGlobalIndicator = true;

    /**
     * fragment显示回调
     */
    @Override
    public void onLyTabSelected() {
        if ("124".equals(PlatformUtil.getPlatform())) {
            // The bounds check covers the time before tabs exist: mFragments is empty, so
            // getCurrentItem() returning 0 would be out of range.
            int position = vpRoomlist.getCurrentItem();
            if (mFragments.size() > position && position >= 0) {
                ReportEvenUtils.setPageName("chatroom");
                // The true second argument sets this report apart from the one onLyBottomClicked
                // sends with false.
                mFragments.get(vpRoomlist.getCurrentItem()).addReport("", true);
            }
        }
    }

    @Override
    public void onLyBottomClicked() {
        if ("124".equals(PlatformUtil.getPlatform())) {
            // Reports only while this fragment is resumed, so a click on the bottom tab while the
            // screen is in the background sends nothing.
            if (isResumed()) {
                int position = vpRoomlist.getCurrentItem();
                if (mFragments.size() > position && position >= 0) {
                    ReportEvenUtils.setPageName("chatroom");
                    mFragments.get(vpRoomlist.getCurrentItem()).addReport("", false);
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cl_fragment_chatroom_new_one;
    }

    @Override
    protected void initViews() {
        // All views are looked up from rootView, so this must run after the base class has
        // inflated getContentViewId's layout.
        super.initViews();
        screenWith = DimensionUtil.screenWidth();
        rlMain = (ViewGroup) rootView.findViewById(R.id.rl_main);
        llAllBanners = (LinearLayout) rootView.findViewById(R.id.llAllBanners);
        clBannerLeft = (ConstraintLayout) rootView.findViewById(R.id.clBannerLeft);
        clBannerRight = (ConstraintLayout) rootView.findViewById(R.id.clBannerRight);
        bannerLeft = (Banner) rootView.findViewById(R.id.bannerLeft);
        bannerRight = (Banner) rootView.findViewById(R.id.bannerRight);
        magicIndicator = (ClHomeRoomsSlidingTabLayoutOne) rootView.findViewById(R.id.magic_indicator);
        rlLoading = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        vpRoomlist = (ClViewPagerFixed) rootView.findViewById(R.id.vp_roomlist);
        appbarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_layout);
        fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
        rlHeader = (RelativeLayout) rootView.findViewById(R.id.rl_header);
        llSearch = (LinearLayout) rootView.findViewById(R.id.rl_search);
        mIvCup = (ImageView) rootView.findViewById(R.id.iv_cup);
        mIvSearch = (ImageView) rootView.findViewById(R.id.iv_search);
        ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        tvLoading = (TextView) rootView.findViewById(R.id.tvLoading);
        mEmptyStatusView = (EmptyStatusView) rootView.findViewById(R.id.empty_status_view);
        //需要隐藏的布局
        if (mHideModes != null) {
            for (int mode : mHideModes) {
                if (mode == HIDE_STATUS_BAR) {
                    fakeStatusBar.setVisibility(View.GONE);
                } else if (mode == HIDE_BANNER_TOP) {
                    // The cast requires magicIndicator's parent to be a LinearLayout; any other
                    // parent type throws ClassCastException here.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
                    layoutParams.topMargin = 0;
                    magicIndicator.setLayoutParams(layoutParams);
                } else if (mode == HIDE_BANNER) {
                    // Setting the flag together with hiding the row makes later banner data unable
                    // to show the row again.
                    outHintBanner = true;
                    llAllBanners.setVisibility(View.GONE);
                } else if (mode == HIDE_HEADER) {
                    rlHeader.setVisibility(View.GONE);
                }
            }
        }
        if ("24".equals(PlatformUtil.getPlatform())) {
            mIvSearch.setImageResource(R.drawable.cl_ic_brarofen_search);
        }
        // For the new-wolf UI flag or platform "124": the background becomes transparent and the
        // loading image is found by name through ImageUtil. When no image is found (id 0 or
        // lower), a bundled gif is used. The loading text and icon are then restyled to 125dp.
        if (PlatformUtil.isUseNewWolfUiUMenCode() || PlatformUtil.getPlatform().equals("124")) {
            rlMain.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
            if (PlatformUtil.getPlatform().equals("124")) {
                int resId = ImageUtil.getImageIdentifierId(getFragmentActivity(), "gif_leyuan_running");
                ivIcon.setImageResource(resId > 0 ? resId : com.brarofen.android.R.drawable.gif_diandian_running);
            } else {
                int resId = ImageUtil.getImageIdentifierId(getFragmentActivity(), "gif_wolf_running");
                ivIcon.setImageResource(resId > 0 ? resId : com.brarofen.android.R.drawable.gif_diandian_running);
            }
            tvLoading.setTextSize(14f);
            tvLoading.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_7e7060));
            // Both casts require ivIcon and tvLoading to sit directly in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
            layoutParams.width = DimensionUtil.dp2px(125f);
            layoutParams.height = DimensionUtil.dp2px(125f);
            ivIcon.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvLoading.getLayoutParams();
            layoutParams2.topMargin = DimensionUtil.dp2px(7f);
            tvLoading.setLayoutParams(layoutParams2);
        }
        String platForm = PlatformUtil.getPlatform();
        // These four platforms give the tab strip a 15dp right margin; initBanner also gives them
        // rounder banner corners.
        if ("104".equals(platForm) || "144".equals(platForm) || "154".equals(platForm) || "174".equals(platForm)) {
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
            layoutParams3.rightMargin = DimensionUtil.dp2px(15f);
            magicIndicator.setLayoutParams(layoutParams3);
        }

        // The guard prevents a second registration, which EventBus rejects with an exception.
        // onDestroy unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The retry goes through reflushFragment, which reloads only when the last attempt failed
        // or found no network. The lambda returns Unit because the listener is a Kotlin function
        // type.
        mEmptyStatusView.setRetryLoadListener(() -> {
            reflushFragment();
            return Unit.INSTANCE;
        });

        //跳转搜索
        llSearch.setOnClickListener((view) -> {
                    ARouterUtil.navigationCommonListService().routerToSearchPage();
                }
        );
        //跳转各游戏榜单
        mIvCup.setOnClickListener(view -> {
            String platform = PlatformUtil.getPlatform();
            if (TextUtils.equals(platform, "4")) {
                if (ARouterUtil.navigationDianDianYueWanService() != null) {
                    ARouterUtil.navigationDianDianYueWanService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "164")) {
                if (ARouterUtil.navigationTxcYueWanService() != null) {
                    ARouterUtil.navigationTxcYueWanService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "104")) {
                if (ARouterUtil.navigationYuewanWolfService() != null) {
                    ARouterUtil.navigationYuewanWolfService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "144")) {
                if (ARouterUtil.navigationYuewanNewWolfService() != null) {
                    ARouterUtil.navigationYuewanNewWolfService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "154")) {
                if (ARouterUtil.navigationYuewanYJLDService() != null) {
                    ARouterUtil.navigationYuewanYJLDService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "174")) {
                if (ARouterUtil.navigationYuewanYJWolfService() != null) {
                    ARouterUtil.navigationYuewanYJWolfService().startGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "124")) {
                if (ARouterUtil.navigationYuewanLeYuanService() != null) {
                    ARouterUtil.navigationYuewanLeYuanService().routerToGameRankingActivity();
                }
            } else {
                if (mOnClickRankListener != null) {
                    mOnClickRankListener.onClick();
                }
            }
        });
    }

    /**
     * Used only as the fallback for the cup icon on platforms that have no ranking service branch;
     * it may stay null.
     */
    private OnClickRankListener mOnClickRankListener;

    public interface OnClickRankListener {
        void onClick();
    }

    public void setOnClickRankListener(OnClickRankListener mOnClickRankListener) {
        this.mOnClickRankListener = mOnClickRankListener;
    }

    /**
     * @param hideModes 隐藏输入的布局
     */
    public void setHideMode(@HideMode int... hideModes) {
        // A null or empty call leaves any earlier mHideModes unchanged rather than clearing it.
        if (null == hideModes || hideModes.length == 0) {
            return;
        }
        mHideModes = new int[hideModes.length];
        // Copies the varargs array, so later changes to a caller's array do not affect the modes
        // initViews reads.
        System.arraycopy(hideModes, 0, mHideModes, 0, hideModes.length);
    }


    @Override
    protected void initData() {
        super.initData();
        // Banners are configured before the request so onNext can fill them with data right away.
        initBanner();

        if (NetworkUtil.isAvailable(getFragmentContext())) {
            mEmptyStatusView.hideNetErrorView();
            getAppNavData(false);
        } else {
            // Offline start: the flag set to false lets a later reflushFragment retry perform the
            // first load.
            ifHasNetWork = false;
            mEmptyStatusView.showNetErrorView();
        }
    }


    private void initBanner() {
        String platfrom = PlatformUtil.getPlatform();
        // Corner radius is 5dp by default and 8dp for the four platforms below; it is converted to
        // pixels once for both banners.
        float bannerRoundDp = 5f;
        if ("104".equals(platfrom) || "144".equals(platfrom) || "154".equals(platfrom) || "174".equals(platfrom)) {
            bannerRoundDp = 8f;
        }

        //初始化左边Banner
        bannerLeftAdapter = new ImageBannerAdapter(null, getFragmentActivity(), true);
        // The lifecycle observer links the banner's auto loop to this fragment's lifecycle. Slides
        // change every 3500 ms.
        bannerLeft.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerRound(DimensionUtil.dp2px(bannerRoundDp))
                .isAutoLoop(true)//设置是否循环播放
                .setLoopTime(3500)
                .setAdapter(bannerLeftAdapter)//设置Adapter
                .setIndicator(new CircleIndicator(getFragmentActivity()))//设置指示器，会和图片叠在一起，不想和图片叠在一起，就用XML的
                .setOnBannerListener((Object data, int position) -> {
                    // The cast requires the adapter's items to be BannerBean. A click forwards
                    // typeid, value and the whole bean as JSON to the chat room service, and is
                    // ignored if that service lookup returns null.
                    if (data != null) {
                        BannerBean bannerBean = (BannerBean) data;
                        //跳转逻辑由chatroom模块处理
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().clickItemBaner(bannerBean.getTypeid(), bannerBean.getValue(), GsonUtil.toJson(bannerBean));
                        }
                    }
                });//设置点击事件

        //初始化右边Banner
        bannerRight.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerRound(DimensionUtil.dp2px(bannerRoundDp))
                .isAutoLoop(true)//设置是否循环播放
                .setLoopTime(3500)
                .setAdapter(new ImageBannerAdapter(null, getFragmentActivity(), true))//设置Adapter
                .setIndicator(new CircleIndicator(getFragmentActivity()))//设置指示器，会和图片叠在一起，不想和图片叠在一起，就用XML的
                .setOnBannerListener((Object data, int position) -> {
                    // Same click handling as the left banner, for items shown in the right banner.
                    if (data != null) {
                        BannerBean bannerBean = (BannerBean) data;
                        //跳转逻辑由chatroom模块处理
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().clickItemBaner(bannerBean.getTypeid(), bannerBean.getValue(), GsonUtil.toJson(bannerBean));
                        }
                    }
                });//设置点击事件

    }


    /**
     * 获取数据
     *
     * @param isInitLabel true:重新获取标签数据
     */
    public void getAppNavData(boolean isInitLabel) {
        // The loading overlay is hidden again in both onNext and onError, so every finished
        // request clears it.
        rlLoading.setVisibility(View.VISIBLE);
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .getAppNavV4()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ClHomeChatRoomLabelBean>() {
                    @Override
                    public void onNext(ClHomeChatRoomLabelBean bean) {
                        ifHasNetWork = true;
                        // Banners are hidden when HIDE_BANNER is set, when the left list is null
                        // or empty, or when the server sets isShowBanner to false. Otherwise the
                        // left banner is filled, and the right banner only if banner2 has items.
                        // An empty banner2 keeps the right banner's old data but hides it through
                        // the false split flag.
                        if (outHintBanner || bean.getBanner() == null || bean.getBanner().isEmpty() || !bean.isShowBanner()) {
                            resetBannerLayout(false, false);
                        } else {
                            bannerLeft.setDatas(bean.getBanner());//填充左边banner数据
                            bannerLeft.setStartPosition(0);
                            if (bean.getBanner2() != null && !bean.getBanner2().isEmpty()) {
                                bannerRight.setDatas(bean.getBanner2());//填充右边banner数据
                                bannerRight.setStartPosition(0);
                            }
                            resetBannerLayout(true, bean.getBanner2() != null && !bean.getBanner2().isEmpty());
                        }

                        //Tabs
                        if (bean.getNav() != null && bean.getNav().size() > 0 && (mFragments.isEmpty() || isInitLabel)) {
                            // Both positions reset before the scan, so a nav list without those
                            // ids leaves them at -1, and the refresh methods then skip them.
                            positionSingleRadio = -1;
                            positionGZ = -1;
                            for (int i = 0; i < bean.getNav().size(); i++) {
                                if (bean.getNav().get(i).getId() == TABIDSINGLERADIO) {
                                    positionSingleRadio = i;
                                }
                                if (bean.getNav().get(i).getId() == TABIDGUANZHU) {
                                    positionGZ = i;
                                }

                                if (bean.getNav().get(i).getSelected() == 1) {//默认当前tab命中
                                    defaultOutTabPosition = i;
                                }
                            }
                            mLabelTags.clear();
                            mLabelTags.addAll(bean.getNav());
                            mActivityNumber = bean.getActive_num();
                            initViewPager();
                        }
                        rlLoading.setVisibility(View.GONE);
                        mEmptyStatusView.hideNetErrorView();
                        // Empty-data view only when no pages exist; after a reload that keeps
                        // pages, both overlays are hidden.
                        if (mFragments.size() == 0) {
                            mEmptyStatusView.showEmptyDataView();
                        } else {
                            mEmptyStatusView.hideEmptyDataView();
                            mEmptyStatusView.hideNetErrorView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag set to false lets the retry in reflushFragment reload. When
                        // pages from an earlier load exist, they stay visible and only the toast
                        // signals the failure.
                        super.onError(e);
                        ifHasNetWork = false;
                        rlLoading.setVisibility(View.GONE);
                        BaseToastUtils.getInstance().showToast("首页数据加载失败");
                        if (mFragments.size() == 0) {
                            mEmptyStatusView.showNetErrorView();
                        } else {
                            mEmptyStatusView.hideEmptyDataView();
                            mEmptyStatusView.hideNetErrorView();
                        }
                    }
                });
    }


    /**
     * 动态调整有banner或者无banner
     */
    private void resetBannerLayout(boolean showBanner, boolean showBanner2) {
        // Does nothing under HIDE_BANNER. With two banners, the left one uses a 220:70 ratio
        // (about 3.14 to 1). Alone it uses 1000:203 (about 4.93 to 1), so a single banner is wider
        // relative to its height.
        if (outHintBanner) {
            return;
        }
        if (showBanner) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bannerLeft.getLayoutParams();
            params.dimensionRatio = showBanner2 ? "220:70" : "1000:203";
            bannerLeft.setLayoutParams(params);
            // Passes the split flag to the left adapter each time the layout changes.
            bannerLeftAdapter.flushUserSmallPic(showBanner2);
            clBannerLeft.setVisibility(View.VISIBLE);
            clBannerRight.setVisibility(showBanner2 ? View.VISIBLE : View.GONE);
            llAllBanners.setVisibility(View.VISIBLE);
        } else {
            llAllBanners.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        // Each label's default sub-page is the last tag with selected == 1, or 0 if none. Example:
        // tags selected [0, 1, 1] give page 2. getTag() must not be null here.
        initCount++;
        int deafultPage;
        mFragments.clear();
        for (int i = 0; i < mLabelTags.size(); i++) {
            deafultPage = 0;
            List<LabelTagBean> tagBeans;
            tagBeans = mLabelTags.get(i).getTag();
            for (int n = 0; n < tagBeans.size(); n++) {
                if (tagBeans.get(n).getSelected() == 1) {
                    deafultPage = n;
                }
            }
            // The page receives this fragment, its tag list, label id, name, the initCount-based
            // argument and mActivityNumber.
            CommonRoomPagerFragment commonRoomPagerFragment = new CommonRoomPagerFragment(HomeNewChatRoomFragment.this, mLabelTags.get(i).getTag(),
                    mLabelTags.get(i).getId(), mLabelTags.get(i).getName(), initCount * 20 + i, mActivityNumber);
            commonRoomPagerFragment.setDeafultPage(deafultPage);
            mFragments.add(commonRoomPagerFragment);
        }

        // Pages are already rebuilt before this check. If the activity is gone, mFragments holds
        // the new unattached pages, and neither the pager nor the listeners change.
        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
            return;
        }
        magicIndicator.setViewPager(vpRoomlist, mLabelTags, getChildFragmentManager(), mFragments);
        // The default tab is applied on the tab strip's first global layout, after setViewPager
        // has laid out the strip. It reports only if the fragment is resumed at that moment.
        if (mFragments.size() > defaultOutTabPosition && defaultOutTabPosition >= 0) {
            magicIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    synchronized (magicIndicator) {
                        if (firstGlobalIndicator) {
                            firstGlobalIndicator = false;
                            vpRoomlist.setCurrentItem(defaultOutTabPosition);//外部默认tab位置设置
                            if (isResumed()) {
                                mFragments.get(defaultOutTabPosition).addReport("", false);
                            }
                        }
                    }
                }
            });
        }
        // Removing the previous listener keeps one listener per pager; see mPageChangeListener.
        if (mPageChangeListener != null) {
            vpRoomlist.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On a selection, the page is notified and reported as "switch", and the label id
                // is sent to the server, which may open the label editor popup. The single-radio
                // page is also reloaded each time it is selected.
                if (position >= 0 && mFragments.size() > position) {
                    mFragments.get(position).parentPagerSelectCurentFragment();
                    mFragments.get(position).addReport("switch", false);
                    if (mLabelTags.size() > position) {
                        reportGameLabelClick(mLabelTags.get(position).getId());
                    }

                    if (mLabelTags.size() > position && mLabelTags.get(position).getId() == TABIDSINGLERADIO) {
                        reflushSingleRaidoFragment();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        vpRoomlist.addOnPageChangeListener(mPageChangeListener);
        // A limit of size - 1 keeps every page alive. Example: 4 tabs give 3. With one tab the
        // value is 0, which ViewPager raises to its minimum of 1.
        vpRoomlist.setOffscreenPageLimit(mFragments.size() - 1);


    }

    /**
     * Forwards to the page at the current index. Before tabs exist the list is empty and the size
     * check skips the call.
     */
    public void startPlay() {
        if (vpRoomlist != null) {
            int currIndex = vpRoomlist.getCurrentItem();
            if (mFragments.size() > currIndex) {
                CommonRoomPagerFragment fragment = mFragments.get(currIndex);
                if (fragment != null) {
                    fragment.startPlay();
                }
            }
        }
    }

    /**
     * Same bounds handling as startPlay, forwarding to stopPlayer on the current page.
     */
    public void stopPlay() {
        if (vpRoomlist != null) {
            int currIndex = vpRoomlist.getCurrentItem();
            if (mFragments.size() > currIndex) {
                CommonRoomPagerFragment fragment = mFragments.get(currIndex);
                if (fragment != null) {
                    fragment.stopPlayer();
                }
            }
        }
    }

    public void reflushFragment() {
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            // Online with a successful last load, this returns without reloading. Otherwise it
            // clears the error view and reloads with isInitLabel false, which builds tabs only if
            // none exist yet.
            if (ifHasNetWork) return;
            if (mEmptyStatusView != null) {
                mEmptyStatusView.hideNetErrorView();
            }
            getAppNavData(false);
        } else {
            // Offline: the flag stays false so the next retry reloads, and the error view plus a
            // toast are shown.
            ifHasNetWork = false;
            if (mEmptyStatusView != null) {
                mEmptyStatusView.showNetErrorView();
            }
            BaseToastUtils.getInstance().showToast("暂无网络");
        }
    }

    public void reflushSingleRaidoFragment() {
        // Needs both a found id (not -1) and an index inside the current page list, since a failed
        // rebuild can leave the two out of step.
        if (positionSingleRadio >= 0) {
            if (mFragments.size() > positionSingleRadio) {
                mFragments.get(positionSingleRadio).reflushData();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The follow page is refreshed on every resume. The current page is reported under
        // "room_home" only on platforms outside the listed six.
        reflushGuanZhu();
        if (!"24".equals(PlatformUtil.getPlatform()) && !"104".equals(PlatformUtil.getPlatform())
                && !"144".equals(PlatformUtil.getPlatform())
                && !"154".equals(PlatformUtil.getPlatform())
                && !"174".equals(PlatformUtil.getPlatform())
                && !"124".equals(PlatformUtil.getPlatform())) {
            ReportEvenUtils.setPageName("room_home");
            if (!mFragments.isEmpty() && vpRoomlist.getCurrentItem() < mFragments.size()) {
                mFragments.get(vpRoomlist.getCurrentItem()).addReport("", false);
            }
        }
    }

    public void reflushGuanZhu() {
        // Skips when no nav entry matched TABIDGUANZHU. Any exception from the page's refresh is
        // caught and printed, so onResume always completes.
        if (-1 != positionGZ) {
            if (mFragments.size() > positionGZ) {
                try {
                    mFragments.get(positionGZ).reflushRoomGuanZhuData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void showBaseGameLabelSelectPop() {
        // Only one popup instance is created and reused, and a second request while it is showing
        // is ignored. Confirming reloads with a tab rebuild; cancelling calls cancelEditNav.
        if (null != baseGameLabelSelectPop && baseGameLabelSelectPop.isShowing()) {
            return;
        }
        if (null == baseGameLabelSelectPop) {
            baseGameLabelSelectPop = new ClBaseGameLabelSelectPop(getFragmentContext(), new ClBaseGameLabelSelectPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    getAppNavData(true);
                }

                @Override
                public void clickNo() {
                    cancelEditNav();
                }
            });
        }
        baseGameLabelSelectPop.showPopupWindow();
    }

    /**
     * 点击Nav，然后通过返回值来判定是否显示编辑弹窗
     */
    private void reportGameLabelClick(int id) {
        // Triggered from onPageSelected. The popup opens only when the response's is_show_nav
        // equals 1. Errors are left to CommonObserver's default handling.
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .reortClickNav("json", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ClReortClickNavBean>() {
                    @Override
                    public void onNext(ClReortClickNavBean bean) {
                        super.onNext(bean);
                        if (null != bean && bean.getData() != null && bean.getData().getIs_show_nav() == 1) {
                            showBaseGameLabelSelectPop();
                        }
                    }
                });
    }

    /**
     * @desc: 取消编辑
     */
    private void cancelEditNav() {
        // The response is only passed to the base observer; nothing on screen changes after the
        // cancel request.
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .cancelEditNav("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                    }
                });
    }


    //切换对应tab显示子tab
    public void switchTab(int standbyLabelId, int standbyTabId) {
        // A negative or unknown label id falls back to position 0. An unknown or negative tab id
        // passes -1 to the page. Example: labels [1, 7, 5] with standbyLabelId 7 select position
        // 1. At least one label must be loaded, because an empty list makes get(0) throw.
        int newLabelPosition = 0;
        int newTabPosition;
        if (standbyLabelId >= 0) {
            for (int i = 0; i < mLabelTags.size(); i++) {
                if (standbyLabelId == mLabelTags.get(i).getId()) {
                    newLabelPosition = i;
                    break;
                }
            }
        }
        List<LabelTagBean> tab = mLabelTags.get(newLabelPosition).getTag();
        newTabPosition = -1;
        if (standbyTabId >= 0) {
            for (int i = 0; i < tab.size(); i++) {
                if (standbyTabId == tab.get(i).getId()) {
                    newTabPosition = i;
                    break;
                }
            }
        }

        // Both steps are skipped if the page list is shorter than the label list, for example
        // after a rebuild that stopped early.
        if (mFragments.size() > newLabelPosition) {
            vpRoomlist.setCurrentItem(newLabelPosition);
            mFragments.get(newLabelPosition).switchTab(newTabPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean tagBean) {
        // Tag 5001 expands the app bar and scrolls the current page to the top, 5053 reloads with
        // a tab rebuild, and 5054 opens the label popup. Any other tag is handled by the content
        // of its message string.
        if (tagBean == null) return;
        if (tagBean.getTag() == 5001) {
            if (appbarLayout != null) {
                appbarLayout.setExpanded(true);
            }
            int centerPageIndex = vpRoomlist.getCurrentItem();
            if (centerPageIndex >= 0 && mFragments.size() > centerPageIndex && mLabelTags.size() > centerPageIndex) {
                mFragments.get(vpRoomlist.getCurrentItem()).scrollTop();
            }
        } else if (tagBean.getTag() == 5053) {
            getAppNavData(true);
        } else if (tagBean.getTag() == 5054) {
            showBaseGameLabelSelectPop();
        } else {
            // The right banner updates only when the left one has data. Parse errors are ignored.
            // Under HIDE_BANNER the data is still set, but the row stays hidden.
            if (!TextUtils.isEmpty(tagBean.getMessageStr()) && tagBean.getMessageStr().contains("updateBannerData")) {
                try {
                    JSONObject jsonObject = new JSONObject(tagBean.getMessageStr());
                    List<BannerBean> bannerDataLeft = GsonUtil.json2List(jsonObject.optString("updateBannerData"), BannerBean.class);
                    List<BannerBean> bannerDataRight = GsonUtil.json2List(jsonObject.optString("updateBannerData2"), BannerBean.class);
                    boolean haveBanner = bannerDataLeft != null && !bannerDataLeft.isEmpty();
                    boolean haveBanner2 = haveBanner && bannerDataRight != null && !bannerDataRight.isEmpty();
                    if (haveBanner && bannerLeft != null) {
                        bannerLeft.setDatas(bannerDataLeft);
                        bannerLeft.setStartPosition(0);
                    }
                    if (haveBanner2 && bannerRight != null) {
                        bannerRight.setDatas(bannerDataRight);
                        bannerRight.setStartPosition(0);
                    }
                    resetBannerLayout(haveBanner, haveBanner2);
                } catch (Exception e) {
                }
            } else if (!TextUtils.isEmpty(tagBean.getMessageStr()) && tagBean.getMessageStr().contains("switchTabIndex")) {
                try {
                    // Here the event tag itself is the label id and getValue() is the sub-tab id.
                    // Example: tag 5 and value 12 with labels [1, 5] select page 1 and set its
                    // default tab id to 12.
                    int defaultLabelId = tagBean.getTag();
                    int currentLabelIndex = -1;
                    for (int i = 0; i < mLabelTags.size(); i++) {
                        if (defaultLabelId == mLabelTags.get(i).getId()) {
                            currentLabelIndex = i;
                            break;
                        }
                    }
                    if (currentLabelIndex >= 0 && currentLabelIndex < mFragments.size()) {
                        vpRoomlist.setCurrentItem(currentLabelIndex);
                        int subId = tagBean.getValue();
                        mFragments.get(currentLabelIndex).setDeafultTabId(subId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void addFragmentSwitchReport(String fromWhere) {
        // Same bounds check as onResume; fromWhere goes to the current page's report unchanged.
        if (!mFragments.isEmpty() && vpRoomlist.getCurrentItem() < mFragments.size()) {
            mFragments.get(vpRoomlist.getCurrentItem()).addReport(fromWhere, false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops EventBus from calling this fragment after destruction. Clearing the
        // handler drops any queued callbacks.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
