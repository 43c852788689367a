/*
 * Holds one sub-tag tab entry (id, optional name, tag type, selected flag, is_all flag and game
 * id) and makes it Parcelable, so it can travel inside Android Parcels. The secondary constructor
 * rebuilds an instance by reading the fields in the order writeToParcel writes them.
 */
package com.brarofen.commonlist.data.model

import android.os.Parcel
import android.os.Parcelable

data class SubTagTabData(
    val id: Int = 0,
    val name: String? = null,
    val tagType: Int = 0,
    val selected: Int = 0,
    val is_all: Int = 0,
    val gameId: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The write order here must match the read order in the Parcel constructor exactly, because a
     * reordering on either side shifts every value read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(tagType)
        parcel.writeInt(selected)
        parcel.writeInt(is_all)
        parcel.writeInt(gameId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubTagTabData> {
        override fun createFromParcel(parcel: Parcel): SubTagTabData {
            return SubTagTabData(parcel)
        }

        override fun newArray(size: Int): Array<SubTagTabData?> {
            return arrayOfNulls(size)
        }
    }
}
