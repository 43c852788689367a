package com.brarofen.usercenter.setting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.setting.entity.Codes;

/**
 * 绑定提现账户 (支付宝): opened from the bound-accounts screens (ToBandBankPage). The user enters the
 * Alipay account and the real name, asks for an SMS code (obtainSmsCode, paytype 3) and binds the
 * account with that code (bindBlank, paytype 3). The screen closes once the server accepts it.
 */
public class Alipay2Activity extends BaseAppActivity {

    /** The pay type of an Alipay account, as obtainSmsCode fixes it. */
    private static final int PAY_TYPE_ALIPAY = 3;

    private View mViewBack;
    private EditText etAccount, etName, etCode;
    private TextView tvGetCode, tvSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_alipay2;
    }

    @Override
    protected void initViews() {
        mViewBack = findViewById(R.id.rl_back);
        etAccount = findViewById(R.id.et_alipay_account);
        etName = findViewById(R.id.et_real_name);
        etCode = findViewById(R.id.et_sms_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_get_code) {
            getCode();
        } else if (id == R.id.tv_submit) {
            bind();
        }
    }

    private void getCode() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .obtainSmsCode()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<Codes>() {
                    @Override
                    public void onNext(Codes codes) {
                        super.onNext(codes);
                        BaseToastUtils.getInstance().showToast(codes.getError() == 0 ? "验证码已发送"
                                : TextUtils.isEmpty(codes.getError_msg()) ? "验证码获取失败" : codes.getError_msg());
                    }
                });
    }

    private void bind() {
        String account = etAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            BaseToastUtils.getInstance().showToast("请填写支付宝账号和真实姓名");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            BaseToastUtils.getInstance().showToast("请输入验证码");
            return;
        }
        CommonDialog.show(this, "", false, null);
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .bindBlank("json", "bindbank", PAY_TYPE_ALIPAY, account, name, 0, "", code)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<Codes>() {
                    @Override
                    public void onNext(Codes codes) {
                        super.onNext(codes);
                        CommonDialog.cancelDialog();
                        if (codes.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("绑定成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(codes.getError_msg()) ? "绑定失败" : codes.getError_msg());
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
