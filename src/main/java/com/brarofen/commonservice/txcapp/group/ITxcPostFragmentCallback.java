/*
 * Callbacks a post list sends to its host: scroll position, load requests and refresh completion.
 */
package com.brarofen.commonservice.txcapp.group;

public interface ITxcPostFragmentCallback {
    void rvScrollUpdate(long y);
    void callbackLoadData(boolean isRefresh);
    void refreshComplete();
}
