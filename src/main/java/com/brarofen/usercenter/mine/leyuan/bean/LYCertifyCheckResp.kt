/*
 * Pairs an integer certification state with a nullable certification address.
 */
package com.brarofen.usercenter.mine.leyuan.bean

data class LYCertifyCheckResp(
    val state: Int,//认证状态
    val url: String?,//认证地址
) {
}
