package com.brarofen.post.bean

import java.io.Serializable

/**
 * Post list response: code 0 means success; data holds the page (base), top and topic posts.
 */
class JavaPostListBean : Serializable {
    var code: Int = 0
    var message: String = ""
    var data: JavaPostListData? = null
}
