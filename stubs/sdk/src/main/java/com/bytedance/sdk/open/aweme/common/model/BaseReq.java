// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), used because no reachable registry serves it.
package com.bytedance.sdk.open.aweme.common.model;

/** A request to the Douyin app. */
public abstract class BaseReq {
    public abstract int getType();
}
