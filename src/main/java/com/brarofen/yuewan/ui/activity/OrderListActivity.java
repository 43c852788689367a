/*
 * Sets up a three-tab order list screen. initData sets the title, then builds the tab titles, then
 * builds one NewOrderListFragment per tab with a numeric type and its label, then wires a
 * ViewPager and TabLayout. mTitles and mFragments are filled in matching order because the pager
 * adapter receives both lists together.
 */
package com.brarofen.yuewan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.ui.fragment.NewOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseAppActivity implements View.OnClickListener{

    private ImageView mBackIcon;

    private TabLayout mOrderTab;

    private ViewPager mOderPager;

    private TextView mTitle;

    private List<String> mTitles = new ArrayList<>();

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }


    @Override
    protected void initViews() {
        mBackIcon = (ImageView) findViewById(R.id.iv_titlebar_back);
        mOrderTab = (TabLayout) findViewById(R.id.order_tab);
        mOderPager = (ViewPager) findViewById(R.id.order_pager);
        mTitle = (TextView) findViewById(R.id.tv_titlebar_title);
    }

    @Override
    protected void initListener() {
        mBackIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTitle.setText("订单中心");
        buildTabsTital();
        buildFragments();
        buildViewPager();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * The order of these titles has to match buildFragments, since both lists go to the adapter
     * side by side.
     */
    private void buildTabsTital(){
        mTitles.add("全部订单");
        mTitles.add("待评价");
        mTitles.add("已完成");
    }

    private void buildFragments(){
        // Each fragment gets a type code and its label. The codes are 0, 2 and 3, so the tab index
        // is not the code.
        mFragments.add(new NewOrderListFragment(0,"全部订单"));
        mFragments.add(new NewOrderListFragment(2,"待评价"));
        mFragments.add(new NewOrderListFragment(3,"已完成"));
    }

    private void buildViewPager(){
        // The second call sets the final limit to the tab count, 3. That keeps every page alive
        // once it has loaded.
        mOderPager.setOffscreenPageLimit(3);
        mOderPager.setOffscreenPageLimit(mTitles.size());
        final TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mOderPager.setAdapter(adapter);
        // The tabs are created from the pager's adapter, and their labels come from the page
        // titles the adapter gives.
        mOrderTab.setupWithViewPager(mOderPager);
    }
}
