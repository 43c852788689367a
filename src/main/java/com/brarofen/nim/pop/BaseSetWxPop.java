/*
 * Shows a centered popup where the user enters a non-blank account name and submits it to the
 * server through updateUserInfo under the "wx" field. The constructor looks up the views and
 * attaches click listeners. Cancel only dismisses. Confirm checks the trimmed text and then calls
 * reportWxName. A response with error code 0 passes the name to the caller's BaseSetWxBack and
 * closes the popup; any other outcome leaves it open with a toast, so the user can correct the
 * input and try again.
 */
package com.brarofen.nim.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.R;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.service.BrarofenImService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseSetWxPop extends BasePopupWindow {

    private final Context mContext;
    private final BaseSetWxBack baseSetWxBack;
    private TextView tv_quxiao, tv_queding;
    private CommonClearEditText edit;

    public BaseSetWxPop(Context mContext, BaseSetWxBack baseSetWxBack) {
        super(mContext);
        this.mContext = mContext;
        this.baseSetWxBack = baseSetWxBack;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        // initView must run before initListener, because the listeners are attached to the views
        // it finds; both depend on the layout from onCreateContentView being available by this
        // point.
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_im_bind_wx);
    }

    private void initView() {
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        edit = findViewById(R.id.edit);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(view -> dismiss());
        tv_queding.setOnClickListener(view -> {
            // Because of trim(), whitespace-only input counts as empty: "   " shows the prompt
            // toast and sends nothing. The trimmed value is also what gets submitted, so " abc "
            // is sent as "abc".
            if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                BaseToastUtils.getInstance().showToast("请输入微信号");
                return;
            }
            reportWxName(edit.getText().toString().trim());
        });
    }

    public void reportWxName(String name) {
        // The progress dialog is shown before the request starts and is cancelled in both onNext
        // and onError, so it closes whatever the outcome.
        CommonDialog.show(mContext, "", false, null);
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // the toasts, the caller's callback and dismiss all run on the UI thread.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .updateUserInfo("json", "wx", name, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        CommonDialog.cancelDialog();
                        // Success requires a non-null body with error 0. The callback runs before
                        // dismiss and receives the same trimmed name that was sent.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("成功绑定微信号");
                            baseSetWxBack.success(name);
                            dismiss();
                        } else {
                            // Shows the server's error_msg when one is present, otherwise a
                            // generic failure text; the popup stays open.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "绑定微信号失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a transport failure the dialog is cancelled and a generic failure
                        // toast is shown; the popup stays open for another attempt.
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("绑定微信号失败");
                    }
                });

    }

    /**
     * Called only after the server confirms the update, with the exact name that was submitted.
     */
    public interface BaseSetWxBack {
        void success(String name);
    }
}
