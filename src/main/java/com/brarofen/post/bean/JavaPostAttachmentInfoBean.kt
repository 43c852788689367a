/*
 * Open, serializable description of one attachment: remote url and local path, float width and
 * height, file type, duration, file name, bucket, byte size and sort position.
 */
package com.brarofen.post.bean

import java.io.Serializable

//提交的附件信息
open class JavaPostAttachmentInfoBean : Serializable {
    var url = ""
    var localPath = ""
    var width = 0f
    var height = 0f
    var fileType = 0
    var duration:Long = 0
    var fileName = ""
    var bucketName = ""
    var fileSize:Long = 0
    var positionNum = 0//排序

    /**
     * Builds a new instance and assigns all ten fields, so changes to the copy leave this object
     * unchanged; every field is a string or a primitive, so no nested object is shared. The result
     * is always the base type, so fields a subclass adds are not copied.
     */
    fun copy(): JavaPostAttachmentInfoBean {
        var javaPostAttachmentInfoBean = JavaPostAttachmentInfoBean()
        javaPostAttachmentInfoBean.url = url
        javaPostAttachmentInfoBean.localPath = localPath
        javaPostAttachmentInfoBean.width = width
        javaPostAttachmentInfoBean.height = height
        javaPostAttachmentInfoBean.fileType = fileType
        javaPostAttachmentInfoBean.duration = duration
        javaPostAttachmentInfoBean.fileName = fileName
        javaPostAttachmentInfoBean.bucketName= bucketName
        javaPostAttachmentInfoBean.fileSize = fileSize
        javaPostAttachmentInfoBean.positionNum = positionNum
        return javaPostAttachmentInfoBean
    }
}
