/*
 * Serializable post-list options: post type, target user id, label string, and Boolean switches
 * that all default to false.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostListTypeBean : Serializable {
    var postType:Int = 0
    var hideUserHeader = false
    var hideHotComment = false
    var targetUserId: Int = 0
    var isAddRvScrollListener = false
    var maxWideImage = 0
    var labelList:String? = null
    var showFragmentTital = false
    var cancelRefresh = false//取消下拉刷新
}
