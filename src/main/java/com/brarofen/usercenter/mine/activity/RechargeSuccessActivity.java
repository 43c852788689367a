/*
 * Shows the screen confirming a recharge by reading the "money" extra from the launching intent
 * and displaying it, or in wolf recharge mode displaying ten times the parsed amount with diamonds
 * as the unit. initData writes into views that initViews looks up, so initViews must run before
 * it. The confirm button and the back icon both close the screen.
 */
package com.brarofen.usercenter.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.usercenter.R;

/**
 * description： 充值成功页面
 * <p>
 */
public class RechargeSuccessActivity extends BaseAppActivity {
    private ImageView mIvTitlebarBack;
    private TextView mTvMoneyUnit;
    private TextView mTvTitlebarTitle;

    private TextView money_recharge;
    private Button recharge_sure;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_recharge_success;
    }

    @Override
    protected void initViews() {
        money_recharge = findViewById(R.id.money_recharge);
        recharge_sure = findViewById(R.id.recharge_sure);
        mTvTitlebarTitle = findViewById(R.id.tv_titlebar_title);
        mIvTitlebarBack = findViewById(R.id.iv_titlebar_back);
        mTvMoneyUnit = findViewById(R.id.tv_money_unit);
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
        // The extra can be absent, so m can be null; parseInt then throws, the error is only
        // printed, and pa stays 0.
        String m = getIntent().getStringExtra("money");
        //狼充值模式下金额乘以10，并以钻石为单位显示
        int pa=0;
        try {
             pa=Integer.parseInt(m);
        }catch (Exception e){

            e.printStackTrace();
        }
        // For example, "25" in wolf mode shows "250" with the diamonds unit, while a non-numeric,
        // zero or negative amount shows the raw text m and keeps the layout's default unit.
        if (PlatformUtil.userWolfRechargeMode()&&pa>0){
            money_recharge.setText((pa*10)+"");
            mTvMoneyUnit.setText("钻石");
        }else {
            money_recharge.setText(m);
        }
        mTvTitlebarTitle.setText("支付成功");
    }


    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, and each of the two registered views then
        // closes the screen.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
            return;
        }
        if (id == R.id.recharge_sure) {
            finish();
        }
    }

}
