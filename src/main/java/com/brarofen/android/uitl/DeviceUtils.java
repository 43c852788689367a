/*
 * Produces and caches device identifiers, reads network addresses, checks for signs of running
 * inside an app-cloning environment, and tells the media scanner about saved images. Most
 * identifier getters share one pattern: readDevice looks up a key in the data store and then the
 * config store, and on a miss the value is read from the system and written to both stores by
 * whiteDevice, so later calls return the stored value even if the system value changes. The
 * composite IDs (getNewMac, getMac, getDeviceUniqueValue) join the IMEI slots, the Android ID and
 * sometimes getMax output, then hash the result with MD5Utils. When an OAID is present, it takes
 * priority in getNewMac and in the callback form of getDeviceUniqueValue.
 */
package com.brarofen.android.uitl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.inter.DeviceUniqueValueInter;
import com.brarofen.android.uitl.md5.MD5Utils;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;
import com.brarofen.common.aop.privacy.SettingSystemHook;
import com.brarofen.common.aop.privacy.WifiInfoHook;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DeviceUtils {

    /**
     * isCloned2 matches these package names against the files path and isCloned3 matches them
     * against /proc/self/maps lines; one substring match of any entry is enough to report cloning.
     */
    private static String[] packageNames = new String[]{
            "com.bly.dkplat",
            "com.by.chaos",
            "com.lbe.parallel",
            "com.excelliance.dualaid",
            "com.lody.virtual",
            "com.qihoo.magic",
            "com.dual.dualgenius",
            "com.jiubang.commerce.gomultiple",
            "info.red.virtual",
    };

    /**
     * Returns true when a stored OAID exists or the device runs API 29 or later, so on newer
     * devices the result does not depend on an OAID having been obtained yet.
     */
    public static boolean supportOaid() {
        String oaid = getUmengOaid(AppContext.mAppContext);
        return !TextUtils.isEmpty(oaid) || Build.VERSION.SDK_INT >= 29;
    }

    /**
     * The MMKV config value wins. Only when it is empty is the preferences file read, and a
     * non-empty result from there is copied into MMKV so the preferences are not read again. Any
     * failure reading the preferences is swallowed and leaves the empty string, which is also
     * returned when context is null and nothing is stored.
     */
    public static String getUmengOaid(Context context) {
        String oaid = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_APP_OAID);
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
            if (context != null) {
                try {
                    SharedPreferences preferences = context.getSharedPreferences(
                            "umeng_sp_oaid", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        oaid = preferences.getString("key_umeng_sp_oaid", "");
                    }
                } catch (Throwable e) {
                }
            }
            if (!TextUtils.isEmpty(oaid)) {
                MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_APP_OAID, oaid);
            }
        }
        Log.d("test_oaid", "oaid -- >" + oaid);
        return oaid;
    }

    /**
     * The data store is checked first and the config store is the fallback, so a key present in
     * both is answered from the data store.
     */
    private static String readDevice(String key) {
        String device = MmkvDataUtils.getInstance().readString(key);
        if (!TextUtils.isEmpty(device)) {
            return device;
        }
        device = MmkvConfigUtils.getInstance().readString(key);
        return device;
    }

    /**
     * Writes the same value to both stores, so readDevice finds it in whichever store it checks.
     */
    private static void whiteDevice(String key, String value) {
        MmkvConfigUtils.getInstance().writeString(key, value);
        MmkvDataUtils.getInstance().writeString(key, value);
    }

    public static String getNewMac() {
        String oaid = getUmengOaid(AppContext.mAppContext);
        // The OAID is used only if removing every '0' and '-' still leaves non-blank text;
        // otherwise the cached or hashed device value below is used.
        if (!TextUtils.isEmpty(oaid) && !TextUtils.isEmpty(oaid.replace("0", "").replace("-", "").trim())) {
            Log.d("new_mac_address", "oaid : " + oaid);
            return oaid;
        }
        // 直接从文件存储中获取
        String device_new_mac = readDevice("STR_NEW_MAC");
        if (TextUtils.isEmpty(device_new_mac)) {
            String imeiSlot0 = getIMEI(AppContext.mAppContext, 0);
            String imeiSlot1 = getIMEI(AppContext.mAppContext, 1);
            // A comma follows slot 0 only when slot 0 is non-empty: slots "A" and "B" give "A,B",
            // only slot 1 gives "B", and only slot 0 gives "A,".
            String imei = (TextUtils.isEmpty(imeiSlot0) ? "" : imeiSlot0 + ",") + (TextUtils.isEmpty(imeiSlot1) ? "" : imeiSlot1);
            Log.d("new_mac_address", "imei : " + imei);
            String androidId = getANDROIDID(AppContext.mAppContext);
            Log.d("new_mac_address", "androidId : " + androidId);
            String md5 = imei + androidId;
            try {
                // When the collected material is empty or only zeros and dashes, a random
                // 32-character string replaces it, so such devices do not all hash the same input.
                if (TextUtils.isEmpty(md5)
                        || TextUtils.isEmpty(md5.replace("0", "").replace("-", "").trim())) {
                    md5 = getNumSmallLetter(32);
                }
            } catch (Exception x) {
            }
            md5 = MD5Utils.getStringMD5(md5);
            Log.d("new_mac_address", "MD5 : " + md5);
            whiteDevice("STR_NEW_MAC", md5);
            return md5;
        } else {
            // A stored value equal to this fixed hash is replaced by a new random 32-character
            // string and stored; this replacement is not hashed.
            if ("1e4a1b03d1b6cd8a174a826f76e009f4".equals(device_new_mac)) {
                device_new_mac = getNumSmallLetter(32);
                whiteDevice("STR_NEW_MAC", device_new_mac);
            }
            return device_new_mac;
        }
    }

    /**
     * Uses the same caching scheme as getNewMac but under the separate key STR_OLD_MAC, with
     * getMax output and the privacy suffix added to the input, and with no OAID check or random
     * fallback. Because the result is cached on the first call, privacy only affects the value
     * computed by that first call.
     */
    public static String getMac(String privacy) {
        // 直接从文件存储中获取
        String device_mac = readDevice("STR_OLD_MAC");
        if (TextUtils.isEmpty(device_mac)) {
            String imeiSlot0 = getIMEI(AppContext.mAppContext, 0);
            String imeiSlot1 = getIMEI(AppContext.mAppContext, 1);
            String imei = (TextUtils.isEmpty(imeiSlot0) ? "" : imeiSlot0 + ",") + (TextUtils.isEmpty(imeiSlot1) ? "" : imeiSlot1);
            Log.d("mac_address", "imei : " + imei);
            String androidId = getANDROIDID(AppContext.mAppContext);
            Log.d("mac_address", "androidId : " + androidId);
            String max = getMax(AppContext.mAppContext);
            Log.d("mac_address", "max : " + max);
            // A null or empty privacy adds nothing; otherwise it is appended as is before hashing.
            String md5 = imei + androidId + max + (TextUtils.isEmpty(privacy) ? "" : privacy);
            md5 = MD5Utils.getStringMD5(md5);
            Log.d("mac_address", "MD5 : " + md5);
            whiteDevice("STR_OLD_MAC", md5);
            return md5;
        } else {
            return device_mac;
        }
    }

    /**
     * Above API 28, a stored OAID is passed to the callback at once. If there is none, the lookup
     * is tried once more after 3000 ms, falling back to the hash from getDeviceUniqueValue(""). On
     * API 28 and below, the hash is delivered synchronously.
     */
    public static void getDeviceUniqueValue(Context context, DeviceUniqueValueInter dInter) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            String oaid = DeviceUtils.getUmengOaid(context);
            if (!TextUtils.isEmpty(oaid)) {
                dInter.getSuccess(oaid);
                return;
            }
            // new Handler() binds to the calling thread's Looper, so this path needs a caller
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String oaidReal = DeviceUtils.getUmengOaid(context);
                    dInter.getSuccess(TextUtils.isEmpty(oaidReal) ? getDeviceUniqueValue("") : oaidReal);
                }
            }, 3000);
        } else {
            dInter.getSuccess(getDeviceUniqueValue(""));
        }
    }

    /**
     * Nothing is cached here, unlike getMac, so the hash is recomputed on each call from the
     * cached inputs. privacy is joined as is, so a null value adds the text "null".
     */
    public static String getDeviceUniqueValue(String privacy) {
        String imeiSlot0 = getIMEI(AppContext.mAppContext, 0);
        String imeiSlot1 = getIMEI(AppContext.mAppContext, 1);
        String imei = (TextUtils.isEmpty(imeiSlot0) ? "" : imeiSlot0 + ",") + (TextUtils.isEmpty(imeiSlot1) ? "" : imeiSlot1);
        String androidId = getANDROIDID(AppContext.mAppContext);
        String max = getMax(AppContext.mAppContext);
        String deviceValue = imei + androidId + max + privacy;
        // 加密
        deviceValue = MD5Utils.getStringMD5(deviceValue);
        return deviceValue;
    }

    /**
     * Reads the IMEI by reflection on TelephonyManager.getImei(int) and caches it per slot under
     * STR_SLOTID_<slot>. An empty result or any exception stores the marker "default", which later
     * reads turn into "", so the system is not queried again for that slot.
     */
    public static String getIMEI(Context context, int slotId) {
        String key = "STR_SLOTID_" + slotId;
        String device_mac = "";
        try {
            // 直接从文件存储中获取
            device_mac = readDevice(key);
            if (TextUtils.isEmpty(device_mac)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Method method = tm.getClass().getMethod("getImei", int.class);
                device_mac = (String) method.invoke(tm, slotId);
                if (TextUtils.isEmpty(device_mac)) {
                    whiteDevice(key, "default");
                    return "";
                }
                whiteDevice(key, device_mac);
                return device_mac;
            } else {
                return "default".equals(device_mac) ? "" : device_mac;
            }
        } catch (Exception ex) {
            whiteDevice(key, "default");
        }
        return "";
    }

    /**
     * Fills the per-slot cache for slots 0 and 1 so later ID builders read stored values; the
     * returned values are discarded.
     */
    public static void initIMEI(Context context) {
        try {

            DeviceUtils.getIMEI(context, 0);

            DeviceUtils.getIMEI(context, 1);

        } catch (Exception x) {
        }
    }

    /**
     * Reads the Android ID through SettingSystemHook and caches it under KEY_PRIVACY_ANDROID_ID.
     * The fetched value is stored and returned even when empty, and in that case the next call
     * fetches it again.
     */
    public static String getANDROIDID(Context context) {
        // 直接从文件存储中获取
        String device_android_id = readDevice("KEY_PRIVACY_ANDROID_ID");
        if (TextUtils.isEmpty(device_android_id)) {
            device_android_id = SettingSystemHook.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            whiteDevice("KEY_PRIVACY_ANDROID_ID", device_android_id);
            return device_android_id;
        } else {
            return device_android_id;
        }
    }

    /**
     * Returns the value stored under STR_SLOTID_MAX, or "" when nothing is stored there; getMac
     * and getDeviceUniqueValue include this in their hash input.
     */
    public static String getMax(Context context) {
        // 直接从文件存储中获取
        String device_Max = readDevice("STR_SLOTID_MAX");
        if (TextUtils.isEmpty(device_Max)) {
            String max = "";
            if (TextUtils.isEmpty(max)) {
                return "";
            }
            max = max.replace(":", "");
            whiteDevice("STR_SLOTID_MAX", max);
            return max;
        } else {
            return device_Max;
        }
    }

    /**
     * Reads the MAC from the Wi-Fi connection info through WifiInfoHook and upper-cases it with
     * Locale.ENGLISH so the result does not depend on the device locale. It returns "" for a null
     * context, 02:00:00:00:00:00 when there is no WifiManager, and null when connection info is
     * unavailable; none of these early results is cached.
     */
    public static String getMacDefault(Context context) {
        if (context != null) {
            // 直接从文件存储中获取
            String device_Max = readDevice("STR_SLOTID_MAX_DEFAULT");
            if (TextUtils.isEmpty(device_Max)) {
                //获取wifi管理器
                WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiMgr == null) {
                    return "02:00:00:00:00:00";
                }
                WifiInfo wifiInfo = null;
                try {
                    wifiInfo = wifiMgr.getConnectionInfo();
                } catch (Exception ex) {
                }
                if (wifiInfo == null) {
                    return null;
                }
                String max = WifiInfoHook.getMacAddress(wifiInfo);
                if (!TextUtils.isEmpty(max)) {
                    max = max.toUpperCase(Locale.ENGLISH);
                }
                // Whatever the hook returned is cached, even when empty, and readDevice treats an
                // empty value as absent on the next call.
                whiteDevice("STR_SLOTID_MAX_DEFAULT", max);
                return max;
            } else {
                return device_Max;
            }
        }
        return "";
    }

    /**
     * Caches the first line of the wlan0 address file. When the file cannot be read,
     * 02:00:00:00:00:00 is cached instead, so the file is not read again.
     */
    public static String getMacAddress() {
        String macAddress = readDevice("STR_SLOTID_MAC_ADDRESS");
        if (TextUtils.isEmpty(macAddress)) {
            try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
                macAddress = reader.readLine();
            } catch (IOException ex) {
                ex.printStackTrace();
                macAddress = "02:00:00:00:00:00";
            }
            whiteDevice("STR_SLOTID_MAC_ADDRESS", macAddress);
        }
        return macAddress;
    }

    /**
     * Finds the interface named wlan0 (case-insensitive) and formats its hardware address as
     * colon-separated upper-case hex, e.g. bytes 0x02, 0x1A give "02:1A". A null hardware address
     * returns "" without caching. Otherwise the value found is written back; when no wlan0 exists
     * or enumeration throws, the empty value read from the store is written back.
     */
    public static String getMacFromHardware() {
        String mac = readDevice("STR_MAC_FROM_HARD_WARE");
        if (TextUtils.isEmpty(mac)) {
            try {
                List<NetworkInterface> nilist = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface ni : nilist) {
                    if (!ni.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // For a byte argument, %02X prints two hex digits per byte. The colon
                        // after the last pair is removed after the loop.
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    if (TextUtils.isEmpty(res1.toString())) {
                        mac = "";
                        continue;
                    }
                    mac = res1.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            whiteDevice("STR_MAC_FROM_HARD_WARE", mac);
        }
        return mac;
    }

    private static boolean ifIsFenShen(Context context) {
        boolean checkPkg = checkPkg(context);
        Log.d("mac_address", "checkPkg : " + checkPkg);
        return checkPkg;
    }

    /**
     * Counts installed packages whose name equals this app's package name and returns true only
     * when more than one matches; a null context or any exception returns false.
     */
    private static boolean checkPkg(Context context) {
        if (context == null) {
            return false;
        }
        try {
            String curPkgName = context.getPackageName();
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            int count = 0;
            for (PackageInfo packageInfo : packages) {
                if (curPkgName.equals(packageInfo.packageName)) {
                    count++;
                }
            }
            if (count > 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or "" when there
     * is none or a SocketException is thrown.
     */
    public static String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 功能：生产随机数字和小写字母组合
     */
    public static String getNumSmallLetter(int stringLen) {
        // Each character is a lowercase letter or a digit with equal chance, e.g. stringLen 4
        // might give "a3k9"; a zero or negative length gives "".
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < stringLen; i++) {
            if (random.nextInt(2) % 2 == 0) {
                // 97 is 'a' in ASCII, so adding 0 to 25 covers 'a' to 'z'.
                sb.append((char) (97 + random.nextInt(26)));
            } else {
                sb.append(random.nextInt(10));
            }
        }
        return sb.toString();
    }

    public static String getLocalCountry() {
        // Returns the country of the current configuration locale, e.g. "US" for en_US, and an
        // empty string when the locale has no country.
        Locale locale = AppContext.mAppContext.getResources().getConfiguration().locale;
        return locale.getCountry();
    }

    public static boolean isCloned1(Context ctx) {
        try {
            // Reports cloning when the directory above the app's data directory (the parent of
            // getFilesDir) is writable; any exception counts as not cloned.
            String path = ctx.getFilesDir().getParent();
            if (new File(path + File.separator + "..").canWrite()) {
                return true;
            }
        } catch (Exception e) {
            // ignored
        }
        return false;
    }

    public static boolean isCloned2(Context ctx) {
        try {
            // Reports cloning when the files directory path contains any listed package name,
            // which is the case when this app's storage lies under that package's directory.
            String path = ctx.getFilesDir().getPath();
            for (String packName : packageNames) {
                if (path.contains(packName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // ignored
        }
        return false;
    }

    public static boolean isCloned3() {
        // Scans each line of /proc/self/maps, the memory mappings of this process, for any listed
        // package name; a read error returns false.
        try (BufferedReader br = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line = null;
            while ((line = br.readLine()) != null) {
                for (String packName : packageNames) {
                    if (line.contains(packName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
        return false;
    }

    /**
     * 图片通知相册更新
     */
    public static void notifyGalleryUpdate(Context context, String path) {
        // Below API 29, a scan broadcast is sent and the toast shows right away. From API 29,
        // MediaScannerConnection scans the file as image/jpeg whatever its real format, and the
        // toast shows from the scan-complete callback.
        File file = new File(path);
        if (Build.VERSION.SDK_INT < 29) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            BaseToastUtils.getInstance().showToast("保存成功，请在相册中查看哦~");
        } else {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                    new String[]{"image/jpeg"}, (path1, uri) -> {
                        BaseToastUtils.getInstance().showToast("保存成功，请在相册中查看哦~");
                    });
        }
    }
}
