/*
 * Open and serializable; attachmentCount is a separate field from the nullable attachment list and
 * is not derived from it.
 */
package com.brarofen.post.bean

import java.io.Serializable

//帖子提交的内容与附件
open class JavaPostAttachmentBodyBean : Serializable {
    var labelStr =""
    var postContent = ""
    var attachmentCount = 0
    var attachmentType = 0
    var attachmentInfoList: List<JavaPostAttachmentInfoBean>? = null
}
