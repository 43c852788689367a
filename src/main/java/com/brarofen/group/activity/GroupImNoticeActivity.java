/*
 * Notice screen that hosts a TipsFragment in fragment_container, passing 1 when
 * PlatformUtil.isUseTxcUI() is true and 0 otherwise, and closes when the back area is tapped.
 */
package com.brarofen.group.activity;

import android.widget.RelativeLayout;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.R;
import com.brarofen.group.fragment.TipsFragment;

public class GroupImNoticeActivity extends BaseAppActivity {

    private RelativeLayout mRlBackRoom;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_im_notice;
    }


    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRlBackRoom = findViewById(R.id.rl_back_all);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRlBackRoom.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        addFragment(R.id.fragment_container, TipsFragment.instance(PlatformUtil.isUseTxcUI() ? 1 : 0), "TipsFragment");

    }
}
