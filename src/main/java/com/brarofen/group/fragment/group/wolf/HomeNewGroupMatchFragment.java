/*
 * Builds the match screen: a looping image banner above a tabbed pager that has one
 * HomeNewGroupMatchChildFragment per label. initData sets up the banner and, if the network is
 * available, calls getAppNavMatchData. That call fills the banner, reports publish permission and
 * biz type to the optional CallBackMatchRelease, and builds the tabs once. ifHasNetWork records
 * whether the last network check or request failed, and reflushFragment fetches again only when it
 * is false and the network is back. Tab switches send a switch report event, and so does the first
 * tab when the tabs are built.
 */
package com.brarofen.group.fragment.group.wolf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.common.adapter.banner.chatroom.ImageBannerAdapter;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.commonlist.entity.BannerBean;
import com.brarofen.group.bean.Label;
import com.brarofen.group.bean.MatchWolfKillBaner;
import com.brarofen.group.bean.MatchWolfKillBanerBean;
import com.brarofen.group.inter.CallBackMatchRelease;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class HomeNewGroupMatchFragment extends BaseAppFragment {

    private Banner banner;
    private ViewPager vpMatchList;
    private LinearLayout llBannerContainer;
    private TwTabLayout cltMatchIndicator;
    private EmptyStatusView emptyStatusView;
    /**
     * Labels from the reply that built the tabs. Index i matches mFragments and mLabelTags.
     */
    private List<Label> matchLabels;
    private View pbLoading;
    private RelativeLayout rlBanner;

    /**
     * Child pages and their tab titles, kept in parallel. A non-empty mFragments means the tabs
     * exist, and later replies then skip rebuilding them.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mLabelTags = new ArrayList<>();

    private ImageBannerAdapter imageBannerAdapter;
    private final int page = 1;

    /**
     * Null when the no-argument constructor is used; its one use checks for null first.
     */
    private final CallBackMatchRelease callBackMatchRelease;

    /**
     * Set to false after a failed request or a missing network, and back to true by the next
     * reply. reflushFragment fetches only while it is false.
     */
    private boolean ifHasNetWork = true;

    public HomeNewGroupMatchFragment() {
        this(null);
    }

    public HomeNewGroupMatchFragment(CallBackMatchRelease callBackMatchRelease) {
        this.callBackMatchRelease = callBackMatchRelease;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_group_home_new_match;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pbLoading = rootView.findViewById(R.id.pb_loading);
        emptyStatusView = rootView.findViewById(R.id.empty_status_view);
        llBannerContainer = rootView.findViewById(R.id.ll_banner_container);
        rlBanner = rootView.findViewById(R.id.rl_banner);
        banner = rootView.findViewById(R.id.banner);
        cltMatchIndicator = rootView.findViewById(R.id.clt_match_indicator);
        vpMatchList = rootView.findViewById(R.id.vp_match_list);
        initBannrGroup();
    }

    @Override
    protected void initListener() {
        super.initListener();
        emptyStatusView.setRetryLoadListener(() -> {
            reflushFragment();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void initData() {
        initBanner();
        // Without network the request is skipped and the net error view is shown. A retry through
        // reflushFragment then does the fetch.
        if (NetworkUtil.isAvailable(getFragmentContext())){
            emptyStatusView.hideNetErrorView();
            getAppNavMatchData();
        }else {
            ifHasNetWork = false;
            emptyStatusView.showNetErrorView();
        }
    }

    /**
     * 根据屏幕宽度设置Banner高度
     */
    private void initBannrGroup(){
        // Banner height is 46.08% of the screen width minus 30dp. On a 1080px screen at 3x density
        // that is (1080-90)*0.4608 = 456.2, cut to 456px.
        int size = (int) ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(30.0F)) * 0.4608F);

        // The cast requires the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        layoutParams.height = size;
        rlBanner.setLayoutParams(layoutParams);
    }

    /**
     * 初始化Banner
     */
    private void initBanner(){
        // The adapter starts with no items; they arrive through banner.setDatas in
        // getAppNavMatchData.
        imageBannerAdapter = new ImageBannerAdapter(null, getFragmentActivity());
        banner.addBannerLifecycleObserver(this)
                .setBannerRound(DimensionUtil.dp2px(8.0F))
                .isAutoLoop(true)
                .setLoopTime(3500L)
                .setAdapter(imageBannerAdapter)
                .setIndicator(new CircleIndicator(getFragmentActivity()))
                .setOnBannerListener((data, position) -> {
                    if (data != null) {
                        BannerBean bannerBean = (BannerBean) data;
                        // A click is dropped when ARouterUtil returns no chat room service.
                        // Otherwise the bean's type id, its value and its JSON form are passed to
                        // that service.
                        if(ARouterUtil.navigationChatRoomService() != null){
                            ARouterUtil.navigationChatRoomService().clickItemBaner(bannerBean.getTypeid(),bannerBean.getValue(), GsonUtil.toJson(bannerBean));
                        }
                    }
                });
    }

    /**
     * Fetches only when the network is available and the previous state was offline or failed, so
     * after a successful load this does nothing. Without network it marks the state offline, shows
     * the error view and a toast. emptyStatusView is null-checked because this public method can
     * be called before the views exist.
     */
    public void reflushFragment(){
        boolean networkAvailable = NetworkUtil.isAvailable(AppContext.mAppContext);
        if(networkAvailable){
            if(!ifHasNetWork){
                if(emptyStatusView != null){
                    emptyStatusView.hideNetErrorView();
                }
                getAppNavMatchData();
            }
        }else{
            ifHasNetWork = false;
            if(emptyStatusView != null){
                emptyStatusView.showNetErrorView();
            }
            BaseToastUtils.getInstance().showToast("暂无网络");
        }
    }

    /**
     * 获取赛事列表
     */
    public void getAppNavMatchData() {
        // The progress view shows for every request and is hidden in both callbacks.
        pbLoading.setVisibility(View.VISIBLE);
        CommonServiceFactory.getInstance().createService(GroupService.class)
                .getMatchWolfKill()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MatchWolfKillBanerBean>(){
                    @Override
                    public void onNext(MatchWolfKillBanerBean matchWolfKillBanerBean) {
                        // Any reply, even one without data, counts as the network being back.
                        if(!ifHasNetWork){
                            ifHasNetWork = true;
                        }
                        if(matchWolfKillBanerBean != null && matchWolfKillBanerBean.getData() != null){
                            if(callBackMatchRelease != null){
                                callBackMatchRelease.callCanShowRelease(matchWolfKillBanerBean.getData().getCanPublish(),matchWolfKillBanerBean.getData().getLabelBizType());
                            }

                            final MatchWolfKillBaner matchLabelData = matchWolfKillBanerBean.getData();
                            // The banner container is made visible only when there are banners. An
                            // empty list leaves it as the layout set it.
                            if (matchLabelData.getMatchBanners() != null && matchLabelData.getMatchBanners().size() > 0) {
                                llBannerContainer.setVisibility(View.VISIBLE);
                                banner.setDatas(matchLabelData.getMatchBanners());
                                banner.setStartPosition(0);
                            }

                            if(matchLabelData.getLabels() != null && matchLabelData.getLabels().size() > 0){
                                // Tabs are built only from the first reply that has labels. Later
                                // replies can update the banner but never change the tabs.
                                if (mFragments.isEmpty()){
                                    mLabelTags.clear();
                                    matchLabels = matchLabelData.getLabels();
                                    for (Label label : matchLabels) {
                                        mLabelTags.add(label.getLabelName());
                                    }
                                    initViewPager(matchWolfKillBanerBean.getData().getLabelBizType());
                                    if (matchLabels.size() > 0) {
                                        // The first tab is reported here because the page-change
                                        // listener, added after the adapter, only reports later
                                        // switches.
                                        addReport(matchLabels.get(0).getLabelName());
                                    }
                                }
                            }
                        }

                        pbLoading.setVisibility(View.GONE);
                        emptyStatusView.hideNetErrorView();
                        // The empty view depends only on whether tabs exist, so a reply without
                        // labels shows empty data.
                        if (mFragments.size() == 0) {
                            emptyStatusView.showEmptyDataView();
                        } else {
                            emptyStatusView.hideEmptyDataView();
                            emptyStatusView.hideNetErrorView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifHasNetWork = false;
                        pbLoading.setVisibility(View.GONE);
                        // A failure shows the net error view only when there are no tabs yet.
                        // Existing pages are left as they are.
                        if (mFragments.size() == 0) {
                            emptyStatusView.showNetErrorView();
                        } else {
                            emptyStatusView.hideEmptyDataView();
                            emptyStatusView.hideNetErrorView();
                        }
                    }
                });
    }

    /**
     * 初始化TabViewPager
     */
    private void initViewPager(int lableBizType) {
        // Creates one child per label, and all of them share the biz type from the reply.
        mFragments.clear();
        for (int i = 0; i < mLabelTags.size(); i++) {
            mFragments.add(new HomeNewGroupMatchChildFragment(matchLabels.get(i), lableBizType));
        }
        // If the fragment is detached or its activity is gone, the children are discarded.
        // mFragments then stays empty, so a later reply can still build the tabs.
        if(getActivity() == null || getActivity().isDestroyed() || !isAdded()){
            mFragments.clear();
            return;
        }
        if (isAdded()){
            // The pager keeps one page on each side of the current one.
            vpMatchList.setOffscreenPageLimit(1);
            // The child fragment manager is used so the pages belong to this fragment.
            vpMatchList.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), mFragments, mLabelTags));
            vpMatchList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Bounds check before reporting the selected tab's label name.
                    if (matchLabels.size() > position) {
                        addReport(matchLabels.get(position).getLabelName());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            cltMatchIndicator.setViewPager(vpMatchList);
        }
    }

    /**
     * Sends a switch event with the tab name; the concatenation turns a null name into "null". Any
     * exception from reporting is caught and printed, so it never reaches the page-change
     * callback.
     */
    public void addReport(String tab) {
        try {
            HashMap hashMap = new HashMap<>();
            hashMap.put("action", "switch");
            hashMap.put("type", "" + tab);
            ReportEvenUtils.reportEven(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
