// Stand-in for Toaster (com.hjq.toast), used because no reachable registry serves it.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;

/**
 * Shows text in an android.widget.Toast, from any thread. The style, a layout set by setView and the
 * gravity stay in force for every later toast. Before init nothing is shown.
 */
public final class Toaster {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application application;
    private static BlackToastStyle style = new BlackToastStyle();
    private static int layoutId;
    private static Integer gravity;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(BlackToastStyle toastStyle) {
        style = toastStyle;
    }

    /** Shows later toasts in this layout; the text goes in its android:id/message view, or its first TextView. */
    public static void setView(int id) {
        layoutId = id;
    }

    public static void setGravity(int gravity) {
        setGravity(gravity, 0, 0);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        Toaster.gravity = gravity;
        Toaster.xOffset = xOffset;
        Toaster.yOffset = yOffset;
    }

    public static void show(CharSequence text) {
        show(text, false);
    }

    public static void showLong(CharSequence text) {
        show(text, true);
    }

    private static void show(CharSequence text, boolean longDuration) {
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        MAIN.post(() -> showNow(text, longDuration));
    }

    public static void cancel() {
        MAIN.post(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text, boolean longDuration) {
        if (current != null) {
            current.cancel();
        }
        View view = layoutId != 0 ? LayoutInflater.from(application).inflate(layoutId, null)
                : style.createView(application);
        TextView message = findText(view);
        if (message != null) {
            message.setText(text);
        }
        Toast toast = new Toast(application);
        toast.setView(view);
        toast.setDuration(longDuration || text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        } else {
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        }
        toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
        current = toast;
        toast.show();
    }

    private static TextView findText(View view) {
        View message = view.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            return (TextView) message;
        }
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
