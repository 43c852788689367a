/*
 * A centered dialog for spending a rename card. It shows the user's card count and current name
 * and takes a new name. Outside taps do not close it; only the cancel button or a successful
 * rename does. Confirming with an empty or blank field only shows a toast. Otherwise it shows a
 * progress dialog and calls userRenameCard on the io scheduler, handling the result on the main
 * thread. Response code 0 toasts success, reports the trimmed text to RenameBackInter and
 * dismisses. Any other code, a null response or an error hides the progress dialog and toasts a
 * failure message.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.NewCardBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/***
 * 修改昵称卡弹窗
 */
public class BaseUserRenameCardPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_order_num, tv_current_name, tv_fangqi, tv_queding;
    /**
     * Replaced by the constructor's currentName and shown as the current name.
     */
    private String beforeName = "";
    private NewCardBean newCardBean;
    private EditText et_rename_name;
    private RenameBackInter renameBackInter;

    public interface RenameBackInter {
        /**
         * Called only after the server returns code 0, with the trimmed text of the input field.
         */
        void successRename(String renameStr);
    }

    public BaseUserRenameCardPop(Context context, String currentName, NewCardBean card, RenameBackInter renameBackInter) {
        super(context);
        mContext = context;
        beforeName = currentName;
        this.newCardBean = card;
        this.renameBackInter = renameBackInter;
        setOutSideDismiss(false);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);
        initView();
        initListener();
        // initData reads the card bean and writes into views that initView looked up, so it must
        // come after initView.
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the centre over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1.0f)
                        .duration(360L)
                ).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks back to 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360L)
                ).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_user_rename_card);
    }

    private void initView() {
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_current_name = findViewById(R.id.tv_current_name);
        et_rename_name = findViewById(R.id.et_rename_name);
        tv_fangqi = findViewById(R.id.tv_fangqi);
        tv_queding = findViewById(R.id.tv_queding);
    }

    private void initListener() {
        tv_fangqi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    private void initData() {
        // Shows the card count with a "张" suffix, for example 3 becomes "3张".
        tv_order_num.setText(newCardBean.getNamecard() + "张");
        tv_current_name.setText(beforeName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_fangqi) {
            dismiss();
        } else if (id == R.id.tv_queding) {
            String renameStr = "";
            // Trimming first means a whitespace-only entry counts as empty and sends no request.
            if (TextUtils.isEmpty(et_rename_name.getText().toString().trim())) {
                BaseToastUtils.getInstance().showToast("请输入要更改的名字");
            } else {
                try {
                    renameStr = et_rename_name.getText().toString().trim();
                } catch (Exception e) {
                    e.printStackTrace();

                }

                // Both onNext and onError cancel this progress dialog, so each outcome clears it.
                CommonDialog.show(getContext(), "", false);
                // The request runs on the io scheduler and results arrive on the main thread, so
                // toasts, the callback and dismiss all touch the UI on the main thread.
                CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                        .userRenameCard(renameStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                            @Override
                            public void onNext(BaseResp<RespNoData> respNoDataBaseResp) {
                                super.onNext(respNoDataBaseResp);
                                CommonDialog.cancelDialog();
                                // Only code 0 counts as success. Any other code keeps the dialog
                                // open so the user can retry.
                                if (respNoDataBaseResp != null && respNoDataBaseResp.getCode() == 0) {
                                    BaseToastUtils.getInstance().showToast("修改昵称成功");
                                    // The name is read from the field again at this point, not
                                    // taken from renameStr, so the callback gets whatever the
                                    // field holds when the response arrives.
                                    renameBackInter.successRename(et_rename_name.getText().toString().trim());
                                    dismiss();
                                } else {
                                    // Shows the server message when there is one, otherwise a
                                    // fixed failure text. A null response uses the fixed text.
                                    BaseToastUtils.getInstance().showToast(respNoDataBaseResp == null || TextUtils.isEmpty(respNoDataBaseResp.getMessage()) ? "修改昵称失败" : respNoDataBaseResp.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or parsing error leaves the dialog open and shows the
                                // fixed failure toast.
                                super.onError(e);
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("修改昵称失败");
                            }
                        });
            }
        }
    }

}
