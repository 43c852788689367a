// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player), used because no reachable registry
// serves it. The player (a GL renderer that blends a video's alpha half over its colour half) is not rebuilt:
// this plain stand-in only carries the calls the app makes; the app's controller plays the video as is.
package com.ss.ugc.android.alpha_player.model;

/** How the video is fitted into its view; a data source's align mode is the index into these. */
public enum ScaleType {
    ScaleToFill, ScaleAspectFitCenter, ScaleAspectFill, TopFill, BottomFill, LeftFill, RightFill,
    TopFit, BottomFit, LeftFit, RightFit;

    public static ScaleType of(int alignMode) {
        ScaleType[] all = values();
        return alignMode >= 0 && alignMode < all.length ? all[alignMode] : ScaleToFill;
    }
}
