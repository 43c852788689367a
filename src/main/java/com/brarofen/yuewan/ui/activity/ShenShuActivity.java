/*
 * Collects a name, phone number and card number, shows whether the form is complete by swapping
 * the submit button's background, and sends the three values to the findYouth endpoint when submit
 * is tapped. The activity is the text watcher for all three fields and the click handler for
 * submit and back, so one afterTextChanged and one onClick serve every input. initViews must run
 * before initListener, since the listener setup dereferences the fields it fills. A success reply
 * stores a value in MMKV, may open an IM chat, and closes the screen.
 */
package com.brarofen.yuewan.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShenShuActivity extends BaseAppActivity implements TextWatcher {

    private ImageView iv_titlebar_back;
    private TextView tv_tital;
    private TextView tv_tijiao;

    private EditText et_name;
    private EditText et_phone;
    private EditText et_card;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shenshu;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_tital = findViewById(R.id.tv_tital);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_card = findViewById(R.id.et_card);


    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_tijiao.setOnClickListener(this);
        iv_titlebar_back.setOnClickListener(this);
        et_name.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_card.addTextChangedListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        tv_tital.setText("申述重置");

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Branches on view ids; any other id gets only the base class handling above.
        int id = view.getId();
        if (id == R.id.tv_tijiao) {
            // Submit only when all fields are filled in
            if (!TextUtils.isEmpty(et_name.getText().toString()) && !TextUtils.isEmpty(et_phone.getText().toString()) && !TextUtils.isEmpty(et_card.getText().toString())) {
                clickTiJiao();
            }
        } else if (id == R.id.iv_titlebar_back) {
            finish();
        }

    }

    /**
     * Sends the request on Schedulers.io and delivers the reply on the main thread, so onNext can
     * show toasts and finish directly. The card value is passed before the phone value, which is
     * not the on-screen field order.
     */
    private void clickTiJiao() {
        CommonServiceFactory.getInstance().createService(YueWanService.class).findYouth("json", et_name.getText().toString(), et_card.getText().toString(), et_phone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                        // An error code of 0 is the only success case; a null body or any non-zero
                        // code falls to the else branch.
                        if (bean != null && bean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("申述成功");
                            // Writes a fixed value under the key namess before the chat opens and
                            // the screen closes.
                            MmkvDataUtils.getInstance().writeString("namess","我的客服");

                            // The IM service comes from the router and may be absent; then the
                            // chat step is skipped but the screen still finishes.
                            if (ARouterUtil.navigationImService() != null) {
                                ARouterUtil.navigationImService().startP2PMessageActivity(false,"107714");
                            }
                            finish();
                        } else {
                            // Shows the server's own message when a body arrived, otherwise a
                            // fixed fallback text.
                            BaseToastUtils.getInstance().showToast(bean != null ? bean.getError_msg() : "申述失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Called after an edit in any of the three fields and re-checks all of them, because the
     * Editable argument alone does not say which field changed. TextUtils.isEmpty does not trim,
     * so a field holding only spaces counts as filled. The background is only a visual hint;
     * onClick repeats the same check before submitting.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Highlight the submit button once every field has text
        if (TextUtils.isEmpty(et_name.getText().toString()) || TextUtils.isEmpty(et_phone.getText().toString()) || TextUtils.isEmpty(et_card.getText().toString())) {

            tv_tijiao.setBackgroundResource(com.brarofen.common.R.drawable.bg_d8d8d8_noline_round20);

        } else {
            tv_tijiao.setBackgroundResource(com.brarofen.common.R.drawable.bg_ff6691_noline_round20);

        }


    }
}
