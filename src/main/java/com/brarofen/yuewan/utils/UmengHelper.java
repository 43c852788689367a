package com.brarofen.yuewan.utils;

import android.app.Application;

import com.brarofen.common.utils.PublicUtils;
import com.brarofen.umen.PushHelper;
import com.brarofen.umen.UMenInitManager;
import com.brarofen.umen.push.PushConstants;

/**
 * Umeng setup of the app. The pre-init runs at every start and sends nothing; the full init
 * (statistics) and the push registration run only once the user has agreed to the privacy terms.
 */
public class UmengHelper {

    /**
     * Pre-initialises Umeng, and initialises it fully when the privacy terms were agreed earlier.
     */
    public static void preAndInitUmeng(Application application) {
        PushHelper.preInit(application);
        if (PublicUtils.ifAgreeXieYiSP()) {
            initUmeng(application);
        }
    }

    /**
     * Full init of Umeng statistics, with the push secret so that push can register later.
     */
    public static void initUmeng(Application application) {
        UMenInitManager.init(application, PushConstants.APP_KEY, PushConstants.CHANNEL, PushConstants.MESSAGE_SECRET);
    }

    /**
     * Registers for push and sets the message and click handlers (main process only).
     */
    public static void initUmengPush(Application application) {
        PushHelper.init(application);
    }
}
