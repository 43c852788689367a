/*
 * Carries one post's detail data (author, optional attachments, Int flags, counts kept as strings,
 * content, mode and sub-label) and derives from the post mode whether the post has a header.
 */
package com.brarofen.group.bean

data class PostDetailBean(
        val userInfo: User,
        val attachments: List<Attachments>?,
        val isFollow: Int,
        val isLike: Int,
        val isFavs: Int,
        val commentCount: String,
        val likeCount: String,
        val shareCount: String,
        val postContent: String,
        val postTitle: String,
        val postCommentId: String,
        val showTime: String,
        var postMode: Int, /*帖子类型*/
        var userAuth: Int,
        var videoMute: Boolean = false,
        var subLableName: String?=null,//二级标签
        var subLableId:Int
){
    /**
     * Only a postMode of 0 means no header: mode 0 returns false, and any other mode, such as 1 or
     * -1, returns true.
     */
    fun isHasHeader():Boolean{
        return postMode != 0
    }
}
