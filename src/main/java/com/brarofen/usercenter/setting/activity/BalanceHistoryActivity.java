/*
 * Shows transaction records as tabs. When data loads, it requests the pay-record menu and turns
 * each menu entry into a tab title plus a BalanceHistoryFragment. Each fragment receives that
 * entry's type under "type_id". If the reply lacks error 0 or has an empty menu, or the request
 * fails, only a load-failure toast appears and the pager stays empty. The titles and fragments
 * lists are filled in step, index for index, and passed together to TabFragmentPagerAdapter.
 */
package com.brarofen.usercenter.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.adapter.TabFragmentPagerAdapter;
import com.brarofen.usercenter.setting.entity.BalanceHistoryBean;
import com.brarofen.usercenter.setting.frament.BalanceHistoryFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BalanceHistoryActivity extends BaseAppActivity {
    private RelativeLayout rl_back_room;
    private ViewPager vp_viewpager;
    private TwTabLayout tab_layout;
    private TextView tv_tital;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();

    @Override
    protected int setBarType() {
        return BaseAppActivity.TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_balance_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_back_room = findViewById(R.id.rl_back_room);
        vp_viewpager = findViewById(R.id.vp_viewpager);
        tab_layout = findViewById(R.id.tab_layout);
        tv_tital = findViewById(R.id.tv_tital);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_back_room.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_tital.setText("交易记录");
        //接口获取tab信息
        getTabsList();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //返回
        if (v.getId() == R.id.rl_back_room) {
            finish();
        }
    }

    private void getTabsList() {
        CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService.class)
                .getPayRecordList(0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BalanceHistoryBean>() {
                    @Override
                    public void onNext(BalanceHistoryBean entity) {
                        super.onNext(entity);
                        // Needs a non-empty menu; initViewPager repeats the empty check on its
                        // own.
                        if (entity != null && entity.getError() == 0 && entity.getMenu() != null && entity.getMenu().size() > 0) {
                            //调用viewPager
                            initViewPager(entity.getMenu());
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

    private void initViewPager(List<BalanceHistoryBean.MenuBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        //添加title和对应的fragment
        for (int i = 0; i < list.size(); i++) {
            mTitle.add(list.get(i).getName());
            Bundle bundle = new Bundle();
            // putSerializable stores the type value as given, so the fragment must read it back
            // with getSerializable under the same key.
            bundle.putSerializable("type_id", (list.get(i).getType()));
            BalanceHistoryFragment fragment = new BalanceHistoryFragment();
            fragment.setArguments(bundle);
            mFragment.add(fragment);
        }
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragment, mTitle);
        vp_viewpager.setAdapter(fragmentPagerAdapter);
        vp_viewpager.setCurrentItem(0);
        // Setting the limit to the page count keeps every page in memory. For example, with 4 tabs
        // the limit is 4, so switching tabs never rebuilds a fragment.
        vp_viewpager.setOffscreenPageLimit(mTitle.size());
        // The tab layout is bound last, once the pager has its adapter and pages.
        tab_layout.setViewPager(vp_viewpager);
    }

}
