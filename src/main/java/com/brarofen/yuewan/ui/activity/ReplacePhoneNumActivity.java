/*
 * Lets a user change their bound phone number: they enter an 11-character number, request an SMS
 * code, then submit the number and code together. Two TextWatchers keep the submit button's
 * clickability and background in step with ifCanClickLogin. The code button's label doubles as its
 * state: a request is sent only while it reads 获取验证码 (get code), and the 60-second timer replaces
 * that text while it runs. On submit, clickRegister encrypts the data and posts it with the stored
 * cookie, then finishes on success or logs out when the server reports the cookie as expired.
 */
package com.brarofen.yuewan.ui.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.R;
import com.brarofen.common.bean.login.Login;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.common.utils.geetest.GeetestUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.BindPhonePopBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.AppUtils;
import com.brarofen.yuewan.utils.LoginOutUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

// 更换手机号
public class ReplacePhoneNumActivity extends BaseAppActivity implements View.OnClickListener {
    private TextView btn_register;
    private TextView btn_register_get;
    private EditText et_register_ma;
    private EditText et_register_number;
    private ImageView iv_titlebar_back;
    /**
     * Set only when encryption in clickRegister succeeds, and checked for emptiness before any
     * request is sent.
     */
    private String afterencrypt;

    @Override
    protected int getContentViewId() {
        // R in this file is com.brarofen.common.R, which is used for colours and drawables. The
        // layout and view ids therefore come from the fully qualified com.brarofen.yuewan.R.
        return com.brarofen.yuewan.R.layout.activity_replace_phonenum;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }


    @Override
    protected void initViews() {
        iv_titlebar_back = findViewById(com.brarofen.yuewan.R.id.iv_titlebar_back);
        btn_register = findViewById(com.brarofen.yuewan.R.id.btn_register);
        btn_register_get = findViewById(com.brarofen.yuewan.R.id.btn_register_get);
        et_register_ma = findViewById(com.brarofen.yuewan.R.id.et_register_ma);
        et_register_number = findViewById(com.brarofen.yuewan.R.id.et_register_number);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
        btn_register_get.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        et_register_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strphone = s.toString().trim();
                // The code button gets the active colour only for an 11-character trimmed number
                // while no countdown runs. At 10 characters, or while the label reads (42s)可重发, it
                // stays grey.
                if (!TextUtils.isEmpty(strphone) && strphone.length() == 11 && btn_register_get.getText().toString().trim().equals("获取验证码")) {
                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_ff6691));
                } else {
                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_8889a0));
                }
                // Both watchers re-evaluate ifCanClickLogin after each edit, so the submit button
                // tracks whichever field changed last.
                btn_register.setClickable(ifCanClickLogin());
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
                btn_register.setClickable(ifCanClickLogin());
                btn_register.setBackground(ResUtil.getDrawable(ifCanClickLogin() ? R.drawable.bg_ff6691_noline_round24 : R.drawable.bg_c3c4d6_noline_round24));

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.yuewan.R.id.iv_titlebar_back) {
            finish();
        } else if (id == com.brarofen.yuewan.R.id.btn_register_get) {
            String strPhoneNum = et_register_number.getText().toString().trim();
            // The button itself stays clickable during the countdown, so this label check is what
            // stops repeat requests.
            if (strPhoneNum.length() == 11 && "获取验证码".equals(btn_register_get.getText().toString().trim())) {
                getVerficationCode(strPhoneNum);
            }
        } else if (id == com.brarofen.yuewan.R.id.btn_register) {
            // Checked again here so a tap cannot submit unless ifCanClickLogin holds, whatever the
            // button's clickable state is.
            if (ifCanClickLogin()) {
                clickRegister();
            }
        }
    }

    private void clickRegister() {
        // The untrimmed field texts go into the bean, with tp set to "4".
        BindPhonePopBean bindphonepopbean = new BindPhonePopBean(et_register_number.getText().toString(), et_register_ma.getText().toString());
        bindphonepopbean.setTp("4");
        // The payload is the literal prefix "||brarofen|" followed by the bean's JSON. It is
        // RSA-encrypted with the public key from Urls, then Base64-encoded.
        String strinfo = "||brarofen|" + new Gson().toJson(bindphonepopbean);
        try {
            //获取密匙公钥
            PublicKey publicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
            //使用密匙公钥加密
            byte[] encryptByte = RSAUtils.encryptData(strinfo.getBytes(), publicKey);
            //加密后的数据，进行BASE64编码
            afterencrypt = Base64Utils.encode(encryptByte);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If loading the key or encrypting throws, the stack trace is printed and afterencrypt is
        // not assigned. An empty value stops here with a failure toast and no request.
        if (TextUtils.isEmpty(afterencrypt)) {
            BaseToastUtils.getInstance().showToast("更换手机号失败");
            return;
        }
        // The progress dialog opened here is closed in both onNext and onError, so either outcome
        // of the request dismisses it.
        CommonDialog.show(this,"",false,null);
        // Sends the encrypted payload, the string "json" and the cookie read from MMKV under
        // INFOKEY_COOKIE. The call runs on the IO scheduler and its callbacks run on the main
        // thread.
        CommonServiceFactory.getInstance().createService(YueWanService.class).setMobile(afterencrypt,"json", MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Login>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("更换手机号失败");
                    }

                    @Override
                    public void onNext(Login login) {
                        super.onNext(login);
                        CommonDialog.cancelDialog();
                        // Code 0 means success and closes the screen. Code -1 shows the server
                        // message, or a cookie-expired default, and then logs the user out. Any
                        // other code, or a null body, shows the server message when there is one
                        // and otherwise 更换手机号失败 (change failed).
                        if (login != null && login.getCode() == 0) {
                            BaseToastUtils.getInstance().showToast("更换手机号成功");
                            finish();
                        }else if(login!=null && login.getCode() == -1){
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(login.getMsg())?"当前登陆信息cookie失效，请重新登陆":login.getMsg());
                            LoginOutUtils.loginout(ReplacePhoneNumActivity.this);
                            return;
                        } else {
                            if (login != null) {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(login.getMsg())?login.getMsg():"更换手机号失败");
                                return;
                            }
                            BaseToastUtils.getInstance().showToast("更换手机号失败");
                        }

                    }
                });
    }


    /**
     * Counts down 60 seconds in 1-second ticks. Integer division truncates, so 42,700 ms left
     * shows (42s)可重发. onFinish restores the 获取验证码 label, which allows requests again, and colours
     * it by whether the number is 11 characters long.
     */
    CountDownTimer timerCountDown = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btn_register_get.setText("(" + millisUntilFinished / 1000 + "s)" + "可重发");
        }

        @Override
        public void onFinish() {
            btn_register_get.setText("获取验证码");
            btn_register_get.setTextColor(ResUtil.getColor(et_register_number.getText().toString().length() == 11 ? R.color.bg_ffaa00 : R.color.bg_8889a0));
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled here so pending ticks do not keep updating the button of a destroyed activity.
        timerCountDown.cancel();
        super.onDestroy();
    }

    /**
     * Asks AppUtils.verificationCode to send a code to the number with type "3". On success it
     * shows a toast and starts the countdown. Error code 9 opens the GT4 verification flow through
     * GeetestUtils, whose success callback shows the same toast and starts the same countdown; any
     * other error shows back_code as the toast text.
     */
    private void getVerficationCode(String strPhoneNum) {

        AppUtils.verificationCode(new AppUtils.VerificationCodeBack() {
            @Override
            public void verificationsuccess(String url) {
                BaseToastUtils.getInstance().showToast("验证码已发送");
                //发送成功，进入60s倒计时
                timerCountDown.start();
            }

            @Override
            public void verificationfails(int errorCode, String back_code) {
                if (errorCode == 9) {
                    GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(ReplacePhoneNumActivity.this),
                            false, GeetestUtils.getGT4SuccessListener(strPhoneNum), GeetestUtils.getGT4FailsListener(),
                            new GeetestUtils.GetCodeSuccessBack() {
                        @Override
                        public void getCodeSuccessBack() {
                            BaseToastUtils.getInstance().showToast("验证码已发送");
                            //发送成功，进入60s倒计时
                            timerCountDown.start();
                        }
                    });
                } else {
                    BaseToastUtils.getInstance().showToast(back_code);
                }
            }
        }, strPhoneNum, "3");
    }

    /**
     * True only when both fields are non-empty and the untrimmed number is exactly 11 characters.
     * An 11-digit number with a trailing space is 12 characters and fails here, even though the
     * code button's trimmed check accepts it.
     */
    private boolean ifCanClickLogin() {
        String strPhoneNum = et_register_number.getText().toString();
        String strVertificationCode = et_register_ma.getText().toString();
        return !TextUtils.isEmpty(strPhoneNum) && !TextUtils.isEmpty(strVertificationCode) && strPhoneNum.length() == 11;
    }
}
