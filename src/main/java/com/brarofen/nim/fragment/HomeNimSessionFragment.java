/*
 * Hosts the messaging home screen: a two-page pager, with a recent-contacts list first and a
 * "played together" list second, under a horizontal tab strip, plus a notification-permission
 * banner, a search button and a toolbar menu. initViews builds the page fragments and the tab
 * models and wires the pager. The tab strip is built later, in a posted runnable, so the code that
 * touches mTabAdapter checks it for null first. currentPosition is the one piece of selection
 * state, written by tab clicks and by pager swipes alike, so the tab highlight and the visible
 * page stay in step. The toolbar menu appears only after a server check decides whether it gets a
 * "mark all read" entry.
 */
package com.brarofen.nim.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.brarofen.aliplayer.demo.utils.TimeUtil;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.NimMyTeamListActivity;
import com.brarofen.nim.pop.BaseSureTextPop;
import com.brarofen.nim.pop.ConfirmMsgsReadPop;
import com.brarofen.nim.pop.ContentListPopView;
import com.brarofen.nim.pop.InputTeamNamePop;
import com.brarofen.nim.search.SearchSessionActivity;
import com.brarofen.nim.ui.contactselector.ContactSelectorActivity;
import com.brarofen.nim.ui.data.IMServer;
import com.brarofen.nim.ui.data.model.CheckUserNewResp;
import com.brarofen.nim.ui.data.model.TeamEditInfoResp;
import com.brarofen.nim.ui.friend.TogetherPlayFragment;
import com.brarofen.nim.utils.ARouterUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeNimSessionFragment extends BaseAppFragment {

    /**
     * Header container; initData shows it, hides it or restyles it per platform code.
     */
    private LinearLayout ll_session_top;
    private LinearLayout ll_session_tab;
    private TextView tv_title;
    private MessagePageAdapter mVPAdapter;
    private RecyclerView mTabView;
    private CommonAdapter mTabAdapter;
    private NoScrollViewPager mViewPager;
    private ImageView ivToolbarMore;
    private View ivSearch;
    private LinearLayout ll_main_message_list;
    private RelativeLayout rlNotification;
    private TextView tvNotificationTip;
    private TextView tvNotificationSetting;
    private ImageView ivNotificationNotShow;

    /**
     * Tab models, index-aligned with listFragments and the pager pages; both start with exactly
     * two entries.
     */
    private List<Tabs> mTabs = new ArrayList<>();
    /**
     * Time of the last switch report that was sent, used by addReport to throttle reports; 0 means
     * none has been sent yet.
     */
    private long lastClickTime = 0L;
    /**
     * Reassigned on every tab bind, so it points at the badge of whichever tab was bound last.
     */
    private TextView rtvMessageTip;
    private ContentListPopView contentListPopView;
    /**
     * Minimum gap in milliseconds between two tab-switch reports.
     */
    public static long MIN_UPLOAD_DELAY_TIME = 800L;

    private List<Fragment> listFragments = new ArrayList<>();
    /**
     * Tab model holding a title and an unread count; the count only decides whether the tab's
     * badge is visible.
     */
    private static class Tabs {
        public String titles;
        private int unReadCount;

        public Tabs(String titles, int unReadCount) {
            this.titles = titles;
            this.unReadCount = unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public int getUnReadCount() {
            return unReadCount;
        }
    }

    /**
     * Index of the selected tab and page; tab clicks and pager swipes both set it before the tab
     * strip is rebound.
     */
    private int currentPosition = 0;
    /**
     * Lets onResume skip the notification check on the first resume only.
     */
    boolean firstInResume = true;

    @Override
    protected int getContentViewId() {
        return R.layout.nim_home_session_list;
    }

    @Override
    protected void initViews() {
        super.initData();

        // Reads a stored flag, defaulting to true; a long press on a tab writes false, so the
        // other list fragment is used the next time this screen is created.
        if (MmkvDataUtils.getInstance().readBoolean("useNewRecentFragment", true)) {
            listFragments.add(new TwRecentContactsFragment());
            listFragments.add(new TogetherPlayFragment());
        } else {
            listFragments.add(new BraroFenRecentContactsFragment2());
            listFragments.add(new TogetherPlayFragment());
        }

        String t1Str = "24".equals(PlatformUtil.getPlatform()) ? "消息" : "聊天";
        mTabs.add(new Tabs(t1Str, 0));
        mTabs.add(new Tabs("玩过", 0));
        // The idle handler runs once, when the main queue next goes idle, because it returns
        // false; by then mVPAdapter has been assigned further down this same method. It then
        // reloads the adapter with the page list.
        Looper.getMainLooper().myQueue().addIdleHandler(() -> {
            if (null != mTabAdapter) {
                mTabAdapter.notifyDataSetChanged();
            }
            mVPAdapter.updatePage(listFragments);
            mVPAdapter.notifyDataSetChanged();
            return false;
        });
        // The adapter copies the fragment list into its own list, so later changes to
        // listFragments only reach the pager through updatePage.
        mVPAdapter = new MessagePageAdapter(getChildFragmentManager(), listFragments);


        ll_session_top = rootView.findViewById(R.id.ll_session_top);
        ll_session_tab = rootView.findViewById(R.id.ll_session_tab);
        tv_title = rootView.findViewById(R.id.tv_title);
        ll_main_message_list = rootView.findViewById(R.id.ll_main_message_list);

        mTabView = rootView.findViewById(R.id.msg_rv_tab);
        mViewPager = rootView.findViewById(R.id.msg_view_pager);
        rlNotification = rootView.findViewById(R.id.rl_notification);
        tvNotificationTip = rootView.findViewById(R.id.tv_notification_tip);
        tvNotificationSetting = rootView.findViewById(R.id.tv_notification_setting);
        ivNotificationNotShow = rootView.findViewById(R.id.iv_notification_not_show);
        ivToolbarMore = rootView.findViewById(R.id.ivToolbarMore);

        // The tab strip is built after the pager is laid out, so mTabAdapter stays null until this
        // runnable runs.
        mViewPager.post(this::initTabRecyclerView);

        mViewPager.setAdapter(mVPAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 3 exceeds the two pages, so neither page is torn down when the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(3);
        ivSearch = rootView.findViewById(R.id.iv_search);

        initListener();
    }


    //检测通知栏权限,并更新UI
    private void checkNotificationPerUpdateUi() {

        // Holds the yyyyMMdd date on which the user last closed the banner; a match with today
        // keeps the banner hidden for the rest of that day.
        String lastDay = MmkvConfigUtils.getInstance().readString("notification_day_time");
        String nowDay = TimeUtil.getBeijingNowTime("yyyyMMdd");

        // On target 33 and up the banner follows the runtime permission; below that it follows
        // whether notifications are enabled for the app.
        if (requireContext().getApplicationInfo().targetSdkVersion >= 33) {

            // && binds tighter than ||, so the banner is hidden either when it was closed today or
            // when the permission is granted. For example, with lastDay 20240101, nowDay 20240102
            // and the permission not granted, it is shown.
            if (!TextUtils.isEmpty(lastDay) && lastDay.equals(nowDay) || XXPermissions.isGranted(getFragmentContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                rlNotification.setVisibility(View.GONE);
            } else {
                rlNotification.setVisibility(View.VISIBLE);
            }
        } else {
            // Shown only when notifications are off and the banner was not closed today; an empty
            // lastDay counts as not closed.
            if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() && (TextUtils.isEmpty(lastDay) || !lastDay.equals(nowDay))) {
                rlNotification.setVisibility(View.VISIBLE);
            } else {
                rlNotification.setVisibility(View.GONE);
            }
        }
    }

    //请求通知栏权限
    private void requestNotificationPermission() {

        // Targets of 33 and up ask for the runtime permission. Lower targets open the system
        // notification settings.
        if (requireContext().getApplicationInfo().targetSdkVersion >= 33) {
            // Three cases on target 33 and up: permission missing → ask for it; permission granted
            // but notifications turned off → confirmation popup that leads to settings; otherwise
            // there is nothing left to fix, so the banner is hidden.
            if (!XXPermissions.isGranted(getFragmentContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                XXPermissions.with((FragmentActivity) getFragmentContext())
                        .permission(Manifest.permission.POST_NOTIFICATIONS)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_NOTIFICATION))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // Re-checks the banner only when every requested permission was
                                // granted.
                                if (!allGranted) {
                                    return;
                                }
                                checkNotificationPerUpdateUi();
                            }
                        });
            } else if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                BaseSureTextPop baseSureTextPop = new BaseSureTextPop(getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                baseSureTextPop.updataUi("提示", PermissionDesConstant.PERMISSION_NOTIFICATION, "取消", "去开启");
                baseSureTextPop.showPopupWindow();
            } else rlNotification.setVisibility(View.GONE);
        } else {
            // Below target 33 there is no runtime permission to ask for, so the app's own
            // notification settings page opens directly.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
            startActivity(intent);
        }

    }

    @Override
    protected void initData() {
        super.initData();

        // Header styling is chosen by platform code; any code not listed here hides the header.
        if ("14".equals(PlatformUtil.getPlatform())) {
            ll_session_top.setVisibility(View.VISIBLE);
            ll_session_top.setBackgroundResource(R.drawable.nim_bg_home_session_top_twj);
            tv_title.getLayoutParams().height = DimensionUtil.dp2px(52);
        } else if ("54".equals(PlatformUtil.getPlatform())) {

            ll_session_top.setVisibility(View.VISIBLE);
            ll_session_top.setBackgroundColor(getResources().getColor(R.color.nim_bg_258dc0));
        } else if ("24".equals(PlatformUtil.getPlatform())) {
            ll_session_top.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            ll_session_top.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            // Edits the existing layout params object in place, without calling setLayoutParams.
            LinearLayout.LayoutParams ll_session_tab_Params = (LinearLayout.LayoutParams) ll_session_tab.getLayoutParams();
            ll_session_tab_Params.topMargin = DimensionUtil.dp2px(9);
        } else if ("64".equals(PlatformUtil.getPlatform())) {
            ll_session_top.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            ll_session_top.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            LinearLayout.LayoutParams ll_session_tab_Params = (LinearLayout.LayoutParams) ll_session_tab.getLayoutParams();
            ll_session_tab_Params.height = DimensionUtil.dp2px(44);
            ll_session_tab_Params.topMargin = DimensionUtil.dp2px(5);
        } else ll_session_top.setVisibility(View.GONE);
    }

    private void initTabRecyclerView() {
        ll_main_message_list.setVisibility(View.VISIBLE);

        // Binds each tab: title, selection style (bold text and highlight color when position
        // equals currentPosition) and an unread badge.
        mTabAdapter = new CommonAdapter(getFragmentContext(), R.layout.nim_session_tab_item, mTabs) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                Tabs tabs = (Tabs) item;
                TextView textView = (TextView) holder.getView(R.id.tv_item_tab);
                rtvMessageTip = (TextView) holder.getView(R.id.rtv_msg_tip);

                textView.setText(mTabs.get(position).titles);

                //设置tab大小 暂时占位
                if ("54".equals(PlatformUtil.getPlatform())) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else if ("64".equals(PlatformUtil.getPlatform())) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (currentPosition == position ? 19 : 19));
                }

                textView.getPaint().setFakeBoldText(currentPosition == position);
                textView.setTextColor(ResUtil.getColor(currentPosition == position ? R.color.nim_color_ff6691 : R.color.nim_black));

                rtvMessageTip.setVisibility(tabs.unReadCount > 0 ? View.VISIBLE : View.GONE);

                // Long press sets the flag read by initViews to false and shows a toast saying
                // that reopening the app brings back the old version; it returns false, so the
                // long press is not reported as consumed.
                textView.setOnLongClickListener(v -> {
                    MmkvDataUtils.getInstance().writeBoolean("useNewRecentFragment", false);
                    BaseToastUtils.getInstance().showToast("退出App重新打开后,回到旧版本");

                    return false;
                });
                // Sets currentPosition before rebinding, so the rebind moves the highlight to this
                // tab; then it scrolls the strip and switches the pager page.
                textView.setOnClickListener(v -> {
                    //记录当前选中tab值
                    currentPosition = position;
                    //刷新当前UI
                    mTabAdapter.notifyDataSetChanged();
                    mTabView.scrollToPosition(currentPosition);
                    mViewPager.setCurrentItem(currentPosition);
                });
            }
        };

        // Same selection steps as the text click listener, for taps that reach the item itself.
        mTabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //记录当前选中tab值
                currentPosition = position;
                //刷新当前UI
                mTabAdapter.notifyDataSetChanged();
                mTabView.scrollToPosition(currentPosition);
                mViewPager.setCurrentItem(currentPosition);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //初始化布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabView.setLayoutManager(manager);
        //设置item增加/移除动画
        mTabView.setItemAnimator(new DefaultItemAnimator());
        mTabView.setAdapter(mTabAdapter);
        // The strip is built after initViews already filled mTabs, so this bind shows the current
        // titles.
        mTabAdapter.notifyDataSetChanged();


    }


    @Override
    protected void initListener() {
        // Keeps the tab strip in step with swipes; the null checks cover swipes made before the
        // posted initTabRecyclerView has run.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                if (null != mTabAdapter) {
                    mTabAdapter.notifyDataSetChanged();
                }
                if (null != mTabView) {
                    mTabView.scrollToPosition(currentPosition);
                }
                // Page 0 is reported as "chat" and any other page as "played".
                addReport(currentPosition == 0 ? "chat" : "played");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        ivSearch.setOnClickListener(view -> {
            Intent intent = new Intent(getFragmentContext(), SearchSessionActivity.class);
            intent.putExtra("SEARCH_TYPE", 0);
            startActivity(intent);
        });

        tvNotificationSetting.setOnClickListener(view -> requestNotificationPermission());
        // Closing the banner hides it and stores today's date, which keeps it hidden for the rest
        // of the day.
        ivNotificationNotShow.setOnClickListener(view -> {
            rlNotification.setVisibility(View.GONE);
            String nowDay = TimeUtil.getBeijingNowTime("yyyyMMdd");
            MmkvConfigUtils.getInstance().writeString("notification_day_time", nowDay);
        });

        // The menu is not opened straight away; it opens after the server check in
        // checkUserComNew.
        ivToolbarMore.setOnClickListener(this::checkUserComNew);
    }

    /**
     * Works as a toggle: if the menu is already showing, a tap only dismisses it. Otherwise it
     * builds a new menu with "create team" and "my teams", plus "mark all read" when showRead is
     * true.
     */
    private void showToolbarMorePop(View v, boolean showRead) {
        if (contentListPopView != null && contentListPopView.isShowing()) {
            contentListPopView.dismiss();
            return;
        }

        ContentListPopView.Builder createGroupTeamPopBuilder =
                new ContentListPopView.Builder(getFragmentActivity())
                        .addItem(PopItemFactory.getCreateGroupTeamItem(getContext(), 0, view -> checkCreateTeam()))
                        .addItem(PopItemFactory.getCreateGroupTeamItem(getContext(), 1, view -> myTeams()));
        if (showRead)
            createGroupTeamPopBuilder.addItem(PopItemFactory.getCreateGroupTeamItem(getContext(), 2, view -> msgsRead()));

        contentListPopView = createGroupTeamPopBuilder.build();
        contentListPopView.showAsDropDown(v);
        // Offsets the menu by the anchor's height plus 10dp.
        contentListPopView.updateMargin(v.getHeight() + DimensionUtil.dp2px(10), DimensionUtil.dp2px(5));
    }

    private void myTeams() {
        startActivity(new Intent(getFragmentActivity(), NimMyTeamListActivity.class));
    }

    private void msgsRead() {
        new ConfirmMsgsReadPop(getContext(), "确定所有消息已读吗？", "确定").showPopupWindow();
    }

    /**
     * Asks the server whether a team may be created. A success code with data opens the team-name
     * input, using the server's message and message list. Any other response shows the server
     * message, or a default text when that message is empty.
     */
    private void checkCreateTeam() {
        IMServer.getIMApiService().checkCreateTeam().
                compose(RxUtil.io_main()).
                subscribe(new CommonObserver<BaseResp<TeamEditInfoResp>>() {
                    @Override
                    public void onNext(BaseResp<TeamEditInfoResp> teamEditInfoRespBaseResp) {
                        super.onNext(teamEditInfoRespBaseResp);
                        if (null != teamEditInfoRespBaseResp && teamEditInfoRespBaseResp.getCode() == 0 && null != teamEditInfoRespBaseResp.getData()) {
                            InputTeamNamePop inputTeamNamePop = new InputTeamNamePop(getFragmentActivity(), teamEditInfoRespBaseResp.getData().getMsg(), teamEditInfoRespBaseResp.getData().getMsg_list(), new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String teamName) {
                                    Intent intent = new Intent(getContext(), ContactSelectorActivity.class);
                                    intent.putExtra("ACTION_PAGE", 0);
                                    intent.putExtra("team_create_name", teamName);
                                    intent.putExtra("team_type", 0);
                                    startActivity(intent);
                                    return null;
                                }
                            });
                            inputTeamNamePop.showPopupWindow();

                        } else {
                            String msg = teamEditInfoRespBaseResp.getMessage();
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(msg) ? "群创建异常~" : msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("群创建异常~");
                    }
                });
    }

    /**
     * The menu always opens, whether the call succeeds or fails; "mark all read" is added only
     * when the code is 0, the data is present and getNew() returns 0.
     */
    private void checkUserComNew(View v) {
        IMServer.getIMApiService().isComUserNew().
                compose(RxUtil.io_main()).
                subscribe(new CommonObserver<BaseResp<CheckUserNewResp>>() {
                    @Override
                    public void onNext(BaseResp<CheckUserNewResp> checkUserNewRespBaseResp) {
                        super.onNext(checkUserNewRespBaseResp);

                        // Stops if the activity is finishing, since the menu needs a live window.
                        if (getFragmentActivity().isFinishing()) return;
                        if (null != checkUserNewRespBaseResp && 0 == checkUserNewRespBaseResp.getCode()
                                && null != checkUserNewRespBaseResp.getData() && 0 == checkUserNewRespBaseResp.getData().getNew()) {
                            showToolbarMorePop(v, true);
                        } else {
                            showToolbarMorePop(v, false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToolbarMorePop(v, false);
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the page name each time the screen resumes, when reporting is allowed.
        if (ReportUtils.isAppCanReport()) ReportEvenUtils.setPageNameAndReport("chat_list");

        // From the second resume on, for example after returning from the notification settings
        // screen, the banner is recomputed.
        if (firstInResume) {
            firstInResume = false;
        } else {
            checkNotificationPerUpdateUi();
        }

        // Starts an IM login unless the client is already logged in or logging in.
        if (NIMClient.getStatus() != StatusCode.LOGINED && NIMClient.getStatus() != StatusCode.LOGINING) {
            ARouterUtil.navigationImService().moduleImLogin(null);
        }
    }

    /**
     * Pager adapter that keeps its own copy of the fragment list and gives each position an id.
     * The counter behind those ids only grows, so each reload hands out ids never used before. For
     * example, with two fragments the constructor assigns 0 and 1, and a later updatePage assigns
     * 2 and 3.
     */
    static public class MessagePageAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();

        private List<Integer> mItemIdList = new ArrayList<>();

        private int id = 0;

        public MessagePageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            for (Fragment fragment : fragmentList) {
                mFragmentList.add(fragment);
                mItemIdList.add(id++);
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public List<Fragment> getFragmentList() {
            return mFragmentList;
        }

        /**
         * Replaces the pages with fragmentList and renumbers them from the counter, then notifies
         * the pager.
         */
        public void updatePage(List<Fragment> fragmentList) {
            mFragmentList.clear();
            mItemIdList.clear();
            for (int i = 0; i < fragmentList.size(); i++) {
                mFragmentList.add(fragmentList.get(i));
                mItemIdList.add(id++);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Fragment) {
                if (mFragmentList.contains(object)) {
                    return mFragmentList.indexOf(object);
                } else {
                    return POSITION_NONE;
                }
            }
            return super.getItemPosition(object);
        }

        @Override
        public long getItemId(int position) {
            // Returns the id from mItemIdList, not the position, so the ids change after every
            // updatePage.
            return mItemIdList.get(position);
        }
    }

    /**
     * Throttles tab-switch reports. One is sent only if at least MIN_UPLOAD_DELAY_TIME ms have
     * passed since the last one sent. For example, switches at 1000 and 1500 send only the first,
     * because 500 < 800; a switch at 1900 is sent, because 900 ≥ 800. Any exception while
     * reporting is caught and printed, and the switch itself goes on.
     */
    private void addReport(String type) {
        try {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            if(timeInMillis - lastClickTime >= MIN_UPLOAD_DELAY_TIME){
                lastClickTime = timeInMillis;
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "switch");
                map.put("type", type);
                ReportEvenUtils.reportEven(map);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
