/*
 * Holds a nullable list of posts with a more flag and a page cursor; all three are mutable and
 * nullable.
 */
package com.brarofen.group.bean

import com.brarofen.post.bean.JavaPostBean
import java.io.Serializable

class JavaPostListDataBean : Serializable {

    var list: MutableList<JavaPostBean>? = null
    var more: Boolean? = true
    var pageCursor: String? = ""
}
