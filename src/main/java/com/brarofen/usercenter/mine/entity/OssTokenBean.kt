package com.brarofen.usercenter.mine.entity

/**
 * Property names keep their capitalized form, so renaming them changes the keys a name-based JSON
 * mapper reads.
 */
data class OssTokenBean(
    val AccessKeySecret: String,
    val AccessKeyId: String,
    val Expiration: String,
    val SecurityToken: String
)
