/*
 * Implementers get one call per popup change, show and dismiss separately.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface GifNumPopShowDissBack {
    /** 弹出框展示 */
    void onGifNumPopShow();
    /** 弹出框隐藏 */
    void onGifNumPopDismiss();
}
