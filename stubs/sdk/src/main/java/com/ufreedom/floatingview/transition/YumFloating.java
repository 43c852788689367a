// Stand-in for FloatingView (com.ufreedom.floatingview), used because no reachable registry serves it.
package com.ufreedom.floatingview.transition;

import android.view.View;
import android.view.ViewGroup;

/** A handle on one floating view: moves, fades and scales it, and takes it away when done. */
public class YumFloating {
    private final View targetView;

    public YumFloating(View targetView) {
        this.targetView = targetView;
    }

    public View getTargetView() {
        return targetView;
    }

    public float getTranslationX() {
        return targetView.getTranslationX();
    }

    public void setTranslationX(float translationX) {
        targetView.setTranslationX(translationX);
    }

    public float getTranslationY() {
        return targetView.getTranslationY();
    }

    public void setTranslationY(float translationY) {
        targetView.setTranslationY(translationY);
    }

    public float getAlpha() {
        return targetView.getAlpha();
    }

    public void setAlpha(float alpha) {
        targetView.setAlpha(alpha);
    }

    public float getScaleX() {
        return targetView.getScaleX();
    }

    public void setScaleX(float scaleX) {
        targetView.setScaleX(scaleX);
    }

    public float getScaleY() {
        return targetView.getScaleY();
    }

    public void setScaleY(float scaleY) {
        targetView.setScaleY(scaleY);
    }

    public float getRotation() {
        return targetView.getRotation();
    }

    public void setRotation(float rotation) {
        targetView.setRotation(rotation);
    }

    /** Removes the floating view from the screen. */
    public void clear() {
        if (targetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
    }
}
