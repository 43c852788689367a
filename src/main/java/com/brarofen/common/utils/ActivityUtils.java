/*
 * Reads device and process state: whether a given activity is on top of the most recent task,
 * whether the keyguard is restricting input, and how much Java heap the process may use, has
 * reserved and has free, in megabytes. Every method is static, keeps no state and queries a system
 * service or Runtime at call time, so results can differ between calls.
 */
package com.brarofen.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 *
 * @描述: 获取手机系统状态
 */

public class ActivityUtils {

    /**
     * Uses the activity's own fully qualified class name, so the result is true only when this
     * activity class is the top activity.
     */
    public static boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }
    /**
     *
     * @方法说明: 判断当前Activity是否在栈顶
     * @param: @param context
     * @param: @param className
     * @param: @return
     * @return: boolean
     */
    public static boolean isForeground(Context context, String className) {
        // A null context or empty class name yields false rather than an exception.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested, and its topActivity class name is compared
        // exactly against className, so a fully qualified name is needed.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前手机屏幕是否锁屏状态
     * @param context
     * @return
     */
    public static final boolean isScreenLocked1(Context context) {
        // Returns true while the keyguard is in restricted input mode, that is while the lock
        // screen is shown.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            return true;
        }
        return false;
    }

    public static final boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            return false;
        }
        return true;
    }


    /**
     *
     * @方法描述：获取系统可用的最大内存
     * @param context
     * @return
     */
    public static float getSystemMaxMemory1(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is the per-app heap limit already in megabytes, widened here to float.
        return activityManager.getMemoryClass();
    }


    /**
     *
     * @方法描述：获取系统可用的最大内存
     * @return
     */
    public static float getSystemMaxMemory2() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Bytes are divided by 1024*1024; for example 268435456 bytes gives 256.0.
        return (float) (maxMemory * 1.0 / (1024 * 1024));
    }

    /**
     *
     * @方法描述：获取系统当前可用内存
     * @return
     */
    public static float getSystemTotalMemory() {
        long totalMemory = Runtime.getRuntime().totalMemory();
        // totalMemory is the heap the runtime has reserved so far, not the maximum it may grow to.
        return (float) (totalMemory * 1.0 / (1024 * 1024));
    }

    /**
     *
     * @方法描述：获取系统剩余的内存
     * @return
     */
    public static float getSystemFreeMemory() {
        long freeMemory = Runtime.getRuntime().freeMemory();
        // freeMemory counts only the unused part of the heap already reserved.
        return (float) (freeMemory * 1.0 / (1024 * 1024));
    }

    /**
     *
     * @方法描述：获取系统剩余内存占最大内存的比例
     * @return
     */
    public static float getSystemFreeProportionMemory() {

        long maxMemory = Runtime.getRuntime().maxMemory();
        float maxMemory2 = (float) (maxMemory * 1.0 / (1024 * 1024));

        // Free space is the unreserved growth room plus the unused reserved part: with a 512 MB
        // maximum, 300 MB reserved and 20 MB of that unused, 512 - 300 + 20 = 232 MB.
        long freeMemory = maxMemory - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
        float freeMemory2 = (float) (freeMemory * 1.0 / (1024 * 1024));

        // The remaining memory includes the heap not yet reserved, up to the maximum. For example,
        // 32 MB remaining of a 256 MB maximum gives 0.125.
        return freeMemory2/maxMemory2;
    }
}
