/*
 * Shows the minor-mode screen, which has two tabbed pages: an image exhibition page and a growth
 * exhibition page. Each page is paired with a title and hosted in a ViewPager linked to a sliding
 * tab strip. The back icon closes the screen.
 */
package com.brarofen.usercenter.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.adapter.TabFragmentPagerAdapter;
import com.brarofen.usercenter.mine.fragment.YouthImageFragment;
import com.brarofen.usercenter.mine.fragment.YouthWebsFragment;
import com.brarofen.usercenter.widget.UcRedAnimSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:未成年模式
 */

public class YouthShowActivity extends BaseAppActivity implements View.OnClickListener {

    private ImageView iv_titlebar_back;
    private TextView tv_tital;
    private ViewPager vp_viewpager;
    private UcRedAnimSlidingTabLayout tabLayout;
    /**
     * Parallel to mTitles, so the fragment at index i takes the title at index i, and both lists
     * must grow together.
     */
    private List<Fragment> list=new ArrayList<>();
    private List<String> mTitles=new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_youth_show;
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_tital = findViewById(R.id.tv_tital);
        vp_viewpager = findViewById(R.id.vp_viewpager);
        tabLayout = findViewById(R.id.tabLayout);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_tital.setText("未成年模式");
        initViewPager();
    }

    /**
     * Appends to the lists rather than replacing them, so it expects to run once per activity
     * instance.
     */
    private void initViewPager(){
        mTitles.add("图片展览");
        mTitles.add("成长展览");
        list.add(new YouthImageFragment());
        list.add(new YouthWebsFragment());
        vp_viewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), list,mTitles));
        // The limit equals the tab count, which is two, so both fragments stay alive rather than
        // being rebuilt when swiped away.
        vp_viewpager.setOffscreenPageLimit(mTitles.size());
        vp_viewpager.setCurrentItem(0);
        // Linked only after the pager has its adapter and first page, so the tabs reflect the
        // pages already set up.
        tabLayout.setViewPager(vp_viewpager);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view given this listener, so no other id needs handling.
        if (v.getId()==R.id.iv_titlebar_back){
            finish();
        }
    }
}
