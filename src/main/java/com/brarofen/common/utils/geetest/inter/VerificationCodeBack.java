/*
 * Result callback for getCode; on failure, code is -1 for network or local errors.
 */
package com.brarofen.common.utils.geetest.inter;

import com.brarofen.common.bean.login.Login;

public interface VerificationCodeBack {
    /**
     * 获取成功
     */
    void verificationsuccess();

    /**
     * 获取失败
     */
    void verificationfails(int code,Login.DataBean data,String msg);

}
