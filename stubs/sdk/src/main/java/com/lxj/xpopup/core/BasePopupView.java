// Stand-in for XPopup (com.lxj.xpopup), used because no reachable registry serves it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.navbar.OnNavigationBarListener;

/**
 * A popup drawn as a full-window layer over the activity's decor view: optional dim background,
 * content animated in and out, dismissed by back, by a touch outside the content or by code.
 * Plain subclasses give their whole layout in getPopupLayoutId(); the container subclasses
 * (center, bottom, drawer, full screen) place getImplLayoutId() in their own frame.
 */
public abstract class BasePopupView extends FrameLayout implements OnNavigationBarListener {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIMATION_DURATION = 250;

    public PopupInfo popupInfo = new PopupInfo();
    protected View popupContentView;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) {
            popupContentView = LayoutInflater.from(context).inflate(layoutId, this, false);
            addView(popupContentView);
        }
    }

    protected abstract int getPopupLayoutId();

    /** The layout a container subclass shows inside its frame; 0 = none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, before the first show, when the content is in place. */
    protected void initPopupContent() {
    }

    /** Called once after initPopupContent. */
    protected void onCreate() {
    }

    /** Called when the show animation has ended. */
    protected void onShow() {
    }

    /** Called when the popup has been removed. */
    protected void onDismiss() {
    }

    @Override
    public void onNavigationBarChange(boolean show) {
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing() || getParent() != null) {
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!popupInfo.hasStatusBarShadow) {
            params.topMargin = statusBarHeight();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, params);
        showing = true;
        requestFocus();
        if (popupInfo.moveUpToKeyboard) {
            watchKeyboard();
        }
        if (popupContentView != null) {
            animateContent(popupContentView, true, this::afterShowAnimation);
        } else {
            afterShowAnimation();
        }
        return this;
    }

    private void afterShowAnimation() {
        if (!showing) {
            return;
        }
        onShow();
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = findFirstEditText(this);
            if (editText != null) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (popupContentView != null) {
            animateContent(popupContentView, false, this::doAfterDismiss);
        } else {
            doAfterDismiss();
        }
    }

    /** Removes the layer and reports the dismissal. */
    protected void doAfterDismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        dismissing = false;
        if (keyboardListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        onDismiss();
    }

    /** The show/hide motion of the content; the container subclasses give their own. */
    protected void animateContent(View content, boolean show, Runnable end) {
        content.animate().cancel();
        content.setAlpha(show ? 0f : 1f);
        content.animate().alpha(show ? 1f : 0f).setDuration(ANIMATION_DURATION)
                .withEndAction(end).start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside
                && popupContentView != null) {
            Rect rect = new Rect();
            popupContentView.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    /** Lifts the content above the soft keyboard while it is open. */
    private void watchKeyboard() {
        final View root = findActivity(getContext()).getWindow().getDecorView();
        keyboardListener = () -> {
            if (popupContentView == null) {
                return;
            }
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int keyboard = root.getHeight() - visible.bottom;
            int[] location = new int[2];
            popupContentView.getLocationOnScreen(location);
            int bottom = location[1] - (int) popupContentView.getTranslationY() + popupContentView.getHeight();
            int overlap = keyboard > root.getHeight() / 5 ? bottom - visible.bottom : 0;
            popupContentView.setTranslationY(overlap > 0 ? -overlap : 0);
        };
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
