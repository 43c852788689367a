/*
 * Post model built on JavaPostInfoBean that adds type fields, score and rate info, and nested
 * JavaPostBean lists, so comments and top items reuse the same type.
 */
package com.brarofen.post.bean

class JavaPostBean : JavaPostInfoBean() {
    var postSubType = 0
    var postType = 0
    var postComment: JavaPostBean? = null
    var score: JavaPostScoreBean?=null
    var rateInfo: JavaPostRateInfoBean?=null
    var commentList: MutableList<JavaPostBean>? = null
    var topList: List<JavaPostBean>? = null
    var topicList: List<JavaPostBean>? = null
    var topComments: List<JavaPostBean>? = null
}
