/*
 * Callback with one success and one failure notification, without arguments.
 */
package com.brarofen.android.uitl.bitmap;

public interface OnResultCallback {

    void onSuccess();

    void onFailure();
}
