/*
 * Full-screen popup that asks the user to confirm cancelling the booking identified by aid. The
 * confirm button shows a progress dialog and sends the cancel request. The request runs on the IO
 * scheduler, and its result comes back on the main thread. On success the popup closes and reports
 * the stored list position to SureBack. The cancel button or any tap on the background closes the
 * popup without a request.
 */
package com.brarofen.yuewan.view.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuXiaoYuYuePop extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    private TextView tv_quxiao, tv_queding;
    private TextView tv_content, tv_time;
    private RelativeLayout rl_all;
    private final View view;

    /**
     * Receives the position given to the constructor, and only after the server reports success.
     */
    private final SureBack sureBack;
    private String time;
    private String aid;
    private int postion;

    public QuXiaoYuYuePop(Context mContext, String time, String aid, int postion, SureBack sureBack) {
        this.mContext = mContext;
        this.time = time;
        this.aid = aid;
        this.postion = postion;
        this.sureBack = sureBack;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_quxiao_yuyue, null);
        // Views must be looked up before listeners are attached and before the content view is
        // used.
        initView();
        initListener();
        initPop();
        initData();
    }

    private void initView() {
        tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        tv_queding = (TextView) view.findViewById(R.id.tv_queding);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
    }

    private void initPop() {
        setOutsideTouchable(true);
        setContentView(view);
        // Filling the screen lets rl_all cover the whole area behind the dialog content, so a tap
        // there dismisses.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        rl_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_quxiao) {
            dismiss();
        } else if (id == R.id.tv_queding) {
            // The progress dialog is closed in both onNext and onError, so each outcome ends it.
            CommonDialog.show(mContext, "正在取消...", false, null);
            YueWanService mYueWanService = CommonServiceFactory.getInstance().createService(YueWanService.class);
            // The result is observed on the main thread because the handlers show toasts and
            // dismiss the popup.
            mYueWanService.quxiaoYuYue(aid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorBean>() {
                        @Override
                        public void onNext(ErrorBean obj) {
                            super.onNext(obj);
                            CommonDialog.cancelDialog();
                            // An error value of 0 counts as success; any other value keeps the
                            // popup open so confirm can be pressed again.
                            if(obj.error == 0) {
                                BaseToastUtils.getInstance().showToast("取消预约成功");
                                // The popup closes before the callback runs, so the caller acts on
                                // an already dismissed popup.
                                dismiss();
                                sureBack.clickSure(postion);
                            } else {
                                BaseToastUtils.getInstance().showToast("取消预约失败");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On a failed request the popup stays open and only a failure toast is
                            // shown.
                            super.onError(throwable);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("取消预约失败");
                        }
                    });
        } else if (id == R.id.rl_all) {
            dismiss();
        }
    }

    private void initData() {
    }

    public interface SureBack {
        void clickSure(int postion);
    }
}
