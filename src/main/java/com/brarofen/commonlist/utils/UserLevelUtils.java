/*
 * Maps a numeric user level to the drawable resource id of the matching badge icon.
 */
package com.brarofen.commonlist.utils;

import com.brarofen.commonlist.R;

public class UserLevelUtils {
    /**
     * Levels 1 to 10 each get their own icon. Zero, negatives and anything above 10 fall through
     * to the commoner icon, so level 11 returns cl_icon_commoner.
     */
    public static int getVip(int level) {
        if (level == 1) {
            return R.drawable.cl_icon_knight;
        } else if (level == 2) {
            return R.drawable.cl_icon_baron;
        } else if (level == 3) {
            return R.drawable.cl_icon_viscount;
        } else if (level == 4) {
            return R.drawable.cl_icon_earl;
        } else if (level == 5) {
            return R.drawable.cl_icon_marquis;
        } else if (level == 6) {
            return R.drawable.cl_icon_duke;
        } else if (level == 7) {
            return R.drawable.cl_icon_prince;
        } else if (level == 8) {
            return R.drawable.cl_icon_king;
        } else if (level == 9) {
            return R.drawable.cl_icon_emperor;
        } else if (level == 10) {
            return R.drawable.cl_icon_god;
        } else {
            return R.drawable.cl_icon_commoner;
        }
    }
}
