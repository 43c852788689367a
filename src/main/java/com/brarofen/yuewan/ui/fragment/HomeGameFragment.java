/*
 * Runs a home screen made of a banner carousel, two ranking entries with three avatars each, a
 * tabbed ViewPager of category pages and a floating chat-room button. initData registers on
 * EventBus and, when the network is up, requests the banner data and the category list. The
 * category response rebuilds three parallel lists (mFragments, mTitles, mDtids) that share one
 * index per page and then installs the pager adapter. Pull-to-refresh refreshes only the current
 * page once pages exist, otherwise it asks for the category list again; the banner is reloaded
 * either way. The chat button follows the current page's ChatBean, which is updated on page change
 * and through flushChatIcon callbacks from the pages.
 */
package com.brarofen.yuewan.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.convenientbanner.ConvenientBanner;
import com.brarofen.android.widget.convenientbanner.holder.CBViewHolderCreator;
import com.brarofen.android.widget.convenientbanner.listener.OnItemClickListener;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.yuewan.view.ChatListTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.GameBannerBean;
import com.brarofen.yuewan.entity.IndexDtidBean;
import com.brarofen.yuewan.entity.MapListV3Bean;
import com.brarofen.yuewan.inter.FlushChatIconInter;
import com.brarofen.yuewan.inter.HomeGameInter;
import com.brarofen.yuewan.multiitem.banner.RoundBannerHolderView1;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.activity.BeginnerPrice99Activity;
import com.brarofen.yuewan.ui.activity.ClassesDetailsActivity;
import com.brarofen.yuewan.ui.activity.GameRankingActivity;
import com.brarofen.yuewan.ui.activity.Teacher588Activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeGameFragment extends BaseLazyFragment implements OnRefreshListener, HomeGameInter,FlushChatIconInter {
    /**
     * Supplied by the constructor; used both for the child pages and for the pager adapter.
     */
    private FragmentManager fragmentManager;
    private ViewPager vp_viewpager;
    private ChatListTabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView civ_fh_three;
    private ImageView civ_fh_two;
    private ImageView civ_fh_one;
    private ImageView civ_lw_three;
    private ImageView civ_lw_two;
    private ImageView civ_lw_one;
    private ConvenientBanner cb_banner;
    private RelativeLayout rl_no_net;
    private RelativeLayout rl_fuhao;
    private RelativeLayout rl_liwu;
    private RelativeLayout rl_banner;
    /**
     * Picture URLs of the banners. This same list instance is handed to setPages, so refilling it
     * and notifying the banner changes the images shown.
     */
    private List<String> imageUrlList = new ArrayList<>();
    /**
     * Banner beans from the latest setBannerData call; the click listener indexes into this list
     * by position.
     */
    private List<GameBannerBean.BannerBean> bannerList = new ArrayList<>();
    /**
     * mFragments, mTitles and mDtids are parallel: index i in each describes pager page i.
     * buildData clears and refills them together so the indices stay aligned.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<Integer> mDtids = new ArrayList<>();
    /**
     * Raw category entries from the last successful category response.
     */
    private List<IndexDtidBean.Data> list = new ArrayList<>();
    //是否存在网络，用来比对刷新
    private boolean ifHasNetWork = false;
    private ImageView iv_jump_chatroom;//跳转房间按钮
    /**
     * Room data behind the chat button for the page now shown; null whenever the button is hidden.
     * onClick reads it when the button is tapped.
     */
    private MapListV3Bean.ChatBean mChatBean;

    /**
     * 防快速多次点击
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Debounce state: a tap is dropped only when it hits the same view as the last accepted tap
     * within MIN_CLICK_DELAY_TIME, so tapping a different view passes at once.
     */
    private int lastClickViewId;
    private long lastClickTime = 0;
    /**
     * The manager is kept for later use by buildData and initViewPager.
     */
    public HomeGameFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_game;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are looked up from rootView here; initListener and the request callbacks rely on
        // these fields being set first.
        vp_viewpager = rootView.findViewById(R.id.vp_viewpager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        appBarLayout = rootView.findViewById(R.id.appbar_layout);
        mRefreshLayout = rootView.findViewById(R.id.srl_room_list);
        civ_fh_three = rootView.findViewById(R.id.civ_fh_three);
        civ_fh_two = rootView.findViewById(R.id.civ_fh_two);
        civ_fh_one = rootView.findViewById(R.id.civ_fh_one);
        civ_lw_three = rootView.findViewById(R.id.civ_lw_three);
        civ_lw_two = rootView.findViewById(R.id.civ_lw_two);
        civ_lw_one = rootView.findViewById(R.id.civ_lw_one);
        cb_banner = rootView.findViewById(R.id.cb_banner);
        rl_fuhao = rootView.findViewById(R.id.rl_fuhao);
        rl_liwu = rootView.findViewById(R.id.rl_liwu);
        rl_no_net = rootView.findViewById(R.id.rl_no_net);
        rl_banner = rootView.findViewById(R.id.rl_banner);
        iv_jump_chatroom = rootView.findViewById(R.id.iv_jump_chatroom);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The fragment is the click listener for both ranking entries and the chat button; onClick
        // below tells them apart by view id.
        rl_fuhao.setOnClickListener(this);
        rl_liwu.setOnClickListener(this);
        iv_jump_chatroom.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //dtid为0的是关注页，不显示跳转房间按钮
                if (mDtids.get(i) == 0) {
                    mChatBean = null;
                    iv_jump_chatroom.setVisibility(View.GONE);
                } else {
                    //取当前fragment缓存的ChatBean
                    HomeItemGameFragment fragment = (HomeItemGameFragment) mFragments.get(i);
                    mChatBean = fragment.getChatData();
                    if (mChatBean != null && !TextUtils.isEmpty(mChatBean.getChannel_name())) {//说明有房间号码
                        GlideTools.loadImageCenterCrop(getFragmentContext(), mChatBean.getIcon(), iv_jump_chatroom, 0, -1);
                        iv_jump_chatroom.setVisibility(View.VISIBLE);
                    } else {
                        mChatBean = null;
                        iv_jump_chatroom.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When offline nothing is requested and ifHasNetWork stays false, which lets
        // reflushFragment retry later.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            rl_no_net.setVisibility(View.GONE);
            ifHasNetWork = true;
            getBannerInfo();
            getIndexDtidList();
        } else {
            rl_no_net.setVisibility(View.VISIBLE);
            ifHasNetWork = false;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        //判断重复点击
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: the same view tapped at 1000 ms and again at 1500 ms gives 500 < 800, so the
        // second tap is dropped. A dropped tap does not move lastClickTime, so the window is
        // counted from the last accepted tap.
        if (lastClickViewId == viewId && currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;
        //防重复点击
        lastClickViewId = viewId;
        if (viewId == R.id.rl_fuhao) {
            //富豪榜
            Intent intent = new Intent(getFragmentContext(), GameRankingActivity.class);
            // The "tag" extra is the only difference between the two ranking entries: 1 here, 0 in
            // the branch below.
            intent.putExtra("tag", 1);
            getFragmentContext().startActivity(intent);
        } else if (viewId == R.id.rl_liwu) {
            //礼物榜
            Intent intent = new Intent(getFragmentContext(), GameRankingActivity.class);
            intent.putExtra("tag", 0);
            getFragmentContext().startActivity(intent);
        } else if (viewId ==R.id.iv_jump_chatroom){
            //跳转聊天室
            if (mChatBean != null && !TextUtils.isEmpty(mChatBean.getChannel_name())) {//说明有房间号码
                // If the chat-room service is not available, the tap does nothing. Otherwise the
                // room's typeid and channel name are wrapped in a JoinInRoomBean and passed as
                // JSON.
                if(ARouterUtil.navigationChatRoomService()!=null){
                    ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(getFragmentContext(), null, GsonUtil.toJson(new JoinInRoomBean(mChatBean.getTypeid(), mChatBean.getChannel_name(), 0, true)));
                }
            }
        }
    }

    /**
     * 请求banner及榜单头像
     */
    private void getBannerInfo() {
        // The request runs on the io scheduler and is observed on the main thread, so onNext can
        // touch views directly.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getBannerGame("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameBannerBean>() {
                    @Override
                    public void onNext(GameBannerBean gameBannerBean) {
                        super.onNext(gameBannerBean);
                        // The banner area is shown for any non-null response, even one whose
                        // banner list is null.
                        if (gameBannerBean != null) {
                            rl_banner.setVisibility(View.VISIBLE);
                            if (gameBannerBean.getBanner() != null) {
                                setBannerData(gameBannerBean.getBanner());
                            }
                            if (gameBannerBean.getPays() != null) {
                                // Slot k is given element k only when the list has more than k
                                // entries. Example: with two URLs, slots one and two get them and
                                // slot three gets an empty URL with the same placeholder
                                // arguments.
                                GlideTools.loadImageCenterCrop(getFragmentContext(), gameBannerBean.getPays().size() > 0 ? gameBannerBean.getPays().get(0) : "", civ_fh_one, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                                GlideTools.loadImageCenterCrop(getFragmentContext(), gameBannerBean.getPays().size() > 1 ? gameBannerBean.getPays().get(1) : "", civ_fh_two, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                                GlideTools.loadImageCenterCrop(getFragmentContext(), gameBannerBean.getPays().size() > 2 ? gameBannerBean.getPays().get(2) : "", civ_fh_three, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                            } else {
                                // With no pays list at all, all three slots receive an empty URL.
                                GlideTools.loadImageCenterCrop(getFragmentContext(), "", civ_fh_one, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                                GlideTools.loadImageCenterCrop(getFragmentContext(), "", civ_fh_two, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                                GlideTools.loadImageCenterCrop(getFragmentContext(), "", civ_fh_three, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                            }
                            if (gameBannerBean.getOrders() != null) {
                                // The gift ranking avatars follow the same rule, using the orders
                                // list.
                                GlideTools.loadImageCenterCrop(getFragmentContext(), gameBannerBean.getOrders().size() > 0 ? gameBannerBean.getOrders().get(0) : "", civ_lw_one, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                                GlideTools.loadImageCenterCrop(getFragmentContext(), gameBannerBean.getOrders().size() > 1 ? gameBannerBean.getOrders().get(1) : "", civ_lw_two, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                                GlideTools.loadImageCenterCrop(getFragmentContext(), gameBannerBean.getOrders().size() > 2 ? gameBannerBean.getOrders().get(2) : "", civ_lw_three, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                            } else {
                                GlideTools.loadImageCenterCrop(getFragmentContext(), "", civ_lw_one, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                                GlideTools.loadImageCenterCrop(getFragmentContext(), "", civ_lw_two, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                                GlideTools.loadImageCenterCrop(getFragmentContext(), "", civ_lw_three, 1, com.brarofen.android.R.color.base_transparent, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base observer handles the failure; the banner and avatars keep
                        // whatever they showed before.
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取类型列表，关注、wzry。。。
     */
    private void getIndexDtidList() {
        // The category list is requested with the channel code from ReportUtils.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mIndexDtidList("json", ReportUtils.getUMChannelCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<IndexDtidBean>() {
                    @Override
                    public void onNext(IndexDtidBean iIndexDtidBean) {
                        super.onNext(iIndexDtidBean);
                        // An error value of 0 counts as success. finishRefresh is called on every
                        // path, including onError, so the spinner never stays open after this
                        // request.
                        if (iIndexDtidBean.getError() == 0) {
                            buildData(iIndexDtidBean);
                            //设置viewpager数据
                            if (mTitles.size() > 0) {
                                initViewPager();
                            }
                            //请求结束后关闭刷新
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //请求结束后关闭刷新
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 设置请求后整合数据
     *
     * @param iIndexDtidBean
     */
    private void buildData(IndexDtidBean iIndexDtidBean) {
        // Assumes getData() is non-null on success. A null or empty game list leaves all three
        // parallel lists empty, and the pager is then not set up.
        this.list = iIndexDtidBean.getData().getGame();
        mFragments.clear();
        mTitles.clear();
        mDtids.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mTitles.add(list.get(i).getTag());
                mDtids.add(list.get(i).getDtid());
                // A dtid of 0 marks the follow page. Other entries become item pages built with
                // their dtid, tag and index i; that index is the value flushChatIcon compares with
                // the current item.
                if (list.get(i).getDtid() == 0) {
                    //关注界面
                    mFragments.add(new HomeGuanZhuFragment(fragmentManager,this));
                } else {
                    mFragments.add(new HomeItemGameFragment(fragmentManager, list.get(i).getDtid(), list.get(i).getTag(),this,this,i));
                }
            }
        }
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // Keeps one page on each side of the current page alive.
        vp_viewpager.setOffscreenPageLimit(1);
        // The adapter is built from the same fragment and title lists that buildData filled.
        vp_viewpager.setAdapter(new TabFragmentPagerAdapter(fragmentManager, mFragments, mTitles));
        // The tab layout is bound only after the adapter is set, so it can read the titles.
        tabLayout.setViewPager(vp_viewpager);
    }

    public void setBannerData(final List<GameBannerBean.BannerBean> listBanner) {
        // While the banner is already turning, only the URL list is refilled and the adapter
        // notified. Pages and indicator keep the setup from the earlier call, and the click
        // listener reads the latest list.
        bannerList = listBanner;
        if (cb_banner.isTurning()) {
            imageUrlList.clear();
            for (int i = 0; i < listBanner.size(); i++) {
                imageUrlList.add(listBanner.get(i).getPic());
            }
            cb_banner.notifyDataSetChanged();
            return;
        }
        imageUrlList.clear();
        for (int i = 0; i < listBanner.size(); i++) {
            imageUrlList.add(listBanner.get(i).getPic());
        }
        // Exactly one image turns looping off and hides the dots. Any other count, including zero,
        // starts auto-turning every 5000 ms with the dots shown.
        if (imageUrlList.size() != 1) {
            //设置开始播放的消息自动滚动时间
            cb_banner.startTurning(5000);
            cb_banner.setPointViewVisible(true);
        } else {
            cb_banner.setCanLoop(false);
            cb_banner.setPointViewVisible(false);
        }
        // Passing imageUrlList itself is what allows the turning branch above to refill it without
        // calling setPages again.
        cb_banner.setPages(new CBViewHolderCreator<RoundBannerHolderView1>() {
            @Override
            public RoundBannerHolderView1 createHolder() {
                return new RoundBannerHolderView1();
            }
        }, imageUrlList).setPageIndicator(new int[]{R.drawable.ic_home_dot_normal_new,
                R.drawable.ic_home_dot_checked_new})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicatorMargin(0, 0, 0, DimensionUtil.dp2px(10));
        // Set on every full setup; the listener reads bannerList at click time rather than the
        // list captured here.
        cb_banner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // position indexes the list passed to the latest call.
                clickItemBanner(bannerList.get(position).getTypeid(), bannerList.get(position).getValue());
            }
        });
    }

    /**
     * 点击banner条跳转
     */
    public void clickItemBanner(int typId, String valueId) {
        // Dispatches on the banner's typeid. Types 3, 4 and 9, and any value not listed, do
        // nothing.
        if (typId == 1) {
            //跳转网页
            if(ARouterUtil.navigationChatRoomService()!=null){
                // Types 1 and 12 both open the web page through the chat-room service; they differ
                // in the boolean flag, and type 12 also skips an empty value.
                ARouterUtil.navigationChatRoomService().startWebActivity(valueId,false);
            }
        } else if (typId == 2) {
            //跳3方链接
            Intent action = new Intent();
            action.setAction("android.intent.action.VIEW");
            // Type 2 hands the value to the system as a URI in a VIEW intent, so another app
            // chosen by the system opens it.
            Uri contentUrl = Uri.parse(valueId);
            action.setData(contentUrl);
            getFragmentContext().startActivity(action);
        } else if (typId == 3) {
            //不处理
        } else if (typId == 4) {
            //不处理
        } else if (typId == 5) {
            //99元主播页
            Intent intent99 = new Intent(getFragmentContext(), BeginnerPrice99Activity.class);
            getFragmentContext().startActivity(intent99);
        } else if (typId == 6) {
            //进房信息
            PublicUtils.onClickBannerJumpRoom(getFragmentContext(), Integer.parseInt(valueId.trim()));
        } else if (typId == 7) {
            //课程详情
            Intent intent = new Intent(getFragmentContext(), ClassesDetailsActivity.class);
            // Type 7 passes the trimmed value as a string extra "id".
            intent.putExtra("id", valueId.trim());
            getFragmentContext().startActivity(intent);
        } else if (typId == 8) {
            Intent intent = new Intent(getFragmentContext(), Teacher588Activity.class);
            getFragmentContext().startActivity(intent);
        } else if (typId == 9) {
        } else if (typId == 12) {
            //跳转应用内web页面
            if (!TextUtils.isEmpty(valueId)) {
                if(ARouterUtil.navigationChatRoomService()!=null){
                    ARouterUtil.navigationChatRoomService().startWebActivity(valueId,true);
                }
            }
        }
    }

    @Override
    public void finishFlush() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The network is checked again on every pull, because the state may have changed since
        // initData.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            rl_no_net.setVisibility(View.GONE);
            ifHasNetWork = true;

            // Once pages exist, only the page now shown is refreshed and this fragment does not
            // stop the spinner itself. Without pages, the category list is requested again, and
            // that request closes the spinner.
            if(mFragments.size()>0){
                int currentItem=vp_viewpager.getCurrentItem();
                //解决刷新后无法上拉加载的bug
                mRefreshLayout.setNoMoreData(false);
                // The dtid at the same index decides which page type to cast to, as in buildData.
                if (mDtids.get(currentItem)==0) {
                    ((HomeGuanZhuFragment)mFragments.get(currentItem)).onRefresh();
                } else {
                    ((HomeItemGameFragment)mFragments.get(currentItem)).onRefresh();
                }
            }else{
                getIndexDtidList();
            }
            // The banner and ranking avatars are reloaded in both branches.
            getBannerInfo();

        } else {
            // Offline: the spinner is closed at once. ifHasNetWork is not set back to false here.
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }

    }

    /**
     * Exposes the result of the last network check.
     */
    public boolean isIfHasNetWork() {
        return ifHasNetWork;
    }

    /**
     * 外部调用此方法判断是否主动点击重试
     */
    public void reflushFragment() {
        // Acts only while the last check found no network. Once it succeeds the flag stays true,
        // so later calls do nothing.
        if (!ifHasNetWork) {
            if (NetworkUtil.isAvailable(getFragmentContext())) {
                rl_no_net.setVisibility(View.GONE);
                // The steps below match the online branch of onRefresh, without a toast when the
                // network is still down.
                ifHasNetWork = true;

                if(mFragments.size()>0){
                    int currentItem=vp_viewpager.getCurrentItem();
                    //解决刷新后无法上拉加载的bug
                    mRefreshLayout.setNoMoreData(false);
                    if (mDtids.get(currentItem)==0) {
                        ((HomeGuanZhuFragment)mFragments.get(currentItem)).onRefresh();
                    } else {
                        ((HomeItemGameFragment)mFragments.get(currentItem)).onRefresh();
                    }

                }else{
                    getIndexDtidList();
                }
                getBannerInfo();
            }
        }
    }

    @Override
    public void flushChatIcon(MapListV3Bean.ChatBean mChatBean, int pos) {
        //只处理当前展示页的回调，其他页的不处理
        if(pos==vp_viewpager.getCurrentItem()){
            this.mChatBean = mChatBean;
            if (mChatBean != null && !TextUtils.isEmpty(mChatBean.getChannel_name())) {//说明有房间号码
                GlideTools.loadImageCenterCrop(getFragmentContext(), this.mChatBean.getIcon(), iv_jump_chatroom, 0, -1);
                iv_jump_chatroom.setVisibility(View.VISIBLE);
            } else {
                this.mChatBean = null;
                iv_jump_chatroom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * @param bean
     * 监听EventBus发送的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenTagBean bean) {
       int currentItem;
        if (bean == null) {
            return;
        }
        // Only tag 5003 is handled; any other tag is ignored.
        switch (bean.getTag()) {
            case 5003:
                if (mRefreshLayout != null) {
                    // autoRefresh goes through the refresh listener, so onRefresh above runs as if
                    // the user had pulled.
                    mRefreshLayout.autoRefresh();
                }
                if (appBarLayout != null) {
                    // Expanding the app bar brings the banner and rankings back into view along
                    // with the page scrolling to top.
                    appBarLayout.setExpanded(true);
                }
                currentItem = vp_viewpager.getCurrentItem();
                try {
                    if (vp_viewpager == null) {
                        break;
                    }
                    // These checks skip the scroll when the event arrives before buildData has
                    // filled the page lists.
                    if (currentItem < 0) {
                        break;
                    }
                    //如果还没到赋值，直接跳过
                    if (mFragments.size() <= currentItem || mDtids.size() <= currentItem) {
                        break;
                    }
                    // The page type is chosen by dtid as elsewhere; any exception from the scroll
                    // is caught and ignored.
                    if (mDtids.get(currentItem) == 0) {
                        ((HomeGuanZhuFragment)mFragments.get(currentItem)).scrollTop();
                    } else {
                        ((HomeItemGameFragment)mFragments.get(currentItem)).scrollTop();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
