/*
 * Lets the user type an invite code and checks it with YueWanService.inviteCode, sending the text
 * with a fixed "4" and DeviceUtils.getNewMac(). Tapping confirm shows a CommonDialog and starts
 * the request on the io scheduler, and the result returns on the main thread. A response with
 * error 0 closes the popup and passes the bean to SuccessEditInter. Any other response leaves the
 * popup open and shows the server's message or a fixed fallback.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.InviteCodeBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;

/**
 * 输入邀请码并校验的弹窗
 */
public class BaseEditCodePop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private CommonClearEditText edit_phone;
    private TextView tv_queding;
    /**
     * Must be non-null, because onNext calls it without a check.
     */
    private SuccessEditInter successEditInter;


    /**
     * Receives the whole response bean from a successful check.
     */
    public interface SuccessEditInter {
        void successEditCode(InviteCodeBean inviteCodeBean);
    }

    public BaseEditCodePop(Context mContext, SuccessEditInter successEditInter) {
        super(mContext);
        this.mContext = mContext;
        this.successEditInter = successEditInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        initView();
        initListener();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_edit_code);
    }

    private void initView() {
        edit_phone = findViewById(com.brarofen.yuewan.R.id.edit_phone);
        tv_queding = findViewById(com.brarofen.yuewan.R.id.tv_queding);
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == com.brarofen.yuewan.R.id.tv_queding) {//确认
                // The dialog shown here is cancelled first thing in both onNext and onError, so
                // neither outcome leaves it open.
                CommonDialog.show(mContext,"",false,null);
                // The code is sent as typed, empty text included; the server's reply decides
                // whether it is accepted.
                CommonServiceFactory.getInstance().createService(YueWanService.class).inviteCode("json", edit_phone.getText().toString(),"4", DeviceUtils.getNewMac()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<InviteCodeBean>() {
                            @Override
                            public void onNext(InviteCodeBean bean) {
                                super.onNext(bean);
                                CommonDialog.cancelDialog();
                                if (null != bean && bean.getError() == 0) {
                                    // The popup is dismissed before the callback runs, so anything
                                    // the callback shows appears after this popup has closed.
                                    dismiss();
                                    successEditInter.successEditCode(bean);
                                } else {
                                    // Uses the server's message when it is present, otherwise a
                                    // fixed failure text.
                                    if (null != bean && !TextUtils.isEmpty(bean.getError_msg())) {
                                        BaseToastUtils.getInstance().showToast(bean.getError_msg());
                                    } else {
                                        BaseToastUtils.getInstance().showToast("邀请码校验失败");
                                    }
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On a request error the popup stays open with the typed code, so
                                // confirm can be tapped again.
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("邀请码校验失败");
                            }
                        });
        }
    }

}
