/*
 * A gift entry for a multi-type list, carrying its gift-wall display data.
 */
package com.brarofen.usercenter.userhome.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class GiftItem(
    val id: Int,
    val title: String,
    val gold_pic: String,
    val num: String,
    val is_rebroadcast: Int,
    val gift_user_id: Int,
    val layoutType: Int = 0,
    val gift_wall: GiftWall
) :
    MultiItemEntity {
    override val itemType: Int
        get() {
        // The layout is chosen per item from layoutType, which defaults to 0.
        return layoutType
    }

    override fun equals(other: Any?): Boolean {
        // Replaces the data-class equality: the result is false even for the same instance.
        return false
    }
}
