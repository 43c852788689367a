/*
 * Shows a youth-mode prompt dialog whose buttons depend on two constructor flags, and reports each
 * show, button action and dismissal as an event map with window "teenager". The base class drives
 * the lifecycle through getLayoutRes, initView and initListener, and initListener relies on all
 * four views having been found by initView. A click either opens the youth-mode screen with the
 * passed data, dismisses plainly, or sets clickAuth and dismisses. onDismiss then hands clickAuth
 * to the optional OnSelfDismiss callback, so the caller can tell an auth click from any other
 * close.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.utils.YouthUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseYouthDialogFragment extends TWBaseDialogFragment implements View.OnClickListener {

    private TextView tv_jump_youth;
    private ImageView ivClose;
    private TextView tv_need_auth,tv_close;
    private final boolean isOutSideDismiss;
    /**
     * Set only by the tv_need_auth button and read once, in onDismiss.
     */
    private boolean clickAuth = false;
    private boolean card_auth;
    private HomeTipsBean.DataBean.YouthsBean youthInfoBean;
    /**
     * card_auth picks which of tv_need_auth and tv_close is shown; isOutSideDismiss controls the
     * close icon as well as whether the dialog can be cancelled.
     */
    public BaseYouthDialogFragment(Context pContext, boolean isOutSideDismiss,boolean card_auth,HomeTipsBean.DataBean.YouthsBean youthInfoBean) {
        super(pContext);
        this.card_auth = card_auth;
        this.isOutSideDismiss = isOutSideDismiss;
        this.youthInfoBean = youthInfoBean;

    }

    @Override
    protected void initView(View v) {
        try {


            if (v == null) {
                return;
            }
            tv_jump_youth = v.findViewById(R.id.tv_jump_youth);
            ivClose = v.findViewById(R.id.ivClose);
            tv_need_auth = v.findViewById(R.id.tv_need_auth);
            tv_close = v.findViewById(R.id.tv_close);

            // If any view is missing, setup stops here and every view keeps the visibility set in
            // the layout.
            if (tv_jump_youth == null || tv_need_auth == null || tv_close==null || ivClose==null) {
                return;
            }

            // Exactly one of the two bottom buttons is visible: the plain close button when
            // card_auth is true, otherwise the auth button.
            if(card_auth){
                tv_need_auth.setVisibility(View.GONE);
                tv_close.setVisibility(View.VISIBLE);
            }else {
                tv_need_auth.setVisibility(View.VISIBLE);
                tv_close.setVisibility(View.GONE);
            }

            if (isOutSideDismiss) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        tv_jump_youth.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_need_auth.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_youth_dialog;
    }

    @Override
    protected boolean isCancelableOutside() {
        return isOutSideDismiss;
    }

    /**
     * Matches isCancelableOutside, so a dialog that cannot be closed by an outside tap also cannot
     * be cancelled, and the user must press a button.
     */
    @Override
    public boolean isCancelable() {
        return isOutSideDismiss;
    }

    @Override
    protected int getDialogWidth() {
        // Leaves a fixed margin off the screen width: if screenWidth() is 1080 and dp2px(75) is
        // 225, the dialog is 855 wide.
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(75);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void showDialog(String tag) {
        super.showDialog(tag);
        addReport("show");
    }

    private OnSelfDismiss onSelfDismiss;

    public void setSelfDismiss(OnSelfDismiss onSelfDismiss) {
        this.onSelfDismiss = onSelfDismiss;
    }

    public interface OnSelfDismiss {
        void onSelfDismiss(boolean clickAuth);
    }

    /**
     * Runs on every dismissal, including button clicks, so a close click logs "agree" and then
     * "close", while an auth click logs only "close".
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onSelfDismiss != null) {
            onSelfDismiss.onSelfDismiss(clickAuth);
        }
        addReport("close");
    }

    /**
     * Exceptions from building or sending the event are printed and swallowed, so reporting never
     * interrupts the dialog.
     */
    public void addReport(String action) {
        try {
            Map<String, String> even = new HashMap<>();
            even.put("window", "teenager");
            even.put("action", action);
            ReportEvenUtils.reportEven(even);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //弹窗点击不在提示,提供切换未成年人模式的页面
        if (id == R.id.tv_jump_youth) {
            addReport("redirect");
            YouthUtil.startYouthActivity(youthInfoBean);
        } else if (id == R.id.tv_close || id == R.id.ivClose) {
            addReport("agree");
            dismiss();
        } else if (id == R.id.tv_need_auth) {
            // The flag is set before dismiss so that onDismiss passes true to the callback.
            clickAuth = true;
            dismiss();
        }
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }
}
