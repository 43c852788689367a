/*
 * Serializable rating summary for a post: per-star counts from one to five, selfStar and a Float
 * average.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostRateInfoBean: Serializable {
    var postId: String = ""
    var tabTitle: String = ""
    var threeStarCount: Int = 0
    var fiveStarCount: Int = 0
    var twoStarCount: Int = 0
    var selfStar: Int = 0
    var fourStarCount: Int = 0
    var oneStarCount: Int = 0
    var averageScore: Float = 0f
}
