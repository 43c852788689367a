package com.brarofen.chatroom.utils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * An SVGACallback with empty methods, so callers override only the events they handle.
 */
public class TwSVGACallback implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished(SVGAImageView svgaImageView) {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
