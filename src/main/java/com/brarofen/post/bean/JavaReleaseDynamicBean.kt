package com.brarofen.post.bean

import java.io.Serializable

/**
 * Publish-post response: code 0 with a non-empty data (the new post's id) means published.
 */
class JavaReleaseDynamicBean : Serializable {
    var code: Int = 0
    var message: String? = null
    var data: String? = null
}
