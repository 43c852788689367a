/*
 * Shows a centered popup with one button that calls SuccessBack.clickBackYunDing. Taps outside it
 * are ignored, and nothing in this class calls dismiss, so the callback's owner has to close it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseSuccessPop extends BasePopupWindow implements View.OnClickListener {

    private final Context context;

    private SuccessBack successBack;

    private TextView tv_start_creat;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_success_yunding);
    }

    /**
     * With setOutSideDismiss(false), taps outside do not close the popup.
     * setAdjustInputMethod(false) turns off the base popup's input-method adjustment.
     */
    public BaseSuccessPop(Context context, SuccessBack successBack) {
        super(context);
        this.context = context;
        this.successBack = successBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_b3000000);
        setAdjustInputMethod(false);
        setOutSideDismiss(false);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_start_creat = findViewById(R.id.tv_start_creat);
    }

    private void initListener() {
        tv_start_creat.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only forwards the tap; the popup stays shown until the host dismisses it.
        if (view.getId() == R.id.tv_start_creat) {
            successBack.clickBackYunDing();
        }
    }

    private void initData() {

    }

    public interface SuccessBack {
        void clickBackYunDing();
    }
}
