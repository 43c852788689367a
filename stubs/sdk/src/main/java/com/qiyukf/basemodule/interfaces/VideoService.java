/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf basemodule), used because no reachable
 * registry serves it and its service cloud cannot be reached here. Only the members the app calls.
 */
package com.qiyukf.basemodule.interfaces;

import android.content.Context;

import org.json.JSONObject;

/** What the SDK asks of a video-call module. */
public interface VideoService {
    boolean isSupportVideo(Context context, String appKey, String appSecret, int resolution, String sessionId);

    void openAnswerAndDialing(Context context, JSONObject jsonObject);

    void receiveCmd(int command, String message);

    int getVideoVersion();
}
