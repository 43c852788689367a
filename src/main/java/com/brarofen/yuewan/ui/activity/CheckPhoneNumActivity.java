/*
 * Asks the user to prove they own the bound phone number with an SMS code, then opens
 * ReplacePhoneNumActivity. Two intent extras drive it: strPhone is shown in the number field, and
 * strPhoneMobile is the number the code is sent to. The get-code button calls
 * AppUtils.verificationCode with type "3". A success, or a passed Geetest check after result code
 * 9, starts a 60-second countdown that is written onto the button. On confirm, the typed code is
 * wrapped in ReplacePhoneNumCodeBean, turned into a string, RSA-encrypted with a public key,
 * Base64-encoded into afterencrypt and sent through checkTel. A result code of 0 moves on to the
 * next screen.
 */
package com.brarofen.yuewan.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.ReplacePhoneNumCodeBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

/**
 * ARouter registers this activity under the given path, so other modules can open it by path.
 */
@Route(path = "/yuewan/check_phone_num")
public class CheckPhoneNumActivity extends BaseAppActivity implements View.OnClickListener{

    private ImageView iv_titlebar_back;

    private String strPhone;
    private String strPhoneMobile;
    //验证码
    private TextView btn_register_get;
    //确定
    private TextView btn_register;
    //验证码
    private EditText et_register_ma;
    //原绑定手机号
    private EditText et_register_number;
    /**
     * Holds the Base64 ciphertext made by clickRegister. It is a field, so the value set inside
     * the try block can be checked after it.
     */
    private String afterencrypt;

    @Override
    protected int getContentViewId() {
        return com.brarofen.yuewan.R.layout.activity_check_phonenum;
    }

    @Override
    protected void initExtra() {
        super.initExtra();

        strPhone = getIntent().getStringExtra("strPhone");
        strPhoneMobile = getIntent().getStringExtra("strPhoneMobile");
    }

    @Override
    protected void initViews() {
        iv_titlebar_back=findViewById(com.brarofen.yuewan.R.id.iv_titlebar_back);
        btn_register=findViewById(com.brarofen.yuewan.R.id.btn_register);
        btn_register_get=findViewById(com.brarofen.yuewan.R.id.btn_register_get);
        et_register_ma=findViewById(com.brarofen.yuewan.R.id.et_register_ma);
        et_register_number=findViewById(com.brarofen.yuewan.R.id.et_register_number);


    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
        btn_register_get.setOnClickListener(this);
        btn_register.setOnClickListener(this);

        et_register_ma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btn_register.setClickable(ifCanClickLogin());
                // The clickable state and the background are both recomputed from ifCanClickLogin
                // each time the code field changes. Pink means ready and grey means not ready.
                btn_register.setBackground(ResUtil.getDrawable(ifCanClickLogin() ? R.drawable.bg_ff6691_noline_round24 : R.drawable.bg_c3c4d6_noline_round24));
            }
        });
    }

    @Override
    protected void initData() {
        btn_register.setClickable(false);
        et_register_number.setText(TextUtils.isEmpty(strPhone)?"":strPhone);
        // After these two calls the button is clickable whatever the fields hold, and
        // clickRegister's own empty check stops a request with no code.
        btn_register.setClickable(true);
        btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_ff6691));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.yuewan.R.id.iv_titlebar_back) {
            finish();
        } else if (id == com.brarofen.yuewan.R.id.btn_register_get) {
            //发送验证码
            String textNum = btn_register_get.getText().toString().trim();
            // A code is sent only when strPhoneMobile has exactly 11 characters and the trimmed
            // button text equals the literal that onFinish writes back. During a countdown the
            // text starts with "(", so taps are ignored.
            if (strPhoneMobile.length() == 11 && "".equals(textNum)) {
                getVerficationCode(strPhoneMobile);
            }

        }else if (id == com.brarofen.yuewan.R.id.btn_register){
            clickRegister();
        }
    }

    /*
    * 获取验证码的网络请求
    */
    private void getVerficationCode(final String strPhoneNum) {
        AppUtils.verificationCode(new AppUtils.VerificationCodeBack() {
            @Override
            public void verificationsuccess(String msg) {
                BaseToastUtils.getInstance().showToast("验证码已发送");
                //启用计时器
                timerCountDown.start();
            }
            @Override
            public void verificationfails(int code, String msg) {

                // Result code 9 opens a GT4 Geetest check. Its success listener is built for the
                // same number, and its callback repeats the success path: a toast, then the
                // countdown.
                if (code == 9) {
                    //极验
                    final GeetestUtils gt4GeetestUtils = GeetestUtils.getGT4GeetestUtils(CheckPhoneNumActivity.this);
                    GeetestUtils.openGT4GeetestUtils(gt4GeetestUtils, false, GeetestUtils.getGT4SuccessListener(strPhoneNum), GeetestUtils.getGT4FailsListener(), new GeetestUtils.GetCodeSuccessBack() {
                        @Override
                        public void getCodeSuccessBack() {
                            BaseToastUtils.getInstance().showToast("验证码已发送");
                            //启用计时器
                            timerCountDown.start();
                        }
                    });
                } else {
                    // Any other failure shows the message the server returned.
                    BaseToastUtils.getInstance().showToast(msg);
                }

            }
        },strPhoneNum,"3");
    }

    /**
     * 点击注册
     */
    private void clickRegister() {
        if(TextUtils.isEmpty(et_register_ma.getText().toString())){
            return;
        }

        String strLogin = "";

        // The string concatenation calls the bean's toString, so the plaintext is whatever that
        // method produces.
        if (!TextUtils.isEmpty(et_register_ma.getText().toString()))
            strLogin += new ReplacePhoneNumCodeBean(et_register_ma.getText().toString());
        try {
            // Any exception while loading the key, encrypting or encoding is printed and
            // swallowed, leaving afterencrypt with its earlier value.
            PublicKey key = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY); // 从字符串中得到公钥

            // getBytes uses the platform's default charset.
            byte[] encryptedData = RSAUtils.encryptData(strLogin.getBytes(), key);   //公钥加密

            afterencrypt = Base64Utils.encode(encryptedData);                             //加密后的数据
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If no ciphertext was produced, a toast is shown and no request is made.
        if(TextUtils.isEmpty(afterencrypt)){

            BaseToastUtils.getInstance().showToast("");

        }else {
            // The modal dialog is shown before the request and closed in both onNext and onError,
            // so it never stays up once the call ends.
            CommonDialog.show(this,"",false,null);

            CommonServiceFactory.getInstance().createService(YueWanService.class).checkTel(afterencrypt,"json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<Login>() {
                        @Override
                        public void onNext(Login login) {
                            super.onNext(login);
                            CommonDialog.cancelDialog();
                            // Only code 0 counts as success. The next screen starts with no
                            // extras, and finish() takes this one off the back stack.
                            if(login!=null&& login.getCode()==0){
                                Intent intent = new Intent(CheckPhoneNumActivity.this, ReplacePhoneNumActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                // The nested ternary falls back to the literal when the response
                                // is null or its message is empty, and shows the server message
                                // otherwise.
                                BaseToastUtils.getInstance().showToast(login!=null?TextUtils.isEmpty(login.getMsg())?"":login.getMsg():"");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("");
                        }
                    });
        }


    }
    /**
     * 倒计时
     */
    CountDownTimer timerCountDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            btn_register_get.setText("(" + l / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Resetting the text re-enables sending in onClick. The color is bg_ffaa00 only when
            // the number field holds exactly 11 characters, and bg_8889a0 otherwise.
            btn_register_get.setText("");
            btn_register_get.setTextColor(ResUtil.getColor(
                    et_register_number.getText().toString().length() == 11 ? R.color.bg_ffaa00 : R.color.bg_8889a0));
        }
    };
    /**
     * 按钮是否可以点击
     */
    private boolean ifCanClickLogin() {
        String number = et_register_number.getText().toString();
        String ma = et_register_ma.getText().toString();

        // This only checks that both fields are non-empty; it does not check the length or format
        // of either one.
        return !TextUtils.isEmpty(number) && !TextUtils.isEmpty(ma) ;
    }
}
