/*
 * A full-screen dialog with three ViewPager pages: a first ranking page (a temporary ranking when
 * type_id is 5, otherwise a "custom" ranking), a "charm" ranking, and the room's user list.
 * setData must run before the views are built, because initData reads the stored background URL,
 * room id, type_id and callbacks. After building the pages, the dialog asks the service for the
 * room's user ids and count, then fetches those users' details, sorts them against the host,
 * anchor and waiter ids, and hands the result to the user-list page. A tab click only moves the
 * ViewPager; the page-change listener then recolours the tabs and reports the switch. Dismissing
 * stops the background animation, restores the report page name and notifies the listener given to
 * the constructor.
 */
package com.brarofen.chatroom.pop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BarUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.pop.popfragment.ChatRankingFragment;
import com.brarofen.chatroom.pop.popfragment.ChatUserListFragment;
import com.brarofen.chatroom.pop.popfragment.TemporaryRankingFragment;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜弹窗
 */
public class ChatUserListDialogFragment extends BaseFullDialogFragment implements View.OnClickListener {

    private SVGAImageView sv_back_all;
    private ImageView iv_back_all;
    private RelativeLayout rl_back_room;
    private TextView tv_tab_jifen;
    private TextView tv_tab_charm;
    private RelativeLayout rl_tab_yonghu;
    private TextView tv_tab_yonghu;
    private TextView tv_tab_yonghu_num;
    private View view_line_left;
    private View view_line_right;
    private ViewPager vp_viewpager;
    /**
     * Kept so the asynchronous user fetch can hand its result straight to the user-list page.
     */
    private ChatUserListFragment userListFragment;

    private String backImage;
    /**
     * Page fragments in ViewPager order; onClick, clickTab and addReport all assume index 0 is the
     * first ranking, 1 is charm and 2 is the user list.
     */
    private List<Fragment> list = new ArrayList<>();
    private int mCid = 0;
    private String gifIcon = "";
    private String tital = "";
    /**
     * Passed to every page; resetCallBack clears this dialog's own reference.
     */
    private XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick;
    private int hostUid = 0;
    /**
     * Used with hostUid and waiterIdsList only to order the fetched users in getUsersInfo.
     */
    private List<String> anchorIdsList;
    private List<String> waiterIdsList;
    /**
     * The value 5 selects TemporaryRankingFragment for page 0 and the "small_room" report name on
     * dismiss.
     */
    private int type_id = 0;

    /**
     * Copy of the last user list received, or empty when the fetch failed or returned nothing.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * The listener is called from dismissAllowingStateLoss after the dialog closes.
     */
    public ChatUserListDialogFragment(PopupWindow.OnDismissListener mOnDismissListener) {
        this.onDismissListener = mOnDismissListener;
    }


    /**
     * Must be called before initViews; initData splits backImage, so a null value throws when
     * either background view exists.
     */
    public void setData(String backImage, String gifIcon, int cid, String tital, XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick, int hostUid, List<String> anchorIdsList, List<String> waiterIdsList,int type_id) {
        this.backImage = backImage;
        this.gifIcon = gifIcon;
        this.mCid = cid;
        this.tital = tital;
        this.baseXpopUserListClick = baseXpopUserListClick;
        this.hostUid = hostUid;
        this.anchorIdsList = anchorIdsList;
        this.waiterIdsList = waiterIdsList;
        this.type_id = type_id;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the back key cancel the dialog.
        setCancelable(true);
    }


    @Override
    protected int getLayoutId() {
        // Both layouts must provide the tab, line and pager ids, which are used without null
        // checks; view_top and the two background views are checked for null.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return R.layout.dialog_ly_fragment_chat_user_list;
        } else {
            return R.layout.dialog_fragment_chat_user_list;
        }
    }


    @Override
    protected void initViews(View view) {
        // The page name set here is replaced by "room" or "small_room" in
        // dismissAllowingStateLoss.
        ReportEvenUtils.setPageName("room_rank");
        RelativeLayout rlRoot = view.findViewById(R.id.rlRoot);
        View view_top = view.findViewById(R.id.view_top);

        sv_back_all = view.findViewById(R.id.sv_back_all);
        iv_back_all = view.findViewById(R.id.iv_back_all);
        rl_back_room = view.findViewById(R.id.rl_back_room);
        tv_tab_jifen = view.findViewById(R.id.tv_tab_jifen);
        tv_tab_charm = view.findViewById(R.id.tv_tab_charm);
        rl_tab_yonghu = view.findViewById(R.id.rl_tab_yonghu);
        tv_tab_yonghu = view.findViewById(R.id.tv_tab_yonghu);
        tv_tab_yonghu_num = view.findViewById(R.id.tv_tab_yonghu_num);
        view_line_left = view.findViewById(R.id.view_line_left);
        view_line_right = view.findViewById(R.id.view_line_right);
        vp_viewpager = view.findViewById(R.id.vp_viewpager);

        // When the root starts at screen y 0, the content is drawn under the status bar, so
        // view_top is pushed down by the bar height; for example a 10px margin with a 72px bar
        // becomes 82px. The listener removes itself only after applying the margin, so the offset
        // is added once. On platform "124", or while y is not 0, it stays registered and checks
        // again on each layout pass.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                rlRoot.getLocationOnScreen(location);
                if (location[1] == 0) {
                    // view位于状态栏之后
                    // 设置padding
                    // 124平台 直接从上边开始填充
                    if (!"124".equals(PlatformUtil.getPlatform())) {
                        if (view_top != null) {
                            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) view_top.getLayoutParams();
                            layoutParams1.topMargin = layoutParams1.topMargin + BarUtils.getStatusBarHeight();
                            view_top.setLayoutParams(layoutParams1);
                            // 取消监听
                            rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            }
        });
        // initData fills the page list before addReport reads it, so this order must hold; the
        // empty name reports the first page as opened.
        initListener();
        initData();
        addReport("");
    }

    private void initListener() {
        rl_back_room.setOnClickListener(this);
        tv_tab_jifen.setOnClickListener(this);
        tv_tab_charm.setOnClickListener(this);
        rl_tab_yonghu.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                clickTab(i);
                addReport("switch");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initData() {
        if (iv_back_all != null && sv_back_all != null) {
            // The file type comes from the URL path: the query is dropped and the text after the
            // last dot is lower-cased, so "bg.SVGA?v=2" gives "svga" and uses the SVGA player.
            // With no dot, lastIndexOf returns -1 and the whole path is compared.
            String backImage1 = backImage.split("\\?")[0];
            int index = backImage1.lastIndexOf(".");
            String s = backImage1.substring(index + 1).toLowerCase();
            if (s.equalsIgnoreCase("svga")) {
                //svga
                iv_back_all.setVisibility(View.GONE);
                sv_back_all.setVisibility(View.VISIBLE);
                SVGAParser safeParser = SVGAParser.Companion.shareParser();
                SvgnImageUtils.getInstance().loadSvgnNet(safeParser, sv_back_all, backImage);
            } else {
                //image
                sv_back_all.setVisibility(View.GONE);
                iv_back_all.setVisibility(View.VISIBLE);
                GlideTools.loadImageCenterCrop(getContext(), backImage, iv_back_all, 0, R.color.room_331f154d, R.color.room_331f154d, R.color.room_331f154d);
            }
        }
        // Page 0 differs by room type; addReport makes the same choice when it casts this page.
        if(type_id == 5){
            TemporaryRankingFragment mTemporaryRankingFragment = new TemporaryRankingFragment(mCid,baseXpopUserListClick);
            list.add(mTemporaryRankingFragment);
        } else {
            ChatRankingFragment jifenFragment = new ChatRankingFragment(mCid, gifIcon, "custom", baseXpopUserListClick);
            list.add(jifenFragment);
        }
        ClCommonFragmentsAdapter giftAdapter = null;
        ChatRankingFragment charmFragment = new ChatRankingFragment(mCid, gifIcon, "charm", baseXpopUserListClick);
        list.add(charmFragment);
        userListFragment = new ChatUserListFragment(mCid, baseXpopUserListClick);
        list.add(userListFragment);
        giftAdapter = new ClCommonFragmentsAdapter(getChildFragmentManager(), list);
        vp_viewpager.setAdapter(giftAdapter);
        vp_viewpager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // rebuild them.
        vp_viewpager.setOffscreenPageLimit(2);
        // Colours the tabs for the first page directly instead of relying on a page-change
        // callback.
        clickTab(0);
        getUserListBySocket();
    }

    /**
     * 依靠socket请求
     */
    private void getUserListBySocket() {
        // The request runs on the io scheduler and its results come back on the main thread, so
        // the callbacks may update views.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getRoomUserListBySocket("json", mCid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SocketGetUserListBean>() {
                    @Override
                    public void onNext(SocketGetUserListBean listBean) {
                        super.onNext(listBean);
                        // An error code of 0 counts as success: the count is shown as "(n)" and
                        // the returned ids are joined into one string for the detail request. Any
                        // other code or an exception shows "(0)", and no detail request is made.
                        if (listBean != null && listBean.getError() == 0) {
                            if (tv_tab_yonghu_num != null)
                                tv_tab_yonghu_num.setText("(" + listBean.getUsernum() + ")");
                            String inters = ChatRoomUtils.getUidsStrByInter(listBean.getData());
                            getUsersInfo(inters);
                        } else {
                            if (tv_tab_yonghu_num != null)
                                tv_tab_yonghu_num.setText("(0)");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (tv_tab_yonghu_num != null)
                            tv_tab_yonghu_num.setText("(0)");
                    }
                });
    }

    /**
     * 根据用户id获取用户信息
     */
    private void getUsersInfo(String inters) {
        // The app version name is sent with the id string on each detail request.
        String versionName = AppUtil.getVersionName();
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getUserInfo(inters, "json", versionName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserInfo) {
                        super.onNext(chatUserInfo);
                        List<ChatUserInfo> list;
                        // On success the users are ordered by ChatRoomUtils using the host, anchor
                        // and waiter ids; otherwise null is passed so the page still gets an
                        // update.
                        if (chatUserInfo.getError() == 0 && chatUserInfo != null && chatUserInfo.data != null)
                            list = ChatRoomUtils.getRoomUserSort1(chatUserInfo.data, hostUid, anchorIdsList, waiterIdsList);
                        else
                            list = null;
                        setUserList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setUserList(null);
                    }
                });
    }


    /**
     * 设置用户列表
     */
    public void setUserList(List<ChatUserInfo> list) {
        // listData is rebuilt from scratch on each call, and only a non-empty list is copied; the
        // page receives the argument as given, which may be null or empty.
        listData.clear();
        if (list != null && list.size() > 0) {
            listData.addAll(list);
        }
        if (userListFragment != null)
            userListFragment.setUserList(list);
    }


    @Override
    public void onClick(View view) {
        // Each tab maps to the page index matching the order of list; the back area closes the
        // dialog instead.
        int i = view.getId();
        if (i == R.id.tv_tab_jifen) {
            vp_viewpager.setCurrentItem(0);

        } else if (i == R.id.tv_tab_charm) {
            vp_viewpager.setCurrentItem(1);

        } else if (i == R.id.rl_tab_yonghu) {
            vp_viewpager.setCurrentItem(2);

        } else if (i == R.id.rl_back_room) {
            closeXPop();

        }
    }

    /**
     * Uses the state-loss variant and prints any exception, so a close tap does not crash when the
     * state is already saved.
     */
    private void closeXPop() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected tab and its count turn white and the others use the platform's dim colour. The
     * left underline is white only on page 0 and the right one on pages 1 and 2; for position 2,
     * both ranking tabs are dim, the user tab and count are white, the left line is dim and the
     * right line is white.
     */
    private void clickTab(int position) {
        int textColor;
        // 124平台单独适配
        if ("124".equals(PlatformUtil.getPlatform())) {
            textColor = R.color.room_b5b5b5;
        } else {
            textColor = R.color.room_4dffffff;

        }

        tv_tab_jifen.setTextColor(ResUtil.getColor(position == 0 ? com.brarofen.android.R.color.base_white : textColor));
        tv_tab_charm.setTextColor(ResUtil.getColor(position == 1 ? com.brarofen.android.R.color.base_white : textColor));
        tv_tab_yonghu.setTextColor(ResUtil.getColor(position == 2 ? com.brarofen.android.R.color.base_white : textColor));
        tv_tab_yonghu_num.setTextColor(ResUtil.getColor(position == 2 ? com.brarofen.android.R.color.base_white : textColor));
        view_line_left.setBackgroundColor(ResUtil.getColor(position == 0 ? com.brarofen.android.R.color.base_white : textColor));
        view_line_right.setBackgroundColor(ResUtil.getColor(position == 0 ? textColor : com.brarofen.android.R.color.base_white));

    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (sv_back_all != null)
            sv_back_all.stopAnimation(true);
        ReportEvenUtils.setPageName(type_id == 5 ? "small_room" : "room");
        if (onDismissListener != null)
            onDismissListener.onDismiss();
    }

    /**
     * Clears the dialog's dismiss and cancel listeners and drops both callbacks, so a later
     * dismissal notifies no one.
     */
    public void resetCallBack() {
        if (getDialog() != null) {
            getDialog().setOnDismissListener(null);
            getDialog().setOnCancelListener(null);
        }
        baseXpopUserListClick = null;
        onDismissListener = null;
    }

    /**
     * The current page decides which fragment reports, and the cast type for page 0 follows
     * type_id, as in initData. Nothing is reported while list is empty.
     */
    private void addReport(String name) {
        if (!list.isEmpty()) {
            if (vp_viewpager.getCurrentItem() == 0) {
                if(type_id == 5){
                    ((TemporaryRankingFragment) list.get(0)).addReport(name);
                } else {
                    ((ChatRankingFragment) list.get(0)).addReport(name);
                }

            } else if (vp_viewpager.getCurrentItem() == 1) {
                ((ChatRankingFragment) list.get(1)).addReport(name);
            } else if (vp_viewpager.getCurrentItem() == 2) {
                ((ChatUserListFragment) list.get(2)).addReport(name);
            }
        }
    }
}
