/*
 * Lets the user reset a forgotten password or change the current one with a phone number, an SMS
 * code and a new password, and sends them to the server. The "tag" intent extra picks the mode,
 * and initData titles the screen from it. The code button requests an SMS code, which may first
 * need a GeetestUtils check, then starts a 60-second countdown; the button label it shows also
 * blocks repeat requests. Submitting encrypts the three values, posts them through smsLogin and,
 * on success, clears stored user info and signs out of IM before closing or going to phone login.
 */
package com.brarofen.yuewan.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.Toaster;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.common.utils.geetest.GeetestUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AmendPhoneLoginBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;
import java.util.HashMap;

/**
 * Opened through the router path below. The code button, eye toggle, submit button and back arrow
 * all go to onClick; the customer-service entry has its own lambda.
 */
@Route(path = "/yuewan/amend")
public class AmendActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * 返回上级页面
     */
    private ImageView ivBack;

    /**
     * 顶部标题
     */
    private TextView title_reg;

    /**
     * iv_look 点击后显示密码
     */
    private ImageView iv_register_look;
    /**
     * 输入框背景
     */
    private RelativeLayout rl_register_look;
    /**
     * 手机号码输入框
     */
    private EditText et_register_number;
    /**
     * 输入的验证码输入框
     */
    private EditText et_register_ma;
    /**
     * 输入的密码框
     */
    private EditText et_register_pas;
    /**
     * 获取验证码
     */
    private TextView btn_register_get;
    /**
     * 修改密码
     */
    private TextView btn_register;
    /**
     * Customer-service entry; its click handler is set in initListener.
     */
    private TextView kfss;

    /**
     * 小眼睛显示隐藏密码
     */
    private boolean look = false;
    /**
     * Kept for the Toast shown in the network callback, where "this" would be the observer.
     */
    private Context context = this;
    /**
     * 1：代表忘记密码，0：代表修改密码
     */
    private int tag;

    /**
     * 输入的手机号码，验证码，密码
     */
    private String user, ma, pwd;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_amend;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no extra the default 0 applies, so the screen then behaves as change-password.
        tag = getIntent().getIntExtra("tag", 0);
        kfss = (TextView) findViewById(R.id.register_kfss);
        title_reg = (TextView) findViewById(R.id.title_reg);
        //返回按钮
        ivBack = (ImageView) findViewById(R.id.ivBack);
        /**
         * iv_look 点击后显示密码
         */
        iv_register_look = (ImageView) findViewById(R.id.iv_register_look);
        /**
         * 输入框背景
         */
        rl_register_look = (RelativeLayout) findViewById(R.id.rl_register_look);
        /**
         * 手机号码输入框
         */
        et_register_number = (EditText) findViewById(R.id.et_register_number);
        /**
         * 输入的验证码输入框
         */
        et_register_ma = (EditText) findViewById(R.id.et_register_ma);
        /**
         * 输入的密码框
         */
        et_register_pas = (EditText) findViewById(R.id.et_register_pas);
        /**
         * 获取验证码
         */
        btn_register_get = (TextView) findViewById(R.id.btn_register_get);
        /**
         * 修改密码
         */
        btn_register = (TextView) findViewById(R.id.btn_register);

    }

    @Override
    protected void initListener() {
        btn_register_get.setOnClickListener(this);
        rl_register_look.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        et_register_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                if (!(TextUtils.isEmpty(phone))) {
                    if (phone.length() == 11) {
                        if (btn_register_get.getText().toString().trim().equals("获取验证码")) {
                        }
                    }

                }
            }
        });

        // Reports the "customer" action first. If the IM service resolves, it opens the
        // customer-service page with the two-argument call when no cookie is stored, and with the
        // extra false flag when one is.
        kfss.setOnClickListener((View view) -> {
            addReport("customer");
            if (ARouterUtil.navigationImService() != null) {
                if (TextUtils.isEmpty(MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))) {
                    ARouterUtil.navigationImService().launchQiYuKfPage(this,"我的客服");
                } else {
                    ARouterUtil.navigationImService().launchQiYuKfPage(this,"我的客服", false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only tag 1 gets the forgot-password title; every other value gets the change-password
        // title.
        title_reg.setText(tag == 1 ? "忘记密码" : "修改密码");
    }

    /**
     * Sets the custom toast layout and centre gravity on each call, so messages sent through here
     * look the same whatever Toaster was set to before.
     */
    private void showCenterToast(String msg) {
        Toaster.setView(com.brarofen.common.R.layout.toast_custom_view);
        Toaster.setGravity(Gravity.CENTER);
        Toaster.show(msg);
    }

    /**
     * CountDownTimer
     * 参数一：总时长,参数二：间隔时间
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Integer division floors the seconds, for example 45500 ms left shows "(45s)可重发".
        @Override
        public void onTick(long millisUntilFinished) {
            btn_register_get.setText("(" + millisUntilFinished / 1000 +
                    "s)可重发");
        }

        @Override
        public void onFinish() {
            // Putting back this exact label re-enables requests, because onClick asks for a code
            // only while the button text equals it.
            btn_register_get.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so later ticks can't write to the views of a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register_get) {
            //获取验证码
            addReport("verification");
            String strPhoneNum = et_register_number.getText().toString().trim();
            if (TextUtils.isEmpty(strPhoneNum)) {
                showCenterToast("请输入手机号码~");
                return;
            }
            //手机号不足11位给提示
            if (strPhoneNum.length()<11){
                showCenterToast("请输入正确的手机号码");
                return;
            }
            // The label serves as the lock: during the countdown it reads "(Ns)可重发", so taps do
            // nothing. Numbers longer than 11 characters pass the check above but fail the length
            // test here, and nothing is shown.
            String btnTxt = btn_register_get.getText().toString().trim();
            if (strPhoneNum.length() == 11 && "获取验证码".equals(btnTxt)) {

                // Requests the code for the trimmed number, passing "1" as the last argument. On
                // success it confirms with a toast and starts the countdown.
                AppUtils.verificationCode(new AppUtils.VerificationCodeBack() {
                    @Override
                    public void verificationsuccess(String mses) {
                        BaseToastUtils.getInstance().showToast("验证码已发送");
                        timer.start();
                    }

                    @Override
                    public void verificationfails(int cde, String mses) {
                        // Failure code 9 opens the GeetestUtils verification for this number,
                        // whose success callback toasts and starts the countdown like a direct
                        // success. Any other code closes the loading dialog and shows the server's
                        // message.
                        if (cde == 9) {
                            //获取极验配置并开始验证
                            GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(AmendActivity.this), true, GeetestUtils.getGT4SuccessListener(strPhoneNum), GeetestUtils.getGT4FailsListener(), new GeetestUtils.GetCodeSuccessBack() {
                                @Override
                                public void getCodeSuccessBack() {
                                    BaseToastUtils.getInstance().showToast("验证码已发送");
                                    timer.start();
                                }
                            });
                        } else {
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast(mses);
                        }
                    }
                }, strPhoneNum, "1");


            }
        } else if (id == R.id.rl_register_look) {
            //是否显示密码
            if (look) {
                // "look" true means the password is visible, so this tap hides it. Changing the
                // transformation method moves the cursor, so setSelection puts it back at the end
                // of the text.
                iv_register_look.setImageResource(R.drawable.ic_login_pwd_unlook);
                et_register_pas.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_register_pas.setSelection(et_register_pas.getText().length());
            } else {
                iv_register_look.setImageResource(R.drawable.ic_login_pwd_look);
                et_register_pas.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_register_pas.setSelection(et_register_pas.getText().length());
            }
            // Flipped after the branch, so the next tap takes the other path.
            look = !look;
        } else if (id == R.id.btn_register) {
            //修改密码
            registerNmber();
        } else if (id == R.id.ivBack) {
            finish();
        }
    }

    /**
     * Returns true only when all three fields are non-empty and the number is exactly 11
     * characters. Unlike onClick, it checks untrimmed text.
     */
    private boolean ifCanClickLogin() {
        String number = et_register_number.getText().toString();
        String me = et_register_ma.getText().toString();
        String pas = et_register_pas.getText().toString();
        if (!(TextUtils.isEmpty(number))) {
            if (!(TextUtils.isEmpty(me))) {
                if (!(TextUtils.isEmpty(pas))) {
                    if (number.length() == 11) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 修改密码
     */
    private void registerNmber() {

        // Read without trimming, so leading or trailing spaces are sent as typed. Only emptiness
        // is checked below, in the order phone, code, password, and the first empty field gives
        // the toast.
        pwd = et_register_pas.getText().toString();
        user = et_register_number.getText().toString();
        ma = et_register_ma.getText().toString();

        if (user.isEmpty()) {
            showCenterToast("请输入手机号码~");
            return;
        }

        if (ma.isEmpty()) {
            showCenterToast("请输入验证码");
            return;
        }

        if (pwd.isEmpty()) {
            showCenterToast("请输入要修改的密码~");
            return;
        }

        if (!user.isEmpty() & !pwd.isEmpty() & !ma.isEmpty()) {
            // The loading dialog stays up until onNext or onError closes it.
            CommonDialog.show(this, "", false, null);
            // Stays empty unless a non-empty "tgid" is stored in config MMKV.
            String tgid = "";
            //构建参数信息对象
            AmendPhoneLoginBean amendPhoneLoginBean = new AmendPhoneLoginBean(user, ma, pwd);
            //拼接json数据
            String raw = "||brarofen|" + amendPhoneLoginBean.toString();
            //加密，服务器需要进行解密
            String encryptedLoginData = "";
            // The payload is "||brarofen|" followed by the bean's text. It is RSA-encrypted with the
            // embedded public key and Base64-encoded for the server to decrypt.
            try {
                PublicKey publicKey = RSAUtils.loadPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/CxlaHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxEjZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pidQIDAQAB");
                encryptedLoginData = Base64Utils.encode(RSAUtils.encryptData(raw.getBytes(), publicKey));
            } catch (Exception e) {
                // If loading the key or encrypting throws, only the stack trace is printed, and
                // the request below goes out with the empty string.
                e.printStackTrace();
            }
            //获取渠道号
            String tgidFromMmkv = MmkvConfigUtils.getInstance().readString("tgid");
            if (!TextUtils.isEmpty(tgidFromMmkv)) {
                tgid = tgidFromMmkv;
            }

            // Posts the encrypted data with format "json" and the channel id. The request runs on
            // the IO scheduler, and the callbacks run on the main thread so they can touch views.
            CommonServiceFactory.getInstance().createService(YueWanService.class).smsLogin(encryptedLoginData, "json", tgid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Login>() {
                @Override
                public void onNext(Login loginBasic) {
                    super.onNext(loginBasic);
                    CommonDialog.cancelDialog();
                    if (loginBasic != null) {
                        int error = loginBasic.getCode();
                        // Only code 0 counts as success; any other code shows the server's
                        // message, or "修改失败" when that is empty.
                        if (error == 0) {
                            //切换账户
                            MmkvInfoUtils.getInstance().clear();
                            //成功修改密码，退出im登录
                            if (ARouterUtil.navigationImService() != null) {
                                ARouterUtil.navigationImService().loginOutAccont();
                            }
                            //不等于1 则是修改密码操作。
                            if (tag != 1) {
                                Toast.makeText(context, "修改密码成功，请重新登录", Toast.LENGTH_SHORT).show();
                                //退出聊天室
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().exitChatRoom();
                                }
                                ModelLogin.routerToPhoneLoginClearTop(true);
                            } else {
                                showCenterToast("修改密码成功");
                            }
                            finish();
                        } else {
                            String defaultErrorMsg = "修改失败";
                            showCenterToast(!TextUtils.isEmpty(loginBasic.getMsg()) ? loginBasic.getMsg() : defaultErrorMsg);
                        }
                    } else {
                        showCenterToast("修改失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Closes the loading dialog here too, since onNext doesn't run after a network
                    // error.
                    CommonDialog.cancelDialog();
                    showCenterToast("修改失败");
                }
            });
        }


    }

    /**
     * 验证apk是否存在
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public boolean checkApkExist(Context context, String packageName) {
        // Null or empty names return false at once. GET_UNINSTALLED_PACKAGES also matches packages
        // removed with their data kept, and NameNotFoundException is turned into false.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page as "forget_pass" on every resume, in both modes.
        ReportEvenUtils.setPageNameAndReport("forget_pass");
    }

    /**
     * 上报点击事件，action 如 verification、customer
     */
    private void addReport(String action) {
        // Any exception from reporting only prints a stack trace, so the click that called it
        // carries on.
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", action);
            ReportEvenUtils.reportEven(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
