/*
 * Requests an SMS code behind a Geetest slider captcha, keeping all state in static fields shared
 * by every caller. A caller gets a GT3GeetestUtils from getGT3GeetestUtils and the listener from
 * getGT3Listener(phone), then calls openGT3GeetestUtils. On button click the listener fetches
 * captcha parameters from the server. Once the slider is solved, it makes a second GET and then
 * posts the encrypted phone number and captcha result. Each outcome goes to the registered
 * GetCodeSuccessBack and closes the dialog, and a new flow replaces the phone number, mode and
 * callback of any earlier one.
 */
package com.brarofen.gamesdk.geetest;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.brarofen.chatroom.bean.GtGetPhoneCodeBean;
import com.brarofen.common.bean.RequestCodeBean;
import com.brarofen.gamesdk.net.HttpHelper;
import com.brarofen.gamesdk.net.ICallBackResponse;
import com.brarofen.gamesdk.net.callback.CommonNetCallBack;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.chatroom.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 服务器交互 极验证滑块设置
 */

public class GeetestUtils {

    /**
     * Built on the first openGT3GeetestUtils and reused afterwards; later opens only swap its
     * listener.
     */
    private static GT3ConfigBean gt3ConfigBean;
    /**
     * Set by getGT3GeetestUtils. The shared listener calls getGeetest and dismissGeetestDialog on
     * this field, not on the instance passed to openGT3GeetestUtils, so getGT3GeetestUtils must
     * run first.
     */
    private static GT3GeetestUtils gt3GeetestUtils;
    /**
     * Phone number the code is requested for; set by getGT3Listener and read when the dialog
     * result arrives.
     */
    public static String editPhoneNum = "";
    /**
     * Receives the final outcome; every call site checks it for null first.
     */
    private static GetCodeSuccessBack getCodeSuccessBack;
    /**
     * When true, the request bean's G field is set to sms_login; when false, it is left empty.
     */
    public static boolean iflogin;

    /**
     * A failure carries a code, which is -1 for local parsing or encryption errors, together with
     * a message.
     */
    public interface GetCodeSuccessBack{
        public void getCodeSuccessBack();
        public void getCodeFailBack(int code, String msg);
    }


    /**
     * Creates a new instance on each call and stores it in the static field the listener uses,
     * replacing any earlier one.
     */
    public static GT3GeetestUtils getGT3GeetestUtils(Context context){
        gt3GeetestUtils = new GT3GeetestUtils(context);
        return gt3GeetestUtils;
    }

    /**
     * Stores the callback and mode first, because the listener reads them later. The config
     * values, including the 5000 ms timeouts, are applied only when the config is first built,
     * while the listener is set on every call so the latest one wins. startCustomFlow leaves
     * fetching the captcha parameters to onButtonClick.
     */
    public static void openGT3GeetestUtils(GT3GeetestUtils gt3GeetestUtils, boolean iflogin, GT3Listener gt3Listener,GetCodeSuccessBack sendCodeSuccessBack){
        setGetCodeSuccessBack(sendCodeSuccessBack);
        setIflogin(iflogin);
        if (gt3ConfigBean == null) {
            gt3ConfigBean = new GT3ConfigBean();
            //设置验证模式
            gt3ConfigBean.setPattern(1);
            //设置点击灰色区域是否消失
            gt3ConfigBean.setCanceledOnTouchOutside(true);
            //设置语言，为null则使用系统默认语言
            gt3ConfigBean.setLang(null);
            //设置超时，单位毫秒
            gt3ConfigBean.setTimeout(5000);
            //设置webview超时，单位毫秒
            gt3ConfigBean.setWebviewTimeout(5000);
        }

        //设置回调监听
        gt3ConfigBean.setListener(gt3Listener);

        //调用初始化，开始验证
        gt3GeetestUtils.init(gt3ConfigBean);

        //调用自定义流程api
        gt3GeetestUtils.startCustomFlow();
    }

    /**
     * Records the phone number as a side effect, so it must be called with the entered number
     * before the flow starts. It always returns the one shared listener.
     */
    public static GT3Listener getGT3Listener(String phoneNum){
        setEditPhoneNum(phoneNum);
        return gt3Listener;
    }

    public static GT3GeetestUtils getGt3GeetestUtils() {
        return gt3GeetestUtils;
    }

    public static GT3ConfigBean getGt3ConfigBean() {
        return gt3ConfigBean;
    }

    public static String getEditPhoneNum() {
        return editPhoneNum;
    }

    public static void setEditPhoneNum(String editPhoneNum) {
        GeetestUtils.editPhoneNum = editPhoneNum;
    }

    public static GetCodeSuccessBack getGetCodeSuccessBack() {
        return getCodeSuccessBack;
    }

    public static void setGetCodeSuccessBack(GetCodeSuccessBack getCodeSuccessBack) {
        GeetestUtils.getCodeSuccessBack = getCodeSuccessBack;
    }

    public static boolean isIflogin() {
        return iflogin;
    }

    public static void setIflogin(boolean iflogin) {
        GeetestUtils.iflogin = iflogin;
    }

    /**
     * Reads the static fields at callback time, so it acts on the phone, mode, callback and dialog
     * that were set most recently.
     */
    public static GT3Listener gt3Listener = new GT3Listener() {
        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onFailed(GT3ErrorBean gt3ErrorBean) {
        }

        @Override
        public void onButtonClick() {
            // The slider response is used as Api1 JSON. If it is not valid JSON, or the request
            // fails, the caller's fail callback is invoked and the dialog is dismissed.
            getSlider(new CommonNetCallBack() {
                @Override
                public void requestNetSuccess(String result) {
                    try {
                        // Api1返回的json数据
                        JSONObject jsonObject = new JSONObject(result);
                        // The server JSON becomes the config's Api1 data, which getGeetest then
                        // uses to show the slider.
                        gt3ConfigBean.setApi1Json(jsonObject);
                        gt3GeetestUtils.getGeetest();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getCodeSuccessBack != null){
                            getCodeSuccessBack.getCodeFailBack(-1, "验证码获取失败");
                        }
                        gt3GeetestUtils.dismissGeetestDialog();
                    }
                }

                @Override
                public void requestNetfails(int nResultCode, String msg) {
                    if (getCodeSuccessBack != null){
                        getCodeSuccessBack.getCodeFailBack(nResultCode, msg);
                    }
                    gt3GeetestUtils.dismissGeetestDialog();

                }
            });
        }

        @Override
        public void onDialogResult(String result) {
            super.onDialogResult(result);
            //端上数据转为json发送服务器
            gtGetTGID(new CommonNetCallBack() {
                @Override
                public void requestNetSuccess(String tgidResult) {
                    // The body of the preceding response is ignored; only its success lets the
                    // code request go ahead, using the raw dialog result.
                    gtRequestCode(isIflogin(), getEditPhoneNum(), result, new CommonNetCallBack() {
                        @Override
                        public void requestNetSuccess(String s) {
                            try {
                                // Code 0 counts as success; any other code, or a body that parses
                                // to null, is reported as a failure.
                                GtGetPhoneCodeBean gtGetPhoneCodeBean = GsonUtil.fromJson(s, GtGetPhoneCodeBean.class);
                                if (gtGetPhoneCodeBean != null && gtGetPhoneCodeBean.getCode() == 0){
                                    if (getCodeSuccessBack != null){
                                        getCodeSuccessBack.getCodeSuccessBack();
                                    }
                                }else {
                                    String msg;
                                    // Uses the server message when present and the fixed failure
                                    // text otherwise. The code falls back to -1 when parsing gave
                                    // null.
                                    if (gtGetPhoneCodeBean != null && !TextUtils.isEmpty(gtGetPhoneCodeBean.getMsg())){
                                        msg = gtGetPhoneCodeBean.getMsg();
                                    }else {
                                        msg = "验证码获取失败";
                                    }
                                    if (getCodeSuccessBack != null){
                                        getCodeSuccessBack.getCodeFailBack(gtGetPhoneCodeBean != null ? gtGetPhoneCodeBean.getCode() : -1, msg);
                                    }
                                }
                                gt3GeetestUtils.dismissGeetestDialog();
                            } catch (Exception e){
                                if (getCodeSuccessBack != null){
                                    getCodeSuccessBack.getCodeFailBack(-1, "验证码获取失败");
                                }
                                gt3GeetestUtils.dismissGeetestDialog();
                            }
                        }

                        @Override
                        public void requestNetfails(int i, String s) {
                            if (getCodeSuccessBack != null){
                                getCodeSuccessBack.getCodeFailBack(i, s);
                            }
                            gt3GeetestUtils.dismissGeetestDialog();
                        }
                    });
                }

                @Override
                public void requestNetfails(int nResultCode, String msg) {
                    if (getCodeSuccessBack != null){
                        getCodeSuccessBack.getCodeFailBack(nResultCode, msg);
                    }
                    gt3GeetestUtils.dismissGeetestDialog();
                }
            });
        }

        @Override
        public void onStatistics(String result) {
        }

        @Override
        public void onClosed(int num) {
        }

        @Override
        public void onReceiveCaptchaCode(int code) {
        }
    };

    /**
     * GET without parameters whose body is used as the Api1 JSON.
     */
    private static void getSlider(CommonNetCallBack callBack){
        commonGetData(true,"https://user.sdk-vendor.example/api/getSlider.ashx", null, callBack);
    }
    private static void gtGetTGID(CommonNetCallBack callBack){
        commonGetData(true,"https://user.sdk-vendor.example/api/sendTGID.ashx", null, callBack);
    }

    /**
     * Adapts HttpHelper's ICallBackResponse to CommonNetCallBack. callBack must be non-null here,
     * unlike in commonPostData.
     */
    private static void commonGetData(boolean isSecurity, String url,
                                      Map<String, Object> paramMap,
                                      final CommonNetCallBack callBack) {
        HttpHelper.getInstance(isSecurity).get(url, paramMap, new ICallBackResponse() {
            @Override
            public void onSuccess(String data) {
                Timber.e("dataStr================>$dataStr");
                callBack.requestNetSuccess(data);
            }

            @Override
            public void onFailure(int nResultCode, String msg) {
                Timber.e("dataStr================>$code");
                callBack.requestNetfails(nResultCode,msg);
            }
        });
    }

    /**
     * Reads the three geetest fields from dialogResult, and a missing field throws JSONException.
     * Any exception while building, encrypting or posting is reported to callBack as a -1 failure.
     */
    private static void gtRequestCode(boolean iflogin, String phoneNum, String dialogResult, CommonNetCallBack callBack){
        try {
            JSONObject jsonObject = new JSONObject(dialogResult);
            RequestCodeBean requestCodeBean = new RequestCodeBean(phoneNum,
                    jsonObject.getString("geetest_challenge"),jsonObject.getString("geetest_validate"),jsonObject.getString("geetest_seccode"));
            requestCodeBean.setG(iflogin ? "sms_login" : "");
            // The request bean's toString output sets the payload layout behind this fixed prefix,
            // so changing either changes what the server decodes.
            String encryStr = "||vendor|" + requestCodeBean.toString();
            String data = Base64Utils.encode(RSAUtils.encryptData(encryStr.getBytes(), RSAUtils.loadPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/CxlaHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxEjZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pidQIDAQAB")));
            Map<String, Object> paramMap = new HashMap<>();
            // The Base64 ciphertext travels as the single form field data.
            paramMap.put("data", data);
            Map<String, String> headMap = new HashMap<>();
            headMap.put("Content-Type", "application/x-www-form-urlencoded");
            headMap.put("Referer", "https://y.sdk-vendor.example");
            commonPostData(true, "https://user.sdk-vendor.example/api/requestCode.ashx", paramMap, headMap, callBack);
        }catch (Exception e){
            e.printStackTrace();
            callBack.requestNetfails(-1, "验证码获取失败");
        }
    }

    /**
     * Works like commonGetData, but posts with headers and skips the callback when it is null.
     */
    private static void commonPostData(boolean isSecurity, String url,
                                       Map<String, Object> paramMap, Map<String, String> headMap,
                                       final CommonNetCallBack callBack) {
        HttpHelper.getInstance(isSecurity).post(url, paramMap, headMap, new ICallBackResponse() {
            @Override
            public void onSuccess(String data) {
                Timber.e("dataStr================>$dataStr");
                if (callBack != null){
                    callBack.requestNetSuccess(data);
                }
            }

            @Override
            public void onFailure(int nResultCode, String msg) {
                Timber.e("dataStr================>$code");
                if (callBack != null){
                    callBack.requestNetfails(nResultCode,msg);
                }
            }
        });
    }
}
