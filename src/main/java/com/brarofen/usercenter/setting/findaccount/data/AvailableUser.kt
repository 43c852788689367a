/*
 * One account the user may recover, with an id, avatar, nickname and a selected flag. It is
 * written to and read from a Parcel in a fixed field order, so it can be nested inside
 * AccountRetrievalResp.
 */
package com.brarofen.usercenter.setting.findaccount.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 可用的账号
 */
@Keep
data class AvailableUser(
    val uid: String?,
    val avatar: String?,
    val nickname: String?,
    /**
     * 是否选中
     */
    var selected: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailableUser> {
        override fun createFromParcel(parcel: Parcel): AvailableUser {
            return AvailableUser(parcel)
        }

        override fun newArray(size: Int): Array<AvailableUser?> {
            return arrayOfNulls(size)
        }
    }
}
