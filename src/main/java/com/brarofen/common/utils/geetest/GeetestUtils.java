package com.brarofen.common.utils.geetest;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.bean.login.LoginEntity;
import com.brarofen.common.utils.geetest.bean.AccPwdRequestCodeBean;
import com.brarofen.common.utils.geetest.bean.Gt4CodeBean;
import com.brarofen.common.utils.geetest.inter.VerificationCodeBack;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.geetest.captcha.GTCaptcha4Client;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 极验（GT4）校验：服务器要求校验（code 9）时先过极验，通过后再获取验证码，或带着校验结果账号密码登录。
 * The state of the check that is open is static: one check at a time, a new open replaces the
 * callback, the login flag and the phone number of an earlier one.
 */
public class GeetestUtils {

    /** 极验后台配置的验证ID */
    public static final String CAPTCHA_ID = "GEETEST_CAPTCHA_ID";

    public static String editPhoneNum = "";
    public static boolean iflogin;
    private static GetCodeSuccessBack getCodeSuccessBack;
    private static GeetestUtils current;

    /** 获取验证码成功（或账号密码登录成功）的回调 */
    public interface GetCodeSuccessBack {
        void getCodeSuccessBack();
    }

    private final Context context;
    private final GTCaptcha4Client client;
    /** 账号密码登录时的账号信息，为null时为获取验证码 */
    private LoginEntity pwdLogin;

    private GeetestUtils(Context context) {
        this.context = context;
        this.client = GTCaptcha4Client.getClient(context).init(CAPTCHA_ID);
    }

    public static GeetestUtils getGT4GeetestUtils(Context context) {
        return new GeetestUtils(context);
    }

    /**
     * 打开极验，通过后获取验证码
     * @param iflogin 是否login：false注册；true登录
     */
    public static void openGT4GeetestUtils(GeetestUtils gt4GeetestUtils, boolean iflogin,
                                           GTCaptcha4Client.OnSuccessListener successListener,
                                           GTCaptcha4Client.OnFailureListener failsListener,
                                           GetCodeSuccessBack sendCodeSuccessBack) {
        GeetestUtils.iflogin = iflogin;
        getCodeSuccessBack = sendCodeSuccessBack;
        gt4GeetestUtils.pwdLogin = null;
        open(gt4GeetestUtils, successListener, failsListener);
    }

    /**
     * 打开极验，通过后账号密码登录
     * @param type 登录方式，0：账号密码
     */
    public static void openGT4ForPwd(GeetestUtils gt4GeetestUtils, int type, LoginEntity info,
                                     GTCaptcha4Client.OnSuccessListener successListener,
                                     GTCaptcha4Client.OnFailureListener failsListener,
                                     GetCodeSuccessBack loginSuccessBack) {
        iflogin = true;
        getCodeSuccessBack = loginSuccessBack;
        gt4GeetestUtils.pwdLogin = info;
        open(gt4GeetestUtils, successListener, failsListener);
    }

    private static void open(GeetestUtils gt4GeetestUtils, GTCaptcha4Client.OnSuccessListener successListener,
                             GTCaptcha4Client.OnFailureListener failsListener) {
        if (current != null && current != gt4GeetestUtils) {
            current.client.destroy();
        }
        current = gt4GeetestUtils;
        gt4GeetestUtils.client.addOnSuccessListener(successListener)
                .addOnFailureListener(failsListener)
                .verifyWithCaptcha();
    }

    /**
     * 极验通过：账号密码登录时带着结果登录，否则为 phoneNum 获取验证码
     */
    public static GTCaptcha4Client.OnSuccessListener getGT4SuccessListener(String phoneNum) {
        return (status, response) -> {
            if (!status) {
                return;
            }
            GeetestUtils utils = current;
            if (utils != null && utils.pwdLogin != null) {
                accountLogin(utils.pwdLogin, response);
                return;
            }
            editPhoneNum = phoneNum;
            HttpUtils.getCode(iflogin, phoneNum, response, new VerificationCodeBack() {
                @Override
                public void verificationsuccess() {
                    if (getCodeSuccessBack != null) {
                        getCodeSuccessBack.getCodeSuccessBack();
                    }
                }

                @Override
                public void verificationfails(int code, Login.DataBean data, String msg) {
                    BaseToastUtils.getInstance().showToast(msg);
                }
            });
        };
    }

    public static GTCaptcha4Client.OnFailureListener getGT4FailsListener() {
        return error -> BaseToastUtils.getInstance().showToast("验证失败，请重试");
    }

    private static void accountLogin(LoginEntity info, String response) {
        try {
            Gt4CodeBean data = GsonUtil.fromJson(response, Gt4CodeBean.class);
            AccPwdRequestCodeBean bean = new AccPwdRequestCodeBean(info.getAccount(), info.getPassword(),
                    data.captcha_id, data.lot_number, data.captcha_output);
            String s = "||brarofen|" + bean;
            byte[] cipherData = RSAUtils.encryptData(s.getBytes(), RSAUtils.loadPublicKey(Urls.PUCLIC_KEY));
            CommonServiceFactory.getInstance().createService(GeetestService.class)
                    .accountLogin(Base64Utils.encode(cipherData), data.captcha_id, data.lot_number,
                            data.pass_token, data.gen_time, data.captcha_output)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<Login>() {
                        @Override
                        public void onNext(Login login) {
                            super.onNext(login);
                            if (login != null && login.getCode() == 0) {
                                if (login.getUserdata() != null) {
                                    MmkvDataUtils.getInstance().writeInt("currentUid", login.getUserdata().getUid());
                                    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR,
                                            login.getUserdata().getAvatar());
                                }
                                if (getCodeSuccessBack != null) {
                                    getCodeSuccessBack.getCodeSuccessBack();
                                }
                            } else {
                                String msg = login == null || TextUtils.isEmpty(login.getMsg()) ? "登录失败" : login.getMsg();
                                BaseToastUtils.getInstance().showToast(msg);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            BaseToastUtils.getInstance().showToast("登录失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            BaseToastUtils.getInstance().showToast("登录失败");
        }
    }

    public static void dismissGeetestDialog() {
        if (current != null) {
            current.client.cancel();
        }
    }
}
