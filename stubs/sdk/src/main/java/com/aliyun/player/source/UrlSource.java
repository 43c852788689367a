/*
 * Stand-in for the Aliyun player SDK's UrlSource (com.aliyun.player.source), used because no
 * reachable registry serves the Aliyun player. It only carries the address a player is to open.
 */
package com.aliyun.player.source;

public class UrlSource {
    private String mUri;

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
