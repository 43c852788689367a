/*
 * Shows a centred notice whose text can scroll; the user closes it with the close icon, the
 * confirm button or a tap outside.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseWolfNotifyPop extends BasePopupWindow {

    public BaseWolfNotifyPop(Context context , String content) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_60black);
        setOutSideDismiss(true);
        // Each view is looked up and used only if it exists, so a layout without one of these ids
        // just skips that part.
        TextView tv_content = findViewById(com.brarofen.yuewan.R.id.tv_content);
        View ivClose = findViewById(com.brarofen.yuewan.R.id.iv_close);
        View tvConfirm = findViewById(com.brarofen.yuewan.R.id.tv_confirm);
        if (tv_content != null) {
            // ScrollingMovementMethod lets long content scroll inside the text view rather than
            // being cut off.
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_content.setText(content);
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(view -> dismiss());
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(view -> dismiss());
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_wolf_notify);
    }
}
