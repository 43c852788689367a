/*
 * Describes one team member, with role flags and a selection state, in a form that can be put into
 * a Parcel and shown in a multi-type list. Eight values are written in declaration order and the
 * Parcel constructor reads them in the same order. TeamInfoResp and TeamManagerData embed this
 * format directly inside their own parcels.
 */
package com.brarofen.nim.ui.data.model

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TeamMemberItem(
    val uid: String?,
    var nickname: String?,
    val avatar: String?,
    val is_owner: Int,
    val is_manager: Int,
    override val itemType: Int,
    var isSelected: Boolean = false,
    val helperId: String?
) : Parcelable, MultiItemEntity {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(is_owner)
        parcel.writeInt(is_manager)
        parcel.writeInt(itemType)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(helperId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamMemberItem> {
        override fun createFromParcel(parcel: Parcel): TeamMemberItem {
            return TeamMemberItem(parcel)
        }

        override fun newArray(size: Int): Array<TeamMemberItem?> {
            return arrayOfNulls(size)
        }
    }
}
