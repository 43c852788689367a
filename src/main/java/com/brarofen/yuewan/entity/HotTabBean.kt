/*
 * Small value that can cross Android Parcels; defaults allow an empty instance with itemType 0 and
 * null des.
 */
package com.brarofen.yuewan.entity

import android.os.Parcel
import android.os.Parcelable

// Parcelable written out (the build has no kotlin-parcelize plugin): itemType then des.
data class HotTabBean(
    val itemType: Int = 0,
    val des: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemType)
        dest.writeString(des)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field Android's Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<HotTabBean> {
        /**
         * A null des round-trips as null.
         */
        override fun createFromParcel(source: Parcel): HotTabBean = HotTabBean(source.readInt(), source.readString())
        override fun newArray(size: Int): Array<HotTabBean?> = arrayOfNulls(size)
    }
}
