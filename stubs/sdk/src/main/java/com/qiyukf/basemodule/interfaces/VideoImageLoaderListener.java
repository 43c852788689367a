/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf basemodule), used because no reachable
 * registry serves it and its service cloud cannot be reached here. Only the members the app calls.
 */
package com.qiyukf.basemodule.interfaces;

import android.graphics.Bitmap;

public interface VideoImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
