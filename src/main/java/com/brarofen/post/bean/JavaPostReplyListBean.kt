package com.brarofen.post.bean

import java.io.Serializable

/**
 * Reply list response: code 0 means success; data holds the replies.
 */
class JavaPostReplyListBean : Serializable {
    var code: Int = 0
    var message: String = ""
    var data: JavaPostReplyListDataBean? = null
}
