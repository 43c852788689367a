package com.brarofen.post.bean

import java.io.Serializable

/**
 * Comment list response: code 0 means success; data holds one page of comments and the cursor.
 */
class JavaPostCommentListBean : Serializable {
    var code: Int = 0
    var message: String = ""
    var data: JavaPostCommentListData? = null
}

class JavaPostCommentListData : Serializable {
    var hasNext: Boolean = false
    var total: Int = 0
    var lastId: String? = null
    var list: List<JavaPostCommentBean> = emptyList()
}
