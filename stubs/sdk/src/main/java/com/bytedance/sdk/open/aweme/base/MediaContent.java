// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), used because no reachable registry serves it.
package com.bytedance.sdk.open.aweme.base;

/** What a share carries. */
public class MediaContent {
    public VideoObject mMediaObject;
}
