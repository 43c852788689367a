package com.brarofen.group.bean

import com.brarofen.post.bean.JavaPostBean
import java.io.Serializable

/**
 * Post detail response: code 0 with a non-null data (the post) means the post was found.
 */
class JavaPostDetailBean : Serializable {
    var code: Int = 0
    var message: String? = null
    var data: JavaPostBean? = null
}
