package com.brarofen.post.bean

import java.io.Serializable

/**
 * Topic post list response: code 0 means success; data holds the page of posts.
 */
class JavaTopicPostListBean : Serializable {
    var code: Int = 0
    var message: String = ""
    var data: JavaPostListDataBean? = null
}
