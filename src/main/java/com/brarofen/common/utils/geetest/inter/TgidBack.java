/*
 * Callback getTgid invokes when the TGID request ends, on success or error.
 */
package com.brarofen.common.utils.geetest.inter;

public interface TgidBack {
    /**
     *通知可以向下走请求流程
     */
    void tgidFinish();
}
