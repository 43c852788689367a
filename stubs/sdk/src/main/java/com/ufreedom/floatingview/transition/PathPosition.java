// Stand-in for FloatingView (com.ufreedom.floatingview), used because no reachable registry serves it.
package com.ufreedom.floatingview.transition;

/** A point on a floating path. */
public class PathPosition {
    public float x;
    public float y;

    public PathPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
