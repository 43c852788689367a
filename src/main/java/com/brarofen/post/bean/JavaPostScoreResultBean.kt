package com.brarofen.post.bean

import java.io.Serializable

/**
 * 评论结果Bean
 */
class JavaPostScoreResultBean:Serializable{
    /**
     * Starts at 0 until set; a Float, unlike the Int counts.
     */
    var averageScore = 0F
    //五星评论数量
    var fiveStarCount = 0
    //四星评论数量
    var fourStarCount = 0
    //三星评论数量
    var threeStarCount = 0
    //二星评论数量
    var twoStarCount = 0
    //一星评论数量
    var oneStarCount = 0
    //评论ID
    var postCommentId = 0
    //我的评论星级
    var selfStar = 0
}
