/*
 * Holds two global mutable flags for guide state, both initially false.
 */
package com.brarofen.android.uitl.leyuan;

public class LyConfigUtils {

    public static boolean isGuideModul = false;
    public static boolean isShowingGuide = false;

}
