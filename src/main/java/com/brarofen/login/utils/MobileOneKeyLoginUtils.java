/*
 * Runs a one-key phone login through OneKeyLoginManager and falls back to the phone-number login
 * screen whenever a step fails or times out. getPhoneInfo arms a three-second timeout on mHandler
 * and then asks for phone info. Whichever of the callback or the timeout reaches
 * executeRouterToLogin first sets ifHasRouterToLogin, so the user is routed only once.
 * postOneKeyLogin encrypts a payload, exchanges the token through LoginApiService and routes to
 * the home or supplement-info screens. otherLogin wires the third-party login buttons, which may
 * first ask for protocol consent. The singleton's mActivity, ifHasRouterToLogin and ifCheckBox are
 * shared across calls, and each fallback to phone login first checks that mActivity is non-null
 * and not destroyed.
 */
package com.brarofen.login.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.common.bean.QuitHomeBean;
import com.brarofen.common.pop.BaseProtocolSurePop;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.common.utils.NoDoubleOneHalfClickListener;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.common.utils.UMenUtil;
import com.brarofen.common.utils.UnLoginQiYuUtil;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.login.R;
import com.brarofen.login.activity.TransparentActivity;
import com.brarofen.login.bean.ShanYanLoginBean;
import com.brarofen.login.bean.ShanYanNewLoginBean;
import com.brarofen.login.service.LoginApiService;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪验一键登录回调.检查在线验证结果
 */
public class MobileOneKeyLoginUtils {

    /**
     * Eagerly created singleton whose monitor is also the lock taken in executeRouterToLogin.
     */
    private static MobileOneKeyLoginUtils mobileOneKeyLoginUtils = new MobileOneKeyLoginUtils();
    /**
     * Set by the first successful executeRouterToLogin; once it is true, later routing attempts
     * only file an error report.
     */
    private boolean ifHasRouterToLogin = false;
    /**
     * App id placed into the encrypted payload built in postOneKeyLogin.
     */
    public static String SHANYANAPPID = "YOUR_SHANYAN_APP_ID";

    /**
     * Activity that gets finished on fallback and hosts the third-party login intents. When it is
     * null or destroyed, the routing branches do nothing.
     */
    private Activity mActivity;

    public static MobileOneKeyLoginUtils getMobileOneKeyLoginUtils() {
        return mobileOneKeyLoginUtils;
    }

    /**
     * Message 1 is the timeout armed by getPhoneInfo and routes to phone login only if nothing has
     * routed yet. Message 2 routes to phone login directly, and executeRouterToLogin still applies
     * its own guards.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //预取号超时
            if (msg.what == 1) {
                if (mActivity != null && !mActivity.isDestroyed() && !ifHasRouterToLogin) {
                    executeRouterToLogin(0);
                }
            } else if (msg.what == 2) {
                executeRouterToLogin(0);
            }
        }
    };


    public void routerToLogin(Activity activity) {
    }

    private void getPhoneInfo(Activity activity) {
        // If no callback arrives within 3000 ms, message 1 sends the user to phone login.
        mHandler.sendEmptyMessageDelayed(1, 3 * 1000);
        OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
            // Clearing the handler here cancels the pending timeout. The 150 ms post below is
            // queued after this call, so it survives.
            mHandler.removeCallbacksAndMessages(null);
            // Code 1022 is the one result that opens the one-key popup (type 1). Every other code
            // falls back to phone login at once and files an error report.
            if (code == 1022) {
                Log.e("shelray", "预取号成功");
                mHandler.postDelayed(() -> {
                    executeRouterToLogin(1);
                }, 150);
            } else {
                Log.e("shelray", "预取号失败result：" + result + "---code" + code);
                executeRouterToLogin(0);
                // innerCode stays -1 when result is not valid JSON. optInt gives 0 when the key is
                // missing.
                int innerCode = -1;
                try {
                    JSONObject jo = new JSONObject(result);
                    innerCode = jo.optInt("innerCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addErrorReport(code, innerCode);
            }
        });
    }

    /**
     * Holding the singleton's lock makes the check-then-set of ifHasRouterToLogin atomic, so the
     * timeout and the callback cannot both route. Type 1 opens the popup, type 0 opens phone login
     * and finishes the activity, and any other type only sets the flag. A call that comes after
     * routing has already happened files the report (-1, -1).
     */
    private void executeRouterToLogin(int interType) {
        synchronized (MobileOneKeyLoginUtils.getMobileOneKeyLoginUtils()) {
            if (mActivity != null && !mActivity.isDestroyed() && !ifHasRouterToLogin) {
                ifHasRouterToLogin = true;
                if (interType == 1) {
                    openMobileOneKeyLoginPop();
                } else if (interType == 0) {
                    ModelLogin.routerToPhoneLoginByAnim(mActivity, null);
                    mActivity.finish();
                }
            } else {
                if(ifHasRouterToLogin){
                    addErrorReport(-1,-1);
                }
            }
        }


    }

    /**
     * While this is false, the third-party buttons show BaseProtocolSurePop first and log in only
     * after confirmation.
     */
    private boolean ifCheckBox = false;

    private void openMobileOneKeyLoginPop() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            // Consent is reset each time the one-key popup opens for a live activity.
            ifCheckBox = false;
        }
    }

    /*公共登录使用的接口请求*/
    private void postOneKeyLogin(String token) {
        // passEncrypt stays empty if loading the key or encrypting throws. The check at 464 then
        // sends the user to phone login without making a request.
        String passEncrypt = "";
        try {
            ShanYanLoginBean shanYanLoginBean = new ShanYanLoginBean("", SHANYANAPPID);
            // The payload is "||brarofen|" followed by the JSON of ShanYanLoginBean, encrypted and
            // Base64-encoded below.
            String pass = "||brarofen|" + new Gson().toJson(shanYanLoginBean);
            try {
                PublicKey publicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
                byte[] encryptByte = RSAUtils.encryptData(pass.getBytes(), publicKey);
                passEncrypt = Base64Utils.encode(encryptByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(passEncrypt)) {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    ModelLogin.routerToPhoneLoginByAnim(mActivity, null);
                    mActivity.finish();
                }
                return;
            }
            // The token argument must be a JSON object. A parse failure lands in the outer catch
            // and falls back to phone login, and a missing "token" key yields an empty string.
            JSONObject jo = new JSONObject(token);
            String access_token = jo.optString("token");
            CommonServiceFactory.getInstance()
                    .createCommonService(LoginApiService.class)
                    .onkeyLogin(access_token, passEncrypt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ShanYanNewLoginBean>() {
                        @Override
                        public void onNext(ShanYanNewLoginBean baseBean) {
                            super.onNext(baseBean);

                            if (baseBean.getCode() == 0) {
                                // Code zero records the one-login privacy state as accepted before
                                // any routing happens.
                                MmkvConfigUtils.getInstance().writeBoolean("ONE_LOGIN_PRIVACY_STATE",true);
                                if (baseBean.getUserdata() != null) {
                                    int uid = baseBean.getUserdata().getUid();
                                    String avatar = baseBean.getUserdata().getAvatar();
                                    String type = baseBean.getUserdata().getType();
                                    // The uid and avatar are stored before navigation, so the next
                                    // screens can read them from MMKV.
                                    MmkvDataUtils.getInstance().writeInt("currentUid", uid);
                                    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, avatar);
                                    // A user whose type is "reg" goes to the supplement-info
                                    // screen, but only if the user-center service resolves.
                                    // Otherwise checkIsNewUser decides the home entry from the
                                    // newreg and back flags.
                                    if (type.equals("reg") && ARouterUtil.navigationCommonUserCenterService() != null) {
                                        ARouterUtil.navigationCommonUserCenterService().startSupplementInfoActivity(avatar);
                                    } else {
                                        PublicUtils.checkIsNewUser(joinInRoomBean -> {
                                            ModelYue.routerToHomeActivity(new QuitHomeBean(true, joinInRoomBean.isBooIsNewUser(), joinInRoomBean.getJoinInRoomBean(), joinInRoomBean.getIs_u3d()));
                                            BaseToastUtils.getInstance().showToast("登录成功");
                                        }, baseBean.getUserdata().isNewreg(), baseBean.getUserdata().isBack());
                                    }
                                } else {
                                    // A success without userdata still goes home, with the
                                    // new-user flag false, no room bean and 0 for the last field.
                                    ModelYue.routerToHomeActivity(new QuitHomeBean(true, false, null, 0));
                                    BaseToastUtils.getInstance().showToast("登录成功");
                                }

                            } else if (baseBean.getCode() == -7600 && baseBean.getData() != null
                                    && !TextUtils.isEmpty(baseBean.getData().getToken())) {
                                // Code -7600 with a non-empty data token is passed to
                                // UnLoginQiYuUtil. Any other non-zero code falls back to phone
                                // login.
                                UnLoginQiYuUtil.loginErrorHandle(baseBean.getData().getToken());
                            } else {
                                if (mActivity != null && !mActivity.isDestroyed()) {
                                    ModelLogin.routerToPhoneLoginByAnim(mActivity, null);
                                    mActivity.finish();
                                }


                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mActivity != null && !mActivity.isDestroyed()) {
                                ModelLogin.routerToPhoneLoginByAnim(mActivity, null);
                                mActivity.finish();
                            }

                        }
                    });
        } catch (Exception e) {
            // This covers exceptions thrown before the request is sent, such as a bad token JSON;
            // errors during the request arrive in onError instead.
            e.printStackTrace();
            if (mActivity != null && !mActivity.isDestroyed()) {
                ModelLogin.routerToPhoneLoginByAnim(mActivity, null);
                mActivity.finish();
            }
        }
    }

    /**
     * The right icon and its hint are shown only when the channel code is "5014" or "5200". The
     * third-party login row is always made visible.
     */
    private void otherLogin(Activity activity, RelativeLayout relativeLayout) {
        /*获取item控件*/
        View iv_right_icon = relativeLayout.findViewById(R.id.iv_right_icon);
        View tv_douyin_hint = relativeLayout.findViewById(R.id.tv_douyin_hint);

        String umenChannel = UMenUtil.getUMenChannelCode();
        if (iv_right_icon != null && (umenChannel.equals("5014") || umenChannel.equals("5200"))) {

            iv_right_icon.setVisibility(View.VISIBLE);
            tv_douyin_hint.setVisibility(View.VISIBLE);
        }
        LinearLayout ll_login_youmeng = relativeLayout.findViewById(R.id.ll_login_youmeng);
        ll_login_youmeng.setVisibility(View.VISIBLE);
        View tv_login_weixin = relativeLayout.findViewById(R.id.tv_login_weixin);
        View tv_login_qq = relativeLayout.findViewById(R.id.tv_login_qq);
        // Each button first reports its action ("wechat" or "qq") and then either asks for
        // protocol consent or logs in directly, depending on ifCheckBox.
        // NoDoubleOneHalfClickListener is the click handler used.
        tv_login_weixin.setOnClickListener(new NoDoubleOneHalfClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                addReport("wechat");
                if (!ifCheckBox) {
                    String opType = OneKeyLoginManager.getInstance().getOperatorType(AppContext.mAppContext);
                    new BaseProtocolSurePop(AppManager.getAppManager().getCurrentActivity(), opType, () -> {
                        clickThirdLogin(1);
                    }).showPopupWindow();
                } else {
                    clickThirdLogin(1);
                }

            }
        });
        tv_login_qq.setOnClickListener(new NoDoubleOneHalfClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                addReport("qq");
                if (!ifCheckBox) {
                    String opType = OneKeyLoginManager.getInstance().getOperatorType(AppContext.mAppContext);
                    new BaseProtocolSurePop(AppManager.getAppManager().getCurrentActivity(), opType, () -> {
                        clickThirdLogin(2);
                    }).showPopupWindow();
                } else {
                    clickThirdLogin(2);
                }

            }
        });

    }

    /**
     * Type 1 requires the WEIXIN client and type 2 the QQ client. A missing client shows a toast
     * and stops, so TransparentActivity is never started for it.
     */
    private void clickThirdLogin(int funtionType) {
        UMShareAPI mShareAPI = UMShareAPI.get(mActivity);
        if (funtionType == 1 && !mShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            BaseToastUtils.getInstance().showToast("您还未安装微信客户端");
            return;
        }
        if (funtionType == 2 && !mShareAPI.isInstall(mActivity, SHARE_MEDIA.QQ)) {
            BaseToastUtils.getInstance().showToast("您还未安装QQ客户端");
            return;
        }

        startThirdLogin(funtionType);
    }

    /**
     * The login type is passed to TransparentActivity as the "type" extra.
     */
    private void startThirdLogin(int loginType) {
        Intent loginIntent = new Intent(mActivity, TransparentActivity.class);
        loginIntent.putExtra("type", loginType);
        mActivity.startActivity(loginIntent);
    }


    /**
     * Collects descendants depth-first in pre-order, leaving out the view itself. For a root with
     * children A (holding C) and B, the result is [A, C, B]. A view that is not a ViewGroup yields
     * an empty list.
     */
    private List getAllChildViews(View view) {
        List allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * Reporting failures are swallowed, so a click always goes on to the login step.
     */
    private void addReport(String reportType) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", reportType);
            ReportEvenUtils.reportEven(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void addErrorReport(int errorCode, int innerCode) {
        try {
            /*code:错误码
            innerCode:运营商错误码
            phone_card:手机是否插卡 yes or no
            operator: 运营商*/
            String opName = OneKeyLoginManager.getInstance().getOperatorType(AppContext.mAppContext);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "" + errorCode);
            hashMap.put("innerCode", "" + innerCode);

            // phone_card is "no" only for innerCode 200010 or 200048. Every other value, including
            // the -1 fallback, reports "yes".
            hashMap.put("phone_card", innerCode != 200010 && innerCode != 200048 ? "yes" : "no");
            hashMap.put("operator", opName);
            ReportEvenUtils.reportEven(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
