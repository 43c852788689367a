/*
 * Reads an int flag from MMKV once, caches it in a static field, and reports true when it is 0.
 */
package com.brarofen.commonlist.utils;

import android.util.Log;

import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;

public class CommonListUtils {

    // -1 表示尚未从mmkv读取
    public static int hasGetMmkvData = -1;

    public static boolean isNeedGoWeb(){
        if (hasGetMmkvData == -1) {
            Log.e("devtrace", "brarofenGroundUseOldJava");
            // The default is 0, so a missing key makes the first call return true.
            hasGetMmkvData = MmkvInfoUtils.getInstance().readInt("brarofenGroundUseOldJava", 0);
            return hasGetMmkvData == 0;
        } else {
            // Later calls use the cached value and skip the MMKV read.
            if(hasGetMmkvData == 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
