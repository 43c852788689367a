/*
 * Shows a non-cancelable risk-confirmation dialog whose arguments are packed into a Bundle by
 * getInstance and read back while the dialog builds its view. getLayoutRes picks the layout from
 * isTaskDialog, and initView reads the remaining arguments and binds the views. initListener and
 * initData then work on those views and fields, so they depend on initView having run first.
 * Opening with from == 1 reports type 1 to the server. Tapping confirm reports type 2, runs the
 * Success callback and closes the dialog.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * description: 风险确认提示弹窗
 */
public class BaseRiskWarningDialogFragment extends TWBaseDialogFragment {

    private int from;
    private String tital;
    private String content;
    private boolean isTaskDialog;
    private TextView tvTital;
    private TextView tvContent;
    private TextView tvSure;
    Success success;

    /**
     * Arguments go into a Bundle rather than only fields, so they are read back through
     * getArguments() in getLayoutRes and initView; the callback is passed to the constructor and
     * is not stored in the Bundle.
     */
    public static BaseRiskWarningDialogFragment getInstance(Context context, String tital, String content, boolean isTaskDialog, int from, Success success) {
        BaseRiskWarningDialogFragment dialogFragment = new BaseRiskWarningDialogFragment(context, success);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("tital", tital);
        bundle.putString("content", content);
        bundle.putBoolean("isTaskDialog", isTaskDialog);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * The no-argument form leaves the context and callback null, so a dialog made this way still
     * reports and dismisses on confirm but invokes no callback.
     */
    public BaseRiskWarningDialogFragment() {
        this(null, null);
    }

    public BaseRiskWarningDialogFragment(Context context, Success success) {
        super(context);
        this.success = success;
    }

    @Override
    protected int getLayoutRes() {
        // The flag is read here because the layout must be chosen before initView runs; when there
        // are no arguments it stays false and the other layout is used.
        if (getArguments() != null) isTaskDialog = getArguments().getBoolean("isTaskDialog", false);
        if (isTaskDialog) {
            return R.layout.pop_risk_warn_dialog_task;
            } else {
                return R.layout.pop_risk_warn_dialog_task_other;
                }
    }

    @Override
    protected void initView(View view) {
        if (view != null) {

            if (getArguments() != null) {
                from = getArguments().getInt("from");
                tital = getArguments().getString("tital");
                content = getArguments().getString("content");
            }
            tvTital = view.findViewById(R.id.tv_tital);
            tvContent = view.findViewById(R.id.tv_content);
            tvSure = view.findViewById(R.id.tv_sure);
            // An empty or missing title leaves whatever text the layout already holds, whereas
            // content is always applied in initData, even when null.
            if (!TextUtils.isEmpty(tital)) tvTital.setText(tital);
        }
    }

    @Override
    protected void initListener() {
         // tvSure is assigned in initView, so this listener needs initView to have run first or it
         // fails with a null view.
         tvSure.setOnClickListener(view -> {
             riskShowNodity(2);
             if (success != null) success.success();
             dismiss();
         });

    }

    @Override
    protected void initData() {
        tvContent.setText(content);
        // Only from == 1 sends the show report; any other value, including the default 0 when the
        // argument is absent, skips it.
        if (from == 1) {
            riskShowNodity(1);
            }
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isCancelableOutside() {
        return false;
    }

    @Override
    protected int getDialogWidth() {
        // For example, on a 1080 px wide screen at density 3, 75 dp is 225 px, giving a dialog 855
        // px wide.
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(75);
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void showDialog(String tag) {
        super.showDialog(tag);
    }

    public interface Success {
        void success();
    }

    /**
     * The request runs on the io scheduler and is delivered on the main thread to an observer with
     * an empty body, so the result is ignored and the dialog never waits on it.
     */
    private void riskShowNodity(int type) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).riskShowNodity(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>(){});

    }
}
