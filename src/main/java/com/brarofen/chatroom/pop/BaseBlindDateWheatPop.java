/*
 * Shows a bottom popup with two tabs, each a BlindDataWaiteListFragment listing one of two queues
 * of people waiting for a mic seat. Callers pass queue data through updataList, and the host flag
 * and preferred tab through setIsHost. These values are stored in fields, and once onCreate has
 * built the fragments they are also pushed straight into them. Which stored list goes to which tab
 * depends on typeid: for 7 the lists are swapped, so queue type 1 lands on the second tab,
 * otherwise on the first. Fragments are only built when the context is an AppCompatActivity;
 * otherwise updates are just kept in the fields.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.pop.popfragment.BlindDataWaiteListFragment;

import io.socket.client.Socket;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 盲约排麦列表弹窗
 *
 */
public class BaseBlindDateWheatPop extends BottomPopupView {

    private final Context mContext;
    private final Socket socket;
    private final int typeid;
    private int cid;
    private String mCookieStr;
    private ViewPager vpContent;
    MikePersonsListBean mikePersonsListBean1;
    MikePersonsListBean mikePersonsListBean2;
    private boolean isHost;
    /**
     * Tab to open: 1 selects the first tab, 2 the second; the default 3 leaves the pager where it
     * starts.
     */
    private int curentPagerType = 3;

    /**
     * Null until onCreate builds the two fragments; the update methods check it, so calls made
     * before then only store their values.
     */
    private ArrayList<Fragment> titles2Fragment;

    public BaseBlindDateWheatPop(Context context1, int cid, String mCookieStr, Socket socket,int typeid) {
        super(context1);
        this.mContext = context1;
        this.cid = cid;
        this.typeid = typeid;
        this.mCookieStr = mCookieStr;
        this.socket = socket;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_blind_date_waite_quque_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        SlidingTabLayout tab_layout = findViewById(R.id.tab_layout);
        vpContent = findViewById(R.id.vp_content);
        if (mContext instanceof AppCompatActivity) {
            titles2Fragment = new ArrayList<>();
            // Each fragment receives the list and host flag current at creation time, its tab
            // index and cid, plus a callback that closes this popup.
            BlindDataWaiteListFragment fragment1 = new BlindDataWaiteListFragment(typeid,7==typeid? mikePersonsListBean2:mikePersonsListBean1, isHost, 0, cid,
                    () -> dismiss());
            BlindDataWaiteListFragment fragment2 = new BlindDataWaiteListFragment(typeid,7==typeid? mikePersonsListBean1:mikePersonsListBean2, isHost, 1, cid,
                    () -> dismiss());
            titles2Fragment.add(fragment1);
            titles2Fragment.add(fragment2);

            //标签标题随房间类型 typeid 变化
            String mTitles[] = new String[]{38 == typeid ? "伴娘":7==typeid? "老板麦":"主嘉宾麦", 38 == typeid ? "伴郎":7==typeid? "队长麦":"嘉宾麦"};
            tab_layout.setViewPager(vpContent, mTitles, (AppCompatActivity) mContext, titles2Fragment);
            try {
                // Calls the tab layout's declared updateTabSelection with index 0 by reflection so
                // the first tab is marked selected; any failure is ignored and the popup still
                // opens.
                Method method2 = tab_layout.getClass().getDeclaredMethod("updateTabSelection", int.class);
                method2.setAccessible(true);
                method2.invoke(tab_layout, 0);
            }catch (Exception e){

            }

            if (curentPagerType!=3) {
                // Posted so the tab switch runs after the pager has been wired to its fragments in
                // this pass; the null check covers the view being gone by then.
                vpContent.post(() -> {

                    if (vpContent!=null&& curentPagerType == 1) vpContent.setCurrentItem(0);
                   else if (vpContent!=null&& curentPagerType == 2) vpContent.setCurrentItem(1);


                });
            }

        }


    }

    public void updataList(int type, MikePersonsListBean mikePersonsListBean){
        if (type==1){
            mikePersonsListBean1 = mikePersonsListBean;
        }
        if (type==2){
            mikePersonsListBean2 = mikePersonsListBean;
        }
        if (titles2Fragment!=null&&titles2Fragment.size()>=2){
            //7老板麦
            if (7 == typeid) {
                // For typeid 7, queue type 1 goes to the second tab and type 2 to the first,
                // matching how onCreate handed out the two lists.
                if (type==1)  ((BlindDataWaiteListFragment)titles2Fragment.get(1)).addAllData(mikePersonsListBean.getData());
               else if (type==2)
                    ((BlindDataWaiteListFragment)titles2Fragment.get(0)).addAllData(mikePersonsListBean.getData());
            }else {
                if (type==1) ((BlindDataWaiteListFragment)titles2Fragment.get(0)).addAllData(mikePersonsListBean.getData());
               else if (type==2) ((BlindDataWaiteListFragment)titles2Fragment.get(1)).addAllData(mikePersonsListBean.getData());
            }
        }
    }

    public void setIsHost(boolean isHost, int type) {
        this.isHost = isHost;
        // Saved so a popup created later opens on this tab; for example, type 2 makes onCreate
        // post a switch to the second tab.
        curentPagerType = type;

        if (titles2Fragment!=null&&titles2Fragment.size()>=2) {
            ((BlindDataWaiteListFragment) titles2Fragment.get(0)).upIsHost(isHost);
            ((BlindDataWaiteListFragment) titles2Fragment.get(1)).upIsHost(isHost);
            try{
                if (vpContent!=null&&type ==1 ) vpContent.setCurrentItem(0);
                else if (vpContent!=null&&type== 2) vpContent.setCurrentItem(1);

            }catch (Exception e){}
        }
    }


    public MikePersonsListBean getMikePersonsListBean1() {
        return mikePersonsListBean1;
    }

    public MikePersonsListBean getMikePersonsListBean2() {
        return mikePersonsListBean2;
    }

    public interface ActionDismiss{
        void onDismiss();
    }
}
