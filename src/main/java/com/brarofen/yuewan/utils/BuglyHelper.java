/*
 * Starts Bugly crash reporting in the app's main process only. It marks that process as the
 * uploader and tags reports with the current uid when one is stored. Any exception during setup is
 * caught, so a setup failure does not reach the caller.
 */
package com.brarofen.yuewan.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;

public class BuglyHelper
{
    public static void initBugly(Context context) {
        try {
            if (!SystemUtil.inMainProcess(context)) return;

            String packageName = context.getPackageName();
            String processName = SystemUtil.getProcessName(context);
            // 设置是否为上报进程
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // A null process name is treated as the main process, so uploads stay enabled when the
            // name cannot be read.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
            // A stored uid of 0 means no user, so the user id is left unset.
            if(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)!=0){
                //设置用户id
                CrashReport.setUserId(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)+"");
            }
        } catch (Exception e) {

        }
    }
}
