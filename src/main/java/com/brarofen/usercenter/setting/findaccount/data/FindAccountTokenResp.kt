package com.brarofen.usercenter.setting.findaccount.data

/**
 * 找回账号的token信息
 */
data class FindAccountTokenResp(
    val account_retrieval_token: String? = null
)
