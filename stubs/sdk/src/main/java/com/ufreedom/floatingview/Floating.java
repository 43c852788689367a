// Stand-in for FloatingView (com.ufreedom.floatingview), used because no reachable registry serves it.
package com.ufreedom.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ufreedom.floatingview.transition.YumFloating;

/** Floats views over an activity: each starts centred on its anchor and runs its transition. */
public class Floating {
    private final Activity activity;
    private FrameLayout layer;

    public Floating(Activity activity) {
        this.activity = activity;
    }

    private FrameLayout layer() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layer == null || layer.getParent() != decor) {
            layer = new FrameLayout(activity);
            layer.setClickable(false);
            decor.addView(layer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layer;
    }

    public void startFloating(final FloatingElement element) {
        final FrameLayout container = layer();
        final View target = element.targetView;
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        target.setVisibility(View.INVISIBLE);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        target.post(() -> {
            int[] anchor = new int[2];
            int[] origin = new int[2];
            element.anchorView.getLocationOnScreen(anchor);
            container.getLocationOnScreen(origin);
            target.setX(anchor[0] - origin[0] + (element.anchorView.getWidth() - target.getWidth()) / 2f + element.offsetX);
            target.setY(anchor[1] - origin[1] + (element.anchorView.getHeight() - target.getHeight()) / 2f + element.offsetY);
            target.setVisibility(View.VISIBLE);
            if (element.transition != null) {
                element.transition.applyFloating(new YumFloating(target));
            }
        });
    }
}
