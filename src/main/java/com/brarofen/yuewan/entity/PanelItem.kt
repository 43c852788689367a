/*
 * Holds one panel entry with defaults for every field. The inherited itemType lets a multi-type
 * list adapter choose which item layout to use.
 */
package com.brarofen.yuewan.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PanelItem(
        val gameType: Int = 0,
        val name: String? = null,
        val sort: Int = 0,
        val bgUrl: String? = null,
        val guideUrl: String? = null,
        val preViewDesc: String? = null,
        val type: Int = 0,
        val roomType: Int = 0,
        val itemTitle: String? = null,
        override val itemType: Int = 0,
) : MultiItemEntity
