package com.brarofen.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.uitl.BaseToastUtils;

/**
 * 跳转各应用市场
 */

public class MarketUtils {

    /**
     * Created by getTools on its first call and then shared; the class keeps no instance state, so
     * every caller gets the same behaviour.
     */
    private static MarketUtils tools;

    public static MarketUtils getTools() {
        if (tools == null) {
            tools = new MarketUtils();
        }
        return tools;
    }

    /**
     * 市场开启顺序
     * 1、开启手机市场 并打开应用详情页
     * 2、打开百度市场 并打开应用详情页
     * 3、打开应用宝市场
     * 4、打开应用详情页
     *
     * @param context
     */
    public void startMarket(Context context) {
        // Uses the caller's own package, so this opens the store page of the running app.
        startMarket(context, context.getPackageName());
    }

    /**
     * Returns false when the brand is empty or an exception escapes before a launch. True only
     * means a launch was attempted, since the three-argument overload handles its own failures and
     * reports nothing back.
     */
    public boolean startMarket(Context context, String appName) {
        try {
            /* 检测设备型号 获取市场ID是否为空 */
            String brandType = getDeviceBrand().toUpperCase();
            if (TextUtils.isEmpty(brandType)) {
                Log.e("MarketUtils", "没有读取到手机厂商~~");
                return false;
            }
            String marketName = getBrandName(brandType);
            Log.d("市场名称", marketName);
            // 市场ID为空或未匹配到时检测 百度和应用宝
            if (marketName == null || "".equals(marketName)) {
                // 百度
                boolean hasInstallMarket =
                        isCheckBaiduOrYYB(context, PACKAGE_NAME.BAIDU_PACKAGE_NAME);
                if (hasInstallMarket) {
                    startMarket(context, appName, PACKAGE_NAME.BAIDU_PACKAGE_NAME);
                    return true;
                }
                // 应用宝
                boolean hasInstallYYB =
                        isCheckBaiduOrYYB(context, PACKAGE_NAME.TENCENT_PACKAGE_NAME);
                if (hasInstallYYB) {
                    startMarket(context, appName, PACKAGE_NAME.TENCENT_PACKAGE_NAME);
                    return true;
                }
            }
            // Reached with the mapped store, or with "" when the brand is unmatched and neither
            // fallback store is installed; openMarket then uses that value as the intent's target
            // package.
            startMarket(context, appName, marketName);
            return true;
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            try {
                Uri uri = Uri.parse("market://details?id=" + appName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                BaseToastUtils.getInstance().showToast("请自行进行更新应用");
            }
        }
        return false;
    }

    /**
     * @param context
     * @param appName
     */
    public void startMarket(Context context, String appName, String marketName) {
        try {
            // openMarket catches its own exceptions, so this catch only runs if something escapes
            // that handling.
            openMarket(context, appName, marketName);
            return;
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            try {
                Uri uri = Uri.parse("market://details?id=" + appName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                BaseToastUtils.getInstance().showToast("请自行进行更新应用");
            }
        }

    }

    /**
     * 跳转市场
     *
     * @param context
     * @param appName
     */
    private void openMarket(Context context, String appName, String marketName) {
        try {
            // Pinning the intent to marketName lets only that store app receive the details link;
            // FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-Activity context such
            // as the application context.
            Uri uri = Uri.parse("market://details?id=" + appName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // When the pinned store cannot start the intent, the same link is sent without a
            // package so that any installed store can take it.
            try {
                Uri uri = Uri.parse("market://details?id=" + appName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                BaseToastUtils.getInstance().showToast("请自行进行更新应用");
            }
        }

    }

    /**
     * 判断百度和应用宝是否已装安装
     *
     * @param packageName
     * @return
     */
    private boolean isCheckBaiduOrYYB(Context context, String packageName) {
        return isInstalled(packageName, context);
    }

    /**
     * 判断应用是否安装的辅助方法
     *
     * @param uriString
     * @param context
     * @return
     */
    private boolean isInstalled(String uriString, Context context) {
        boolean installed;
        // An empty package name gives false without querying PackageManager.
        if (!"".equals(uriString) && uriString.length() > 0) {
            PackageInfo packageInfo;
            try {
                // getPackageInfo with flags 0 throws NameNotFoundException for a package that is
                // not installed, and that case is mapped to false.
                packageInfo =
                        context.getPackageManager().getPackageInfo(uriString, 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            installed = packageInfo != null;
        } else {
            installed = false;
        }
        return installed;
    }

    /**
     * Upper-case brand keys in the same form as the upper-cased Build.BRAND; getBrandName compares
     * against literal strings rather than these constants.
     */
    public static class BRAND {
        public static final String HUAWEI_BRAND = "HUAWEI";
        public static final String MEIZU_BRAND = "MEIZU";
        public static final String XIAOMI_BRAND = "XIAOMI";
        public static final String OPPO_BRAND = "OPPO";
        public static final String HONOR_BRAND = "HONOR";
        public static final String HTC_BRAND = "HTC";
        public static final String VIVO_BRAND = "VIVO";
        public static final String ZTE_BRAND = "ZTE";
        public static final String LENOVO_BRAND = "LENOVO";
        public static final String ONE_PLUS_BRAND = "ONEPLUS";
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";
        public static final String QH360_BRAND = "360";
        public static final String NIUBIA_BRAND = "NUBIA";
        public static final String ZUK_BRAND = "ZUK";
        public static final String MEITU_BRAND = "MEITU";
        public static final String SONY_BRAND = "SONY";
        public static final String SAMSUNG_BRAND = "SAMSUNG";
        public static final String GOOGLE_BRAND = "GOOGLE";
    }

    /**
     * Store package names used as intent targets and for install checks; getBrandName maps several
     * brands to the same entry.
     */
    public static class PACKAGE_NAME {
        public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";
        public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";
        public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";
        public static final String OPPO_PACKAGE_NAME = "com.heytap.market";
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";
        public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2";
        public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";
        public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";
        public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";
        public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";
        public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";
        public static final String SAMSUNG_PACKAGE_NAME = "com.sec.android.app.samsungapps";
    }

    /**
     * 注意：只对一些常用替代市场做了整理，HTC和ZUK等未匹配的品牌返回空字符串。
     *
     * @param brandType
     * @return
     */
    private String getBrandName(String brandType) {
        String marketName;
        if ("HUAWEI".equals(brandType)) {
            marketName = PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if ("OPPO".equals(brandType)) {
            marketName = PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if ("VIVO".equals(brandType)) {
            marketName = PACKAGE_NAME.VIVO_PACKAGE_NAME;
        } else if ("XIAOMI".equals(brandType)) {
            marketName = PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        } else if ("LENOVO".equals(brandType)) {
            marketName = PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;
        } else if ("360".equals(brandType)) {
            marketName = PACKAGE_NAME.QH360_PACKAGE_NAME;
        } else if ("MEIZU".equals(brandType)) {
            marketName = PACKAGE_NAME.MEIZU_PACKAGE_NAME;
        } else if ("HONOR".equals(brandType)) {
            marketName = PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if ("XIAOLAJIAO".equals(brandType)) {
            marketName = PACKAGE_NAME.ZHUOYI_PACKAGE_NAME;
        } else if ("ZTE".equals(brandType)) {
            marketName = PACKAGE_NAME.ZTE_PACKAGE_NAME;
        } else if ("NUBIA".equals(brandType)) {
            marketName = PACKAGE_NAME.NIUBIA_PACKAGE_NAME;
        } else if ("ONEPLUS".equals(brandType)) {
            marketName = PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if ("MEITU".equals(brandType)) {
            marketName = PACKAGE_NAME.MEITU_PACKAGE_NAME;
        } else if ("SONY".equals(brandType)) {
            marketName = PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        } else if ("SAMSUNG".equals(brandType)) {
            marketName = PACKAGE_NAME.SAMSUNG_PACKAGE_NAME;
        } else if ("GOOGLE".equals(brandType)) {
            marketName = PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        } else {
            marketName = "";
        }
        return marketName;
    }

    private String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * One-shot static variant: it returns silently on an empty package name and skips setPackage
     * when marketPackage is empty, so the system chooses a handler. A failure only prints the
     * stack trace, with no generic retry and no toast.
     */
    public static void launchAppDetail(Context context, String packageName, String marketPackage) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
