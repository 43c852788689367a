/*
 * Holds one comment as mutable Serializable fields; replies nest as the same type, so a comment
 * and its replies form a tree.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostCommentBean : Serializable {
    var commentId: String = ""
    var userId:Int = 0
    var userInfo: CommentUserInfo? = null
    var reply: Boolean = false
    var content: String = ""
    var showTime: String = ""
    var isLike: Int = 0
    var likeCount:Int = 0
    var replyUserId: Int = 0
    var createTime: String = ""
    var commentType:Int = 0
    var subCommentCount:Int = 0
    var replyUserName: String? = ""
    var subCommentInfoList: MutableList<JavaPostCommentBean> = ArrayList()
    /**
     * Starts at 1, unlike the other Int fields, which start at 0.
     */
    var subPage:Int = 1
    var subLastId: String = ""
    var attachmentInfoList: List<JavaPostAttachmentInfoBean> = ArrayList()
}
