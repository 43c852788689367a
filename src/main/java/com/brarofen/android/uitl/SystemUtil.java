/*
 * Answers device and display questions and changes window chrome for the running app. Release,
 * model and brand are read from Build once and cached in public static fields, where an empty
 * string means not yet read. Window methods work on an Activity's Window and decor view by OR-ing
 * View system UI flags; some flags are looked up by reflection through getConstantValue and
 * invokeInstanceMethod, which log failures and return null instead of throwing. Methods that take
 * no Context, such as getBattery and isHorizontalScreen, read AppContext.mAppContext, which must
 * already be set. Navigation bar checks read platform resources by name from the android package.
 */
package com.brarofen.android.uitl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarofen.android.core.AppContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemUtil {
    /**
     * Cache for getSystemVersion, where the empty string means not yet read; because the field is
     * public, any non-empty value stored here is returned instead of Build.VERSION.RELEASE, and
     * the three fields below work the same way for their getters.
     */
    public static String systemVersion = "";

    public static String localVersionName = "";

    public static String systemModel = "";

    public static String deviceBrand = "";

    /**
     * Reads the first line of /proc/<pid>/cmdline for this process. It returns null when the file
     * has no line and an empty string if opening or reading throws; the context argument is not
     * read.
     */
    public static final String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        BufferedReader reader = null;
        String processName = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/"
                    + "cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends its arguments with NUL characters, and trim removes trailing ones
                // because String.trim strips every character at or below U+0020.
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // The exception is swallowed, so callers such as inMainProcess get an empty name,
            // which never equals a package name.
            processName = "";
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * android 系统版本号(例：4.4.4,5.0.1)
     **/
    public static String getSystemVersion() {
        // The first call with an empty cache copies Build.VERSION.RELEASE, and later calls return
        // the cached string.
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = android.os.Build.VERSION.RELEASE;
        }
        return systemVersion;
    }

    /**
     * Returns the frame rate of the default display from the activity's window manager, in frames
     * per second.
     */
    public static float getRefreshRate(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        return display.getRefreshRate();
    }

    /**
     * 获取当前手机电量
     */
    public static int getBattery() {
        // Returns the remaining charge as an integer percentage from BatteryManager's capacity
        // property; it uses the application context, so it needs no Activity.
        BatteryManager manager = (BatteryManager) AppContext.mAppContext.getSystemService(Context.BATTERY_SERVICE);
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * android 设备型号(例：乐视2)
     **/
    public static String getSystemModel() {
        // Uses the same lazy caching as getSystemVersion, with Build.MODEL.
        if (TextUtils.isEmpty(systemModel)) {
            systemModel = Build.MODEL;
        }
        return systemModel;
    }

    /**
     * 设备品牌
     **/
    public static String getDeviceBrand() {
        // Uses the same lazy caching, with Build.BRAND.
        if (TextUtils.isEmpty(deviceBrand)) {
            deviceBrand = Build.BRAND;
        }
        return deviceBrand;
    }


    /**
     * 判断是否是横屏
     *
     * @return true 横屏，false 竖屏
     */
    public static boolean isHorizontalScreen() {
        // Rotation is measured from the display's natural orientation: 90 or 270 degrees counts as
        // landscape, and 0 or 180 as portrait.
        WindowManager wm = (WindowManager) AppContext.mAppContext.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when this process's cmdline name equals the package name. A process named with a
     * suffix, such as pkg:remote, gives false, as does the empty name returned when the read
     * fails.
     */
    public static boolean inMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        return packageName.equals(processName);
    }

    public static void hideVirtualButton(Activity activity) {
        // A null activity does nothing. The six constants are OR-ed into one mask that hides both
        // bars, lets content lay out under them, and keeps them hidden after a swipe through the
        // sticky immersive flag.
        if (activity != null) {
            // flags are looked up by reflection and applied via reflective setSystemUiVisibility
            int bottomFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
            int fullFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            int hideFlag = getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            int fullFlag1 = getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
            int flag = getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            int flag2 = getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            bottomFlag = bottomFlag | fullFlag | hideFlag | fullFlag1 | flag | flag2;
            // The call goes through invokeInstanceMethod, so a missing or failing
            // setSystemUiVisibility is only logged.
            invokeInstanceMethod(activity.getWindow().getDecorView(),
                    "setSystemUiVisibility", new Class[]{int.class}, new Object[]{bottomFlag});
        }
    }

    public static void setSystemFullUI(Activity activity) {
        // Both cutout fields are resolved by reflection before any flags are applied, so if either
        // field is missing, the NoSuchFieldException also skips the setSystemUiVisibility call.
        try {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // 刘海屏区域也显示内容
            layoutParams.getClass().getField("layoutInDisplayCutoutMode")
                    .setInt(layoutParams, layoutParams.getClass()
                            .getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES").getInt(null));

            // This is the same immersive mask as hideVirtualButton, except that only the sticky
            // flag is read by reflection and the others are compiled constants.
            int i = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY").getInt(null);
            activity.getWindow().getDecorView().setSystemUiVisibility(i);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射获取常量值
     *
     * @param clazz     类
     * @param fieldName 字段名
     * @param <T>       返回值泛型
     * @return 值
     */
    public static <T> T getConstantValue(Class clazz, String fieldName) {
        // Reads a static field by name with getDeclaredField, so only fields declared on clazz
        // itself are found, not inherited ones. Every failure is logged and turns into null, and
        // the cast to T is unchecked, so a wrong target type shows up as a ClassCastException at
        // the caller.
        try {

            Field field = clazz.getDeclaredField(fieldName);
            //we are trying to get a static constant, so pass in null
            return (T) field.get(null);
        } catch (NoSuchFieldException e) {
            Log.e("error", "can not find " + fieldName + " in " + clazz.getName());
        } catch (IllegalAccessException e) {
            Log.e("error", fieldName + " is not accessable");
        } catch (IllegalArgumentException e) {
            Log.e("error", "arguments error when get " + fieldName);
        } catch (Exception e) {
            Log.e("error", "can not get constant" + fieldName);
        }
        return null;
    }

    /**
     * 反射调用方法
     *
     * @param instance       对象
     * @param methodName     方法名
     * @param parameterTypes 方法参数类型
     * @param params         方法参数
     * @param <T>            返回值泛型
     * @return 返回值
     */
    public static <T> T invokeInstanceMethod(Object instance,
                                             String methodName,
                                             Class[] parameterTypes,
                                             Object[] params) {

        // Looks up a public method, inherited ones included, with getMethod and the exact
        // parameter types, then calls it. It returns the method's result, null for void methods,
        // and null after logging on any lookup, access, argument or invocation failure; a null
        // instance throws before the try.
        Class clazz = instance.getClass();
        try {
            Method method = clazz.getMethod(methodName, parameterTypes);
            return (T) method.invoke(instance, params);
        } catch (NoSuchMethodException e) {
            Log.e("error", "can not find " + methodName + " in " + clazz.getName());
        } catch (IllegalAccessException e) {
            Log.e("error", methodName + " is not accessible");
        } catch (IllegalArgumentException e) {
            Log.e("error", "arguments are error when invoking " + methodName);
        } catch (InvocationTargetException e) {
            Log.e("error", "an exception was thrown by the invoked method " +
                    "when invoking " + methodName);
        }
        return null;
    }

    public static void hideStatusBar(Activity activity) {
        // A null activity or window returns without making changes.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();

        if (window == null) {
            return;
        }

        // The window flag and the decor view's flags together hide the status bar, while
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under where the bar was without
        // shifting insets.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int flag = View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flag);
        WindowManager.LayoutParams attr = window.getAttributes();
        // The cutout mode field exists only from API 28 (P), hence the version check;
        // setAttributes is needed for the edited params to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(attr);
    }

    /**
     * 设置透明底栏
     */
    public static void transNavigationBar(Activity activity) {

        // A null activity or window returns without making changes.
        if (activity == null) {

            return;

        }

        Window window = activity.getWindow();

        if (window == null) {

            return;

        }

        // The translucent flags are cleared because they override the bar colour while set, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added for setNavigationBarColor to be
        // honoured.
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Content is laid out behind the navigation and status bars, which stay visible.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setNavigationBarColor(Color.TRANSPARENT);

    }
    public static boolean checkIsHuaweiRom() {
        // Compares Build.MANUFACTURER with the literal while ignoring case; the two methods below
        // follow the same pattern with other literals.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean checkIsMiuiRom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean checkIsVivoRom() {
       return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimension by name. An id of 0 means the resource does not exist,
        // and the method then returns 0 pixels.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Compares the full physical height from getRealSize with the app-usable height from
     * getMetrics, which excludes system decorations. Example: real height 2340, usable height 2214
     * and bar height 126 give 2214 + 126 <= 2340, so true; if the usable height were 2340, then
     * 2340 + 126 > 2340 gives false.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int navigationBarHeight = getNavigationBarHeight(context);
        int heightPixels = dm.heightPixels;
        if (heightPixels + navigationBarHeight <= point.y) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean hasNav(Context context) {
        return false;
    }

    public static NavMode getNavMode(Context context) {
        // Maps the platform integer config_navBarInteractionMode to the NavMode with the same
        // resValue, so a value of 2 gives NO_BUTTON. It returns null when the resource is missing,
        // which yields -1, or when its value matches no constant.
        int modeInt = getSystemIntegerRes(context, "config_navBarInteractionMode");
        NavMode mode = null;
        for (NavMode value : NavMode.values()) {
            if (value.resValue == modeInt) {
                mode = value;
            }
        }
        return mode;
    }

    private static int getSystemIntegerRes(Context context, String resName) {
        Resources res = context.getResources();
        // -1 signals a missing resource, and it matches no NavMode value.
        int resId = res.getIdentifier(resName, "integer", "android");

        if (resId != 0) {
            return res.getInteger(resId);
        } else {
            return -1;
        }
    }

    /**
     * Navigation styles keyed by the integer in resValue; hasGestures is true for every mode
     * except THREE_BUTTONS.
     */
    public enum NavMode {
        // 3 Button mode with the nav bar on the bottom of the phone.
        THREE_BUTTONS(false, 0),
        // 2 Button mode, where the home button not visible.
        TWO_BUTTONS(true, 1),
        // Gesture mode, without the nav bar at the bottom of the phone, and swipe gestures.
        NO_BUTTON(true, 2);

        public final boolean hasGestures;
        public final int resValue;

        NavMode(boolean hasGestures, int resValue) {
            this.hasGestures = hasGestures;
            this.resValue = resValue;
        }
    }
}
