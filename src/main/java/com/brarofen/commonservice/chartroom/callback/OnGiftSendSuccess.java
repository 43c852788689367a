/*
 * No-argument callback that reports a gift send succeeded.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface OnGiftSendSuccess {
    void onSuccess();
}
