/*
 * One user row for a multi-type list adapter, where itemType has no default and selects the row
 * layout.
 */
package com.brarofen.usercenter.mine.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * followStatus is var, so it can be updated in place.
 */
data class TxcTogetherItem(
    override val itemType: Int,
    val uid: String? = null,
    val timestamp: Long = 0L,
    val avatar: String? = null,
    val nickname: String? = null,
    @SerializedName("follow_status")
    var followStatus: Int = 0,
    @SerializedName("online_status")
    val onlineStatus: Int = 0,
): MultiItemEntity
