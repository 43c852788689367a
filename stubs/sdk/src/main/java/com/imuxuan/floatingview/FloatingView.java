// Stand-in for EnFloatingView (com.imuxuan.floatingview), used because no reachable registry serves it.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds one floating view for the app and puts it on an activity's content area. */
public class FloatingView {
    private static volatile FloatingView instance;

    private FloatingMagnetView view;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    public FloatingView customView(FloatingMagnetView viewGroup) {
        if (view != null && view != viewGroup) {
            remove();
        }
        view = viewGroup;
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        if (view != null) {
            view.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    public FloatingView setOnTouchViewListener(OnTouchUpDownListener listener) {
        if (view != null) {
            view.setOnTouchUpDownListener(listener);
        }
        return this;
    }

    public FloatingView isOnlyBackLeft(boolean onlyLeft) {
        if (view != null) {
            view.setOnlyLeft(onlyLeft);
        }
        return this;
    }

    /** Moves the view onto the activity's content frame, at the lower left. */
    public FloatingView attach(Activity activity) {
        if (view == null || activity == null) {
            return this;
        }
        FrameLayout container = activity.findViewById(android.R.id.content);
        if (container == null || view.getParent() == container) {
            return this;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        params.bottomMargin = activity.getResources().getDisplayMetrics().heightPixels / 4;
        container.addView(view, params);
        return this;
    }

    public FloatingView remove() {
        if (view != null) {
            FloatingMagnetView removed = view;
            view = null;
            removed.onRemove();
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }
}
