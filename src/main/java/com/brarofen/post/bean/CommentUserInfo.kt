/*
 * Mutable commenter profile; numeric fields default to zero, text fields to null.
 */
package com.brarofen.post.bean

data class CommentUserInfo(
    var userId: Int = 0,
    var headImg: String? = null,
    var nickName: String? = null,
    var age: Int = 0,
    var sex: Int = 0
)
