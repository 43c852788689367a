/*
 * Lets an activity draw under the status bar by zeroing the top system-window inset the decor view
 * reports, then asks for a fresh inset pass and makes the status bar transparent.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.brarofen.android.R;

//自适应刘海屏
public class NotchUtil {

    public static void setNoTch(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // The decor view's own inset handling runs first; only its result has the top
                // inset replaced with 0, keeping left, right and bottom.
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            }
        });
        ViewCompat.requestApplyInsets(decorView);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.base_transparent));
    }
}
