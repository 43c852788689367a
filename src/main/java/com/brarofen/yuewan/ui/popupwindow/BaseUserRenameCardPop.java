/*
 * Lets the user change their nickname with a rename card. It shows the card count and the current
 * name, checks the typed name and sends it to the rename endpoint. On success it passes the new
 * name to the RenameBackInter callback and closes. On failure it shows a toast and stays open, so
 * the user can try again.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.NewCardBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseUserRenameCardPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;

    private String beforeName;

    private NewCardBean newCardBean;

    private RenameBackInter renameBackInter;

    private TextView tv_order_num;
    private TextView tv_current_name;
    private EditText et_rename_name;
    private TextView tv_fangqi;
    private TextView tv_queding;

    /**
     * newCardBean must carry non-null data and renameBackInter must be non-null, because both are
     * used without checks. initView must run before initListener and initData, since both of those
     * use the views it looks up.
     */
    public BaseUserRenameCardPop(Context context, String beforeName, NewCardBean newCardBean, RenameBackInter renameBackInter) {
        super(context);
        mContext = context;
        this.beforeName = beforeName;
        this.newCardBean = newCardBean;
        this.renameBackInter = renameBackInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        initView();
        initListener();
        initData();
    }

    /**
     * Grows from 10% to full size around the centre over 360 ms; the dismiss animation below runs
     * the same scale in reverse.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_user_rename_card);
    }

    private void initView() {
        tv_order_num = findViewById(com.brarofen.yuewan.R.id.tv_order_num);
        tv_current_name = findViewById(com.brarofen.yuewan.R.id.tv_current_name);
        et_rename_name = findViewById(com.brarofen.yuewan.R.id.et_rename_name);
        tv_fangqi = findViewById(com.brarofen.yuewan.R.id.tv_fangqi);
        tv_queding = findViewById(com.brarofen.yuewan.R.id.tv_queding);
    }

    private void initListener() {
        tv_fangqi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    private void initData() {
        // Shows the card count followed by the unit 张, so a count of 3 displays as 3张.
        tv_order_num.setText(newCardBean.getData().getNamecard()+"张");
        tv_current_name.setText(beforeName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.tv_fangqi) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.tv_queding) {
            // Empty or whitespace-only input is rejected here with a prompt toast, and no request
            // is sent; the trimmed text is what gets submitted.
            if (TextUtils.isEmpty(et_rename_name.getText().toString().trim())) {
                BaseToastUtils.getInstance().showToast("请输入要更改的名字");
                return;
            }
            // The request runs on an IO thread and its result arrives on the main thread, where
            // the observer's toasts, callback and dismiss must run.
            CommonServiceFactory.getInstance().createService(YueWanService.class).userRenameCard("json", et_rename_name.getText().toString().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(ErrorMsgBean errorMsgBean) {
                            super.onNext(errorMsgBean);
                            // An error code of 0 means success; the name given to the callback is
                            // read from the field and trimmed again at this point.
                            if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                                BaseToastUtils.getInstance().showToast("修改昵称成功");
                                renameBackInter.successRename(et_rename_name.getText().toString().trim());
                                dismiss();
                            } else {
                                // Uses the server's error message when it is present and
                                // non-empty, otherwise a generic failure text; the popup is left
                                // open.
                                BaseToastUtils.getInstance().showToast(errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "修改昵称失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("修改昵称失败");
                        }
                    });
        }
    }

    /**
     * The caller implements this to receive the new name; it is called only after the server has
     * confirmed the rename.
     */
    public interface RenameBackInter {
        void successRename(String newName);
    }
}
