/*
 * Lets the user bind a phone number using an SMS code. Text watchers recolour the get-code button
 * and the submit button as the two fields change. The get-code button sends a code request, with a
 * captcha step when the server returns error 9, and then starts a 60-second countdown. The
 * button's own label doubles as the countdown state: requests are sent only while it shows the
 * idle text. Submitting encrypts the number and code into one payload and posts it. On success the
 * activity returns the number in its result intent and finishes.
 */
package com.brarofen.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.R;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.common.utils.geetest.GeetestUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.bean.BindIMPhonePopBean;
import com.brarofen.login.service.LoginApiService;
import com.brarofen.login.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class NewBindPhoneActivity  extends BaseAppActivity implements View.OnClickListener {

    private EditText et_register_number;
    private EditText et_register_ma;
    private TextView btn_register,btn_register_get,register_kfss;
    /**
     * Captured from the fields on submit; bindPhone builds the payload from them, and the success
     * path returns user in the result.
     */
    private String user,yanZhengNum;
    private View mViewBack;
    /**
     * Result-intent key under which the bound number is handed back to the caller on success.
     */
    public static final String EXTRA_BIND_PHONE = "EXTRA_BIND_PHONE";

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        // View IDs and layouts are fully qualified to the login module's R because the imported R
        // is the common module's, which supplies the colours and drawables.
        return com.brarofen.login.R.layout.activity_new_bind_phone_num;
    }


    @Override
    protected void initViews() {
        register_kfss = findViewById(com.brarofen.login.R.id.register_kfss);
        mViewBack = findViewById(com.brarofen.login.R.id.rl_back);


        et_register_number = findViewById(com.brarofen.login.R.id.et_register_number);
        et_register_ma = findViewById(com.brarofen.login.R.id.et_register_ma);
        btn_register_get = findViewById(com.brarofen.login.R.id.btn_register_get);
        btn_register = findViewById(com.brarofen.login.R.id.btn_register);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initListener() {
        register_kfss.setOnClickListener(this);
        btn_register_get.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        mViewBack.setOnClickListener(this);
        et_register_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Local copy shadowing the field. The button turns highlighted only for exactly 11
                // trimmed characters while the button shows the idle label, so it stays grey
                // during a countdown.
                String user = s.toString().trim();
                if (!TextUtils.isEmpty(user) && user.length() == 11 && btn_register_get.getText().toString().trim().equals("获取验证码")){
                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_ff6691));
                }else {
                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_8889a0));
                }
                // The submit background is recomputed on every edit of either field through
                // ifCanClickLogin.
                btn_register.setBackground(ResUtil.getDrawable(ifCanClickLogin() ? R.drawable.bg_ff6691_noline_round24 : R.drawable.bg_c3c4d6_noline_round24));
            }
        });
        et_register_ma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_register.setBackground(ResUtil.getDrawable(ifCanClickLogin() ? R.drawable.bg_ff6691_noline_round24 : R.drawable.bg_c3c4d6_noline_round24));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after destroy; this also runs
        // when the timer never started.
        timer.cancel();
        super.onDestroy();
    }

        /**
         * Runs 60000 ms in 1000 ms steps. With 59000 ms left the label shows 59 seconds; any label
         * other than the idle text makes getYanZhengMa ignore taps.
         */
        CountDownTimer  timer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                btn_register_get.setText("(" + millisUntilFinished / 1000 + "s)可重发");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                btn_register_get.setText("获取验证码");
                // Restores the idle label and recolours it by the current untrimmed length, since
                // the number may have changed during the countdown.
                btn_register_get.setTextColor(ResUtil.getColor(et_register_number.getText().toString().length() == 11 ? R.color.bg_ff6691 : R.color.bg_8889a0));
            }
        };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.login.R.id.btn_register_get) {
            getYanZhengMa();
        } else if (id == com.brarofen.login.R.id.btn_register) {
            // Only emptiness is checked here; length and format are left to the server.
            user = et_register_number.getText().toString();
            yanZhengNum = et_register_ma.getText().toString();
            if (TextUtils.isEmpty(user)) {
                BaseToastUtils.getInstance().showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(yanZhengNum)) {
                BaseToastUtils.getInstance().showToast("请输入验证码");
                return;
            }

            bindPhone();
        } else if (id == com.brarofen.login.R.id.rl_back) {
            this.finish();
        } else if (id == com.brarofen.login.R.id.register_kfss) {
            // The IM service lookup is repeated for the call; the page opens only when the lookup
            // resolves.
            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().launchQiYuKfPage(this,"我的客服", false);
            }
        }
    }

    private boolean ifCanClickLogin() {
        String user = et_register_number.getText().toString();
        String pas = et_register_ma.getText().toString();
        // True only when both fields are non-empty and the number is exactly 11 characters.
        return !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pas) && user.length() == 11;
    }

        /**
         * Starts empty; bindPhone sets it only when loading the key, encrypting and encoding all
         * succeed, and refuses to send while it is empty.
         */
        private String  step = "";
    /**
     * 绑定手机号
     */
    private void bindPhone(){

        BindIMPhonePopBean bindIMPhonePopBean = new BindIMPhonePopBean(user,yanZhengNum);
        // The payload is the fixed prefix "||brarofen|" followed by the JSON of the phone and the
        // code. The whole string is RSA-encrypted with the bundled public key, then
        // Base64-encoded. getBytes uses the platform default charset.
        String popString = "||brarofen|"+new Gson().toJson(bindIMPhonePopBean);

        try {
            // Any exception from key loading or encryption is caught and printed, leaving step
            // unchanged.
            PublicKey key = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
            byte[] st = RSAUtils.encryptData(popString.getBytes(), key);
            step = Base64Utils.encode(st);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(step)){
            BaseToastUtils.getInstance().showToast("绑定手机号失败");
            return;
        }

        // The progress dialog is dismissed in both onNext and onError, so every reply or failure
        // clears it.
        CommonDialog.show(this, "", false, null);
        // The request runs on the IO scheduler and is observed on the main thread, so the
        // callbacks can touch views and toasts.
        CommonServiceFactory.getInstance()
                .createService(LoginApiService.class)
                .editMobile(step, "json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Login>() {
                    @Override
                    public void onNext(Login login) {
                        super.onNext(login);
                        CommonDialog.cancelDialog();
                        // Code 0 means bound: posts event tag 10000, returns the number under
                        // EXTRA_BIND_PHONE with RESULT_OK, and finishes.
                        if (login != null && login.getCode() == 0) {
                            BaseToastUtils.getInstance().showToast("手机号码绑定成功");
                            EventBus.getDefault().post(new BaseEvenTagBean(10000));
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_BIND_PHONE,user);
                            NewBindPhoneActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        }else if (login != null && login.getCode() == -1) {
                            // Code -1 shows the server message, or a fallback about an expired
                            // login session, and posts event tag 5004; the screen stays open.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(login.getMsg()) ? "当前登陆信息cookie失效，请重新登陆" : login.getMsg());
                            EventBus.getDefault().post(new EvenTagBean(5004));
                        } else {
                            // A null reply or any other code shows the server message when
                            // present, otherwise a generic failure text.
                            BaseToastUtils.getInstance().showToast(login!=null? !TextUtils.isEmpty(login.getMsg())?login.getMsg():"手机号码绑定失败":"手机号码绑定失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("手机号码绑定失败");
                    }
                });
    }



    /**
     * 获取验证码
     */
    @SuppressLint("SetTextI18n")
    private void getYanZhengMa(){
        // The number is trimmed before the length check. Taps are ignored unless it is 11
        // characters and the button shows the idle label.
        final String strPhoneNum = et_register_number.getText().toString().trim();
        String isGetYanZheng = btn_register_get.getText().toString().trim();
        if (strPhoneNum.length() == 11 && "获取验证码".equals(isGetYanZheng)){

           // The trimmed number and the literal "3" are passed through to the request. The grey
           // colour and the countdown start only in the success callbacks.
           AppUtils.verificationCode(new AppUtils.VerificationCodeBack() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void verificationsuccess(String object) {
                            BaseToastUtils.getInstance().showToast("验证码已发送");
                            btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_8889a0));
                            timer.start();
                        }
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void verificationfails(int errcod, String errmsg) {
                            // 错误码 9 需先通过极验校验
                            if (errcod == 9){
                                // The captcha success listener is built with the same phone
                                // number. Its completion callback repeats the direct-success
                                // steps, recolouring the button and starting the countdown.
                                GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(NewBindPhoneActivity.this),
                                        false,GeetestUtils.getGT4SuccessListener(strPhoneNum),GeetestUtils.getGT4FailsListener(),
                                        new GeetestUtils.GetCodeSuccessBack() {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void getCodeSuccessBack() {
                                                BaseToastUtils.getInstance().showToast("验证码发送成功");
                                                btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_8889a0));
                                                timer.start();
                                            }
                                        });
                            }else {
                                // Any other error code just shows the server's message, and the
                                // button stays idle for another try.
                                BaseToastUtils.getInstance().showToast(errmsg);
                            }
                        }
                    },strPhoneNum,"3");

        }
    }

    public  boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name is rejected before the PackageManager lookup.
        if (packageName == null || "".equals(packageName)) return false;
        try {
            // A successful lookup means the package is known; NameNotFoundException maps to false.
            // The flag also matches packages uninstalled with their data kept.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
