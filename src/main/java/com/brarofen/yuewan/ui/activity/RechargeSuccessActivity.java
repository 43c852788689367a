/*
 * Confirms a completed payment by showing the amount passed in the "money" string extra under the
 * title 支付成功 (payment successful). The back arrow and the confirm button both just close the
 * screen. The @Route path lets this screen be opened through ARouter by that string.
 */
package com.brarofen.yuewan.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.yuewan.R;

@Route(path = "/yuewan/rechargesucess")
public class RechargeSuccessActivity extends BaseAppActivity {

    private TextView  money_recharge;
    private Button  recharge_sure;
    private TextView mTvTitlebarTitle;
    private ImageView mIvTitlebarBack;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        money_recharge = findViewById(R.id.money_recharge);
        recharge_sure = findViewById(R.id.recharge_sure);
        mTvTitlebarTitle = findViewById(R.id.tv_titlebar_title);
        mIvTitlebarBack = findViewById(R.id.iv_titlebar_back);
    }

    @Override
    protected void initListener() {
        super.initListener();
        recharge_sure.setOnClickListener(this);
        mIvTitlebarBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The amount is shown exactly as the sender formatted it, with no parsing or formatting
        // here.
        money_recharge.setText(this.getIntent().getStringExtra("money"));
        mTvTitlebarTitle.setText("支付成功");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Back and confirm have the same effect.
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.recharge_sure) {
            finish();
        }
    }
}
