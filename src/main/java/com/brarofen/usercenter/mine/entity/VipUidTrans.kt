package com.brarofen.usercenter.mine.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  desc   : 靓号传参
 */
@Parcelize
data class VipUidTrans(
    val isShowVipUid: Boolean,
    val vipUid: Int,
    val vipUidLevel: Int,
    val vipPic: String?
) : Parcelable
