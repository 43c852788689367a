/*
 * Holder of display flags; every parameter has a default, so callers pass only those they change.
 */
package com.brarofen.post.bean

class JavaPostMultiParam constructor(
    var fromJavaPostDetail: Boolean = false,//从帖子详情跳转过来的
    var hideUserHeader: Boolean = false,
    var hideHotComment: Boolean = false,
    var maxWidImage: Int = 0,
    var isMyPost: Boolean = false,
    var fromJavaTopicDetail: Boolean = false,//从话题详情页跳转过来
    var hadLongClick: Boolean = false,
    var hadClick: Boolean = true,
    var hadShowLeft: Boolean = false,
)
