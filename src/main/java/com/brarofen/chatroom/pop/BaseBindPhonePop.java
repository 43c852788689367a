/*
 * Walks the user through binding a phone number on two pages. On page one the number is checked
 * (any non-empty text on platform "114", with the chosen country code prefixed; exactly 11
 * characters elsewhere), and a code is requested through AppUtils.verificationCode, with a Geetest
 * challenge when that call reports error 9. Once a code is sent, page two appears with a resend
 * countdown, and the bottom button switches from "下一步" to "确定". Confirming encrypts the number and
 * code and posts them with setMobile; the result goes to the BindPhoneBack callback. The button's
 * current text decides what a click does, while inputModel only gates the code-length styling.
 * Open, close and finish events are reported when reporting is allowed.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.entity.CountryEntity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.CountryView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.yuewan.entity.BindPhonePopBean;
import com.brarofen.nim.bean.Login;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AppUtils;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.common.utils.geetest.GeetestUtils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;
import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * 绑定手机号弹框
 */

public class BaseBindPhonePop extends BasePopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private View ivClose;
    private TextView tv_hint;
    private ViewGroup ll_pager_one;
    private ViewGroup ll_pager_two;
    /**
     * Looked up only on platform "114" and null elsewhere, so every use must check the platform or
     * null.
     */
    private CountryView view_country;
    private EditText edit_phone;
    private EditText edit_yanzhengma;
    private TextView tv_time;
    private Button bt_button_bottom;//验证码界面的确定，以及手机号界面的下一步
    private TextView tv_back_last_pager;
    /*
     *绑定手机号返回状态
     */
    private BindPhoneBack bindPhoneBack;

    private String yanPhoneNum;//验证的手机号
    private String yanZhengNum;//验证的验证码

    private int inputModel = 0; // 0 是手机号输入  1是验证码输入


    /**
     * Because initView calls addReport("open"), the open event is reported when the popup is
     * constructed, not when it is shown.
     */
    public BaseBindPhonePop(Activity context, BindPhoneBack back) {
        super(context);
        this.mActivity = context;
        this.bindPhoneBack = back;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.chatroom.R.color.room_80000000);
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        View view;
        // The platform id picks one of three layouts. ivClose and view_country are null-checked
        // before their listeners are set.
        if ("114".equals(PlatformUtil.getPlatform())) {
            view = createPopupById(com.brarofen.chatroom.R.layout.pop_bind_phone_srhy);
        } else if ("124".equals(PlatformUtil.getPlatform())) {
            view = createPopupById(com.brarofen.chatroom.R.layout.room_pop_ly_bind_phone);
        } else {
            view = createPopupById(com.brarofen.chatroom.R.layout.pop_bind_phone);
        }
        return view;
    }



    private void initView() {
        ivClose = findViewById(com.brarofen.chatroom.R.id.ivClose);
        tv_hint = findViewById(com.brarofen.chatroom.R.id.tv_hint);
        ll_pager_one = findViewById(com.brarofen.chatroom.R.id.ll_pager_one);
        ll_pager_two = findViewById(com.brarofen.chatroom.R.id.ll_pager_two);
        if ("114".equals(PlatformUtil.getPlatform())) {
            view_country = findViewById(com.brarofen.chatroom.R.id.view_country);
        }
        edit_phone = findViewById(com.brarofen.chatroom.R.id.edit_phone);
        edit_yanzhengma = findViewById(com.brarofen.chatroom.R.id.edit_yanzhengma);
        tv_time = findViewById(com.brarofen.chatroom.R.id.tv_time);
        bt_button_bottom = findViewById(com.brarofen.chatroom.R.id.bt_button_bottom);
        tv_back_last_pager = findViewById(com.brarofen.chatroom.R.id.tv_back_last_pager);


        ReportEvenUtils.setPageName("bind_phone_window");
        addReport("open");
    }

    private void initListener() {
        tv_time.setOnClickListener(this);
        if (view_country != null) {
            view_country.setOnClickListener(this);
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(this);
        }
        bt_button_bottom.setOnClickListener(this);
        tv_back_last_pager.setOnClickListener(this);

        // Only on platform "124": the phone field gets focus 200 ms after setup, and the code
        // field restyles the bottom button as the user types.
        if ("124".equals(PlatformUtil.getPlatform())) {
            edit_phone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    edit_phone.requestFocus();
                }
            }, 200);

            edit_yanzhengma.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Styling changes only in code-entry mode. "123" leaves the button grey and
                    // "1234" highlights it. The click handler itself checks only that the code is
                    // non-empty.
                    if (inputModel == 1) {
                        isRightBtnSelected(s != null && s.length() == 4);
                    }
                }
            });
        }
    }

    /**
     * Changes only colors and background. The button stays clickable either way, because clicks
     * are routed by its text.
     */
    private void isRightBtnSelected(boolean isSelected) {
        if (isSelected) {
            bt_button_bottom.setTextColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_color_804a20));
            bt_button_bottom.setBackgroundResource(R.drawable.con_ly_bg_btn_commit);
        } else {
            bt_button_bottom.setTextColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_848484));
            bt_button_bottom.setBackgroundResource(R.drawable.con_bg_ly_negative_btn);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == com.brarofen.chatroom.R.id.bt_button_bottom) {
            // The texts "下一步" and "确定" are set by closePageStatus and sucessGetYanCode, so any
            // change to these strings must be made in all three places.
            if (bt_button_bottom.getText().equals("下一步")) {
                if (isPhoneAvalive(edit_phone.getText().toString().trim())) {
                    yanPhoneNum = edit_phone.getText().toString().trim();
                    if ("114".equals(PlatformUtil.getPlatform())) {
                        if (view_country.getCurrCountryData() != null && !TextUtils.isEmpty(view_country.getCurrCountryData().getCode())) {
                            // The code's "+" is dropped and a dash joins the parts, so code "+86"
                            // and number "12345" give "86-12345".
                            yanPhoneNum  = view_country.getCurrCountryData().getCode().replace("+","")+"-"+ yanPhoneNum ;
                        }
                    }
                    initYan();
                } else {
                    BaseToastUtils.getInstance().showToast("请输入有效手机号");
                }
            } else if (bt_button_bottom.getText().equals("确定")) {
                if (TextUtils.isEmpty(edit_yanzhengma.getText().toString().trim())) {
                    BaseToastUtils.getInstance().showToast("请输入验证码");
                } else {
                    yanZhengNum = edit_yanzhengma.getText().toString().trim();
                    bindPhone();
                }
            }
        } else if (i == com.brarofen.chatroom.R.id.tv_time) {
            // Clicks during the countdown are ignored. Only onFinish sets the "重新获取" text that
            // enables a resend for the number validated earlier.
            if (tv_time.getText().equals("重新获取")) {
                initYan();
            }
        } else if (i == com.brarofen.chatroom.R.id.view_country) {
            //跳转手机区号选择
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                // Passes the current country as JSON, or an empty string when none is set. A
                // chosen country comes back through updateCurrCountryEntity.
                String countryJson = "";
                if(view_country.getCurrCountryData() != null){
                    countryJson = GsonUtil.toJson(view_country.getCurrCountryData());
                }
                ARouterUtil.navigationCommonUserCenterService().startCountrySelectActivity(mActivity, countryJson);
            }
        } else if (i == com.brarofen.chatroom.R.id.tv_back_last_pager) {
            closePageStatus();

        } else if (i == com.brarofen.chatroom.R.id.ivClose) {
            dismiss();
        }
    }

    /**
     * There is no digit check. On "114", "5" passes; elsewhere a 10-character input fails and any
     * 11-character input passes.
     */
    private boolean isPhoneAvalive(String phone) {
        if ("114".equals(PlatformUtil.getPlatform()) && phone.length() > 0) {
            return true;
        } else if (!"114".equals(PlatformUtil.getPlatform()) && phone.length() == 11) {
            return true;
        }
        return false;

    }

    private void bindPhone() {
        // The payload is "||brarofen|" plus JSON, RSA-encrypted with the bundled public key and then
        // Base64-encoded. Any exception leaves str empty, so no request is sent.
        String msg = "||brarofen|" + GsonUtil.toJson(new BindPhonePopBean(yanPhoneNum, yanZhengNum));
        String str = "";
        try {
            PublicKey publicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
            byte[] encryptedData = RSAUtils.encryptData(msg.getBytes(), publicKey);
            str = Base64Utils.encode(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(str)) {
            BaseToastUtils.getInstance().showToast("绑定手机号失败");
        } else {
            // The progress dialog opened here is closed in both onNext and onError.
            CommonDialog.show(mActivity, "", false, null);
            // A missing tgid is sent as an empty string, and the stored cookie goes with the
            // request.
            String tgid = MmkvConfigUtils.getInstance().readString("tgid");
            CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService.class)
                    .setMobile(str, "3", "json", TextUtils.isEmpty(tgid) ? "" : tgid, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<Login>() {
                        @Override
                        public void onNext(Login login) {
                            super.onNext(login);
                            CommonDialog.cancelDialog();
                            // The dialog is closed first. If the activity is finishing or
                            // onDestroy has cleared the callback, the reply is dropped.
                            if (mActivity == null || mActivity.isFinishing() || bindPhoneBack == null) {
                                return;
                            }
                            if (login != null && login.getCode() == 0) {
                                addReport("finish");
                                // The countdown is cancelled before dismissing, and the caller is
                                // notified only after "finish" has been reported.
                                countDownTimer.cancel();
                                dismiss();
                                bindPhoneBack.sucessYanZheng();
                            } else {
                                String errorMsg = "绑定手机号失败";
                                // On failure the server's msg is used when present, otherwise a
                                // generic text. It is handed to the callback rather than shown,
                                // and the popup stays open.
                                if (login != null) {
                                    errorMsg = TextUtils.isEmpty(login.getMsg()) ? errorMsg : login.getMsg();
                                    bindPhoneBack.failYanZheng(errorMsg);
                                } else {
                                    bindPhoneBack.failYanZheng("绑定手机号失败");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            // Network errors are shown as a toast here and never reach
                            // bindPhoneBack.
                            BaseToastUtils.getInstance().showToast("绑定手机号失败");
                        }
                    });
        }
    }


    /**
     * Requests a code for yanPhoneNum, so that field must already hold the validated number.
     * Direct success and a passed Geetest challenge both end in sucessGetYanCode. Other errors
     * close the dialog and show the server message.
     */
    private void initYan() {
        AppUtils.verificationCode(new AppUtils.VerificationCodeBack() {
            @Override
            public void verificationsuccess(String sessionid) {
                CommonDialog.cancelDialog();
                BaseToastUtils.getInstance().showToast("验证码发送成功");
                sucessGetYanCode();
            }

            @Override
            public void verificationfails(int errorNo, String errormsg) {
                if (errorNo == 9) {
                    GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(mActivity), false,
                            GeetestUtils.getGT4SuccessListener(yanPhoneNum), GeetestUtils.getGT4FailsListener(), () -> {
                                BaseToastUtils.getInstance().showToast("验证码发送成功");
                                sucessGetYanCode();
                            });
                } else {
                    CommonDialog.cancelDialog();
                    BaseToastUtils.getInstance().showToast(errormsg);
                }
            }
        }, yanPhoneNum, "3");

    }

    private void sucessGetYanCode() {
        // Cancelling before the restart makes a resend count down again from the full length.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ll_pager_one.setVisibility(View.GONE);
        ll_pager_two.setVisibility(View.VISIBLE);
        tv_back_last_pager.setVisibility(View.VISIBLE);
        // On "124" the hint echoes the typed number without any country prefix, and the button
        // starts grey until four code characters are entered.
        if ("124".equals(PlatformUtil.getPlatform())) {
            tv_time.setBackground(ResUtil.getDrawable(R.drawable.con_bg_ly_negative_btn));
            tv_time.setTextColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_848484));
            tv_time.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("验证码已发送至 " + edit_phone.getText().toString().trim());
            isRightBtnSelected(false);
        } else {
            tv_time.setBackground(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.room_a8a8a8_noline_round20));
        }
        bt_button_bottom.setText("确定");
        // The countdown starts, and inputModel 1 lets the code watcher restyle the button.
        countDownTimer.start();

        inputModel = 1;
    }

    /**
     * 61050 ms ticking every second. onTick shows whole seconds minus one: at about 61050 ms left,
     * 61 - 1 gives "60秒", and near 1050 ms it shows "0秒".
     */
    CountDownTimer countDownTimer = new CountDownTimer(61050, 1000) {// 60秒倒计时
        @Override
        public void onTick(long millisUntilFinished) {
            tv_time.setText((int) millisUntilFinished / 1000 - 1 + "秒");
        }

        @Override
        public void onFinish() {
            // This exact text is what the tv_time click handler checks before allowing a resend.
            tv_time.setText("重新获取");
            if ("124".equals(PlatformUtil.getPlatform())) {
                tv_time.setBackground(ResUtil.getDrawable(R.drawable.con_ly_bg_btn_commit));
                tv_time.setTextColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_color_804a20));
            } else {
                tv_time.setBackground(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.room_58db67_noline_round20));
            }
        }
    };

    /**
     * Returns to page one. cancel() skips onFinish, so tv_time is forced to "0秒" and stays inert
     * until the next code is sent. The code field is cleared, and on "124" the button is styled
     * active for the phone step.
     */
    private void closePageStatus() {
        inputModel = 0;
        bt_button_bottom.setText("下一步");
        ll_pager_two.setVisibility(View.GONE);
        tv_back_last_pager.setVisibility(View.GONE);
        ll_pager_one.setVisibility(View.VISIBLE);
        countDownTimer.cancel();
        tv_time.setText("0秒");
        if ("124".equals(PlatformUtil.getPlatform())) {
            tv_time.setVisibility(View.GONE);
            tv_time.setBackground(ResUtil.getDrawable(R.drawable.con_bg_ly_negative_btn));
            tv_hint.setText("绑定手机号才可以发弹幕");
            isRightBtnSelected(true);
        } else {
            tv_time.setBackground(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.room_a8a8a8_noline_round20));
        }
        edit_yanzhengma.setText("");
    }

    /**
     * sucessYanZheng is called after the popup has dismissed on a successful bind. failYanZheng
     * gets the server message or a generic text.
     */
    public interface BindPhoneBack {
        void sucessYanZheng();

        void failYanZheng(String message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        bindPhoneBack = null;
    }


    /**
     * Does nothing when there is no country view, which is every platform except "114".
     */
    public void updateCurrCountryEntity(CountryEntity chooseCountryEntity) {
        if (view_country != null) {
            view_country.setCountryData(chooseCountryEntity);
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        addReport("close");
    }

    /**
     * Sends a map whose only key is "action" under the page name set in initView. Nothing is sent
     * when reporting is not allowed, and exceptions are printed and swallowed.
     */
    public void addReport(String action) {
        if (!ReportUtils.isAppCanReport()) {
            return;
        }
        try {
            HashMap<String, String> conf = new HashMap<>(2);
            conf.put("action", action);
            ReportEvenUtils.reportEven(conf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
