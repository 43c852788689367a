// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), used because no reachable registry serves it.
package com.tencent.qgame.animplayer.inter;

import android.view.View;

import com.tencent.qgame.animplayer.AnimConfig;

/** Playback callbacks of AnimView. */
public interface IAnimListener {
    void onFailed(int errorType, String errorMsg);

    void onVideoComplete();

    void onVideoDestroy();

    void onVideoRender(int frameIndex, AnimConfig config);

    void onVideoStart();

    /** Called after onVideoComplete with the view that played. */
    default void onAnimationEnd(View view) {
    }
}
