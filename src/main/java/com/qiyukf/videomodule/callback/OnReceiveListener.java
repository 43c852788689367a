package com.qiyukf.videomodule.callback;

/**
 * 回调接口
 */
public interface OnReceiveListener {
    /**
     * 数据返回回调
     * @param type 回调类型，视频和指令
     * @param msg 返回数据
     */
    void onReceive(int type, String msg);
}
