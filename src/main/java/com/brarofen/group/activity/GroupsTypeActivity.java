/*
 * Shows group categories as tabs. initData asks the presenter for the list, and the presenter
 * calls back buildPager. buildPager makes one GroupTypeItemFragment per category, with its id
 * under "group_id", binds them to the pager and tab layout, and opens the tab whose id equals the
 * default_tab_id extra. Back closes the screen; search routes through the common list service when
 * it is available.
 */
package com.brarofen.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseMvpAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.bean.GroupTypeAllBean;
import com.brarofen.group.fragment.GroupTypeItemFragment;
import com.brarofen.group.utils.ARouterUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupsTypeActivity extends BaseMvpAppActivity<GroupsTypeContract.View, GroupsTypePresent> implements GroupsTypeContract.View {

    private View view_back;
    private ImageView iv_search;
    private TwTabLayout tl_groups_type;
    private ViewPager vp_groups_type;
    /**
     * Set to -1 when the extra is absent; if no category matches, the first tab stays selected.
     */
    private int default_tab_id;
    private int defayltPosition=0;

    /**
     * The three lists are index-aligned, with one entry per category in server order.
     */
    private List<Integer> tabIdsList = new ArrayList<>();
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();


    @Override
    protected GroupsTypePresent createPresenter() {
        return new GroupsTypePresent(this);
    }

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_groups_type;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        default_tab_id = getIntent().getIntExtra("default_tab_id", -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        view_back = findViewById(R.id.rl_back_all);
        iv_search = findViewById(R.id.iv_search);
        tl_groups_type = findViewById(R.id.tl_groups_type);
        vp_groups_type = findViewById(R.id.vp_groups_type);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getGroupTypes();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int clickId = v.getId();
        if (clickId == R.id.rl_back_all) {
            finish();
        } else if (clickId == R.id.iv_search) {
            // When no router service is available, the search tap does nothing.
            if (ARouterUtil.navigationCommonListService() != null) {
                ARouterUtil.navigationCommonListService().routerToSearchPage();
            }
        }
    }


    @Override
    public void buildPager(GroupTypeAllBean groupTypeAllBean) {
        for (int i = 0; i < groupTypeAllBean.getData().size(); i++) {
            // With duplicate ids the last match decides the start tab.
            if(groupTypeAllBean.getData().get(i).getId()==default_tab_id){
                defayltPosition=i;
            }
            tabIdsList.add(groupTypeAllBean.getData().get(i).getId());
            tabNameList.add(groupTypeAllBean.getData().get(i).getGroupName());

            GroupTypeItemFragment groupTypeItemFragment = new GroupTypeItemFragment();
            Bundle bundle = new Bundle();
            // The id is stored as a Serializable boxed Integer.
            bundle.putSerializable("group_id", groupTypeAllBean.getData().get(i).getId());
            groupTypeItemFragment.setArguments(bundle);
            tabFragmentList.add(groupTypeItemFragment);
        }
        vp_groups_type.setOffscreenPageLimit(1);

        TabFragmentPagerAdapter baseFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), tabFragmentList, tabNameList);
        vp_groups_type.setAdapter(baseFragmentPagerAdapter);
        tl_groups_type.setViewPager(vp_groups_type);
        // The selection is moved only when at least one tab exists.
        if(tabFragmentList.size()>0){
            vp_groups_type.setCurrentItem(defayltPosition);
        }
    }

    @Override
    public void toastMsg(String msg) {
        BaseToastUtils.getInstance().showToast(msg);
    }
}
