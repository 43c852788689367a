/*
 * Serializable click event for a comment view; its one constructor sets every field, with the
 * first comment id and second position optional.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaEventPostCommentViewClick : Serializable {
    var clickType =0;
    var firstCommentPosition = 0
    /**
     * Both this initializer and the constructor default use -1, so an event built without a second
     * position carries -1.
     */
    var secondCommentPosition = -1
    var javaPostBean : JavaPostCommentBean
    var firstCommentId = ""
    constructor(clickType: Int, firstCommentPosition:Int,  javaPostBean:JavaPostCommentBean,firstCommentId: String = "", secondCommentPosition:Int = -1) {
        this.clickType = clickType;
        this.firstCommentPosition = firstCommentPosition;
        this.secondCommentPosition = secondCommentPosition
        this.javaPostBean = javaPostBean;
        this.firstCommentId=firstCommentId;
    }

}
