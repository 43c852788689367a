/*
 * Serializable click event for a post view, carrying a click type, a first comment position and
 * id, and the post bean, all set through its one constructor.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaEventPostViewClick : Serializable{
    var clickType =0;
    var javaPostBean : JavaPostBean
    var firstCommentPosition = 0
    var firstCommentId = ""
    constructor(clickType: Int, firstCommentPosition:Int,  javaPostBean:JavaPostBean,firstCommentId: String = "") {
        this.clickType = clickType;
        this.firstCommentPosition = firstCommentPosition;
        this.javaPostBean = javaPostBean;
        this.firstCommentId=firstCommentId;
    }

}
