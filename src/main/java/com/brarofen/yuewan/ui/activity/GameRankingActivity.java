/*
 * Shows a two-page ranking screen whose pages are HomeReDuRankingFragment and
 * HomeFuHaoRankingFragment, switched by swiping the pager or tapping one of two tab labels. The
 * "tag" intent extra picks the page shown first. clickTab recolours the labels on every page
 * change. addReport forwards a log event to whichever fragment is current, with "switch" on page
 * changes and an empty type each time the screen resumes. Unlike HomeGameRankingActivity, it uses
 * a white bar and reports events.
 */
package com.brarofen.yuewan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.yuewan.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.yuewan.ui.fragment.HomeFuHaoRankingFragment;
import com.brarofen.yuewan.ui.fragment.HomeReDuRankingFragment;

import java.util.ArrayList;
import java.util.List;

//游戏详情榜单
public class GameRankingActivity extends BaseAppActivity {

    private RelativeLayout rl_back_room;
    private TextView tv_tab_liwu,tv_tab_fuhao;
    private ViewPager vp_viewpager;
    private List<Fragment> list = new ArrayList<>();
    private int tag;

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_game_ranking_list;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // The page to open on, 0 if absent; it must be read here before initData passes it to the
        // pager and to clickTab.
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
                // This fires for tab taps too, because onClick only calls setCurrentItem and the
                // tab colours and the switch report follow from here.
                clickTab(position);
                addReport("switch");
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
        // The list order is fixed here as index 0 for ReDu and index 1 for FuHao; addReport's
        // casts by index depend on that order.
        vp_viewpager.setAdapter(new ClCommonFragmentsAdapter(getSupportFragmentManager(), list));
        // ViewPager clamps an out-of-range tag to 0 or 1, but clickTab below still gets the raw
        // value, so any nonzero tag highlights the second label.
        vp_viewpager.setCurrentItem(tag);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching never
        // recreates them.
        vp_viewpager.setOffscreenPageLimit(2);
        clickTab(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is set before reporting, so the empty-type event below is logged under
        // "ranking".
        ReportEvenUtils.setPageName("ranking");
        addReport("");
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
        // Position 0 makes the first label full white and the second 30% white; any other position
        // swaps them.
        tv_tab_liwu.setTextColor(ResUtil.getColor(position == 0 ? com.brarofen.android.R.color.base_white : com.brarofen.android.R.color.base_30white));
        tv_tab_fuhao.setTextColor(ResUtil.getColor(position != 0 ? com.brarofen.android.R.color.base_white : com.brarofen.android.R.color.base_30white));
    }

    /**添加日志*/
    private void addReport(String type) {
        // This returns without logging while list is still empty, i.e. before initData has added
        // the fragments.
        if (!list.isEmpty()) {
            if (vp_viewpager.getCurrentItem() == 0) {
                HomeReDuRankingFragment fragment = (HomeReDuRankingFragment) list.get(0);
                fragment.addReport(type);
            }else if (vp_viewpager.getCurrentItem() == 1) {
                HomeFuHaoRankingFragment fragment = (HomeFuHaoRankingFragment) list.get(1);
                fragment.addReport(type);
            }
        }
    }
}
