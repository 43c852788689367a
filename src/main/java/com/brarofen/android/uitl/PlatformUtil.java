/*
 * Resolves the running app's package name to a platform id string and derives the display name,
 * icon resource, splash scheme and UI feature flags from it. Every lookup table is a static map
 * filled once when the class loads. The two icon maps query FlavorServiceSingleton at that moment,
 * so it must be usable before this class is first touched. Getters keyed by package fall back to
 * "" or 0 for unknown packages. Getters keyed by platform id go through getPlatform, which maps an
 * unknown package to "4", so such a package behaves like that entry.
 */
package com.brarofen.android.uitl;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.xflavor.FlavorServiceSingleton;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 用于区分平台获取相关信息
 */
public class PlatformUtil {

    /**
     * Public and mutable; buildWolfNewUIChannel fills it only while it is empty.
     */
    public static Set<String> wolfNewUIChannel = new HashSet<>();

    /**
     * Platform ids are strings compared with equals; two packages share "104", so anything keyed
     * by platform cannot tell them apart.
     */
    private static final Map<String /* package_name */, String /* platform */> platformMap = new HashMap<>() {{
        put("com.brarofen.yw", "4");                    // 点点开黑
        put("com.brarofen.lolgame", "54");              // com.brarofen.lolgame兔玩峡谷
        put("com.brarofen.play", "14");                 // com.brarofen.play兔玩君
        put("com.brarofen.online", "24");               // com.brarofen.online 兔玩
        put("com.brarofen.music", "64");                // com.brarofen.music 歌见
        put("com.brarofen.wolf", "104");                // com.brarofen.wolf 点点狼人
        put("com.brarofen.game.werewolf", "104");       // com.brarofen.game.werewolf 点点狼人
        put("com.sanrenhuyu.first", "114");          // com.sanrenhuyu.first 开森
        put("com.leyuanparty.app", "124");           // com.leyuanparty.app 乐园杀
        put("com.brarofen.game.prowerewolf", "144");    // com.brarofen.game.prowerewolf 全职狼人
        put("com.brarofen.yjld", "154");                // com.brarofen.yjld 异界乱斗
        put("com.brarofen.yjwolf", "174");              // com.brarofen.yjwolf 异界狼人
        put("com.brarofen.txc", "164");                 // com.brarofen.txc 兔小铲
    }};

    /**
     * Keys mirror platformMap, but unknown packages get "" from getAppName rather than a default
     * name.
     */
    private static final Map<String, String> nameMap = new HashMap<>() {{
        put("com.brarofen.yw", "点点开黑");
        put("com.brarofen.lolgame", "兔玩峡谷");
        put("com.brarofen.play", "兔玩君");
        put("com.brarofen.online", "兔玩");
        put("com.brarofen.music", "歌见");
        put("com.brarofen.wolf", "点点狼人");
        put("com.brarofen.game.werewolf", "点点狼人");
        put("com.sanrenhuyu.first", "开森");
        // Evaluated once during class initialization, so the stored name is fixed for the process
        // lifetime.
        put("com.leyuanparty.app", getLeYuanAppName());
        put("com.brarofen.game.prowerewolf", "全职狼人");
        put("com.brarofen.yjld", "异界乱斗");
        put("com.brarofen.yjwolf", "异界狼人");
        put("com.brarofen.txc", "兔小铲");
    }};

    private static final Map<String, Integer> iconMap = new HashMap<>() {{
        // Fetched once at class load, so every listed package gets the same resource id and later
        // changes in the flavor service are not seen.
        Integer conAppIconRes = FlavorServiceSingleton.getInstance().getConAppIconRes();
        put("com.brarofen.yw", conAppIconRes);
        put("com.brarofen.lolgame", conAppIconRes);
        put("com.brarofen.play", conAppIconRes);
        put("com.brarofen.online", conAppIconRes);
        put("com.brarofen.music", conAppIconRes);
        put("com.brarofen.wolf", conAppIconRes);
        put("com.brarofen.game.werewolf", conAppIconRes);
        put("com.sanrenhuyu.first", conAppIconRes);
        put("com.leyuanparty.app", conAppIconRes);
        put("com.brarofen.game.prowerewolf", conAppIconRes);
        put("com.brarofen.yjld", conAppIconRes);
        put("com.brarofen.yjwolf", conAppIconRes);
        put("com.brarofen.txc", conAppIconRes);
    }};

    private static final Map<String, Integer> iconRoomBigMap = new HashMap<>() {{
        // Same single lookup as iconMap, so both icon getters return equal ids for any listed
        // package.
        Integer conAppIconRes = FlavorServiceSingleton.getInstance().getConAppIconRes();
        put("com.brarofen.yw", conAppIconRes);
        put("com.brarofen.lolgame", conAppIconRes);
        put("com.brarofen.play", conAppIconRes);
        put("com.brarofen.online", conAppIconRes);
        put("com.brarofen.music", conAppIconRes);
        put("com.brarofen.wolf", conAppIconRes);
        put("com.brarofen.game.werewolf", conAppIconRes);
        put("com.sanrenhuyu.first", conAppIconRes);
        put("com.leyuanparty.app", conAppIconRes);
        put("com.brarofen.game.prowerewolf", conAppIconRes);
        put("com.brarofen.yjld", conAppIconRes);
        put("com.brarofen.yjwolf", conAppIconRes);
        put("com.brarofen.txc", conAppIconRes);
    }};

    /**
     * Keyed by platform id rather than package, and several ids share one scheme.
     */
    private static final Map<String, String> platformSplashScheme = new HashMap<>() {{
        put("4", "taole://diandain:8888/splash");
        put("54", "taole://lolgame:8888/splash");
        put("14", "taole://tuwanjun:8888/splash");
        put("24", "taole://brarofen:8888/splash");
        put("64", "taole://tuwanmusic:8888/splash");
        put("104", "taole://diandainwolf:8888/splash");
        put("114", "taole://diandainoverseas:8888/splash");
        put("124", "taole://leyuanparty:8888/splash");
        put("144", "taole://diandainwolf:8888/splash");
        put("154", "taole://diandainwolf:8888/splash");
        put("174", "taole://diandainwolf:8888/splash");
        put("164", "taole://diandian:8888/splash");

    }};

    /**
     * 获取当前平台id
     *
     * @return 平台
     */
    public static String getPlatform() {
        // Resolved on every call; nothing is cached.
        String packetName = getPacketName();
        if (platformMap.containsKey(packetName)) {
            return platformMap.get(packetName);
        }
        // Default for unlisted packages: for example, package "a.b" yields "4", which then drives
        // the splash scheme and feature flags.
        return "4";
    }

    /**
     * 获取当前包名
     *
     * @return 包名
     */
    public static String getPacketName() {
        // Requires AppContext.mAppContext to be set; a null field here throws
        // NullPointerException, so no getter in this class can run before it is set.
        return AppContext.mAppContext.getPackageName();
    }

    /**
     * 获取当前平台name
     *
     * @return 平台
     */
    public static String getAppName() {
        String packetName = getPacketName();
        if (nameMap.containsKey(packetName)) {
            return nameMap.get(packetName);
        }
        return "";
    }

    /**
     * 获取当前平台启动页scheme
     *
     * @return 当前平台启动页scheme
     */
    public static String getAppSplashScheme() {
        // Every id that platformMap can produce, plus the "4" default, has an entry, so the ""
        // branch only guards against the two maps drifting apart.
        String scheme = platformSplashScheme.get(getPlatform());
        return scheme == null ? "" : scheme;
    }

    /**
     * 获取应用 logo 图标
     *
     * @return 图标资源id
     */
    public static int getAppIcon() {
        String packetName = getPacketName();
        if (iconMap.containsKey(packetName)) {
            // Auto-unboxing happens here; containsKey is checked first, so a missing key yields 0
            // rather than unboxing null.
            return iconMap.get(packetName);
        }
        return 0;
    }

    /**
     * 获取房间内使用的应用 logo 大图标
     *
     * @return 图标资源id
     */
    public static int getAppIconRoomBig() {
        String packetName = getPacketName();
        if (iconRoomBigMap.containsKey(packetName)) {
            return iconRoomBigMap.get(packetName);
        }
        return 0;
    }

    /**
     * 是否显示 微信 图标
     */
    public static boolean ifShowWChatIcon() {
        // Both social-icon checks share one rule: hidden only when the platform id is "114".
        return !getPlatform().equals("114");
    }

    /**
     * 是否显示 qq 图标
     */
    public static boolean ifShowQQIcon() {
        return !getPlatform().equals("114");
    }

    /**
     * 未设置 ReturnToRechargeMode 时返回 true
     */
    public static boolean userWolfRechargeMode() {
        MmkvConfigUtils mmkvConfigUtils = MmkvConfigUtils.getInstance();
        // The stored flag is inverted, so a true value means the old mode and a false value
        // selects this mode; per the doc comment, an unset key also yields true.
        boolean returnToOldWolfMode = mmkvConfigUtils.readBoolean("ReturnToRechargeMode");
        return !returnToOldWolfMode;
    }

    /**
     * 乐园杀名字
     */
    public static String getLeYuanAppName() {
        return "乐园杀";
    }

    public static boolean isUseNewWolfUiUMenCode() {
        // Each comparison calls getPlatform again, so the package lookup can repeat up to four
        // times.
        return getPlatform().equals("104") || getPlatform().equals("144") || getPlatform().equals("154") || getPlatform().equals("174");
    }

    public static boolean isUseTxcUI() {
        // True only when the package maps to "164".
        return getPlatform().equals("164");
    }

    private static void buildWolfNewUIChannel() {
        // The class lock plus the empty check stop two callers from both filling the set. Repeated
        // calls leave the set as filled by the first call.
        synchronized (PlatformUtil.class) {
            if (wolfNewUIChannel.isEmpty()) {
                wolfNewUIChannel.add("5014");
                wolfNewUIChannel.add("5010");
            }
        }
    }
}
