// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview), used because no reachable registry serves it.
package com.github.gzuliyujiang.wheelview.contract;

/** Turns a wheel item into its shown text. */
public interface WheelFormatter {
    String formatItem(Object item);
}
