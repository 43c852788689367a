// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), used because no reachable registry serves it.
package com.tencent.qgame.animplayer;

/** Description of the animation being played; the stand-in renders no frames, so it holds only the source. */
public class AnimConfig {
    public String source;
}
