/*
 * Shows a bottom sheet of guard options for one host in one room. It fetches the guard gift list,
 * builds one GuardItemFragment per entry and opens on the entry whose typeid matches the one
 * passed to setData. The user's existing guards for this cid and host are first gathered into
 * mapTypes, so each page learns whether its guard type is already held. The request's Disposable
 * is kept so that a load still in flight can be cancelled when the view detaches and restarted
 * when it attaches again. Tab taps move the pager, and onPageSelected restyles the tabs.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BottomPopupView;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GankGiftBean;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.pop.popfragment.GuardItemFragment;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XPopOpenGuard extends BottomPopupView implements View.OnClickListener {

    private RelativeLayout rl_left, rl_center, rl_right;
    private TextView tv_tital_left, tv_tital_center, tv_tital_right;
    private View view_line_left, view_line_center, view_line_right;
    private ViewPagerFixed vp_viewpager;
    private FragmentManager fragmentManager;

    private Context mContext;
    private int hostUid = 0;
    private ChatUserInfo chatUserInfo;

    private GankGiftBean gankGiftBean;
    /**
     * Pages in the order of the fetched gift list. Tab clicks check its size because it stays
     * empty until the request succeeds, and an error leaves it empty.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private OpenGuardBack openGuardBack;
    /**
     * Guard types the user already holds, keyed by typeid, taken from the guard entry that matches
     * mCid and hostUid.
     */
    private Map<Integer, ChatUserInfo.ChatUserGuard.TypeidsBean> mapTypes = new HashMap<>();

    private int mCid = 0;
    private RechargeBackInter rechargeBackInter;
    /**
     * Typeid of the page to open first; the default -1 matches no entry, so page 0 is shown.
     */
    private int typeid = -1;

    private int currentPagerPosition = 0;
    /**
     * Captured in doOnSubscribe so that detaching can cancel a request still in flight.
     */
    private Disposable shouHuDisposable;

    public XPopOpenGuard(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_radio_open_guard;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initListener();
        initData();
    }

    /**
     * Must be called before the content is initialized; initViewPager reads chatUserInfo, hostUid,
     * mCid and typeid when the response arrives.
     */
    public void setData(OpenGuardBack openGuardBack, FragmentManager fragmentManager, int hostUid, ChatUserInfo chatUserInfo, int mCid, int typeid, RechargeBackInter rechargeBackInter) {
        this.openGuardBack = openGuardBack;
        this.fragmentManager = fragmentManager;
        this.hostUid = hostUid;
        this.chatUserInfo = chatUserInfo;
        this.mCid = mCid;
        this.typeid = typeid;
        this.rechargeBackInter = rechargeBackInter;
    }

    private void initView() {
        vp_viewpager = findViewById(R.id.vp_viewpager);
        rl_left = findViewById(R.id.rl_left);
        tv_tital_left = findViewById(R.id.tv_tital_left);
        view_line_left = findViewById(R.id.view_line_left);
        rl_center = findViewById(R.id.rl_center);
        tv_tital_center = findViewById(R.id.tv_tital_center);
        view_line_center = findViewById(R.id.view_line_center);
        rl_right = findViewById(R.id.rl_right);
        tv_tital_right = findViewById(R.id.tv_tital_right);
        view_line_right = findViewById(R.id.view_line_right);
    }

    private void initListener() {
        rl_left.setOnClickListener(this);
        rl_center.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTabStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        getShouHuData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refetches only when no data has arrived and the earlier request was disposed, as
        // onDetachedFromWindow does; a null Disposable means no request was made, so nothing
        // happens.
        if (gankGiftBean == null && shouHuDisposable != null && shouHuDisposable.isDisposed()) {
            getShouHuData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels only a load that has not delivered yet. Once gankGiftBean is set, the pages are
        // kept and no refetch follows.
        if (gankGiftBean == null && shouHuDisposable != null) {
            shouHuDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_left) {
            // Each tab is ignored until a page exists at its index, because the pages come from
            // the asynchronous request.
            if (fragmentList.size() > 0) {
                vp_viewpager.setCurrentItem(0);
            }
        } else if (i == R.id.rl_center) {
            if (fragmentList.size() > 1) {
                vp_viewpager.setCurrentItem(1);
            }
        } else if (i == R.id.rl_right) {
            if (fragmentList.size() > 2) {
                vp_viewpager.setCurrentItem(2);
            }
        }
    }

    private void initViewPager() {
        // Runs only after a successful response and with a user set; otherwise the pager stays
        // without pages.
        if (gankGiftBean != null && gankGiftBean.getData() != null && chatUserInfo != null) {
            for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                if (mCid == chatUserInfo.getGuard().get(i).getCid()
                        && hostUid == chatUserInfo.getGuard().get(i).getHostuid()) {
                    // The map is cleared for each matching guard entry, so if several entries
                    // match, only the types of the last one remain.
                    mapTypes.clear();
                    if (chatUserInfo.getGuard().get(i).getTypeids() != null
                            && chatUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                        for (int j = 0; j < chatUserInfo.getGuard().get(i).getTypeids().size(); j++) {
                            // Example: a matching entry with typeids 1 and 3 gives keys 1 and 3. A
                            // page with typeid 3 then gets true and that bean, while a page with
                            // typeid 2 gets false and null.
                            mapTypes.put(chatUserInfo.getGuard().get(i).getTypeids().get(j).getTypeid(), chatUserInfo.getGuard().get(i).getTypeids().get(j));
                        }
                    }
                }
            }
            int listSize = gankGiftBean.getData().size();
            for (int i = 0; i < listSize; i++) {
                int getType = gankGiftBean.getData().get(i).getTypeid();
                // The last entry whose typeid equals the requested one wins; with no match the
                // position stays 0.
                if (getType == typeid) {
                    currentPagerPosition = i;
                }
                // Only the first three entries have a tab title view; pages past index 2 can be
                // reached only by swiping.
                if (i == 0) {
                    tv_tital_left.setText(gankGiftBean.getData().get(i).getTitle());
                } else if (i == 1) {
                    tv_tital_center.setText(gankGiftBean.getData().get(i).getTitle());
                } else if (i == 2) {
                    tv_tital_right.setText(gankGiftBean.getData().get(i).getTitle());
                }
                // The map is looked up by the page's typeid. The last argument is true when
                // any guard type was found for this room and host.
                fragmentList.add(new GuardItemFragment(openGuardBack, mContext,
                        mapTypes.containsKey(getType), mapTypes.get(getType),
                        gankGiftBean.getData().get(i), hostUid, mCid, rechargeBackInter, this,
                        mapTypes.size() > 0));
            }
            // A limit equal to the page count keeps every guard page alive.
            vp_viewpager.setOffscreenPageLimit(gankGiftBean.getData().size());
            vp_viewpager.setAdapter(new ClCommonFragmentsAdapter(fragmentManager, fragmentList) {
                @Override
                public long getItemId(int position) { // this pop's pages, not an earlier guard pop's left in the manager
                    return System.identityHashCode(fragmentList.get(position));
                }
            });
            vp_viewpager.setCurrentItem(currentPagerPosition);
            // Styles the tabs directly for the starting page rather than through the page-change
            // callback.
            changeTabStatus(currentPagerPosition);
        }
    }

    private void getShouHuData() {
        // Requested on the io scheduler and delivered on the main thread, where initViewPager
        // touches views. An error does nothing beyond the base observer, so the sheet stays
        // without pages.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getGuardGifts("json")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        shouHuDisposable = d;
                    }
                }).subscribe(new CommonObserver<GankGiftBean>() {
            @Override
            public void onNext(GankGiftBean gankGiftBeans) {
                super.onNext(gankGiftBeans);
                gankGiftBean = gankGiftBeans;
                initViewPager();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Bolds, darkens and underlines the tab for index and resets the other two; an index outside 0
     * to 2 leaves all three tabs plain.
     */
    private void changeTabStatus(int index) {
        if (index == 0) {
            tv_tital_left.getPaint().setFakeBoldText(true);
            tv_tital_left.setTextColor(ResUtil.getColor(R.color.room_333333));
            view_line_left.setVisibility(VISIBLE);
        } else {
            tv_tital_left.getPaint().setFakeBoldText(false);
            tv_tital_left.setTextColor(ResUtil.getColor(R.color.room_999999));
            view_line_left.setVisibility(GONE);
        }
        if (index == 1) {
            tv_tital_center.getPaint().setFakeBoldText(true);
            tv_tital_center.setTextColor(ResUtil.getColor(R.color.room_333333));
            view_line_center.setVisibility(VISIBLE);
        } else {
            tv_tital_center.getPaint().setFakeBoldText(false);
            tv_tital_center.setTextColor(ResUtil.getColor(R.color.room_999999));
            view_line_center.setVisibility(GONE);

        }
        if (index == 2) {
            tv_tital_right.getPaint().setFakeBoldText(true);
            tv_tital_right.setTextColor(ResUtil.getColor(R.color.room_333333));
            view_line_right.setVisibility(VISIBLE);
        } else {
            tv_tital_right.getPaint().setFakeBoldText(false);
            tv_tital_right.setTextColor(ResUtil.getColor(R.color.room_999999));
            view_line_right.setVisibility(GONE);
        }
    }

    /**
     * Handed unchanged to every GuardItemFragment; this class never calls it itself.
     */
    public interface OpenGuardBack {
        void upGuardWeat();
    }
}
