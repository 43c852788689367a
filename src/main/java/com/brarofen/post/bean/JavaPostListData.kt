/*
 * Serializable page result: a nullable base page plus top and topic post lists that default to
 * empty.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostListData : Serializable {
    var base: JavaPostListDataBean? = null
    var top: List<JavaPostBean> = emptyList()
    var topic: List<JavaPostBean> = emptyList()
    var topicPosition = 0
}
