/*
 * Builds a second-level tab page for one first-level label. Each sub-label passed in the arguments
 * becomes one HomeGroupChildOtheritemFragment tab, given its own secondLabelId and the shared
 * firstLabelId. With no sub-labels the tab strip is hidden and a single page with secondLabelId -1
 * is shown instead. scrollTop forwards to whichever page is currently selected.
 */
package com.brarofen.group.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.commonlist.wiget.ClNewHorizontalViewPager;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.adapter.TabFragmentStatePagerAdapter;
import com.brarofen.group.bean.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级Tablayout页面
 */
public class HomeGroupChildOtherFragment extends BaseLazyFragment {

    private TwTabLayout tl_home_type;
    private ClNewHorizontalViewPager vp_group_child_other;
    private List<Integer> tabIdsList = new ArrayList<>();
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * Sub-labels taken from the arguments; the list stays empty when that argument is missing.
     */
    private List<HomeTabBean.DataBean.SubLabelsBean> listSecondTabs = new ArrayList<>();
    /**
     * Bundle.getInt gives 0 when firstLabelId is absent from the arguments.
     */
    private int firstLabelId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_group_child_other;
    }

    @Override
    protected void initView() {
        super.initView();
        if(getArguments() != null){
            if(getArguments().getSerializable("SubLabelsList") != null)
                listSecondTabs = (List<HomeTabBean.DataBean.SubLabelsBean>) getArguments().getSerializable("SubLabelsList");
            firstLabelId = getArguments().getInt("firstLabelId");
        }
		
        tl_home_type = rootView.findViewById(R.id.tl_home_type);
        vp_group_child_other = rootView.findViewById(R.id.vp_group_child_other);
    }

    @Override
    protected void initData() {
        // Page order follows listSecondTabs, so tab i shows the sub-label at index i.
        if(listSecondTabs != null && listSecondTabs.size() > 0){
            tl_home_type.setVisibility(View.VISIBLE);
            for (int i = 0; i < listSecondTabs.size(); i++){
                HomeGroupChildOtheritemFragment mItemFragment = new HomeGroupChildOtheritemFragment();
                Bundle mBundle = new Bundle();
                mBundle.putInt("secondLabelId",listSecondTabs.get(i).getId());
                mBundle.putInt("firstLabelId",firstLabelId);
                mItemFragment.setArguments(mBundle);
                tabFragmentList.add(mItemFragment);
                tabIdsList.add(listSecondTabs.get(i).getId());
                tabNameList.add(listSecondTabs.get(i).getLabelName());
            }
            // Keeps one page on each side of the current one alive.
            vp_group_child_other.setOffscreenPageLimit(1);
            vp_group_child_other.setAdapter(new TabFragmentStatePagerAdapter(getChildFragmentManager(),tabFragmentList,tabNameList));
            tl_home_type.setViewPager(vp_group_child_other);
        }else {
            // The single-page case hides the tab strip and uses TabFragmentPagerAdapter rather
            // than the state adapter used for several tabs.
            tl_home_type.setVisibility(View.GONE);
            HomeGroupChildOtheritemFragment mItemFragment = new HomeGroupChildOtheritemFragment();
            Bundle mBundle = new Bundle();
            mBundle.putInt("secondLabelId",-1);
            mBundle.putInt("firstLabelId",firstLabelId);
            mItemFragment.setArguments(mBundle);
            tabFragmentList.add(mItemFragment);
            tabIdsList.add(0);
            tabNameList.add("无");
            vp_group_child_other.setOffscreenPageLimit(1);
            vp_group_child_other.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(),tabFragmentList,tabNameList));
            tl_home_type.setViewPager(vp_group_child_other);
        }
    }

    public void scrollTop(){
        if(vp_group_child_other != null){
            int curPosition =  vp_group_child_other.getCurrentItem();
            // The cast holds because both branches of initData add only
            // HomeGroupChildOtheritemFragment; the range check covers a pager that has no pages
            // yet.
            if(0 <= curPosition && tabFragmentList.size() > curPosition){
                ((HomeGroupChildOtheritemFragment)tabFragmentList.get(curPosition)).scrollTop();
            }
        }
    }
}
