/*
 * Shows balance history as a row of tabs, with one WolfBalanceHistoryFragment per tab. initData
 * calls getTabsList, which asks ApiUserCenterService for the pay record list on an IO thread and
 * handles the answer on the main thread. Only a reply with error 0 and a non-empty menu reaches
 * initViewPager, which builds the pages and binds the pager to the tab layout. Any other reply, or
 * a failed request, only shows a load-failure toast, so the pager stays empty. Views found in
 * initViews must exist before the reply arrives.
 */
package com.brarofen.usercenter.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.brarofen.usercenter.setting.frament.WolfBalanceHistoryFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WolfBalanceHistoryActivity extends BaseAppActivity {

    private ImageView rl_back_room;
    private TwTabLayout tab_layout;
    private ViewPager vp_viewpager;
    /**
     * Parallel lists: the title at index i labels the fragment at index i in mFragment, and both
     * go to the same adapter.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();

    @Override
    protected int setBarType() {
        return TYPE_BAR_TRANSLATION;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_wolf_activity_balance_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_back_room = (ImageView) findViewById(R.id.ivBack);
        vp_viewpager = (ViewPager) findViewById(R.id.vpContent);
        tab_layout = (TwTabLayout) findViewById(R.id.tabLayout);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity is its own click listener, and onClick routes by view id.
        rl_back_room.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The tabs come from the server, so nothing is shown until this request answers.
        getTabsList();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Here only the back icon is acted on.
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.ivBack){
            finish();
        }
    }



    private void getTabsList() {
        // Observing on the main thread lets onNext touch views directly.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getPayRecordList(0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BalanceHistoryBean>() {
                    @Override
                    public void onNext(BalanceHistoryBean bean) {
                        super.onNext(bean);
                        // The tab count follows the menu size, so a menu of 3 entries gives 3
                        // tabs. A nonzero error or an empty menu gives the same toast as a network
                        // failure.
                        if(bean != null && bean.getError() == 0){
                            if(bean.getMenu() != null && bean.getMenu().size()>0){
                                initViewPager(bean.getMenu());
                            }else{
                                BaseToastUtils.getInstance().showToast("数据加载失败");
                            }
                        }else {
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

    private void initViewPager(List<BalanceHistoryBean.MenuBean> data) {
        // Repeats the caller's check so that the method cannot build an adapter with zero pages.
        if (data == null || data.size() == 0)
            return;
        for (int i = 0; i < data.size(); i++) {
            mTitle.add(data.get(i).getName());
            Bundle mBundle = new Bundle();
            // Each page learns which record type it lists only through this "type_id" argument,
            // taken from its own menu entry.
            mBundle.putSerializable("type_id", data.get(i).getType());
            WolfBalanceHistoryFragment mFragmentWolf = new WolfBalanceHistoryFragment();
            mFragmentWolf.setArguments(mBundle);
            mFragment.add(mFragmentWolf);
        }
        vp_viewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragment, mTitle));
        vp_viewpager.setCurrentItem(0);
        // Setting the limit to the tab count keeps every page alive, so with 3 tabs none is
        // rebuilt when swiping back.
        vp_viewpager.setOffscreenPageLimit(mTitle.size());
        // The tab layout is bound last, once the pager has its adapter and first page.
        tab_layout.setViewPager(vp_viewpager);
    }

}
