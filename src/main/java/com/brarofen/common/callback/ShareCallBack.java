/*
 * Umeng share listener: each method gets the SHARE_MEDIA platform, and onError also gets the
 * Throwable.
 */
package com.brarofen.common.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareCallBack {
    void onStart(SHARE_MEDIA platform);
    void onResult(SHARE_MEDIA platform);
    void onError(SHARE_MEDIA platform, Throwable t);
    void onCancel(SHARE_MEDIA platform);
}
