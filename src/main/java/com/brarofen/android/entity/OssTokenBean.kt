package com.brarofen.android.entity

/**
 * 功    能：oss返回数据
 */
data class OssTokenBean(val AccessKeySecret: String,
                        val AccessKeyId: String,
                        val Expiration: String,
                        val SecurityToken: String)
