package com.brarofen.chatroom.pop.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centered two-button confirmation (e.g. "leave the meeting to join?"): the text, a left button that only closes and a
 * right button that confirms. Each button closes the popup before calling back.
 */
public class DoubleConfirmPop extends BasePopupWindow implements View.OnClickListener {
    private final DoubleConfirmBack mBack;

    public DoubleConfirmPop(Context context, String content, DoubleConfirmBack back) {
        super(context);
        mBack = back;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvLeft = findViewById(R.id.tv_quxiao);
        TextView tvRight = findViewById(R.id.tv_queding);
        tvContent.setText(content);
        tvLeft.setText("取消");
        tvRight.setText("确定");
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sure_text);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (mBack == null) {
            return;
        }
        if (view.getId() == R.id.tv_queding) {
            mBack.clickRight();
        } else {
            mBack.clickLeft();
        }
    }

    public interface DoubleConfirmBack {
        void clickRight();

        void clickLeft();
    }
}
