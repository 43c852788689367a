// Stand-in for FloatingView (com.ufreedom.floatingview), used because no reachable registry serves it.
package com.ufreedom.floatingview.transition;

/**
 * A transition along a path: startPathPosition/endPathPosition span the path's length and
 * getFloatingPosition gives the point at a distance along it.
 */
public abstract class BaseFloatingPathTransition implements FloatingTransition {
    private FloatingPath floatingPath;

    public abstract FloatingPath getFloatingPath();

    private FloatingPath path() {
        if (floatingPath == null) {
            floatingPath = getFloatingPath();
        }
        return floatingPath;
    }

    public float getStartPathPosition() {
        return 0f;
    }

    public float getEndPathPosition() {
        return path().getPathMeasure().getLength();
    }

    public PathPosition getFloatingPosition(float distance) {
        float[] pos = new float[2];
        path().getPathMeasure().getPosTan(distance, pos, null);
        return new PathPosition(pos[0], pos[1]);
    }
}
