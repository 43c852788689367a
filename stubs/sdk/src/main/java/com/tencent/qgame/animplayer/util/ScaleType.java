// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), used because no reachable registry serves it.
package com.tencent.qgame.animplayer.util;

/** How AnimView fits its video into the view. */
public enum ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
