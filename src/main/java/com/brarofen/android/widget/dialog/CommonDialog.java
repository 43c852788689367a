package com.brarofen.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's one loading dialog: a spinner with an optional message. A new show replaces the one
 * on screen; {@link #cancelDialog()} closes it.
 */
public class CommonDialog {
    private static Dialog sDialog;

    public static void show(Context context, String message, boolean cancelable) {
        show(context, message, cancelable, null);
    }

    public static synchronized void show(Context context, String message, boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        cancelDialog();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, pad / 2, 0, 0);
            content.addView(text);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        sDialog = dialog;
        dialog.show();
    }

    public static synchronized void cancelDialog() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) {
                    sDialog.dismiss();
                }
            } catch (RuntimeException ignored) {
                // the window's activity is already gone
            }
            sDialog = null;
        }
    }

    public static synchronized boolean isOnShowing() {
        return sDialog != null && sDialog.isShowing();
    }
}
