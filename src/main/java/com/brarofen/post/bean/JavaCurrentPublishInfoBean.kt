/*
 * Carries a post being published: its files, layout type, title, content, label text and post id,
 * plus comment ids and a position that default to zero.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaCurrentPublishInfoBean(
    var releaseFilesListData: MutableList<JavaReleaseFileBean>,
    var layout_type: Int, var postTitle: String, var postContent: String,
    var labelStr: String, var postId: String) : Serializable {

    var postCommentId = 0

    var parentCommentId = 0

    var firstCommentPosition = 0

    /**
     * Parameter order puts postContent before postTitle, unlike the primary constructor; only the
     * three comment fields gain values beyond what the primary call sets.
     */
    constructor(
        releaseFilesListData: MutableList<JavaReleaseFileBean>, layout_type: Int, postContent: String,
        labelStr: String, postId: String, postTitle: String, postCommentId: Int,
        parentCommentId: Int, firstCommentPosition: Int
    ) : this(releaseFilesListData, layout_type, postTitle, postContent, labelStr, postId) {
        this.releaseFilesListData = releaseFilesListData
        this.layout_type = layout_type
        this.postContent = postContent
        this.labelStr = labelStr
        this.postId = postId
        this.postCommentId = postCommentId
        this.parentCommentId = parentCommentId
        this.firstCommentPosition = firstCommentPosition
    }

    /**
     * Labels postCommentId as parentPostId and omits postTitle, postId, parentCommentId and
     * firstCommentPosition.
     */
    override fun toString(): String {
        return "CurrentPublishInfoBean{" +
                "releaseFilesListData=" + releaseFilesListData +
                ", layout_type=" + layout_type +
                ", postContent='" + postContent + '\'' +
                ", labelStr='" + labelStr + '\'' +
                ", parentPostId=" + postCommentId +
                '}'
    }
}
