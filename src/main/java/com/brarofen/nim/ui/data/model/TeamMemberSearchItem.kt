/*
 * Holds one member row for a team-member search list, usable as a multi-type adapter item through
 * itemType and as a Parcelable. writeToParcel and createFromParcel must keep the same order: the
 * three strings, is_owner, itemType, then isSelected as an int.
 */
package com.brarofen.nim.ui.data.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class TeamMemberSearchItem(
    val uid: String?,
    val nickname: String?,
    val avatar: String?,
    val is_owner: Int,
    override val itemType: Int,
    var isSelected:Boolean = false
): Parcelable, MultiItemEntity {
    companion object CREATOR : Parcelable.Creator<TeamMemberSearchItem> {
        override fun createFromParcel(parcel: Parcel): TeamMemberSearchItem {
            // Reads must follow writeToParcel's order exactly; isSelected is restored as true for
            // any nonzero int, so a written 1 gives true and 0 gives false.
            return TeamMemberSearchItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TeamMemberSearchItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(is_owner)
        parcel.writeInt(itemType)
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
