/*
 * Holds one filter option with two sort keys and a mutable selection flag, and flattens it into an
 * Android Parcel so it can be passed between components. The parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.brarofen.commonlist.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 筛选条件
 */
data class Condition(
    val id: Int = 0,
    val name: String? = null,
    val firstSort: Int = 0,
    val secondSort: Int = 0,
    var isSelected: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(firstSort)
        parcel.writeInt(secondSort)
        // The Boolean travels as an int: true writes 1, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Condition> {
        override fun createFromParcel(parcel: Parcel): Condition {
            return Condition(parcel)
        }

        override fun newArray(size: Int): Array<Condition?> {
            return arrayOfNulls(size)
        }
    }

}
