// Stand-in for PanelSwitchHelper (com.effective.android.panel), used because no reachable registry serves it.
package com.effective.android.panel;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the window for the soft keyboard opening and closing and tells the listeners; moves the
 * measured content views up by their scroll distance while it is open; closes an open panel on
 * back.
 */
public class PanelSwitchHelper {
    private static final String TAG = "PanelSwitchHelper";

    private final Window window;
    private final View rootView;
    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final List<ContentScrollMeasurer> scrollMeasurers;
    private final boolean log;
    private boolean keyboardVisible;
    private int keyboardHeight;

    private PanelSwitchHelper(Builder builder) {
        window = builder.window;
        rootView = builder.rootView;
        keyboardListeners = builder.keyboardListeners;
        panelListeners = builder.panelListeners;
        scrollMeasurers = builder.scrollMeasurers;
        log = builder.logTrack;
        if (window != null) {
            final View decor = window.getDecorView();
            decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    decor.getWindowVisibleDisplayFrame(visible);
                    int height = Math.max(0, decor.getHeight() - visible.bottom);
                    boolean open = height > decor.getHeight() / 5;
                    if (open != keyboardVisible || (open && height != keyboardHeight)) {
                        keyboardVisible = open;
                        keyboardHeight = open ? height : 0;
                        onKeyboardChanged();
                    }
                }
            });
        }
    }

    private void onKeyboardChanged() {
        if (log) {
            Log.d(TAG, "keyboard visible=" + keyboardVisible + " height=" + keyboardHeight);
        }
        for (OnKeyboardStateListener listener : keyboardListeners) {
            listener.onKeyboardChange(keyboardVisible, keyboardHeight);
        }
        for (ContentScrollMeasurer measurer : scrollMeasurers) {
            View view = rootView == null ? null : rootView.findViewById(measurer.getScrollViewId());
            if (view != null) {
                view.setTranslationY(keyboardVisible ? -measurer.getScrollDistance(keyboardHeight) : 0);
            }
        }
        if (keyboardVisible) {
            PanelContainer container = findPanelContainer(rootView);
            if (container != null) {
                container.hidePanels();
            }
        }
        for (OnPanelChangeListener listener : panelListeners) {
            if (keyboardVisible) {
                listener.onKeyboard();
            } else if (findShowingPanel() == null) {
                listener.onNone();
            }
        }
    }

    private IPanelView findShowingPanel() {
        PanelContainer container = findPanelContainer(rootView);
        return container == null ? null : container.getShowingPanel();
    }

    private static PanelContainer findPanelContainer(View view) {
        if (view instanceof PanelContainer) {
            return (PanelContainer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PanelContainer found = findPanelContainer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void showKeyboard() {
        final EditText editText = findEditText(rootView);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /** Closes an open panel; returns whether back was used up that way. */
    public boolean hookSystemBackByPanelSwitcher() {
        PanelContainer container = findPanelContainer(rootView);
        if (container != null && container.getShowingPanel() != null) {
            container.hidePanels();
            for (OnPanelChangeListener listener : panelListeners) {
                listener.onNone();
            }
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Window window;
        private final View rootView;
        private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        private boolean logTrack;

        public Builder(Window window, View rootView) {
            this.window = window;
            this.rootView = rootView;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            if (listener != null) {
                keyboardListeners.add(listener);
            }
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            if (listener != null) {
                panelListeners.add(listener);
            }
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            if (measurer != null) {
                scrollMeasurers.add(measurer);
            }
            return this;
        }

        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return build(false);
        }

        /** With showKeyboard the first input field gets focus and the keyboard. */
        public PanelSwitchHelper build(boolean showKeyboard) {
            PanelSwitchHelper helper = new PanelSwitchHelper(this);
            if (showKeyboard) {
                helper.showKeyboard();
            }
            return helper;
        }
    }
}
