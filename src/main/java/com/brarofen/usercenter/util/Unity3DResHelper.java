/*
 * Deletes the "Resources" and "Config" folders under the app's external files directory unless the
 * MMKV flag "use_clear_unity_res" has been set to false. Each folder is deleted on its own new
 * thread, and every exception is swallowed, so callers get neither a result nor an error.
 */
package com.brarofen.usercenter.util;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.yuewan.utils.DeleteFileUtil;

public class Unity3DResHelper {

    public static void clearUnity3DRes() {
        // The flag defaults to true, so clearing runs unless something has stored false.
        if (!MmkvConfigUtils.getInstance().readBoolean("use_clear_unity_res", true))
            return;

        delCocosRes1();
        delCocosRes2();
    }

    private static void delCocosRes1() {
        try {
            // If external storage is unavailable, getExternalFilesDir returns null and the
            // resulting exception is caught, so this folder is skipped.
            delCocosDirectory(AppContext.mAppContext.getExternalFilesDir(null).getAbsolutePath() + "/Resources");
        } catch (Exception ignored) {
        }
    }

    private static void delCocosRes2() {
        try {
            delCocosDirectory(AppContext.mAppContext.getExternalFilesDir(null).getAbsolutePath() + "/Config");
        } catch (Exception ignored) {
        }
    }

    private static void delCocosDirectory(final String cocosDir) {
        // The caller returns before deletion finishes, and the two folders may be removed at the
        // same time.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    DeleteFileUtil.deleteDirectory(cocosDir);
                } catch (Exception ignored) {
                }
            }
        }.start();
    }
}
