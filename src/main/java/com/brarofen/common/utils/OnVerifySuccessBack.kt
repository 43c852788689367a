/*
 * A single-method callback that implementers supply to react to a successful verification.
 */
package com.brarofen.common.utils

interface OnVerifySuccessBack {
    /**
     * 认证成功
     */
    fun onVerifySucReLogin()
}
