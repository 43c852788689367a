/*
 * Serializable page of posts and score entries, with hasNext, total, count and searchAfter paging
 * fields.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostListDataBean : Serializable {
    var hasNext: Boolean = false
    var total: Int = 0
    var count: Int = 0
    var searchAfter: String = ""
    var list: List<JavaPostBean> = emptyList()
    var rateInfoBeans: List<JavaPostScoreBean> = emptyList()
}
