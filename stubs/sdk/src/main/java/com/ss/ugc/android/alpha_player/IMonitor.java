// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player), used because no reachable registry
// serves it. The player (a GL renderer that blends a video's alpha half over its colour half) is not rebuilt:
// this plain stand-in only carries the calls the app makes; the app's controller plays the video as is.
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean state, String playType, int what, int extra, String errorInfo);
}
