/*
 * Carries a show flag, an int uid, its level and an optional picture string between Android
 * components as a Parcelable; writeToParcel and createFromParcel must keep the same field order.
 */
package com.brarofen.usercenter.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 *  desc   : 靓号传参
 */
data class VipUidTrans(
    val isShowVipUid: Boolean,
    val vipUid: Int,
    val vipUidLevel: Int,
    val vipPic: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and reading maps any nonzero int back to true.
        dest.writeInt(if (isShowVipUid) 1 else 0)
        dest.writeInt(vipUid)
        dest.writeInt(vipUidLevel)
        dest.writeString(vipPic)
    }

    companion object CREATOR : Parcelable.Creator<VipUidTrans> {
        override fun createFromParcel(source: Parcel) =
            VipUidTrans(source.readInt() != 0, source.readInt(), source.readInt(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<VipUidTrans>(size)
    }
}
