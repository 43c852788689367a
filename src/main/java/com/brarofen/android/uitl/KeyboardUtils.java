package com.brarofen.android.uitl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    private static InputMethodManager imm() {
        return (InputMethodManager) AppContext.mAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view);
    }

    /** Shows the keyboard for the view that has focus in the activity in front. */
    public static void showSoftInput() {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity != null) {
            showSoftInput(activity);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    /** True when the window content is pushed up by more than 200px (the keyboard is up). */
    public static boolean isSoftInputVisible(Activity activity) {
        if (activity == null) return false;
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        return decor.getRootView().getHeight() - visible.bottom > 200;
    }

    /**
     * A touch on view itself (not on a child that takes the touch, e.g. an input) hides the soft
     * input and takes the focus off the input that had it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void clickBlankArea2HideSoftInput(View view) {
        if (view == null) return;
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View focus = v.findFocus();
                hideSoftInput(v);
                if (focus != null) {
                    focus.clearFocus();
                }
            }
            return false;
        });
    }

    /** Told the soft input's new height when the keyboard opens (height > 0) or closes (0). */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
