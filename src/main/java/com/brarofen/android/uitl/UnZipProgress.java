/*
 * Callbacks for extraction: percentage progress, completion and error messages.
 */
package com.brarofen.android.uitl;

public interface UnZipProgress {
    void onProgress(int progress);
    void onDone();
    void onError(String msg);
}
