// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), used because no reachable registry serves it.
// The stand-in plays no audio tracks, so the sound manager only records that it was set up.
package com.opensource.svgaplayer;

public class SVGASoundManager {
    public static final SVGASoundManager INSTANCE = new SVGASoundManager();

    private boolean initialized;

    private SVGASoundManager() {
    }

    public void init() {
        initialized = true;
    }

    public boolean isInit() {
        return initialized;
    }
}
