/*
 * Bottom popup with two pages in a ViewPager under a sliding tab bar: the mic-seat apply list and
 * the screen-share apply list. Lists, host flag and seat position may arrive before onCreate, so
 * they are kept in fields and handed to the two fragments when onCreate builds them; later calls
 * push straight to the fragments, which exist once titles2Fragment is non-null.
 * udpateVpContentShow decides from the host flag, live and team membership whether both tabs show
 * or only the screen-share page under a plain title, and getApplyListSize totals the pending
 * entries of both lists.
 */
package com.brarofen.chatroom.pop.wheatapply;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsListBean;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class BaseGameRoomApplyListPop extends BottomPopupView implements BaseApplyForWheatPop {
    private SlidingTabLayout tabLayout;
    private ViewPager vpContent;
    private final Context mContext;
    private GameRoomWheatApplyListFragment gameRoomWheatApplyListFragment;
    private final int cid,typeid;
    /**
     * Seat passed to the mic apply fragment when it is created; 3 unless setSeatPosition ran
     * earlier.
     */
    private int seatPosition = 3;
    private final int live;
    private final boolean isTeamMeb;
    private boolean isHost;
    /**
     * List 1 feeds the mic apply page (teamId 1), list 2 the screen-share page (teamId 2).
     */
    private MikePersonsListBean mikePersonsListBean1,mikePersonsListBean2;
    /**
     * Null until onCreate; index 0 is the mic apply fragment and index 1 the screen-share
     * fragment, and the casts in updataList and setIsHost rely on that order.
     */
    private ArrayList<Fragment> titles2Fragment;
    private TextView tvTitel;

    public BaseGameRoomApplyListPop(Context context, int cid, int typeid, int live, boolean isTeemMeb) {
        super(context);
        mContext = context;
        this.cid = cid;
        this.typeid = typeid;
        this.live = live;
        isTeamMeb = isTeemMeb;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_room_apply_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitel = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_layout);
        vpContent = findViewById(R.id.vp_content);
        titles2Fragment = new ArrayList<>();
        String[] titles = new String[]{"上麦申请", "投屏申请"};
        gameRoomWheatApplyListFragment = new GameRoomWheatApplyListFragment(typeid, cid,mikePersonsListBean1);
        gameRoomWheatApplyListFragment.setSeatPosition(seatPosition);
        titles2Fragment.add(gameRoomWheatApplyListFragment);
        RoomScreenShareApplyListFragment fragment = new RoomScreenShareApplyListFragment(typeid, cid,mikePersonsListBean2);
        fragment.upIsHost(isHost);
        titles2Fragment.add(fragment);
        // mContext must be an AppCompatActivity here, or the cast throws.
        tabLayout.setViewPager(vpContent, titles, (AppCompatActivity) mContext, titles2Fragment);
        // Applied once the pages exist, so an isHost set before onCreate takes effect.
        udpateVpContentShow();
        try {
            // Calls the tab bar's private updateTabSelection(0) by reflection so the first tab is
            // drawn as selected; if the method is not found or the call fails, the exception is
            // ignored and the tabs keep their default look.
            final Method mUpdateTabStyles = tabLayout.getClass().getDeclaredMethod("updateTabSelection",int.class);
            mUpdateTabStyles.setAccessible(true);
            mUpdateTabStyles.invoke(tabLayout, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public int getApplyListSize() {
        // Every entry of list 1 counts, but list 2 counts only entries with state 1; for 2 mic
        // entries and screen-share states 1, 0, 1 the result is 4.
        int size1 = mikePersonsListBean1 != null && mikePersonsListBean1.getData() != null ? mikePersonsListBean1.getData().size() : 0;
        int size2 = 0;
        if (mikePersonsListBean2 != null && mikePersonsListBean2.getData() != null) {
            for (int i = 0; i < mikePersonsListBean2.getData().size(); i++) {
                if (mikePersonsListBean2.getData().get(i).getState() == 1) {
                    size2++;
                }
            }
        }
        return size1 + size2;
    }

    @Override
    public void updataList(int teamId, MikePersonsListBean listBean) {
        // Any teamId other than 1 or 2 is ignored.
        if (teamId == 1) {
            mikePersonsListBean1 = listBean;
        }
        if (teamId == 2) {
            mikePersonsListBean2 = listBean;
        }
        // Before onCreate only the field is stored, and onCreate passes it to the fragment
        // constructor.
        if(titles2Fragment!=null&&titles2Fragment.size()>=2){
            if (teamId == 1) {
                ((GameRoomWheatApplyListFragment) titles2Fragment.get(0)).updataList(listBean.getData());
            }
            if (teamId == 2) {
                ((RoomScreenShareApplyListFragment) titles2Fragment.get(1)).updataList(listBean.getData());
            }
        }
    }

    @Override
    public void setIsHost(boolean isHost) {
        this.isHost = isHost;
        // Before onCreate only the flag is kept; onCreate gives it to the screen-share fragment
        // and to udpateVpContentShow.
        if(titles2Fragment!=null&&titles2Fragment.size()>=2){
            ((RoomScreenShareApplyListFragment)titles2Fragment.get(1)).upIsHost(isHost);
            udpateVpContentShow();
        }
    }

    /**
     * 更新上麦申请和投屏申请列表的显示
     */
    private void udpateVpContentShow() {
        try {
            // Both tabs show for a host, or for a team member when live is 25; anyone else sees
            // only page 1. For example, a non-host with live 25 who is not a team member gets the
            // single page.
            if(!isHost&&(live!=25||!isTeamMeb)){
                //只显示投屏申请
                if(tvTitel!=null){
                    tvTitel.setVisibility(VISIBLE);
                }
                if(tabLayout!=null){
                    tabLayout.setVisibility(GONE);
                    // The tab bar is hidden, so the pager is moved to the screen-share page
                    // directly.
                    vpContent.setCurrentItem(1);
                }
            }else {
                //显示两个标签页
                if(tvTitel!=null){
                    tvTitel.setVisibility(GONE);
                }
                if(tabLayout!=null){
                    tabLayout.setVisibility(VISIBLE);
                    // Keeps the tab bar's highlight on the screen-share tab when single-page mode
                    // left the pager there.
                    if(1==vpContent.getCurrentItem())
                          tabLayout.setCurrentTab(1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void updataWheatApplyList(MikePersonsListBean mikePersonsListBean) {
        // Like updataList with teamId 1: the field is updated even before the fragment exists, so
        // onCreate still receives the latest list.
        mikePersonsListBean1 = mikePersonsListBean;
        if(gameRoomWheatApplyListFragment!=null)
        gameRoomWheatApplyListFragment.updataList(mikePersonsListBean.getData());
    }

    @Override
    public void setSeatPosition(int position) {
        seatPosition = position;
        if(gameRoomWheatApplyListFragment!=null)
        gameRoomWheatApplyListFragment.setSeatPosition(position);
    }

    @Override
    public boolean isPopShow() {
        return isShow();
    }

    @Override
    public void showPopup() {
        show();
    }
}
