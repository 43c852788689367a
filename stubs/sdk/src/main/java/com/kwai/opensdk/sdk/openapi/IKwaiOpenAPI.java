// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.openapi;

import android.content.Context;

import com.kwai.opensdk.sdk.model.base.BaseReq;

/** The Kwai open API as the app uses it. */
public interface IKwaiOpenAPI {
    /** Whether a Kwai app that accepts content Uris for the request is installed. */
    boolean isAppSupportUri(Context context, BaseReq req);
}
