/*
 * Shows the same two-page ranking layout as GameRankingActivity, with a HomeReDuRankingFragment
 * page and a HomeFuHaoRankingFragment page, but with a black bar and no event reporting. The "tag"
 * extra picks the starting page. Swipes and tab taps both end in onPageSelected, which calls
 * clickTab to recolour the two labels. The back area finishes the screen.
 */
package com.brarofen.yuewan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.yuewan.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.yuewan.ui.fragment.HomeFuHaoRankingFragment;
import com.brarofen.yuewan.ui.fragment.HomeReDuRankingFragment;

import java.util.ArrayList;
import java.util.List;

//首页榜单
public class HomeGameRankingActivity extends BaseAppActivity implements View.OnClickListener {

    private RelativeLayout rl_back_room;
    private TextView tv_tab_liwu,tv_tab_fuhao;
    private ViewPager vp_viewpager;
    private List<Fragment> list = new ArrayList<>();
    private int tag;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_game_ranking_list;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // This defaults to 0 (the first page) and must be set before initData uses it.
        tag = getIntent().getIntExtra("tag",0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_back_room = findViewById(R.id.rl_back_room);
        tv_tab_liwu = findViewById(R.id.tv_tab_liwu);
        tv_tab_fuhao = findViewById(R.id.tv_tab_fuhao);
        vp_viewpager = findViewById(R.id.vp_viewpager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_back_room.setOnClickListener(this);
        tv_tab_liwu.setOnClickListener(this);
        tv_tab_fuhao.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab taps reach here as well, since onClick only moves the pager; this keeps the
                // label colours matched to the visible page.
                clickTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        HomeReDuRankingFragment fragment = new HomeReDuRankingFragment();
        HomeFuHaoRankingFragment fragment1 = new HomeFuHaoRankingFragment();
        list.add(fragment);
        list.add(fragment1);
        // The adapter shows fragments in list order, so index 0 is ReDu and index 1 is FuHao,
        // matching the indices onClick passes to setCurrentItem.
        vp_viewpager.setAdapter(new ClCommonFragmentsAdapter(getSupportFragmentManager(), list));
        vp_viewpager.setCurrentItem(tag);
        // Two pages with a limit of 2 means neither fragment is destroyed while swiping.
        vp_viewpager.setOffscreenPageLimit(2);
        clickTab(tag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back_room) {
            finish();
        } else if (id == R.id.tv_tab_liwu) {
            vp_viewpager.setCurrentItem(0);
        } else if (id == R.id.tv_tab_fuhao) {
            vp_viewpager.setCurrentItem(1);
        }
    }

    private void clickTab (int position) {
        // Only position 0 highlights the first label; every other value, including a clamped
        // out-of-range tag, highlights the second.
        tv_tab_liwu.setTextColor(ResUtil.getColor(position == 0 ? com.brarofen.android.R.color.base_white : com.brarofen.android.R.color.base_30white));
        tv_tab_fuhao.setTextColor(ResUtil.getColor(position != 0 ? com.brarofen.android.R.color.base_white : com.brarofen.android.R.color.base_30white));
    }
}
