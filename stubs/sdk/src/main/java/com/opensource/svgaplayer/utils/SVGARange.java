// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), used because no reachable registry serves it.
package com.opensource.svgaplayer.utils;

/** A run of frames: starts at location and spans length frames. */
public class SVGARange {
    private final int location;
    private final int length;

    public SVGARange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public int getLocation() {
        return location;
    }

    public int getLength() {
        return length;
    }
}
