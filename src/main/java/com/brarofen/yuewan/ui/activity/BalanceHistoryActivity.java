/*
 * Shows the transaction records as tabs. initData sets the title and fetches the tab menu with
 * getPayRecordList(0, 1). A response with error 0 and a non-empty menu builds one
 * BalanceHistoryFragment per menu entry, each given the entry's type as "type_id", and binds the
 * pager to the sliding tab strip. An error code, an empty or null menu, or a network error all
 * show the same load-failure toast and leave the pager without an adapter.
 */
package com.brarofen.yuewan.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.BalanceHistoryBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.fragment.BalanceHistoryFragment;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录界面
 */
@Route(path = "/yuewan/balance_history")
public class BalanceHistoryActivity extends BaseAppActivity {

    /**
     * 退出
     */
    private RelativeLayout rl_back_room;
    /**
     * Holds one page per menu entry once initViewPager runs.
     */
    private ViewPager vp_viewpager;
    private SlidingTabLayout tab_layout;
    private TextView tv_tital;

    /**
     * Index i here is the title of fragment i in mFragment; both lists are only appended to, in
     * initViewPager.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();

    @Override
    protected int setBarType() {
        // Selects one of the base activity's status-bar styles.
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_back_room = (RelativeLayout) findViewById(R.id.rl_back_room);
        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
        tab_layout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        tv_tital = (TextView) findViewById(R.id.tv_tital);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The base activity is the listener; the onClick override below handles this view.
        rl_back_room.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_tital.setText("交易记录");
        getTabsList();
    }

    @Override
    public void onClick(View v) {
        // Runs the base handling first, then closes the screen for the back area.
        super.onClick(v);
        if (v.getId() == R.id.rl_back_room) {
            finish();
        }
    }

    private void getTabsList() {
        CommonServiceFactory.getInstance().createService(YueWanService.class).getPayRecordList(0, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BalanceHistoryBean>() {
            @Override
            public void onNext(BalanceHistoryBean balanceHistoryBean) {
                super.onNext(balanceHistoryBean);
                // Error 0 with at least one menu entry is the only path that builds tabs.
                if (balanceHistoryBean != null && balanceHistoryBean.getError() == 0) {
                    if (balanceHistoryBean.getMenu() != null && balanceHistoryBean.getMenu().size() > 0) {
                        initViewPager(balanceHistoryBean.getMenu());
                    } else {
                        BaseToastUtils.getInstance().showToast("数据加载失败");
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("数据加载失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast("数据加载失败");
            }
        });
    }

    private void initViewPager(List<BalanceHistoryBean.MenuBean> menuList) {

        // Returns early on a null or empty list, so no adapter is set and the tab strip is not
        // bound.
        if (menuList == null || menuList.size() == 0) {
            return;
        }

        for (int i = 0; i < menuList.size(); i++) {
            mTitle.add(menuList.get(i).getName());
            Bundle bundle = new Bundle();
            // Each fragment gets its menu entry's type under "type_id".
            bundle.putSerializable("type_id", menuList.get(i).getType());
            BalanceHistoryFragment balanceHistoryFragment = new BalanceHistoryFragment();
            balanceHistoryFragment.setArguments(bundle);
            mFragment.add(balanceHistoryFragment);
        }

        vp_viewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragment, mTitle));
        vp_viewpager.setCurrentItem(0);

        // The limit equals the tab count, for example 3 tabs gives limit 3, so all fragments stay
        // alive once created.
        vp_viewpager.setOffscreenPageLimit(mTitle.size());
        // Has to follow setAdapter, because the tab strip builds its tabs from the pager's adapter
        // and titles.
        tab_layout.setViewPager(vp_viewpager);

    }

}
