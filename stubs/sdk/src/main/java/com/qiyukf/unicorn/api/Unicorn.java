/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), used because its service cloud cannot be
 * reached here. Only the members the app calls; there is no agent behind it, so no session opens.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.provider.Settings;

import com.qiyukf.basemodule.ServiceHelper;
import com.qiyukf.basemodule.interfaces.UnicornService;
import com.qiyukf.basemodule.interfaces.VideoService;
import com.qiyukf.unicorn.UnicornServiceImpl;
import com.qiyukf.videomodule.videoService.VideoServiceImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the configuration and the signed-in visitor; with no service behind it nothing is unread. */
public final class Unicorn {
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initialized;
    private static YSFUserInfo userInfo;
    private static final List<UnreadCountChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private Unicorn() {
    }

    public static boolean config(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader loader) {
        options = ysfOptions;
        imageLoader = loader;
        // the SDK's side for the app's video-call module, and the module itself
        ServiceHelper.register(UnicornService.class, new UnicornServiceImpl(loader));
        VideoService video = new VideoServiceImpl();
        ServiceHelper.register(VideoService.class, video);
        video.isSupportVideo(context, appKey, null, 0,
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return true;
    }

    public static void initSdk() {
        initialized = options != null;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        if (!initialized) {
            return false;
        }
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    /** Opens the consult screen; with no agent service here it reports that none was opened. */
    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        return false;
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            LISTENERS.add(listener);
        } else {
            LISTENERS.remove(listener);
        }
    }
}
