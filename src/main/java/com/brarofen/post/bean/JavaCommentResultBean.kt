/*
 * Serializable holder of a single id string, empty until assigned.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaCommentResultBean : Serializable {
    var id = ""
}
