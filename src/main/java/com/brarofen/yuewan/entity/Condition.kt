/*
 * Describes a selectable option with an id, a name, two sort values and a selection flag, and
 * implements Parcelable to write and rebuild all five fields.
 */
package com.brarofen.yuewan.entity

import android.os.Parcel
import android.os.Parcelable

data class Condition(
    val id: Int = 0,
    val name: String? = null,
    val firstSort: Int = 0,
    val secondSort: Int = 0,
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(firstSort)
        dest.writeInt(secondSort)
        // The flag is stored as an int, true as 1 and false as 0; createFromParcel treats any
        // nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Condition> {
        override fun createFromParcel(parcel: Parcel): Condition {
            // Reads must follow the write order: id, name, firstSort, secondSort, then the flag.
            return Condition(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Condition?> = arrayOfNulls(size)
    }
}
