// Stand-in for the Umeng share SDK (com.umeng.socialize), used because no reachable registry serves it.
package com.umeng.socialize;

/** Share / sign-in options. */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }

    public void setNeedAuthOnGetUserInfo(boolean needAuthOnGetUserInfo) {
        this.needAuthOnGetUserInfo = needAuthOnGetUserInfo;
    }
}
