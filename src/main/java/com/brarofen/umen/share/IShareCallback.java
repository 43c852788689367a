package com.brarofen.umen.share;

public interface IShareCallback {

    /**
     * 分享 成功回调
     */
    void onResult();

    /**
     * 分享 失败回调
     */
    void onError();

    /**
     * Receives ShareManager codes such as UN_INSTALL or UN_FIND_VIDEO.
     */
    void onFailure(int code);
}
