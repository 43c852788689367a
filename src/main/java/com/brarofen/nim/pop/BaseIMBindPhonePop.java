/*
 * Two-step popup that binds a phone number to the IM account. Step one takes the phone number and,
 * on platform "114", a country code. It then runs a Geetest check to request a verification code;
 * success switches to step two, starts a countdown and relabels the bottom button. Step two sends
 * the phone and code, RSA-encrypted and Base64-encoded, to editMobile and reports the result
 * through BindIMPhoneBack. onClick branches on the bottom button's text, inputModel tracks the
 * step for the code-length watcher, and closePageStatus resets both to step one.
 */
package com.brarofen.nim.pop;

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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.CountryView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.bean.BindIMPhonePopBean;
import com.brarofen.nim.bean.Login;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.common.utils.geetest.GeetestUtils;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.Base64Utils;
import com.brarofen.nim.utils.RSAUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

import razerdp.basepopup.BasePopupWindow;

public class BaseIMBindPhonePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Kept as an Activity because Geetest, the country picker and the loading dialog need it, and
     * onNext checks isFinishing on it before calling back.
     */
    private Activity mActivity;

    private ViewGroup ll_pager_one;
    private View ivClose;
    private TextView tv_hint;
    private ViewGroup ll_pager_two;
    private CountryView view_country;
    private EditText edit_phone;
    private EditText edit_yanzhengma;
    private TextView tv_time;
    private Button bt_button_bottom;
    private TextView tv_back_last_pager;

    /**
     * Phone number used both for the code request and the bind. On "114" it gets the country code
     * without "+", e.g. "+44" and "7700900000" become "44-7700900000".
     */
    private String yanPhoneNum;
    private String yanZhengNum;

    /**
     * 0 on step one, 1 on step two; only the "124" code watcher reads it.
     */
    private int inputModel = 0;

    public BaseIMBindPhonePop(Activity context ,BindIMPhoneBack bindPhoneBack){
        super(context);
        mActivity = context;
        this.bindPhoneBack = bindPhoneBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.nim.R.color.nim_bg_80000000);
        // The lookups run after super(context), so they depend on the content view from
        // onCreateContentView already being in place.
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        if("114".equals(PlatformUtil.getPlatform())){
            return createPopupById(com.brarofen.nim.R.layout.nim_pop_bind_im_phone_srhy);
        }else if ("124".equals(PlatformUtil.getPlatform())){
            return createPopupById(com.brarofen.nim.R.layout.nim_ly_pop_bind_im_phone);
        }
        return createPopupById(com.brarofen.nim.R.layout.nim_pop_bind_im_phone);
    }

    private void initView(){
        ll_pager_one = findViewById(com.brarofen.nim.R.id.ll_pager_one);
        ivClose = findViewById(com.brarofen.nim.R.id.ivClose);
        tv_hint = findViewById(com.brarofen.nim.R.id.tv_hint);
        ll_pager_two = findViewById(com.brarofen.nim.R.id.ll_pager_two);
        // Only looked up on "114", so it stays null on other platforms and every later use is
        // either null-checked or gated on "114".
        if("114".equals(PlatformUtil.getPlatform())) {
            view_country = findViewById(com.brarofen.nim.R.id.view_country);
        }
        edit_phone = findViewById(com.brarofen.nim.R.id.edit_phone);
        edit_yanzhengma = findViewById(com.brarofen.nim.R.id.edit_yanzhengma);
        tv_time = findViewById(com.brarofen.nim.R.id.tv_time);
        bt_button_bottom = findViewById(com.brarofen.nim.R.id.bt_button_bottom);
        tv_back_last_pager = findViewById(com.brarofen.nim.R.id.tv_back_last_pager);
    }

    private void initListener(){
        tv_time.setOnClickListener(this);
        if(view_country != null) {
            view_country.setOnClickListener(this);
        }
        bt_button_bottom.setOnClickListener(this);
        tv_back_last_pager.setOnClickListener(this);
        if(ivClose != null) {
            ivClose.setOnClickListener(this);
        }
        // On "124" the button look follows the code field, and only on step two: it gets the
        // active style only when exactly 4 characters are entered.
        if ("124".equals(PlatformUtil.getPlatform())){
            edit_yanzhengma.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if ((inputModel == 1)){
                        isRightBtnSelected((editable != null) && (editable.length() == 4));
                    }
                }
            });
        }
    }

    /**
     * Changes only text color and background, not the enabled state, so taps still reach onClick
     * and its own input checks.
     */
    private void isRightBtnSelected(boolean isSelected) {
        if (isSelected) {
            bt_button_bottom.setTextColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_color_804a20));
            bt_button_bottom.setBackgroundResource(R.drawable.con_ly_bg_btn_commit);
        } else {
            bt_button_bottom.setTextColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_color_848484));
            bt_button_bottom.setBackgroundResource(R.drawable.con_bg_ly_negative_btn);
        }
    }

    /**
     * 61050 ms with 1 s ticks. The cast binds before the division, so a tick at 61050 ms shows 61
     * - 1 = 60秒 and one at 1050 ms shows 0秒.
     */
    CountDownTimer countDownTimer = new CountDownTimer(61050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_time.setText((int) millisUntilFinished / 1000 - 1 + "秒");
        }

        @Override
        public void onFinish() {
            // This label is the exact text onClick requires before tv_time may request a new code.
            tv_time.setText("重新获取");
            if ("124".equals(PlatformUtil.getPlatform())){
                tv_time.setBackground(ResUtil.getDrawable(R.drawable.con_ly_bg_btn_commit));
                tv_time.setTextColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_color_804a20));
            } else {
                tv_time.setBackground(ResUtil.getDrawable(com.brarofen.nim.R.drawable.nim_bg_58db67_noline_round20));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The step is read from the button label, so the labels set in sucessGetYanCode and
        // closePageStatus must match these literals exactly.
        if(v.getId() == com.brarofen.nim.R.id.bt_button_bottom){
            if(bt_button_bottom.getText().equals("下一步")){
                if(!isPhoneAvalive(edit_phone.getText().toString().trim())){
                    BaseToastUtils.getInstance().showToast("请输入有效手机号");
                    return;
                }
                yanPhoneNum = edit_phone.getText().toString().trim();
                // The country code is added only when a country is selected and its code is
                // non-empty; otherwise the bare number is sent.
                if("114".equals(PlatformUtil.getPlatform()) && view_country.getCurrCountryData() != null && !TextUtils.isEmpty(view_country.getCurrCountryData().getCode())){
                    yanPhoneNum = view_country.getCurrCountryData().getCode().replace("+","") + "-" + yanPhoneNum;
                }
                initYan();
            }else if(bt_button_bottom.getText().equals("确定")){
                if(TextUtils.isEmpty(edit_yanzhengma.getText().toString().trim())){
                    BaseToastUtils.getInstance().showToast("请输入验证码");
                    return;
                }
                yanZhengNum = edit_yanzhengma.getText().toString().trim();
                bindPhone();
            }
        }else if (v.getId() == com.brarofen.nim.R.id.tv_time){
            // During the countdown the text is a seconds count, so taps do nothing until onFinish
            // sets this label.
            if(tv_time.getText().equals("重新获取")){
                initYan();
            }
        }else if (v.getId() == com.brarofen.nim.R.id.view_country){
            if(ARouterUtil.navigationCommonUserCenterService() != null) {
                // The current selection is passed as JSON, or as an empty string when none is set.
                String currJson = "";
                if (view_country.getCurrCountryData() != null) {
                    currJson = GsonUtil.toJson(view_country.getCurrCountryData());
                }
                ARouterUtil.navigationCommonUserCenterService().startCountrySelectActivity(mActivity, currJson);
            }
        }else if (v.getId() == com.brarofen.nim.R.id.tv_back_last_pager){
            closePageStatus();
        }else if(v.getId() == com.brarofen.nim.R.id.ivClose){
            dismiss();
        }
    }

    /**
     * On "114" any non-empty input passes. Elsewhere the length must be exactly 11, and the
     * characters are not checked for digits.
     */
    private boolean isPhoneAvalive(String phone){
        if("114".equals(PlatformUtil.getPlatform()) && phone.length()>0){
            return true;
        }else if(!"114".equals(PlatformUtil.getPlatform()) && phone.length() == 11){
            return true;
        }
        return false;
    }

    /**
     * The success listener receives yanPhoneNum, so it must be set first; a resend from tv_time
     * reuses the number from the last "下一步". Only GetCodeSuccessBack moves the UI to step two.
     */
    private void initYan(){
        GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(mActivity), false, GeetestUtils.getGT4SuccessListener(yanPhoneNum), GeetestUtils.getGT4FailsListener(), new GeetestUtils.GetCodeSuccessBack() {
            @Override
            public void getCodeSuccessBack() {
                BaseToastUtils.getInstance().showToast("验证码发送成功");
                sucessGetYanCode();
            }
        });
    }

    private void sucessGetYanCode(){
        // Cancelled before the start below, so a resend restarts the countdown from the full
        // period.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        ll_pager_one.setVisibility(View.GONE);
        ll_pager_two.setVisibility(View.VISIBLE);
        tv_back_last_pager.setVisibility(View.VISIBLE);
        if ("124".equals(PlatformUtil.getPlatform())){
            tv_time.setTextColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_color_848484));
            tv_time.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("验证码已发送至 " + edit_phone.getText().toString().trim());
            isRightBtnSelected(false);
        } else {
            tv_time.setBackground(ResUtil.getDrawable(com.brarofen.nim.R.drawable.nim_bg_a8a8a8_noline_round20));
            tv_hint.setVisibility(View.GONE);
        }

        bt_button_bottom.setText("确定");
        countDownTimer.start();

        // Set last, after isRightBtnSelected(false), so the watcher takes over from the inactive
        // look.
        inputModel = 1;
    }

    /**
     * Returns to step one. "0秒" keeps tv_time from resending until a new code is requested.
     */
    private void closePageStatus(){
        inputModel = 0;
        bt_button_bottom.setText("下一步");
        ll_pager_two.setVisibility(View.GONE);
        tv_back_last_pager.setVisibility(View.GONE);
        ll_pager_one.setVisibility(View.VISIBLE);
        countDownTimer.cancel();
        tv_time.setText("0秒");
        if ("124".equals(PlatformUtil.getPlatform())){
            tv_time.setVisibility(View.GONE);
            tv_time.setBackground(ResUtil.getDrawable(R.drawable.con_bg_ly_negative_btn));
            tv_hint.setVisibility(View.GONE);
            isRightBtnSelected(true);
        } else {
            tv_time.setBackground(ResUtil.getDrawable(com.brarofen.nim.R.drawable.nim_bg_a8a8a8_noline_round20));
        }

        // This fires the watcher, but inputModel is already 0, so the active look set above stays.
        edit_yanzhengma.setText("");
    }

    private BindIMPhoneBack bindPhoneBack;

    /**
     * Called only from onNext, and only while the activity is alive and not finishing.
     */
    public interface BindIMPhoneBack{
        void sucessYanZheng();

        void failYanZheng(String string);
    }

    private void bindPhone(){
        // The plaintext is this fixed prefix followed by the JSON of phone and code; the whole
        // string is RSA-encrypted with the public key, then Base64-encoded.
        String s = "||brarofen|";
        BindIMPhonePopBean bindIMPhonePopBean = new BindIMPhonePopBean(yanPhoneNum,yanZhengNum);
        String data = GsonUtil.toJson(bindIMPhonePopBean);
        s = s + data;
        String idEn = "";
        try{
            PublicKey publicKey = RSAUtils.loadPublicKey(ImConstants.PUCLIC_KEY);
            idEn = Base64Utils.encode(RSAUtils.encryptData(s.getBytes(), publicKey));
        }catch (Exception e){
            e.printStackTrace();
            idEn = "";
        }
        if(TextUtils.isEmpty(idEn)){
            BaseToastUtils.getInstance().showToast("绑定手机号失败");
            return;
        }
        // Both onNext and onError cancel this loading dialog.
        CommonDialog.show(mActivity,"",false,null);
        // Runs on the io scheduler and delivers on the main thread, so the callbacks can touch
        // views and show toasts.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).editMobile(idEn,"json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Login>() {
            @Override
            public void onNext(Login result) {
                super.onNext(result);
                CommonDialog.cancelDialog();
                if(mActivity != null && !mActivity.isFinishing() && bindPhoneBack != null){
                    // Code 0 is success: the timer stops and the popup dismisses before the host
                    // is told. Otherwise a non-empty server message replaces the default one.
                    if(result != null && result.getCode() == 0){
                        countDownTimer.cancel();
                        dismiss();
                        bindPhoneBack.sucessYanZheng();
                    }else {
                        String msg = "绑定手机号失败";
                        if(result != null){
                            if(!TextUtils.isEmpty(result.getMsg())){
                                msg = result.getMsg();
                            }
                            bindPhoneBack.failYanZheng(msg);
                        }else {
                            bindPhoneBack.failYanZheng("绑定手机号失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CommonDialog.cancelDialog();
                BaseToastUtils.getInstance().showToast("绑定手机号失败");

            }
        });
    }

    /**
     * Does nothing on platforms without the country view.
     */
    public void updateCurrCountryEntity(CountryEntity entity){
        if(view_country != null) {
            view_country.setCountryData(entity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        bindPhoneBack = null;
    }
}
