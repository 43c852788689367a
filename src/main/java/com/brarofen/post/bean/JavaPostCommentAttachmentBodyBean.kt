/*
 * Open, serializable comment submission: subject id and type, comment text, and optional
 * attachment infos.
 */
package com.brarofen.post.bean

import java.io.Serializable

//comment提交的附件
open class JavaPostCommentAttachmentBodyBean : Serializable {
    var subjectId =""
    var commentContent = ""
    var subjectType = 0
    var attachmentInfoList: List<JavaPostAttachmentInfoBean>? = null
}
