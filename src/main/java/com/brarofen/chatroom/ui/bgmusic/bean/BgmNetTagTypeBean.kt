/*
 * Wraps an optional tag category and its tags as a multi-type list row.
 */
package com.brarofen.chatroom.ui.bgmusic.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Describe:背景音乐列表类型展示的Bean
 */
data class BgmNetTagTypeBean (
    val tagCategoryId : Int? = null,
    val tagCategoryName : String? = null,
    val list : List<BgmNetTagBean>? = null,
    val dataType : Int) : MultiItemEntity{
    /**
     * Reports dataType as the adapter's item type.
     */
    override val itemType: Int
        get() = dataType
}
