/*
 * Open, mutable Serializable record of post data: counters, Int flags, label and attachment lists,
 * author info and URLs, all with defaults so a blank instance is usable.
 */
package com.brarofen.post.bean

import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.ItemLabelBean
import com.brarofen.group.bean.UserInfo
import java.io.Serializable

open class JavaPostInfoBean: Serializable{
    var title: String = ""
    var postCommentId: String = ""
    var floor: Int = 0
    var replyUserId: Int = 0
    var replyUserNick: String? = null
    var groupId: Int = 0
    var groupName: String? = null
    var postStatus: Int = 0
    var userAuth: Int = 0
    var commentCount: Int = 0
    var likeCount: Int = 0
    var favoriteCount: Int = 0
    var shareCount: Int = 0
    var selfTop: Int = 0
    /**
     * Unlike the other counters, hotCount is a String, defaulting to "0".
     */
    var hotCount = "0"
    var showTime: String? = null
    /**
     * isLike, isFavs and the other flags above are Int values defaulting to 0, not Booleans.
     */
    var isLike: Int = 0
    var isFavs: Int = 0
    var postTitle: String? = null
    var postContent: String? = null
    var labelList: List<ItemLabelBean>? = null
    var labelInfoList:ArrayList<JavaLabelInfoBean>? = null
    var labelDetail: List<ItemLabelBean>? = null
    var subLableName: String? = null
    var attachments: List<Attachment>? = null
    var userInfo: UserInfo? = null
    var canComment: Int = 0
    var type: Int = 0
    var topicPic: String? = null
    var topicPicUrl: String? = null
    var activityInfo: ActivityInfo? = null
    /**
     * videoMute is the only field here defaulting to true.
     */
    var videoMute = true
    var h5Url = ""//话题链接
    var isHotComment: Boolean = false//是否是热门评论
    var author = false
    var skipH5Url: String? = null
    var myViewTimeStamp: Long = 0L
}
