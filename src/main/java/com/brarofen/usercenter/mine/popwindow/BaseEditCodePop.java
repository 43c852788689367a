/*
 * Collects an invite code in a centered popup and verifies it with the user-center service. The
 * platform id picks one of three layouts plus small view tweaks; a confirm tap logs a report
 * event, shows a loading dialog and sends the code, then on a zero error code closes the popup and
 * passes the response to SuccessEditInter, otherwise shows a toast. The loading dialog is
 * cancelled on every response and error path.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.InviteCodeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class BaseEditCodePop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_queding;
    private SuccessEditInter successEditInter;
    private CommonClearEditText edit_phone;
    private ImageView ivClose;

    public BaseEditCodePop(Context context, SuccessEditInter successEditCode) {
        super(context);
        mContext = context;
        successEditInter = successEditCode;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);

        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        // Platform "124" gets its own layout, the four ids 104, 144, 154 and 174 share another,
        // and all others use the default.
        String platformId = PlatformUtil.getPlatform();
        if ("124".equals(platformId))
            return createPopupById(R.layout.uc_ly_pop_edit_code);
        if (
                "104".equals(platformId) ||
                        "144".equals(platformId) ||
                        "154".equals(platformId) ||
                        "174".equals(platformId)
        )
            return createPopupById(R.layout.uc_wolf_pop_edit_code);
        return createPopupById(R.layout.uc_pop_edit_code);
    }

    private void initView() {
        edit_phone = findViewById(R.id.edit_phone);
        tv_queding = findViewById(R.id.tv_queding);
        ivClose = findViewById(R.id.ivClose);
        // The input hint is cleared only for the four shared-layout platforms; every other
        // platform returns early and keeps the layout's hint.
        if (!("104".equals(PlatformUtil.getPlatform()) ||
                "144".equals(PlatformUtil.getPlatform()) ||
                "154".equals(PlatformUtil.getPlatform()) ||
                "174".equals(PlatformUtil.getPlatform())
        )) {
            return;
        }
        edit_phone.setHint("");
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
        // findViewById returns null when the chosen layout lacks this id, so the close listener is
        // only set when the view exists; NoDoubleClickListener filters quick repeated taps.
        if (ivClose != null)
            ivClose.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    BaseEditCodePop.this.dismiss();
                }
            });
        // On platform "124" the hint is cleared the first time the field gains focus and is not
        // restored when focus leaves.
        if ("124".equals(PlatformUtil.getPlatform())) {
            edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                        edit_phone.setHint("");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_queding) {
            // The report is sent before the request, so it is logged even when verification later
            // fails.
            addReport("use");
            CommonDialog.show(mContext, "", false, null);
            // The entered text is sent as typed, even when empty, with fixed "json" and "4"
            // arguments and the value from DeviceUtils.getNewMac(); the request runs on the io
            // scheduler and results arrive on the main thread, where views and toasts can be
            // touched.
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                    .inviteCode("json", edit_phone.getText().toString(), "4", DeviceUtils.getNewMac())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<InviteCodeBean>() {
                        @Override
                        public void onNext(InviteCodeBean inviteCodeBean) {
                            super.onNext(inviteCodeBean);
                            CommonDialog.cancelDialog();
                            // Success needs both a non-null response and error 0; the popup is
                            // dismissed before successEditCode receives the response.
                            if (inviteCodeBean != null && inviteCodeBean.getError() == 0) {
                                BaseEditCodePop.this.dismiss();
                                successEditInter.successEditCode(inviteCodeBean);
                            } else {
                                // A failed response shows the server's error_msg when present,
                                // otherwise the generic failure text that onError also uses.
                                if (inviteCodeBean != null && !TextUtils.isEmpty(inviteCodeBean.getError_msg())) {
                                    BaseToastUtils.getInstance().showToast(inviteCodeBean.getError_msg());
                                } else {
                                    BaseToastUtils.getInstance().showToast("邀请码校验失败");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("邀请码校验失败");
                        }
                    });
        }
    }

    /**
     * Reporting is skipped when ReportUtils.isAppCanReport() is false, and any exception is
     * printed and swallowed so an exception while reporting does not stop the code check.
     */
    private void addReport(String type) {
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("action", type);
                ReportEvenUtils.reportEven(hashMap);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public interface SuccessEditInter {
        void successEditCode(InviteCodeBean inviteCodeBean);
    }
}
