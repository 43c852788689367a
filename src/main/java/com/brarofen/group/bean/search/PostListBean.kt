package com.brarofen.group.bean.search

/**
 *
 *  帖子列表
 *
 */
data class PostListBean(
    val postInfoBeans: List<PostItem>,
    val pageNo: Int,
)
