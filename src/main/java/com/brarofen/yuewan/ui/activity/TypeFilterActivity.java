/*
 * Shows a tabbed pager of category lists, with one HomeTabV3ItemFragment per entry, taken from
 * either the game group or the play group of a server reply as chosen by the launch extra "type".
 * After initExtra and initViews, initData checks connectivity and either shows the no-network
 * layer or calls getIndexDtidList, and the retry button repeats the same check. A successful reply
 * goes through buildData, which fills the parallel title and fragment lists, and then
 * initFragment, which binds the adapter and tab strip and opens the tab that matches the launch
 * title or id.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.IndexDtidBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.fragment.HomeTabV3ItemFragment;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TypeFilterActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Any value other than 0 selects the play group in buildData.
     */
    private int mType;//0 game tabs, otherwise play tabs
    /**
     * This is -1 when the launching intent has no "itemDtid"; initFragment compares it with each
     * entry's dtid to pick the first tab shown.
     */
    private int mItemDtid;

    private RelativeLayout rl_titlebar_back;
    private ViewPager mViewPager;

    private int mDefaultPosition = 0;
    /**
     * titalList, fragmentList and list are filled in the same loop, so index i in each one refers
     * to the same entry; initFragment relies on this when it reads list.get(i).
     */
    private List<String> titalList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<IndexDtidBean.Data> list = new ArrayList<>();

    private RelativeLayout rl_no_net;
    private Button bt_net_connect_home;
    private boolean ifHasNetWork = true;
    private SlidingTabLayout hstl_tab;
    private IndexDtidBean indexDtidBean;

    private String mItemTital;
    private Intent intent;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_type_fiter;
    }

    @Override
    protected void initExtra() {
        // Reads the launch extras before any view exists; "itemTital" may be null, and
        // initFragment treats that as no title to match.
        intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mItemDtid = intent.getIntExtra("itemDtid", -1);
        mItemTital = intent.getStringExtra("itemTital");
    }

    @Override
    protected void initViews() {
        rl_titlebar_back = findViewById(R.id.rl_titlebar_back);
        mViewPager = findViewById(R.id.vp_filter);
        hstl_tab = findViewById(R.id.hstl_tab);

        rl_no_net = findViewById(R.id.rl_no_net);
        bt_net_connect_home = findViewById(R.id.bt_net_connect_home);
    }

    @Override
    protected void initListener() {
        rl_titlebar_back.setOnClickListener(this);
        // The retry button repeats initData's connectivity check and hides the no-network layer
        // before reloading.
        bt_net_connect_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isAvailable(TypeFilterActivity.this)) {
                    //有网络
                    ifHasNetWork = true;
                    rl_no_net.setVisibility(View.GONE);
                    getIndexDtidList();
                } else {
                    //无网络
                    ifHasNetWork = false;
                    rl_no_net.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {

        if (NetworkUtil.isAvailable(this)) {
            //有网络
            ifHasNetWork = true;
            rl_no_net.setVisibility(View.GONE);
            getIndexDtidList();
        } else {
            //无网络
            ifHasNetWork = false;
            rl_no_net.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_titlebar_back) {
            finish();
        }
    }

    private void getIndexDtidList() {
        // The tab list is requested on the io scheduler and delivered on the main thread, so
        // buildData and initFragment run on the UI thread.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mIndexDtidList("json", ReportUtils.getUMChannelCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<IndexDtidBean>() {
                    @Override
                    public void onNext(IndexDtidBean indexDtidBean) {
                        super.onNext(indexDtidBean);
                        // The reply is stored even when its error code is nonzero, but tabs are
                        // built only for error 0; otherwise the pager stays empty and no message
                        // is shown.
                        TypeFilterActivity.this.indexDtidBean = indexDtidBean;
                        if (indexDtidBean.getError() == 0) {
                            buildData(indexDtidBean);
                            initFragment();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows the no-network layer again, so the user can reach
                        // the retry button.
                        rl_no_net.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void buildData(IndexDtidBean indexDtidBean) {
        // Picks the group from the reply's data by mType, and the chosen list replaces the field.
        if (mType == 0) {
            list = indexDtidBean.getData().getGame();
        } else {
            list = indexDtidBean.getData().getPlay();
        }

        // A null or empty group adds nothing, which leaves the pager with no pages.
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                // Each fragment gets the entry's dtid and tag plus a fixed third argument of 0,
                // and the tag also becomes the tab title.
                HomeTabV3ItemFragment fragment = new HomeTabV3ItemFragment(list.get(j).getDtid(), list.get(j).getTag(), 0);
                fragmentList.add(fragment);
                titalList.add(list.get(j).getTag());
            }
        }
    }

    private void initFragment() {
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titalList);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);

        hstl_tab.setViewPager(mViewPager);

        // When a title was passed, any tab whose trimmed title equals it or whose dtid equals
        // mItemDtid counts as a match. The loop has no break, so the last match wins: titles [A,
        // B, A] with launch title A select index 2. Without a title the dtid is never checked.
        if (!TextUtils.isEmpty(mItemTital)) {
            for (int i = 0; i < titalList.size(); i++) {
                if (!TextUtils.isEmpty(titalList.get(i))) {
                    if (titalList.get(i).trim().equals(mItemTital.trim()) || list.get(i).getDtid() == mItemDtid) {
                        mDefaultPosition = i;
                    }
                }
            }
        }
        // mDefaultPosition stays 0 when nothing matched, so the first tab opens.
        mViewPager.setCurrentItem(mDefaultPosition);
    }
}
