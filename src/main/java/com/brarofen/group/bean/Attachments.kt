/*
 * Describes one attached file by its id, URLs, size, type and duration; the match adapter reads
 * coverUrl.
 */
package com.brarofen.group.bean

data class Attachments(val attachmentId:String,val fileUrl:String,val coverUrl:String,val fileSize:Long,val fileType:Int,val duration:Int)
