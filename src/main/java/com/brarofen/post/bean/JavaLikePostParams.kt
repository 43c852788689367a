/*
 * Like parameters for a post with an int postId; item must be assigned before it is read.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaLikePostParams : Serializable {
    var postType = 0
    var postId = 0
    var itemPosition = 0
    var secondPosition = 0
    lateinit var item: JavaPostBean
}
