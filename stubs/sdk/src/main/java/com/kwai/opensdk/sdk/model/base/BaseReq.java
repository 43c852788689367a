// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.model.base;

/** A request sent to the Kwai app. */
public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    private String[] platformArray = new String[0];

    public void setPlatformArray(String[] platforms) {
        platformArray = platforms == null ? new String[0] : platforms;
    }

    public String[] getPlatformArray() {
        return platformArray;
    }
}
