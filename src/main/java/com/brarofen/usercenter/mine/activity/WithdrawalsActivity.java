package com.brarofen.usercenter.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.UserBalanceEntity;
import com.brarofen.usercenter.mine.entity.Withdrawalsbean;

/**
 * 提现页: PageActivitySkipUtils opens it once the withdrawal account is approved (bind 1). Shows the
 * user's balance (getCurUserBalance) and asks the server to pay it out (getDrawData); the server's
 * message is shown and the balance read again.
 */
public class WithdrawalsActivity extends BaseAppActivity {

    private View mViewBack;
    private TextView tvBalance, tvWithdraw;

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_withdrawals;
    }

    @Override
    protected void initViews() {
        mViewBack = findViewById(R.id.rl_back);
        tvBalance = findViewById(R.id.tv_balance);
        tvWithdraw = findViewById(R.id.tv_withdraw);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewBack.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadBalance();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_withdraw) {
            withdraw();
        }
    }

    private void loadBalance() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getCurUserBalance()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<UserBalanceEntity>() {
                    @Override
                    public void onNext(UserBalanceEntity entity) {
                        super.onNext(entity);
                        tvBalance.setText(String.valueOf(entity.getDdCoin()));
                    }
                });
    }

    private void withdraw() {
        CommonDialog.show(this, "", false, null);
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getDrawData()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<Withdrawalsbean>() {
                    @Override
                    public void onNext(Withdrawalsbean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        if (bean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "提现申请已提交" : bean.getError_msg());
                            loadBalance();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "提现失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }
}
