package com.qiyukf.videomodule.callback;

import com.netease.lava.nertc.sdk.NERtcCallback;

/**
 * 辅流视频的回调
 */
public interface SubStreamVideoCallback extends NERtcCallback {
    /**
     * 有人开启辅流视频
     */
    void onUserSubStreamVideoStart(long uid, int maxProfile);

    /**
     * 有人关闭辅流视频
     */
    void onUserSubStreamVideoStop(long uid);

}
