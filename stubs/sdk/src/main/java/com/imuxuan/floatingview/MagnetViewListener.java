// Stand-in for EnFloatingView (com.imuxuan.floatingview), used because no reachable registry serves it.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
