/*
 * Holds one message record and hands its template type to a multi-type list adapter, so each row's
 * layout follows s_type rather than t_type or jump_type; the optional fields default to null when
 * absent.
 */
package com.brarofen.nim.ui.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 消息内容
 */
data class MsgContent(
    val s_type: Int,    // 消息模板类型
    val t_type: Int,    // 消息类型
    val t_subtype: Int, // 消息二级分类，只有t_type=4自定义消息时，才有此字段
    val to: String? = null, // jump_type=4自定义跳转指向
    val content: String? = null,    // 消息内容,对应模板<$content$>
    val title: String? = null, // 消息标题,对应模板<$title$>
    val jump_type: Int, // 跳转类型：0无、1网页、2打赏团、3用户主页、4自定义跳转
    val link: String? = null, // 网址或Video_id
    val link_text: String? = null, // link链接的跳转文案，如：立即查看
    val pic: String? = null, // 图片link
    val created_at: String? = null, // 创建时间
    val t_type_text: String? = null, // t_type对应的消息类型分类
    val t_subtype_text: String? = null, // t_subtype对应的消息类型分类
    val ext: String? = null, // 扩展字段
    val icon: String? = null // type对应的图标名称
) : MultiItemEntity {
    /**
     * Returns s_type unchanged, so every message with s_type 2 shares the layout bound to item
     * type 2, whatever its t_type.
     */
    override val itemType: Int
        get() = s_type
}
