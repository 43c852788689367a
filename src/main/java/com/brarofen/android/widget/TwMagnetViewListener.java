/*
 * Callbacks through which a floating magnet view reports removal and clicks.
 */
package com.brarofen.android.widget;

/**
 * 悬浮View接口
 */
public interface TwMagnetViewListener {
    void onRemove(TwFloatingMagnetView view);
    void onClick(TwFloatingMagnetView view);
}
