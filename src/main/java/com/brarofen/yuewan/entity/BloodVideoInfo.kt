/*
 * Carries a video's description, URL and cover image, and implements Parcelable so the three
 * strings can be written to and rebuilt from an Android Parcel.
 */
package com.brarofen.yuewan.entity

import android.os.Parcel
import android.os.Parcelable

data class BloodVideoInfo(
    val desc: String? = null,
    val url: String? = null,
    val coverImg: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads back in this same order (desc, url, coverImg), so changing one order
     * without the other swaps the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desc)
        dest.writeString(url)
        dest.writeString(coverImg)
    }

    companion object CREATOR : Parcelable.Creator<BloodVideoInfo> {
        override fun createFromParcel(parcel: Parcel): BloodVideoInfo =
            BloodVideoInfo(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<BloodVideoInfo?> = arrayOfNulls(size)
    }

}
