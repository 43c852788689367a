package com.brarofen.usercenter.mine.follow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Note : 关注信息
 */
@Parcelize
data class FollowInfo(
    val adapterPosition: Int = -1,
    val isFollow: Boolean
): Parcelable
