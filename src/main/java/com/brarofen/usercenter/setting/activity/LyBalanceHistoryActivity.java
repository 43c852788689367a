/*
 * Shows balance-use records as tabs. initData asks the user-center service for the tab menu, and a
 * successful reply builds one LyBalanceHistoryFragment per menu entry and binds them to the
 * ViewPager and the TwTabLayout. Titles and fragments are kept in two parallel lists whose
 * positions must match, since the pager adapter takes both. A failed load, a nonzero error code or
 * an empty menu only shows a toast, so the pager stays empty.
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
import com.brarofen.usercenter.setting.frament.LyBalanceHistoryFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额使用记录
 */
public class LyBalanceHistoryActivity extends BaseAppActivity  {

    private ImageView rl_back_room;
    private TwTabLayout tab_layout;
    private ViewPager vp_viewpager;

    /**
     * Parallel to mFragment: entry i is the tab title for fragment i.
     */
    private List<String> mTitle =new ArrayList<>();
    private List<Fragment> mFragment=new ArrayList<>();


    @Override
    protected int setBarType() {
        return TYPE_BAR_TRANSLATION;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_ly_activity_balance_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_back_room =findViewById(R.id.ivBack);
        vp_viewpager =findViewById(R.id.vpContent);
        tab_layout =findViewById(R.id.tabLayout);

    }


    @Override
    protected void initListener() {
        super.initListener();
        rl_back_room.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getTabsList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        }
    }

    /**
     * 获取tab列表
     */
    private void getTabsList(){
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext and onError can update views and show toasts directly.
        CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService.class)
                .getPayRecordList(0,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BalanceHistoryBean>() {
                    @Override
                    public void onNext(BalanceHistoryBean balanceHistoryBean) {
                        super.onNext(balanceHistoryBean);
                        // Tabs are built only when the bean exists, its error field is 0 and the
                        // menu has at least one entry. Every other case, including a null menu,
                        // falls through to the failure toast.
                        if (balanceHistoryBean != null && balanceHistoryBean.getError() == 0 && balanceHistoryBean.getMenu()!= null && balanceHistoryBean.getMenu().size()> 0){
                            initViewPager(balanceHistoryBean.getMenu());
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

    /**
     * 初始化viewpager
     */
    private void initViewPager(List<BalanceHistoryBean.MenuBean> menuList){
        // This guard repeats the caller's check, so no adapter is ever installed with zero pages.
        if (menuList == null || menuList.size() ==0 ){
            return;
        }
        for (int i = 0; i <menuList.size() ; i++) {
            mTitle.add(menuList.get(i).getName());
            Bundle bundle=new Bundle();
            // Each fragment gets its menu entry's type as a Serializable argument under "type_id".
            // The title and the fragment are added in the same pass, which keeps them aligned:
            // menu [A, B] gives titles [A, B] and fragments [fA, fB].
            bundle.putSerializable("type_id",menuList.get(i).getType());
            LyBalanceHistoryFragment fragment=new LyBalanceHistoryFragment();
            fragment.setArguments(bundle);
            mFragment.add(fragment);
        }
        vp_viewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(),mFragment,mTitle));
        vp_viewpager.setCurrentItem(0);
        // The offscreen limit equals the tab count, so with 3 tabs the pager keeps all 3 fragments
        // alive instead of recreating them while swiping.
        vp_viewpager.setOffscreenPageLimit(mTitle.size());
        // The tab layout is bound last, once the adapter already holds every page and title.
        tab_layout.setViewPager(vp_viewpager);
    }

}
