/*
 * Collects a name, phone number and ID card value and sends them to the user-center service as an
 * appeal-and-reset request. The base activity drives setup: setBarType and getContentViewId pick
 * the status-bar style and one of three layouts from the platform, initViews binds views whose
 * title-bar ids depend on the same platform check, initListener wires the clicks, and initData
 * sets the title. A submit click sends the three fields on an IO thread and handles the reply on
 * the main thread, closing the page on success.
 */
package com.brarofen.usercenter.setting.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 申述重置页面
 */
public class ShenShuActivity extends BaseAppActivity implements TextWatcher {

    //控件
    private ImageView iv_titlebar_back;
    private TextView tv_tital;
    private TextView tv_tijiao;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_card;

    @Override
    protected int setBarType() {
        // Platform "124" and the new Wolf UI share the translucent bar; every other platform gets
        // the black one.
        if ("124".equals(PlatformUtil.getPlatform()) || PlatformUtil.isUseNewWolfUiUMenCode()) {
            return TYPE_BAR_TRANSLATION;
        } else {
            return TYPE_BAR_BLACK;
        }
    }

    @Override
    protected int getContentViewId() {
        // The "124" check comes first, so that platform uses its own layout even when the Wolf UI
        // flag is also set.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return R.layout.uc_ly_activity_shenshu;
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return R.layout.uc_wl_activity_shenshu;
        } else {
            return R.layout.uc_activity_shenshu;
        }
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //控件初始化
        if ("124".equals(PlatformUtil.getPlatform()) || PlatformUtil.isUseNewWolfUiUMenCode()) {
            tv_tital = findViewById(R.id.tvTitle);
            iv_titlebar_back = findViewById(R.id.ivBack);
        } else {
            iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
            tv_tital = findViewById(R.id.tv_tital);
        }
        tv_tijiao = findViewById(R.id.tv_tijiao);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_card = findViewById(R.id.et_card);

    }

    @Override
    protected void initListener() {
        super.initListener();
        //监听事件
        tv_tijiao.setOnClickListener(this);
        iv_titlebar_back.setOnClickListener(this);

        et_name.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_card.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化数据
        tv_tital.setText("申述重置");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_tijiao) {
            // Submits only when all three fields are non-empty; otherwise the click does nothing
            // and shows no message. Text made only of spaces counts as non-empty.
            if (!TextUtils.isEmpty(et_name.getText().toString()) && !TextUtils.isEmpty(et_phone.getText().toString()) && !TextUtils.isEmpty(et_card.getText().toString()))
                clickTiJiao();
        } else if (id == R.id.iv_titlebar_back || id == R.id.ivBack) {
            // Both back-button ids are checked because which one exists depends on the layout that
            // was loaded.
            finish();
        }
    }


    private void clickTiJiao() {
        // findYouth takes name, card, phone in that order, which differs from the on-screen order;
        // keep it if the fields change.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .findYouth("json", et_name.getText().toString(), et_card.getText().toString(), et_phone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {

                    @Override
                    public void onNext(BaseResp<RespNoData> baseResp) {
                        super.onNext(baseResp);
                        // Only code 0 counts as success. A null response or any other code shows
                        // the server message, or a fallback toast, and keeps the page open for
                        // another try.
                        if (baseResp != null && baseResp.getCode() == 0) {
                            BaseToastUtils.getInstance().showToast("申述成功");
                            // The IM service lookup may return null, in which case the
                            // customer-service page is skipped but the activity still finishes.
                            if (ARouterUtil.navigationImService() != null) {
                                ARouterUtil.navigationImService().launchQiYuKfPage(ShenShuActivity.this, "我的客服");
                            }
                            ShenShuActivity.this.finish();
                        } else {
                            BaseToastUtils.getInstance().showToast(baseResp != null ? baseResp.getMessage() : "申述失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors get only CommonObserver's default handling, and the page
                        // stays open.
                        super.onError(e);

                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
