/*
 * Shows one screen of record lists split into seven tabs. initViews finds the title, the tab
 * strip, the pager and the back area. initData then uses those views: it sets the title, fills
 * parallel lists of tab titles and pages, and gives them to a pager adapter. After that it binds
 * the tab strip to the pager. A tap on the back area closes the activity through the shared
 * onClick.
 */
package com.brarofen.yuewan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.yuewan.view.ChatListTabLayout;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.ui.fragment.record.AllRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 交易记录
 */
public class ExpensesRecordActivity extends BaseAppActivity {

    private RelativeLayout rl_back_room;
    private TextView tv_tital;
    private ChatListTabLayout tab_layout;
    private ViewPager vp;

    /**
     * mTitle and mFragment are parallel lists: index i of mTitle labels the page at index i of
     * mFragment, so both must keep the same length and order.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment =new ArrayList<>();

    @Override
    protected int setBarType() {
        return BaseAppActivity.TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_expenses_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These views must be found here, before initData writes to tv_tital and vp.
        tv_tital = findViewById(R.id.tv_tital);
        tab_layout = findViewById(R.id.tab_layout);
        vp = findViewById(R.id.record_pager);
        rl_back_room = findViewById(R.id.rl_back_room);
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

        mTitle.add("全部");
        mTitle.add("充值");
        mTitle.add("支付");
        mTitle.add("退款");
        mTitle.add("提现");
        mTitle.add("收益");
        mTitle.add("钻石");

        // Each page's type code is its tab position, 0 to 5. The seventh page passes 100 rather
        // than 6, and the fragment sends that value unchanged as its "type" field.
        mFragment.add(new AllRecordFragment(0));
        mFragment.add(new AllRecordFragment(1));
        mFragment.add(new AllRecordFragment(2));
        mFragment.add(new AllRecordFragment(3));
        mFragment.add(new AllRecordFragment(4));
        mFragment.add(new AllRecordFragment(5));
        mFragment.add(new AllRecordFragment(100));
        vp.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragment,mTitle));
        // Called only after vp has its adapter, so the tab strip is bound to a pager whose seven
        // pages already exist.
        tab_layout.setViewPager(vp);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Only the back area is handled here; every other id gets just the base class handling
            // called above.
            case R.id.rl_back_room:
                finish();
                break;
        }
    }
}
