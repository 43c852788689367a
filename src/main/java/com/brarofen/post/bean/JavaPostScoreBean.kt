package com.brarofen.post.bean

import java.io.Serializable

/**
 * 评论实体类
 */
class JavaPostScoreBean:Serializable{
    //评论ID
    var postCommentId:String = ""
    //热点评论
    val hotCommit:String = ""
    //score
    var score:Float = 0F
    //selfStar
    var selfStar:Int = 0
    //count
    var count:Int = 0
}
