/*
 * Shows a match page: a rounded, auto-looping image banner above a tab strip whose pages are
 * HomeNewGroupMatchChildFragment instances, one per label. initData sets up the banner and, when
 * the network is available, calls getAppNavMatchData; otherwise it shows the net-error view. Each
 * response fills the banner and reports the publish flag and label biz type to the optional
 * CallBackMatchRelease. The first response that carries labels builds the ViewPager. ifHasNetWork
 * records whether the last attempt succeeded, and reflushFragment uses it to decide whether to
 * fetch again.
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
import kotlin.jvm.functions.Function0;

public class HomeNewGroupMatchFragmentStyleOne extends BaseAppFragment {

    private View pbLoading;
    private EmptyStatusView emptyStatusView;
    private Banner banner;
    private ImageBannerAdapter imageBannerAdapter;

    private LinearLayout llBannerContainer;

    private RelativeLayout rlBanner;


    private TwTabLayout cltMatchIndicator;
    private ViewPager vpMatchList;
    /**
     * Passed to every child page when the tabs are built, so setIsCompetition must be called
     * before the first successful response to affect them.
     */
    private boolean isCompetition;
    private List<Label> matchLabels;


    /**
     * Child pages. Whether this list is empty decides both whether a response may build the tabs
     * and whether the empty-data view is shown.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, kept index-aligned with matchLabels and mFragments.
     */
    private final List<String> mLabelTags = new ArrayList<>();


    private final int page = 1;
    /**
     * Starts true, is set true by a successful response, and is set false by onError or by a
     * failed network check.
     */
    private boolean ifHasNetWork = true;

    /**
     * Null when the no-argument constructor is used; each use is null-checked.
     */
    private final CallBackMatchRelease callBackMatchRelease;

    public HomeNewGroupMatchFragmentStyleOne() {
        // The framework re-creates fragments through the no-argument constructor, so a re-created
        // instance has no callback and reports nothing to a host.
        this(null);
    }

    public HomeNewGroupMatchFragmentStyleOne(CallBackMatchRelease callBackMatchRelease) {
        this.callBackMatchRelease = callBackMatchRelease;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_group_home_new_match_style_one;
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
        //网络问题处理
        emptyStatusView.setRetryLoadListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                reflushFragment();
                return Unit.INSTANCE;
            }
        });

    }


    @Override
    protected void initData() {
        // The banner is configured before the network check, so it is ready even when the error
        // view is shown.
        initBanner();
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            emptyStatusView.hideNetErrorView();
            getAppNavMatchData();
        } else {
            ifHasNetWork = false;
            emptyStatusView.showNetErrorView();
        }
    }


    private void initBannrGroup() {
        // Height is 0.4608 of the width left after 30dp of margin. For example, with a 1080px
        // screen and dp2px(30) returning 90, (1080 - 90) * 0.4608 = 456.19, which is truncated to
        // 456px.
        int bannerHeight = (int) ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(30)) * 0.4608f);
        // The cast requires rlBanner's parent to be a LinearLayout; any other parent layout throws
        // ClassCastException here.
        LinearLayout.LayoutParams LL = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        LL.height = bannerHeight;
        rlBanner.setLayoutParams(LL);
    }

    private void initBanner() {
        //轮播相关
        imageBannerAdapter = new ImageBannerAdapter(null, getFragmentActivity());
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerRound(DimensionUtil.dp2px(8))//设置圆角轮播
                .isAutoLoop(true)
                .setLoopTime(3500)
                .setAdapter(imageBannerAdapter)
                .setIndicator(new CircleIndicator(getFragmentActivity()));
        // A click forwards the item's type id, value and JSON form to the chat room service when
        // that service is present; null data is ignored.
        banner.setOnBannerListener((data, position) -> {
            if (data != null) {
                BannerBean bannerBean = (BannerBean) data;
                if (ARouterUtil.navigationChatRoomService() != null)
                    ARouterUtil.navigationChatRoomService().clickItemBaner(bannerBean.getTypeid(), bannerBean.getValue(), GsonUtil.toJson(bannerBean));
            }
        });
    }


    public void reflushFragment() {
        // The application context does not depend on this fragment being attached, so the check
        // also works when it is called from outside.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            if (ifHasNetWork) {
                //页面没有问题，不需要再走一遍网络请求
                return;
            }
            //页面存在网络问题，需要再去请求一遍数据
            if (emptyStatusView != null) {
                emptyStatusView.hideNetErrorView();
            }
            getAppNavMatchData();
        } else {
            // Marks the failure so that the next call made with network present does fetch.
            ifHasNetWork = false;
            if (emptyStatusView != null) {
                emptyStatusView.showNetErrorView();
            }
            BaseToastUtils.getInstance().showToast("暂无网络");
        }


    }


    public void getAppNavMatchData() {
        // The spinner is hidden again in both onNext and onError.
        pbLoading.setVisibility(View.VISIBLE);
        CommonServiceFactory.getInstance().createService(GroupService.class)
                .getMatchWolfKill()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MatchWolfKillBanerBean>() {
                    @Override
                    public void onNext(MatchWolfKillBanerBean matchWolfKillBanerBean) {
                        ifHasNetWork = true;
                        if (matchWolfKillBanerBean != null && matchWolfKillBanerBean.getData() != null) {
                            if (callBackMatchRelease != null) {
                                // Fires on every response with data, even after the tabs exist, so
                                // the host always follows the latest publish flag.
                                callBackMatchRelease.callCanShowRelease(matchWolfKillBanerBean.getData().getCanPublish(), matchWolfKillBanerBean.getData().getLabelBizType());
                            }
                            MatchWolfKillBaner data = matchWolfKillBanerBean.getData();
                            // The container is only ever made visible here; an empty or missing
                            // banner list leaves it as the layout set it.
                            if (data.getMatchBanners() != null && data.getMatchBanners().size() > 0) {
                                llBannerContainer.setVisibility(View.VISIBLE);
                                banner.setDatas(data.getMatchBanners());
                                banner.setStartPosition(0);
                            }
                            // Because of the mFragments.isEmpty() check, the tabs are built once;
                            // a later response with labels, for example after a retry, does not
                            // rebuild them.
                            if (data.getLabels() != null && data.getLabels().size() > 0 && mFragments.isEmpty()) {
                                mLabelTags.clear();
                                matchLabels = data.getLabels();
                                for (Label label : matchLabels) {
                                    mLabelTags.add(label.getLabelName());
                                }
                                initViewPager(matchWolfKillBanerBean.getData().getLabelBizType());
                            }
                        }

                        pbLoading.setVisibility(View.GONE);
                        emptyStatusView.hideNetErrorView();
                        // If initViewPager returned early because the fragment was detached,
                        // mFragments is empty again, so the empty-data view shows.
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
                        // When pages already exist, a failed request keeps them visible and hides
                        // both status views.
                        if (mFragments.size() == 0) {
                            emptyStatusView.showNetErrorView();
                        } else {
                            emptyStatusView.hideEmptyDataView();
                            emptyStatusView.hideNetErrorView();
                        }
                    }
                });
    }


    private void initViewPager(int labelBizType) {
        mFragments.clear();
        //初始化fragment

        for (int i = 0; i < mLabelTags.size(); i++) {
            mFragments.add(new HomeNewGroupMatchChildFragment(matchLabels.get(i),labelBizType,isCompetition));
        }

        // Children are put into mFragments before this check and are dropped again when it fails.
        // The adapter and indicator are attached only while the host activity is alive and this
        // fragment is added, since getChildFragmentManager needs an attached fragment.
        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
            mFragments.clear();
            return;
        }
        // Keeps one page on each side of the current page alive.
        vpMatchList.setOffscreenPageLimit(1);
        vpMatchList.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), mFragments, mLabelTags));
        vpMatchList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the selected label's name; the size check skips positions outside
                // matchLabels.
                if(matchLabels.size()>position){
                    addReport(matchLabels.get(position).getLabelName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        cltMatchIndicator.setViewPager(vpMatchList);


    }


    /**
     * Sends action "switch" with the label name as type. The "" + prefix turns a null name into
     * the text "null". Any exception from reporting is printed and swallowed, so switching pages
     * does not fail.
     */
    public void addReport(String type)  {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "switch");
            map.put("type", "" + type);
            ReportEvenUtils.reportEven(map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only affects pages built after this call; children that already exist keep the value they
     * were given.
     */
    public void setIsCompetition(boolean isCompetition) {
        this.isCompetition = isCompetition;
    }

}
