/*
 * Serializable parameters for liking a comment; item is lateinit and throws if it is read before
 * being assigned.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaLikePostCommentParams : Serializable {
    var postType = 0
    var postId = ""
    var itemPosition = 0
    var secondPosition = 0
    lateinit var item: JavaPostCommentBean
}
