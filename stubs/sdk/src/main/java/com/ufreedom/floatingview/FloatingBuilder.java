// Stand-in for FloatingView (com.ufreedom.floatingview), used because no reachable registry serves it.
package com.ufreedom.floatingview;

import android.view.View;

import com.ufreedom.floatingview.transition.FloatingTransition;

public class FloatingBuilder {
    private View anchorView;
    private View targetView;
    private FloatingTransition transition;
    private int offsetX;
    private int offsetY;

    public FloatingBuilder anchorView(View view) {
        anchorView = view;
        return this;
    }

    public FloatingBuilder targetView(View view) {
        targetView = view;
        return this;
    }

    public FloatingBuilder floatingTransition(FloatingTransition floatingTransition) {
        transition = floatingTransition;
        return this;
    }

    public FloatingBuilder offsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public FloatingBuilder offsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public FloatingElement build() {
        if (anchorView == null || targetView == null) {
            throw new IllegalArgumentException("anchorView and targetView are required");
        }
        return new FloatingElement(anchorView, targetView, transition, offsetX, offsetY);
    }
}
