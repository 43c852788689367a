/*
 * Requests an SMS verification code after a captcha check, using two chained network calls.
 * getCode first runs getTgid and builds the real request only inside its callback. The captcha
 * result JSON becomes a Gt4CodeBean, and the phone number is wrapped in a RequestCodeBean,
 * RSA-encrypted with the key from Urls and Base64-encoded. That text is sent together with the
 * captcha fields. Both requests run on the IO scheduler and deliver callbacks on the Android main
 * thread, so TgidBack and VerificationCodeBack methods may touch views.
 */
package com.brarofen.common.utils.geetest;

import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.RequestCodeBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.common.utils.geetest.bean.Gt4CodeBean;
import com.brarofen.common.utils.geetest.inter.TgidBack;
import com.brarofen.common.utils.geetest.inter.VerificationCodeBack;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

public class HttpUtils {


    /**
     * 获取验证码
     * @param isIflogin 是否login：false注册；true登录
     * @param number 手机号
     * @param result 极验返回的验证结果
     * @param verificationCodeBack 回调
     */
    public static void getCode(final boolean isIflogin, final String number, final String result, final VerificationCodeBack verificationCodeBack) {


        //先获取Tgid
        getTgid(new TgidBack() {
            // Runs on both the success and error paths of the TGID call, so the code request does
            // not depend on that call's result.
            @Override
            public void tgidFinish() {
                try {
                    //解析极验返回的信息成javabean
                    Gt4CodeBean data = GsonUtil.fromJson(result, Gt4CodeBean.class);
                    RequestCodeBean requestCodeBean = new RequestCodeBean(number,"","","");
                    // "sms_login" marks a login request; for registration this field is an empty
                    // string.
                    requestCodeBean.setG(isIflogin ? "sms_login" : "");
                    // The payload is the fixed prefix "||brarofen|" plus RequestCodeBean.toString(),
                    // so changing that toString changes what the server receives.
                    String s = "||brarofen|" + requestCodeBean.toString();
                    PublicKey publicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
                    // getBytes uses the platform default charset, and the Base64 text of this
                    // ciphertext is the first argument the service sends.
                    byte[] cipherData = RSAUtils.encryptData(s.getBytes(), publicKey);
                    CommonServiceFactory.getInstance().createService(GeetestService.class).gtRequestCode(Base64Utils.encode(cipherData),data.captcha_id, data.lot_number, data.pass_token, data.gen_time, data.captcha_output)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<Login>() {
                            @Override
                            public void onNext(Login bean) {
                                super.onNext(bean);
                                // Only code 0 counts as success; any other code, or a null body,
                                // goes to the failure callback.
                                if (bean != null && bean.getCode() == 0) {
                                    verificationCodeBack.verificationsuccess();
                                } else {
                                    String msg = "验证码获取失败";
                                    if ((bean != null) && !TextUtils.isEmpty(bean.getMsg())) {
                                        msg = bean.getMsg();
                                    }
                                    // With no body the failure reports -1 and null data, as the
                                    // network-error and exception paths do. Otherwise the server's
                                    // code and data pass through, and its message replaces the
                                    // default text when it is not empty.
                                    verificationCodeBack.verificationfails(bean != null ? bean.getCode() : -1, bean != null ? bean.getData() : null, msg);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                verificationCodeBack.verificationfails(-1,null, "验证码获取失败");
                            }
                        });
                } catch (Exception e) {
                    // Catches failures in parsing, key loading, encryption or building the request
                    // before subscribing; a network failure arrives later through onError instead.
                    e.printStackTrace();
                    verificationCodeBack.verificationfails(-1,null, "验证码获取失败");
                }
            }
        });
    }

    /**
     * 1、发送getTGID
     */
    public static void getTgid(TgidBack tgidBack) {
        CommonServiceFactory
            .getInstance()
            .createService(GeetestService.class)
            .gtGetTGID()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonObserver<EmptyBean>() {
                @Override
                public void onNext(EmptyBean emptyBean) {
                    super.onNext(emptyBean);
                    // The response body is ignored; reaching onNext is the only signal used.
                    tgidBack.tgidFinish();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    //这里即使请求失败了，也尽可能要让请求下一个流程
                    tgidBack.tgidFinish();
                }
            });
    }
}
