// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk / com.kwai.auth), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

/** Gets the Kwai app's answers. */
public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
