/*
 * Pairs an optional list of team members with a row type and a text, so one object can feed a
 * multi-type list and still cross component boundaries as a Parcel. The parcel holds a presence
 * flag, then a member count with each member in TeamMemberItem's format, then the type and the
 * text, and the Parcel constructor reads them back in that same order.
 */
package com.brarofen.nim.ui.data.model

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TeamManagerData(
    val list: ArrayList<TeamMemberItem>? = null,
    override val itemType: Int,
    val content:String?
) : Parcelable, MultiItemEntity {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            arrayListOf<TeamMemberItem>().apply {
                repeat(parcel.readInt()) {
                    add(TeamMemberItem.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (a in list) {
                a.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(itemType)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamManagerData> {
        override fun createFromParcel(parcel: Parcel): TeamManagerData {
            return TeamManagerData(parcel)
        }

        override fun newArray(size: Int): Array<TeamManagerData?> {
            return arrayOfNulls(size)
        }
    }
}
