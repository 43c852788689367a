/*
 * Parcelable pair of a list position, -1 when not given, and a follow flag, written and read back
 * in that order.
 */
package com.brarofen.usercenter.mine.follow

import android.os.Parcel
import android.os.Parcelable

/**
 * Note : 关注信息
 */
data class FollowInfo(
    val adapterPosition: Int = -1,
    val isFollow: Boolean
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adapterPosition)
        // Stored as 1 or 0; createFromParcel treats any nonzero int as true.
        dest.writeInt(if (isFollow) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FollowInfo> {
        override fun createFromParcel(source: Parcel) = FollowInfo(source.readInt(), source.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<FollowInfo>(size)
    }
}
