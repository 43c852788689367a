// Stand-in for FloatingView (com.ufreedom.floatingview), used because no reachable registry serves it.
package com.ufreedom.floatingview;

import android.view.View;

import com.ufreedom.floatingview.transition.FloatingTransition;

/** What to float: the view, where it starts (over the anchor) and how it moves. */
public class FloatingElement {
    final View anchorView;
    final View targetView;
    final FloatingTransition transition;
    final int offsetX;
    final int offsetY;

    FloatingElement(View anchorView, View targetView, FloatingTransition transition, int offsetX, int offsetY) {
        this.anchorView = anchorView;
        this.targetView = targetView;
        this.transition = transition;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
