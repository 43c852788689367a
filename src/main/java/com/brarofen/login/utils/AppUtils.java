/*
 * Requests an SMS verification code for a phone number and reports the outcome through the
 * VerificationCodeBack callback interface. The request fields are turned into a string,
 * RSA-encrypted with the login public key, Base64-encoded and sent through LoginApiService. The
 * network call runs on the IO scheduler, and its result is delivered on the Android main thread.
 */
package com.brarofen.login.utils;

import android.text.TextUtils;

import com.brarofen.common.bean.GetCodeBean;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.login.service.LoginApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

public class AppUtils {


    public static void verificationCode(VerificationCodeBack verificationCodeBack, String phone, String getcodetype) {
        try {

            String brarofen = "||brarofen|" + new GetCodeBean("", phone, getcodetype, "4").toString();
            PublicKey loadpub = RSAUtils.loadPublicKey(Urls.LOGIN_KEY);
            // Key loading and encryption happen before any network call, so a failure in either
            // jumps to the catch block and no request is sent.
            byte[] encryptData = RSAUtils.encryptData(brarofen.getBytes(), loadpub);
            String data_encod = Base64Utils.encode(encryptData);
            CommonServiceFactory
                    .getInstance()
                    .createService(LoginApiService.class)
                    .requestCode(data_encod, "json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<PhoneCodeBean>() {
                        @Override
                        public void onNext(PhoneCodeBean phoneCodeBean) {
                            super.onNext(phoneCodeBean);
                            // Success needs a non-null body with error code 0, and the success
                            // callback receives the session id from that body.
                            if (phoneCodeBean != null && phoneCodeBean.getError() == 0) {
                                verificationCodeBack.verificationsuccess(phoneCodeBean.getSessionid());
                            } else {
                                // The server's error message is used when it is present, and a
                                // fixed fallback text is used otherwise; the error code falls back
                                // to -1 when the body is null.
                                String msg = phoneCodeBean != null && !TextUtils.isEmpty(phoneCodeBean.getError_msg()) ? phoneCodeBean.getError_msg() : "验证码获取失败";
                                verificationCodeBack.verificationfails(phoneCodeBean != null ? phoneCodeBean.getError() : -1, msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Transport or parsing errors always report -1 with the fallback text.
                            verificationCodeBack.verificationfails(-1, "验证码获取失败");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            verificationCodeBack.verificationfails(-1, "验证码获取失败");

        }

    }

    public interface VerificationCodeBack {
        void verificationsuccess(String code);

        void verificationfails(int error, String errror_msg);
    }
}
