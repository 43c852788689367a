/*
 * Requests an SMS verification code after a captcha check, and separately reports a message recall
 * to the server. getCode first calls getTgid and does its real work inside the TgidBack callback.
 * That callback fires on both success and error of the TGID request, so the code request is always
 * attempted. getCode parses the captcha JSON and wraps the phone number in a RequestCodeBean. It
 * RSA-encrypts a prefixed string form of that bean, Base64-encodes the result and sends it with
 * the captcha fields. Results come back on the main thread through VerificationCodeBack.
 * reportMsgRecall sends its request and passes nothing back to the caller.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.Gt4CodeBean;
import com.brarofen.chatroom.bean.GtGetPhoneCodeBean;
import com.brarofen.common.bean.RequestCodeBean;
import com.brarofen.chatroom.inter.TgidBack;
import com.brarofen.chatroom.inter.VerificationCodeBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

public class HttpUtils {


    /**
     * result is the captcha JSON that becomes a Gt4CodeBean. isIflogin sets the bean's G field to
     * "sms_login", or to an empty string otherwise. Nothing is sent until getTgid's callback runs.
     */
    public static void getCode(boolean isIflogin, String number, String result, VerificationCodeBack verificationCodeBack) {
        getTgid(new TgidBack() {
            @Override
            public void tgidFinish() {
                try {
                    // If parsing throws, or yields null so that the field reads below throw, the
                    // catch block reports code -1.
                    Gt4CodeBean bean = GsonUtil.fromJson(result, Gt4CodeBean.class);
                    // Only the phone number is set here; the other three constructor fields are
                    // empty.
                    RequestCodeBean requestCodeBean = new RequestCodeBean(number, "", "", "");
                    requestCodeBean.setG(isIflogin ? "sms_login" : "");
                    // The encrypted plaintext is "||brarofen|" followed by
                    // requestCodeBean.toString(), so any change to that toString changes what is
                    // sent.
                    String wait = "||brarofen|" + requestCodeBean.toString();
                    // The ciphertext is Base64-encoded and sent as the first parameter, ahead of
                    // the five captcha fields taken from the parsed bean.
                    PublicKey publicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
                    byte[] data = RSAUtils.encryptData(wait.getBytes(), publicKey);
                    // The request runs on the IO scheduler and is observed on the main thread, so
                    // VerificationCodeBack is called on the main thread.
                    CommonServiceFactory.getInstance()
                            .createCommonService(ChatRoomService.class)
                            .gtRequestCode(
                                    Base64Utils.encode(data), bean.captcha_id, bean.lot_number,
                                    bean.pass_token, bean.gen_time, bean.captcha_output
                            ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<GtGetPhoneCodeBean>() {
                                @Override
                                public void onNext(GtGetPhoneCodeBean gtGetPhoneCodeBean) {
                                    super.onNext(gtGetPhoneCodeBean);
                                    //验证成功
                                    if (gtGetPhoneCodeBean != null && gtGetPhoneCodeBean.getCode() == 0) {
                                        verificationCodeBack.verificationsuccess();
                                    } else {
                                        String msg = (gtGetPhoneCodeBean != null && !TextUtils.isEmpty(gtGetPhoneCodeBean.getMsg())) ? gtGetPhoneCodeBean.getMsg() : "验证码获取失败";
                                        verificationCodeBack.verificationfails(gtGetPhoneCodeBean != null ? gtGetPhoneCodeBean.getCode() : -1, msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                    // Network and conversion errors lose their detail; the caller
                                    // only sees code -1 and the fixed text.
                                    verificationCodeBack.verificationfails(-1, "验证码获取失败");

                                }
                            });


                } catch (Exception e) {
                    // This catch covers only synchronous failures before subscribe returns:
                    // parsing, key loading, encryption and building the request.
                    e.printStackTrace();
                    verificationCodeBack.verificationfails(-1, "验证码获取失败");
                }


            }
        });


    }

    //获取tgid
    public static void getTgid(TgidBack tgidBack) {
        // The response body is ignored. tgidFinish is called from both onNext and onError, so the
        // caller continues whether or not the TGID request succeeded.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .gtGetTGID().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        super.onNext(emptyBean);
                        tgidBack.tgidFinish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tgidBack.tgidFinish();
                    }
                });
    }

    /**
     * Fire-and-forget: the base observer's handling is all that runs on either outcome.
     */
    public static void reportMsgRecall(int cid, String sessionid) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .reportMsgRecall(cid, sessionid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        super.onNext(emptyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
