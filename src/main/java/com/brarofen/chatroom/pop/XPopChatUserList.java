/*
 * Shows a full-screen room popup with three swipeable pages: a first ranking page, a "charm"
 * ChatRankingFragment and a ChatUserListFragment. The first page is a TemporaryRankingFragment
 * when type_id is 5 and a "custom" ChatRankingFragment otherwise. setData has to be called before
 * the popup builds its content, because initPopupContent reads those fields to set the background
 * and create the pages. The room's user ids are then fetched from the socket endpoint, their
 * profiles are fetched in one batch, sorted around the host, anchor and waiter ids, and pushed
 * into the user-list page. Tab taps and swipes share one path: taps move the pager, and its
 * page-change callback restyles the tabs and reports the switch.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.AppUtil;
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
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class XPopChatUserList extends FullScreenPopupView implements View.OnClickListener {

    private SVGAImageView sv_back_all;
    private ImageView iv_back_all;
    private RelativeLayout rl_back_room;
    private TextView tv_tab_jifen, tv_tab_charm, tv_tab_yonghu, tv_tab_yonghu_num;
    private RelativeLayout rl_tab_yonghu;
    private View view_line_left, view_line_right;
    private ViewPager vp_viewpager;
    /**
     * Pages in pager order: first ranking, charm, users. addReport casts entries by index, so the
     * order built in initData has to stay in step with it.
     */
    private List<Fragment> list = new ArrayList<>();

    private Context mContext;
    private FragmentManager fragmentManager;
    private String backImage;
    private int mCid = 0;
    private String gifIcon = "";
    private String tital = "";
    private int hostUid = 0;
    private int type_id = 0;
    /**
     * These id lists are only passed through, together with hostUid, to
     * ChatRoomUtils.getRoomUserSort1 when the fetched users are ordered.
     */
    private List<String> anchorIdsList, waiterIdsList;

    /**
     * Copy of the last list given to setUserList; it is empty after a failed fetch or an empty
     * result.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();

    /**
     * Kept apart from list so setUserList can reach the user page directly; it is null until
     * initData runs, which setUserList checks.
     */
    private ChatUserListFragment userListFragment;

    public XPopChatUserList(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The listener is run from doAfterDismiss, after the page name has been restored.
     */
    public XPopChatUserList(@NonNull Context context, PopupWindow.OnDismissListener onDismissListener) {
        super(context);
        mContext = context;
        this.onDismissListener = onDismissListener;
    }

    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * Stores everything initPopupContent reads; call it before the popup is shown, since these
     * values are not re-read once the pages exist. type_id 5 selects the TemporaryRankingFragment
     * first page, the matching cast in addReport and the small_room page name on dismiss.
     */
    public void setData(FragmentManager fragmentManager, String backImage,
                        String gifIcon, int mCid, String tital,
                        BaseXpopChatUserListClick baseXpopUserListClick,
                        int hostUid, List<String> anchorIdsList, List<String> waiterIdsList, int type_id) {
        this.fragmentManager = fragmentManager;
        this.backImage = backImage;
        this.gifIcon = gifIcon;
        this.mCid = mCid;
        this.tital = tital;
        this.baseXpopUserListClick = baseXpopUserListClick;
        this.hostUid = hostUid;
        this.anchorIdsList = anchorIdsList;
        this.waiterIdsList = waiterIdsList;
        this.type_id = type_id;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_chat_user_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The page name is set when the content is built and restored in doAfterDismiss, so events
        // reported while the popup is open fall under room_rank.
        ReportEvenUtils.setPageName("room_rank");
        popupInfo.hasShadowBg = true;
        // Order matters: views must be found before listeners are attached and before initData
        // fills them. addReport runs last because it reads the pager's current item and the filled
        // page list.
        initView();
        initListener();
        initData();
        addReport("");
    }

    /**
     * Empty and without a super call, so the base class's size adjustment does not run for this
     * popup.
     */
    @Override
    protected void applySize(boolean isShowNavBar) {

    }

    /**
     * Navigation bar changes are ignored, again without calling super.
     */
    @Override
    public void onNavigationBarChange(boolean show) {
    }

    private void initView() {
        sv_back_all = (SVGAImageView) findViewById(R.id.sv_back_all);
        iv_back_all = (ImageView) findViewById(R.id.iv_back_all);
        rl_back_room = (RelativeLayout) findViewById(R.id.rl_back_room);
        tv_tab_jifen = (TextView) findViewById(R.id.tv_tab_jifen);
        tv_tab_charm = (TextView) findViewById(R.id.tv_tab_charm);
        rl_tab_yonghu = (RelativeLayout) findViewById(R.id.rl_tab_yonghu);
        tv_tab_yonghu = (TextView) findViewById(R.id.tv_tab_yonghu);
        tv_tab_yonghu_num = (TextView) findViewById(R.id.tv_tab_yonghu_num);
        view_line_left = findViewById(R.id.view_line_left);
        view_line_right = findViewById(R.id.view_line_right);
        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
    }

    private void initListener() {
        rl_back_room.setOnClickListener(this);
        tv_tab_jifen.setOnClickListener(this);
        tv_tab_charm.setOnClickListener(this);
        rl_tab_yonghu.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab taps (through setCurrentItem in onClick) and swipes both arrive here, so
                // restyling and the "switch" report happen once per page change.
                clickTab(position);
                addReport("switch");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        if (iv_back_all != null && sv_back_all != null) {
            // The extension is taken after the last dot of the URL, before any query string, and
            // lowercased: "bg/room.SVGA?v=2" gives "svga" and loads as an SVGA animation. A name
            // with no dot yields the whole path, which is not "svga", so it goes to Glide.
            String houzhui = backImage.split("\\?")[0].substring(backImage.split("\\?")[0].lastIndexOf(".") + 1).toLowerCase();
            if (houzhui.equalsIgnoreCase("svga")) {
                iv_back_all.setVisibility(GONE);
                sv_back_all.setVisibility(VISIBLE);
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), sv_back_all, backImage);
            } else {
                sv_back_all.setVisibility(GONE);
                iv_back_all.setVisibility(VISIBLE);
                GlideTools.loadImageCenterCrop(mContext, backImage, iv_back_all, 0, R.color.room_331f154d, R.color.room_331f154d, R.color.room_331f154d);
            }
        }
        // Only the first page depends on type_id; the charm and user pages are built the same way
        // for every room type.
        if (type_id == 5) {
            TemporaryRankingFragment chatRankingFragmentNew = new TemporaryRankingFragment(mCid, baseXpopUserListClick);
            list.add(chatRankingFragmentNew);
        } else {
            ChatRankingFragment chatRankingFragmentNew = new ChatRankingFragment(mCid, gifIcon, "custom", baseXpopUserListClick);
            list.add(chatRankingFragmentNew);
        }
        ChatRankingFragment chatRankingFragment = new ChatRankingFragment(mCid, gifIcon, "charm", baseXpopUserListClick);
        list.add(chatRankingFragment);
        userListFragment = new ChatUserListFragment(mCid, baseXpopUserListClick);
        list.add(userListFragment);
        vp_viewpager.setAdapter(new ClCommonFragmentsAdapter(fragmentManager, list));
        vp_viewpager.setCurrentItem(0);//默认第一个tab选中，给定默认选项
        // With three pages, a limit of 2 keeps every page in the pager whichever one is shown, so
        // swiping does not tear down the user page that setUserList updates.
        vp_viewpager.setOffscreenPageLimit(2);
        // Styles the tabs for page 0 directly instead of waiting for a page-change callback.
        clickTab(0);
        //根据socket获取用户列表
        getUserListBySocket();
    }


    /**
     * 根据socket获取直播间用户列表
     */
    private void getUserListBySocket() {
        // First of two steps: this response carries the member count and the user ids, and
        // getUsersInfo turns the ids into profiles. The count label shows "(usernum)", for example
        // "(12)"; a null response, a non-zero error or a failed request each show "(0)" and skip
        // the second request.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getRoomUserListBySocket("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SocketGetUserListBean>() {
                    @Override
                    public void onNext(SocketGetUserListBean socketGetUserListBean) {
                        super.onNext(socketGetUserListBean);
                        if (socketGetUserListBean != null) {
                            if (socketGetUserListBean.getError() == 0) {
                                if (tv_tab_yonghu_num != null) {
                                    tv_tab_yonghu_num.setText("(" + socketGetUserListBean.getUsernum() + ")");
                                }
                                // ChatRoomUtils joins the returned ids into the single string that
                                // the batch user-info request takes.
                                String uids = ChatRoomUtils.getUidsStrByInter(socketGetUserListBean.getData());
                                getUsersInfo(uids);
                            } else {
                                if (tv_tab_yonghu_num != null) {
                                    tv_tab_yonghu_num.setText("(" + 0 + ")");
                                }
                            }
                        } else {
                            if (tv_tab_yonghu_num != null) {
                                tv_tab_yonghu_num.setText("(" + 0 + ")");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (tv_tab_yonghu_num != null) {
                            tv_tab_yonghu_num.setText("(" + 0 + ")");
                        }
                    }
                });
    }

    /**
     * 根据用户uid 批量获取用户信息
     */
    private void getUsersInfo(String listStr) {
        // Results arrive on the main thread, where setUserList updates the fragment. Every failure
        // path, whether a non-zero error, missing data or a request error, ends in
        // setUserList(null), so the user page is still updated.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getUserInfo(listStr, "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserArray) {
                        super.onNext(chatUserArray);
                        if (chatUserArray.getError() == 0) {
                            if (chatUserArray != null && chatUserArray.data != null) {
                                // The profiles are ordered by ChatRoomUtils using the host uid and
                                // the anchor and waiter id lists before display.
                                List<ChatUserInfo> list = ChatRoomUtils.getRoomUserSort1(chatUserArray.data, hostUid, anchorIdsList, waiterIdsList);
                                setUserList(list);
                            } else {
                                setUserList(null);
                            }
                        } else {
                            setUserList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setUserList(null);
                    }
                });
    }

    /**
     * listData is cleared first, so a null or empty argument leaves it empty. The fragment,
     * however, receives the argument itself, which may be null.
     */
    public void setUserList(List<ChatUserInfo> list) {
        listData.clear();
        if (list != null && list.size() > 0) {
            listData.addAll(list);
        }
        if (userListFragment != null) {
            userListFragment.setUserList(list);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Taps only move the pager; styling and reporting follow from onPageSelected. Indexes 0, 1
        // and 2 match the page order built in initData.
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
     * Shared by the back row and the back key; an exception from dismiss is printed and not
     * rethrown.
     */
    private void closeXPop() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the tab for index in white and dims the other two. The user count label follows the
     * user tab (index 2), while the underlines split differently: the left one lights only for
     * page 0, the right one for pages 1 and 2.
     */
    private void clickTab(int index) {
        tv_tab_jifen.setTextColor(ResUtil.getColor(index == 0 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        tv_tab_charm.setTextColor(ResUtil.getColor(index == 1 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        tv_tab_yonghu.setTextColor(ResUtil.getColor(index == 2 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        tv_tab_yonghu_num.setTextColor(ResUtil.getColor(index == 2 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        view_line_left.setBackgroundColor(ResUtil.getColor(index == 0 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        view_line_right.setBackgroundColor(ResUtil.getColor(index != 0 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
    }

    /**
     * Item-click callback handed to all three pages; this class only passes it on.
     */
    private BaseXpopChatUserListClick baseXpopUserListClick;

    public interface BaseXpopChatUserListClick {
        void userListItemClick(ChatUserInfo chatUserInfo);
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        // Restores the page name replaced in initPopupContent, small_room when type_id is 5 and
        // room otherwise, before the external dismiss listener runs.
        ReportEvenUtils.setPageName(type_id == 5 ? "small_room" : "room");
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and closes the popup the same way the back row does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeXPop();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards the report to whichever page is current, casting by index. The cast for page 0
     * depends on type_id, just as its construction in initData does, and nothing is sent before
     * the pages exist.
     */
    private void addReport(String action) {
        if (!list.isEmpty()) {
            if (vp_viewpager.getCurrentItem() == 0) {
                if (type_id == 5) {
                    ((TemporaryRankingFragment) list.get(0)).addReport(action);
                } else {
                    ((ChatRankingFragment) list.get(0)).addReport(action);
                }
            } else if (vp_viewpager.getCurrentItem() == 1) {
                ((ChatRankingFragment) list.get(1)).addReport(action);
            } else if (vp_viewpager.getCurrentItem() == 2) {
                ((ChatUserListFragment) list.get(2)).addReport(action);
            }
        }
    }
}
