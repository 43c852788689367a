/*
 * Full-screen popup that shows three fragment pages in a ViewPager under three tab labels, with a
 * background image and a room user count. setData only stores its arguments, so it has to be
 * called before initPopupContent runs; initData reads them once to build the fragments and load
 * the background. After the pages are set up, two network requests run in a chain:
 * getUserListBySocket fetches the room's user ids and count, and getUsersInfo turns those ids into
 * a sorted ChatUserInfo list. That list is handed through setUserList to the third fragment. Tab
 * taps only change the current page; the page-change listener calls clickTab, which restyles the
 * labels.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.pop.popfragment.IntegralFragment;
import com.brarofen.chatroom.pop.popfragment.RankingFragment;
import com.brarofen.chatroom.pop.popfragment.UserListFragment;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间用户列表
 */
public class XPopUserList extends FullScreenPopupView implements View.OnClickListener {
    private ImageView iv_back_all;
    private SVGAImageView sv_back_all;
    private RelativeLayout rl_back_room;
    private ViewPager vp_viewpager;
    private TextView tv_tab_shouhu;
    private TextView tv_tab_jifen;
    private TextView tv_tab_yonghu_num;
    private RelativeLayout rl_tab_yonghu;
    private TextView tv_tab_yonghu;
    /**
     * Page order is fixed by initData: index 0 IntegralFragment, 1 RankingFragment, 2
     * UserListFragment; onClick and clickTab both rely on these indexes.
     */
    private List<Fragment> list = new ArrayList<>();
    private IntegralFragment integralFragment;
    private RankingFragment rankingFragment;
    private UserListFragment userListFragment;
    private FragmentManager fragmentManager;
    /**
     * Room id given to two of the fragments and sent with the socket user-list request; it stays 0
     * if setData is never called.
     */
    private int mCid =0;
    private String gifIcon = "";
    private String tital = "";
    private int hostUid = 0;
    private BaseXpopUserListClick baseXpopUserListClick;
    /**
     * Copy of the last list given to setUserList; it is cleared on every call and left empty when
     * the fetch fails.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();
    private Context mContext;
    /**
     * Passed with hostUid to ChatRoomUtils.getRoomUserSort1 to order the fetched users.
     */
    private List<String> anchorIdsList,waiterIdsList;
    private String backImage;

    public XPopUserList(Context context) {
        super(context);
        mContext = context;
    }

    /**
     *
     * @param fragmentManager fragmentmanager
     * @param hostUid         radio主播ID
     * @param icon            当前房间的礼物图标
     * @param cid             房间
     */
    public void setData(FragmentManager fragmentManager, int hostUid, String backImage, String icon, int cid, String tital, BaseXpopUserListClick baseXpopUserListClick, List<String> anchorIdsList, List<String> waiterIdsList) {
        // Nothing is drawn here; the values take effect only when initPopupContent later runs
        // initData.
        this.fragmentManager = fragmentManager;
        this.hostUid = hostUid;
        this.backImage = backImage;
        gifIcon = icon;
        mCid = cid;
        this.tital = tital;
        this.baseXpopUserListClick = baseXpopUserListClick;
        this.anchorIdsList = anchorIdsList;
        this.waiterIdsList = waiterIdsList;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_radio_user_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Set before the views are built so the popup opens with a shadow behind it.
        popupInfo.hasShadowBg = true;
        // initView must find the views before initListener attaches handlers and initData fills
        // them.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        sv_back_all = findViewById(R.id.sv_back_all);
        iv_back_all = findViewById(R.id.iv_back_all);
        rl_back_room = findViewById(R.id.rl_back_room);
        tv_tab_jifen = findViewById(R.id.tv_tab_jifen);
        tv_tab_shouhu = findViewById(R.id.tv_tab_shouhu);
        rl_tab_yonghu = findViewById(R.id.rl_tab_yonghu);
        tv_tab_yonghu = findViewById(R.id.tv_tab_yonghu);
        tv_tab_yonghu_num = findViewById(R.id.tv_tab_yonghu_num);
        vp_viewpager = findViewById(R.id.vp_viewpager);
    }


    private void initListener() {
        rl_back_room.setOnClickListener(this);
        tv_tab_shouhu.setOnClickListener(this);
        tv_tab_jifen.setOnClickListener(this);
        rl_tab_yonghu.setOnClickListener(this);
        // Keeps tab styling in step when the user swipes between pages instead of tapping a tab.
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                clickTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        //查看是否有后端返回背景图需要显示
        if(iv_back_all!=null&&sv_back_all!=null){
            // Takes the part before any "?" and then the text after its last dot, lowercased. For
            // example, "bg/room.SVGA?v=2" gives "svga" and uses the SVGA player. A path with no
            // dot yields the whole string, which goes to the image branch. backImage must be
            // non-null.
            if (backImage.split("\\?")[0].substring(backImage.split("\\?")[0].lastIndexOf(".") + 1)
                    .toLowerCase().equalsIgnoreCase("svga")) {
                iv_back_all.setVisibility(View.GONE);
                sv_back_all.setVisibility(View.VISIBLE);
                // Only one of the two background views is visible at a time; this branch uses the
                // shared SVGA parser.
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), sv_back_all, backImage);
            } else {
                sv_back_all.setVisibility(View.GONE);
                iv_back_all.setVisibility(View.VISIBLE);
                // The same colour resource is passed for each of the three colour arguments.
                GlideTools.loadImageCenterCrop(mContext, backImage, iv_back_all,
                        0, R.color.room_331f154d, R.color.room_331f154d, R.color.room_331f154d);
            }
        }
        // The second tab label comes from the tital value passed to setData.
        tv_tab_jifen.setText(tital);
        // All three fragments get the same click callback, so item actions from any page reach the
        // caller.
        integralFragment = new IntegralFragment(hostUid,mCid,baseXpopUserListClick);
        rankingFragment = new RankingFragment(mCid,gifIcon,baseXpopUserListClick);
        userListFragment = new UserListFragment(baseXpopUserListClick);
        list.add(integralFragment);
        list.add(rankingFragment);
        list.add(userListFragment);
        ClCommonFragmentsAdapter viewpagerAdapter = new ClCommonFragmentsAdapter(fragmentManager, list);
        vp_viewpager.setAdapter(viewpagerAdapter);
        vp_viewpager.setCurrentItem(0);
        // Only three pages exist, so a limit of 3 keeps every page alive, including the user list
        // page that setUserList updates.
        vp_viewpager.setOffscreenPageLimit(3);
        // The pager is already on page 0, so onPageSelected is not expected to fire; the first tab
        // is styled directly here.
        clickTab(0);
        // Starts the request chain after the fragments exist, so setUserList can reach
        // userListFragment.
        getUserListBySocket();

    }

    /**
     * Requests the room's user list by room id on an IO thread and handles the result on the main
     * thread. On success it shows the count and passes the ids on to getUsersInfo.
     */
    private void getUserListBySocket() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getRoomUserListBySocket("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SocketGetUserListBean>() {
                    @Override
                    public void onNext(SocketGetUserListBean bean) {
                        super.onNext(bean);
                        // An error value of 0 counts as success. Any other value, or a null bean,
                        // shows "(0)" and skips the user info request, so the list page is left
                        // unchanged.
                        if (bean != null&&bean.getError()==0) {
                            if (tv_tab_yonghu_num != null) {
                                // A usernum of 12 shows as "(12)".
                                tv_tab_yonghu_num.setText("(" + bean.getUsernum() + ")");
                            }
                            // Converts the returned data into the single id string that
                            // getUsersInfo sends.
                            String uids = ChatRoomUtils.getUidsStrByInter(bean.getData());
                            getUsersInfo(uids);
                        } else {
                            if (tv_tab_yonghu_num != null){
                                tv_tab_yonghu_num.setText("(0)");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a network or parse failure the count shows "(0)" and no user info
                        // request is made.
                        super.onError(throwable);
                        if (tv_tab_yonghu_num != null) {
                            tv_tab_yonghu_num.setText("(0)");
                        }
                    }
                });
    }

    /**
     * Fetches profile data for the given ids, sorts it, and delivers it through setUserList. Any
     * failure passes null, which clears listData.
     */
    private void getUsersInfo(String listStr) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getUserInfo(listStr, "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0 && bean != null && bean.data != null) {
                            // The sorted order depends on hostUid and the anchor and waiter id
                            // lists stored by setData.
                            List<ChatUserInfo> arr = ChatRoomUtils.getRoomUserSort1(bean.data,hostUid,anchorIdsList,waiterIdsList);
                            setUserList(arr);
                        } else {
                            setUserList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        setUserList(null);
                    }
                });
    }

    /**
     * Public so a caller can push a new list. listData copies the entries, or is left empty on
     * null, while the fragment receives the argument as given, null included.
     */
    public void setUserList(List<ChatUserInfo> userList){
        listData.clear();
        if (userList != null) {
            listData.addAll(userList);
        }
        // userListFragment is null until initData runs; before then only listData is updated.
        if (userListFragment!=null){
            userListFragment.setUserList(userList);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab taps only move the pager; styling follows through onPageSelected. Tapping the tab of
        // the current page changes nothing.
        int i = v.getId();
        if (i == R.id.tv_tab_shouhu) {
            vp_viewpager.setCurrentItem(0);

        } else if (i == R.id.tv_tab_jifen) {
            vp_viewpager.setCurrentItem(1);

        } else if (i == R.id.rl_tab_yonghu) {
            vp_viewpager.setCurrentItem(2);

        } else if (i == R.id.rl_back_room) {
            // The back area closes the popup.
            dismiss();

        }
    }

    /**
     * The selected tab is drawn at 18dp in fake bold, the others at 15dp in plain text; the count
     * label follows the third tab at 12dp or 10dp. For example, position 1 bolds only tv_tab_jifen
     * at 18dp and leaves the count at 10dp.
     */
    private void clickTab(int position) {
        tv_tab_shouhu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 18 : 15);
        tv_tab_shouhu.getPaint().setFakeBoldText(position == 0 ? true : false);
        tv_tab_jifen.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 1 ? 18 : 15);
        tv_tab_jifen.getPaint().setFakeBoldText(position == 1 ? true : false);
        tv_tab_yonghu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 2 ? 18 : 15);
        tv_tab_yonghu.getPaint().setFakeBoldText(position == 2 ? true : false);
        tv_tab_yonghu_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 2 ? 12 : 10);
        tv_tab_yonghu_num.getPaint().setFakeBoldText(position == 2 ? true : false);
    }


    /**
     * Callback shared by all three fragments; setAddGuard takes a target user id and
     * userListItemClick takes one entry from the list.
     */
    public interface BaseXpopUserListClick{
        void setAddGuard(int toUid);
        void userListItemClick(ChatUserInfo userInfo);
    }
}
