/*
 * Builds a two-level tab screen: one page per sub tag inside a ViewPager, with a MagicIndicator
 * title row showing every sub tag. initData must run after initView; it first fills mFragments and
 * noFragmentIndexes in initViewPager, then builds, binds and preselects the titles in
 * initMagicIndicator. Because some titles have no page, toPagerIndex and toTagIndex translate
 * between title and pager positions using the ascending noFragmentIndexes list. Public methods let
 * the parent refresh, pause, resume, scroll or switch the current page, and room clicks are
 * forwarded to the RoomClickItemInter given at construction.
 */
package com.brarofen.commonlist.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.base.BaseBindingFragment;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.commonlist.CommonListFragment;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.commonlist.entity.JoinCocosRoomBean;
import com.brarofen.commonlist.entity.LabelTagBean;
import com.brarofen.commonlist.home.list.H5ListFragment;
import com.brarofen.commonlist.home.list.H5NoRefreshListFragment;
import com.brarofen.commonlist.home.list.HallListActivityFragment;
import com.brarofen.commonlist.home.list.HallListComFragment;
import com.brarofen.commonlist.home.list.HallLiveListFragment;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.commonlist.wiget.ClNewHorizontalViewPager;
import com.brarofen.commonlist.wiget.InPagerWebView;
import com.brarofen.usercenter.widget.MyViewPagerScroller;
import com.brarofen.commonlist.wiget.TwViewPagerHelper;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Pager of sub-tag pages under one parent tab. Titles come from every entry in subTags, but tags
 * with id 1490, is_jump 1 or tag type 2 get no page, so title and pager positions can differ.
 */
public class CommonRoomPagerFragment extends BaseLazyFragment implements RoomClickItemInter, InPagerWebView.PagerCallback {
    private MagicIndicator indicatorLabs;
    private ClNewHorizontalViewPager viewpager;
    private List < LabelTagBean > subTags;
    /**
     * Target of clickItemRoom and finishFlush; only the full constructor sets it, so with the
     * no-arg constructor both calls are dropped.
     */
    private RoomClickItemInter roomClickItemInter;
    /**
     * Opaque number handed in by the owner and returned unchanged by getFragmentId.
     */
    private long fragmentNum;
    /**
     * Picks page types in initViewPager (12 selects SubTabWolfRoomFragment), gates
     * reflushRoomGuanZhuData (only 1), and is sent in reports.
     */
    private int tabID = 0; //上一层层级是那个tab页面启动的
    private int defaultPosition = 0;
    private FrameLayout fl_tab_all;

    private View view_line;

    /**
     * Count shown as a badge on the title of a tag-type 3 entry when it is above zero.
     */
    private int mActivityNumber;
    private String tabName = "";

    /**
     * Leaves subTags null; initData and the indicator adapter read subTags.size(), so this path
     * needs subTags set before the view is built.
     */
    public CommonRoomPagerFragment() {

    }

    public CommonRoomPagerFragment(RoomClickItemInter roomClickItemInter,
                                   List < LabelTagBean > subTags,
                                   int tabID,
                                   String tabName,
                                   long fragmentNum,
                                   int activityNumber) {
        mActivityNumber = activityNumber;
        this.roomClickItemInter = roomClickItemInter;
        this.fragmentNum = fragmentNum;
        this.subTags = subTags;
        this.tabID = tabID;
        this.tabName = tabName;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cl_common_room_pager_fragment;
    }

    @Override
    protected void initView() {
        // These views come from cl_common_room_pager_fragment; initData and every public method
        // that touches viewpager assume this ran first.
        indicatorLabs = rootView.findViewById(R.id.indicatorLabs);
        viewpager = rootView.findViewById(R.id.viewpager);
        fl_tab_all = rootView.findViewById(R.id.fl_tab_all);
        view_line = rootView.findViewById(R.id.view_line);
        // The TXC layout variant uses a shorter 42dp title row.
        if (PlatformUtil.isUseTxcUI()) {
            ViewGroup.LayoutParams layoutParams = indicatorLabs.getLayoutParams();
            layoutParams.height = DimensionUtil.dp2px(42);
            indicatorLabs.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initData() {
        // With zero or one sub tag the title container is hidden and the divider line shown
        // instead; with two or more it is the reverse.
        fl_tab_all.setVisibility(subTags.size() <= 1 ? View.GONE : View.VISIBLE);
        view_line.setVisibility(subTags.size() <= 1 ? View.VISIBLE : View.GONE);
        // Must come before initMagicIndicator, which needs noFragmentIndexes filled to map
        // defaultPosition and clicks to pager indexes.
        initViewPager();
        initMagicIndicator();
    }

    /**
     * Title positions of tags that get no page, in ascending order; used to turn
     * a title click into a pager index.
     */
    private ArrayList <Integer> noFragmentIndexes = new ArrayList <>();

    /**
     * One entry per tag that gets a page, in title order; positions here are pager indexes, not
     * title indexes.
     */
    private final List < Fragment > mFragments = new ArrayList <>();

    private void initViewPager() {

        // Only the skip list is reset here; mFragments keeps whatever it already holds.
        noFragmentIndexes.clear();

        for (int i = 0; i < subTags.size(); i++) {

            // Tags with id 1490 or is_jump 1 launch a game from the title click instead of showing
            // a page.
            if ((subTags.get(i).getId() != 1490) && (1 != subTags.get(i).getIs_jump())) {

                if (subTags.get(i).getTagType() == 1) {
                    // Inside tag type 1, id 363 gets the live-list page; every other type-1 tag
                    // gets HallListComFragment with its game id.
                    if (subTags.get(i).getId() == 363) {
                        mFragments.add(HallLiveListFragment.getInstance(
                                tabID,
                                tabName,
                                363,
                                subTags.get(i).getName(),
                                true
                        ));
                    } else {
                        mFragments.add(HallListComFragment.getInstance(
                                tabID,
                                tabName,
                                subTags.get(i)
                                        .getId(),
                                subTags.get(i)
                                        .getName(),
                                subTags.get(i)
                                        .getGameId()
                        ));
                    }
                } else if (subTags.get(i).getTagType() == 2) {
                    // 此类标签不创建页面
                    noFragmentIndexes.add(i);
                } else if (subTags.get(i).getTagType() == 5) {
                    if (tabID == 12) {//狼人杀
                        mFragments.add(SubTabWolfRoomFragment.getInstance());
                    } else {
                        mFragments.add(SubWolfTableListFragment.getInstance(
                                tabID,
                                subTags.get(i)
                                        .getId()
                        ));
                    }
                } else if (subTags.get(i).getTagType() == 8) {//h5链接
                    BaseBindingFragment fragment;
                    String h5url = subTags.get(i).getH5url();
                    // An h5 url containing enableRefresh=1 gets the refreshable H5 page; an empty,
                    // null or other url gets the non-refreshing one.
                    if (!TextUtils.isEmpty(h5url) && h5url.contains("enableRefresh=1")) {
                        fragment = H5ListFragment.getInstance(
                                subTags.get(i)
                                        .getH5url()
                        );
                    } else {
                        fragment = H5NoRefreshListFragment.getInstance(
                                subTags.get(i)
                                        .getH5url()
                        );
                    }
                    mFragments.add(fragment);
                } else if (subTags.get(i).getTagType() == 11) {
                    // Tag type 11 uses the group service page when that service is available,
                    // otherwise falls back to the same activity list page as unmatched types.
                    if (ARouterUtil.navigationCommonGroupService() != null) {
                        mFragments.add(
                                ARouterUtil.navigationCommonGroupService().obtainRoomListGroupFragment(
                                        subTags.get(i)
                                                .getPostTagId(),
                                        tabID,
                                        tabName,
                                        subTags.get(i)
                                                .getId(),
                                        subTags.get(i)
                                                .getName()
                                )
                        );
                    } else {
                        mFragments.add(HallListActivityFragment.getInstance(
                                tabID,
                                subTags.get(i)
                                        .getId(),
                                subTags.get(i)
                                        .getTagType()
                        ));
                    }
                } else {
                    // Any tag type not matched above, including 3, ends here.
                    mFragments.add(HallListActivityFragment.getInstance(
                            tabID,
                            subTags.get(i)
                                    .getId(),
                            subTags.get(i)
                                    .getTagType()
                    ));
                }
            } else {
                noFragmentIndexes.add(i);
            }
        }
        // If the fragment is detached or its activity is gone, the pages are built but no adapter
        // is set, so the pager stays empty.
        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
            return;
        }
        setViewPagerScroll();

        // A limit of one less than the page count keeps every page alive once created, so
        // switching never rebuilds a page.
        viewpager.setOffscreenPageLimit(mFragments.size() - 1);
        viewpager.setAdapter(new ClCommonFragmentsAdapter(getChildFragmentManager(), mFragments));
    }

    /**
     * Re-sends a visible hint to the current page, but only when its tag is type 1; the pager
     * index is first mapped back to a title index to check the type. Any exception from the page
     * is swallowed.
     */
    public void parentPagerSelectCurentFragment() {

        if (viewpager != null) {

            int position = viewpager.getCurrentItem();

            int tagIndex = toTagIndex(position);
            if (subTags.size() > tagIndex
                    && subTags.get(tagIndex).getTagType() == 1
                    && mFragments.size() > position) {
                try {
                    mFragments.get(position).setUserVisibleHint(true);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Only takes effect if called before initData, which reads it in initMagicIndicator. The value
     * is a title index into subTags; initMagicIndicator turns it into a pager index.
     */
    public void setDeafultPage(int deafultPosition) {
        this.defaultPosition = deafultPosition;
    }

    /**
     * Looks up the first sub tag with this id and selects its page; an unknown id or a tag that
     * has no page leaves the selection unchanged.
     */
    public void setDeafultTabId(int tagId ) {
        int newPosition = -1;
        for (int i = 0; i < subTags.size(); i++) {
            if( tagId  == subTags.get(i).getId()){
                newPosition = toPagerIndex(i);
                break;
            }
        }
        if(newPosition >= 0 && newPosition < mFragments.size() && viewpager != null){
             viewpager.setCurrentItem(newPosition);
        }
    }

    /**
     * Returns -1 for a title with no page, otherwise the title index minus the skipped titles
     * before it. Example: with noFragmentIndexes [1, 3], title 4 gives 4 - 2 = 2 and title 3 gives
     * -1.
     */
    private int toPagerIndex(int tagIndex) {
        if (noFragmentIndexes.contains(tagIndex)) {
            return -1;
        }
        int pagerIndex = tagIndex;
        for (int skipped : noFragmentIndexes) {
            if (skipped < tagIndex) {
                pagerIndex--;
            }
        }
        return pagerIndex;
    }

    /**
     * Inverse of toPagerIndex: walks the ascending skip list and bumps the index past every
     * skipped title at or below it. Example: with [1, 3], pager 2 becomes 3 after skip 1, then 4
     * after skip 3.
     */
    private int toTagIndex(int pagerIndex) {
        int tagIndex = pagerIndex;
        for (int skipped : noFragmentIndexes) {
            if (skipped <= tagIndex) {
                tagIndex++;
            }
        }
        return tagIndex;
    }

    // 设置切换tab动画时间
    private void setViewPagerScroll() {
        try {
            // Replaces ViewPager's private mScroller through reflection so page changes scroll
            // with a duration of 1000; if the field cannot be found or set, the error is printed
            // and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            MyViewPagerScroller scroller = new MyViewPagerScroller(getFragmentContext());
            scroller.setScrollDuration(1000);
            field.set(viewpager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMagicIndicator() {
        //自定义指示器要注意和处理viewpager里面有Fragment是没有添加都adapter的情况,内部点击者和指示者需要手动联动

        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Titles cover all sub tags, including those with no page, so this count can
                // exceed the pager's page count.
                return subTags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                final LabelTagBean bean = subTags.get(position);
                int layoutId = R.layout.cl_chatroom_layout_subtab_item;
                if (PlatformUtil.isUseTxcUI()) {
                    layoutId = R.layout.cl_chatroom_layout_subtab_item_txc;
                }

                View itemView = LayoutInflater.from(context)
                        .inflate(layoutId, null);
                RelativeLayout subTitleLayout = itemView.findViewById(R.id.fl_room_sub_title);
                final TextView tvTabTip = itemView.findViewById(R.id.tv_tab_tip);
                final ImageView hotFlagView = itemView.findViewById(R.id.ivHotFlag);
                // Tags with is_all 1 get a title item with its subtitle block hidden.
                subTitleLayout.setVisibility(bean.getIs_all() == 1 ? View.GONE : View.VISIBLE);
                final TextView tv_room_sub_title = itemView.findViewById(R.id.tv_room_sub_title);
                tv_room_sub_title.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                titleView.setContentView(itemView);
                // A tag picture, when present, is shown as a flag image next to the title;
                // otherwise the image is hidden.
                if (TextUtils.isEmpty(bean.getTagpic())) {
                    hotFlagView.setVisibility(View.GONE);

                } else {
                    hotFlagView.setVisibility(View.VISIBLE);
                    GlideTools.loadImageCenterCrop(context, bean.getTagpic(), hotFlagView, 0, 0);
                }
                if (bean.getTagType() == 3 && mActivityNumber > 0) {
                    tvTabTip.setVisibility(View.VISIBLE);
                    tvTabTip.setText(String.format("%d", mActivityNumber, Locale.getDefault()));
                } else {
                    tvTabTip.setVisibility(View.INVISIBLE);
                }

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        if (PlatformUtil.isUseTxcUI()) {
                            tv_room_sub_title.setTextColor(Color.parseColor("#333333"));
                            tv_room_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                        } else {
                            tv_room_sub_title.setTextColor(Color.parseColor("#222222"));
                            tv_room_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                        }
                        tv_room_sub_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // The badge is hidden once a title is selected and onDeselected does not
                        // bring it back.
                        tvTabTip.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (PlatformUtil.isUseTxcUI()) {
                            tv_room_sub_title.setTextColor(Color.parseColor("#5e6671"));
                            tv_room_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                        } else {
                            tv_room_sub_title.setTextColor(Color.parseColor("#9F9CB0"));
                            tv_room_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                        }
                        tv_room_sub_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(v -> {
                    int clickPosition = position;
                    // Game tags select no page: they start the game through the chat room service
                    // and return, and nothing happens if that service is missing. Id 1490 skips
                    // the running-game check and is_jump tags keep it.
                    if ((1490 == bean.getId()) || (1 == bean.getIs_jump())) {
                        //跳转游戏的标签直接进入游戏
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            boolean isCheckJoin = (1490 == bean.getId()) ? false : true;
                            // The newer join path passes a JoinGameBean; the older one serialises
                            // a JoinCocosRoomBean to JSON for onGameInfoCheck.
                            if (AppUtil.isNewJoinGame()) {
                                ARouterUtil.navigationChatRoomService()
                                        .joinGame(getActivity(),
                                                JoinGameBean.configGameEntryParams(-1,
                                                        -1,
                                                        bean.getJump_gameid()
                                                )
                                                        .isU3d(1)
                                                        .isCheckRunGame(isCheckJoin)
                                        );
                            } else {
                                JoinCocosRoomBean cocosRoomBean = new JoinCocosRoomBean(-1,
                                        -1,
                                        bean.getJump_gameid(),
                                        -1,
                                        ""
                                );
                                cocosRoomBean.is_u3d = 1;
                                ARouterUtil.navigationChatRoomService()
                                        .onGameInfoCheck(getActivity(),
                                                GsonUtil.toJson(cocosRoomBean),
                                                null,
                                                -1,
                                                isCheckJoin
                                        );
                            }

                        }
                        return;
                    }
                    //    根据是否有无法显示fragment的情况来处理对应的position
                    for (int i = noFragmentIndexes.size() - 1; i >= 0; i--) {
                        if (clickPosition >= noFragmentIndexes.get(i)) {
                            clickPosition -= 1;
                        }
                    }
                    // Jumps without the smooth scroll, so the longer scroll duration set in
                    // setViewPagerScroll does not apply to title clicks.
                    viewpager.setCurrentItem(clickPosition, false);
                    // Sends isSwitch false, so on platform 164 title clicks produce no report.
                    addReport("switch", false);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; selection is shown only by the title styling.
                return null;
            }
        });
        // Turned off so a re-layout of the title row does not re-fire selection callbacks.
        navigator.setReselectWhenLayout(false);
        indicatorLabs.setNavigator(navigator);
        // The helper gets the live noFragmentIndexes list filled by initViewPager, so it can see
        // which titles have no page.
        TwViewPagerHelper.bind(indicatorLabs, viewpager, noFragmentIndexes);
        // defaultPosition is a title index, turned into a pager index here. A CommonListFragment
        // there is marked as new-user before it is selected.
        int defaultPage = toPagerIndex(defaultPosition);
        if (mFragments.size() > defaultPage && defaultPage >= 0) {
            if (mFragments.get(defaultPage) instanceof CommonListFragment) {
                ((CommonListFragment) mFragments.get(defaultPage)).setNewUser(true);
            }
            viewpager.setCurrentItem(defaultPage);
        }
    }

    @Override
    public void clickItemRoom(AppNewListBean.DataBean data, final int itemPosition) {
        if (roomClickItemInter != null) {
            roomClickItemInter.clickItemRoom(data, itemPosition);
        }
    }

    @Override
    public void finishFlush() {
        if (roomClickItemInter != null) {
            roomClickItemInter.finishFlush();
        }
    }

    /**
     * 外部调用设置指定的viewpager页面
     *
     * @param currentItemIndex
     */
    public void setCurrentItemIndex(int currentItemIndex) {
        // Takes a pager index directly, unlike switchTab, so callers must already account for
        // titles with no page.
        if (viewpager != null && mFragments != null && mFragments.size() > currentItemIndex) {
            this.viewpager.setCurrentItem(currentItemIndex);
        }
    }

    /**
     * Refreshes only the current page, and only if it is a CommonListFragment; viewpager must
     * already be set, as there is no null check here.
     */
    public void reflushData() {
        int tabId = viewpager.getCurrentItem();
        if (mFragments.size() > tabId) {
            Fragment fragment = mFragments.get(tabId);
            if (fragment instanceof CommonListFragment) {
                ((CommonListFragment) fragment).refreshData();
            }
        }
    }

    /**
     * Calls the current list page's onPause directly to stop its playback; pages of other types
     * are left running.
     */
    public void stopPlayer() {
        int tabId = viewpager.getCurrentItem();
        if (mFragments.size() > tabId) {
            Fragment fragment = mFragments.get(tabId);
            if (fragment instanceof CommonListFragment) {
                ((CommonListFragment) fragment).onPause();
            }
        }
    }

    /**
     * Counterpart of stopPlayer: calls onResume directly on the current list page.
     */
    public void startPlay() {
        int tabId = viewpager.getCurrentItem();
        if (mFragments.size() > tabId) {
            Fragment fragment = mFragments.get(tabId);
            if (fragment instanceof CommonListFragment) {
                ((CommonListFragment) fragment).onResume();
            }
        }
    }

    /**
     * Does nothing unless this pager was opened from tab 1; then refreshes the current list page.
     */
    public void reflushRoomGuanZhuData() {
        if (tabID == 1) {

            int tabId = viewpager.getCurrentItem();
            if (mFragments.size() > tabId && (mFragments.get(tabId) instanceof CommonListFragment)) {
                ((CommonListFragment) mFragments.get(tabId)).refreshData();
            }
        }
    }

    /**
     * Scrolls the current list page's RecyclerView back to the top; other page types are ignored.
     */
    public void scrollTop() {

        int tabId = viewpager.getCurrentItem();
        if (mFragments.size() > tabId) {

            Fragment fragment = mFragments.get(tabId);
            if (fragment instanceof CommonListFragment) {
                ((CommonListFragment) fragment).recyclerViewDataToTop();
            }
        }
    }

    public void switchTab(int tabIndex) {
        // tabIndex is a title index into subTags.
        int pagerIndex = toPagerIndex(tabIndex);
        // A title with no page gives -1 and an index past the pages is ignored, so the selection
        // stays as it was.
        if (pagerIndex >= 0 && mFragments.size() > pagerIndex) {
            viewpager.setCurrentItem(pagerIndex);
        }
    }

    public long getFragmentId() {
        return fragmentNum;
    }

    /**
     * Reports the current sub tag using toTagIndex, since the pager index alone would name the
     * wrong tag after a skipped title. Any failure, including an empty subTags, is printed and the
     * report dropped.
     */
    public void addReport(String pos, boolean isSwitch) {
        try {
            if (!ReportUtils.isAppCanReport()) {
                return;
            }
            // Platform 164 reports only calls made with isSwitch true.
            if ("164".equals(PlatformUtil.getPlatform())) {//164 平台只上报切换
                if (!isSwitch) {
                    return;
                }
            }
            Map < String, String > params = new HashMap <>();
            if (!TextUtils.isEmpty(pos)) {
                params.put("action", pos);
            }
            // Platform 24 sends three levels: a fixed top type, this tab as the second level and
            // the current sub tag as the third; other platforms send this tab and the sub tag as
            // the top two.
            if ("24".equals(PlatformUtil.getPlatform())) {
                params.put("type_id", "-1");
                params.put("type_title", "开黑");
                params.put("below_type_id", tabID + "");
                params.put("below_type_title", tabName);
                params.put("third_type_id", subTags.get(toTagIndex(viewpager.getCurrentItem()))
                        .getId() + "");
                params.put("third_type_title", subTags.get(toTagIndex(viewpager.getCurrentItem()))
                        .getName() + "");
            } else {
                if ("124".equals(PlatformUtil.getPlatform())) {
                    // On platform 124, isSwitch overrides any action passed in pos with "switch"
                    // and a fixed title of "room" is added.
                    if (isSwitch) {
                        params.put("action", "switch");
                    }
                    params.put("title", "room");
                }
                params.put("type_id", tabID + "");
                params.put("type_title", tabName);
                params.put("below_type_id", subTags.get(toTagIndex(viewpager.getCurrentItem()))
                        .getId() + "");
                params.put("below_type_title", subTags.get(toTagIndex(viewpager.getCurrentItem()))
                        .getName() + "");
            }
            ReportEvenUtils.reportEven(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }
}
