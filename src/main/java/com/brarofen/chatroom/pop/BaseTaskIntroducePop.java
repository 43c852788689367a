/*
 * Shows a popup with a description text. It closes when the surrounding area is tapped, while taps
 * on the text itself do nothing. Both constructors store the description, set a transparent
 * background and bind the views. One attaches through a Context, the other through a
 * DialogFragment.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseTaskIntroducePop extends BasePopupWindow {
    private String des;

    public BaseTaskIntroducePop(Context context, String des) {
        super(context);
        this.des = des;
        // R here is com.brarofen.android.R. The layout and view ids come from com.brarofen.chatroom.R.
        setBackground(R.color.base_transparent);
        initViews();

    }

    public BaseTaskIntroducePop(DialogFragment dialogFragment, String des) {
        super(dialogFragment);
        this.des = des;
        setBackground(R.color.base_transparent);
        initViews();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_task_introduce);
    }

    private void initViews() {
        View view = findViewById(com.brarofen.chatroom.R.id.cl_all);
        TextView tvDes = findViewById(com.brarofen.chatroom.R.id.tv_dec);
        tvDes.setText(des);
        // Tapping cl_all dismisses the popup. tvDes gets its own listener below, so taps on the
        // text are consumed there and do not reach cl_all.
        view.setOnClickListener(v -> {
            dismiss();
        });
        tvDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //置空点击区域，不关闭弹窗
            }
        });

    }
}
