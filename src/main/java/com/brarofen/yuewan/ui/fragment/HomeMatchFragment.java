/*
 * Runs a matching screen that loads tab entries and their user lists from the YueWan service,
 * caches them by nav id in mapTabs, and cycles those users as animated avatars around a central
 * profile picture. initView and initListener bind views and measure them once; initData registers
 * for EventBus, starts the ripple, builds the tab pager and requests the tab list. The tab data
 * has to arrive before the other methods can work, because initializeTopLayout and the tab
 * callbacks return or skip when the selected nav id has no cached entry. The shared state is
 * navid, the rotating user queue and the single Handler. EventBus tags and the visibility methods
 * resize and fade the bottom panel and pause or resume the avatar loop.
 */
package com.brarofen.yuewan.ui.fragment;

import android.animation.Animator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.AnimationCallBack;
import com.brarofen.common.utils.AnimationUtils;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.MainMatchItemPagerAdapter;
import com.brarofen.yuewan.entity.MatchTabsBean;
import com.brarofen.yuewan.entity.MatchTopDataBean;
import com.brarofen.yuewan.entity.MatchUserListBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.AppUtils;
import com.brarofen.yuewan.utils.MatchMediaPlayerUtils;
import com.brarofen.yuewan.view.MatchHeaderTopTipsView;
import com.brarofen.yuewan.view.MatchRippleBackground;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * The avatar loop runs itself: buildMatchingRecommendedAvatar posts four avatars, and each one
 * runs its show animation and then its cancel animation. When the cancel of position 3 ends, the
 * next round is built. Blanking the view tags in removeCurrentMatchingAvatar breaks this chain for
 * views that are already queued.
 */
public class HomeMatchFragment extends BaseLazyFragment {

    /**
     * Marks an avatar as live. A removed view has its tag set to "", so its pending animation
     * callbacks neither continue nor rebuild.
     */
    private static final String TAG_CIRCLE_IMAGE_USER_VIEW = "TAG_CIRCLE_IMAGE_USER_VIEW";

    private RelativeLayout rl_main;
    private RelativeLayout rl_headers;
    private FrameLayout flRipple;
    private MatchRippleBackground rbg_voice;
    private RelativeLayout rl_center_header;
    private CircleImageView riv_top_header;
    private CircleImageView riv_bottom_header;
    private LinearLayout ll_bottom;
    /**
     * Full panel height, 258dp in px. evenMatchingDetails divides by it to get the alpha.
     */
    private int pxBottomHeight;//bottom 总高度
    private ViewPager mVpMainMatchItem;
    private TextView mTvOnlinePeopleNumber;
    private RoundImageView riv_back_color_round;
    private GifImageView giv_loading;
    private MainMatchItemPagerAdapter mMainMatchItemPagerAdapter;
    /**
     * Tab cache keyed by nav id. Key 0 is the default entry built from the tab response's own user
     * list. All code here reaches it through getMapAllUsers.
     */
    private Map<Integer, MatchTabsBean.DataBean.NavBean> mapTabs = new HashMap<>();
    /**
     * Rotating queue: each round takes four users from the front and appends them to the back, so
     * with six users the second round starts at the fifth.
     */
    private LinkedList<MatchUserListBean.MatchUserBean> mMatchUsers = new LinkedList<>();

    /**
     * Preset avatar position lists. buildMatchingRecommendedAvatar reads keys 0 to 2 and indexes
     * each list with a random order of 0 to 3.
     */
    private Map<Integer, List<RelativeLayout.LayoutParams>> mapLocation = new HashMap<>();//随机位置
    /**
     * Its queue holds the delayed avatar adds and the delayed tab restore.
     * removeCurrentMatchingAvatar and onDestroy drop all of them at once.
     */
    private Handler handler = new Handler();
    /**
     * Starts true, so no avatars are built until fragmentVisiableChange(true) clears it.
     */
    private boolean mAnimIsStop = true;
    private int navid = 0;
    /**
     * Key used by the previous round. It starts at -1, so the first draw is never adjusted.
     */
    private int lastLocationPosition = -1;
    private MatchUserListBean.MatchUserMiddleBean matchUserBeanCenter;//中间头像的用户
    private String strHeaderPath;//用于切换头像动画
    /**
     * yValue, viewRadius and heightRipple stay 0 until their layout callbacks run. switchPages
     * recomputes the first two when they are still 0.
     */
    private int yValue;
    private int viewRadius;
    private int heightRipple;
    /**
     * Last height applied to ll_bottom. evenMatchingDetails uses it to skip layout passes that
     * would change nothing.
     */
    private int currentBottomHeight;//当前bottom高度

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_match;
    }

    @Override
    protected void initView() {
        super.initView();
        rl_main = rootView.findViewById(R.id.rl_main);
        rl_headers = rootView.findViewById(R.id.rl_headers);
        flRipple = rootView.findViewById(R.id.fl_ripple);
        ll_bottom = rootView.findViewById(R.id.ll_bottom);
        rbg_voice = rootView.findViewById(R.id.rbg_voice);
        rl_center_header = rootView.findViewById(R.id.rl_center_header);
        riv_top_header = rootView.findViewById(R.id.riv_top_header);
        riv_bottom_header = rootView.findViewById(R.id.riv_bottom_header);
        pxBottomHeight = DimensionUtil.dp2px(258.0F);
        mVpMainMatchItem = rootView.findViewById(R.id.vp_main_match_item);
        mTvOnlinePeopleNumber = rootView.findViewById(R.id.tv_person_num);
        riv_back_color_round = rootView.findViewById(R.id.riv_back_color_round);
        giv_loading = rootView.findViewById(R.id.giv_loading);

        // Copies the position sets once per view creation.
        mapLocation.putAll(AppUtils.getMatchMap(getFragmentContext()));
        // The bottom panel starts at full height and fully opaque.
        updateBottomCategoryLayoutHeight(pxBottomHeight);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Opens a P2P chat with the center user's uid as a string. Nothing happens before a center
        // user is loaded or when no IM service is available.
        rl_center_header.setOnClickListener(view -> {
            if (matchUserBeanCenter != null
                    && ARouterUtil.navigationImService() != null) {//IM
                ARouterUtil.navigationImService().startP2PMessageActivity(false, "" + matchUserBeanCenter.uid);
            }
        });
        // One-shot listeners: they read measurements after the first layout, then remove
        // themselves so later layouts do not overwrite the values.
        flRipple.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                heightRipple = flRipple.getMeasuredHeight();
                flRipple.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        rl_center_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // These center Y and radius values are passed to the match-loading route in
                // switchPages.
                yValue = PublicUtils.getMatchCenterY(getContext(), rl_center_header);
                viewRadius = PublicUtils.getViewRadius(getContext(), rl_center_header);
                flRipple.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initData() {
        // The guard avoids double registration if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rbg_voice.startRippleAnimation();
        initGameItemViewPager();
        getBottomData();
    }

    /**
     * Builds the tab pager with an empty list and connects its two callbacks. Selecting a tab
     * refreshes in place. Switching pages stops audio and avatars, routes to the loading screen
     * and, for type 2, restores the center after 2500 ms.
     */
    private void initGameItemViewPager() {

        mMainMatchItemPagerAdapter = new MainMatchItemPagerAdapter(getFragmentActivity(), new ArrayList<>());
        mVpMainMatchItem.setAdapter(mMainMatchItemPagerAdapter);
        mMainMatchItemPagerAdapter.setOnClickMatchGameItem(new MainMatchItemPagerAdapter.onClickMatchGameItem() {
            @Override
            public void updateTopTutorData(MatchTabsBean.DataBean.NavBean tutorData) {
                navid = tutorData.id;
                // The cached users are loaded into the queue before initializeTopLayout, so the
                // avatars built after its animation belong to the new tab. getTopData then
                // refreshes them from the network.
                getNowNavidData();//刷新中间数据
                initializeTopLayout(false);
                getTopData(navid);
            }

            @Override
            public void switchPages(MatchTabsBean.DataBean.NavBean tutorData, int type) {
                navid = tutorData.id;
                MatchMediaPlayerUtils.getInstance().pauseMedia();
                removeCurrentMatchingAvatar();
                if (rbg_voice != null) {
                    if (rbg_voice.isRippleAnimationRunning()) {
                        rbg_voice.stopRippleAnimation();
                    }
                }
                // Routes only when the tab is cached. Each color goes through getColorStr, so an
                // empty color falls back to the default string.
                if (getMapAllUsers().get(navid) != null) {
                    int centerY = yValue > 0 ? yValue : PublicUtils.getMatchCenterY(getContext(), rl_center_header);
                    int radius = viewRadius > 0 ? viewRadius : PublicUtils.getViewRadius(getContext(), rl_center_header);
                    ModelYue.routerToMatchLoading(centerY, radius, strHeaderPath, tutorData.id, tutorData.title, heightRipple,
                            getColorStr(getMapAllUsers().get(navid).color1), getColorStr(getMapAllUsers().get(navid).color2), getColorStr(getMapAllUsers().get(navid).color3), type);
                    // Passing zero for both animations removes the activity transition, so the
                    // loading screen appears in place.
                    getFragmentActivity().overridePendingTransition(0, 0);
                }
                if (getMapAllUsers().get(navid) != null && getMapAllUsers().get(navid).userList != null
                        && getMapAllUsers().get(navid).userList.userList != null) {
                    //加载相同type的用户数据
                    getLinkedUsersList().clear();
                    getLinkedUsersList().addAll(getMapAllUsers().get(navid).userList.userList);

                    // Only type 2 schedules a restore. Because removeCurrentMatchingAvatar clears
                    // the handler, another switch or an avatar rebuild within 2500 ms cancels it.
                    if (handler != null && type == 2) {
                        handler.postDelayed(() -> {
                            if (getMapAllUsers().get(navid).userList.userMiddle != null
                                    && getMapAllUsers().get(navid).userList.userMiddle.avatar != null) {
                                matchUserBeanCenter = getMapAllUsers().get(navid).userList.userMiddle;
                                strHeaderPath = matchUserBeanCenter.avatar;
                            }
                            // Loads into the visible header image. initializeTopLayout instead
                            // loads into the hidden one and then flips visibility.
                            CircleImageView ivChange = riv_top_header.getVisibility() == View.VISIBLE
                                    ? riv_top_header : riv_bottom_header;
                            GlideTools.loadImageCenterCrop(getFragmentActivity(), strHeaderPath,
                                    ivChange, 1, -1);
                            changePagerBackColor(getColorStr(tutorData.color1));
                            // Passes false, so the ripple takes the new color but stays stopped.
                            reStartRippleAnimation(getColorStr(tutorData.color1), false);
                        }, 2500);
                    }
                    getTopData(navid);
                }
            }
        });
    }

    /**
     * Returns early once any tab is cached, so the repeated calls from fragmentVisiableChange
     * fetch only until the first successful response.
     */
    private void getBottomData() {
        if (getMapAllUsers() != null
                && getMapAllUsers().size() > 0) {
            return;
        }
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getMatchNavv2("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<MatchTabsBean>() {
                    @Override
                    public void onNext(MatchTabsBean matchTabsBean) {
                        super.onNext(matchTabsBean);
                        // The whole response is ignored if any required part is null.
                        if (matchTabsBean != null
                                && matchTabsBean.data != null
                                && matchTabsBean.data.nav != null
                                && matchTabsBean.data.userList != null) {

                            //默认加载数据
                            MatchTabsBean.DataBean.NavBean defaultBean =
                                    new MatchTabsBean.DataBean.NavBean(0, "默认"
                                            , "默认数据没有Icon", 0, 0
                                            , "#ff6691", "#ffdbe8", "#ff6691");
                            // The default entry uses id 0, which matches navid's initial value, so
                            // the first initializeTopLayout reads it.
                            defaultBean.userList = matchTabsBean.data.userList;//给普通用户设置数据
                            getMapAllUsers().put(0, defaultBean);//0默认  普通

                            //reset默认数据
                            getLinkedUsersList().clear();
                            getLinkedUsersList().addAll(matchTabsBean.data.userList.userList);

                            // Nav entries are stored by their own id. A nav whose id is 0 would
                            // replace the default entry.
                            for (int a = 0; a < matchTabsBean.data.nav.size(); a++) {
                                getMapAllUsers().put(matchTabsBean.data.nav.get(a).id, matchTabsBean.data.nav.get(a));
                            }
                            mMainMatchItemPagerAdapter.setNewData(matchTabsBean.data.nav);
                            // The first-load path shows the center user and starts the avatar loop
                            // without the color and header animation.
                            initializeTopLayout(true);
                            getTopData(0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Sends the selected nav id along with the uids already cached for that tab, taken from
     * getUidsByNavidFromMapTabs.
     */
    private void getTopData(int navid) {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getMatchUserList("json", navid, getUidsByNavidFromMapTabs(navid))
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<MatchTopDataBean>() {
                    @Override
                    public void onNext(MatchTopDataBean matchTopDataBean) {
                        super.onNext(matchTopDataBean);
                        // Applies the response only when error is 0, the user list is non-empty
                        // and a middle user is present.
                        if (matchTopDataBean != null
                                && matchTopDataBean.error == 0
                                && matchTopDataBean.data.userList != null
                                && matchTopDataBean.data.userList.size() > 0
                                && matchTopDataBean.data.userMiddle != null) {
                            mTvOnlinePeopleNumber.setText(matchTopDataBean.data.online_user_num + "人在线");
                            // The queue is replaced only if the response belongs to the tab still
                            // selected and the queue holds at most 8 users. For example, a late
                            // reply for tab 3 after switching to tab 5 updates cache entry 3 but
                            // leaves the queue alone.
                            if (HomeMatchFragment.this.navid == matchTopDataBean.data.id
                                    && getLinkedUsersList().size() <= 8) {//防抖数据
                                getLinkedUsersList().clear();
                                getLinkedUsersList().addAll(matchTopDataBean.data.userList);
                            }
                            // Only tabs already cached are updated. The entry is changed in place,
                            // so the put stores the same reference again.
                            if (getMapAllUsers().containsKey(matchTopDataBean.data.id)) {
                                MatchTabsBean.DataBean.NavBean updateMap = getMapAllUsers().get(matchTopDataBean.data.id);
                                updateMap.userList.userMiddle = matchTopDataBean.data.userMiddle;
                                updateMap.userList.userList = matchTopDataBean.data.userList;
                                getMapAllUsers().put(matchTopDataBean.data.id, updateMap);//网络更新数据
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }

    /**
     * With isFirst true it only sets the center user, audio and avatars. Otherwise it also runs
     * the background color, header flip and ripple sequence for the newly selected navid.
     */
    private void initializeTopLayout(boolean isFirst) {
        MatchTabsBean.DataBean.NavBean dataBean = getMapAllUsers().get(navid);
        if (dataBean == null) return;// tab栏数据还没有加载
        if (dataBean.userList != null && dataBean.userList.userMiddle != null) {
            matchUserBeanCenter = dataBean.userList.userMiddle;
            strHeaderPath = matchUserBeanCenter.avatar;
            // Tab 0 loads straight into the top view. Other tabs load into the hidden view: if top
            // is visible the image goes to bottom, and the midway flip in onAnimationChangeHeader
            // makes bottom the visible one.
            if (navid == 0) {
                GlideTools.loadImageCenterCrop(getFragmentActivity(), strHeaderPath,
                        riv_top_header, 1, -1);
            } else {
                CircleImageView ivChange = riv_top_header.getVisibility() == View.VISIBLE
                        ? riv_bottom_header : riv_top_header;
                GlideTools.loadImageCenterCrop(getFragmentActivity(), strHeaderPath,
                        ivChange, 1, -1);
            }

            //语音
            MatchMediaPlayerUtils.getInstance().pauseMedia();
            if (TextUtils.isEmpty(dataBean.userList.userMiddle.speech)) {
                giv_loading.setVisibility(View.GONE);
            } else {
                MatchMediaPlayerUtils.getInstance().resetMedia(dataBean.userList.userMiddle.speech, false);
                giv_loading.setVisibility(View.VISIBLE);
            }
        }
        if (isFirst) {
            buildMatchingRecommendedAvatar();
            return;
        }

        //更新Map容器数据
        getNowNavidData();
        //中间数据切换
        removeCurrentMatchingAvatar();
        if (rbg_voice != null) {
            rbg_voice.stopRippleAnimation();
        }
        // The background color animation starts first. The ripple restarts in the new color, and
        // avatars are rebuilt, only when the header animation ends.
        startCurrentBackRoundColorAnimation(getColorStr(dataBean.color1));
        AnimationUtils.MatchModel.startCenterHeaderAniamtion(rl_center_header,
                new AnimationCallBack.MatchCenterHeaderAnimationBack() {

                    @Override
                    public void onAnimationChangeHeader(Animator animator) {
                        super.onAnimationChangeHeader(animator);
                        riv_top_header.setVisibility(riv_top_header.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        riv_bottom_header.setVisibility(riv_bottom_header.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        reStartRippleAnimation(getColorStr(dataBean.color1), true);
                        buildMatchingRecommendedAvatar();
                    }
                });
    }

    /**
     * Leaves the queue unchanged when the tab or its list is missing.
     */
    private void getNowNavidData() {
        MatchTabsBean.DataBean.NavBean dataBean = getMapAllUsers().get(navid);
        if (dataBean != null && dataBean.userList != null && dataBean.userList.userList != null) {
            getLinkedUsersList().clear();
            getLinkedUsersList().addAll(dataBean.userList.userList);
        }
    }

    /**
     * 更新背景颜色
     */
    private void changePagerBackColor(String color) {
        if (!TextUtils.isEmpty(color) && rl_main != null) {
            // For example, "#ff6691" becomes "ff6691" and then "#12ff6691".
            color = "#12" + color.replace("#", "");//加上12透明度
            color = getColorStr(color);
            int parseColor = ColorUtils.parseColor(color, "#12ff6691");
            rl_main.setBackgroundColor(parseColor);
        }
    }

    /**
     * 用于防抖取出uids（外加中间一条数据）
     */
    private String getUidsByNavidFromMapTabs(int currentNavid) {
        MatchTabsBean.DataBean.NavBean dataBean = getMapAllUsers().get(currentNavid);
        if (dataBean != null && dataBean.userList != null
                && dataBean.userList.userList != null
                && dataBean.userList.userList.size() > 0) {
            String uids = "";
            if (dataBean.userList.userMiddle != null) {
                uids += dataBean.userList.userMiddle.uid + ",";
            }
            if (matchUserBeanCenter != null) {
                uids += matchUserBeanCenter.uid + ",";
            }
            for (int i = 0; i < dataBean.userList.userList.size(); i++) {
                uids += dataBean.userList.userList.get(i).uid + (dataBean.userList.userList.size() == (i + 1) ? "" : ",");
            }
            return uids;
        } else {
            return "";
        }
    }

    /**
     * The color is changed first, so a restarted ripple uses the new color straight away.
     */
    public void reStartRippleAnimation(String color, boolean startRipple) {
        if (rbg_voice != null) {
            rbg_voice.changeColor(color);
            if (startRipple) {
                rbg_voice.startRippleAnimation();
            } else {
                rbg_voice.stopRippleAnimation();
            }
        }
    }

    /**
     * Clears every pending handler callback, including queued avatar adds and the delayed tab
     * restore. The tags are blanked before removal, so animations still running on these views
     * find a non-matching tag and stop the loop.
     */
    private void removeCurrentMatchingAvatar() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < rl_headers.getChildCount(); i++) {
            if (rl_headers.getChildAt(i) != null) {//专预防 防止缓存了之前的数据
                rl_headers.getChildAt(i).setTag("");
            }
        }
        rl_headers.removeAllViews();
    }

    private void buildMatchingRecommendedAvatar() {

        // Clearing first means only one round's posts exist at a time, even when this is reached
        // from several callbacks.
        removeCurrentMatchingAvatar();
        //防止遗落的post
        if (mAnimIsStop)
            return;

        if (getLinkedUsersList().isEmpty()) return;

        AppUtils.addCenterView(activity, rl_headers);
        int key = PublicUtils.getNum(3);
        // A repeat of the last key moves to the next one, wrapping: a drawn 2 after a previous 2
        // becomes 0.
        if (key == lastLocationPosition) {
            key++;
            key %= 3;
        }
        lastLocationPosition = key;
        List<RelativeLayout.LayoutParams> listLocation = mapLocation.get(key);
        // A random order of the four positions, indexed by avatar number.
        Integer[] arrayLocation = PublicUtils.getRandomArray(4);

        for (int i = 0; i < 4; i++) {
            // Rotates the queue. With fewer than four users the same users repeat in one round:
            // two users give A, B, A, B.
            MatchUserListBean.MatchUserBean itemUser = getLinkedUsersList().pollFirst();
            getLinkedUsersList().addLast(itemUser);
            CircleImageUserView circleImageUserView = new CircleImageUserView(activity, itemUser, TAG_CIRCLE_IMAGE_USER_VIEW);
            AppUtils.setHeaderId(circleImageUserView, i);
            circleImageUserView.setOnClickListener(v -> {
                if (ARouterUtil.navigationImService() == null) return;
                ARouterUtil.navigationImService().startP2PMessageActivity(false, "" + itemUser.uid);
            });

            final int index = i;
            // Posts at 0, 1550, 3100 and 4650 ms. The layout params and animation are set before
            // the view is added.
            handler.postDelayed(() -> {
                //随机位置
                circleImageUserView.setLayoutParams(listLocation.get(arrayLocation[index]));
                startHeaderAnimation(circleImageUserView, index);
                if (rl_headers != null) {
                    rl_headers.addView(circleImageUserView);
                    // Only users with a bubble title get the extra tip view, which is added after
                    // the avatar it refers to.
                    if (!TextUtils.isEmpty(itemUser.bubble_title)) {//特殊设置的头像话题
                        MatchHeaderTopTipsView matchHeaderTopTipsView = new MatchHeaderTopTipsView(activity,
                                itemUser.bubble_title, itemUser.bubble_img, circleImageUserView);
                        AnimationUtils.MatchModel.startTopTipAniamtion(matchHeaderTopTipsView, null);
                        rl_headers.addView(matchHeaderTopTipsView);
                    }
                }
            }, 1550 * i);
        }
    }

    /**
     * Trims a non-empty color. An empty or null color returns the default string.
     */
    public String getColorStr(String color) {
        if (!TextUtils.isEmpty(color)) {
            return color.trim();
        }
        return "#ff6691";
    }

    /**
     * The round view takes the color and is scaled to the center header. Its midway callback tints
     * the page background, and its end callback hides the round view again.
     */
    private void startCurrentBackRoundColorAnimation(String color) {
        riv_back_color_round.setBackgroundColor(ColorUtils.parseColor(getColorStr(color), "#c6affd"));
        float avatarScale = PublicUtils.getViewScalex(getContext(), rl_center_header);
        AnimationUtils.MatchModel.startMatchRoundColorAniamtion(riv_back_color_round, avatarScale,
                new AnimationCallBack.MatchRoundAnimationBack() {
                    @Override
                    public void onAnimation2End(Animator animator) {
                        super.onAnimation2End(animator);
                        changePagerBackColor(color);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        riv_back_color_round.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Skips views whose tag is null or blank, which means they were already removed.
     */
    private void startHeaderAnimation(CircleImageUserView circleImageUserView, int position) {
        if (circleImageUserView.getTag() == null || TextUtils.isEmpty((CharSequence) circleImageUserView.getTag()))
            return;
        AnimationUtils.MatchModel.startHeaderAnimation(circleImageUserView, new AnimationUtils.AnimationUtilsBack() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (TAG_CIRCLE_IMAGE_USER_VIEW.equals(circleImageUserView.getTag())) {
                    cancleHeaderAnimation(circleImageUserView, position);
                }
            }
        });

    }

    /**
     * Only position 3, the last avatar posted, starts the next round, so a round ends when its
     * final cancel animation ends with the tag intact.
     */
    private void cancleHeaderAnimation(CircleImageUserView circleImageUserView, int position) {
        if (circleImageUserView.getTag() == null || TextUtils.isEmpty((CharSequence) circleImageUserView.getTag()))
            return;
        AnimationUtils.MatchModel.cancleHeaderAnimation(circleImageUserView, new AnimationUtils.AnimationUtilsBack() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                //一次轮回结束 回调重新调用方法
                if (position == 3 && TAG_CIRCLE_IMAGE_USER_VIEW.equals(circleImageUserView.getTag())) {
                    buildMatchingRecommendedAvatar();
                }
            }
        });
    }

    /**
     * Tag 5045 carries a scroll value. With heightRipple 600 and pxBottomHeight 800, a value of
     * 900 gives offset 300, height 500 and alpha 0.625. A value below 600 gives offset 0, full
     * height and alpha 1.0. A value of 1400 or more gives height 0 and alpha 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenMatchingDetails(EvenTagBean bean) {
        if (bean != null) {
            if (bean.getTag() == 5045) {
                int currentHeight;
                if (bean.getValue() < heightRipple) {
                    currentHeight = heightRipple - heightRipple;
                } else {
                    currentHeight = bean.getValue() - heightRipple;
                }
                float alpha = 1.0f;
                if (pxBottomHeight - currentHeight >= 0) {
                    currentHeight = pxBottomHeight - currentHeight;
                } else {
                    currentHeight = 0;
                }
                if (currentBottomHeight != currentHeight) {
                    if (currentHeight != pxBottomHeight) {
                        alpha = currentHeight * 1.0f / pxBottomHeight;
                    }
                    rl_main.setAlpha(alpha);
                    updateBottomCategoryLayoutHeight(currentHeight);
                }
            } else if (bean.getTag() == 5048) {
                rl_main.setAlpha(1.0f);
                ll_bottom.clearAnimation();
                updateBottomCategoryLayoutHeight(pxBottomHeight);
            } else if (bean.getTag() == 5050) {
                stopTabsAnimation();
                pageChangePosition(bean.getValue() == 2,
                        bean.getValue1() == 0);
            }
        }

    }

    /**
     * Same as tag 5050 above, but the slide-in flag comes from a message string of "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null) {
            if (baseEvenTagBean.getTag() == 5050) {
                stopTabsAnimation();
                pageChangePosition(baseEvenTagBean.getValue() == 2,
                        "0".equals(baseEvenTagBean.getMessageStr()));
            }
        }
    }

    /**
     * Pauses audio, halts the avatar loop and stops the tab animations.
     */
    public void onMatchFragmentPause() {
        fragmentVisiableChange(false);
        stopTabsAnimation();
    }

    private void stopTabsAnimation() {
        if (mMainMatchItemPagerAdapter != null) {
            mMainMatchItemPagerAdapter.stopTabsAnimation();
        }
    }

    /**
     * The height is stored before it is applied, so evenMatchingDetails can compare against it.
     * The cast requires ll_bottom's parent to be a LinearLayout.
     */
    private void updateBottomCategoryLayoutHeight(int currentHeight) {
        if (ll_bottom == null) return;
        currentBottomHeight = currentHeight;
        LinearLayout.LayoutParams descrLayoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        descrLayoutParams.height = currentHeight;
        ll_bottom.setLayoutParams(descrLayoutParams);
    }


    /**
     * @param isShowBottomAnim true: 选择上拉或者下拉动画
     */
    public void pageChangePosition(boolean isShow, boolean isShowBottomAnim) {
        fragmentVisiableChange(isShow);
        if (ll_bottom == null) return;
        if (!isShow || pxBottomHeight == 0) {
            return;
        }
        if (isShow) {
            rl_main.setAlpha(1.0f);
            updateBottomCategoryLayoutHeight(pxBottomHeight);
        }
        if (isShowBottomAnim) {
            AnimationUtils.MatchModel.moveBottomLayoutAnimation(ll_bottom, pxBottomHeight, 0
                    , 1.0f, 1.0f, 500, new AnimationUtils.AnimationUtilsBack() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                        }
                    });
        }
    }

    /**
     * Audio is paused even before the views exist. When they are missing, mAnimIsStop is left
     * unchanged.
     */
    public void fragmentVisiableChange(boolean isVisiable) {
        if (!isVisiable) {//暂停语音
            MatchMediaPlayerUtils.getInstance().pauseMedia();
        }
        if (rl_headers == null || rbg_voice == null) return;

        mAnimIsStop = !isVisiable;
        if (isVisiable) {
            rl_main.setAlpha(1.0f);
            updateBottomCategoryLayoutHeight(pxBottomHeight);
            if (!rbg_voice.isRippleAnimationRunning()) {
                rbg_voice.startRippleAnimation();
            }
            // Builds a round only when none is on screen, so returning to the page does not stack
            // a second round of avatars.
            if (rl_headers.getChildCount() == 0) {
                buildMatchingRecommendedAvatar();
            }
            // Refreshes the selected tab. getBottomData is a no-op once the tab cache is filled.
            getTopData(navid);
            getBottomData();
        }
    }

    /**
     * Stops the adapter's countdown timer, unregisters from EventBus and drops every pending post,
     * so no delayed avatar add runs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMainMatchItemPagerAdapter != null) {
            mMainMatchItemPagerAdapter.closeCountDownTimer();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * All code here reaches the queue and the tab map only through these two getters.
     */
    public synchronized LinkedList<MatchUserListBean.MatchUserBean> getLinkedUsersList() {
        return mMatchUsers;
    }

    public synchronized Map<Integer, MatchTabsBean.DataBean.NavBean> getMapAllUsers() {
        return mapTabs;
    }
}
