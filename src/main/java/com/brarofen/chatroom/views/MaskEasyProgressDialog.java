package com.brarofen.chatroom.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog MaskDialogMaker shows: a spinner over a dark rounded mask with one message line
 * under it (hidden while the message is empty).
 */
public class MaskEasyProgressDialog extends Dialog {
    private String mMessage;
    private TextView tvMessage;

    public MaskEasyProgressDialog(Context context, String message) {
        super(context);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.parseColor("#B3000000"));
        mask.setCornerRadius(pad / 2f);
        root.setBackground(mask);
        root.addView(new ProgressBar(getContext()));
        tvMessage = new TextView(getContext());
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setPadding(0, pad / 2, 0, 0);
        root.addView(tvMessage);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        showMessage();
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /** Changes the text of a dialog already showing. */
    public void updateLoadingMessage(String message) {
        mMessage = message;
        showMessage();
    }

    private void showMessage() {
        if (tvMessage != null) {
            tvMessage.setText(mMessage);
            tvMessage.setVisibility(TextUtils.isEmpty(mMessage) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
