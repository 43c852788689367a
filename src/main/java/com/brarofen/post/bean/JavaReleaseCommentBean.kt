package com.brarofen.post.bean

import java.io.Serializable

/**
 * Publish-comment response: code 0 with data carrying the new comment's id means published.
 */
class JavaReleaseCommentBean : Serializable {
    var code: Int = 0
    var message: String? = null
    var data: JavaCommentResultBean? = null
}
