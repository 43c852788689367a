/*
 * Holds one hall list entry and maps its live_top value to an adapter item type through
 * MultiItemEntity, so a multi-type list adapter can pick a layout for each entry. Follow state
 * lives in the mutable is_attention, which isShowFollowIcon reads and setFollowed writes.
 */
package com.brarofen.commonlist.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HallListItemBean(
    val cid: Int = 0,
    val title: String? = null,
    val host: String? = null,
    val typeid: Int = 0,
    val channel_name: String? = null,
    val is_rec: Int = 0,
    val num: Int = 0,
    val title_simple: String? = null,
    val title_naming: String? = null,
    val img: String? = null,
    val img_pc: String? = null,
    val gameicon: String? = null,
    val tags: String? = null,
    val tags_color: String? = null,
    val rec: Int = 0,
    val attent: Int = 0,
    val group_img: String? = null,
    val group_id: Int = 0,
    val live_top: Int=0,
    val view_pic: String? = null,//封面
    val liveType: Int = 0,
    val host_title_simple: String? = null,
    val host_title_naming: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val uid: Int = 0,
    var is_attention: Int = 0,
    var is_sharescreen: Int = 0,//0有分享，1关闭分享
    val rightTopTag: RightTopTag? = null //右上角标
) : MultiItemEntity {

    companion object {
        const val ITEM_SEVEN = 7
        const val LAYOUT_TITLE = 2 // 标题分割栏的布局
        const val ITEM_VIDEO = 4 // 视频分区的布局
        const val ITEM_LIVE = 5 // 直播分区的布局
        const val ITEM_SIX = 6 // 六位规格的布局
        const val ATTENTION = 1 //已关注
    }

    /**
     * live_top 1 gives ITEM_VIDEO (4), 2 gives ITEM_LIVE, 3 gives ITEM_SIX and 4 gives
     * LAYOUT_TITLE; any other value, including the default 0, yields 1, and ITEM_SEVEN is never
     * returned here.
     */
    override val itemType: Int
        get() = when(live_top){
            1->ITEM_VIDEO
            2->ITEM_LIVE
            3->ITEM_SIX
            4->LAYOUT_TITLE
            else->1
        }
    /**
     * The icon shows only when is_attention is exactly 0; any other value hides it.
     */
    fun isShowFollowIcon(): Boolean {
        //0 未关注  1 已关注
        return is_attention == 0
    }

    fun setFollowed() {
        is_attention = 1
    }

}
