/*
 * Serializable like type with like and unlike counts, all starting at zero.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaLineUpLikeBean : Serializable {
    var likeType = 0
    var likeCount = 0
    var unlikeCount = 0
}
