// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), used because no reachable registry serves it.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

/** The Douyin open API as the app uses it. */
public interface DouYinOpenApi {
    boolean isAppInstalled();

    boolean share(Share.Request request);

    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
