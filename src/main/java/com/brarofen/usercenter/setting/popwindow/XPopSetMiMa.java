/*
 * A centred popup that asks for a four-character entry twice and, when both entries match, sends
 * it to setYouth with status 1. The first complete entry is cached in mimaStr, the field is
 * cleared and tv_tital switches to the confirm prompt; the next complete entry is compared with
 * that cache. On a match the request starts: a zero result code toasts the server message, calls
 * setSuccess and dismisses, while a non-zero code or an error shows a failure toast. A mismatch
 * toasts, clears the field and keeps the cached first entry.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.core.CenterPopupView;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class XPopSetMiMa extends CenterPopupView implements View.OnClickListener {

    private FragmentManager fragmentManager;
    /**
     * Empty until the first four-character entry. Once set, nothing here resets it, so every later
     * entry is checked against this value.
     */
    private String mimaStr = "";
    private EditText et_mima;
    private TextView tv_mima_one, tv_mima_two, tv_mima_three, tv_mima_four;
    private TextView tv_tital;
    private SetMiMaBack setMiMaBack;
    private Context mContext;

    public XPopSetMiMa(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Call before the popup is shown, since the request callback dereferences setMiMaBack.
     */
    public void setData(FragmentManager manager, SetMiMaBack setMiMaBack) {
        fragmentManager = manager;
        this.setMiMaBack = setMiMaBack;
    }

    @Override
    protected int getImplLayoutId() {
        // Both layouts must provide et_mima, the four tv_mima views and tv_tital, which are used
        // without null checks.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return R.layout.uc_wolf_xpop_mima;
        } else {
            return R.layout.uc_xpop_mima;
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        et_mima = findViewById(R.id.et_mima);
        tv_mima_one = findViewById(R.id.tv_mima_one);
        tv_mima_two = findViewById(R.id.tv_mima_two);
        tv_mima_three = findViewById(R.id.tv_mima_three);
        tv_mima_four = findViewById(R.id.tv_mima_four);
        tv_tital = findViewById(R.id.tv_tital);

    }

    private void initListener() {


        et_mima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local mimastr is the current text and the field mimaStr is the cached first
                // entry; the two names differ only in case.
                String mimastr = et_mima.getText().toString();
                tv_mima_one.setVisibility(mimastr.length() > 0 ? View.VISIBLE : View.GONE);
                tv_mima_two.setVisibility(mimastr.length() > 1 ? View.VISIBLE : View.GONE);
                tv_mima_three.setVisibility(mimastr.length() > 2 ? View.VISIBLE : View.GONE);
                tv_mima_four.setVisibility(mimastr.length() > 3 ? View.VISIBLE : View.GONE);


                // Example: typing 1234 with an empty cache stores "1234" and clears the field.
                // That clear re-enters this watcher with an empty string, which matches no branch.
                if (mimastr.length() == 4 && TextUtils.isEmpty(mimaStr)) {
                    //第一次输入密码
                    mimaStr = mimastr;//第一次输入的 先缓存到mimaStr
                    et_mima.setText("");
                    tv_mima_one.setVisibility(View.GONE);
                    tv_mima_two.setVisibility(View.GONE);
                    tv_mima_three.setVisibility(View.GONE);
                    tv_mima_four.setVisibility(View.GONE);
                    tv_tital.setText("确认密码");
                } else if (mimastr.length() == 4 && !TextUtils.isEmpty(mimaStr) && TextUtils.equals(mimastr, mimaStr)) {


                    //输入的两次是相等的
                    CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                            .setYouth("json", 1, mimaStr)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                                // Reached after the second entry equals mimaStr, for example 1234
                                // then 1234; the request always sends status 1.
                                @Override
                                public void onNext(BaseResp<RespNoData> t) {
                                    super.onNext(t);
                                    if (t != null && t.getCode() == 0) {
                                        try {
                                            BaseToastUtils.getInstance().showToast(t.getMessage());
                                            setMiMaBack.setSuccess();
                                            XPopSetMiMa.this.dismiss();
                                        } catch (Exception e) {

                                        }

                                    } else {
                                        // A non-zero code keeps the popup open with the entered
                                        // text and the cache unchanged.
                                        BaseToastUtils.getInstance().showToast("开启失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    BaseToastUtils.getInstance().showToast("开启失败");

                                }
                            });


                } else if (mimastr.length() == 4 && !TextUtils.isEmpty(mimaStr) && !TextUtils.equals(mimastr, mimaStr)) {
                    // Reached when the second entry differs, for example 1234 then 1243. Only the
                    // field is cleared, so the user must retype the cached 1234 rather than start
                    // over.
                    BaseToastUtils.getInstance().showToast("确认密码错误");
                    et_mima.setText("");
                    tv_mima_one.setVisibility(View.GONE);
                    tv_mima_two.setVisibility(View.GONE);
                    tv_mima_three.setVisibility(View.GONE);
                    tv_mima_four.setVisibility(View.GONE);
                    tv_tital.setText("确认密码");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

    }

    private void initData() {

    }

    /**
     * Implemented by the owner; setSuccess is called only after a zero result code, just before
     * dismissal.
     */
    public interface SetMiMaBack {
        void setSuccess();
    }
}
