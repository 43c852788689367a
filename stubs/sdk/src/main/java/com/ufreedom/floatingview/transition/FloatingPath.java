// Stand-in for FloatingView (com.ufreedom.floatingview), used because no reachable registry serves it.
package com.ufreedom.floatingview.transition;

import android.graphics.Path;
import android.graphics.PathMeasure;

/** A path a floating view follows, with its measure. */
public class FloatingPath {
    private final Path path;
    private final PathMeasure pathMeasure;

    private FloatingPath(Path path, boolean forceClosed) {
        this.path = path;
        this.pathMeasure = new PathMeasure(path, forceClosed);
    }

    public static FloatingPath create(Path path, boolean forceClosed) {
        return new FloatingPath(path, forceClosed);
    }

    public Path getPath() {
        return path;
    }

    public PathMeasure getPathMeasure() {
        return pathMeasure;
    }
}
