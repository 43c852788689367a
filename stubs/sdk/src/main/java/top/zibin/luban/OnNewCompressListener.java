// Stand-in for Luban (top.zibin.luban, image compression), used because no reachable registry serves it.
package top.zibin.luban;

import java.io.File;

/** Outcome of each source image, on the main thread. */
public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
