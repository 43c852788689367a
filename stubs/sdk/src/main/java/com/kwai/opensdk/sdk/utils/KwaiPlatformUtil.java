// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kwai.opensdk.sdk.model.base.BaseReq;

/** Which Kwai app (full or lite) a request goes to. */
public class KwaiPlatformUtil {
    public static final String PACKAGE_KWAI = "com.smile.gifmaker";
    public static final String PACKAGE_NEBULA = "com.kuaishou.nebula";

    /** The installed Kwai app's package for the request's platforms ("kwai_app" / "nebula_app"), or null. */
    public static String getPackageNameByReq(Context context, BaseReq req) {
        String[] platforms = req == null ? new String[0] : req.getPlatformArray();
        if (platforms.length == 0) {
            platforms = new String[]{"kwai_app", "nebula_app"};
        }
        for (String p : platforms) {
            String pkg = "nebula_app".equals(p) ? PACKAGE_NEBULA : PACKAGE_KWAI;
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next platform
            }
        }
        return null;
    }
}
