// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk / com.kwai.auth), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.model.postshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

/** Share of one video clip to Kwai. */
public final class SingleVideoClip {
    public static final String COMMAND = "single_video_clip";

    private SingleVideoClip() {
    }

    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;
    }
}
