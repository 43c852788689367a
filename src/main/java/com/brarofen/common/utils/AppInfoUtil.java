package com.brarofen.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brarofen.android.core.AppContext;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-level facts: the anti-fraud SDK's keys, whether an app is installed, and the clipboard
 * pass code (read only once the user has allowed it).
 */
public class AppInfoUtil {
    /** Shumei anti-fraud SDK keys; filled in for a real release. */
    public static final String ShuMeiOrganization = "YOUR_SHUMEI_ORGANIZATION";
    public static final String ShuMeiAppId = "YOUR_SHUMEI_APP_ID";
    public static final String ShuMeiPublicKey = "YOUR_SHUMEI_PUBLIC_KEY";

    private static final Pattern URL_PATTERN = Pattern.compile("https?://\\S+");

    /** True once the user confirmed the clipboard permission pop. */
    public static boolean hasClipboardPermissions() {
        return MmkvConfigUtils.getInstance().readBoolean("HasClipboardPermissions", false);
    }

    /** The clipboard permission pop is offered until the user has answered it once. */
    public static boolean allowOpenApplyClipboardPermissionsPop() {
        return !MmkvConfigUtils.getInstance().readBoolean("ClickClipboardPop", false);
    }

    /**
     * The link of a pass code on the clipboard (the text a room's "copy pass code" put there), or
     * "" when the clipboard holds none. A pass code found is cleared, so it opens only once.
     */
    public static String getPasswordInvite() {
        ClipboardManager cm = (ClipboardManager) AppContext.mAppContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null
                || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        if (text == null) {
            return "";
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        if (!matcher.find()) {
            return "";
        }
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
        return matcher.group();
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
