/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf basemodule), used because no reachable
 * registry serves it and its service cloud cannot be reached here. Only the members the app calls.
 */
package com.qiyukf.basemodule.interfaces;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the SDK offers a video-call module: its consult screen, commands, web API, permissions and images. */
public interface UnicornService {
    boolean openActivity(Context context);

    void sendCmd(int command, String message);

    void onUrlClick(Context context, String url);

    void urlGet(String path, Map<String, String> params, VideoRequestCallback<String> callback);

    void urlPost(String path, Map<String, String> params, VideoRequestCallback<String> callback);

    void requestPermissions(Activity activity, List<String> permissions, int requestCode, VideoRequestCallback<String> callback);

    void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void receiveRegisterCmds(Set<Integer> commands);

    void loadImageHead(String url, int width, int height, VideoImageLoaderListener listener);
}
