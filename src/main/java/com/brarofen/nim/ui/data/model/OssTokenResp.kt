/*
 * Holds a credential response: access key pair, security token and expiration string.
 */
package com.brarofen.nim.ui.data.model

data class OssTokenResp(
    val AccessKeySecret: String,
    val AccessKeyId: String,
    val Expiration: String,
    val SecurityToken: String
)
