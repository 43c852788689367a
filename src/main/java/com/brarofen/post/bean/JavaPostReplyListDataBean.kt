/*
 * Serializable reply page of posts; more starts true and list starts empty.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostReplyListDataBean:Serializable {
    var more: Boolean = true
    var list: List<JavaPostBean> = ArrayList()
}
