package com.brarofen.yuewan.utils;

import com.brarofen.yuewan.entity.HomeTipsBean;

/**
 * Shared home helpers. getYouthData gives the youth-mode settings to reopen the youth screen with
 * when no fresh home tips came; nothing in the program keeps them, so it gives null, which the
 * youth screen takes as "no settings".
 */
public class CommTools {
    public static HomeTipsBean.DataBean.YouthsBean getYouthData() {
        return null;
    }
}
