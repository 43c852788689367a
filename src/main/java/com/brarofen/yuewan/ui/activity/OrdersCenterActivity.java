/*
 * Builds another three-tab order center, with BrarofenOrderCenterFragment pages shown through a
 * ChatListTabLayout. initData fills the titles and fragments in matching order, then hands both to
 * a TabFragmentPagerAdapter. No instance state is saved, and the saved fragment state is stripped
 * before a restore. This means the pager always shows the fragments created in initData rather
 * than restored copies.
 */
package com.brarofen.yuewan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.ui.fragmentkotlin.BrarofenOrderCenterFragment;
import com.brarofen.yuewan.view.ChatListTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrdersCenterActivity extends BaseAppActivity{

    private ChatListTabLayout tl_tab;
    private TextView tv_tital;
    private ImageView iv_titlebar_back;
    // 声明ViewPager
    private ViewPager vp_viewpager;
    private List<String> mTitles = new ArrayList<>();

    private List<Fragment> mFragments = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_center;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tl_tab = (ChatListTabLayout) findViewById(R.id.tl_tab);
        tv_tital= (TextView) findViewById(R.id.tv_tital);
        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
        iv_titlebar_back= (ImageView) findViewById(R.id.iv_titlebar_back);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        tv_tital.setText("订单中心");
        mTitles.add("全部订单");
        mTitles.add("待评价");
        mTitles.add("已完成");
        // The type codes are 0, 2 and 3, matching the three titles above by position. There is no
        // code 1.
        mFragments.add(new BrarofenOrderCenterFragment(0));
        mFragments.add(new BrarofenOrderCenterFragment(2));
        mFragments.add(new BrarofenOrderCenterFragment(3));

        //  加载Vp
        vp_viewpager.setOffscreenPageLimit(3);
        // With an offscreen limit of 3, all three pages stay alive after they are first created.
        final TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vp_viewpager.setAdapter(adapter);
        // The custom tab layout is bound to the pager after the adapter is set, so it can read the
        // pages.
        tl_tab.setViewPager(vp_viewpager);



    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;

        }
    }
    // 不保存状态，避免恢复旧的 Fragment
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Nothing is saved in onSaveInstanceState, and this removes any fragment state still present.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping this key before super runs leaves the fragment manager with nothing to
            // restore. Only the fragments added in initData end up on screen.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

}
